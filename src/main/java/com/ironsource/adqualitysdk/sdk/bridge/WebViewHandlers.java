/*
 * Forwards WebView creation, visibility checks, view search by class and root-view lookup to the
 * context's host, taking the arguments by position from the bridge list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

public final class WebViewHandlers extends BaseHandler {
    public static WebView createWebView(BridgeContext context, List<Object> list) {
        // The Integer at index 1 is unboxed, so a null there throws NullPointerException; the same
        // holds for the Boolean at index 2 in findViewByClass.
        return context.getHost().createWebView((Activity) getArg(list, 0, Activity.class), ((Integer) getArg(list, 1, Integer.class)).intValue(), (String) getArg(list, 2, String.class));
    }

    public static boolean isViewVisible(BridgeContext context, List<Object> list) {
        return context.getHost().isVisible((View) getArg(list, 0, View.class));
    }

    public static <E extends View> E findViewByClass(BridgeContext context, List<Object> list) {
        // The cast to E is unchecked, so a view of another type surfaces as ClassCastException
        // only where the caller uses the result as E.
        return (E) context.getHost().findView((View) getArg(list, 0, View.class), (Class) getArg(list, 1, Class.class), ((Boolean) getArg(list, 2, Boolean.class)).booleanValue());
    }

    public static View getRootView(BridgeContext context, List<Object> list) {
        return context.getHost().getRootView((Activity) getArg(list, 0, Activity.class));
    }
}
