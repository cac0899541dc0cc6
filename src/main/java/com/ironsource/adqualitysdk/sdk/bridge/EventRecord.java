package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord implements Comparable {
    private static int branchCounter = 1;
    private static int branchSeed = 0;
    private static int decodeShift = 199;
    private EventPayload payload;

    @Override
    public final int compareTo(Object obj) {
        int i11 = branchSeed + 27;
        branchCounter = i11 % 128;
        boolean z11 = i11 % 2 == 0;
        int compareTo = compareByTimestamp((EventRecord) obj);
        if (z11) {
            int i12 = 18 / 0;
        }
        return compareTo;
    }

    public EventRecord(EventPayload eventPayload) {
        this.payload = eventPayload;
    }

    public final synchronized JSONObject getJson() {
        JSONObject data;
        int i11 = branchCounter + 111;
        branchSeed = i11 % 128;
        boolean z11 = i11 % 2 != 0;
        data = this.payload.getData();
        if (z11) {
            ((EventRecord) null).superHashCode();
            return data;
        }
        return data;
    }

    public final synchronized void processData(int i11) {
        int i12 = branchCounter + 93;
        branchSeed = i12 % 128;
        boolean hasData;
        if (i12 % 2 != 0) {
            JSONObject data = this.payload.getData();
            ((EventRecord) null).superHashCode();
            hasData = data != null;
        } else {
            hasData = this.payload.getData() != null;
        }
        if (hasData) {
            JsonHelper.getStringList(this.payload.getData(), i11, getProtectedKeys());
            int i13 = branchCounter + 85;
            branchSeed = i13 % 128;
            int i14 = i13 % 2;
            int i15 = branchSeed + 43;
            branchCounter = i15 % 128;
            int i16 = i15 % 2;
        } else {
            int i17 = branchSeed + 43;
            branchCounter = i17 % 128;
            int i18 = i17 % 2;
        }
    }

    private static List<String> getProtectedKeys() {
        int i11 = branchSeed + 125;
        branchCounter = i11 % 128;
        List<String> asList;
        if (i11 % 2 != 0) {
            asList = Arrays.asList(StringConstants.PROTECTED_KEY);
        } else {
            String[] keys = new String[1];
            keys[0] = StringConstants.PROTECTED_KEY;
            asList = Arrays.asList(keys);
        }
        return asList;
    }

    public final EventPayload getData() {
        int i11 = branchSeed + 93;
        branchCounter = i11 % 128;
        boolean z11 = i11 % 2 != 0;
        EventPayload eventPayload = this.payload;
        int i12 = branchCounter + 69;
        branchSeed = i12 % 128;
        if (i12 % 2 == 0) {
            return eventPayload;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return eventPayload;
    }

    private long getTimestamp() {
        int i11 = branchCounter + 115;
        branchSeed = i11 % 128;
        int i12 = i11 % 2;
        long optLong = getJson().optLong(decode("\u0001\0", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2,
                Color.alpha(0) + 314, 2 - View.combineMeasuredStates(0, 0), false).intern());
        int i13 = branchSeed + 3;
        branchCounter = i13 % 128;
        int i14 = i13 % 2;
        return optLong;
    }

    private long getPriority() {
        int i11 = branchCounter + 47;
        branchSeed = i11 % 128;
        int i12 = i11 % 2;
        long optInt = getJson().optInt(decode("\u0005\ufffc", (ViewConfiguration.getPressedStateDuration() >> 16) + 2,
                TextUtils.lastIndexOf("", '0') + 305, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 2, true).intern());
        int i13 = branchCounter + 91;
        branchSeed = i13 % 128;
        int i14 = i13 % 2;
        return optInt;
    }

    private String getKey() {
        int i11 = branchSeed + 5;
        branchCounter = i11 % 128;
        int i12 = i11 % 2;
        String id2 = this.payload.getId();
        int i13 = branchCounter + 89;
        branchSeed = i13 % 128;
        if (i13 % 2 == 0) {
            return id2;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return id2;
    }

    public final String getType() {
        int i11 = branchCounter + 71;
        branchSeed = i11 % 128;
        int i12 = i11 % 2;
        String optString = getJson().optString(decode("\u0004\u0002\ufffb\0", View.getDefaultSize(0, 0) + 4,
                307 - TextUtils.indexOf("", "", 0, 0), TextUtils.getTrimmedLength("") + 1, true).intern());
        int i13 = branchCounter + 5;
        branchSeed = i13 % 128;
        if (i13 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
            return optString;
        }
        return optString;
    }

    public final String getCategory() {
        int i11 = branchSeed + 119;
        branchCounter = i11 % 128;
        int i12 = i11 % 2;
        String optString = getJson().optString(decode("\ufffe\ufff9\n", KeyEvent.keyCodeFromString("") + 3,
                306 - Color.red(0), 1 - TextUtils.indexOf("", '0', 0, 0), false).intern(), null);
        int i13 = branchCounter + 97;
        branchSeed = i13 % 128;
        int i14 = i13 % 2;
        return optString;
    }

    public final void setPayload(String str) {
        int i11 = branchSeed + 105;
        branchCounter = i11 % 128;
        try {
            JSONObject json;
            String key;
            if (i11 % 2 == 0) {
                json = getJson();
                key = decode("\ufffe\ufff9\n", ViewConfiguration.getTouchSlop() - 23 + 2, Color.green(0) * 3872,
                        5 / TextUtils.getOffsetBefore("", 0), true);
            } else {
                json = getJson();
                key = decode("\ufffe\ufff9\n", (ViewConfiguration.getTouchSlop() >> 8) + 3, 306 - Color.green(0),
                        TextUtils.getOffsetBefore("", 0) + 2, false);
            }
            json.put(key.intern(), str);
        } catch (JSONException unused) {
            return;
        }
        int i12 = branchCounter + 83;
        branchSeed = i12 % 128;
        if (i12 % 2 != 0) {
            int i13 = 14 / 0;
        }
    }

    @Override
    public final String toString() {
        int i11 = branchSeed + 39;
        branchCounter = i11 % 128;
        boolean z11 = i11 % 2 == 0;
        String jSONObject = getJson().toString();
        if (!z11) {
            return jSONObject;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return jSONObject;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i11 = branchSeed + 93;
            branchCounter = i11 % 128;
            int i12 = i11 % 2;
            if (i12 != 0) {
                return true;
            }
            ((EventRecord) null).superHashCode();
            return true;
        } else if (!(obj == null)) {
            int i13 = branchSeed + 55;
            branchCounter = i13 % 128;
            int i14 = i13 % 2;
            if (i14 == 0) {
                Class<?> ownClass = getClass();
                Class<?> cls = obj.getClass();
                ((EventRecord) null).superHashCode();
                if (ownClass != cls) {
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                return false;
            }
            EventRecord eventRecord = (EventRecord) obj;
            return getKey().equals(eventRecord.getKey());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int i11 = branchCounter + 11;
        branchSeed = i11 % 128;
        boolean z11 = false;
        if (i11 % 2 != 0) {
            JSONObject json = getJson();
            ((EventRecord) null).superHashCode();
            if (!(json == null)) {
                z11 = true;
            }
        } else if (getJson() != null) {
            z11 = true;
        }
        if (!z11) {
            return 0;
        }
        // Equal records share a key (equals), so the hash follows the key.
        int hashCode = getKey().hashCode();
        int i12 = branchSeed + 85;
        branchCounter = i12 % 128;
        int i13 = i12 % 2;
        return hashCode;
    }

    private int compareByTimestamp(EventRecord eventRecord) {
        long timestamp;
        long otherTimestamp;
        int i11 = branchCounter + 115;
        branchSeed = i11 % 128;
        int i12 = i11 % 2;
        timestamp = getTimestamp();
        otherTimestamp = eventRecord.getTimestamp();
        if (i12 != 0) {
            ((EventRecord) null).superHashCode();
        }
        if (timestamp < otherTimestamp) {
            int i13 = branchCounter + 115;
            branchSeed = i13 % 128;
            int i14 = i13 % 2;
            return -1;
        }
        if (timestamp == otherTimestamp) {
            int i15 = branchSeed + 109;
            branchCounter = i15 % 128;
            int i16 = i15 % 2;
            return compareByPriority(eventRecord);
        }
        return 1;
    }

    private int compareByPriority(EventRecord eventRecord) {
        long priority = getPriority();
        long priority2 = eventRecord.getPriority();
        if (priority < priority2) {
            int i11 = branchSeed + 113;
            branchCounter = i11 % 128;
            int i12 = i11 % 2;
            return -1;
        }
        if (priority != priority2) {
            return 1;
        }
        int i13 = branchSeed + 33;
        branchCounter = i13 % 128;
        int i14 = i13 % 2;
        return 0;
    }

    // Shifts every char, rotates the result left by the given amount and optionally reverses it.
    private static String decode(String encoded, int length, int offset, int rotation, boolean reverse) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] decoded = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                DecodeState.current = chars[DecodeState.index];
                decoded[DecodeState.index] = (char) (DecodeState.current + offset);
                decoded[DecodeState.index] -= decodeShift;
                DecodeState.index++;
            }
            if (rotation > 0) {
                DecodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - DecodeState.rotation, DecodeState.rotation);
                System.arraycopy(copy, DecodeState.rotation, decoded, 0, length - DecodeState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    reversed[DecodeState.index] = decoded[length - DecodeState.index - 1];
                    DecodeState.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
