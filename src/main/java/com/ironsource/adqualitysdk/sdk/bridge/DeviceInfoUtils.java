/*
 * Collects device telemetry (OS version, screen size, memory, received-traffic totals, mobile and
 * Wi-Fi network state, last known location, battery level and country code) into caller-supplied
 * or cached JSONObject instances. Every JSON key, system-service name, permission name and log tag
 * is produced at run time by decodeTable or decodeXor, which share static key material set by
 * initConstants. Three static caches are kept: a process-info object holding screen size, a
 * battery snapshot replaced by putBatteryInfo and later merged by mergeStaticInfo, and a lazily
 * resolved country code. Most collectors catch Throwable and log it, so a failure only drops that
 * collector's remaining fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoUtils {

    static {
        // The static block runs before the fields declared further down are used, and those fields
        // have no initializers, so the values set here stay in place; adding an initializer such
        // as "= null" or "= false" to one of them would overwrite what this block set, because
        // static initializers run in textual order.
        initConstants();
        cachedCountryCode = null;
        cachedProcessInfo = null;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Stores the result of buildProcessInfo, not the shared cached object itself, under a decoded
     * key; a JSONException from put is swallowed, leaving jsonObject unchanged.
     */
    public static void putProcessInfo(JSONObject jsonObject) {
        try {
            jsonObject.put(decodeTable(null, null, 127 - TextUtils.indexOf("", "", 0), "").intern(), buildProcessInfo());
        } catch (JSONException ignored) {
        }
    }

    /**
     * Both values must be non-negative and no larger than the two stored values. While a stored
     * value is still -1, as getOrCreateProcessInfo first writes, no non-negative n can pass that
     * bound.
     */
    public static boolean isWithinLimits(final int n1, final int n2) {
        return (n1 >= 0) && (n2 >= 0) && (n1 <= getStoredLimit()) && (n2 <= getStoredThreshold());
    }

    private static int getStoredLimit() {
        // optInt returns 0 when the key is absent or not numeric, so a missing entry makes the
        // limit 0 rather than failing.
        return buildProcessInfo().optInt(decodeTable(null, null, 127 - View.getDefaultSize(0, 0), "").intern());
    }

    private static int getStoredThreshold() {
        return buildProcessInfo().optInt(decodeXor("", Drawable.resolveOpacity(0, 0) + 27983).intern());
    }

    private static JSONObject buildProcessInfo() {
        // Reads go through JsonHelper.copyJson so callers are not handed the cached instance that
        // putScreenSize keeps writing into.
        return JsonHelper.copyJson(getOrCreateProcessInfo());
    }

    /**
     * Lazily creates the shared process-info object with two entries set to -1. The class-level
     * lock guards both the creation and its use by putScreenSize. A JSONException part-way through
     * still leaves a non-null object cached, so creation is never retried.
     */
    private static synchronized JSONObject getOrCreateProcessInfo() {
        if (cachedProcessInfo == null) {
            cachedProcessInfo = new JSONObject();
            try {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                cachedProcessInfo.put(decodeTable(null, null,
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, "").intern(), -1);
                cachedProcessInfo.put(decodeXor("", 27983 - View.combineMeasuredStates(0, 0)).intern(), -1);
            } catch (JSONException ignored) {
            }
        }
        return cachedProcessInfo;
    }

    /**
     * Only the application context is used, so the Activity itself is not retained. The method's
     * class lock is the same one collectDisplayInfo takes, and it is re-entrant.
     */
    public static synchronized void collectFromActivity(Activity activity) {
        if (activity != null) {
            collectDisplayInfo(activity.getApplicationContext());
        }
    }

    public static void collectFromApplication(Application application) {
        if (application != null) {
            collectDisplayInfo(application.getApplicationContext());
        }
    }

    /**
     * On API 30 and above, the bounds of the current window metrics are used and the method
     * returns as soon as a size is stored. Otherwise, or when that call throws, it falls through
     * to the resources' display metrics. Any other Throwable is logged and nothing is stored.
     */
    private static synchronized void collectDisplayInfo(Context context) {
        if (context == null) {
            return;
        }
        try {
            WindowManager wm = (WindowManager) context.getSystemService(decodeTable(null, null,
                    127 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern());

            if (wm != null && Build.VERSION.SDK_INT >= 30) {
                try {
                    Rect bounds = wm.getCurrentWindowMetrics().getBounds();
                    if (bounds != null) {
                        putScreenSize(bounds.height(), bounds.width());
                        // Returning here skips the display-metrics fallback, so the window bounds
                        // win whenever they are available.
                        return;
                    }
                } catch (Throwable ex) {
                    AdQualityLogger.logError(
                            decodeXor("", 37619 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                            decodeXor("", (android.os.Process.myTid() >> 22) + 2591).intern(), ex);
                }
            }

            // Fall back to the resources' display metrics
            Resources resources = context.getResources();
            if (resources != null) {
                putDisplayMetrics(resources.getDisplayMetrics());
            }
        } catch (Throwable ex) {
            AdQualityLogger.logError(decodeXor("", ExpandableListView.getPackedPositionChild(0L) + 37620).intern(),
                    decodeTable(null, null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), "").intern(), ex);
        }
    }

    private static void putDisplayMetrics(DisplayMetrics dm) {
        if (dm != null) {
            putScreenSize(dm.heightPixels, dm.widthPixels);
        }
    }

    /**
     * Sizes of zero or less are ignored, which keeps the -1 placeholders in place. Width and
     * height are written directly into the shared cached object, so later buildProcessInfo calls
     * see them.
     */
    private static void putScreenSize(final int height, final int width) {
        if (height > 0 && width > 0) {
            try {
                JSONObject processInfo = getOrCreateProcessInfo();
                float complexToFloat = TypedValue.complexToFloat(0);
                processInfo.put(decodeTable(null, null,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127, "").intern(), width);
                processInfo.put(decodeXor("", 27982 - TextUtils.indexOf("", '0', 0, 0)).intern(), height);
            } catch (Throwable ex) {
                AdQualityLogger.logError(decodeXor("", (KeyEvent.getMaxKeyCode() >> 16) + 37619).intern(),
                        decodeXor("", 34913 - TextUtils.indexOf("", "")).intern(), ex);
            }
        }
    }

    /**
     * The LocationManager is fetched before the permission check but used only after it passes. A
     * null last-known location adds nothing. Any failure, including a null context or service, is
     * logged with the exception's message.
     */
    public static void putLocationInfo(Context context, JSONObject jsonObject) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(decodeTable(null, null,
                    View.getDefaultSize(0, 0) + 127, "").intern());
            if (PermissionHelper.hasPermission(context,
                    decodeTable(null, null, View.getDefaultSize(0, 0) + 127, "").intern())) {
                Location location = lm.getLastKnownLocation(decodeXor("", MotionEvent.axisFromString("") + 30468).intern());
                if (location != null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    jsonObject.put(decodeXor("", 64920 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(),
                            formatLocation(location));
                }
            }
        } catch (Throwable ex) {
            AdQualityLogger.logError2(decodeXor("", (KeyEvent.getMaxKeyCode() >> 16) + 37619).intern(),
                    decodeXor("", 57383 - Drawable.resolveOpacity(0, 0)).intern() + ex.getLocalizedMessage());
        }
    }

    /**
     * Joins six values with one decoded separator in a fixed order: latitude, longitude, accuracy,
     * altitude, speed, bearing. Consumers split by position, so reordering breaks parsing.
     */
    private static String formatLocation(Location location) {
        String separator = decodeTable(null, null, AndroidCharacter.getMirror('0') + 79, "").intern();
        return location.getLatitude() + separator + location.getLongitude() + separator + location.getAccuracy() + separator
                + location.getAltitude() + separator + location.getSpeed() + separator + location.getBearing();
    }

    /**
     * Byte counts from ActivityManager.MemoryInfo are divided by 1048576 to give whole MiB,
     * truncated; for example 3221225472 bytes becomes 3072.
     */
    public static void putMemoryInfo(Context context, JSONObject jsonObject) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(decodeXor("",
                    919 - View.MeasureSpec.getSize(0)).intern());
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            jsonObject.put(decodeTable(null, null, (byte) KeyEvent.getModifierMetaStateMask() + 128, "").intern(),
                    memoryInfo.availMem / 1048576L);
            jsonObject.put(decodeTable(null, null, 127 - View.getDefaultSize(0, 0), "").intern(),
                    memoryInfo.threshold / 1048576L);
            // The low-memory flag is written only when it is true, so its absence means false.
            if (memoryInfo.lowMemory) {
                jsonObject.put(decodeTable(null, null, 126 - ImageFormat.getBitsPerPixel(0), "").intern(),
                        memoryInfo.lowMemory);
            }
            // totalMem is read only from API 16, where MemoryInfo gained that field.
            if (Build.VERSION.SDK_INT >= 16) {
                jsonObject.put(decodeTable(null, null, TextUtils.indexOf("", '0', 0) + 128, "").intern(),
                        memoryInfo.totalMem / 1048576L);
            }
        } catch (Throwable ex) {
            AdQualityLogger.logError2(decodeXor("", Color.green(0) + 37619).intern(),
                    decodeTable(null, null, 127 - View.MeasureSpec.getSize(0), "").intern() + ex.getLocalizedMessage());
        }
    }

    /**
     * Reads the total received byte count and two wall-clock timestamps. It then reads the byte
     * counter again and reports a per-second rate plus the latest total. If the first read throws,
     * the method logs and returns before anything is written.
     */
    public static void putTrafficInfo(JSONObject jsonObject) {
        long startBytes;
        long startTime;
        long endTime;
        try {
            startBytes = TrafficStats.getTotalRxBytes();
            startTime = System.currentTimeMillis();
            endTime = System.currentTimeMillis();
        } catch (Throwable ex) {
            AdQualityLogger.logError(decodeXor("", 37619 - Gravity.getAbsoluteGravity(0, 0)).intern(),
                    decodeTable(null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127, "").intern(), ex);
            return;
        }

        // TrafficStats.UNSUPPORTED marks a device without traffic accounting; in that case no
        // fields are added.
        if (startBytes != TrafficStats.UNSUPPORTED) {
            try {
                long endBytes = TrafficStats.getTotalRxBytes();
                long traffic = endBytes - startBytes;
                // Rate is bytes times 1000 over the elapsed milliseconds; for example 5000 bytes
                // over 500 ms gives 5000 * 2.0 = 10000 per second, rounded to an int.
                int speed = Math.round(traffic * ((1000f) / (endTime - startTime)));
                jsonObject.put(decodeXor("", 10559 - ExpandableListView.getPackedPositionType(0L)).intern(), speed);
                jsonObject.put(decodeXor("", 44449 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(),
                        endBytes);
            } catch (Throwable ex) {
                AdQualityLogger.logError(decodeXor("", 37619 - Gravity.getAbsoluteGravity(0, 0)).intern(),
                        decodeTable(null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127, "").intern(), ex);
            }
        }
    }

    /**
     * Merges the battery snapshot last stored by putBatteryInfo into source. It merges only when
     * getStaticInfo returns non-null, which leaves source untouched before any snapshot exists.
     */
    public static void mergeStaticInfo(JSONObject source) {
        JSONObject staticInfo = getStaticInfo();
        if (staticInfo != null) {
            JsonHelper.merge(source, staticInfo);
        }
    }

    /**
     * Only the mobile network type is inspected. Its state is always written when the NetworkInfo
     * exists, and the remaining connection and operator fields are written only while it is
     * CONNECTED. A Throwable mid-way keeps the fields already put and skips the rest.
     */
    public static void putNetworkInfo(Context context, JSONObject jsonObject, boolean withSim) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decodeXor("",
                    (KeyEvent.getMaxKeyCode() >> 16) + 47581).intern());
            long uptimeMillis = SystemClock.uptimeMillis();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(decodeXor("",
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 63588).intern());
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                jsonObject.put(decodeXor("", 35591 - TextUtils.indexOf("", "", 0)).intern(), networkInfo.getState());
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    jsonObject.put(decodeXor("", Drawable.resolveOpacity(0, 0) + 4229).intern(), networkInfo.getType());
                    jsonObject.put(decodeXor("", 17551 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                            networkInfo.getTypeName());
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    jsonObject.put(decodeXor("",
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 58962).intern(),
                            networkInfo.getSubtype());
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    jsonObject.put(decodeXor("",
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2880).intern(),
                            networkInfo.getSubtypeName());
                    jsonObject.put(decodeXor("", MotionEvent.axisFromString("") + 29474).intern(),
                            tm.getNetworkOperator());
                    jsonObject.put(decodeTable(null, null, 127 - TextUtils.indexOf("", "", 0, 0), "").intern(),
                            tm.getNetworkOperatorName());
                    jsonObject.put(decodeTable(null, null, 127 - KeyEvent.normalizeMetaState(0), "").intern(),
                            tm.getNetworkCountryIso());
                    // SIM operator code and name are added only when the caller asks for them with
                    // withSim.
                    if (withSim) {
                        jsonObject.put(decodeTable(null, null, 127 - (ViewConfiguration.getTouchSlop() >> 8), "").intern(),
                                tm.getSimOperator());
                        jsonObject.put(decodeTable(null, null, TextUtils.indexOf("", '0') + 128, "").intern(),
                                tm.getSimOperatorName());
                    }
                }
            }
            // Cell location is added when either of two decoded permissions is granted,
            // independent of whether mobile data is connected.
            if (PermissionHelper.hasPermission(context,
                    decodeTable(null, null, 175 - AndroidCharacter.getMirror('0'), "").intern()) ||
                    PermissionHelper.hasPermission(context,
                            decodeTable(null, null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern())) {
                jsonObject.put(decodeTable(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern(),
                        tm.getCellLocation());
            }
        } catch (Throwable e) {
            AdQualityLogger.logError(decodeXor("", 37619 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                    decodeXor("", 35311 - ExpandableListView.getPackedPositionGroup(0L)).intern(), e);
        }
    }

    /**
     * Nothing is collected unless the decoded permission is held. The supplicant state is always
     * written once the permission check passes.
     */
    public static void putWifiInfo(Context context, JSONObject jsonObject) {
        try {
            if (PermissionHelper.hasPermission(context,
                    decodeXor("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 7603).intern())) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(decodeTable(null, null,
                        KeyEvent.getDeadChar(0, 0) + 127, "").intern());
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                jsonObject.put(decodeTable(null, null, ImageFormat.getBitsPerPixel(0) + 128, "").intern(),
                        wifiInfo.getSupplicantState());
                // RSSI and link speed are meaningful only once association has finished, so they
                // are read only in the COMPLETED state.
                if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                    jsonObject.put(decodeXor("", 22433 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(),
                            wifiInfo.getRssi());
                    jsonObject.put(decodeXor("", Color.alpha(0) + 16139).intern(), wifiInfo.getLinkSpeed());
                }
            }
        } catch (Throwable e) {
            long uptimeMillis = SystemClock.uptimeMillis();
            AdQualityLogger.logError(decodeXor("", 37620 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(),
                    decodeXor("", 14249 - Gravity.getAbsoluteGravity(0, 0)).intern(), e);
        }
    }

    /**
     * Builds a fresh object from a battery-status intent and always replaces the cached snapshot,
     * even with an empty object when the intent is null. Each extra defaults to -1 when it is
     * absent.
     */
    public static void putBatteryInfo(Intent intent) {
        JSONObject jsonObject = new JSONObject();
        if (intent != null) {
            try {
                int rawExtra = intent.hasExtra(decodeXor("", 6257 - (ViewConfiguration.getTapTimeout() >> 16)).intern())
                        ? intent.getIntExtra(decodeXor("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6257).intern(), -1)
                        : -1;
                jsonObject.put(decodeXor("", MotionEvent.axisFromString("") + 26310).intern(), rawExtra);
                int level = intent.hasExtra(decodeTable(null, null, View.resolveSize(0, 0) + 127, "").intern())
                        ? intent.getIntExtra(decodeTable(null, null, Color.blue(0) + 127, "").intern(), -1)
                        : -1;
                int scale = intent.hasExtra(decodeXor("", 16993 - Gravity.getAbsoluteGravity(0, 0)).intern())
                        ? intent.getIntExtra(decodeXor("", TextUtils.indexOf("", "", 0, 0) + 16993).intern(), -1)
                        : -1;
                // Level is scaled to a percentage with rounding; for example level 45 and scale 50
                // gives 45 * 100 / 50 = 90.
                jsonObject.put(decodeTable(null, null, 127 - Color.red(0), "").intern(), Math.round(level * 100f / scale));
            } catch (Throwable e) {
                AdQualityLogger.logError2(decodeXor("", 37619 - View.getDefaultSize(0, 0)).intern(),
                        decodeXor("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 57829).intern()
                                + e.getLocalizedMessage());
            }
        }
        // Runs outside the try, so even a partly filled object from a failed read replaces the
        // previous snapshot.
        setCachedInfo(jsonObject);
    }

    /**
     * Tries the configuration locale's country first, then reverse-geocodes the newest last-known
     * location. A non-empty result is cached for the life of the process. When both are empty, the
     * cache is reset to null so the next call retries, and "" is returned with a warning logged.
     */
    public static synchronized String getCountryCode(Context context) {
        if (cachedCountryCode == null) {
            if (TextUtils.isEmpty(cachedCountryCode = context.getResources().getConfiguration().locale.getCountry())) {
                if (TextUtils.isEmpty(cachedCountryCode = getCountryFromLocation(context, getBestLastLocation(context)))) {
                    cachedCountryCode = null;
                    AdQualityLogger.logWarning(decodeXor("", 37618 - ImageFormat.getBitsPerPixel(0)).intern(),
                            decodeTable(null, null, 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "").intern());
                    return "";
                }
            }
        }

        return cachedCountryCode;
    }

    /**
     * A null location returns null without creating a Geocoder. Only the first of at most one
     * address is used, and any geocoding error is logged and yields null.
     */
    private static String getCountryFromLocation(Context context, Location location) {
        if (location == null) {
            return null;
        }
        Geocoder geocoder = new Geocoder(context);
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.size() <= 0) {
                return null;
            } else {
                return addresses.get(0).getCountryCode();
            }
        } catch (Throwable ex) {
            AdQualityLogger.logError(decodeXor("", TextUtils.indexOf("", "", 0) + 37619).intern(),
                    decodeXor("", 25561 - ExpandableListView.getPackedPositionType(0L)).intern(), ex);
            return null;
        }
    }

    /**
     * Walks every provider and keeps the fix with the latest getTime(). Any Throwable, such as the
     * SecurityException raised by getLastKnownLocation without permission, makes the whole lookup
     * return null.
     */
    private static Location getBestLastLocation(Context context) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            LocationManager lm = (LocationManager) context.getSystemService(decodeTable(null, null,
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126, "").intern());
            Location bestLocation = null;
            List<String> providers = lm.getAllProviders();
            for (String provider : providers) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    // A strictly newer time replaces the current best, so on equal times the
                    // provider listed first is kept.
                    if (bestLocation == null || bestLocation.getTime() < location.getTime()) {
                        bestLocation = location;
                    }
                }
            }
            return bestLocation;

        } catch (Throwable ignored) {
        }
        return null;
    }


    /**
     * Battery snapshot written by putBatteryInfo and read by mergeStaticInfo. It stays null until
     * the first putBatteryInfo call.
     */
    private static JSONObject cachedInfo;
    // calculated lazy
    private static String cachedCountryCode;
    // Static info cached on first call
    private static JSONObject cachedProcessInfo;

    /**
     * The snapshot is passed through JsonHelper.copyJson before merging, so merges work from that
     * result rather than from the cached reference.
     */
    private static JSONObject getStaticInfo() {
        return JsonHelper.copyJson(getCachedInfo());
    }

    /**
     * Getter and setter synchronize on the class so that a snapshot replaced on one thread is
     * visible to readers on another.
     */
    private static synchronized JSONObject getCachedInfo() {
        return cachedInfo;
    }

    private static synchronized void setCachedInfo(JSONObject cachedInfo) {
        DeviceInfoUtils.cachedInfo = cachedInfo;
    }

    // Decodes a string by reading the key table in reverse order of the given source
    private static String decodeTable(int[] codes, String chars, int offset, String bytesSource) {
        // The three sources are tried in a fixed order: bytes path, then chars path, then codes.
        // For each output position i, the source element at length-1-i is mapped through keyTable
        // and keyOffset is subtracted. The bytes path adds offset to the index while the other two
        // subtract it. Checked exceptions are rethrown unchecked through sneakyThrow.
        try {
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            // CounterState.index and length are shared static fields, so the whole loop runs under
            // CounterState.lock to keep concurrent calls from corrupting each other's position.
            synchronized (CounterState.lock) {
                char[] table = keyTable;
                int shift = keyOffset;
                if (useBytesPath) {
                    char[] out = new char[CounterState.length = bytes.length];
                    CounterState.index = 0;
                    while (CounterState.index < CounterState.length) {
                        out[CounterState.index] = (char) (table[bytes[CounterState.length - 1 - CounterState.index] + offset] - shift);
                        CounterState.index++;
                    }
                    return new String(out);
                }
                if (useCharsPath) {
                    char[] out = new char[CounterState.length = charArray.length];
                    CounterState.index = 0;
                    while (CounterState.index < CounterState.length) {
                        out[CounterState.index] = (char) (table[charArray[CounterState.length - 1 - CounterState.index] - offset] - shift);
                        CounterState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[CounterState.length = codes.length];
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    out[CounterState.index] = (char) (table[codes[CounterState.length - 1 - CounterState.index] - offset] - shift);
                    CounterState.index++;
                }
                return new String(out);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a string by xor-ing each char with its position, the given key and the static key
    private static String decodeXor(String s, int key) {
        // Character i becomes chars[i] ^ (i * key) ^ xorKey. Multiplication binds tighter than ^,
        // and the long result is narrowed to its low 16 bits by the char cast.
        char[] chars = s != null ? s.toCharArray() : null;
        // XorState.key and index are shared statics, so they are only touched while holding
        // XorState.lock.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] out = new char[chars.length];
            XorState.index = 0;
            while (XorState.index < chars.length) {
                out[XorState.index] = (char) (int) (chars[XorState.index] ^ XorState.index * XorState.key ^ xorKey);
                XorState.index++;
            }
            return new String(out);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable is thrown unwrapped. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" to satisfy flow
        // analysis.
        throw (T) thrown;
    }

    private static boolean useCharsPath;
    private static boolean useBytesPath;
    private static long xorKey;
    private static char[] keyTable;
    private static int keyOffset;

    /**
     * Must run before any decodeTable or decodeXor call, since both read these statics; the static
     * initializer calls it first for that reason.
     */
    static void initConstants() {
        useCharsPath = true;
        useBytesPath = true;
        keyOffset = 105;
        keyTable = new char[]{};
        xorKey = 6438607025975052622L;
    }


}
