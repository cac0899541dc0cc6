/*
 * Fills the frame with a SurfaceView whose holder the player draws into.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stand-in for ExoPlayer 2's PlayerView (not served here): a surface that the player draws the
 * video on; it has no controls.
 */
public class PlayerView extends FrameLayout {

    private final SurfaceView surface_view;

    public PlayerView(Context context) {
        super(context);
        surface_view = new SurfaceView(context);
        addView(surface_view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * This does nothing; ExoPlayer's PlayerView shows or hides its playback controls.
     */
    public void setUseController(boolean use_controller) {
    }

    public void setPlayer(final SimpleExoPlayer player) {
        surface_view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setVideoSurfaceHolder(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setVideoSurfaceHolder(null);
            }
        });
    }
}
