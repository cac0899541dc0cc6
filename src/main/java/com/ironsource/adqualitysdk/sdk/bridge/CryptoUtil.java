/*
 * Static int helpers: reverseInts reverses an array in place, and substituteWord splits an int
 * into four bytes and combines lookups in the four S-box tables of AesWorkingState.instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CryptoUtil {
    public static int scratchA = 0;
    public static int scratchB = 0;
    public static int scratchC = 0;
    public static final Object lock = new Object();

    public static void reverseInts(int[] iArr) {
        // Swaps pairs from both ends toward the middle. For example, [1,2,3] becomes [3,2,1], and
        // the middle element of an odd-length array stays put.
        for (int i = 0; i < iArr.length / 2; i++) {
            int i2 = iArr[i];
            iArr[i] = iArr[(iArr.length - i) - 1];
            iArr[(iArr.length - i) - 1] = i2;
        }
    }

    // Blowfish round function: ((S0 + S1) ^ S2) + S3.
    public static int substituteWord(int i) {
        AesWorkingState state = AesWorkingState.instance;
        // The unsigned shift keeps the top byte in 0..255, and the other bytes are masked to that
        // range. The additions wrap on int overflow.
        return ((state.sBoxes[0][i >>> 24] + state.sBoxes[1][(i >>> 16) & 255]) ^ state.sBoxes[2][(i >>> 8) & 255]) + state.sBoxes[3][i & 255];
    }
}
