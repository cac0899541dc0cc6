/*
 * Builds, once at class load, a fixed, insertion-ordered map from decoded string keys to lists of
 * AdapterConfig entries, then answers whether the SDK behind any entry for a key can be loaded in
 * the running process. The static initializer first calls initTables to fill the decoding
 * parameters, then decodes each key with decryptString or decryptTable. Both decoders keep their
 * working values in shared static state guarded by a lock. Lookups go through isAvailable or
 * getAvailableProbes, which hand the per-entry test to isProbeAvailable, where a class lookup that
 * throws counts as absent. Keys with a null list are registered but never report as available.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state and methods, and all registration happens in the static initializer, so
 * the map is complete before any of the static methods below can be reached from another class.
 */
final class ProbeRegistry {

    /**
     * Added to the index in decryptString to address byteTable or shortTable, both for the length
     * lookup and for the starting read position.
     */
    private static int tableBase;
    /**
     * Subtracted from every char read out of charTable in decryptTable.
     */
    private static int tableOffset;
    /**
     * Read-only after the static initializer; a key may map to null, which isAvailable treats as
     * not available.
     */
    private static Map<String, List<? extends AdapterConfig>> registeredProbes;
    /**
     * Added to lengthSeed in decryptString; a sum of exactly -1 switches to reading the length
     * from the table.
     */
    private static int lengthOffset;
    /**
     * Added to firstChar to give the first char that decryptString emits.
     */
    private static int charBase;
    private static byte[] byteTable;
    /**
     * Read by decryptString in place of byteTable whenever byteTable is null.
     */
    private static short[] shortTable;
    private static char[] charTable;
    /**
     * decryptTable checks decodeFromBytes first, so this flag only matters when that one is false.
     */
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;

    /**
     * Must run before any decryptString or decryptTable call, since both read these fields.
     */
    static void initTables() {
        tableBase = -2134041713;
        lengthOffset = 56;
        charBase = -770750512;
        byteTable = new byte[]{};
        decodeFromChars = true;
        decodeFromBytes = true;
        tableOffset = 60;
        charTable = new char[]{};
    }

