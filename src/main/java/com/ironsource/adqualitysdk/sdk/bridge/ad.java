/*
 * Gets the result for a WebView by delegating to kb.ﻐ.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

final class ad extends ac {
    @Override
    final Object ﾒ(WebView webView) {
        return kb.ﻐ(webView);
    }
}
