package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2 (not served here): a type that only appears in Player.Listener's signatures.
 */
public class PlaybackParameters {
}
