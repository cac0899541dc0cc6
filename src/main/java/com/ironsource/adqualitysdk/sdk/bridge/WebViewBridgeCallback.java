/*
 * Turns page events from one WebViewTracker2 into calls on its WebViewBridge. A page start becomes
 * a nested DATA/URL/EVENT object sent with sendPageEvent, and a page finish re-runs injection
 * through refreshWebView. onPageError treats its last argument as a command and a payload split at
 * the first '?', and dispatches on the command to a refresh, a message, a click or an error
 * report. Checked resources must pass the bridge's enabled flag and URL prefixes before reportPage
 * sends them to onHide.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class WebViewBridgeCallback implements WebPageListener {

    /**
     * The bridge whose package-level methods and fields every handler uses; set once in the
     * constructor.
     */
    private WebViewBridge bridge;

    WebViewBridgeCallback(WebViewBridge webViewBridge) {
        this.bridge = webViewBridge;
    }

    @Override
    public final void onPageStarted(WebView webView, String str) {
        try {
            // The object sent has the shape {DATA: {URL: str, EVENT: PAGE_STARTED}}, and this
            // callback is passed along as the listener.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(JsonKeys.URL, str);
            jSONObject.put(JsonKeys.EVENT, JsonKeys.PAGE_STARTED);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(JsonKeys.DATA, jSONObject);
            bridge.sendPageEvent(jSONObject2, webView, this, bridge.buildData(webView));
        } catch (Exception e) {
            // Failures from building the JSON, from buildData or from sendPageEvent are reported
            // with flag false and swallowed, so the page load goes on.
            ErrorReporter.report(decodeName("",
                    View.getDefaultSize(0, 0)).intern(),
                    decodeName("",
                    Color.alpha(0)).intern(), e, false);
            return;
        }
        int i = callCounter + 69;
        stateIndex = i % 128;
        int i1 = i % 2;
    }

    /**
     * str must contain '?': otherwise indexOf returns -1 and substring(0, -1) throws. Only the
     * first '?' splits, so "a?b?c" yields the command "a" and the payload "b?c". Commands are
     * compared in order, the first match wins, and an unmatched command is ignored.
     */
    @Override
    public final void onPageError(WebView webView, String decl, String str) {
        String str0 = str.substring(0, str.indexOf('?'));
        String str1 = str.substring(str.indexOf('?') + 1);
        // This command re-runs injection for the view without reading the payload.
        if (str0.equals(decryptString(new int[]{}, true, "").intern())) {
            int i = callCounter + 51;
            stateIndex = i % 128;
            int i1 = i % 2;
            WebViewBridge.refreshWebView(bridge, webView);
            return;
        }
        if ((str0.equals(decodeName("",
                ExpandableListView.getPackedPositionType(0L)).intern()) ? 0 : 1) != 0) {
            if (str0.equals(decodeName("",
                    ViewConfiguration.getKeyRepeatTimeout() >> 16).intern())) {
                int i = callCounter + 29;
                stateIndex = i % 128;
                int i1 = i % 2;
                // Clicks go to onClick together with the bridge's current session, which is null
                // when no tracker is current.
                JSONObject jSONObject = WebViewBridge.decodeMessage(str1);
                bridge.onClick(jSONObject, webView, bridge.getSession(), bridge.buildData(webView));
                return;
            }
            if ((str0.equals(decryptString(new int[]{}, false, "").intern()) ? 0 : 1) != 1) {
                JSONObject jSONObject = WebViewBridge.decodeMessage(str1);
                // Unlike the message path at the end of this method, this path strips INTERNAL_KEY
                // before finalizeMessage adds the window flag and sends.
                jSONObject.remove(JsonKeys.INTERNAL_KEY);
                bridge.finalizeMessage(jSONObject, webView, bridge.buildData(webView));
                return;
            }
            if (str0.equals(decodeName("",
                    ViewConfiguration.getTouchSlop() >> 8).intern())) {
                JSONObject jSONObject2 = WebViewBridge.decodeMessage(str1);
                String optString = jSONObject2.optString(decodeName("",
                        ViewConfiguration.getEdgeSlop() >> 16).intern());
                String optString2 = jSONObject2.optString(decodeName("",
                        TextUtils.getTrimmedLength("")).intern());
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // Four fields of the decoded payload become the arguments of
                // ErrorReporter.reportEvent. optString gives an empty string for a missing key, so
                // a sparse payload still produces a report.
                ErrorReporter.reportEvent(optString, optString2,
                        jSONObject2.optString(decodeName("",
                        complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern()),
                        jSONObject2.optString(decryptString(new int[]{}, false, "").intern()));
                int i = callCounter + 125;
                stateIndex = i % 128;
                int i1 = i % 2;
            }
            return;
        }
        // Reached when the second command matches; the payload is sent as decoded, keeping any
        // INTERNAL_KEY.
        JSONObject jSONObject4 = WebViewBridge.decodeMessage(str1);
        bridge.finalizeMessage(jSONObject4, webView, bridge.buildData(webView));
    }

    @Override
    public final void onPageFinished(WebView webView) {
        int i = stateIndex + 55;
        callCounter = i % 128;
        int i1 = i % 2;
        // Retries injection after each page load, which covers trackers that were not ready when
        // their view was attached.
        WebViewBridge.refreshWebView(bridge, webView);
        int i2 = callCounter + 75;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Nothing is reported while the bridge is disabled. A null or empty prefix list reports every
     * resource; otherwise str is reported at most once, on the first prefix it starts with.
     * Example: with prefixes ["ab", "cd"], "cde" is reported once through the second entry and
     * "xy" is dropped.
     */
    @Override
    public final void onResourceChecked(WebView webView, String str, boolean z) {
        int i = stateIndex + 121;
        callCounter = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            boolean enabled = bridge.isEnabled;
            int i1;
            try {
                ((WebViewBridgeCallback) null).superHashCode();
                i1 = enabled ? 19 : 22;
            } catch (Throwable e) {
                throw e;
            }
            if (i1 != 19) {
                return;
            }
        } else if (!bridge.isEnabled) {
            return;
        }
        if (bridge.allowedPrefixes != null) {
            int i1 = callCounter + 115;
            stateIndex = i1 % 128;
            if (i1 % 2 == 0) {
                boolean empty = bridge.allowedPrefixes.isEmpty();
                int i2;
                try {
                    ((WebViewBridgeCallback) null).superHashCode();
                    i2 = empty ? 77 : 29;
                } catch (Throwable e) {
                    throw e;
                }
                if (i2 == 77) {
                    reportPage(webView, str, z);
                    return;
                }
            } else if ((bridge.allowedPrefixes.isEmpty() ? 8 : 50) == 8) {
                reportPage(webView, str, z);
                return;
            }
            Iterator iterator = bridge.allowedPrefixes.iterator();
            while (iterator.hasNext()) {
                int i2 = callCounter + 93;
                stateIndex = i2 % 128;
                int i3 = i2 % 2;
                if ((str.startsWith((String) iterator.next()) ? 0 : 1) != 0) {
                    continue;
                }
                reportPage(webView, str, z);
                int i4 = stateIndex + 23;
                callCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    try {
                        int i5 = 28 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return;
            }
            return;
        }
        reportPage(webView, str, z);
    }

    /**
     * TYPE gets a fixed decoded value, and FLAG is added only when z is true, so a missing FLAG
     * means false. getOriginalUrl can return null, and JSONObject.put with a null value leaves
     * ORIGINAL_URL out. If a put throws, the error is logged and onHide still receives the partly
     * filled object.
     */
    private void reportPage(WebView webView, String str, boolean z) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(JsonKeys.RESOURCE_URL, str);
            jSONObject.put(JsonKeys.TYPE, decryptString(new int[]{}, true, "").intern());
            jSONObject.put(JsonKeys.ORIGINAL_URL, webView.getOriginalUrl());
            if (z) {
                int i = callCounter + 57;
                stateIndex = i % 128;
                int i1 = i % 2;
                jSONObject.put(JsonKeys.FLAG, true);
            }
        } catch (JSONException e) {
            AdQualityLogger.logMessage(decodeName("",
                    ViewConfiguration.getScrollDefaultDelay() >> 16).intern(),
                    new StringBuilder()
                    .append(decodeName("",
                    -1 - android.os.Process.getGidForName("")).intern()).append(e.getLocalizedMessage()).toString());
            bridge.onHide(jSONObject, webView, bridge.getSession(), bridge.buildData(webView));
            return;
        }
        int i = stateIndex + 121;
        callCounter = i % 128;
        int i1 = i % 2;
        bridge.onHide(jSONObject, webView, bridge.getSession(), bridge.buildData(webView));
    }

    /**
     * Static counters shared by all callbacks and kept in 0..127 by the % 128 reductions.
     */
    private static int callCounter = 0;
    private static int stateIndex = 1;
    private static char[] decodeTable = {};
    /**
     * decodeName passes this to permuteChars and multiplies it by the position in its xor step.
     */
    private static long decodeKey = -6248038064160781314L;

    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        throw (E) t;
    }

    /**
     * Copies len chars of decodeTable starting at idx[0], then applies in order the optional key
     * step, the rotation by idx[3], the optional reversal and the subtraction of idx[2]. idx needs
     * at least four entries, and the copied range must lie inside decodeTable. The work runs under
     * SyncState.lock because the loop counter is a shared SyncState field.
     */
    private static String decryptString(final int[] idx, final boolean flip, String key) {
        try {
            byte[] keyBytes = (key != null ? key.getBytes("") : null);

            synchronized (SyncState.lock) {
                int n = idx[0];
                int len = idx[1];
                int sh = idx[2];
                int op = idx[3];

                char[] out = new char[len];
                System.arraycopy(decodeTable, n, out, 0, len);

                // step 1: rebuild each char from its doubled value, the key bit and the previous result
                if (keyBytes != null) {
                    char[] tmp = new char[len];
                    char prev = 0;
                    for (SyncState.counter = 0; SyncState.counter < len; SyncState.counter++) {
                        if (keyBytes[SyncState.counter] == 1) {
                            // Example: with out values 3 then 4 and key bits 1 then 0, this step
                            // yields 2*3+1-0 = 7 and then 2*4-7 = 1.
                            tmp[SyncState.counter] = (char) ((out[SyncState.counter] << 1) + 1 - prev);
                        } else {
                            tmp[SyncState.counter] = (char) ((out[SyncState.counter] << 1) - prev);
                        }
                        prev = tmp[SyncState.counter];
                    }
                    out = tmp;
                }

                // step 2: rotate left by op
                if (op > 0) {
                    char[] tmp = new char[len];
                    System.arraycopy(out, 0, tmp, 0, len);
                    // Example: len 5 and op 2 give s = 3, so "abcde" becomes "cdeab".
                    int s = len - op;
                    System.arraycopy(tmp, 0, out, s, op);
                    System.arraycopy(tmp, op, out, 0, s);
                }

                // step 3: optional reverse
                if (flip) {
                    char[] tmp = new char[len];
                    for (SyncState.counter = 0; SyncState.counter < len; SyncState.counter++) {
                        tmp[SyncState.counter] = out[len - SyncState.counter - 1];
                    }
                    out = tmp;
                }

                // step 4: subtract shift
                if (sh > 0) {
                    for (SyncState.counter = 0; SyncState.counter < len; SyncState.counter++) {
                        out[SyncState.counter] = (char) (out[SyncState.counter] - idx[2]);
                    }
                }
                return new String(out);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Passes the chars through CharPermuter.permuteChars with decodeKey and seed, then unmasks
     * everything after a 4-char header and returns only that part. The work runs under
     * CharPermuter.lock because the loop uses that class's shared index fields.
     */
    private static String decodeName(String name, int seed) {
        char[] data = (name != null ? name.toCharArray() : null);

        synchronized (CharPermuter.lock) {
            int i;
            char[] buf = CharPermuter.permuteChars(decodeKey, data, seed);

            // xor each char after the 4-char header with a header char and the position-scaled key
            for (CharPermuter.sharedIndexB = 4;
                 CharPermuter.sharedIndexB < buf.length;
                 CharPermuter.sharedIndexB++) {
                // Example: a 6-char buffer changes only positions 4 and 5 and returns 2 chars.
                // Position 4 uses decodeKey*0, so it is xored with buf[0] alone; position 5 uses
                // buf[1] and decodeKey*1. The char cast keeps the low 16 bits of the long result.
                i = CharPermuter.sharedIndexB - 4;
                CharPermuter.sharedIndexA = i;
                buf[CharPermuter.sharedIndexB] = (char) (buf[CharPermuter.sharedIndexB] ^ buf[CharPermuter.sharedIndexB % 4] ^ (decodeKey * i));
            }

            // return the portion after the 4-char header
            return new String(buf, 4, buf.length - 4);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
