/*
 * Builds a JSON object of device details for one settings holder. buildDeviceInfo works on a copy
 * of the caller's object and always puts one settings value. When isLocationEnabled is true it
 * also adds settings, timezone, device, OS and country values, then passes the object to
 * ExtraDataCollector and DeviceInfoUtils helpers that add their own entries. Every key name is
 * produced at run time by decodeString or decodeChars from static tables, with arguments computed
 * from platform calls. Each decoder keeps its working state in a shared static holder and locks on
 * that holder's lock, so calls to the same decoder run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the context and settings used by every buildDeviceInfo call; the decoding tables and
 * offsets are static and shared by all instances.
 */
public class DeviceInfoCollector {

    /**
     * decodeString reads this table only when byteTable is null, with the same indexing as
     * byteTable.
     */
    private static short[] shortTable;
    /**
     * Added to every table index in decodeString, so callers pass offsets relative to it.
     */
    private static int indexOffset = -950001198;
    /**
     * Added to charBase in decodeString to form the first character of each result.
     */
    private static int charOffset = -2041999772;
    /**
     * Added to the requested length in decodeString; a sum of exactly -1 makes the length come
     * from the table instead.
     */
    private static int lengthOffset = 19;
    private static byte[] byteTable = {};
    private static char[] charTable = {};
    /**
     * decodeChars multiplies this by the character position, so each position gets a different
     * mask.
     */
    private static long xorKey = -4443989426451107982L;

    private Context context;
    /**
     * Supplies the values stored under the first keys and is handed back unchanged by getSettings.
     */
    private TokenHolder settings;

    public DeviceInfoCollector(Context context, final TokenHolder settings) {
        this.context = context;
        this.settings = settings;

        new PackageInfoHelper(context);
    }

