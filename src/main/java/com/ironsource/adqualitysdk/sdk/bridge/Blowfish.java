/*
 * Runs a Blowfish-style Feistel network over one 64-bit block given as two ints, and writes the
 * result into out as {left, right}. For decryption the key array is reversed in place, the same
 * loop runs, and the array is reversed back. Because the keys are mutated during the call, one
 * array must not be used by two calls at once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class Blowfish {
    // Feistel rounds with four S-boxes; the key schedule is reversed when not encrypting.
    public static void crypt(int left, int right, boolean encrypt, int rounds, int[] keys, int[][] sBoxes, int[] out) {
        if (!encrypt) {
            reverse(keys);
        }
        int round = 0;
        while (round < rounds) {
            int mixed = left ^ keys[round];
            int partial = sBoxes[0][mixed >>> 24] + sBoxes[1][(mixed >>> 16) & 255];
            // Each S-box index is one byte of mixed, from the top byte down to the low byte.
            left = right ^ (sBoxes[2][(mixed >>> 8) & 255] ^ partial) + sBoxes[3][mixed & 255];
            round++;
            right = mixed;
        }
        // The final whitening uses the last two key entries, so keys needs at least rounds + 2
        // entries.
        int outRight = left ^ keys[keys.length - 2];
        int outLeft = right ^ keys[keys.length - 1];
        if (!encrypt) {
            reverse(keys);
        }
        out[0] = outLeft;
        out[1] = outRight;
    }

    private static void reverse(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = tmp;
        }
    }
}
