/*
 * Exposes host, session and app data to bridge callers. Most handlers simply forward to a
 * BridgeContext, its host object, or a singleton manager such as ConsentManager or LogSettings.
 * Handlers that take arguments read them by position from a List<Object> using the getArg and
 * getListArg helpers inherited from BaseHandler. The only logic beyond forwarding is postCallback,
 * which defers rule resolution to a later callback, and the private decodeString helper.
 * getMaxVolumeTag uses decodeString to build a string from the charTable and keyOffset fields.
 * decodeString keeps its loop counters in the CounterState fields, which ErrorLogHandler also
 * uses, so every decode holds CounterState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class AppInfoHandlers extends BaseHandler {
    private static int stateIndex = 1;
    private static boolean useStringSource = true;
    private static int stateCounter;
    private static boolean useByteSource = true;
    /**
     * decodeString subtracts this key from each table entry to produce an output char.
     */
    private static int keyOffset = 202;
    /**
     * Lookup table for decodeString, with five entries; every computed index must fall in 0..4 or
     * the lookup throws ArrayIndexOutOfBoundsException.
     */
    private static char[] charTable = {256, 248, 258, 251, 259};

    /**
     * Passes argument 0 as a String and argument 1 as a JSONObject to context.sendMessage; nothing
     * from that call is passed back to the bridge caller.
     */
    public static Object dispatchMessage(BridgeContext context, List<Object> args) {
        stateIndex = (stateCounter + 83) % 128;
        int parity = (stateCounter + 83) % 2;
        context.sendMessage(
                getArg(args, 0, String.class),
                getArg(args, 1, JSONObject.class)
        );
        if (!((stateIndex = (stateCounter + 87) % 128) % 2 == 0)) return null;
        try {
            int length = ((Object[]) null).length;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Looks up a Rule by the name in argument 0 and posts a callback to the context only if a rule
     * is found, so an unknown name posts nothing. The rule does not run here; it is resolved each
     * time the posted callback is invoked. The method returns null either way.
     */
    public final Object postCallback(final BridgeContext context, List<Object> args, final CallScope scope) {
        stateCounter = (stateIndex + 25) % 128;
        int parity = (stateIndex + 25) % 2;
        final Rule rule = context.getRule(getArg(args, 0, String.class));
        if (rule != null) {
            context.post(new JsonCallback2() {
                @Override
                public final JSONObject call(String message, JSONObject payload) {
                    // Packs the callback's message and payload into a two-element list and
                    // resolves the rule against the scope and context captured when postCallback
                    // ran. The result is cast to JSONObject, so a rule that yields another type
                    // fails with ClassCastException at callback time, not at post time.
                    List<Object> list = Arrays.asList(message, payload);
                    return (JSONObject) rule.resolve(scope, context, list).getResult();
                }
            });
            stateCounter = (stateIndex + 67) % 128;
            parity = (stateIndex + 67) % 2;
        }
        return null;
    }

    /**
     * Returns the context's ad-unit manager, typed only as Object.
     */
    public static Object getSessionInfo(BridgeContext context) {
        stateIndex = (stateCounter + 31) % 128;
        boolean even = (stateCounter + 31) % 2 == 0;
        Object adUnitManager = context.getAdUnitManager();
        if (!even) return adUnitManager;
        try {
            ((AppInfoHandlers) null).hashCode();
            return adUnitManager;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static Object getContext(BridgeContext context) {
        stateCounter = (stateIndex + 57) % 128;
        int parity = (stateIndex + 57) % 2;
        // Returns the application Context held by the bridge context.
        Context appContext = context.getAppContext();
        stateCounter = (stateIndex + 99) % 128;
        if (!((stateIndex + 99) % 2 != 0)) {
            return appContext;
        }
        try {
            int i = 64 / 0;
            return appContext;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static long getTimestamp(BridgeContext context) {
        stateCounter = (stateIndex + 37) % 128;
        int parity = (stateIndex + 37) % 2;
        // Takes the time from the host's getTimeMillis rather than the system clock directly.
        long timeMillis = context.getHost().getTimeMillis();
        stateIndex = (stateCounter + 47) % 128;
        if (!((stateCounter + 47) % 2 == 0)) return timeMillis;
        try {
            int i = 65 / 0;
            return timeMillis;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static JSONObject getConfig(BridgeContext context) {
        stateCounter = (stateIndex + 111) % 128;
        int parity = (stateIndex + 111) % 2;
        // Returns the host's session JSON.
        JSONObject sessionJson = context.getHost().getSessionJson();
        stateCounter = (stateIndex + 107) % 128;
        if ((stateIndex + 107) % 2 == 0) return sessionJson;
        try {
            int i = 86 / 0;
            return sessionJson;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static Activity getActivity(BridgeContext context) {
        stateIndex = (stateCounter + 99) % 128;
        boolean even = (stateCounter + 99) % 2 == 0;
        // Returns whatever the host reports as its top Activity.
        Activity topActivity = context.getHost().getTopActivity();
        if (!even) return topActivity;
        try {
            int i = 45 / 0;
            return topActivity;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static JsBridge createResult() {
        // Builds a fresh JsBridge on every call; nothing is cached between calls.
        JsBridge jsBridge = new JsBridge();
        stateCounter = (stateIndex + 15) % 128;
        boolean odd = (stateIndex + 15) % 2 != 0;
        if (!odd) return jsBridge;
        try {
            ((AppInfoHandlers) null).hashCode();
            return jsBridge;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static String getAppKey(BridgeContext context) {
        stateIndex = (stateCounter + 33) % 128;
        boolean even = (stateCounter + 33) % 2 == 0;
        // Returns the title of the context's ad-unit manager.
        String title = context.getAdUnitManager().getTitle();
        if (even) {
            try {
                ((AppInfoHandlers) null).hashCode();
                return title;
            } catch (Throwable th) {
                throw th;
            }
        }
        return title;
    }

    public static String getSdkVersion(BridgeContext context) {
        stateIndex = (stateCounter + 61) % 128;
        int parity = (stateCounter + 61) % 2;
        // Returns the display name of the context's ad-unit manager.
        String displayName = context.getAdUnitManager().getDisplayName();
        stateIndex = (stateCounter + 45) % 128;
        if (!((stateCounter + 45) % 2 == 0)) return displayName;
        try {
            int length = ((Object[]) null).length;
            return displayName;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static String getMaxVolumeTag() {
        stateIndex = (stateCounter + 103) % 128;
        int parity = (stateCounter + 103) % 2;
        // The sign of AudioTrack.getMaxVolume() picks the decode offset: a positive maximum gives
        // 127, zero gives 126, and a negative value gives 125. The decoded string is interned, so
        // equal results share a single String instance.
        float maxVolume = AudioTrack.getMaxVolume();
        String tag = decodeString(null, null, (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 126, "\u0085\u0084\u0082\u0083\u0082\u0081").intern();
        stateIndex = (stateCounter + 19) % 128;
        if (!((stateCounter + 19) % 2 == 0)) return tag;
        try {
            int length = ((Object[]) null).length;
            return tag;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static JSONObject getDefaults() {
        stateIndex = (stateCounter + 65) % 128;
        int parity = (stateCounter + 65) % 2;
        // Reads the defaults from the ConsentManager singleton.
        JSONObject defaults = ConsentManager.getInstance().getDefaults();
        stateIndex = (stateCounter + 9) % 128;
        if (!((stateCounter + 9) % 2 == 0)) return defaults;
        try {
            ((AppInfoHandlers) null).hashCode();
            return defaults;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Sends the message in argument 0 and the list in argument 1 to the ReportData held by
     * LogSettings. If no ReportData is set, nothing is reported, and the method returns null in
     * both cases.
     */
    public final Object reportMessage(List<Object> list) {
        stateCounter = (stateIndex + 29) % 128;
        if ((stateIndex + 29) % 2 == 0) {
            String message = getArg(list, 0, String.class);
            List<Object> listArg = getListArg(list, 1);
            ReportData reportData = LogSettings.getInstance().getReportData();
            if (reportData != null) {
                reportData.report(message, listArg);
            }
        } else {
            String message = getArg(list, 0, String.class);
            List<Object> listArg = getListArg(list, 1);
            ReportData reportData = LogSettings.getInstance().getReportData();
            if (reportData != null) {
                reportData.report(message, listArg);
            }
        }
        stateCounter = (stateIndex + 43) % 128;
        int parity = (stateIndex + 43) % 2;
        return null;
    }

    // Decodes an obfuscated string by reverse lookup in the character table.
    private static String decodeString(int[] intSource, String charSource, int offset, String byteSource) {
        byte[] bytes;
        try {
            // ISO-8859-1 maps each char from 0 to 255 to a single byte. Java bytes are signed, so
            // chars above 0x7F become negative values, and the offset must shift them back into
            // charTable's range.
            bytes = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException e) {
            // getBytes declares a checked exception, and rethrowUnchecked rethrows it unchanged.
            // Writing the call as a throw statement lets the compiler treat the branch as ending,
            // so bytes is definitely assigned afterwards.
            throw rethrowUnchecked(e);
        }
        // The flags below choose which source is used, and only that source must be non-null;
        // getMaxVolumeTag passes null for the two it does not use.
        char[] chars = charSource != null ? charSource.toCharArray() : null;
        // The loop index and length are kept in the static CounterState fields rather than in
        // locals. The decode therefore holds CounterState.lock so that concurrent callers do not
        // overwrite each other's counters.
        synchronized (CounterState.lock) {
            char[] table = charTable;
            int key = keyOffset;
            char[] out;
            int tableIndex;
            int pos;
            // useByteSource is only set at its declaration, so this class always takes the byte
            // path.
            if (useByteSource) {
                out = new char[bytes.length];
                CounterState.length = bytes.length;
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    // Reads the source back to front: output position i takes source element
                    // length-1-i. This path adds the offset to each element, whereas the char and
                    // int paths below subtract it.
                    tableIndex = offset + bytes[(CounterState.length - 1) - CounterState.index];
                    pos = CounterState.index;
                    // Each output char is the looked-up table entry minus keyOffset.
                    out[pos] = (char) (table[tableIndex] - key);
                    CounterState.index = pos + 1;
                }
                return new String(out);
            } else if (useStringSource) {
                out = new char[chars.length];
                CounterState.length = chars.length;
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    tableIndex = chars[(CounterState.length - 1) - CounterState.index] - offset;
                    pos = CounterState.index;
                    out[pos] = (char) (table[tableIndex] - key);
                    CounterState.index = pos + 1;
                }
                return new String(out);
            } else {
                out = new char[intSource.length];
                CounterState.length = intSource.length;
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    tableIndex = intSource[(CounterState.length - 1) - CounterState.index] - offset;
                    pos = CounterState.index;
                    out[pos] = (char) (table[tableIndex] - key);
                    CounterState.index = pos + 1;
                }
                return new String(out);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
