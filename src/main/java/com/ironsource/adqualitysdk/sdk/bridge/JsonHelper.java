/*
 * Utility routines for org.json values: copying and merging objects, turning arrays and objects
 * into Java lists and maps through small extractor callbacks, shortening long strings throughout a
 * nested JSON tree, building a four-field statistics object, and matching strings against arrays
 * of patterns or keys. Copying goes through a serialize-and-parse round trip, and merging goes
 * through mergeInto. The list and map helpers all funnel into toListWith and extractMap.
 * Truncation recurses from object to field to value and back into nested objects or arrays. Log
 * texts and JSON key names are produced at run time by decodeString from the static key table, and
 * the static fields counter and sequence are rewritten modulo 128 by most methods and shared
 * across all calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the class keeps no per-instance state.
 */
public final class JsonHelper {
    /**
     * Multiplier applied to the character index in decodeString; only the low 16 bits of each
     * product survive the char cast.
     */
    private static long keySeed = 8388197468675829679L;
    /**
     * Table that decodeString reads from; each call reads length entries starting at offset, so
     * offset plus length must stay within the table.
     */
    private static char[] keyChars = {};
    /**
     * sequence and counter are class-wide and overwritten by nearly every method with (other +
     * constant) % 128, so their values depend on the order of earlier calls.
     */
    private static int sequence;
    private static int counter = 1;

    /**
     * Callback that toListWith calls once per index; returning null drops that position from the
     * result.
     */
    public interface ArrayItemExtractor<T> {
        T extract(JSONArray array, int index);
    }

    /**
     * Callback that extractMap calls once per key; its result, null included, becomes that key's
     * map value.
     */
    public interface ValueExtractor<T> {
        T extract(JSONObject object, String key);
    }

    /**
     * Returns an independent copy through deepCopy, keeping StringIndexer.REMOVABLE_KEY if it is
     * present.
     */
    public static JSONObject copyJson(JSONObject json) {
        sequence = (counter + 39) % 128;
        return deepCopy(json, false);
    }

    /**
     * Null input and an unparsable serialization both yield a new empty object rather than null.
     */
    public static JSONObject deepCopy(JSONObject json, boolean includeNested) {
        counter = (sequence + 5) % 128;
        if (json != null) {
            JSONObject obj;
            try {
                // Serializing and re-parsing makes every nested object and array a new instance,
                // so edits to the copy never reach the source.
                obj = new JSONObject(new String(json.toString()));
                // Only the top-level key is removed; a nested object holding the same key keeps
                // it.
                if (includeNested) {
                    obj.remove(StringIndexer.REMOVABLE_KEY);
                }
            } catch (JSONException ignored) {
                return new JSONObject();
            }
            counter = (sequence + 69) % 128;
            if (counter % 2 != 0) {
                return obj;
            }
            Object trap = null;
            trap.hashCode();
            return obj;
        }
        return new JSONObject(); // Fallback for null or error
    }

    /**
     * base is modified in place and also returned, and overlay wins on duplicate keys.
     */
    public static JSONObject merge(JSONObject base, JSONObject overlay) {
        counter = (sequence + 11) % 128;
        JSONObject mergedJSON = mergeInto(base, overlay, false);
        sequence = (counter + 31) % 128;
        if (sequence % 2 == 0) {
            return mergedJSON;
        }
        Object obj = null;
        obj.hashCode();
        return mergedJSON;
    }

