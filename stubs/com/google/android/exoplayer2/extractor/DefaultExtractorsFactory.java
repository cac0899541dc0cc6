package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2 (not served here): extraction is left to MediaPlayer.
 */
public class DefaultExtractorsFactory {
}
