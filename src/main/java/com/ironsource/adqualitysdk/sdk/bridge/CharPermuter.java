/*
 * Reorders a char array using the low bits of a key. Each char whose key bit equals the filter
 * goes into the first four slots, and the others fill the array from slot four onward.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharPermuter {
    public static final Object lock = new Object();
    public static int sharedIndexA;
    public static int sharedIndexB;

    public static char[] permuteChars(long key, char[] chars, int filter) {
        char[] result = new char[chars.length];
        int leftIndex = 0;
        int rightIndex = 4;
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            boolean shouldPlaceLeft = ((key >>> i) & 1L) == filter;
            // Once rightIndex is past the array end, every remaining char goes left. For example,
            // with three chars rightIndex 4 is already past the end, so all three land in slots 0
            // to 2 in order.
            if ((shouldPlaceLeft && leftIndex < 4) || rightIndex >= result.length) {
                result[leftIndex] = ch;
                leftIndex++;
            } else {
                result[rightIndex] = ch;
                rightIndex++;
            }
        }
        return result;
    }
}
