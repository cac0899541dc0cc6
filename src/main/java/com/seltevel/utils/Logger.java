package com.seltevel.utils;

import android.util.Log;

/**
 * Debug logging for TutoAds and TutoTools; nothing is printed unless print_debug_logs is set
 * (UnityBridge.setDebugMode).
 */
public class Logger {

    /**
     * Public and mutable; it is checked on every call, so a change takes effect at once.
     */
    public static boolean print_debug_logs = false;

    public static void d(String tag, String message) {
        if (print_debug_logs) {
            // A null message is printed as the text "null".
            Log.d(tag, String.valueOf(message));
        }
    }
}
