/*
 * Sends a JSON payload as a local broadcast. sendBroadcast writes the object's text into a string
 * extra on an Intent with the given action and hands it to the LocalBroadcaster for the context.
 * decodeString builds text from table entries under a shared lock. The static initializer fills
 * the tables and creates three empty maps before any method runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BroadcastSender {
    public static void sendBroadcast(Context context, String action, JSONObject jsonObject, Object... args) {
        // The JSON travels as its toString text, so receivers must parse it back. A null
        // jsonObject throws NullPointerException here, before any broadcast is sent.
        Intent intent = new Intent(action).putExtra(StringDecryptor.decodedText11, jsonObject.toString());
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
        int i = index + 19;
        seedA = i % 128;
        if ((i % 2 != 0 ? 71 : 8) != 71) {
            return;
        }
        try {
            ((Object) null).hashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an encoded string constant from the byte or short table.
    private static String decodeString(int i, short s, int i2, byte b, int i3) {
        int i4;
        // The CharState fields are shared static scratch state, so the whole decode holds
        // CharState.lock to keep concurrent calls from interleaving.
        synchronized (CharState.lock) {
            StringBuilder sb = new StringBuilder();
            int i5 = i2 + shift;
            // When i2 plus shift equals -1, the output length comes from the table entry at offset
            // plus i instead of from i2. i4 records that case and adds one to the start position.
            if (i5 == -1) {
                i4 = 1;
            } else {
                i4 = 0;
            }
            if (i4 != 0) {
                if (byteData != null) {
                    i5 = (byte) (byteData[offset + i] + shift);
                } else {
                    i5 = (short) (shortData[offset + i] + shift);
                }
            }
            // A length of zero or less returns an empty string. Otherwise each character after the
            // first is the previous character plus the table entry (adjusted by s) XOR marker,
            // reading the table backwards from CharState.offset.
            if (i5 > 0) {
                CharState.offset = (((i + i5) - 2) + offset) + i4;
                CharState.marker = b;
                CharState.separator = (char) (i3 + seedB);
                sb.append(CharState.separator);
                CharState.quote = CharState.separator;
                for (CharState.length = 1; CharState.length < i5; CharState.length++) {
                    if (byteData != null) {
                        CharState.separator = (char) (CharState.quote + (((byte) (byteData[CharState.offset] + s)) ^ CharState.marker));
                        CharState.offset--;
                    } else {
                        CharState.separator = (char) (CharState.quote + (((short) (shortData[CharState.offset] + s)) ^ CharState.marker));
                        CharState.offset--;
                    }
                    sb.append(CharState.separator);
                    CharState.quote = CharState.separator;
                }
            }
            return sb.toString();
        }
    }

    static void initTables() {
        // Sets the offset, shift and seed used by decodeString and installs a non-null byte table,
        // so decodeString takes its byteData branches.
        offset = 1196512456;
        shift = 95;
        seedB = 1656480241;
        byteData = new byte[]{0};
    }

    private static int seedA = 0;
    private static int seedB = 0;
    private static int index = 1;
    private static short[] shortData;
    private static Map<String, Object> valueMap;
    private static Map<String, Integer> objectCache;
    private static Map<String, Integer> indexMap;
    private static int offset;
    private static int shift;
    private static byte[] byteData;

    static {
        index = 1;
        initTables();
        valueMap = new HashMap<>();
        objectCache = new HashMap<>();
        indexMap = new HashMap<>();
        int i = seedA + 45;
        index = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
