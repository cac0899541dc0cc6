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
        synchronized (PairSubstitutionState.lock) {
            char[] cArr = alphabet;
            char c = gridSize;
            char[] cArr2 = new char[length];
            if (length % 2 != 0) {
                length--;
                cArr2[length] = (char) (charArray[length] - shift);
            }
            if (length > 1) {
                PairSubstitutionState.sequenceC = 0;
                while (PairSubstitutionState.sequenceC < length) {
                    PairSubstitutionState.charB = charArray[PairSubstitutionState.sequenceC];
                    PairSubstitutionState.charA = charArray[PairSubstitutionState.sequenceC + 1];
                    if (PairSubstitutionState.charB == PairSubstitutionState.charA) {
                        cArr2[PairSubstitutionState.sequenceC] = (char) (PairSubstitutionState.charB - shift);
                        cArr2[PairSubstitutionState.sequenceC + 1] = (char) (PairSubstitutionState.charA - shift);
                    } else {
                        PairSubstitutionState.sequenceE = PairSubstitutionState.charB / c;
                        PairSubstitutionState.sequenceB = PairSubstitutionState.charB % c;
                        PairSubstitutionState.sequenceD = PairSubstitutionState.charA / c;
                        PairSubstitutionState.sequenceA = PairSubstitutionState.charA % c;
                        if (PairSubstitutionState.sequenceB == PairSubstitutionState.sequenceA) {
                            PairSubstitutionState.sequenceE = (PairSubstitutionState.sequenceE + c - 1) % c;
                            PairSubstitutionState.sequenceD = (PairSubstitutionState.sequenceD + c - 1) % c;
                            int i3 = PairSubstitutionState.sequenceE * c + PairSubstitutionState.sequenceB;
                            int i4 = PairSubstitutionState.sequenceD * c + PairSubstitutionState.sequenceA;
                            cArr2[PairSubstitutionState.sequenceC] = cArr[i3];
                            cArr2[PairSubstitutionState.sequenceC + 1] = cArr[i4];
                        } else if (PairSubstitutionState.sequenceE == PairSubstitutionState.sequenceD) {
                            PairSubstitutionState.sequenceB = (PairSubstitutionState.sequenceB + c - 1) % c;
                            PairSubstitutionState.sequenceA = (PairSubstitutionState.sequenceA + c - 1) % c;
                            int i3 = PairSubstitutionState.sequenceE * c + PairSubstitutionState.sequenceB;
                            int i4 = PairSubstitutionState.sequenceD * c + PairSubstitutionState.sequenceA;
                            cArr2[PairSubstitutionState.sequenceC] = cArr[i3];
                            cArr2[PairSubstitutionState.sequenceC + 1] = cArr[i4];
                        } else {
                            int i3 = PairSubstitutionState.sequenceE * c + PairSubstitutionState.sequenceA;
                            int i4 = PairSubstitutionState.sequenceD * c + PairSubstitutionState.sequenceB;
                            cArr2[PairSubstitutionState.sequenceC] = cArr[i3];
                            cArr2[PairSubstitutionState.sequenceC + 1] = cArr[i4];
                        }
                    }
                    PairSubstitutionState.sequenceC += 2;
                }
            }
            result = new String(cArr2);
        }
        return result;
    }
}
