package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class RemoteConfig extends AbstractProvider {

    private static int rotationIndex;
    private static int rotationStep = 1;

    private static int[] keyTable = {};
    private static char[] charTable = {};

    private final int defaultTimeout = (int) TimeUnit.SECONDS.toMillis(120L);

    public RemoteConfig(RawConfig config) {
        int[] encoded = {-1245152728, -583120607, -43865022, 2042355006};
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decryptLookup(encoded, 8 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern();
        int[] encodedEmpty = {};
        long threadTime = SystemClock.currentThreadTimeMillis();
        decryptLookup(encodedEmpty, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 8).intern();
        setRawConfig(config);
    }

    @Override
    public final int getRetryCount() {
        int step = rotationStep + 43;
        rotationIndex = step % 128;
        JSONObject config;
        String key;
        if ((step % 2 != 0 ? 39 : 1) != 39) {
            config = getConfigData();
            key = decryptLookup(new int[]{}, View.combineMeasuredStates(0, 0) + 3);
        } else {
            config = getConfigData();
            key = decryptLookup(new int[]{}, 4 - View.combineMeasuredStates(1, 0));
        }
        int value = config.optInt(key.intern(), defaultTimeout);
        int next = rotationStep + 103;
        rotationIndex = next % 128;
        if ((next % 2 != 0 ? 9 : 88) != 88) {
            try {
                int length = ((Object[]) null).length;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    @Override
    public final int getTimeout() {
        int step = rotationIndex + 47;
        rotationStep = step % 128;
        JSONObject config;
        String key;
        int defaultValue;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            config = getConfigData();
            key = decryptLookup(new int[]{}, 3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
            defaultValue = 40;
        } else {
            config = getConfigData();
            key = decryptLookup(new int[]{}, 3 << ViewConfiguration.getMinimumFlingVelocity() / 47).intern();
            defaultValue = 79;
        }
        return config.optInt(key, defaultValue);
    }

    @Override
    public final int getBatchSize() {
        int step = rotationStep + 37;
        rotationIndex = step % 128;
        JSONObject config;
        String key;
        int defaultValue;
        if ((step % 2 != 0 ? 99 : 87) != 99) {
            config = getConfigData();
            key = decryptString(new int[]{}, "\u0001\u0001\u0001", false).intern();
            defaultValue = 9850;
        } else {
            config = getConfigData();
            key = decryptString(new int[]{}, "\u0001\u0001\u0001", true).intern();
            defaultValue = 25498;
        }
        int value = config.optInt(key, defaultValue);
        int next = rotationIndex + 55;
        rotationStep = next % 128;
        int nextParity = next % 2;
        return value;
    }

    @Override
    public final List<String> getHosts() {
        List<String> hosts = getDefaults().getDefaultHosts();
        hosts.addAll(JsonUtils.getStringList(getConfigData(),
                decryptLookup(new int[]{}, TextUtils.indexOf("", "", 0) + 3).intern(),
                new ArrayList<String>()));
        int step = rotationIndex + 45;
        rotationStep = step % 128;
        if ((step % 2 == 0 ? 74 : 2) != 2) {
            try {
                int failure = 39 / 0;
                return hosts;
            } catch (Throwable e) {
                throw e;
            }
        }
        return hosts;
    }

    @Override
    public final List<String> getExcludes() {
        List<String> excludes = getDefaults().getDefaultExcludes();
        excludes.addAll(JsonUtils.getStringList(getConfigData(),
                decryptString(new int[]{}, "", false).intern(),
                new ArrayList<String>()));
        int step = rotationStep + 93;
        rotationIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            return excludes;
        }
        try {
            int failure = 39 / 0;
            return excludes;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getUrl() {
        int step = rotationStep + 81;
        rotationIndex = step % 128;
        int parity = step % 2;
        JSONObject settings = getConfigData()
                .optJSONObject(decryptLookup(new int[]{}, 3 - KeyEvent.normalizeMetaState(0)).intern());
        if ((settings != null ? 29 : 58) != 29) {
            String fallback = decryptLookup(new int[]{},
                    ExpandableListView.getPackedPositionGroup(0L) + 7).intern();
            int next = rotationIndex + 33;
            rotationStep = next % 128;
            int nextParity = next % 2;
            return fallback;
        }
        String url = settings.optString(decryptLookup(new int[]{}, View.MeasureSpec.makeMeasureSpec(0, 0) + 1)
                .intern(),
                decryptLookup(new int[]{}, View.MeasureSpec.getSize(0) + 7).intern());
        int next = rotationIndex + 67;
        rotationStep = next % 128;
        int nextParity = next % 2;
        return url;
    }

    @Override
    public final String getEndpoint() {
        JSONObject settings = getConfigData().optJSONObject(decryptLookup(new int[]{}, Color.blue(0) + 3).intern());
        if ((settings != null ? 0 : 1) != 0) {
            int[] encoded = {};
            long threadTime = SystemClock.currentThreadTimeMillis();
            String fallback = decryptLookup(encoded, 10 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1))
                    .intern();
            int step = rotationStep + 13;
            rotationIndex = step % 128;
            if ((step % 2 != 0 ? 45 : 38) != 38) {
                try {
                    ((RemoteConfig) null).baseHashCode();
                    return fallback;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return fallback;
        }
        int step = rotationStep + 3;
        rotationIndex = step % 128;
        int parity = step % 2;
        int[] encoded = {1222312311, 2065102816};
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        return settings.optString(decryptLookup(encoded, (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1)
                .intern(),
                decryptLookup(new int[]{},
                TextUtils.lastIndexOf("", '0', 0) + 10).intern());
    }

    @Override
    public final long getCacheDuration() {
        int step = rotationIndex + 87;
        rotationStep = step % 128;
        JSONObject config;
        String key;
        long defaultValue;
        if ((step % 2 == 0 ? 38 : 69) != 69) {
            config = getConfigData();
            key = decryptLookup(new int[]{}, 2 - TextUtils.getOffsetBefore("", 1)).intern();
            defaultValue = 1L;
        } else {
            config = getConfigData();
            key = decryptLookup(new int[]{}, TextUtils.getOffsetBefore("", 0) + 3).intern();
            defaultValue = 0L;
        }
        return config.optLong(key, defaultValue);
    }

    @Override
    public final long getTimestamp() {
        int step = rotationStep + 111;
        rotationIndex = step % 128;
        int parity = step % 2;
        long value = getConfigData()
                .optLong(decryptLookup(new int[]{}, 2 - (android.os.Process.getThreadPriority(0) + 20 >> 6))
                .intern(), 0L);
        int next = rotationStep + 13;
        rotationIndex = next % 128;
        int nextParity = next % 2;
        return value;
    }

    @Override
    public final long getDelay() {
        int step = rotationIndex + 107;
        rotationStep = step % 128;
        int parity = step % 2;
        long value = getConfigData()
                .optLong(decryptLookup(new int[]{},
                2 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), 0L);
        int next = rotationIndex + 17;
        rotationStep = next % 128;
        int nextParity = next % 2;
        return value;
    }

    private static String decryptLookup(int[] data, int len) {
        String result;
        synchronized (SharedState6.lock) {
            char[] cBuffer = new char[4];
            char[] out = new char[data.length << 1];
            int[] key = keyTable.clone();
            SharedState6.pos = 0;
            while (SharedState6.pos < data.length) {
                cBuffer[0] = (char) (data[SharedState6.pos] >> 16);
                cBuffer[1] = (char) data[SharedState6.pos];
                cBuffer[2] = (char) (data[SharedState6.pos + 1] >> 16);
                cBuffer[3] = (char) data[SharedState6.pos + 1];
                SharedState6.cryptSeed = (cBuffer[0] << 16) + cBuffer[1];
                SharedState6.cryptoSeed = (cBuffer[2] << 16) + cBuffer[3];
                SharedState6.reverse32(key);
                for (int round = 0; round < 16; round++) {
                    SharedState6.cryptoSeed = SharedState6.substitute32(SharedState6.cryptSeed ^= key[round]) ^ SharedState6.cryptoSeed;
                    int swap = SharedState6.cryptSeed;
                    SharedState6.cryptSeed = SharedState6.cryptoSeed;
                    SharedState6.cryptoSeed = swap;
                }
                int swap = SharedState6.cryptSeed;
                SharedState6.cryptSeed = SharedState6.cryptoSeed;
                SharedState6.cryptoSeed = swap;
                SharedState6.cryptoSeed = swap ^ key[16];
                SharedState6.cryptSeed ^= key[17];
                int left = SharedState6.cryptSeed;
                int right = SharedState6.cryptoSeed;
                cBuffer[0] = (char) (SharedState6.cryptSeed >>> 16);
                cBuffer[1] = (char) SharedState6.cryptSeed;
                cBuffer[2] = (char) (SharedState6.cryptoSeed >>> 16);
                cBuffer[3] = (char) SharedState6.cryptoSeed;
                SharedState6.reverse32(key);
                out[SharedState6.pos << 1] = cBuffer[0];
                out[(SharedState6.pos << 1) + 1] = cBuffer[1];
                out[(SharedState6.pos << 1) + 2] = cBuffer[2];
                out[(SharedState6.pos << 1) + 3] = cBuffer[3];
                SharedState6.pos += 2;
            }
            result = new String(out, 0, len);
        }
        return result;
    }

    private static String decryptString(int[] data, String key, boolean isInserted) {
        try {
            byte[] keyBytes = key != null ? key.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (CharShiftState.lock) {
                int offset = data[0];
                int length = data[1];
                int shift = data[2];
                int rotation = data[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (keyBytes != null) {
                    char[] temp = new char[length];
                    CharShiftState.pos = 0;
                    char previous = '\0';
                    while (CharShiftState.pos < length) {
                        if (keyBytes[CharShiftState.pos] == 1) {
                            temp[CharShiftState.pos] = (char) ((chars[CharShiftState.pos] << 1) + 1 - previous);
                        } else {
                            temp[CharShiftState.pos] = (char) ((chars[CharShiftState.pos] << 1) - previous);
                        }
                        previous = temp[CharShiftState.pos];
                        CharShiftState.pos++;
                    }
                    chars = temp;
                }
                if (rotation > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(chars, 0, temp, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(temp, 0, chars, remaining, rotation);
                    System.arraycopy(temp, rotation, chars, 0, remaining);
                }
                if (isInserted) {
                    char[] temp = new char[length];
                    CharShiftState.pos = 0;
                    while (CharShiftState.pos < length) {
                        temp[CharShiftState.pos] = chars[length - CharShiftState.pos - 1];
                        CharShiftState.pos++;
                    }
                    chars = temp;
                }
                if (shift > 0) {
                    CharShiftState.pos = 0;
                    while (CharShiftState.pos < length) {
                        chars[CharShiftState.pos] = (char) (chars[CharShiftState.pos] - data[2]);
                        CharShiftState.pos++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
