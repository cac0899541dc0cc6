/*
 * Gives access to a WebViewClient; the installer stores its delegating proxy as one of these.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebViewClient;

public interface WebViewClientProvider {
    WebViewClient getWebViewClient();
}
