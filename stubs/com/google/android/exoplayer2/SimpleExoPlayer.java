/*
 * Plays the media item's URI through one Android MediaPlayer, prepared asynchronously, and tells
 * listeners only of ready, ended and errors.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (not served here): only the members TutoAds calls,
 * handing playback on to android.media.MediaPlayer. Listeners hear STATE_READY once the media is
 * prepared, STATE_ENDED when it completes, and onPlayerError when it fails.
 */
public class SimpleExoPlayer implements Player {

    private final Context context;
    private final MediaPlayer media_player = new MediaPlayer();
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private MediaSource media_source;
    private boolean prepared;
    private boolean play_when_ready;
    private boolean released;
    private float volume = 1f;

    private SimpleExoPlayer(Context context) {
        this.context = context;
        media_player.setOnPreparedListener(mp -> {
            prepared = true;
            if (play_when_ready) mp.start();
            for (Listener listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(STATE_READY);
        });
        media_player.setOnCompletionListener(mp -> {
            for (Listener listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(STATE_ENDED);
        });
        media_player.setOnErrorListener((mp, what, extra) -> {
            fail("MediaPlayer error " + what + "/" + extra);
            return true;
        });
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setMediaSource(MediaSource media_source) {
        this.media_source = media_source;
    }

    public void prepare() {
        try {
            media_player.setDataSource(context, media_source.getMediaItem().uri);
            media_player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e.toString());
        }
    }

    /** Where the video is drawn; PlayerView hands its surface in. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (!released) media_player.setDisplay(holder);
    }

    public void setPlayWhenReady(boolean play_when_ready) {
        this.play_when_ready = play_when_ready;
        if (!prepared || released) return;
        if (play_when_ready && !media_player.isPlaying()) media_player.start();
        else if (!play_when_ready && media_player.isPlaying()) media_player.pause();
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    public long getCurrentPosition() {
        return prepared && !released ? media_player.getCurrentPosition() : 0;
    }

    /**
     * Before preparation this gives 0, where ExoPlayer gives C.TIME_UNSET while the duration is
     * unknown.
     */
    public long getDuration() {
        return prepared && !released ? media_player.getDuration() : 0;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (!released) media_player.setVolume(volume, volume);
    }

    public void seekTo(long position_ms) {
        if (prepared && !released) media_player.seekTo((int) position_ms);
    }

    public void release() {
        if (released) return;
        released = true;
        media_player.release();
    }

    /**
     * Errors only reach onPlayerError here; ExoPlayer also moves its playback state to STATE_IDLE
     * on an error.
     */
    private void fail(String message) {
        PlaybackException error = new PlaybackException(message);
        for (Listener listener : new ArrayList<>(listeners)) listener.onPlayerError(error);
    }
}
