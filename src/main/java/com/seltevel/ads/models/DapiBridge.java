package com.seltevel.ads.models;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.seltevel.ads.activity.playable.Playable;

import java.util.Locale;

/**
 * The native side of the DAPI script (res/raw/dapi.js) that every cached playable carries: it
 * tells the page its size, readiness and visibility, and the page calls back through the
 * "nativeBridge" JavaScript interface to open the store and to start the playable's timer.
 */
public class DapiBridge {

    private final Playable playable;
    /**
     * Set once by destroy and never cleared; after it, no script is evaluated and no page callback
     * reaches the playable.
     */
    private boolean destroyed = false;

    public DapiBridge(Playable playable) {
        this.playable = playable;
    }

    public void resize(int width, int height) {
        // Locale.US keeps the numbers in ASCII digits, as the script requires.
        evaluate(String.format(Locale.US, "dapiNative.resize(%d, %d);", width, height));
    }

    public void setReady(boolean ready) {
        evaluate("dapiNative.setReady(" + ready + ");");
    }

    public void setViewable(boolean viewable) {
        evaluate("dapiNative.setViewable(" + viewable + ");");
    }

    public void destroy() {
        destroyed = true;
    }

    /** dapi.openStoreUrl() in the page. */
    @JavascriptInterface
    public void openStoreUrl() {
        // Methods called from the page run on a WebView background thread, so the playable is only
        // touched on the UI thread. destroyed is checked there, when the callback actually runs.
        playable.runOnUiThread(() -> {
            if (!destroyed) playable.openStoreLinkFromJavascript();
        });
    }

    /** The page has taken the ready event: the playable's time starts. */
    @JavascriptInterface
    public void onReady() {
        playable.runOnUiThread(() -> {
            if (!destroyed) playable.startTimer();
        });
    }

    private void evaluate(String script) {
        WebView web_view = playable.getWebView();
        if (!destroyed && web_view != null) web_view.evaluateJavascript(script, null);
    }
}
