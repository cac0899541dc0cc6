/*
 * Orders two objects by casting both to String and delegating to StringUtils.compare. Any argument
 * that is not a String throws ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Comparator;

final class StringComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return StringUtils.compare((String) obj, (String) obj2);
    }
}
