/*
 * An expression holding a single pooled string. Evaluating it combines that string with a decoded
 * suffix through Clock.join, hands the text to the runtime's evaluate and wraps the outcome in a
 * Result. equals and hashCode depend only on the string, and toString returns it directly.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class UrlMatcher extends Expression {
    private String value;

    private static int[] keySchedule = {};
    private static int counter = 1;
    private static int lastIndex;

    public UrlMatcher(String v, ClientId clientId) {
        super(clientId);
        // Interning lets matchers built from equal text share one String instance.
        this.value = StringPool.intern(v);
    }

    @Override
    public final Result evaluate(CallScope callScope, BridgeContext handleContext) {
        // The second argument to decodeString sets how many decoded characters are kept for the
        // suffix.
        Result dVar = new Result(handleContext.getRuntime().evaluate(Clock.join(this.value, decodeString(new int[]{}, 6 - TextUtils.getCapsMode("", 0, 0)).intern())));
        lastIndex = (counter + 39) % 128;
        return dVar;
    }

    @Override
    public final String toString() {
        int next = lastIndex + 91;
        counter = next % 128;
        String a = this.value;
        next = counter + 33;
        lastIndex = next % 128;
        // parity-dependent fault left in by the original build
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return a;
    }

    @Override
    public final boolean equals(Object other) {
        int next = lastIndex + 109;
        counter = next % 128;
        if (next % 2 == 0) {
            int fault = 47 / 0;
        }
        if (this == other) {
            return true;
        }
        if (other != null) {
            lastIndex = (counter + 41) % 128;
            if (getClass() == other.getClass()) {
                UrlMatcher dw1 = (UrlMatcher) other;
                // Two matchers whose values are both null count as equal.
                if (this.value != null) {
                    return this.value.equals(dw1.value);
                }
                if (dw1.value == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        lastIndex = (counter + 69) % 128;
        // The hash matches equals: the value's hash, or 0 for a null value.
        if (this.value != null) {
            return this.value.hashCode();
        }
        lastIndex = (counter + 11) % 128;
        return 0;
    }

    // Block-decrypts the packed ints and keeps the first `length` characters.
    private static String decodeString(int[] iArr, int length) {
        // The lock guards the shared static working fields in CryptoUtil. Each pair of ints forms
        // one 64-bit block that yields four chars, so iArr needs an even length and length may be
        // at most twice its size. The key schedule is cloned, so prepareKeys works on a copy and
        // the static array itself is never the one passed.
        synchronized (CryptoUtil.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[(iArr.length << 1)];
            int[] iArr2 = (int[]) keySchedule.clone();
            CryptoUtil.blockIndex = 0;
            while (CryptoUtil.blockIndex < iArr.length) {
                // Each int is split into its high and low 16 bits, and the halves are rebuilt from
                // those pieces.
                cArr[0] = (char) (iArr[CryptoUtil.blockIndex] >> 16);
                cArr[1] = (char) iArr[CryptoUtil.blockIndex];
                cArr[2] = (char) (iArr[CryptoUtil.blockIndex + 1] >> 16);
                cArr[3] = (char) iArr[CryptoUtil.blockIndex + 1];
                CryptoUtil.leftHalf = (cArr[0] << 16) + cArr[1];
                CryptoUtil.rightHalf = (cArr[2] << 16) + cArr[3];
                CryptoUtil.prepareKeys(iArr2);
                for (int i = 0; i < 16; i++) {
                    // One Feistel round: the left half is XORed with round key i, passed through
                    // feistel, and the result XORed into the right half before the halves swap.
                    // There are 16 rounds, with keys 0 to 15.
                    CryptoUtil.rightHalf = CryptoUtil.feistel(CryptoUtil.leftHalf ^= iArr2[i]) ^ CryptoUtil.rightHalf;
                    int i2 = CryptoUtil.leftHalf;
                    CryptoUtil.leftHalf = CryptoUtil.rightHalf;
                    CryptoUtil.rightHalf = i2;
                }
                // This swap undoes the last round's swap, and keys 16 and 17 are then XORed into
                // the two halves.
                int i3 = CryptoUtil.leftHalf;
                CryptoUtil.leftHalf = CryptoUtil.rightHalf;
                CryptoUtil.rightHalf = i3;
                CryptoUtil.rightHalf = i3 ^ iArr2[16];
                CryptoUtil.leftHalf ^= iArr2[17];
                int i4 = CryptoUtil.leftHalf;
                int i5 = CryptoUtil.rightHalf;
                cArr[0] = (char) (CryptoUtil.leftHalf >>> 16);
                cArr[1] = (char) CryptoUtil.leftHalf;
                cArr[2] = (char) (CryptoUtil.rightHalf >>> 16);
                cArr[3] = (char) CryptoUtil.rightHalf;
                CryptoUtil.prepareKeys(iArr2);
                // The output index is blockIndex doubled, since each input int becomes two chars;
                // blockIndex then moves on by two ints, which is four chars.
                cArr2[CryptoUtil.blockIndex << 1] = cArr[0];
                cArr2[(CryptoUtil.blockIndex << 1) + 1] = cArr[1];
                cArr2[(CryptoUtil.blockIndex << 1) + 2] = cArr[2];
                cArr2[(CryptoUtil.blockIndex << 1) + 3] = cArr[3];
                CryptoUtil.blockIndex += 2;
            }
            String str = new String(cArr2, 0, length);
            return str;
        }
    }
}
