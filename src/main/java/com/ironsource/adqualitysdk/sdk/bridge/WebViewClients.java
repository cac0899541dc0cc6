/*
 * Finds the WebViewClient and WebChromeClient attached to a WebView. It uses the public WebView
 * getters only on API 26 and up, when the config flag is on and a one-time probe shows the getter
 * returns the client that was set. Otherwise it searches the view's fields by reflection for one
 * declared exactly as the client type. A one-time probe on a throwaway WebView with known clients
 * records in ProbeState whether the client sits directly in that field or one level inside a
 * wrapper, and findHook follows that record. The class also loads a URL built around encoded text
 * and launches intent-scheme URLs, and all results share static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewClients {
    /**
     * Counter stepped modulo 128 together with dispatchSlot on most calls, and its parity chooses
     * between paired branches; it is shared, unsynchronized static state.
     */
    private static int stateIndex = 1;
    private static short[] shortTable;
    private static byte[] byteTable;
    private static int charOffset;
    private static int tableBase;
    private static int tableShift;
    private static char[] charTable;
    /**
     * Each pending flag starts true and is cleared before its probe does any work, so each probe
     * runs at most once per process, even if it fails.
     */
    private static boolean webViewProbePending;
    private static boolean webViewClientProbePending;
    private static boolean webChromeProbePending;
    /**
     * Cached result of probeWebViewClientGetter; only meaningful once webViewClientProbePending is
     * false.
     */
    private static boolean hasDefaultWebViewClient;
    private static boolean hasDefaultWebChromeClient;
    /**
     * Filled by probeWebViewClients; until then it has no flag set, so findHook returns null for
     * the WebViewClient.
     */
    private static ProbeState webViewClientState;
    private static ProbeState webChromeClientState;
    /**
     * Shared finder whose secondary part walks object graphs in searchHook.
     */
    private static ReflectionContext fieldFinder;
    private static int dispatchSlot;

    static {
        // Must run first so the decoders see their tables and offsets.
        initTables();
        webViewProbePending = true;
        webViewClientProbePending = true;
        webChromeProbePending = true;
        hasDefaultWebViewClient = false;
        hasDefaultWebChromeClient = false;
        // Empty states make every hook lookup return null until probeWebViewClients replaces them
        // with real probe results.
        webViewClientState = new ProbeState((byte) 0);
        webChromeClientState = new ProbeState((byte) 0);
        fieldFinder = new ReflectionContext();
        int step = stateIndex + 53;
        dispatchSlot = step % 128;
        if ((step % 2 != 0 ? 31 : 46) == 31) {
            try {
                ((WebViewClients) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Package-level access to the shared finder, used by the field accessor built in searchHook.
     */
    static ReflectionContext getFieldFinder() {
        int step = stateIndex + 71;
        int slot = dispatchSlot = step % 128;
        int parity = step % 2;
        ReflectionContext finder = fieldFinder;
        int next = slot + 83;
        stateIndex = next % 128;
        int nextParity = next % 2;
        return finder;
    }

    /**
     * Reads the config from the ConsentManager singleton on every call, so changes to it apply to
     * later lookups; it supplies the feature flags, the search prefixes and the search depths.
     */
    private static synchronized WebViewConfig getSettings() {
        int step = stateIndex + 69;
        dispatchSlot = step % 128;
        int parity = step % 2;
        WebViewConfig config = ConsentManager.getInstance().getConfig();
        int next = dispatchSlot + 95;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 94 : 60) != 60) {
            try {
                int length = ((Object[]) null).length;
                return config;
            } catch (Throwable e) {
                throw e;
            }
        }
        return config;
    }

    /**
     * Does nothing for a null view or for a view whose getHandler() is null. Otherwise it loads
     * one string made of a decoded prefix, the encoded bytes of str, and a decoded suffix. A null
     * str throws at getBytes.
     */
    public static void loadUrlSafely(WebView webView, String str) {
        if ((webView != null ? 1 : 0) != 0) {
            int step = stateIndex + 89;
            dispatchSlot = step % 128;
            int parity = step % 2;
            // A null handler means the view is not attached yet, so the load is skipped rather
            // than queued.
            if (webView.getHandler() != null) {
                webView.loadUrl(new StringBuilder()
                        .append(decodeStringWithKey(new int[]{},
                        "",
                        true).intern()).append(ByteEncoder.encode(str.getBytes()))
                        .append(decodeStringWithKey(new int[]{}, "", false).intern()).toString());
                int next = stateIndex + 13;
                dispatchSlot = next % 128;
                int nextParity = next % 2;
            }
        }
    }

    /**
     * Returns true only when an activity was started. A URL that parseUri rejects, or an
     * ActivityNotFoundException, gives false without logging. Any other failure, such as a null
     * webView, is logged through ErrorLogger and also gives false.
     */
    public static boolean tryOpenIntentUrl(WebView webView, String url) {
        int step = dispatchSlot + 77;
        stateIndex = step % 128;
        int parity = step % 2;
        Throwable error;
        failure: {
            Context context;
            Intent intent;
            try {
                context = webView.getContext();
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URLs are parsed with their
                    // extras, selector and category.
                    intent = Intent.parseUri(url, 1);
                } catch (Exception e) {
                    return false;
                }
            } catch (Throwable t) {
                error = t;
                break failure;
            }
            int next = dispatchSlot + 3;
            stateIndex = next % 128;
            int nextParity = next % 2;
            try {
                Intent selector;
                // Both parity branches do the same thing: add a decoded category and clear any
                // explicit component, on the intent and on its selector.
                if (nextParity == 0) {
                    intent.addCategory(decodeStringWithKey(new int[]{},
                            "",
                            true).intern());
                    // Clearing the component stops the URL from naming an exact target class, so
                    // the activity is resolved through intent filters.
                    intent.setComponent(null);
                    selector = intent.getSelector();
                    if ((selector != null ? 68 : 56) != 56) {
                        selector.addCategory(decodeStringWithKey(new int[]{},
                                "",
                                true).intern());
                        selector.setComponent(null);
                    }
                } else {
                    intent.addCategory(decodeStringWithKey(new int[]{},
                            "",
                            true).intern());
                    intent.setComponent(null);
                    selector = intent.getSelector();
                    if ((selector != null ? 76 : 1) != 1) {
                        selector.addCategory(decodeStringWithKey(new int[]{},
                                "",
                                true).intern());
                        selector.setComponent(null);
                    }
                }
                int keyA = 397239928 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                short keyB = (short) ((ViewConfiguration.getScrollBarSize() >> 8) + 17);
                int keyC = -20 - Color.blue(0);
                byte keyD = (byte) TextUtils.indexOf("", "", 0, 0);
                float length = PointF.length(0.0F, 0.0F);
                // Attaches the calling app's package name as an extra under a decoded key before
                // the launch.
                intent.putExtra(decodeStringFromTables(keyA, keyB, keyC, keyD, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1069958551).intern(),
                        context.getPackageName());
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            } catch (Throwable t) {
                // Falls through to the shared logging path after the labeled block.
                error = t;
            }
        }
        ErrorLogger.logError(decodeStringWithKey(new int[]{}, "", false).intern(),
                decodeStringFromTables(397239962 - TextUtils.getOffsetAfter("", 0),
                (short) (61 - (ViewConfiguration.getWindowTouchSlop() >> 8)), -20 - TextUtils.getOffsetBefore("", 0),
                (byte) Color.red(0), 1069958521 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), error,
                false);
        return false;
    }

    /**
     * Uses the public getter when the API level, the config flag and the one-time getter probe all
     * allow it. Otherwise it uses the reflective hook and throws a RuntimeException with a decoded
     * message when no field can be resolved.
     */
    public static WebViewClient getWebViewClient(WebView webView) {
        int step = dispatchSlot + 81;
        stateIndex = step % 128;
        int parity = step % 2;
        // The API check comes before getSettings, so below API 26 neither the config nor the probe
        // is consulted.
        if (Build.VERSION.SDK_INT >= 26 && (getSettings().isEnabled() ? 35 : 22) != 22) {
            int next = stateIndex + 117;
            dispatchSlot = next % 128;
            int nextParity = next % 2;
            if ((probeWebViewClientGetter(webView.getContext()) ? 0 : 1) == 0) {
                int last = dispatchSlot + 123;
                stateIndex = last % 128;
                int lastParity = last % 2;
                return webView.getWebViewClient();
            }
        }
        // A null handle means the probe found no layout, or the search failed and was logged
        // inside findHook.
        FieldHandle<WebViewClient> handle = resolveWebViewClientHook(webView);
        if (handle == null) {
            throw new RuntimeException(decodeStringFromTables(397239995 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    (short) (TextUtils.getOffsetAfter("", 0) + 30), -20 - Color.red(0),
                    (byte) Drawable.resolveOpacity(0, 0), (ViewConfiguration.getFadingEdgeLength() >> 16) + 1069958519)
                    .intern());
        }
        return handle.getValue();
    }

    /**
     * Mirrors getWebViewClient for the chrome client. The API threshold tested depends on the
     * counter's parity, then the chrome flag and the chrome getter probe must both pass.
     */
    public static WebChromeClient getWebChromeClient(WebView webView) {
        int step = stateIndex + 1;
        dispatchSlot = step % 128;
        WebChromeClient webChromeClient;
        if (((step % 2 != 0 ? 40 : 72) != 40 ? (Build.VERSION.SDK_INT >= 26 ? 5 : 47) != 47 : Build.VERSION.SDK_INT >= 94)
                && ((getSettings().isChromeEnabled() ? 0 : 1) != 1 && (probeWebChromeClientGetter(webView.getContext()) ? 1 : 0) == 1)) {
            int next = dispatchSlot + 61;
            stateIndex = next % 128;
            int marker = next % 2 == 0 ? 51 : 13;
            webChromeClient = webView.getWebChromeClient();
            if (marker != 13) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int last = stateIndex + 109;
            dispatchSlot = last % 128;
            int lastParity = last % 2;
            return webChromeClient;
        }
        // Falls back to reflection, and a missing handle becomes a RuntimeException with a decoded
        // message.
        FieldHandle<WebChromeClient> handle = resolveWebChromeClientHook(webView);
        if (handle == null) {
            throw new RuntimeException(decodeStringWithKey(new int[]{},
                    "",
                    true).intern());
        }
        webChromeClient = handle.getValue();
        return webChromeClient;
    }

    /**
     * Ensures the one-time layout probe has run, using this view's context, then searches this
     * view with the recorded WebViewClient state.
     */
    private static FieldHandle<WebViewClient> resolveWebViewClientHook(WebView webView) {
        int step = stateIndex + 117;
        dispatchSlot = step % 128;
        FieldHandle<WebViewClient> handle;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            probeWebViewClients(webView.getContext());
            handle = findHook(webView, webViewClientFilter(), webViewClientState);
        } else {
            probeWebViewClients(webView.getContext());
            handle = findHook(webView, webViewClientFilter(), webViewClientState);
            try {
                ((WebViewClients) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return handle;
    }

    /**
     * Same as resolveWebViewClientHook but with the chrome filter and the chrome state. Both
     * resolvers call probeWebViewClients because that one probe fills both states.
     */
    private static FieldHandle<WebChromeClient> resolveWebChromeClientHook(WebView webView) {
        int step = dispatchSlot + 49;
        stateIndex = step % 128;
        FieldHandle<WebChromeClient> handle;
        if ((step % 2 == 0 ? 50 : 0) != 50) {
            probeWebViewClients(webView.getContext());
            handle = findHook(webView, webChromeClientFilter(), webChromeClientState);
        } else {
            probeWebViewClients(webView.getContext());
            handle = findHook(webView, webChromeClientFilter(), webChromeClientState);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = stateIndex + 13;
        dispatchSlot = next % 128;
        int nextParity = next % 2;
        return handle;
    }

    // Runs once: records where the client fields of a fresh WebView can be found
    private static void probeWebViewClients(Context context) {
        // Both parity branches return early once the probe has already run.
        int step = stateIndex + 119;
        dispatchSlot = step % 128;
        if ((step % 2 != 0 ? 45 : 78) != 45) {
            if (!webViewProbePending) {
                return;
            }
        } else {
            boolean pending = webViewProbePending;
            try {
                ((WebViewClients) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (!pending) {
                return;
            }
        }
        // The flag is cleared before the try, so a failure is logged once and not retried. Both
        // states then stay empty and every later reflective lookup returns null.
        webViewProbePending = false;
        try {
            WebView webView = new WebView(context);
            // Known client instances are installed so the probe can compare by identity with what
            // reflection finds.
            DelegatingWebViewClient webViewClient = new DelegatingWebViewClient(null, new WebViewClient() {});
            webView.setWebViewClient(webViewClient);
            WebChromeClientProxy chromeClient = new WebChromeClientProxy(null, new WebChromeClient() {});
            webView.setWebChromeClient(chromeClient);
            webViewClientState = probeHookState(webView, webViewClient, webViewClientFilter());
            webChromeClientState = probeHookState(webView, chromeClient, webChromeClientFilter());
        } catch (Throwable e) {
            ErrorLogger.logError(decodeStringWithKey(new int[]{}, "", false).intern(),
                    decodeStringFromTables(397240028 - View.MeasureSpec.getMode(0), (short) (-28 - TextUtils.getOffsetBefore("", 0)),
                    (byte) KeyEvent.getModifierMetaStateMask() - 19, (byte) (ViewConfiguration.getTapTimeout() >> 16),
                    1069958521 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), e, false);
            return;
        }
        int next = stateIndex + 43;
        dispatchSlot = next % 128;
        int nextParity = next % 2;
    }

    // Runs once: checks whether WebView.getWebViewClient() returns the client that was set
    private static boolean probeWebViewClientGetter(Context context) {
        boolean pending = webViewClientProbePending;
        int zero = 0;
        if (pending) {
            webViewClientProbePending = false;
            // Compares the set client with what getWebViewClient() returns, by identity. A WebView
            // that returns a different object makes the reflective path the one used from then on.
            WebView webView = new WebView(context);
            DelegatingWebViewClient webViewClient = new DelegatingWebViewClient(null, new WebViewClient() {});
            webView.setWebViewClient(webViewClient);
            boolean sameClient;
            if ((webViewClient == webView.getWebViewClient() ? 0 : 1) != 0) {
                sameClient = false;
            } else {
                int step = stateIndex + 125;
                dispatchSlot = step % 128;
                int parity = step % 2;
                sameClient = true;
            }
            hasDefaultWebViewClient = sameClient;
        }
        boolean result = hasDefaultWebViewClient;
        int step = stateIndex + 47;
        dispatchSlot = step % 128;
        if ((step % 2 != 0 ? 1 : zero) != 1) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Runs once: checks whether WebView.getWebChromeClient() returns the client that was set
    private static boolean probeWebChromeClientGetter(Context context) {
        // Runs the comparison on the first call only and caches it in hasDefaultWebChromeClient.
        // Later calls ignore the context.
        if (webChromeProbePending) {
            boolean sameClient = false;
            webChromeProbePending = false;
            WebView webView = new WebView(context);
            WebChromeClientProxy chromeClient = new WebChromeClientProxy(null, new WebChromeClient() {});
            webView.setWebChromeClient(chromeClient);
            if ((chromeClient == webView.getWebChromeClient() ? 51 : 15) != 51) {
                int step = stateIndex + 9;
                dispatchSlot = step % 128;
                int parity = step % 2;
            } else {
                sameClient = true;
            }
            hasDefaultWebChromeClient = sameClient;
            int step = stateIndex + 33;
            dispatchSlot = step % 128;
            int parity = step % 2;
        }
        return hasDefaultWebChromeClient;
    }

    /**
     * Sets primary when the first matching field in the view holds the client itself. Otherwise it
     * searches inside that field's value with the fallback prefixes and depth, and sets secondary
     * if that finds the client. If neither matches, the returned state has no flag set.
     */
    private static <T> ProbeState probeHookState(WebView webView, T client, FieldFilter filter) {
        int zero = 0;
        ProbeState probeState = new ProbeState((byte) 0);
        FieldHandle handle = findHookInView(webView, filter, getSettings().getPrefixes(), getSettings().getSearchDepth());
        if (handle != null) {
            Object value = handle.getValue();
            // A different object in the field means the view keeps the client inside another
            // object, so the probe looks one level deeper.
            if ((value == client ? 28 : 88) != 28) {
                FieldHandle nested = findHookOnObject(value, filter, getSettings().getFallbackPrefixes(), getSettings().getFallbackDepth());
                if ((nested != null ? 93 : 82) == 93 && (nested.getValue() == client ? 1 : zero) != 0) {
                    probeState.markSecondaryDone();
                }
            } else {
                int step = stateIndex + 9;
                dispatchSlot = step % 128;
                int parity = step % 2;
                probeState.markPrimaryDone();
            }
        }
        int step = stateIndex + 37;
        dispatchSlot = step % 128;
        int parity = step % 2;
        return probeState;
    }

    /**
     * Returns null at once when the probe found no layout. In primary mode it returns the direct
     * field handle. In secondary mode it returns the handle as it is when it is null or holds
     * null, and otherwise may descend into the held object. Exceptions are logged and give null.
     */
    private static <T> FieldHandle<T> findHook(WebView webView, FieldFilter filter, ProbeState probeState) {
        int step = stateIndex + 49;
        dispatchSlot = step % 128;
        int parity = step % 2;
        Throwable error;
        failure: {
            FieldHandle<T> handle;
            try {
                if ((parity != 0 ? 63 : 43) != 63) {
                    if (!probeState.isAnyDone()) {
                        return null;
                    }
                } else {
                    boolean anyDone = probeState.isAnyDone();
                    int length = ((Object[]) null).length;
                    if ((anyDone ? 50 : 98) != 50) {
                        return null;
                    }
                }
                handle = findHookInView(webView, filter, getSettings().getPrefixes(), getSettings().getSearchDepth());
                // Primary-only layout: the direct field already holds the client.
                if (!probeState.isSecondaryDone()) {
                    return handle;
                }
            } catch (Throwable t) {
                error = t;
                break failure;
            }
            int next = dispatchSlot + 69;
            int nextSlot = next % 128;
            stateIndex = nextSlot;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                if (handle == null) {
                    return handle;
                }
            } else {
                try {
                    int quotient = 17 / 0;
                    if ((handle != null ? 0 : 1) == 1) {
                        return handle;
                    }
                } catch (Throwable t) {
                    error = t;
                    break failure;
                }
            }
            nextSlot += 119;
            dispatchSlot = nextSlot % 128;
            int nextParity = nextSlot % 2;
            try {
                T value;
                if ((nextParity != 0 ? 1 : 0) != 0) {
                    value = handle.getValue();
                    int quotient = 86 / 0;
                    if ((value != null ? 0 : 1) == 1) {
                        return handle;
                    }
                } else {
                    value = handle.getValue();
                    if ((value != null ? 3 : 74) != 3) {
                        return handle;
                    }
                }
                // The field holds a wrapper: look for the real client inside it
                if (!value.getClass().equals(handle.getField().getType())) {
                    return findHookOnObject(value, filter, getSettings().getFallbackPrefixes(), getSettings().getFallbackDepth());
                }
                return handle;
            } catch (Throwable t) {
                error = t;
            }
        }
        ErrorLogger.logError(decodeStringWithKey(new int[]{}, "", false).intern(),
                decodeStringWithKey(new int[]{},
                "",
                true).intern(), error, false);
        return null;
    }

    /**
     * Searches from the WebView itself; callers pass the primary prefixes and depth from the
     * config.
     */
    private static <T> FieldHandle<T> findHookInView(WebView webView, FieldFilter filter, List<String> prefixes, int depth) {
        int step = stateIndex + 87;
        dispatchSlot = step % 128;
        int marker = step % 2 != 0 ? 1 : 0;
        FieldHandle<T> handle = searchHook(webView, filter, prefixes, depth);
        if (marker == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = dispatchSlot + 53;
        stateIndex = next % 128;
        int nextParity = next % 2;
        return handle;
    }

    /**
     * Searches from an object held in a field; callers pass the fallback prefixes and depth.
     */
    private static <T> FieldHandle<T> findHookOnObject(T target, FieldFilter filter, List<String> prefixes, int depth) {
        int step = stateIndex + 95;
        dispatchSlot = step % 128;
        int parity = step % 2;
        FieldHandle<T> handle = searchHook(target, filter, prefixes, depth);
        int next = dispatchSlot + 23;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 6 : 92) != 6) {
            return handle;
        }
        try {
            int length = ((Object[]) null).length;
            return handle;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Delegates the graph walk to the finder's secondary component. The accessor lists each
     * visited object's fields through FieldCollector, restricted by the same prefixes, and the
     * filter decides which field is the match.
     */
    private static <T> FieldHandle<T> searchHook(Object root, FieldFilter filter, final List<String> prefixes, int depth) {
        FieldHandle handle = fieldFinder.getSecondary().findField(root, filter, new FieldAccessor() {
            @Override
            public final Field[] getFields(Object obj) {
                WebViewClients.getFieldFinder().getPrimary();
                return FieldCollector.collectAllFields(obj.getClass(), true, -1, prefixes);
            }
        }, prefixes, depth);
        int step = dispatchSlot + 17;
        stateIndex = step % 128;
        int parity = step % 2;
        return handle;
    }

    /**
     * Accepts only fields declared exactly as WebViewClient. A field declared as a subclass such
     * as DelegatingWebViewClient is not accepted, even though it can hold a client.
     */
    private static FieldFilter webViewClientFilter() {
        FieldFilter filter = new FieldFilter() {
            @Override
            public final boolean accept(FieldHandle handle) {
                return WebViewClient.class.equals(handle.getField().getType());
            }
        };
        int step = dispatchSlot + 15;
        stateIndex = step % 128;
        int parity = step % 2;
        return filter;
    }

    /**
     * Accepts only fields declared exactly as WebChromeClient; subclass-typed fields are not
     * accepted.
     */
    private static FieldFilter webChromeClientFilter() {
        FieldFilter filter = new FieldFilter() {
            @Override
            public final boolean accept(FieldHandle handle) {
                return WebChromeClient.class.equals(handle.getField().getType());
            }
        };
        int step = dispatchSlot + 81;
        stateIndex = step % 128;
        int parity = step % 2;
        return filter;
    }

    // Decodes an obfuscated string from a slice of the packed character table
    private static String decodeStringWithKey(int[] keyParts, String message, boolean shouldReverse) {
        // keyParts holds the start, length, subtracted amount and rotation in that order. The
        // string's bytes, when present, supply one extra bit per character.
        try {
            byte[] keyBytes = message != null ? message.getBytes("") : null;
            String result;
            synchronized (SyncState.lock) {
                int keyA = keyParts[0];
                int keyLen = keyParts[1];
                int keyC = keyParts[2];
                int keyD = keyParts[3];
                char[] source = charTable;
                char[] buffer = new char[keyLen];
                // The working buffer is a copy of the slice, so charTable itself is never changed.
                System.arraycopy(source, keyA, buffer, 0, keyLen);
                if (keyBytes != null) {
                    char[] temp = new char[keyLen];
                    SyncState.counter = 0;
                    char prev = '\0';
                    // Each output character is twice the stored character, plus the key bit, minus
                    // the previous output. For example, a stored 50 with bit 1 after a previous 40
                    // gives 61.
                    while (SyncState.counter < keyLen) {
                        if (keyBytes[SyncState.counter] == 1) {
                            temp[SyncState.counter] = (char) ((buffer[SyncState.counter] << 1) + 1 - prev);
                        } else {
                            temp[SyncState.counter] = (char) ((buffer[SyncState.counter] << 1) - prev);
                        }
                        prev = temp[SyncState.counter];
                        SyncState.counter++;
                    }
                    buffer = temp;
                }
                // Rotates the buffer left by keyD. For example, with length 5 and keyD 2, "abcde"
                // becomes "cdeab".
                if (keyD > 0) {
                    char[] temp = new char[keyLen];
                    System.arraycopy(buffer, 0, temp, 0, keyLen);
                    int tailLength = keyLen - keyD;
                    System.arraycopy(temp, 0, buffer, tailLength, keyD);
                    System.arraycopy(temp, keyD, buffer, 0, tailLength);
                }
                if (shouldReverse) {
                    char[] temp = new char[keyLen];
                    SyncState.counter = 0;
                    while (SyncState.counter < keyLen) {
                        temp[SyncState.counter] = buffer[keyLen - SyncState.counter - 1];
                        SyncState.counter++;
                    }
                    buffer = temp;
                }
                // The shift is applied only when it is positive; a zero or negative third key part
                // leaves the characters unchanged.
                if (keyC > 0) {
                    SyncState.counter = 0;
                    while (SyncState.counter < keyLen) {
                        buffer[SyncState.counter] = (char) (buffer[SyncState.counter] - keyParts[2]);
                        SyncState.counter++;
                    }
                }
                result = new String(buffer);
            }
            return result;
        } catch (Throwable e) {
            // rethrow lets any Throwable, including the checked UnsupportedEncodingException from
            // getBytes, escape without wrapping.
            throw rethrow(e);
        }
    }

    // Decodes an obfuscated string from the byte or short table, walking it backwards
    private static String decodeStringFromTables(int keyA, short keyB, int keyC, byte keyD, int baseOffset) {
        String result;
        // The lock guards CharState, whose static fields hold the cursor and the running character
        // during the walk.
        synchronized (CharState.lock) {
            StringBuilder builder = new StringBuilder();
            int base = tableBase;
            int segmentCount = keyC + base;
            int zero = 0;
            int fromTable;
            // A count of exactly -1 means the real length is stored in the table at tableShift +
            // keyA, adjusted by tableBase.
            if (segmentCount == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                // byteTable is set non-null in initTables, so the byte branch is the one taken.
                byte[] byteTab = byteTable;
                if (byteTab != null) {
                    segmentCount = (byte) (byteTab[tableShift + keyA] + base);
                } else {
                    segmentCount = (short) (shortTable[tableShift + keyA] + base);
                }
            }
            if (segmentCount > 0) {
                // The cursor starts at the end of the segment and moves downward, so the table is
                // read in reverse.
                CharState.offset = keyA + segmentCount - 2 + tableShift + (fromTable != 0 ? 1 : zero);
                CharState.marker = keyD;
                CharState.separator = (char) (baseOffset + charOffset);
                builder.append(CharState.separator);
                CharState.quote = CharState.separator;
                CharState.length = 1;
                while (CharState.length < segmentCount) {
                    byte[] byteTab = byteTable;
                    if (byteTab != null) {
                        byte b = byteTab[CharState.offset--];
                        // Each new character is the previous one plus (entry + keyB) XOR keyD. For
                        // example, a previous 97 with entry + keyB = 3 and keyD 0 gives 100.
                        CharState.separator = (char) (CharState.quote + ((byte) (b + keyB) ^ CharState.marker));
                    } else {
                        short s = shortTable[CharState.offset--];
                        CharState.separator = (char) (CharState.quote + ((short) (s + keyB) ^ CharState.marker));
                    }
                    builder.append(CharState.separator);
                    CharState.quote = CharState.separator;
                    CharState.length++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Sets the tables and offsets both decoders read. It is called from the static initializer
     * before any decode.
     */
    static void initTables() {
        charTable = new char[]{};
        tableShift = -397239928;
        tableBase = 19;
        charOffset = -1069958452;
        byteTable = new byte[]{};
    }

    /**
     * Generic sneaky throw: T is inferred as RuntimeException at the call site, so checked
     * exceptions pass unwrapped. The return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Result of the layout probe. primary means the client was found directly in a field of the
     * WebView, and secondary means it was found inside the object held by that field. Both flags
     * can be false, and only the probe sets them.
     */
    static final class ProbeState {
        private boolean primaryDone = false;
        private boolean secondaryDone = false;

        private ProbeState() {}

        /**
         * The byte argument is ignored; this constructor only gives outside code a non-private
         * constructor.
         */
        ProbeState(byte b) {
            this();
        }

        private boolean isPrimaryDone() {
            return primaryDone;
        }

        final void markPrimaryDone() {
            primaryDone = true;
        }

        final boolean isSecondaryDone() {
            return secondaryDone;
        }

        final void markSecondaryDone() {
            secondaryDone = true;
        }

        /**
         * True when either layout was seen. findHook returns null without searching when this is
         * false.
         */
        final boolean isAnyDone() {
            return isPrimaryDone() || isSecondaryDone();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
