/*
 * Collects string attributes reported through a named-call bridge and serializes them into a
 * JSONObject. invoke maps a call name to one of seventeen actions by hashing the name and then
 * comparing it with a decoded constant. The first argument feeds a single-value adder, a list
 * adder, or one of two BridgeValue setters, and the serialize action returns the accumulated
 * state. All string lists share addUnique, so each keeps insertion order with no empty or repeated
 * entries. The lists belong to the instance, while the decoding keys and the two rolling counters
 * are static and shared by every instance and thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each private adder and setter is called from the second switch in invoke, the class's public
 * entry point.
 */
public final class JsBridge extends BaseHandler implements NativeFunction {
    /**
     * Tag passed to AdQualityLogger when serialization fails; decoded once in the static
     * initializer and interned.
     */
    private static String logTag;
    /**
     * Each of the seven string lists is filled only through addUnique, so it holds distinct
     * non-empty strings in the order they first arrived.
     */
    private List<String> ids = new ArrayList();
    private List<String> keys = new ArrayList();
    private List<String> names = new ArrayList();
    private List<String> paths = new ArrayList();
    /**
     * Set only by setPrimaryValue, which ignores null, so once set it stays non-null; toJson
     * writes it only when present.
     */
    private BridgeValue primaryValue;
    private BridgeValue secondaryValue;
    private List<String> tags = new ArrayList();
    private List<String> urls = new ArrayList();
    private List<String> values = new ArrayList();

    /**
     * Key schedule for decryptBlocks: indexes 0 to 15 are used one per round and indexes 16 and 17
     * are XORed into the output halves.
     */
    private static int[] blockKey;
    /**
     * Seed for xorDecode: passed to CharPermuter.permuteChars and multiplied by each character
     * offset to build the per-character key stream.
     */
    private static long xorKey;
    // Rolling counters that feed the opaque branch checks throughout this class.
    private static int indexA = 1;
    /**
     * Like indexA, this is only ever assigned a value taken modulo 128 of a non-negative sum, so
     * both counters stay within 0 to 127.
     */
    private static int indexC;

    static {
        // Must run before the decode on the next line, which reads blockKey.
        initKeys();
        // The length argument selects how many decoded characters are kept; interning lets later
        // equal strings share this instance.
        logTag = decryptBlocks(new int[]{}, View.getDefaultSize(0, 0) + 20).intern();
        int i = indexA + 43;
        indexC = i % 128;
        int i2 = i % 2;
    }

