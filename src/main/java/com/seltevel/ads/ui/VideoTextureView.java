/*
 * Playback starts either at once, when the texture already has a surface, or from
 * onSurfaceTextureAvailable once it gets one. Either way play builds one MediaPlayer that draws on
 * that surface. onSurfaceTextureDestroyed releases the player and clears the field.
 */
package com.seltevel.ads.ui;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.seltevel.utils.Logger;

/**
 * Plays a cached video on a TextureView, looping and muted, for as long as the texture lives.
 */
public class VideoTextureView implements TextureView.SurfaceTextureListener {

    private final String video_path;
    private MediaPlayer media_player;

    public VideoTextureView(Activity activity, String video_path, TextureView texture_view) {
        this.video_path = video_path;
        // The listener is registered first so that a texture that gets its surface later still
        // reaches play; a texture that already has one gets no callback, so play is called
        // directly.
        texture_view.setSurfaceTextureListener(this);
        if (texture_view.isAvailable()) {
            play(texture_view.getSurfaceTexture());
        }
    }

    private void play(SurfaceTexture texture) {
        try {
            media_player = new MediaPlayer();
            media_player.setDataSource(video_path);
            media_player.setSurface(new Surface(texture));
            media_player.setLooping(true);
            media_player.setVolume(0f, 0f);
            // prepareAsync keeps preparing off the calling thread, and start runs only from this
            // listener, once the player is prepared.
            media_player.setOnPreparedListener(MediaPlayer::start);
            media_player.prepareAsync();
        } catch (Exception e) {
            Logger.d("TutoAds", "VideoTextureView: couldn't play " + video_path + ": " + e.getMessage());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        play(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The field is null when play never ran or the player was already released, so release
        // happens at most once for each player.
        if (media_player != null) {
            media_player.release();
            media_player = null;
        }
        // Returning true tells the TextureView that the SurfaceTexture is no longer used here, so
        // the view releases it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
