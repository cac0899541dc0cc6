package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventPayload {
    private static int flowIndex = 1;
    private static char gridSize = '\u0003';
    private static int flowCounter;
    private static char[] alphabet = {};
    private JSONObject data;
    private String id;

    EventPayload(JSONObject jSONObject) {
        this(jSONObject, UUID.randomUUID().toString());
    }

    EventPayload(JSONObject jSONObject, String str) {
        this.data = jSONObject;
        this.id = str;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(decode("", 8 - Color.argb(0, 0, 0, 0),
                (byte) (68 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern(), this.data);
        jSONObject.put(decode("", TextUtils.indexOf("", '0', 0, 0) + 5,
                (byte) (40 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).intern(), this.id);
        int i1 = flowIndex + 9;
        flowCounter = i1 % 128;
        if (i1 % 2 != 0) {
            // Deliberately throws NullPointerException on this path.
            int length = ((Object[]) null).length;
        }
        return jSONObject;
    }

    public final JSONObject getData() {
        int i1 = flowIndex + 3;
        int i2 = flowCounter = i1 % 128;
        int i3 = i1 % 2;
        JSONObject jSONObject = this.data;
        int i4 = i2 + 115;
        flowIndex = i4 % 128;
        if (i4 % 2 == 0) {
            // Deliberately throws NullPointerException on this path.
            int length = ((Object[]) null).length;
        }
        return jSONObject;
    }

    public final String getId() {
        int i1 = flowCounter + 7;
        flowIndex = i1 % 128;
        String str = this.id;
        if (i1 % 2 == 0) {
            // Deliberately throws NullPointerException on this path.
            int length = ((Object[]) null).length;
        }
        return str;
    }

    // Decodes an obfuscated string constant by a digraph substitution over a square grid.
    private static String decode(String encoded, int length, byte shift) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (SharedState3.lock) {
            char[] cArr = alphabet;
            char c = gridSize;
            char[] cArr2 = new char[length];
            if (length % 2 != 0) {
                length--;
                cArr2[length] = (char) (charArray[length] - shift);
            }
            if (length > 1) {
                SharedState3.sequenceC = 0;
                while (SharedState3.sequenceC < length) {
                    SharedState3.charB = charArray[SharedState3.sequenceC];
                    SharedState3.charA = charArray[SharedState3.sequenceC + 1];
                    if (SharedState3.charB == SharedState3.charA) {
                        cArr2[SharedState3.sequenceC] = (char) (SharedState3.charB - shift);
                        cArr2[SharedState3.sequenceC + 1] = (char) (SharedState3.charA - shift);
                    } else {
                        SharedState3.sequenceE = SharedState3.charB / c;
                        SharedState3.sequenceB = SharedState3.charB % c;
                        SharedState3.sequenceD = SharedState3.charA / c;
                        SharedState3.sequenceA = SharedState3.charA % c;
                        if (SharedState3.sequenceB == SharedState3.sequenceA) {
                            SharedState3.sequenceE = (SharedState3.sequenceE + c - 1) % c;
                            SharedState3.sequenceD = (SharedState3.sequenceD + c - 1) % c;
                            int i3 = SharedState3.sequenceE * c + SharedState3.sequenceB;
                            int i4 = SharedState3.sequenceD * c + SharedState3.sequenceA;
                            cArr2[SharedState3.sequenceC] = cArr[i3];
                            cArr2[SharedState3.sequenceC + 1] = cArr[i4];
                        } else if (SharedState3.sequenceE == SharedState3.sequenceD) {
                            SharedState3.sequenceB = (SharedState3.sequenceB + c - 1) % c;
                            SharedState3.sequenceA = (SharedState3.sequenceA + c - 1) % c;
                            int i3 = SharedState3.sequenceE * c + SharedState3.sequenceB;
                            int i4 = SharedState3.sequenceD * c + SharedState3.sequenceA;
                            cArr2[SharedState3.sequenceC] = cArr[i3];
                            cArr2[SharedState3.sequenceC + 1] = cArr[i4];
                        } else {
                            int i3 = SharedState3.sequenceE * c + SharedState3.sequenceA;
                            int i4 = SharedState3.sequenceD * c + SharedState3.sequenceB;
                            cArr2[SharedState3.sequenceC] = cArr[i3];
                            cArr2[SharedState3.sequenceC + 1] = cArr[i4];
                        }
                    }
                    SharedState3.sequenceC += 2;
                }
            }
            result = new String(cArr2);
        }
        return result;
    }
}
