/*
 * Connects an abstract, subclass-typed bridge to one or more WebViews so their page activity can
 * be observed and forwarded. init must run first, because it sets the script injector, the flags
 * and the URL prefixes that later calls read. attachWebView gives each new view a WebViewTracker2,
 * a WebViewBridgeCallback registered with that tracker and a layout listener. The first tracker
 * created becomes the current one behind getWebView and getSession. The callback calls back in
 * through refreshWebView, decodeMessage, finalizeMessage and buildData, while prepareMessage and
 * sendMessage reshape outgoing JSON before the ViewEventTracker superclass handles it; release
 * undoes the registrations and clears the shared state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply buildData, whose result of type T travels with every page event, message,
 * click and hide report for a view.
 */
public abstract class WebViewBridge<T> extends ViewEventTracker implements View.OnLayoutChangeListener {

    /**
     * Created in init from the token and used by injectScript, so init must run before any
     * injection.
     */
    private ScriptInjector injector;
    /**
     * Gates script injection in updateWebView: while it is false, attached views are tracked but
     * never injected.
     */
    private boolean isDebug;
    /**
     * Package-private so WebViewBridgeCallback can read it; while it is false, onResourceChecked
     * reports nothing.
     */
    boolean isEnabled;
    private boolean useCache;
    /**
     * Tracker of the first view attached since construction or since the last release; views
     * attached later never replace it.
     */
    private WebViewTracker2 tracker;
    /**
     * Weak keys let a WebView that is no longer referenced elsewhere drop out on its own, so
     * release only reaches views that are still alive.
     */
    private Map<WebView, WebViewTracker2> trackersByView = new WeakHashMap<WebView, WebViewTracker2>();
    /**
     * Holds one callback per attached view so that release can unregister them from the trackers.
     */
    private List<WebPageListener> listeners = new ArrayList<WebPageListener>();
    /**
     * Read by WebViewBridgeCallback: null or empty means every checked resource is reported,
     * otherwise only URLs that start with one of these entries.
     */
    List<String> allowedPrefixes;
    private String url;

    /**
     * Stores configuration only and touches no view, so views attached earlier pick up the new
     * flags at their next layout change or page finish.
     */
    final void init(String token, List<String> prefixes, boolean debug, boolean cache, boolean enable) {
        this.isDebug = debug;
        this.useCache = cache;
        this.injector = new ScriptInjector(token);
        this.isEnabled = enable;
        this.allowedPrefixes = prefixes;
        int i = opCounter + 15;
        opState = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }


