package com.seltevel.tools.utils;

/**
 * TutoTools' logger: the same switch as TutoAds' logger, with TutoTools as the default tag.
 */
public class Logger extends com.seltevel.utils.Logger {

    /**
     * Static, so callers in this package get the "TutoTools" tag with the parent's
     * print_debug_logs switch.
     */
    public static void d(String message) {
        d("TutoTools", message);
    }
}
