package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2 (not served here): the error a player reports to its listeners.
 */
public class PlaybackException extends Exception {

    /**
     * This takes only a message here; ExoPlayer's constructor also takes a cause and an error
     * code.
     */
    public PlaybackException(String message) {
        super(message);
    }
}
