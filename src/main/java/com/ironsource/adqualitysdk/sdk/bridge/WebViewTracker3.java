/*
 * Base adapter for JsonCallbackHandler. Each Object-typed override casts its view arguments to
 * WebView and View and calls the typed overload of the same name. Every typed overload is empty,
 * so a subclass overrides only the events it needs and gets no-ops for the rest. Where a value
 * argument appears, it is passed through without a cast.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewTracker3 implements JsonCallbackHandler {
    @Override
    public void trackLoad(JSONObject payload, Object webView, Object windowManager) {
        // The casted static types select the WebView and View overload, so this does not call back
        // into itself; a wrong type throws ClassCastException, while null passes through as null.
        this.trackLoad(payload, (WebView)webView, (View)windowManager);
    }

    @Override
    public void trackView(JSONObject payload, Object webView, Object windowManager) {
        this.trackView(payload, (WebView)webView, (View)windowManager);
    }

    @Override
    public void trackClickWithValue(JSONObject payload, Object webView, Object value, Object windowManager) {
        // Argument order is kept as payload, WebView, value, then the second View.
        this.trackClickWithValue(payload, ((WebView)webView), value, ((View)windowManager));
    }

    @Override
    public void trackShow(JSONObject payload, Object webView, Object windowManager) {
        this.trackShow(payload, ((WebView)webView), ((View)windowManager));
    }

    @Override
    public void trackLoadWithValue(JSONObject payload, Object webView, Object value, Object windowManager) {
        this.trackLoadWithValue(payload, ((WebView)webView), value, ((View)windowManager));
    }

    @Override
    public void trackClose(JSONObject payload, Object webView, Object windowManager) {
        this.trackClose(payload, ((WebView)webView), ((View)windowManager));
    }

    @Override
    public void trackClick(JSONObject payload, Object webView, Object windowManager) {
        this.trackClick(payload, ((WebView)webView), ((View)windowManager));
    }

    @Override
    public void trackShowWithValue(JSONObject payload, Object webView, Object value, Object windowManager) {
        this.trackShowWithValue(payload, ((WebView)webView), value, ((View)windowManager));
    }

    /**
     * Empty by default; overriding it in a subclass is enough to receive load events, because the
     * Object-typed entry point always delegates here.
     */
    public void trackLoad(JSONObject payload, WebView webView, View windowManager) {
    }

    public void trackLoadWithValue(JSONObject payload, WebView webView, Object value, View windowManager) {
    }

    public void trackShow(JSONObject payload, WebView webView, View windowManager) {
    }

    public void trackShowWithValue(JSONObject payload, WebView webView, Object value, View windowManager) {
    }

    public void trackClick(JSONObject payload, WebView webView, View windowManager) {
    }

    public void trackClickWithValue(JSONObject payload, WebView webView, Object value, View windowManager) {
    }

    public void trackClose(JSONObject payload, WebView webView, View windowManager) {
    }

    public void trackView(JSONObject payload, WebView webView, View windowManager) {
    }
}
