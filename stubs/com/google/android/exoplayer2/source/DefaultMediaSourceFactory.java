package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2 (not served here): makes a source of a media item; reading and
 * extracting are left to MediaPlayer.
 */
public class DefaultMediaSourceFactory {

    /**
     * Both factories are ignored here, unlike in ExoPlayer, which reads and extracts through them.
     */
    public DefaultMediaSourceFactory(DataSource.Factory data_source_factory, DefaultExtractorsFactory extractors_factory) {
    }

    public MediaSource createMediaSource(MediaItem media_item) {
        return new MediaSource(media_item);
    }
}
