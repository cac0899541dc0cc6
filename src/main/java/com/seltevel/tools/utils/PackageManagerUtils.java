package com.seltevel.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageManagerUtils {

    /**
     * This app's package info with its meta-data, or null when it can't be had.
     */
    public static PackageInfo getPackageInfo(Context context) {
        // A null context gives null rather than throwing.
        if (context == null) return null;
        try {
            // Without GET_META_DATA the returned applicationInfo carries no metaData for
            // containsDataInPackage.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether the package's meta-data holds the key.
     */
    public static boolean containsDataInPackage(String key, PackageInfo info) {
        // info must not be null. Missing application info or meta-data counts as the key being
        // absent, and a key present with a null value counts as present.
        return info.applicationInfo != null && info.applicationInfo.metaData != null
                && info.applicationInfo.metaData.containsKey(key);
    }
}
