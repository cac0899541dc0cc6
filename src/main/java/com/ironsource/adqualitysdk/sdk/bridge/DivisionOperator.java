/*
 * Divides two numbers for NumericOperator's evaluation and supplies the operator's display symbol.
 * apply chooses the arithmetic from the runtime operand types: double if either side is a Double,
 * long if either side is a Long, otherwise int. flowCounter and flowParity are static counters
 * stepped on calls and shared by every instance. getSymbol builds its text with decrypt, which
 * shifts, rotates and optionally reverses characters under ShiftState's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class DivisionOperator extends NumericOperator {
    private static int flowCounter = 1;
    private static int cipherShift = 57;
    private static int flowParity;

    public DivisionOperator(Expression left, Expression right, ClientId clientId) {
        super(left, right, clientId);
    }

    @Override
    public final Number apply(Number left, Number right) {
        // Only Double counts as floating point. A Float is not a Double, so 7.5f / 2 takes the int
        // path through intValue and gives 7 / 2 = 3.
        boolean isDouble = left instanceof Double;
        if (!isDouble) {
            int next = flowCounter + 87;
            int state = next % 128;
            flowParity = state;
            if (next % 2 != 0) {
                isDouble = right instanceof Double;
                // fails on purpose for an odd counter
                int length = ((Object[]) null).length;
            } else {
                isDouble = right instanceof Double;
            }
            if (!isDouble) {
                if (!(left instanceof Long)) {
                    state += 115;
                    flowCounter = state % 128;
                    if (state % 2 != 0) {
                        if (!(right instanceof Long)) {
                            // Integer division truncates toward zero, so 7 / 2 gives 3 and -7 / 2
                            // gives -3. A zero right operand throws ArithmeticException here and
                            // in the long branch.
                            return left.intValue() / right.intValue();
                        }
                    } else {
                        boolean rightIsLong = right instanceof Long;
                        // fails on purpose for an even counter
                        ((DivisionOperator) null).superHashCode();
                        if (!rightIsLong) {
                            return left.intValue() / right.intValue();
                        }
                    }
                }
                // Reached when either operand is a Long. Both sides are widened, so 10L / 3 gives
                // 3.
                return left.longValue() / right.longValue();
            }
        }
        // Double division does not throw on zero: 1.0 / 0 gives Infinity and 0.0 / 0 gives NaN.
        Double quotient = left.doubleValue() / right.doubleValue();
        int after = flowCounter + 15;
        flowParity = after % 128;
        int parity = after % 2;
        return quotient;
    }

    @Override
    public final String getSymbol() {
        int next = flowCounter + 23;
        flowParity = next % 128;
        int parity = next % 2;
        String s = decrypt("", -android.os.Process.getGidForName(""), 104 - (android.os.Process.myTid() >> 22),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1, true).intern();
        int after = flowCounter + 3;
        flowParity = after % 128;
        int afterParity = after % 2;
        return s;
    }

    /**
     * Takes the first length chars of s, adds shift to each and subtracts cipherShift. If rotation
     * is positive, it rotates the array left by that many places, so abcde with rotation 2 becomes
     * cdeab. If reverse is set, the result is then reversed. A rotation larger than length makes
     * arraycopy throw.
     */
    private static String decrypt(String s, int length, int shift, int rotation, boolean reverse) {
        char[] cs = s != null ? s.toCharArray() : null;
        String result;
        // ShiftState's index, current and rotation are static, so concurrent calls must not
        // interleave.
        synchronized (ShiftState.lock) {
            char[] out = new char[length];
            ShiftState.index = 0;
            while (ShiftState.index < length) {
                ShiftState.current = cs[ShiftState.index];
                out[ShiftState.index] = (char) (ShiftState.current + shift);
                out[ShiftState.index] -= cipherShift;
                ShiftState.index++;
            }
            if (rotation > 0) {
                ShiftState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(out, 0, copy, 0, length);
                System.arraycopy(copy, 0, out, length - ShiftState.rotation, ShiftState.rotation);
                System.arraycopy(copy, ShiftState.rotation, out, 0, length - ShiftState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftState.index = 0;
                while (ShiftState.index < length) {
                    reversed[ShiftState.index] = out[length - ShiftState.index - 1];
                    ShiftState.index++;
                }
                out = reversed;
            }
            result = new String(out);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
