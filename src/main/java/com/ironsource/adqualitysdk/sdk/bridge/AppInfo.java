/*
 * Reads three string credentials, appId, appKey and appSecret, from a JSON object, using decode to
 * produce each member name at runtime. A null object leaves all three fields null. A missing
 * member gives the empty string that optString returns. decode is a small stream cipher over
 * four-char key and seed arrays. It runs under StreamCipherState.lock because its loop counter and
 * current value live in that shared class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class AppInfo {
    /**
     * charMask, intMask and longMask are XORed into every output char of decode; only charMask is
     * given an explicit initial value here.
     */
    private static char charMask = '\ufbcf';
    private static int intMask;
    private static long longMask;
    private String appId;
    private String appKey;
    private String appSecret;

    public AppInfo(final JSONObject json) {
        if (json != null) {
            appId = json.optString(decode("",
                    (char) TextUtils.indexOf("", "", 0), "",
                    -1 - TextUtils.lastIndexOf("", '0'), "\0\0\0\0").intern());
            char keyChar = (char) Color.green(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // keyStep is the sign of the scroll friction (1, 0 or -1) added to a fixed offset;
            // positive friction gives 1 - 1472113055 = -1472113054, which is truncated to a char
            // when it is added at the seed step.
            appKey = json.optString(decode("", keyChar, "",
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1472113055, "\0\0\0\0").intern());
            appSecret = json.optString(decode("",
                    (char) KeyEvent.normalizeMetaState(0), "",
                    ViewConfiguration.getLongPressTimeout() >> 16, "\0\0\0\0").intern());
        }
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getAppSecret() {
        return appSecret;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String referrer, char keyStart, String payloadBlob, int keyStep, String paramCode) {
        char[] paramCharset = (paramCode != null) ? paramCode.toCharArray() : null;
        char[] payloadCharset = (payloadBlob != null) ? payloadBlob.toCharArray() : null;
        char[] referrerCharset = (referrer != null) ? referrer.toCharArray() : null;
        synchronized (StreamCipherState.lock) {
            // keyStart alters the first key char and keyStep the third seed char before any output
            // is produced, so both parameters change every later char.
            char[] scKey = payloadCharset.clone();
            char[] scSeed = paramCharset.clone();
            scKey[0] = (char) (keyStart ^ scKey[0]);
            scSeed[2] += (char) keyStep;
            int payloadLength = referrerCharset.length;
            char[] payloadText = new char[payloadLength];
            StreamCipherState.index = 0;
            while (StreamCipherState.index < payloadLength) {
                int seedIndex = (StreamCipherState.index + 2) % 4;
                int targetIndex = (StreamCipherState.index + 3) % 4;
                // Each step is multiply-with-carry: key[i % 4] * 32718 + seed[(i + 2) % 4], taken
                // modulo 65535, becomes the new key char at (i + 3) % 4, and the quotient becomes
                // the carry stored in the seed at that index; at i = 0 it reads seed[2] and writes
                // index 3.
                StreamCipherState.value = (char) ((scKey[StreamCipherState.index % 4] * 32718 + scSeed[seedIndex]) % 65535);
                scSeed[targetIndex] = (char) ((scKey[targetIndex] * 32718 + scSeed[seedIndex]) / 65535);
                scKey[targetIndex] = StreamCipherState.value;
                // The output char is the fresh key char XORed with the input char and all three
                // masks, so the output has exactly as many chars as referrer.
                payloadText[StreamCipherState.index] = (char) (int) (scKey[targetIndex]
                        ^ referrerCharset[StreamCipherState.index] ^ longMask ^ intMask ^ charMask);
                StreamCipherState.index++;
            }
            return new String(payloadText);
        }
    }

}