    /**
     * For each tracked view, removes this layout listener and detaches every stored callback from
     * that view's tracker. It then empties the list, the map and the current tracker, so
     * getWebView and getSession return null until a view is attached again. The listeners are
     * removed while the map is still filled, because the loop needs the per-view trackers.
     */
    public final void release() {
        int i = opCounter + 85;
        opState = i % 128;
        int i1 = i % 2;
        for (WebView webView : trackersByView.keySet()) {
            webView.removeOnLayoutChangeListener(this);
            WebViewTracker2 viewTracker = trackersByView.get(webView);
            Iterator<WebPageListener> it = listeners.iterator();
            while (true) {
                if ((it.hasNext() ? 32 : 95) != 32) {
                    break;
                }
                int i2 = opState + 39;
                opCounter = i2 % 128;
                if ((i2 % 2 == 0 ? 36 : 53) != 36) {
                    viewTracker.removeListener(it.next());
                    continue;
                }
                viewTracker.removeListener(it.next());
                try {
                    int i3 = 69 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        listeners.clear();
        tracker = null;
        trackersByView.clear();
    }

    /**
     * Returns the view of the current tracker, or null before any attach or after release.
     */
    public final WebView getWebView() {
        WebViewTracker2 current = tracker;
        if ((current != null ? 35 : 0) != 0) {
            int i = opCounter + 89;
            opState = i % 128;
            WebView view;
            if (i % 2 != 0) {
                view = current.getView();
                try {
                    ((WebViewBridge) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                view = current.getView();
            }
            int i1 = opState + 89;
            opCounter = i1 % 128;
            if ((i1 % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int i2 = 0 / 0;
                    return view;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return view;
        }
        return null;
    }

    /**
     * Hands out the current tracker's client provider, or null when no tracker is current; the
     * callback passes this value to onClick and onHide.
     */
    final WebViewClientProvider getSession() {
        int i = opCounter;
        int i1 = i + 81;
        opState = i1 % 128;
        if ((i1 % 2 != 0 ? 31 : 2) != 2) {
            WebViewTracker2 current = tracker;
            try {
                int i2 = 36 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (current != null) {
                return tracker.getClientProvider();
            }
        } else if (tracker != null) {
            return tracker.getClientProvider();
        }
        i += 67;
        opState = i % 128;
        if ((i % 2 != 0 ? 87 : 56) != 87) {
            return null;
        }
        try {
            ((WebViewBridge) null).superHashCode();
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A null view, or a view already in trackersByView, is ignored, so repeated calls register
     * listeners only once per view.
     */
    public final void attachWebView(WebView view) {
        int i = opCounter + 55;
        opState = i % 128;
        if (i % 2 != 0) {
            try {
                ((WebViewBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (view == null) {
                return;
            }
        } else if ((view != null ? 63 : 13) == 13) {
            return;
        }
        if ((!trackersByView.containsKey(view) ? 1 : 0) != 0) {
            int i1 = opCounter + 95;
            opState = i1 % 128;
            int i2 = i1 % 2;
            // useCache, set in init, is handed on to each new tracker.
            WebViewTracker2 tracker2 = WebViewTracker2.create(view,
                    decryptString(null, null, android.os.Process.getGidForName("") + 128,
                    "").intern(), this.useCache);
            if (this.tracker == null) {
                int i3 = opCounter + 39;
                opState = i3 % 128;
                int i4 = i3 % 2;
                this.tracker = tracker2;
            }
            // The tracker must be in the map before updateWebView runs, because updateWebView
            // looks it up by view.
            this.trackersByView.put(view, tracker2);
            WebPageListener callback = createCallback();
            this.listeners.add(callback);
            tracker2.addListener(callback);
            // Tries the first injection at once; if the tracker is not ready yet, later layout
            // changes and page finishes try again.
            updateWebView(view);
            // The layout listener is registered last, so onLayoutChange only ever sees views whose
            // tracker is already mapped.
            view.addOnLayoutChangeListener(this);
            int i5 = opState + 105;
            opCounter = i5 % 128;
            int i6 = i5 % 2;
        }
    }

    /**
     * Re-runs updateWebView when a tracked WebView is laid out again and ignores every other view.
     * Any exception is reported to ErrorReporter with flag false and then swallowed, so a failure
     * never escapes into the layout pass.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i = opCounter + 103;
        opState = i % 128;
        int i1 = i % 2;
        try {
            if (view instanceof WebView && (this.trackersByView.containsKey((WebView) view) ? 63 : 62) != 62) {
                WebView webView = (WebView) view;
                int i2 = opCounter + 11;
                opState = i2 % 128;
                if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                    updateWebView(webView);
                } else {
                    updateWebView(webView);
                    int i3 = 61 / 0;
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(decryptString(null, null, TextUtils.indexOf("", "", 0) + 127,
                    "").intern(),
                    decryptString(null, null, TextUtils.indexOf("", "", 0, 0) + 127,
                    "").intern(), e, false);
            return;
        }
        int i4 = opState + 93;
        opCounter = i4 % 128;
        if ((i4 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A null list is ignored; each element goes through attachWebView, which skips null or
     * repeated entries.
     */
    public final void attachWebViews(List<WebView> webViews) {
        int i = opCounter;
        int i1 = i + 47;
        opState = i1 % 128;
        if ((i1 % 2 != 0 ? 61 : 87) != 87) {
            try {
                int i2 = 50 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (webViews == null) {
                return;
            }
        } else if ((webViews != null ? 52 : 84) == 84) {
            return;
        }
        i += 79;
        opState = i % 128;
        int i2 = i % 2;
        Iterator<WebView> it = webViews.iterator();
        while (it.hasNext()) {
            int i3 = opCounter + 45;
            opState = i3 % 128;
            int i4 = i3 % 2;
            attachWebView(it.next());
        }
    }

    /**
     * Builds the per-view data of type T that the callback passes along with each event it
     * forwards.
     */
    abstract T buildData(WebView webView);

    /**
     * A fresh callback per view; it holds this bridge so that page events can reach its
     * package-level methods.
     */
    private WebPageListener createCallback() {
        WebViewBridgeCallback callback = new WebViewBridgeCallback(this);
        int i = opCounter + 97;
        opState = i % 128;
        if ((i % 2 != 0 ? 18 : 55) != 55) {
            try {
                int length = ((Object[]) null).length;
                return callback;
            } catch (Throwable e) {
                throw e;
            }
        }
        return callback;
    }

    /**
     * Injects the script only when isDebug is true and the view's tracker reports isReady; in
     * every other case it returns without effect. The view must already be attached, because its
     * tracker is read from trackersByView. Example: a debug bridge whose tracker is not ready yet
     * does nothing here and waits for the next layout change or onPageFinished to retry.
     */
    private void updateWebView(WebView view) {
        int i = opState + 35;
        opCounter = i % 128;
        WebViewTracker2 viewTracker;
        if ((i % 2 == 0 ? 74 : 50) != 74) {
            viewTracker = this.trackersByView.get(view);
            if ((this.isDebug ? 8 : 42) != 8) {
                return;
            }
        } else {
            viewTracker = this.trackersByView.get(view);
            boolean debug = this.isDebug;
            int i1;
            try {
                ((WebViewBridge) null).superHashCode();
                i1 = debug ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (i1 != 0) {
                return;
            }
        }
        if (viewTracker.isReady()) {
            int i1 = opCounter + 69;
            opState = i1 % 128;
            if (i1 % 2 != 0) {
                injectScript(view);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                injectScript(view);
            }
        }
    }

    /**
     * Delegates to the ScriptInjector that init built from its token.
     */
    private void injectScript(WebView webView) {
        int i = opCounter + 25;
        opState = i % 128;
        if ((i % 2 != 0 ? 3 : 36) != 36) {
            injector.inject(webView);
            try {
                int i1 = 38 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            injector.inject(webView);
        }
        int i1 = opState + 111;
        opCounter = i1 % 128;
        if ((i1 % 2 == 0 ? 61 : 63) != 63) {
            try {
                int i2 = 93 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Accepts a payload only if it begins with a fixed prefix. It cuts off exactly one leading
     * character, URL-decodes the rest and parses the result as a JSON object. Any failure,
     * including a null raw string, bad percent escapes or invalid JSON, is logged and yields an
     * empty object. A missing prefix or an empty decoded text also yields an empty object, so
     * callers never get null. Example: a raw string holding only the prefix character decodes to
     * an empty string, skips parsing and returns {}.
     */
    private static JSONObject parseMessage(String raw) {
        int i = opCounter + 21;
        opState = i % 128;
        int i1 = i % 2;
        try {
            if ((raw.startsWith(decryptString(null, null, Color.argb(0, 0, 0, 0) + 127, "").intern()) ? 86 : 56) == 86) {
                // URLDecoder also turns each '+' into a space before the text is parsed.
                String decode = URLDecoder.decode(raw.substring(1),
                        decryptString(null, null, android.os.Process.getGidForName("") + 128, "")
                        .intern());
                if (!TextUtils.isEmpty(decode)) {
                    return new JSONObject(decode);
                }
            }
        } catch (Exception e) {
            // Logging here replaces propagation: the caller still receives the empty object built
            // below.
            AdQualityLogger.logError(decryptString(null, null, ImageFormat.getBitsPerPixel(0) + 128,
                    "").intern(),
                    decryptString(null, null, 127 - Gravity.getAbsoluteGravity(0, 0),
                    "").intern(), e);
        }
        JSONObject jSONObject = new JSONObject();
        int i2 = opState + 57;
        opCounter = i2 % 128;
        int i3 = i2 % 2;
        return jSONObject;
    }

    /**
     * Stores the value that getUrl returns; nothing else in this class reads it.
     */
    public final void setUrl(String str) {
        int i = opState;
        int i1 = i + 3;
        opCounter = i1 % 128;
        int i2 = i1 % 2 == 0 ? 94 : 82;
        this.url = str;
        if (i2 == 94) {
            try {
                int i3 = 54 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        i += 113;
        opCounter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int i3 = 40 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The argument is ignored; the method returns the value last given to setUrl, or null if none
     * was given.
     */
    @Override
    public final String getUrl(Object regex) {
        int i = opCounter;
        int i1 = i + 103;
        opState = i1 % 128;
        int i2 = i1 % 2;
        String url = this.url;
        int i3 = i + 17;
        opState = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int i4 = 69 / 0;
                return url;
            } catch (Throwable e) {
                throw e;
            }
        }
        return url;
    }

    /**
     * Adds ATTACHED_TO_WINDOW as true when the view has a window token and false otherwise. A null
     * view adds nothing, and a JSONException also leaves the key out.
     */
    private static void putWindowAttached(JSONObject jSONObject, WebView webView) {
        boolean z = false;
        if ((webView != null ? 1 : 0) != 0) {
            int i = opCounter + 95;
            opState = i % 128;
            try {
                String key = JsonKeys.ATTACHED_TO_WINDOW;
                boolean hasToken;
                if (i % 2 != 0) {
                    IBinder windowToken = webView.getWindowToken();
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    hasToken = windowToken != null;
                } else {
                    hasToken = webView.getWindowToken() != null;
                }
                if (hasToken) {
                    int i1 = opCounter + 15;
                    opState = i1 % 128;
                    int i2 = i1 % 2;
                    z = true;
                }
                jSONObject.put(key, z);
                int i1 = opState + 121;
                opCounter = i1 % 128;
                int i2 = i1 % 2;
                return;
            } catch (JSONException e) {
                // the flag is left out of the message
            }
        }
        int i = opCounter + 83;
        opState = i % 128;
        int i1 = i % 2;
    }

    /**
     * Adds the attached-to-window flag, then hands the message to the superclass sendMessage. It
     * calls super rather than this class's override, because that override routes back here and
     * would otherwise re-enter.
     */
    public final void finalizeMessage(JSONObject jSONObject, WebView webView, T data) {
        int i = opState + 111;
        opCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            putWindowAttached(jSONObject, webView);
            super.sendMessage(jSONObject, webView, data);
            try {
                ((WebViewBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            putWindowAttached(jSONObject, webView);
            super.sendMessage(jSONObject, webView, data);
        }
    }

    /**
     * Removes INTERNAL_KEY, which does nothing when the key is absent, before the superclass
     * prepareMessage sees the object.
     */
    private void stripInternalKey(JSONObject jSONObject, WebView webView, T data) {
        int i = opState + 111;
        opCounter = i % 128;
        if ((i % 2 == 0 ? 21 : 37) != 37) {
            jSONObject.remove(JsonKeys.INTERNAL_KEY);
            super.prepareMessage(jSONObject, webView, data);
            try {
                int i1 = 73 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            jSONObject.remove(JsonKeys.INTERNAL_KEY);
            super.prepareMessage(jSONObject, webView, data);
        }
    }

    /**
     * Static and shared by every bridge instance; each update reduces the value with % 128,
     * keeping it in 0..127.
     */
    static int opCounter = 1;
    static int opState;
    /**
     * Read together with decodeSalt by decryptString.
     */
    private static char[] decodeTable = {};
    private static int decodeSalt = 0x7b;
    private static boolean useCharKey = true;
    private static boolean useByteKey = true;

    /**
     * Routes the superclass hook through stripInternalKey. The cast to WebView is checked and
     * throws ClassCastException for any other type, while the cast to T is unchecked because of
     * erasure.
     */
    @Override
    public final void prepareMessage(JSONObject jSONObject, Object webView, Object data) {
        int i = opState + 41;
        opCounter = i % 128;
        int i2 = i % 2;
        stripInternalKey(jSONObject, (WebView) webView, (T) data);
        int i1 = opState + 123;
        opCounter = i1 % 128;
        int i3 = i1 % 2;
    }

    /**
     * Follows the same routing as prepareMessage but goes through finalizeMessage, so every sent
     * message gains the attached-to-window flag.
     */
    @Override
    public final void sendMessage(JSONObject jSONObject, Object webView, Object data) {
        int i = opCounter + 43;
        opState = i % 128;
        int i2 = i % 2;
        finalizeMessage(jSONObject, (WebView) webView, (T) data);
        int i1 = opState + 117;
        opCounter = i1 % 128;
        int i3 = i1 % 2;
    }

    // lets the page listener re-run script injection for a view
    static void refreshWebView(WebViewBridge bridge, WebView view) {
        int i = opCounter + 33;
        opState = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        // Reaches the private updateWebView, so the debug flag and tracker readiness still decide
        // whether anything is injected.
        bridge.updateWebView(view);
        if (i1 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = opCounter + 63;
        opState = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int i3 = 58 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // lets the page listener parse a message payload
    static JSONObject decodeMessage(String raw) {
        int i = opCounter + 77;
        opState = i % 128;
        int i1 = i % 2 != 0 ? 0 : 1;
        // parseMessage never returns null, so callers can use the result directly.
        JSONObject jSONObject = parseMessage(raw);
        if (i1 != 1) {
            try {
                int i2 = 36 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return jSONObject;
    }

    /**
     * Builds a string by walking a key from its last element to its first. Each element, shifted
     * by offset, is looked up in decodeTable, and decodeSalt is subtracted from the result.
     * useByteKey selects the byte key; otherwise useCharKey selects the char key; otherwise the
     * codes array is used. The work runs under DecodeState.lock because the loop index and length
     * are shared DecodeState fields.
     */
    private static String decryptString(String chars, int[] codes, int offset, String bytes) {
        try {
            byte[] keyBytes = bytes != null ? bytes.getBytes("") : null;
            char[] keyChars = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (DecodeState.lock) {
                char[] table = decodeTable;
                int salt = decodeSalt;
                if (useByteKey) {
                    char[] out = new char[DecodeState.length = keyBytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        // Index arithmetic: with a key length of 3, index 0 reads keyBytes[2], so
                        // out[0] comes from the last key element.
                        out[DecodeState.index] = (char) (table[keyBytes[DecodeState.length - 1 - DecodeState.index] + offset] - salt);
                        DecodeState.index++;
                    }
                    return new String(out);
                }
                if (useCharKey) {
                    char[] out = new char[DecodeState.length = keyChars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        out[DecodeState.index] = (char) (table[keyChars[DecodeState.length - 1 - DecodeState.index] - offset] - salt);
                        DecodeState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    out[DecodeState.index] = (char) (table[codes[DecodeState.length - 1 - DecodeState.index] - offset] - salt);
                    DecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable e) {
            // Rethrows any failure unchecked, so a checked exception from getBytes surfaces
            // unchanged without a throws clause.
            throw rethrow(e);
        }
    }

    /**
     * The cast to the type variable E is unchecked, so the throwable leaves unchanged even when it
     * is a checked type. Returning RuntimeException lets callers write throw rethrow(e), which
     * tells the compiler that the path ends there.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
