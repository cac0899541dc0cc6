/*
 * Stub of ExoPlayer 2's Player: it declares only the listener and two state constants, and none of
 * the player methods the real interface has.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Stand-in for ExoPlayer 2 (not served here): the player states and the listener interface with
 * every callback that TutoAds overrides; the stand-in player calls onPlaybackStateChanged and
 * onPlayerError.
 */
public interface Player {

    /**
     * ExoPlayer also defines STATE_IDLE = 1 and STATE_BUFFERING = 2; these two match its values.
     */
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /**
     * Events, Commands and PositionInfo are empty here, while ExoPlayer's carry data, such as
     * contains() on Events and Commands and positions on PositionInfo.
     */
    final class Events {
    }

    final class Commands {
    }

    final class PositionInfo {
    }

    interface Listener {
        default void onPlaybackStateChanged(int state) {}
        default void onPlayerError(PlaybackException error) {}
        default void onEvents(Player player, Events events) {}
        default void onTimelineChanged(Timeline timeline, int reason) {}
        default void onMediaItemTransition(MediaItem mediaItem, int reason) {}
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
        default void onStaticMetadataChanged(List<Metadata> metadataList) {}
        default void onIsLoadingChanged(boolean isLoading) {}
        default void onLoadingChanged(boolean isLoading) {}
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        default void onPlayerErrorChanged(PlaybackException error) {}
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
        default void onSeekProcessed() {}
        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
        default void onAudioSessionIdChanged(int audioSessionId) {}
        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
        default void onVolumeChanged(float volume) {}
        default void onCues(List<Cue> cues) {}
        default void onMetadata(Metadata metadata) {}
        default void onSeekBackIncrementChanged(long seekBackIncrementMs) {}
        default void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}
        default void onMaxSeekToPreviousPositionChanged(int maxSeekToPreviousPositionMs) {}
        default void onRenderedFirstFrame() {}
        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
        default void onDeviceVolumeChanged(int volume, boolean muted) {}
        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
        default void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}
        default void onSurfaceSizeChanged(int width, int height) {}
        default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
        default void onVideoSizeChanged(VideoSize videoSize) {}
        default void onAvailableCommandsChanged(Commands availableCommands) {}
        default void onPositionDiscontinuity(int reason) {}
        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}
    }
}