    /**
     * Adds one id through addUnique; a null or empty string, or one already present, leaves the
     * list unchanged, and the shared counters advance either way.
     */
    private void addId(String value) {
        int i = indexA + 57;
        indexC = i % 128;
        int i2 = i % 2;
        addUnique(value, this.ids);
        int i3 = indexC + 17;
        indexA = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i4 = 95 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Merges a list of ids; addEach ignores a null list and addUnique filters each element, so
     * passing ["a","a",""] to an empty list leaves ["a"].
     */
    private void addAllIds(List<String> list) {
        int i = indexA + 123;
        indexC = i % 128;
        int i2 = i % 2;
        addEach(list, this.ids);
        int i3 = indexA + 123;
        indexC = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int i4 = 30 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Same contract as addId but for names; the first name kept becomes the single-name field in
     * toJson.
     */
    private void addName(String value) {
        int i = indexA + 51;
        indexC = i % 128;
        int i2 = i % 2;
        addUnique(value, this.names);
        int i3 = indexC + 123;
        indexA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Both counter branches perform the same merge, so which names are added does not depend on
     * the counter value.
     */
    private void addAllNames(List<String> list) {
        int i = indexA + 65;
        indexC = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            addEach(list, this.names);
        } else {
            addEach(list, this.names);
            try {
                int[] iArr = null;
                int length = iArr.length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = indexA + 63;
        indexC = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i3 = 12 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Adds one URL; the first URL kept becomes the single-URL field in toJson, and later
     * duplicates cannot displace it.
     */
    private void addUrl(String value) {
        int i = indexA + 41;
        indexC = i % 128;
        int i2 = i % 2 != 0 ? 41 : 66;
        if (i2 != 41) {
            addUnique(value, this.urls);
        } else {
            addUnique(value, this.urls);
            try {
                int i3 = 93 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i4 = indexC + 13;
        indexA = i4 % 128;
        if ((i4 % 2 != 0 ? 1 : 0) != 0) {
            return;
        }
        try {
            ((JsBridge) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Merges URLs through addEach; both counter branches make the identical call.
     */
    private void addAllUrls(List<String> list) {
        int i = indexC + 125;
        indexA = i % 128;
        if ((i % 2 == 0 ? 56 : 57) != 56) {
            addEach(list, this.urls);
            return;
        }
        addEach(list, this.urls);
        try {
            int[] iArr = null;
            int length = iArr.length;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Adds one tag; tags are serialized only as a whole array, even when there is just one.
     */
    private void addTag(String value) {
        int i = indexA + 3;
        indexC = i % 128;
        int i2 = i % 2;
        addUnique(value, this.tags);
        int i3 = indexC + 103;
        indexA = i3 % 128;
        if ((i3 % 2 == 0 ? 87 : 90) == 90) {
            return;
        }
        try {
            int i5 = 26 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Merges a list of tags with the same filtering as addAllIds.
     */
    private void addAllTags(List<String> list) {
        int i = indexA + 85;
        indexC = i % 128;
        int i2 = i % 2;
        addEach(list, this.tags);
        int i3 = indexC + 81;
        indexA = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) == 0) {
            return;
        }
        try {
            int[] iArr = null;
            int length = iArr.length;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Adds one key; both counter branches call addUnique on the same list, so the stored result is
     * the same.
     */
    private void addKey(String value) {
        int i = indexC + 41;
        indexA = i % 128;
        if ((i % 2 == 0 ? 46 : 61) != 61) {
            addUnique(value, this.keys);
            try {
                int i2 = 55 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            addUnique(value, this.keys);
        }
    }

    /**
     * Merges keys; each element is checked against entries already present, so a second call with
     * the same list adds nothing.
     */
    private void addAllKeys(List<String> list) {
        int i = indexA + 17;
        indexC = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            addEach(list, this.keys);
            try {
                int i2 = 70 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            addEach(list, this.keys);
        }
        int i3 = indexA + 69;
        indexC = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            int i4 = 99 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Adds one value string; values are serialized as an array once at least one was kept.
     */
    private void addValue(String value) {
        int i = indexC + 107;
        indexA = i % 128;
        int i2 = i % 2;
        addUnique(value, this.values);
        int i3 = indexA + 65;
        indexC = i3 % 128;
        if ((i3 % 2 != 0 ? 21 : 62) != 21) {
            return;
        }
        try {
            int i5 = 94 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Merges value strings, with empty and duplicate entries dropped by addUnique.
     */
    private void addAllValues(List<String> list) {
        int i = indexA + 113;
        indexC = i % 128;
        if ((i % 2 != 0 ? 54 : 12) != 12) {
            addEach(list, this.values);
            try {
                ((JsBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            addEach(list, this.values);
        }
        int i2 = indexC + 101;
        indexA = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            int[] iArr = null;
            int length = iArr.length;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Adds one path; paths are the last field toJson writes.
     */
    private void addPath(String value) {
        int i = indexA + 63;
        indexC = i % 128;
        int i2 = i % 2;
        addUnique(value, this.paths);
        int i3 = indexC + 75;
        indexA = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int i5 = 70 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Merges paths; both counter branches run the same addEach call.
     */
    private void addAllPaths(List<String> list) {
        int i = indexC + 73;
        indexA = i % 128;
        if ((i % 2 == 0 ? 31 : 85) != 85) {
            addEach(list, this.paths);
            try {
                ((JsBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            addEach(list, this.paths);
        }
        int i2 = indexC + 107;
        indexA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Stores the given BridgeValue only when it is non-null; a null argument keeps whatever was
     * stored before.
     */
    private void setPrimaryValue(BridgeValue bridgeValue) {
        int i = indexC + 43;
        int i1 = i % 128;
        indexA = i1;
        int i2 = i % 2;
        if (bridgeValue != null) {
            i1 += 41;
            indexC = i1 % 128;
            int i3 = i1 % 2 == 0 ? 0 : 1;
            this.primaryValue = bridgeValue;
            if (i3 != 0) {
                try {
                    int i4 = 10 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    /**
     * Same rule as setPrimaryValue for the secondary slot: each counter branch checks for null
     * before assigning.
     */
    private void setSecondaryValue(BridgeValue bridgeValue) {
        int i = indexA;
        int i1 = i + 85;
        indexC = i1 % 128;
        int i2 = i1 % 2 != 0 ? 52 : 26;
        if (i2 != 26) {
            int i3;
            try {
                int i4 = 60 / 0;
                i3 = bridgeValue != null ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (i3 != 1) {
                this.secondaryValue = bridgeValue;
            }
        } else if (bridgeValue != null) {
            this.secondaryValue = bridgeValue;
        }
        i += 91;
        indexC = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int i5 = 9 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Shared filter for all seven lists: returns without change when the list is null, when the
     * value is null or empty (TextUtils.isEmpty covers both), or when list.contains finds an equal
     * string; otherwise the value is appended, so order reflects first arrival. Example: adding
     * "a", "", "b", "a" to an empty list leaves ["a","b"]. contains is a linear scan, so each add
     * costs more as the list grows.
     */
    private static void addUnique(String value, List<String> list) {
        int i = indexA;
        int i1 = i + 7;
        indexC = i1 % 128;
        int i2 = i1 % 2;
        if (i2 != 0) {
            try {
                int i3 = 30 / 0;
            } catch (Throwable e) {
                throw e;
            }
            // With no list there is nowhere to store the value, so the method stops before
            // inspecting it.
            if (list == null) {
                int i3 = indexA + 25;
                indexC = i3 % 128;
                int i4 = i3 % 2;
                return;
            }
        } else if (list == null) {
            int i3 = indexA + 25;
            indexC = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        i += 59;
        indexC = i % 128;
        if (i % 2 != 0) {
            boolean isEmpty = TextUtils.isEmpty(value);
            int i3;
            try {
                int[] iArr = null;
                int length = iArr.length;
                i3 = !isEmpty ? 49 : 69;
            } catch (Throwable e) {
                throw e;
            }
            if (i3 != 49) {
                int i4 = indexA + 25;
                indexC = i4 % 128;
                int i5 = i4 % 2;
                return;
            }
        } else if (TextUtils.isEmpty(value)) {
            int i4 = indexA + 25;
            indexC = i4 % 128;
            int i5 = i4 % 2;
            return;
        }
        // Comparison uses String equality, so "A" and "a" are kept as two separate entries.
        if (!list.contains(value)) {
            int i8 = indexA + 109;
            indexC = i8 % 128;
            int i9 = i8 % 2;
            list.add(value);
        }
        int i10 = indexA + 25;
        indexC = i10 % 128;
        int i11 = i10 % 2;
    }

    /**
     * Feeds every element of source through addUnique, so duplicates inside source and against
     * target are both dropped; a null source adds nothing.
     */
    private static void addEach(List<String> source, List<String> target) {
        if (source != null) {
            int i2 = indexA + 51;
            indexC = i2 % 128;
            int i3 = i2 % 2;
            Iterator<String> it = source.iterator();
            int i4 = indexA + 87;
            indexC = i4 % 128;
            int i5 = i4 % 2;
            while (it.hasNext()) {
                addUnique(it.next(), target);
            }
        }
    }

    /**
     * Builds a fresh JSONObject from the current state on each call, adding a field only when its
     * source is non-null or non-empty, so an untouched bridge yields an empty object. The lists
     * are copied into JSONArray and not cleared, so later adds appear in the next call as well.
     */
    private JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            BridgeValue bridgeValue = this.primaryValue;
            if (bridgeValue != null) {
                // BridgeValue supplies its own JSON form; the two slots are written under
                // different keys.
                jSONObject.put(StringDecryptor.decodedText62, bridgeValue.toJson());
            }
            if (this.secondaryValue != null) {
                int i = indexC + 21;
                indexA = i % 128;
                int i2 = i % 2;
                jSONObject.put(StringDecryptor.decodedText63, this.secondaryValue.toJson());
            }
            if ((this.ids.size() > 0 ? '7' : '+') == '7') {
                jSONObject.put(StringDecryptor.decodedText30, new JSONArray(this.ids));
            }
            // Names are written twice when several exist: the first under a single-value key and
            // the whole list under an array key. Example: names ["a","b"] give "a" plus ["a","b"];
            // names ["a"] give only "a".
            if ((this.names.size() > 0 ? 'X' : '6') == 'X') {
                jSONObject.put(StringDecryptor.decodedText25, this.names.get(0));
                if (this.names.size() > 1) {
                    jSONObject.put(StringDecryptor.decodedText26, new JSONArray(this.names));
                }
            }
            if (this.urls.size() > 0) {
                int i3 = indexC + 55;
                indexA = i3 % 128;
                int i4 = i3 % 2;
                if (i4 == 0) {
                    jSONObject.put(StringDecryptor.decodedText27, this.urls.get(0));
                } else {
                    jSONObject.put(StringDecryptor.decodedText27, this.urls.get(0));
                }
                // Same single-then-array scheme as names: the array field appears only with two or
                // more URLs.
                if (this.urls.size() > 1) {
                    jSONObject.put(StringDecryptor.decodedText28, new JSONArray(this.urls));
                }
            }
            // Tags, keys, values and paths are written as arrays whenever non-empty, even with one
            // element.
            if (this.tags.size() > 0) {
                jSONObject.put(StringDecryptor.decodedText36, new JSONArray(this.tags));
            }
            if (this.keys.size() > 0) {
                jSONObject.put(StringDecryptor.decodedText37, new JSONArray(this.keys));
            }
            if ((this.values.size() <= 0 ? ')' : 11) == 11) {
                jSONObject.put(StringDecryptor.decodedText34, new JSONArray(this.values));
                int i5 = indexC + 17;
                indexA = i5 % 128;
                int i6 = i5 % 2;
            }
            if (this.paths.size() > 0) {
                jSONObject.put(StringDecryptor.decodedText32, new JSONArray(this.paths));
            }
        } catch (JSONException e) {
            // The error is logged and the fields already put remain, so the caller receives a
            // partial object rather than an exception.
            AdQualityLogger.logError(logTag,
                    decryptBlocks(new int[]{}, 32 - ExpandableListView.getPackedPositionGroup(0L)).intern(), e);
        }
        return jSONObject;
    }

    /**
     * Dispatches a bridge call by name. The first switch turns the name into an action code, using
     * the hash to narrow candidates and equals on a decoded constant to confirm. The second switch
     * reads the first argument through argAt at the type the action needs and calls the matching
     * adder or setter. Only the serialize action returns a value; every other action, including an
     * unknown name, returns null. callContext and callScope are not read here.
     */
    @Override // com.ironsource.adqualitysdk.sdk.bridge.NativeFunction
    public final Object invoke(String name, List<Object> args, CallContext callContext, CallScope callScope) {
        int c;
        int i = indexC + 11;
        indexA = i % 128;
        int i3 = i % 2;
        // name must be non-null, since hashCode is called on it directly.
        int hashCode = name.hashCode();
        switch (hashCode) {
            case -1836320845:
                if (name.equals(xorDecode("", 1 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    c = 0;
                    break;
                }
                // Reached when the hash matches but the text differs; -1 lands in the default
                // branch of the second switch, which does nothing.
                c = -1;
                break;
            case -1833890347:
                if (name.equals(decryptBlocks(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 12).intern())) {
                    c = 6;
                    break;
                }
                c = -1;
                break;
            case -1790951405:
                int[] iArr = {};
                float complexValue = TypedValue.complexToFloat(0);
                if (name.equals(decryptBlocks(iArr, (complexValue > 0.0f ? 1 : (complexValue == 0.0f ? 0 : -1)) + 15).intern())) {
                    c = 7;
                    break;
                }
                c = -1;
                break;
            case -1655555110:
                int[] iArr2 = {};
                float pointLength = PointF.length(0.0f, 0.0f);
                if (!name.equals(decryptBlocks(iArr2, (pointLength > 0.0f ? 1 : (pointLength == 0.0f ? 0 : -1)) + 11).intern())) {
                    c = -1;
                    break;
                }
                int i10 = indexC + 29;
                indexA = i10 % 128;
                c = 4;
                break;
            case -1255404982:
                if (name.equals(xorDecode("", -MotionEvent.axisFromString("")).intern())) {
                    c = 3;
                    break;
                }
                c = -1;
                break;
            case -1071125348:
                int[] iArr3 = {};
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decryptBlocks(iArr3, (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 22).intern())) {
                    int i8 = indexA + 35;
                    indexC = i8 % 128;
                    int i9 = i8 % 2;
                    c = 9;
                    break;
                }
                c = -1;
                break;
            case -829387892:
                if (name.equals(decryptBlocks(new int[]{}, 10 - (android.os.Process.myTid() >> 22)).intern())) {
                    int i12 = indexA + 79;
                    indexC = i12 % 128;
                    int i13 = i12 % 2;
                    c = 2;
                    break;
                }
                c = -1;
                break;
            case -747967915:
                if (name.equals(xorDecode("", Color.rgb(0, 0, 0) + 16777217).intern())) {
                    int i14 = indexA + 55;
                    indexC = i14 % 128;
                    c = 10;
                    break;
                }
                c = -1;
                break;
            case -270474344:
                if (name.equals(decryptBlocks(new int[]{}, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 15).intern())) {
                    int i16 = indexC + 83;
                    indexA = i16 % 128;
                    int i17 = i16 % 2;
                    c = 5;
                    break;
                }
                c = -1;
                break;
            case -189277037:
                if (name.equals(decryptBlocks(new int[]{}, (ViewConfiguration.getPressedStateDuration() >> 16) + 14).intern())) {
                    c = 11;
                    break;
                }
                c = -1;
                break;
            case -138999055:
                int[] iArr4 = {};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (name.equals(decryptBlocks(iArr4, (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 15).intern())) {
                    c = 1;
                    break;
                }
                c = -1;
                break;
            case 20418827:
                if (name.equals(xorDecode("", 1 - Color.red(0)).intern())) {
                    int i19 = indexC + 7;
                    indexA = i19 % 128;
                    c = 14;
                    break;
                }
                c = -1;
                break;
            case 177098421:
                if (name.equals(decryptBlocks(new int[]{}, (ViewConfiguration.getJumpTapTimeout() >> 16) + 11).intern())) {
                    c = 12;
                    break;
                }
                c = -1;
                break;
            case 213978610:
                if (name.equals(decryptBlocks(new int[]{}, 21 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    c = 15;
                    break;
                }
                c = -1;
                break;
            case 1758597363:
                if (name.equals(xorDecode("", Color.red(0) + 1).intern())) {
                    c = 13;
                    break;
                }
                c = -1;
                break;
            case 1947965186:
                if (name.equals(xorDecode("", TextUtils.getOffsetBefore("", 0) + 1).intern())) {
                    c = 16;
                    break;
                }
                c = -1;
                break;
            case 2104387294:
                if (name.equals(decryptBlocks(new int[]{}, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 18).intern())) {
                    int i21 = indexA + 121;
                    indexC = i21 % 128;
                    c = 8;
                    break;
                }
                c = -1;
                break;
            default:
                c = -1;
                break;
        }
        // Codes 0 to 13 pair a single-value adder with its list form for ids, names, URLs, tags,
        // keys, values and paths; 14 and 15 set the two BridgeValue slots and 16 serializes.
        switch (c) {
            case 0:
                addId(argAt(args, 0, String.class));
                break;
            case 1:
                addAllIds(argAt(args, 0, List.class));
                break;
            case 2:
                addName(argAt(args, 0, String.class));
                break;
            case 3:
                addAllNames(argAt(args, 0, List.class));
                break;
            case 4:
                addUrl(argAt(args, 0, String.class));
                break;
            case 5:
                addAllUrls(argAt(args, 0, List.class));
                break;
            case 6:
                addTag(argAt(args, 0, String.class));
                break;
            case 7:
                addAllTags(argAt(args, 0, List.class));
                break;
            case 8: {
                addKey(argAt(args, 0, String.class));
                int i40 = indexC + 59;
                indexA = i40 % 128;
                int i41 = i40 % 2;
                break;
            }
            case 9:
                addAllKeys(argAt(args, 0, List.class));
                break;
            case 10:
                addValue(argAt(args, 0, String.class));
                break;
            case 11:
                addAllValues(argAt(args, 0, List.class));
                break;
            case 12:
                addPath(argAt(args, 0, String.class));
                break;
            case 13:
                addAllPaths(argAt(args, 0, List.class));
                break;
            case 14:
                // The argument arrives as an Integer and BridgeValue.fromInt converts it; if
                // fromInt yields null, setPrimaryValue leaves the slot unchanged.
                setPrimaryValue(BridgeValue.fromInt(argAt(args, 0, Integer.class).intValue()));
                break;
            case 15:
                setSecondaryValue(BridgeValue.fromInt(argAt(args, 0, Integer.class).intValue()));
                break;
            case 16:
                // Returns a JSON snapshot of the current state instead of null.
                return toJson();
            default:
                break;
        }
        return null;
    }

    // Decodes packed string data with a 16-round Feistel block cipher keyed by blockKey.
    private static String decryptBlocks(int[] data, int length) {
        // Each pair of ints forms one 64-bit block split into four chars, giving two output chars
        // per input int; four input ints yield eight chars before trimming to length.
        String result;
        // CryptoUtil's static fields serve as working registers for every block, so the whole
        // decode holds CryptoUtil.lock to keep concurrent callers from overwriting each other's
        // halves.
        synchronized (CryptoUtil.lock) {
            char[] block = new char[4];
            char[] out = new char[(data.length << 1)];
            // Works on a copy of blockKey so the in-place reversals never alter the shared key.
            int[] key = (int[]) blockKey.clone();
            // Steps two ints at a time and reads data[blockIndex + 1], so data is expected to have
            // even length.
            for (CryptoUtil.blockIndex = 0; CryptoUtil.blockIndex < data.length; CryptoUtil.blockIndex += 2) {
                block[0] = (char) (data[CryptoUtil.blockIndex] >> 16);
                block[1] = (char) data[CryptoUtil.blockIndex];
                int i2 = CryptoUtil.blockIndex + 1;
                block[2] = (char) (data[i2] >> 16);
                block[3] = (char) data[i2];
                CryptoUtil.left = (block[0] << 16) + block[1];
                CryptoUtil.right = (block[2] << 16) + block[3];
                // Reversing the key before the rounds applies the round keys in reverse order, the
                // usual way a Feistel network inverts its forward schedule.
                CryptoUtil.reverseInts(key);
                // Each round XORs the left half with a round key, passes it through
                // substituteWord, mixes the result into the right half, then swaps halves.
                for (int i3 = 0; i3 < 16; i3++) {
                    CryptoUtil.right = CryptoUtil.substituteWord(CryptoUtil.left ^= key[i3]) ^ CryptoUtil.right;
                    int swap = CryptoUtil.left;
                    CryptoUtil.left = CryptoUtil.right;
                    CryptoUtil.right = swap;
                }
                // Undoes the final round's swap, then XORs both halves with the last two key
                // entries.
                int i4 = CryptoUtil.left;
                CryptoUtil.left = CryptoUtil.right;
                CryptoUtil.right = i4;
                CryptoUtil.right = i4 ^ key[16];
                CryptoUtil.left ^= key[17];
                int i7 = CryptoUtil.left;
                int i8 = CryptoUtil.right;
                // Unsigned shifts split each 32-bit half back into two 16-bit chars without
                // sign-filling the high bits.
                block[0] = (char) (i7 >>> 16);
                block[1] = (char) i7;
                block[2] = (char) (i8 >>> 16);
                block[3] = (char) i8;
                // Restores the forward key order so the next block starts from the same schedule.
                CryptoUtil.reverseInts(key);
                out[CryptoUtil.blockIndex << 1] = block[0];
                out[(CryptoUtil.blockIndex << 1) + 1] = block[1];
                out[(CryptoUtil.blockIndex << 1) + 2] = block[2];
                out[(CryptoUtil.blockIndex << 1) + 3] = block[3];
            }
            // Only the first length chars form the string; any further decoded chars are dropped.
            result = new String(out, 0, length);
        }
        return result;
    }

    // Decodes a string by XOR-ing the permuted characters with a key stream derived from xorKey.
    private static String xorDecode(String data, int i) {
        // A null input is passed on as a null array to CharPermuter.permuteChars.
        char[] charArray = data != null ? data.toCharArray() : null;
        String result;
        // CharPermuter's position and offset are static, so the decode holds its lock for the
        // whole loop.
        synchronized (CharPermuter.lock) {
            char[] permuteChars = CharPermuter.permuteChars(xorKey, charArray, i);
            // The first four permuted chars act as a repeating key: the char at position p is
            // XORed with the char at p mod 4 and with the low 16 bits of xorKey times (p - 4).
            // Example: position 6 uses the char at position 2 and xorKey * 2.
            for (CharPermuter.position = 4; CharPermuter.position < permuteChars.length; CharPermuter.position++) {
                CharPermuter.offset = CharPermuter.position - 4;
                int i2 = CharPermuter.position;
                permuteChars[i2] = (char) ((permuteChars[i2] ^ permuteChars[i2 % 4]) ^ ((char) (xorKey * CharPermuter.offset)));
            }
            // The four key chars are dropped, so the result is four chars shorter than the
            // permuted array.
            result = new String(permuteChars, 4, permuteChars.length - 4);
        }
        return result;
    }

    /**
     * Sets both static decoding keys; the static initializer calls it first because decryptBlocks
     * clones blockKey and cannot run while that field is null.
     */
    static void initKeys() {
        blockKey = new int[]{};
        xorKey = 4422795772122982301L;
    }

    /**
     * Returns the hashCode result of the superclass, reached through super.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
