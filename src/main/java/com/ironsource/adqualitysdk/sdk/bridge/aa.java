/*
 * Returns the topmost View ancestor of a WebView, stopping at the first parent that is not a View,
 * or returns the WebView itself if it has no View parent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

final class aa extends ac {
    @Override
    final Object ﾒ(WebView webView) {
        // walk up to the topmost View ancestor
        View view = webView;
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