    /**
     * Copies each top-level overlay key onto base with put, replacing whatever base held for that
     * key; nested objects are shared by reference, not merged recursively. Example: base
     * {a:1,b:{x:1}} with overlay {b:{y:2}} becomes {a:1,b:{y:2}}. A null overlay returns base
     * untouched.
     */
    public static JSONObject mergeInto(JSONObject base, JSONObject overlay, boolean preserveRef) {
        if (overlay != null) {
            Iterator<String> keys = overlay.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    base.put(key, overlay.get(key));
                } catch (JSONException e) {
                    // A failed put is logged and the loop moves on to the next key, so one bad
                    // value does not stop the rest of the merge.
                    AdQualityLogger.logError(decodeString(View.resolveSizeAndState(0, 0, 0), (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 8 - android.os.Process.getGidForName("")).intern(), decodeString(Color.rgb(0, 0, 0) + 16777225, (char) (TextUtils.getOffsetBefore("", 0) + 54525), (ViewConfiguration.getWindowTouchSlop() >> 8) + 19).intern(), e);
                }
            }
            // Removal runs after all copies, so the key is dropped even when overlay itself
            // supplied it.
            if (preserveRef) {
                counter = (sequence + 117) % 128;
                base.remove(StringIndexer.REMOVABLE_KEY);
            }
        }
        counter = (sequence + 83) % 128;
        if (counter % 2 == 0) {
            int trap = 3 / 0;
        }
        return base;
    }

    /**
     * Null in, null out; otherwise items are collected as stored, because the generic cast in
     * toList checks nothing at run time, so non-string entries are not filtered out.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        if (jsonArray != null) {
            return toList(jsonArray);
        }
        counter = (sequence + 99) % 128;
        counter = (sequence + 109) % 128;
        if (counter % 2 != 0) {
            return null;
        }
        Object obj = null;
        obj.hashCode();
        return null;
    }

    public static <T> List<T> toList(JSONArray jsonString) {
        List<T> result = toListWith(jsonString, new ArrayItemExtractor<T>() {
            @Override
            public T extract(JSONArray array, int index) {
                // opt returns JSONObject.NULL, not null, for a JSON null entry, so such entries
                // survive the null filter in toListWith.
                return (T) array.opt(index);
            }
        });
        counter = (sequence + 37) % 128;
        return result;
    }

    /**
     * A null array yields null, and an empty array yields an empty list. Order follows the array
     * indexes, and positions whose extractor result is null are skipped: for example, ["a", x,
     * "c"] where x maps to null gives ["a","c"].
     */
    public static <T> List<T> toListWith(JSONArray array, ArrayItemExtractor<T> extractor) {
        counter = (sequence + 11) % 128;
        if (array != null) {
            List<T> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                counter = (sequence + 113) % 128;
                boolean fail = counter % 2 == 0;
                T item = extractor.extract(array, i);
                if (fail) {
                    int trap = 90 / 0;
                }
                if (item != null) {
                    sequence = (counter + 101) % 128;
                    if (sequence % 2 == 0) {
                        list.add(item);
                    } else {
                        list.add(item);
                        int trap = 44 / 0;
                    }
                }
            }
            return list;
        }
        return null; // Array is null
    }

    /**
     * json must be non-null. def is returned when key is missing or its value is not an array;
     * otherwise the result is the list from toStringList.
     */
    public static List<String> getStringList(JSONObject json, String key, List<String> def) {
        counter = (sequence + 27) % 128;
        JSONArray array = json.optJSONArray(key);
        if (counter % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        if (array == null) {
            return def;
        }
        List<String> list = toStringList(array);
        counter = (sequence + 83) % 128;
        if (counter % 2 == 0) {
            int trap = 94 / 0;
        }
        return list;
    }

    /**
     * Nested objects get no exception list, so the exceptions passed to truncateValues apply only
     * to top-level keys.
     */
    private static void truncateObject(JSONObject json, int maxLength) {
        counter = (sequence + 113) % 128;
        if (counter % 2 != 0) {
            truncateValues(json, maxLength, null);
            return;
        }
        truncateValues(json, maxLength, null);
        Object obj = null;
        obj.hashCode();
    }

    /**
     * Walks the object's own keys, skipping any listed in exceptions (null means none), and
     * shortens each string value, recursing into nested objects and arrays. names() is null for an
     * object with no keys, so an empty object is left as is. A JSONException ends the walk and is
     * logged, and keys already processed stay changed.
     */
    public static void truncateValues(JSONObject json, int maxLength, List<String> exceptions) {
        String key;
        try {
            final JSONArray array = json.names();
            if (array != null) {
                sequence = (counter + 9) % 128;
                for (int i = 0; i < array.length(); i++) {
                    key = array.optString(i);
                    if (exceptions == null || !exceptions.contains(key)) {
                        truncateField(json, key, maxLength);
                    }
                    counter = (sequence + 121) % 128;
                }
            }
        } catch (JSONException e) {
            String tag = decodeString(KeyEvent.keyCodeFromString(""), (char) (ViewConfiguration.getEdgeSlop() >> 16), TextUtils.getTrimmedLength("") + 9).intern();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            AdQualityLogger.logError(tag, decodeString(28 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), (char) (3245 - ExpandableListView.getPackedPositionChild(0L)), 21 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), e);
        }
    }

    /**
     * Only string values come back from truncateValue; nested containers are edited in place and
     * return null, so nothing is written back for them.
     */
    private static void truncateField(JSONObject json, String key, int maxLength) throws JSONException {
        String value = truncateValue(json.opt(key), maxLength);
        if (value != null) {
            sequence = (counter + 65) % 128;
            boolean empty = value.equals("");
            if (sequence % 2 != 0) {
                int trap = 53 / 0;
            }
            // Example: an original value of "" is not longer than maxLength, so it comes back as
            // "" and becomes null here, and put with a null value deletes the key from json.
            if (empty) {
                // An empty result removes the key
                sequence = (counter + 43) % 128;
                if (sequence % 2 != 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                counter = (sequence + 33) % 128;
                value = null;
            }
            json.put(key, value);
        }
    }

    /**
     * Applies truncateItem to every index in turn; the array keeps its length.
     */
    private static void truncateArray(JSONArray array, int maxLength) throws JSONException {
        sequence = (counter + 65) % 128;
        for (int i = 0; i < array.length(); i++) {
            sequence = (counter + 47) % 128;
            truncateItem(array, i, maxLength);
        }
    }

    /**
     * Unlike truncateField, an empty string is written back as is, so arrays keep their empty
     * entries.
     */
    private static void truncateItem(JSONArray array, int index, int maxLength) throws JSONException {
        counter = (sequence + 65) % 128;
        String value = truncateValue(array.opt(index), maxLength);
        if (value != null) {
            sequence = (counter + 119) % 128;
            boolean fail = sequence % 2 != 0;
            array.put(index, value);
            if (fail) {
                Object obj = null;
                obj.hashCode();
            }
        }
        sequence = (counter + 83) % 128;
        if (sequence % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Returns the possibly shortened text for a String input and null for everything else,
     * including numbers, booleans and containers, which are handled by recursion. maxLength must
     * not be negative, since substring(0, maxLength) would throw.
     */
    private static String truncateValue(Object value, int maxLength) throws JSONException {
        counter = (sequence + 85) % 128;
        if (value instanceof JSONObject) {
            counter = (sequence + 91) % 128;
            boolean fail = counter % 2 == 0;
            truncateObject((JSONObject) value, maxLength);
            if (fail) {
                Object obj = null;
                obj.hashCode();
            }
        } else if (value instanceof JSONArray) {
            truncateArray((JSONArray) value, maxLength);
        } else if (value instanceof String) {
            String inputString = (String) value;
            // Example: with maxLength 5, "abcdefgh" yields "abcde" followed by the decoded suffix,
            // while a string of exactly 5 characters comes back unchanged.
            return inputString.length() > maxLength
                    ? new StringBuilder().append(inputString.substring(0, maxLength)).append(decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 49, (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 60498), View.MeasureSpec.getMode(0) + 14).intern()).toString()
                    : inputString;
        }
        return null;
    }

    /**
     * optString with a null fallback turns non-string values into their text form and gives null
     * for an absent key.
     */
    public static Map<String, String> toStringMap(JSONObject input) {
        Map<String, String> map = extractMap(input, new ValueExtractor<String>() {
            @Override
            public String extract(JSONObject object, String key) {
                return object.optString(key, null);
            }
        });
        sequence = (counter + 121) % 128;
        if (sequence % 2 == 0) {
            return map;
        }
        Object obj = null;
        obj.hashCode();
        return map;
    }

    /**
     * Null input yields null. Keys come from in.keys() into a HashMap, so the returned map does
     * not keep the JSON key order.
     */
    public static <T> Map<String, T> extractMap(JSONObject in, ValueExtractor<T> extractor) {
        counter = (sequence + 45) % 128;
        if (in != null) {
            Map<String, T> map = new HashMap<>();
            Iterator<String> keys = in.keys();
            while (keys.hasNext()) {
                sequence = (counter + 101) % 128;
                boolean fail = sequence % 2 != 0;
                String key = keys.next();
                map.put(key, extractor.extract(in, key));
                if (fail) {
                    int trap = 65 / 0;
                }
            }
            return map;
        }
        sequence = (counter + 117) % 128;
        return null;
    }

    /**
     * The gate is oldestGetTime > -1. For oldestGetTime 0, the four arguments are stored under
     * four decoded keys. For -1 or below, four decoded keys are each set to -1 and all arguments
     * are ignored. On a JSONException, the error is logged and the partly filled object is
     * returned.
     */
    public static JSONObject buildStats(int clearsCount, int totalGetsCount, long oldestGetTime, long lastGetTime) {
        JSONObject json = new JSONObject();
        try {
            if (oldestGetTime > -1) {
                json.put(decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 64, (char) View.MeasureSpec.getMode(0), Gravity.getAbsoluteGravity(0, 0) + 1).intern(), clearsCount);
                json.put(decodeString(View.resolveSize(0, 0) + 64, (char) (ViewConfiguration.getFadingEdgeLength() >> 16), (ViewConfiguration.getScrollBarSize() >> 8) + 1).intern(), totalGetsCount);
                int offset = 65 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                char mask = (char) (8973 - View.MeasureSpec.getMode(0));
                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                json.put(decodeString(offset, mask, actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1).intern(), oldestGetTime);
                float pointLength = PointF.length(0.0F, 0.0F);
                long threadTime = SystemClock.currentThreadTimeMillis();
                json.put(decodeString((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 66, (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 24098), 1 - View.MeasureSpec.getMode(0)).intern(), lastGetTime);
                sequence = (counter + 125) % 128;
                return json;
            }
            long threadTime = SystemClock.currentThreadTimeMillis();
            int offset = 64 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            char mask = (char) KeyEvent.getDeadChar(0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            json.put(decodeString(offset, mask, scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1).intern(), -1);
            int uptimeOffset = KeyEvent.normalizeMetaState(0) + 64;
            char uptimeMask = (char) TextUtils.indexOf("", "", 0, 0);
            long uptime = SystemClock.uptimeMillis();
            json.put(decodeString(uptimeOffset, uptimeMask, uptime < 0L ? -1 : uptime == 0L ? 0 : 1).intern(), -1);
            float maxVolume = AudioTrack.getMaxVolume();
            json.put(decodeString(66 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (char) (9021 - AndroidCharacter.getMirror('0')), 1 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), -1);
            long threadTimeAgain = SystemClock.currentThreadTimeMillis();
            json.put(decodeString((threadTimeAgain < -1L ? -1 : threadTimeAgain == -1L ? 0 : 1) + 65, (char) (ExpandableListView.getPackedPositionGroup(0L) + 24099), Color.blue(0) + 1).intern(), -1);
        } catch (JSONException e) {
            String tag = decodeString(Drawable.resolveOpacity(0, 0), (char) (Color.rgb(0, 0, 0) + 16777216), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 9).intern();
            int offset = (byte) KeyEvent.getModifierMetaStateMask() + 68;
            char mask = (char) (42753 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            float maxVolume = AudioTrack.getMaxVolume();
            AdQualityLogger.logError(tag, decodeString(offset, mask, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 28).intern(), e);
            return json;
        }
        counter = (sequence + 87) % 128;
        return json;
    }

    /**
     * Each pattern is read with optString and applied with String.matches, which needs the whole
     * input to match: "ab" matches "a." but not "a". The loop stops at the first match. A null
     * input, null patterns or no match reaches the final return false. A malformed pattern throws
     * PatternSyntaxException.
     */
    public static boolean matchesAny(String input, JSONArray patterns) {
        sequence = (counter + 89) % 128;
        if (input != null) {
            sequence = (counter + 19) % 128;
            if (patterns != null) {
                for (int i = 0; i < patterns.length(); i++) {
                    if (input.matches(patterns.optString(i))) {
                        sequence = (counter + 91) % 128;
                        return sequence % 2 == 0;
                    }
                }
            }
        }
        sequence = (counter + 87) % 128;
        if (sequence % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return false;
    }

    /**
     * Returns the first entry of keys, in array order, that json has as a key, or null if json or
     * keys is null or no entry is present. Non-string entries are tested by their text form
     * through optString.
     */
    public static String findFirstKey(JSONObject json, JSONArray keys) {
        if (json != null) {
            if (keys != null) {
                for (int i = 0; i < keys.length(); i++) {
                    counter = (sequence + 81) % 128;
                    String key = keys.optString(i);
                    boolean found = json.has(key);
                    if (counter % 2 == 0) {
                        int trap = 62 / 0;
                    }
                    if (found) {
                        counter = (sequence + 73) % 128;
                        return key;
                    }
                }
            }
        }
        return null;
    }

    // Decodes a string from the key table, starting at offset
    private static String decodeString(int offset, char mask, int length) {
        String result;
        // SharedLock.counter serves as the loop index and is a shared static, so the lock keeps
        // concurrent calls from advancing each other's index mid-decode.
        synchronized (SharedLock.lock) {
            char[] chars = new char[length];
            SharedLock.counter = 0;
            while (SharedLock.counter < length) {
                // Each output character is mask XOR keyChars[offset + i] XOR the low 16 bits of i
                // * keySeed. At i = 0 the seed term is zero, so the first character is just mask
                // XOR keyChars[offset].
                chars[SharedLock.counter] = (char) (mask ^ keyChars[offset + SharedLock.counter] ^ (((long) SharedLock.counter) * keySeed));
                SharedLock.counter++;
            }
            result = new String(chars);
        }
        return result;
    }
}
