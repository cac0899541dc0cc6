package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Builds a session id when constructed: a literal prefix from decodeLiteral followed by a random
 * UUID with a decoded literal removed. It then passes the raw config to initialize.
 * getSessionValue reads a key, also from decodeLiteral, out of rawJson and returns the generated
 * id when that key is absent. The counters sCounter and sSeedTemp pick between two ways of
 * building that key.
 */
public final class SessionIdProvider extends AbstractProvider {
    private static char[] sCharTable = {};
    private static int sCounter = 1;
    private static long sKeyMask = 390600752706414804L;
    private static int sSeedTemp;
    private final String sessionId;

    /**
     * Builds each char by XORing a table char with counter times sKeyMask and with c, then keeping
     * the low 16 bits. SharedLock.counter is a shared static index, so the loop runs under
     * SharedLock.monitor.
     */
    private static String decodeLiteral(int i, char c, int i2) {
        String str;
        synchronized (SharedLock.monitor) {
            int i3 = i2;
            char[] cArr = new char[i3];
            SharedLock.counter = 0;
            while (SharedLock.counter < i3) {
                cArr[SharedLock.counter] = (char) (int) ((sCharTable[SharedLock.counter + i] ^ (SharedLock.counter * sKeyMask)) ^ c);
                SharedLock.counter++;
            }
            str = new String(cArr);
        }
        return str;
    }

    public SessionIdProvider(RawConfig rawConfig) {
        super();
        StringBuilder stringBuilder2 = new StringBuilder();
        // Color.argb(0,0,0,0) is 0, so the prefix literal has length 1.
        stringBuilder2.append(decodeLiteral(ExpandableListView.getPackedPositionChild(0) + 1, (char) (386 - TextUtils.indexOf("", '0')), 1 - Color.argb(0, 0, 0, 0)).intern());
        stringBuilder2.append(UUID.randomUUID().toString().replace(decodeLiteral(1 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) Color.blue(0), 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), ""));
        this.sessionId = stringBuilder2.toString();
        initialize(rawConfig);
    }

    public final String getSessionValue() {
        JSONObject jSONObject;
        String str;
        int i = sSeedTemp + 81;
        sCounter = i % 128;
        if (i % 2 != 0) {
            jSONObject = rawJson();
            int offset = 2 - TextUtils.getOffsetBefore("", 0);
            char key = (char) (TextUtils.getTrimmedLength("") + 60344);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // getElapsedCpuTime is reduced to its sign. A positive time gives length 1 + 2 = 3
            // here and 5 - 1 = 4 in the other branch.
            str = decodeLiteral(offset, key, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2);
        } else {
            jSONObject = rawJson();
            int offset = 3 >>> TextUtils.getOffsetBefore("", 0);
            char key = (char) (TextUtils.getTrimmedLength("") + 60344);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            str = decodeLiteral(offset, key, 5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        }
        // Falls back to the generated id when the config has no value.
        String value = jSONObject.optString(str.intern(), this.sessionId);
        int i2 = sSeedTemp + 65;
        sCounter = i2 % 128;
        int i3 = i2 % 2;
        return value;
    }
}
