/*
 * Declares hooks for reaching an activity's view, creating a session from a RequestConfig,
 * resolving a URL, and attaching listeners or trackers to MediaPlayer and View objects; all
 * behaviour lives in implementations.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

public interface MediaHooks {
    View getActivityView(Activity activity);

    <T> FieldReference<T> createSession(Object obj, RequestConfig requestConfig);

    String resolveUrl(AdRequest.UrlSource urlSource, UrlResolver urlResolver);

    void setPlayerCompletionListener(MediaPlayer mediaPlayer, PlayerCompletionListener playerCompletionListener);

    void setPlayerErrorListener(MediaPlayer mediaPlayer, PlayerErrorListener playerErrorListener);

    void setPlayerListener(MediaPlayer mediaPlayer, PlayerListener playerListener);

    void setPlayerPreparedListener(MediaPlayer mediaPlayer, PlayerPreparedListener playerPreparedListener);

    void setViewListener(View view, ViewListener viewListener);

    void setViewTracker(View view, ViewTracker viewTracker);
}