    static {
        // Runs before the first put because every key below is decoded from the fields it sets.
        initTables();
        // LinkedHashMap keeps insertion order, so getRegisteredKeys returns keys in the order they
        // are put below. Where two calls decode to the same key, the later put replaces the
        // earlier value while the key keeps its first position.
        Map<String, List<? extends AdapterConfig>> probes = new LinkedHashMap<>();
        // Each argument is a constant combined with the result of a framework call. The decoded
        // key is interned so equal keys share one String instance, and the value lists the configs
        // to probe for that key.
        probes.put(decryptString(2134041712 - ExpandableListView.getPackedPositionChild(0L), (short) (44 - TextUtils.lastIndexOf("", '0')), View.resolveSizeAndState(0, 0, 0) - 48, (byte) Color.red(0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 770750577).intern(), listOf(new FirstNetworkConfig()));
        // A null value registers the key with no configs: isAvailable returns false for it, and
        // getAvailableProbes cannot iterate it.
        probes.put(decryptString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2134041720, (short) (-39 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)), android.os.Process.getGidForName("") - 47, (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16), ExpandableListView.getPackedPositionType(0L) + 770750577).intern(), null);
        probes.put(decryptString(Long.compare(SystemClock.elapsedRealtime(), 0L) + 2134041726, (short) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 125), -52 - MotionEvent.axisFromString(""), (byte) Float.compare(PointF.length(0.0F, 0.0F), 0.0F), MotionEvent.axisFromString("") + 770750578).intern(), listOf(new SecondNetworkConfig()));
        probes.put(decryptString((ViewConfiguration.getTapTimeout() >> 16) + 2134041731, (short) (55 - View.combineMeasuredStates(0, 0)), -49 - (ViewConfiguration.getPressedStateDuration() >> 16), (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), 770750578 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L)).intern(), null);
        probes.put(decryptString(2134041737 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (short) ((ViewConfiguration.getPressedStateDuration() >> 16) - 84), View.MeasureSpec.getSize(0) - 47, (byte) (-1 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L)), ExpandableListView.getPackedPositionChild(0L) + 770750578).intern(), listOf(new ThirdNetworkConfig()));
        probes.put(decryptString(2134041745 - (ViewConfiguration.getScrollBarSize() >> 8), (short) (Long.compare(SystemClock.uptimeMillis(), 0L) + 103), -47 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), (byte) Color.blue(0), 770750577 - View.resolveSize(0, 0)).intern(), listOf(new AppLovinNetwork.AppLovinConfig()));
        // With codes and charSource both null, only the byte path of decryptTable has input to
        // read, and that path is the one chosen first while decodeFromBytes is set.
        probes.put(decryptTable(null, null, Float.compare(AudioTrack.getMaxVolume(), 0.0F) + 126, "").intern(), null);
        probes.put(decryptString(2134041752 - Float.compare(AudioTrack.getMinVolume(), 0.0F), (short) (AndroidCharacter.getMirror('0') + 65), -AndroidCharacter.getMirror('0'), (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 770750576).intern(), null);
        probes.put(decryptTable(null, null, ExpandableListView.getPackedPositionChild(0L) + 128, "").intern(), listOf(new FifthNetworkConfig()));
        probes.put(decryptString(2134041758 - TextUtils.indexOf("", '0'), (short) (-64 - TextUtils.lastIndexOf("", '0', 0, 0)), (ViewConfiguration.getScrollDefaultDelay() >> 16) - 46, (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 770750578 - MotionEvent.axisFromString("")).intern(), listOf(new SixthNetworkConfig()));
        probes.put(decryptTable(null, null, Color.red(0) + 127, "").intern(), null);
        probes.put(decryptTable(null, null, 126 - (byte) KeyEvent.getModifierMetaStateMask(), "").intern(), null);
        probes.put(decryptString(2134041768 - KeyEvent.getDeadChar(0, 0), (short) (-123 - KeyEvent.getDeadChar(0, 0)), (android.os.Process.getThreadPriority(0) + 20 >> 6) - 45, (byte) (ViewConfiguration.getLongPressTimeout() >> 16), (ViewConfiguration.getLongPressTimeout() >> 16) + 770750580).intern(), null);
        probes.put(decryptString(2134041778 - KeyEvent.keyCodeFromString(""), (short) (119 - (android.os.Process.myTid() >> 22)), MotionEvent.axisFromString("") - 47, (byte) (android.os.Process.myTid() >> 22), 770750582 - Float.compare(TypedValue.complexToFraction(0, 0.0F, 0.0F), 0.0F)).intern(), listOf(new SeventhNetworkConfig()));
        probes.put(decryptString(2134041785 - TextUtils.indexOf("", ""), (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 2), (ViewConfiguration.getJumpTapTimeout() >> 16) - 49, (byte) Color.red(0), 770750582 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), listOf(new EighthNetworkConfig()));
        probes.put(decryptTable(null, null, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, "").intern(), listOf(new NinthNetworkConfig()));
        probes.put(decryptString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 2134041791, (short) (57 - View.combineMeasuredStates(0, 0)), Gravity.getAbsoluteGravity(0, 0) - 50, (byte) Color.blue(0), (ViewConfiguration.getTouchSlop() >> 8) + 770750582).intern(), listOf(new TenthNetworkConfig()));
        probes.put(decryptTable(null, null, 127 - (ViewConfiguration.getPressedStateDuration() >> 16), "").intern(), listOf(new EleventhNetworkConfig()));
        probes.put(decryptString(2134041796 - (ViewConfiguration.getEdgeSlop() >> 16), (short) (169 - AndroidCharacter.getMirror('0')), -52 - Color.red(0), (byte) Gravity.getAbsoluteGravity(0, 0), 770750582 - View.combineMeasuredStates(0, 0)).intern(), null);
        probes.put(decryptTable(null, null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, "").intern(), null);
        // Several configs under one key: isAvailable succeeds if any one of them loads, and
        // getAvailableProbes returns each one that does.
        probes.put(decryptString(2134041798 - (byte) KeyEvent.getModifierMetaStateMask(), (short) (93 - (android.os.Process.myPid() >> 22)), Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) - 51, (byte) ExpandableListView.getPackedPositionType(0L), 770750583 - TextUtils.lastIndexOf("", '0')).intern(), listOf(new TwelfthNetwork.PrimaryConfig(), new TwelfthNetwork.SecondaryConfig()));
        probes.put(decryptTable(null, null, 126 - android.os.Process.getGidForName(""), "").intern(), listOf(new ThirteenthNetworkConfig()));
        probes.put(decryptString(View.resolveSize(0, 0) + 2134041804, (short) (TextUtils.indexOf("", "", 0) + 40), (ViewConfiguration.getScrollBarSize() >> 8) - 45, (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6), (ViewConfiguration.getWindowTouchSlop() >> 8) + 770750585).intern(), listOf(new FourteenthNetwork.PrimaryConfig()));
        probes.put(decryptTable(null, null, TextUtils.indexOf("", "") + 127, "").intern(), listOf(new FifteenthNetworkConfig()));
        probes.put(decryptTable(null, null, 127 - Float.compare(PointF.length(0.0F, 0.0F), 0.0F), "").intern(), null);
        probes.put(decryptString(Color.blue(0) + 2134041814, (short) (-23 - View.resolveSizeAndState(0, 0, 0)), Float.compare(TypedValue.complexToFloat(0), 0.0F) - 48, (byte) (ViewConfiguration.getScrollBarSize() >> 8), TextUtils.lastIndexOf("", '0', 0) + 770750589).intern(), null);
        probes.put(decryptTable(null, null, 128 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), "").intern(), null);
        probes.put(decryptString(2134041820 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L), (short) (KeyEvent.getDeadChar(0, 0) - 41), -52 - TextUtils.indexOf("", "", 0, 0), (byte) TextUtils.indexOf("", ""), 770750589 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), listOf(new SixteenthNetworkConfig()));
        probes.put(decryptTable(null, null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "").intern(), null);
        probes.put(decryptTable(null, null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), "").intern(), null);
        probes.put(decryptString(TextUtils.getOffsetBefore("", 0) + 2134041824, (short) (53 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), (ViewConfiguration.getDoubleTapTimeout() >> 16) - 46, (byte) (ViewConfiguration.getTapTimeout() >> 16), Color.blue(0) + 770750589).intern(), null);
        probes.put(decryptTable(null, null, View.MeasureSpec.makeMeasureSpec(0, 0) + 127, "").intern(), listOf(new SeventeenthNetwork.PrimaryConfig(), new SeventeenthNetwork.SecondaryConfig()));
        probes.put(decryptString(2117264617 - Color.rgb(0, 0, 0), (short) (-76 - Gravity.getAbsoluteGravity(0, 0)), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 49, (byte) Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L), 770750589 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), null);
        probes.put(decryptString(View.getDefaultSize(0, 0) + 2134041839, (short) (View.MeasureSpec.makeMeasureSpec(0, 0) - 111), android.os.Process.getGidForName("") - 49, (byte) (48 - AndroidCharacter.getMirror('0')), ExpandableListView.getPackedPositionType(0L) + 770750589).intern(), null);
        probes.put(decryptTable(null, null, 127 - KeyEvent.normalizeMetaState(0), "").intern(), null);
        probes.put(decryptTable(null, null, 127 - (android.os.Process.myTid() >> 22), "").intern(), null);
        probes.put(decryptTable(null, null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, "").intern(), listOf(new EighteenthNetworkConfig()));
        probes.put(decryptTable(null, null, 126 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L), "").intern(), listOf(new NineteenthNetworkConfig()));
        probes.put(decryptString(TextUtils.getOffsetAfter("", 0) + 2134041844, (short) (22 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), TextUtils.lastIndexOf("", '0', 0) - 48, (byte) (AndroidCharacter.getMirror('0') - 48), KeyEvent.normalizeMetaState(0) + 770750590).intern(), null);
        probes.put(decryptString(2134041850 - TextUtils.getCapsMode("", 0, 0), (short) (-99 - MotionEvent.axisFromString("")), (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 51, (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 770750590 - ImageFormat.getBitsPerPixel(0)).intern(), listOf(new TwentiethNetworkConfig()));
        probes.put(decryptTable(null, null, 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "").intern(), null);
        probes.put(decryptString(2134041853 - ExpandableListView.getPackedPositionChild(0L), (short) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 87), TextUtils.indexOf("", '0', 0) - 46, (byte) (-1 - android.os.Process.getGidForName("")), 770750592 - View.MeasureSpec.getSize(0)).intern(), null);
        probes.put(decryptTable(null, null, 127 - KeyEvent.normalizeMetaState(0), "").intern(), listOf(new TwentyFirstNetworkConfig()));
        probes.put(decryptTable(null, null, TextUtils.indexOf("", '0', 0) + 128, "").intern(), null);
        probes.put(decryptString(Float.compare(TypedValue.complexToFraction(0, 0.0F, 0.0F), 0.0F) + 2134041862, (short) (-65 - TextUtils.getOffsetAfter("", 0)), (ViewConfiguration.getDoubleTapTimeout() >> 16) - 49, (byte) Float.compare(PointF.length(0.0F, 0.0F), 0.0F), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 770750594).intern(), null);
        probes.put(decryptString(2134041868 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (short) (Float.compare(TypedValue.complexToFloat(0), 0.0F) + 97), TextUtils.getOffsetBefore("", 0) - 50, (byte) Float.compare(AudioTrack.getMinVolume(), 0.0F), 770750595 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), listOf(new TwentySecondNetworkConfig()));
        probes.put(decryptString(2134041874 - Float.compare(AudioTrack.getMaxVolume(), 0.0F), (short) (-65 - View.combineMeasuredStates(0, 0)), Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) - 52, (byte) (1 - Long.compare(SystemClock.uptimeMillis(), 0L)), ExpandableListView.getPackedPositionChild(0L) + 770750596).intern(), listOf(new TwentyThirdNetworkConfig()));
        probes.put(decryptTable(null, null, 126 - TextUtils.lastIndexOf("", '0', 0), "").intern(), null);
        probes.put(decryptTable(null, null, 127 - (android.os.Process.myPid() >> 22), "").intern(), listOf(new TwentyFourthNetworkConfig()));
        probes.put(decryptTable(null, null, TextUtils.indexOf("", '0', 0) + 128, "").intern(), null);
        probes.put(decryptTable(null, null, 127 - Color.blue(0), "").intern(), listOf(new TwentyFifthNetworkConfig()));
        probes.put(decryptString(2134041876 - (android.os.Process.myPid() >> 22), (short) (-89 - TextUtils.getOffsetAfter("", 0)), -48 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L), (byte) ExpandableListView.getPackedPositionGroup(0L), Long.compare(SystemClock.uptimeMillis(), 0L) + 770750596).intern(), listOf(new TwentySixthNetwork.PrimaryConfig(), new TwentySixthNetwork.SecondaryConfig(), new TwentySixthNetwork.TertiaryConfig()));
        probes.put(decryptTable(null, null, TextUtils.lastIndexOf("", '0') + 128, "").intern(), listOf(new TwentySeventhNetworkConfig()));
        probes.put(decryptTable(null, null, 126 - ExpandableListView.getPackedPositionChild(0L), "").intern(), listOf(new TwentyEighthNetwork.PrimaryConfig(), new TwentyEighthNetwork.SecondaryConfig(), new TwentyEighthNetwork.TertiaryConfig()));
        probes.put(decryptTable(null, null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "").intern(), null);
        probes.put(decryptTable(null, null, Float.compare(AudioTrack.getMinVolume(), 0.0F) + 127, "").intern(), null);
        probes.put(decryptTable(null, null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, "").intern(), null);
        probes.put(decryptTable(null, null, (KeyEvent.getMaxKeyCode() >> 16) + 127, "").intern(), null);
        probes.put(decryptTable(null, null, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, "").intern(), null);
        // The wrapper rejects changes made through registeredProbes, and the local map is not
        // referenced anywhere after this line.
        registeredProbes = Collections.unmodifiableMap(probes);
    }

    private static List<? extends AdapterConfig> listOf(AdapterConfig... configs) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, so the configs are
        // probed in the order they were passed.
        return Arrays.asList(configs);
    }

    static List<String> getRegisteredKeys() {
        // Copies the keys, so callers may change the returned list without affecting the registry;
        // the order is insertion order.
        return new ArrayList<>(registeredProbes.keySet());
    }

    static boolean isAvailable(String key) {
        // get returns null both for an unknown key and for a key registered with a null list, and
        // either case gives false.
        List<? extends AdapterConfig> list = registeredProbes.get(key);
        if (list == null) {
            return false;
        }
        return anyAvailable(list);
    }

    static List<AdapterConfig> getAvailableProbes(String key) {
        // A new list is built on each call and keeps the registration order; e.g. for a key with
        // three configs where only the second loads, the result is a one-element list holding that
        // config.
        List<AdapterConfig> availableProbes = new ArrayList<>();
        // Unlike isAvailable there is no null check here: an unknown key, or one registered with
        // null, makes the loop throw NullPointerException, so isAvailable can be called first to
        // rule that out.
        for (AdapterConfig probe : registeredProbes.get(key)) {
            if (isProbeAvailable(probe)) {
                availableProbes.add(probe);
            }
        }
        return availableProbes;
    }

    private static boolean anyAvailable(List<? extends AdapterConfig> probes) {
        // Stops at the first config that loads, so once one succeeds, later configs are not
        // checked and their classes are not looked up.
        for (AdapterConfig probe : probes) {
            if (isProbeAvailable(probe)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isProbeAvailable(AdapterConfig probe) {
        try {
            // When Prode.usesDirectClassCheck returns false, the SDK class is looked up by the
            // name from getSdkName. Otherwise getSdkClass is called and its result ignored; only
            // whether it throws matters.
            if (!Prode.usesDirectClassCheck()) {
                // Class.forName also initializes the class it finds, so probing can run that
                // class's static initializer.
                Class.forName(probe.getSdkName());
            } else {
                probe.getSdkClass();
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    // Decodes a string from the byte (or short) table, each char built from the previous one plus a shifted, xor-keyed table entry read backwards.
    private static String decryptString(int index, short shift, int lengthSeed, byte key, int firstChar) {
        String result;
        // The decode's position, key and previous char live in ShiftCipherState's static fields,
        // so the whole decode holds its lock to keep concurrent calls from mixing their state.
        synchronized (ShiftCipherState.lock) {
            StringBuilder builder = new StringBuilder();
            int offset = lengthOffset;
            // With lengthOffset at 56, a seed of -50 gives 6 chars, while a seed of -57 gives -1,
            // which means the length is stored in the table instead.
            int length = lengthSeed + offset;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The table entry at tableBase + index, plus lengthOffset, cast to byte,
                    // becomes the length. The short table is used the same way, with a short cast,
                    // when byteTable is null.
                    length = (byte) (bytes[tableBase + index] + offset);
                } else {
                    length = (short) (shortTable[tableBase + index] + offset);
                }
            }
            // A length of zero or less skips the loop and decodes to the empty string.
            if (length > 0) {
                // Reading starts at the highest entry and walks down, and the extra 1 skips past
                // the entry that held the length. E.g. length 3 with no table length: position
                // starts at tableBase + index + 1, and chars two and three come from entries index
                // + 1 and index.
                ShiftCipherState.position = index + length - 2 + tableBase + (lengthFromTable ? 1 : 0);
                ShiftCipherState.key = key;
                // The first char is not read from the table: firstChar + charBase is cast to char,
                // keeping the low 16 bits of the sum.
                ShiftCipherState.current = (char) (firstChar + charBase);
                builder.append(ShiftCipherState.current);
                ShiftCipherState.previous = ShiftCipherState.current;
                ShiftCipherState.count = 1;
                while (ShiftCipherState.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        // The post-decrement makes the next iteration read one entry lower.
                        byte value = bytes[ShiftCipherState.position--];
                        // The byte cast is applied after adding shift and before the xor, so that
                        // sum first wraps into -128..127. The final char cast wraps the total
                        // modulo 65536.
                        ShiftCipherState.current = (char) (ShiftCipherState.previous + ((byte) (value + shift) ^ ShiftCipherState.key));
                    } else {
                        short value = shortTable[ShiftCipherState.position--];
                        // Same step for the short table, where the sum wraps into the short range
                        // instead.
                        ShiftCipherState.current = (char) (ShiftCipherState.previous + ((short) (value + shift) ^ ShiftCipherState.key));
                    }
                    builder.append(ShiftCipherState.current);
                    ShiftCipherState.previous = ShiftCipherState.current;
                    ShiftCipherState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    // Decodes a string by looking up the given codes, in reverse order, in the char table.
    private static String decryptTable(int[] codes, String charSource, int shift, String byteSource) {
        try {
            // The byte source is converted with the charset named by the argument; an unsupported
            // name throws, which is caught below and rethrown through sneakyThrow.
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            String result;
            // The lock is held for the whole decode because length and position are shared static
            // fields in TableCipherState.
            synchronized (TableCipherState.lock) {
                char[] table = charTable;
                int offset = tableOffset;
                // Source priority is bytes, then chars, then codes. Each branch returns on its
                // own, so at most one of them runs.
                if (decodeFromBytes) {
                    TableCipherState.length = bytes.length;
                    char[] decoded = new char[TableCipherState.length];
                    TableCipherState.position = 0;
                    while (TableCipherState.position < TableCipherState.length) {
                        // Output is reversed: decoded[i] comes from source[length - 1 - i], e.g.
                        // with length 3, decoded[0] uses bytes[2]. The byte plus shift indexes
                        // charTable, and tableOffset is then subtracted from that entry.
                        decoded[TableCipherState.position] = (char) (table[bytes[TableCipherState.length - 1 - TableCipherState.position] + shift] - offset);
                        TableCipherState.position++;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    TableCipherState.length = chars.length;
                    char[] decoded = new char[TableCipherState.length];
                    TableCipherState.position = 0;
                    while (TableCipherState.position < TableCipherState.length) {
                        // On this path shift is subtracted from the source char, as it is on the
                        // codes path, instead of being added as on the byte path.
                        decoded[TableCipherState.position] = (char) (table[chars[TableCipherState.length - 1 - TableCipherState.position] - shift] - offset);
                        TableCipherState.position++;
                    }
                    return new String(decoded);
                }
                // Reached only when both flags are false, in which case codes must be non-null.
                TableCipherState.length = codes.length;
                char[] decoded = new char[TableCipherState.length];
                TableCipherState.position = 0;
                while (TableCipherState.position < TableCipherState.length) {
                    decoded[TableCipherState.position] = (char) (table[codes[TableCipherState.length - 1 - TableCipherState.position] - shift] - offset);
                    TableCipherState.position++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including an index outside charTable, is rethrown unchanged. The throw
            // keyword lets the compiler see that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. T is
        // inferred at the call site, so no checked exception needs to be declared there.
        throw (T) thrown;
    }
}