    /**
     * Returns a copy of the given json with device details added. Apart from the first value,
     * the details are only added when isLocationEnabled is set.
     *
     * @param deviceInfo - json with device data, may be null.
     * @throws JSONException
     */
    public JSONObject buildDeviceInfo(JSONObject deviceInfo, boolean isFirstLaunch, boolean isLocationEnabled, boolean isWifiEnabled) throws JSONException {
        // A null argument becomes an empty object, so the copy and the puts below always have an
        // object to work on.
        if (deviceInfo == null) {
            deviceInfo = new JSONObject();
        }
        // All later puts go to the object returned by copyJson, and that object is what the method
        // returns.
        deviceInfo = JsonHelper.copyJson(deviceInfo);

        float scrollFriction = ViewConfiguration.getScrollFriction();
        // This entry is written whatever the flags are. Several arguments are the sign of a
        // platform value mapped to -1, 0 or 1.
        deviceInfo.put(decodeString((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 950001197,
                (short) View.combineMeasuredStates(0, 0), AndroidCharacter.getMirror('0') - 61,
                (byte) KeyEvent.getDeadChar(0, 0), 2041999868 - MotionEvent.axisFromString("")).intern(), this.settings.getStringValue());
        // When the flag is false, the result holds only the copied entries plus the settings value
        // above.
        if (isLocationEnabled) {
            deviceInfo.put(decodeString(950001203 - View.resolveSizeAndState(0, 0, 0),
                    (short) View.MeasureSpec.makeMeasureSpec(0, 0), -16777232 - Color.rgb(0, 0, 0),
                    (byte) ExpandableListView.getPackedPositionType(0L),
                    2041999889 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), this.settings.getKey());
            int enabledOffset = TextUtils.indexOf("", '0', 0, 0) + 1;
            char enabledMask = (char) (-1 - MotionEvent.axisFromString(""));
            float maxVolume = AudioTrack.getMaxVolume();
            deviceInfo.put(decodeChars(enabledOffset, enabledMask, 3 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), this.settings.isEnabled());
            String timezoneKey = decodeChars(Gravity.getAbsoluteGravity(0, 0) + 2, (char) View.resolveSize(0, 0),
                    ExpandableListView.getPackedPositionGroup(0L) + 2).intern();
            // raw timezone offset in hours (for example, 2, 13.75, -6.5)
            double rawOffset = Calendar.getInstance().getTimeZone().getRawOffset();
            // getRawOffset gives milliseconds without daylight saving, and an hour has 3,600,000
            // ms, so 19,800,000 ms becomes 5.5.
            deviceInfo.put(timezoneKey, rawOffset / 3.6E06);
            int nameOffset = (ViewConfiguration.getTouchSlop() >> 8) + 950001205;
            short nameDelta = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
            int nameLength = -14 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            String nameKey = decodeString(nameOffset, nameDelta, nameLength,
                    (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                    Color.green(0) + 2041999888).intern();
            int valueOffset = 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            long threadTimeMillis = SystemClock.currentThreadTimeMillis();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // The value here is itself a decoded string rather than a reading from the device.
            deviceInfo.put(nameKey,
                    decodeChars(valueOffset,
                    (char) ((threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1) + 16717),
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 6).intern());
            deviceInfo.put(decodeChars(10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    (char) Drawable.resolveOpacity(0, 0), -TextUtils.indexOf("", '0')).intern(),
                    ExtraDataCollector.getExtraData());
            deviceInfo.put(decodeChars(11 - (ViewConfiguration.getScrollBarSize() >> 8),
                    (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 23580),
                    TextUtils.lastIndexOf("", '0') + 6).intern(),
                    DeviceIdProvider2.getDeviceId(context));
            int modelOffset = 16 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            float length = PointF.length(0.0F, 0.0F);
            deviceInfo.put(decodeChars(modelOffset, (char) (18612 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                    5 - TextUtils.indexOf("", "", 0, 0)).intern(),
                    Build.MODEL);
            deviceInfo.put(decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 950001209,
                    (short) View.getDefaultSize(0, 0), KeyEvent.normalizeMetaState(0) - 7,
                    (byte) (AndroidCharacter.getMirror('0') - 48), TextUtils.indexOf("", '0', 0) + 2041999882).intern(),
                    Build.MANUFACTURER);
            String valueKey = decodeString(950001220 - TextUtils.getCapsMode("", 0, 0), (short) TextUtils.indexOf("", ""),
                    Color.argb(0, 0, 0, 0) - 11, (byte) (ViewConfiguration.getScrollBarSize() >> 8),
                    2041999884 - KeyEvent.keyCodeFromString("")).intern();
            int valueStringOffset = 950001227 - Color.green(0);
            short valueStringDelta = (short) KeyEvent.normalizeMetaState(0);
            int valueStringLength = -12 - Gravity.getAbsoluteGravity(0, 0);
            byte valueStringKey = (byte) (ViewConfiguration.getTouchSlop() >> 8);
            float minVolume = AudioTrack.getMinVolume();
            deviceInfo.put(valueKey,
                    decodeString(valueStringOffset, valueStringDelta, valueStringLength, valueStringKey,
                    2041999869 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern());
            int osVersionOffset = 21 - ExpandableListView.getPackedPositionGroup(0L);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            float currentMaxVolume = AudioTrack.getMaxVolume();
            deviceInfo.put(decodeChars(osVersionOffset, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17576),
                    4 - (currentMaxVolume > 0.0F ? 1 : currentMaxVolume == 0.0F ? 0 : -1)).intern(),
                    DeviceInfoUtils.getOsVersion());
            float currentScrollFriction = ViewConfiguration.getScrollFriction();
            deviceInfo.put(decodeString(950001234 - (currentScrollFriction > 0.0F ? 1 : currentScrollFriction == 0.0F ? 0 : -1),
                    (short) (-1 - TextUtils.indexOf("", '0', 0)), -17 - View.getDefaultSize(0, 0),
                    (byte) ExpandableListView.getPackedPositionType(0L),
                    2041999871 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                    DeviceInfoUtils.getCountryCode(context));
            // Each helper receives the same object and adds entries to it in this order.
            // isWifiEnabled is used only by putNetworkInfo.
            ExtraDataCollector.putExtraData(context, deviceInfo);
            DeviceInfoUtils.getWifiInfo(context, deviceInfo);
            DeviceInfoUtils.putNetworkInfo(context, deviceInfo, isWifiEnabled);
            DeviceInfoUtils.mergeStaticInfo(deviceInfo);
            DeviceInfoUtils.putTrafficInfo(deviceInfo);
            // isFirstLaunch is recorded only inside this branch, so it is absent when
            // isLocationEnabled is false.
            deviceInfo.put(decodeChars(TextUtils.lastIndexOf("", '0') + 25,
                    (char) (25077 - TextUtils.getCapsMode("", 0, 0)),
                    4 - ExpandableListView.getPackedPositionType(0L)).intern(),
                    isFirstLaunch);
            DeviceInfoUtils.putMemoryInfo(context, deviceInfo);
            DeviceInfoUtils.putLocationInfo(context, deviceInfo);
            DeviceInfoUtils.putProcessInfo(deviceInfo);
        }
        
        return deviceInfo;
    }

    public final TokenHolder getSettings() {
        return settings;
    }

    /**
     * Rebuilds a string from byteTable, or from shortTable when byteTable is null. The first
     * character comes from charBase, and each later one is the previous character plus a table
     * entry adjusted by delta and key. Table entries are read backwards from a computed start
     * index, and the result holds count characters.
     */
    private static String decodeString(int offset, short delta, int length, byte key, int charBase) {
        String result;
        synchronized (StringDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int lengthBase = lengthOffset;
            int count = length + lengthBase;
            boolean lengthFromTable = count == -1;
            // the length is read from the table when it is not given
            if (lengthFromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The cast wraps the sum to a byte or short, so a table entry can describe a
                    // length up to that type's range.
                    count = (byte) (bytes[indexOffset + offset] + lengthBase);
                } else {
                    count = (short) (shortTable[indexOffset + offset] + lengthBase);
                }
            }
            if (count > 0) {
                // For a given length n, the reads run from offset+indexOffset+n-2 down to
                // offset+indexOffset, which gives n-1 entries after the seed character. When the
                // length is read from the table, the extra 1 shifts the reads to
                // offset+indexOffset+n-1 down to offset+indexOffset+1, skipping the length entry.
                StringDecodeState.index = offset + count - 2 + indexOffset + (lengthFromTable ? 1 : 0);
                StringDecodeState.key = key;
                // The seed character is not read from the table, so a result with count 1 contains
                // only this character.
                StringDecodeState.current = (char) (charBase + charOffset);
                builder.append(StringDecodeState.current);
                StringDecodeState.previous = StringDecodeState.current;
                StringDecodeState.position = 1;
                while (StringDecodeState.position < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[StringDecodeState.index--];
                        // Each character is a running sum on the previous one, so an entry only
                        // makes sense after every entry that was read before it.
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((byte) (value + delta) ^ StringDecodeState.key));
                    } else {
                        short value = shortTable[StringDecodeState.index--];
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((short) (value + delta) ^ StringDecodeState.key));
                    }
                    builder.append(StringDecodeState.current);
                    StringDecodeState.previous = StringDecodeState.current;
                    StringDecodeState.position++;
                }
            }
            // When count is zero or negative, no characters are appended and the result is an
            // empty string.
            result = builder.toString();
        }
        return result;
    }

    /**
     * Each output character is charTable[offset+i] XORed with i*xorKey and with key. The long
     * result is cast to char, keeping only its low 16 bits. The position lives in CharDecodeState
     * under its lock, so concurrent callers cannot share one position.
     */
    private static String decodeChars(int offset, char key, int length) {
        String result;
        synchronized (CharDecodeState.lock) {
            char[] chars = new char[length];
            CharDecodeState.position = 0;
            while (CharDecodeState.position < length) {
                // At position 0 the product is 0, so the first character is charTable[offset] ^
                // key. At position 1, xorKey itself is mixed in.
                chars[CharDecodeState.position] = (char) (int) (charTable[CharDecodeState.position + offset] ^ CharDecodeState.position * xorKey ^ key);
                CharDecodeState.position++;
            }
            result = new String(chars);
        }
        return result;
    }

}
