/*
 * Logs an error reported through the bridge to the context's host, along with an optional JSON
 * object and a flag whose position in the argument list varies. Each error gets a key built from
 * the context tag, a short separator from the private decodeString helper, and the hex hash code
 * of the message. decodeString works like its counterpart in AppInfoHandlers: it reads its source
 * in reverse, looks each element up in charTable, subtracts keyOffset, and holds CounterState.lock
 * while it uses the shared counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

public final class ErrorLogHandler extends BaseHandler {
    private static int stateIndex = 1;
    private static int keyOffset = 169;
    private static boolean useStringSource = true;
    private static int stateCounter;
    private static boolean useCharSource = true;
    private static char[] charTable = {227};

    /**
     * Argument 0 is the message and must be non-null, because its hashCode goes into the key;
     * argument 1 is the Throwable. After those two, the accepted tails are nothing, a JSONObject,
     * a JSONObject followed by a Boolean, or a Boolean alone; any other shape leaves the extra
     * data null and the flag false.
     */
    public static Object logError(BridgeContext context, List<Object> list) throws UnsupportedEncodingException {
        String message = getArg(list, 0, String.class);
        StringBuilder builder = new StringBuilder().append(context.getTag());
        // PointF.length(0, 0) is 0, so the sign term is 0 and the offset passed to decodeString is
        // 127.
        float length = PointF.length(0.0f, 0.0f);
        // Equal messages under the same tag always produce the same key. For example, a message
        // whose hashCode is 255 ends the key in "ff", and a negative hash appears as eight hex
        // digits.
        String errorKey = builder.append(decodeString(null, null, 127 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), "\u0081").intern())
                .append(Integer.toHexString(message.hashCode())).toString();
        Throwable th = getArg(list, 1, Throwable.class);
        boolean flag = false;
        boolean hasExtra = list.size() > 2;
        JSONObject extra = null;
        // With only the message and the Throwable, the error is logged at once with no extra data
        // and the flag false.
        if (!hasExtra) {
            context.getHost().logError(context.getTag(), message, errorKey, th, null, false);
            return null;
        }
        stateCounter = (stateIndex + 111) % 128;
        int parity = (stateIndex + 111) % 2;
        if (hasArg(list, 2, JSONObject.class)) {
            extra = getArg(list, 2, JSONObject.class);
            // A Boolean at index 3 is read only when a JSONObject sits at index 2.
            if (list.size() > 3) {
                stateCounter = (stateIndex + 23) % 128;
                parity = (stateIndex + 23) % 2;
                if (hasArg(list, 3, Boolean.class)) {
                    flag = getArg(list, 3, Boolean.class).booleanValue();
                    stateCounter = (stateIndex + 77) % 128;
                    parity = (stateIndex + 77) % 2;
                }
            }
        } else if (hasArg(list, 2, Boolean.class)) {
            flag = getArg(list, 2, Boolean.class).booleanValue();
        }
        context.getHost().logError(context.getTag(), message, errorKey, th, extra, flag);
        return null;
    }

    // Decodes an obfuscated string by reverse lookup in the character table.
    private static String decodeString(int[] intSource, String charSource, int offset, String byteSource) throws UnsupportedEncodingException {
        byte[] bytes = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
        char[] chars = charSource != null ? charSource.toCharArray() : null;
        synchronized (CounterState.lock) {
            char[] table = charTable;
            int key = keyOffset;
            char[] out;
            int tableIndex;
            int pos;
            // useStringSource is only set at its declaration, so decoding always takes the byte
            // path, and the byte source must be non-null.
            if (useStringSource) {
                out = new char[bytes.length];
                CounterState.length = bytes.length;
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    tableIndex = offset + bytes[(CounterState.length - 1) - CounterState.index];
                    pos = CounterState.index;
                    // charTable has a single entry, so every computed index must be 0 or the
                    // lookup throws.
                    out[pos] = (char) (table[tableIndex] - key);
                    CounterState.index = pos + 1;
                }
                return new String(out);
            } else if (useCharSource) {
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
}
