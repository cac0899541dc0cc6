/*
 * Keeps one shared instance per distinct string value: the first string seen is stored and every
 * later equal string is replaced by it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class StringPool {

    private static Map<String, String> pool = new HashMap<>();

    public static String intern(String str) {
        String pooled = pool.get(str);
        if (pooled == null) {
            pool.put(str, str);
        } else {
            str = pooled;
        }
        return str;
    }
}
