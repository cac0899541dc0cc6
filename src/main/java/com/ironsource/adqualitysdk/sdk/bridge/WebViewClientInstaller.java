/*
 * Wraps a WebView's existing clients so that an extra client sees their events too.
 * installWebViewClient reads the view's current WebViewClient through WebViewClients and wraps it
 * with the given client in a DelegatingWebViewClient. It sets that proxy on the view and records
 * the outcome in installed. installWebChromeClient does the same with a WebChromeClientProxy. The
 * view and the provider are held weakly, and failures go to ErrorReporter instead of being thrown.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public final class WebViewClientInstaller {
    /**
     * Set only after a client has been built in installWebViewClient; until then getProvider
     * returns null.
     */
    private WeakReference<WebViewClientProvider> providerRef;
    /**
     * Weak, so once the view is collected both install methods return without changing anything.
     */
    private WeakReference<WebView> webViewRef;
    /**
     * True only if the last installWebViewClient succeeded; a missing view or an exception sets it
     * to false.
     */
    private boolean installed;
    // counters stepped on every call; they do not affect any result
    private static int tokenIndex = 1;
    /**
     * Mixed into every char by decryptString, together with the per-call key.
     */
    private static long xorKey = -5450526248754739870L;
    private static int tokenOffset = 0;

    public WebViewClientInstaller(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public final WebView getWebView() {
        tokenOffset = (tokenIndex + 99) % 128;
        int i = tokenOffset;
        tokenIndex = (i + 5) % 128;
        return this.webViewRef.get();
    }

    public final WebViewClientProvider getProvider() {
        int i = tokenOffset;
        tokenIndex = (i + 11) % 128;
        if (this.providerRef == null) {
            tokenIndex = (i + 3) % 128;
            return null;
        }
        // This can also be null once the proxy has been collected.
        return this.providerRef.get();
    }

    private void storeProvider(WebViewClientProvider provider) {
        WeakReference<WebViewClientProvider> weakProvider = new WeakReference<>(provider);
        this.providerRef = weakProvider;
        tokenIndex = (tokenOffset + 37) % 128;
    }

    private static void keepWeakRef(TaskRegistry.ServiceListener reference) {
        new WeakReference<>(reference);
        tokenIndex = (tokenOffset + 103) % 128;
    }

    public final void installWebViewClient(WebViewClient client) {
        tokenOffset = (tokenIndex + 57) % 128;
        WebView webView = getWebView();
        if (webView == null) {
            this.installed = false;
            return;
        }
        try {
            // The current client is read first so the proxy can forward events to it. The provider
            // is stored before setWebViewClient, so getProvider returns the proxy from the moment
            // it is live.
            WebViewClient defaultClient = WebViewClients.getWebViewClient(webView);
            DelegatingWebViewClient proxyClient = new DelegatingWebViewClient(defaultClient, client);
            storeProvider(proxyClient);
            webView.setWebViewClient(proxyClient);
            this.installed = true;
        } catch (Exception e) {
            // The tag and the message both come from decryptString, and the error is reported
            // without being rethrown.
            String tag = decryptString("", TextUtils.getOffsetBefore("", 0) + 28277).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The message key adds the sign of getZoomControlsTimeout, which is -1, 0 or 1, to a
            // fixed base.
            ErrorReporter.report(tag, decryptString("", (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 33796).intern(), e, false);
            this.installed = false;
            return;
        }
        tokenIndex = (tokenOffset + 11) % 128;
    }

    public final void installWebChromeClient(WebChromeClient client) {
        tokenOffset = (tokenIndex + 29) % 128;
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        try {
            WebChromeClient defaultClient = WebViewClients.getWebChromeClient(webView);
            WebChromeClientProxy proxyClient = new WebChromeClientProxy(defaultClient, client);
            keepWeakRef(proxyClient);
            webView.setWebChromeClient(proxyClient);
        } catch (Exception e) {
            // Unlike the WebViewClient path, this path keeps no success flag; a failure is only
            // reported.
            ErrorReporter.report(decryptString("", 28277 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), decryptString("", 25693 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), e, false);
            return;
        }
        tokenOffset = (tokenIndex + 79) % 128;
    }

    public final boolean isInstalled() {
        boolean ret;
        tokenIndex = (tokenOffset + 65) % 128;
        ret = this.installed;
        tokenIndex = (tokenOffset + 75) % 128;
        return ret;
    }

    /**
     * Each output char is the input char XORed with index times key and with xorKey, keeping the
     * low 16 bits. At index 0 the key term is zero, so only xorKey applies.
     */
    private static String decryptString(String text, int key) {
        char[] inputChars;
        if (text != null) {
            inputChars = text.toCharArray();
        } else {
            inputChars = null;
        }
        // XorState's shared key and index serve as loop state, so the lock keeps concurrent calls
        // from overwriting each other's progress.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] outputChars = new char[inputChars.length];
            XorState.index = 0;
            while (XorState.index < inputChars.length) {
                outputChars[XorState.index] = (char) (int) (inputChars[XorState.index] ^ XorState.index * XorState.key ^ xorKey);
                XorState.index++;
            }
            String result = new String(outputChars);
            return result;
        }
    }
}
