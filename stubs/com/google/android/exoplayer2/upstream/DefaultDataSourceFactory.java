package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2 (not served here): reading is left to MediaPlayer.
 */
public class DefaultDataSourceFactory implements DataSource.Factory {

    /**
     * Both arguments are ignored here; ExoPlayer's factory builds HTTP sources with the user
     * agent.
     */
    public DefaultDataSourceFactory(Context context, String user_agent) {
    }
}
