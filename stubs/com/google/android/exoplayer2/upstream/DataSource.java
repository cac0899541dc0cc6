package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2 (not served here): reading is left to MediaPlayer.
 */
public interface DataSource {

    /**
     * This declares nothing here; ExoPlayer's Factory creates DataSources.
     */
    interface Factory {
    }
}
