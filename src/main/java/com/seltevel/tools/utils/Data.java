package com.seltevel.tools.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * App-wide values: this app's identity, the production id and platform that Unity sets, and
 * flags kept in this app's own preferences.
 */
public class Data {

    private static final String PREFS_NAME = "TutoTools";
    private static final String KEY_SESSION_STARTED = "session_started";

    public static boolean supports_hardware_codecs = true;

    private static String production_id = "0";
    private static String platform_name = "";
    /**
     * Null means isFirstSession has not yet run in this process; after that, the answer is fixed
     * for the run.
     */
    private static Boolean first_session;

    public static void init(Context context) {
        supports_hardware_codecs = getBooleanValue(context, "supports_hardware_codecs", true);
        // Called here so the first-session answer is fixed at startup.
        isFirstSession(context);
    }

    public static boolean getBooleanValue(Context context, String key, boolean default_value) {
        return prefs(context).getBoolean(key, default_value);
    }

    public static void setKeyValue(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the new value is readable from the
        // preferences at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getBundleID(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package info can't be found.
            return null;
        }
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Unity's answer to UnityBridge.requestProductionAppId; "0" while unset. */
    public static void setProductionID(String id) {
        production_id = id;
    }

    public static String getProductionID() {
        return production_id;
    }

    /** Set by Unity: "Android" for Play builds, another store's name for custom platforms. */
    public static void setPlatformName(String name) {
        platform_name = name;
    }

    public static String getPlatformName() {
        return platform_name;
    }

    /** Platforms other than Android have no Play install referrer and use stored referrers. */
    public static boolean isCustomPlatform() {
        // Null or empty counts as Android, so nothing is custom before Unity sets the name. The
        // comparison ignores case.
        return platform_name != null && !platform_name.isEmpty() && !platform_name.equalsIgnoreCase("Android");
    }

    /** True during the run in which the app was first started, from the first call on. */
    public static boolean isFirstSession(Context context) {
        if (first_session == null) {
            // The flag is written right after it is read, so any later process start gets false.
            // The cached value keeps this whole run true.
            first_session = !getBooleanValue(context, KEY_SESSION_STARTED, false);
            setKeyValue(context, KEY_SESSION_STARTED, true);
        }
        return first_session;
    }

    public static boolean inForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not in the foreground.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only this app's own process at foreground importance counts.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
