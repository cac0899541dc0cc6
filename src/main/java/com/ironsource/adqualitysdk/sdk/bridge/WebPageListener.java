/*
 * Receives page events from a web view: start with its URL, finish, an error with URL and message,
 * and the boolean result checked for a resource URL.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

public interface WebPageListener {
    void onPageFinished(WebView webView);

    void onPageError(WebView webView, String url, String error);

    void onPageStarted(WebView webView, String url);

    void onResourceChecked(WebView webView, String url, boolean result);
}
