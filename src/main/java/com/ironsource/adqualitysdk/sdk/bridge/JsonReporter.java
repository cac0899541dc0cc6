/*
 * Wraps an event string in a JSONObject under a decoded key and passes it to a JsonCallback under
 * a decoded report name. A JSONException is logged through AdQualityLogger and not rethrown, so
 * the callback is skipped on that path.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonReporter {

    public static void sendJson(String event, JsonCallback callback) {
        JSONObject info = new JSONObject();
        try {
            info.put(decryptString("", 4 - TextUtils.indexOf("", "", 0)).intern(), event);
            callback.report(decryptString("", TextUtils.indexOf("", "", 0, 0) + 7).intern(), info);
        } catch (JSONException e) {
            AdQualityLogger.logError2(decryptString("", 20 - TextUtils.getOffsetAfter("", 0)).intern(), decryptString("", 29 + View.MeasureSpec.getSize(0)).intern(), e);
        }
    }

    private static char keyA = '\u7b78';
    private static char keyB = '\u5d4e';
    private static char keyC = '\uead9';
    private static char keyD = '\ud9c1';

    /**
     * Decodes the input two chars at a time, running sixteen rounds per pair that undo a
     * Feistel-style mix built from the four key chars and a running sum, then keeps the first
     * length chars. The loop cursor is the shared CountLock.index, so the whole decode holds
     * CountLock.lock.
     */
    private static String decryptString(String ct, int length) {
        char[] data = ct != null ? ct.toCharArray() : null;
        synchronized (CountLock.lock) {
            char[] result = new char[data.length];
            CountLock.index = 0;

            char[] block = new char[2];
            while (CountLock.index < data.length) {
                block[0] = data[CountLock.index];
                block[1] = data[CountLock.index + 1];

                int sum = 58224;
                for (int round = 0x00; round < 0x10; round++) {
                    block[1] -= (block[0] << 4) + keyD ^ block[0] + sum ^ (block[0] >>> 5) + keyA;
                    block[0] -= (block[1] << 4) + keyB ^ block[1] + sum ^ (block[1] >>> 5) + keyC;
                    sum -= 40503;
                }

                result[CountLock.index] = block[0];
                result[CountLock.index + 1] = block[1];
                CountLock.index += 2;
            }

            // length may be shorter than the decoded buffer, which trims the trailing chars.
            return new String(result, 0x00, length);
        }
    }

}
