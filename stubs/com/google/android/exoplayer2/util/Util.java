package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for ExoPlayer 2 (not served here): the user agent, "name/version (Linux;Android x)".
 */
public final class Util {

    public static String getUserAgent(Context context, String application_name) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "?";
        }
        // This lacks the ExoPlayer library version that ExoPlayer's user agent ends with.
        return application_name + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
