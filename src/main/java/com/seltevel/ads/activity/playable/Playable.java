package com.seltevel.ads.activity.playable;

import android.webkit.WebView;

import com.seltevel.ads.activity.AdActivityBase;

/**
 * The playables' activities: a WebView that DapiBridge talks to, and what the page may ask for.
 */
public abstract class Playable extends AdActivityBase {

    /**
     * Subclasses return the WebView that hosts the playable page; the bridge talks to the page
     * through it.
     */
    public abstract WebView getWebView();

    /** The page's store button was pressed. */
    public abstract void openStoreLinkFromJavascript();

    /** The page is ready: the display time starts. */
    public abstract void startTimer();
}
