package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

/**
 * Stand-in for ExoPlayer 2 (not served here): a source is the media item it plays.
 */
public class MediaSource {

    /**
     * A class here; in ExoPlayer, MediaSource is an interface.
     */
    private final MediaItem media_item;

    MediaSource(MediaItem media_item) {
        this.media_item = media_item;
    }

    public MediaItem getMediaItem() {
        return media_item;
    }
}
