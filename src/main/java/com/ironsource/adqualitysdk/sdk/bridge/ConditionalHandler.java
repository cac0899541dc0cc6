/*
 * If/else node of the bridge's statement tree: it holds a condition expression, a statement run
 * when the condition is true, and an optional one run otherwise. execute evaluates the condition
 * once per call and returns the chosen branch's Result. toString rebuilds a source-like text from
 * the condition, the branches' own text and short fragments produced by the private block-cipher
 * decode. equals and hashCode compare and mix the same three fields, so nodes built from equal
 * parts match. Most methods also step two static counters kept in 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ConditionalHandler extends Statement {

    private Expression condition;
    private Statement primary;
    /**
     * May be null, meaning there is no else branch; execute then yields a FALSE Result instead.
     */
    private Statement secondary;
    /**
     * Key schedule for decode; each decode call works on its own clone, so the rounds leave this
     * static array as it is.
     */
    private static int[] cipherKey = new int[]{};
    private static int flowIndex = 1;
    private static int flowParity;

    public ConditionalHandler(Expression condition, Statement primary, Statement secondary) {
        this.condition = condition;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Result execute(CallScope callScope, BridgeContext bridgeContext) {
        // The condition is evaluated exactly once, before either branch, so any side effects in it
        // happen once per execute.
        boolean isTrue = this.condition.evaluate(callScope, bridgeContext).isTrue();
        if (!isTrue) {
            Statement otherwise = this.secondary;
            if (otherwise != null) {
                int i = flowIndex + 77;
                flowParity = i % 128;
                int i1 = i % 2;
                return otherwise.execute(callScope, bridgeContext);
            }
            // With a false condition and no else branch, the result wraps Boolean.FALSE rather
            // than null.
            Result result = new Result(Boolean.FALSE);
            int i2 = flowParity + 3;
            flowIndex = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
        int i4 = flowIndex + 69;
        flowParity = i4 % 128;
        Result result;
        if (i4 % 2 != 0) {
            // A true condition returns whatever the primary statement returns, unchanged.
            result = this.primary.execute(callScope, bridgeContext);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            result = this.primary.execute(callScope, bridgeContext);
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int[] first = {1417606821, 2138547064};
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The length works out to 4: thread CPU time is never below -1, so the sign term is 1 and
        // 5 - 1 = 4.
        sb.append(decode(first, 5 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern());
        sb.append(this.condition);
        // For any fade duration under 65536 ms the shift gives 0, so 1 char is kept.
        sb.append(decode(new int[]{1982862092, -1567135948}, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1).intern());
        // Block bodies and single statements get different joining fragments, and the same two int
        // pairs are reused below for the else branch.
        if (this.primary instanceof BlockStatement) {
            int i = flowParity + 71;
            flowIndex = i % 128;
            int i1 = i % 2;
            // resolveSize(0, 0) returns 0 for an unspecified spec, so 1 char is kept.
            sb.append(decode(new int[]{-416863554, 985219259}, 1 - View.resolveSize(0, 0)).intern());
        } else {
            sb.append(decode(new int[]{-1075081069, 1532856918}, -(byte) KeyEvent.getModifierMetaStateMask()).intern());
            int i2 = flowIndex + 49;
            flowParity = i2 % 128;
            int i3 = i2 % 2;
        }
        sb.append(this.primary);
        Statement otherwise = this.secondary;
        if (otherwise != null) {
            int i4 = flowIndex + 121;
            flowParity = i4 % 128;
            // The labelled block lets either parity path skip the block-body fragment once the
            // single-statement fragment has been appended.
            separator: {
                if (i4 % 2 != 0) {
                    boolean composite = otherwise instanceof BlockStatement;
                    int plain;
                    try {
                        int i5 = 91 / 0;
                        plain = composite ? 0 : 1;
                    } catch (Throwable th) {
                        throw th;
                    }
                    if (plain != 0) {
                        sb.append(decode(new int[]{-1075081069, 1532856918}, -android.os.Process.getGidForName("")).intern());
                        break separator;
                    }
                } else if (!(otherwise instanceof BlockStatement)) {
                    sb.append(decode(new int[]{-1075081069, 1532856918}, -android.os.Process.getGidForName("")).intern());
                    break separator;
                }
                // Reached only when the else branch is a BlockStatement.
                sb.append(decode(new int[]{-416863554, 985219259}, TextUtils.getOffsetAfter("", 0) + 1).intern());
                int i6 = flowParity + 49;
                flowIndex = i6 % 128;
                int i7 = i6 % 2;
            }
            // lastIndexOf on an empty string gives -1, so 3 - (-1) keeps 4 chars.
            sb.append(decode(new int[]{1296863576, -113727165}, 3 - TextUtils.lastIndexOf("", '0')).intern());
            if (this.secondary instanceof BlockStatement) {
                int[] bracket = {-416863554, 985219259};
                long uptimeMillis = SystemClock.uptimeMillis();
                // Uptime is positive, so the sign expression keeps 1 char.
                sb.append(decode(bracket, uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1).intern());
            } else {
                int[] bracket = {-1075081069, 1532856918};
                float minVolume = AudioTrack.getMinVolume();
                // getMinVolume returns 0.0, so 1 - 0 keeps 1 char.
                sb.append(decode(bracket, 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern());
            }
            sb.append(this.secondary);
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        int i = 1;
        if (this == obj) {
            int i1 = flowParity + 49;
            flowIndex = i1 % 128;
            int i2 = i1 % 2;
            return true;
        }
        if (obj != null) {
            int i3 = flowIndex + 65;
            flowParity = i3 % 128;
            if (i3 % 2 != 0) {
                Class<?> thisClass = getClass();
                Class<?> otherClass = obj.getClass();
                try {
                    int i4 = 37 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (thisClass != otherClass) {
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                return false;
            }
            ConditionalHandler other = (ConditionalHandler) obj;
            Expression node = this.condition;
            // Null-aware comparison: two null conditions match, but a null and a non-null do not.
            if (node != null ? !node.equals(other.condition) : other.condition != null) {
                return false;
            }
            Statement then = this.primary;
            if (then != null) {
                int i5 = flowParity + 71;
                flowIndex = i5 % 128;
                int i6 = i5 % 2;
                if (!then.equals(other.primary)) {
                    return false;
                }
            } else if (other.primary != null) {
                return false;
            }
            // The else branches decide last: a non-null one defers to its own equals, and two
            // nulls make the nodes equal.
            Statement mine = this.secondary;
            Statement theirs = other.secondary;
            if (mine != null) {
                boolean equals = mine.equals(theirs);
                int i7 = flowParity + 103;
                flowIndex = i7 % 128;
                if ((i7 % 2 == 0 ? 0 : i) != 0) {
                    return equals;
                }
                try {
                    ((ConditionalHandler) null).baseHashCode();
                    return equals;
                } catch (Throwable th) {
                    throw th;
                }
            }
            if (theirs == null) {
                int i8 = flowParity + 71;
                flowIndex = i8 % 128;
                int i9 = i8 % 2;
                return true;
            }
            int i10 = flowParity + 41;
            flowIndex = i10 % 128;
            int i11 = i10 % 2;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = flowParity + 63;
        flowIndex = i % 128;
        int i1 = i % 2;
        // This is the usual 31-multiplier mix with nulls counted as 0. For condition, primary and
        // else hashes of 2, 3 and null, the result is (2*31 + 3)*31 + 0 = 2015.
        int hashCode = (this.condition != null ? this.condition.hashCode() : 0) * 31;
        int primaryHash;
        if (this.primary == null) {
            primaryHash = 0;
        } else {
            int i2 = flowIndex + 75;
            flowParity = i2 % 128;
            int i3 = i2 % 2;
            primaryHash = this.primary.hashCode();
        }
        hashCode = (hashCode + primaryHash) * 31;
        int secondaryHash = 0;
        if (this.secondary != null) {
            int i4 = flowIndex + 7;
            flowParity = i4 % 128;
            int i5 = i4 % 2;
            secondaryHash = this.secondary.hashCode();
        }
        hashCode += secondaryHash;
        int i6 = flowIndex + 53;
        flowParity = i6 % 128;
        int i7 = i6 % 2;
        return hashCode;
    }

    // Decodes an encoded constant and keeps the first "length" chars.
    private static String decode(int[] iArr, int length) {
        String str;
        // Index, left and right are static CipherState fields, so the whole decode runs under one
        // lock.
        synchronized (CipherState.lock) {
            char[] cArr = new char[4];
            // Each int yields two 16-bit chars, so the output holds twice as many chars as the
            // input has ints, and the length argument must not exceed that.
            char[] cArr2 = new char[(iArr.length << 1)];
            int[] iArr2 = (int[]) cipherKey.clone();
            CipherState.index = 0;
            // Ints are consumed in pairs, so the input needs an even count; index moves by 2 per
            // block.
            while (CipherState.index < iArr.length) {
                cArr[0] = (char) (iArr[CipherState.index] >> 16);
                cArr[1] = (char) iArr[CipherState.index];
                cArr[2] = (char) (iArr[CipherState.index + 1] >> 16);
                cArr[3] = (char) iArr[CipherState.index + 1];
                // The four chars are rejoined into two 32-bit halves: left from the first int and
                // right from the second.
                CipherState.left = (cArr[0] << 16) + cArr[1];
                CipherState.right = (cArr[2] << 16) + cArr[3];
                CipherState.reverseKey(iArr2);
                // Each of the sixteen rounds XORs left with the next key word, feeds it through
                // mix, XORs that into right, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    CipherState.right = CipherState.mix(CipherState.left ^= iArr2[round]) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // The final swap undoes the last round's swap before the halves are whitened with
                // key words 16 and 17.
                int swap = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap;
                CipherState.right = swap ^ iArr2[16];
                CipherState.left ^= iArr2[17];
                int left = CipherState.left;
                int right = CipherState.right;
                cArr[0] = (char) (CipherState.left >>> 16);
                cArr[1] = (char) CipherState.left;
                cArr[2] = (char) (CipherState.right >>> 16);
                cArr[3] = (char) CipherState.right;
                CipherState.reverseKey(iArr2);
                // Each decoded block becomes four chars at positions 2*index to 2*index+3; for
                // example, the pair at index 2 fills chars 4 to 7.
                cArr2[CipherState.index << 1] = cArr[0];
                cArr2[(CipherState.index << 1) + 1] = cArr[1];
                cArr2[(CipherState.index << 1) + 2] = cArr[2];
                cArr2[(CipherState.index << 1) + 3] = cArr[3];
                CipherState.index += 2;
            }
            str = new String(cArr2, 0, length);
        }
        return str;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
