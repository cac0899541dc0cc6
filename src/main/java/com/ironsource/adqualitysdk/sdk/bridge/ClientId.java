/*
 * Formats a prefix and a numeric id as one label, with a decoded separator between them. create
 * returns null whenever LogSettings reports logging disabled, so callers must allow for a null
 * ClientId. decode runs a 16-round Feistel-style block transform over pairs of ints. It uses a
 * copy of keyTable and the shared scratch fields of CryptoUtil under CryptoUtil.lock, then keeps
 * only the first relocated chars.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class ClientId {

    private String prefix;
    private int id;

    public static ClientId create(String prefix, int id) {
        if (!LogSettings.getInstance().isEnabled()) {
            return null;
        }
        return new ClientId(prefix, id);
    }

    private ClientId(String prefix, int id) {
        this.prefix = prefix;
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    @Override
    public final String toString() {
        // The separator is decoded again on every call and interned, so repeated calls return the
        // same separator instance.
        return new StringBuilder().append(prefix)
                .append(decode(new int[]{1427994910, -867944620}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1)
                        .intern())
                .append(id).toString();
    }

    // Decodes an obfuscated string constant packed into int pairs.
    private static String decode(int[] input, int relocated) {
        synchronized (CryptoUtil.lock) {
            int gIdx;
            {
                gIdx = relocated;
            }
            int inputOffset = 4;
            char[] msgBytes = new char[input.length << 1];
            // The table is copied so reverseInts can reorder it without touching the static field;
            // it is reversed before and after each block, which puts it back in its original order
            // for the next block.
            int[] dKeysCopy = keyTable.clone();
            CryptoUtil.scratchB = 0;
            while (CryptoUtil.scratchB < input.length) {
                char[] dBlockChars = new char[inputOffset];
                // Two input ints are split into four 16-bit chars and then recombined into a left
                // half (scratchC) and a right half (scratchA).
                dBlockChars[0] = (char) (input[CryptoUtil.scratchB] >> 16);
                dBlockChars[1] = (char) input[CryptoUtil.scratchB];
                dBlockChars[2] = (char) (input[CryptoUtil.scratchB + 1] >> 16);
                dBlockChars[3] = (char) input[CryptoUtil.scratchB + 1];
                CryptoUtil.scratchC = (dBlockChars[0] << 16) + dBlockChars[1];
                CryptoUtil.scratchA = (dBlockChars[2] << 16) + dBlockChars[3];
                CryptoUtil.reverseInts(dKeysCopy);

                // Each round XORs the left half with a round key and mixes a substituted word of
                // it into the right half; the three XORs that follow swap the halves.
                for (int r = 0; r < 16; r++) {
                    CryptoUtil.scratchC ^= dKeysCopy[r];
                    CryptoUtil.scratchA ^= CryptoUtil.substituteWord(CryptoUtil.scratchC);
                    CryptoUtil.scratchA ^= CryptoUtil.scratchC;
                    CryptoUtil.scratchC ^= CryptoUtil.scratchA;
                    CryptoUtil.scratchA ^= CryptoUtil.scratchC;
                }

                // The three XORs undo the last swap, and round keys 16 and 17 are then applied to
                // the halves.
                CryptoUtil.scratchA ^= CryptoUtil.scratchC;
                CryptoUtil.scratchC ^= CryptoUtil.scratchA;
                CryptoUtil.scratchA ^= CryptoUtil.scratchC;
                CryptoUtil.scratchA ^= dKeysCopy[16];
                CryptoUtil.scratchC ^= dKeysCopy[17];
                dBlockChars[0] = (char) (CryptoUtil.scratchC >>> 16);
                dBlockChars[1] = (char) CryptoUtil.scratchC;
                dBlockChars[2] = (char) (CryptoUtil.scratchA >>> 16);
                dBlockChars[3] = (char) CryptoUtil.scratchA;
                CryptoUtil.reverseInts(dKeysCopy);
                // Each block of two ints writes four chars starting at 2 * scratchB, and scratchB
                // steps by 2, so two input ints yield four chars and the buffer holds twice the
                // input length.
                msgBytes[CryptoUtil.scratchB << 1] = dBlockChars[0];
                msgBytes[(CryptoUtil.scratchB << 1) + 1] = dBlockChars[1];
                msgBytes[(CryptoUtil.scratchB << 1) + 2] = dBlockChars[2];
                msgBytes[(CryptoUtil.scratchB << 1) + 3] = dBlockChars[3];
                CryptoUtil.scratchB += 2;
            }

            // relocated sets how many decoded chars are kept and must not exceed twice the input
            // length.
            return new String(msgBytes, 0, gIdx);
        }
    }

    private static int[] keyTable = new int[0];
}
