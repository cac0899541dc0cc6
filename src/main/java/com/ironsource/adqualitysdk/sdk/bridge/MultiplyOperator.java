/*
 * Multiplies two numbers using Double, Long, int promotion and supplies its display text by
 * rebuilding a string from a table of running deltas. apply routes through a labeled block:
 * breaking out of it lands on the double product, while falling through returns a long or int
 * product. decodeTable keeps its cursor and previous char in CharState fields, so it runs only
 * inside CharState's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewConfiguration;

public final class MultiplyOperator extends NumericOperator {
    private static int counter = 1;
    private static int index = 0;
    /**
     * Added to lengthOffset to give the char count, and added to a table entry when the count is
     * read from the table.
     */
    private static int shift = 81;
    /**
     * Added to startIndex to turn it into a table position.
     */
    private static int bias = -1651623889;
    private static byte[] byteTable = {-80};
    private static short[] shortTable = null;
    /**
     * Added to firstChar to form the first output char.
     */
    private static int xorKey = -693668612;

    public MultiplyOperator(Expression left, Expression right, ClientId clientId) {
        super(left, right, clientId);
    }

    @Override
    public final Number apply(Number left, Number right) {
        boolean leftIsDouble = left instanceof Double;
        int zero = 0;
        doubleCase: {
            // This branch is entered only when the left operand is not a Double. A Double on the
            // left skips straight to the double product.
            if ((!leftIsDouble ? 0 : 1) != 1) {
                int step = index + 21;
                counter = step % 128;
                if ((step % 2 == 0 ? 78 : 96) != 78) {
                    // A Double on the right also leaves the block for the double product, so 3 *
                    // 1.5 gives 4.5.
                    if ((right instanceof Double ? 1 : zero) == 1) {
                        break doubleCase;
                    }
                } else {
                    boolean rightIsDouble = right instanceof Double;
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (rightIsDouble) {
                        break doubleCase;
                    }
                }
                // A Long on either side gives a long product, which wraps silently on overflow, so
                // Long.MAX_VALUE * 2 gives -2L.
                if ((!(left instanceof Long) ? 82 : 81) != 82 || right instanceof Long) {
                    Long product = left.longValue() * right.longValue();
                    int next = index + 25;
                    counter = next % 128;
                    int parity = next % 2;
                    return product;
                }
                // Int products also wrap, so 65536 * 65536 gives 0.
                return left.intValue() * right.intValue();
            }
        }
        Double res = left.doubleValue() * right.doubleValue();
        int step = counter + 103;
        index = step % 128;
        int parity = step % 2;
        return res;
    }

    @Override
    public final String getValue() {
        int step = counter + 57;
        index = step % 128;
        return ((step % 2 != 0 ? 18 : 75) != 75
                ? decodeTable(ViewConfiguration.getMaximumDrawingCacheSize() * 98 * 1651623889,
                (short) (android.os.Process.myPid() << 65), 41 >>> ViewConfiguration.getTapTimeout() * 80,
                (byte) (26 - Color.red(0)), 693668654 >> Gravity.getAbsoluteGravity(1, 0))
                : decodeTable((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1651623889,
                (short) (android.os.Process.myPid() >> 22), -82 - (ViewConfiguration.getTapTimeout() >> 16),
                (byte) (Color.red(0) + 62), Gravity.getAbsoluteGravity(0, 0) + 693668654)).intern();
    }

    // Rebuilds a string from running deltas stored in the byte or short table
    private static String decodeTable(int startIndex, short delta, int lengthOffset, byte xorByte, int firstChar) {
        String result;
        synchronized (CharState.lock) {
            StringBuilder sb = new StringBuilder();
            int base = shift;
            int count = lengthOffset + base;
            int zero = 0;
            int lengthFromTable;
            // A count of exactly -1 means the real count is stored in the table at bias +
            // startIndex, narrowed to a byte or short after shift is added.
            if (count == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // byteTable is used whenever it is non-null, and shortTable is read only when
                    // byteTable is null.
                    count = (byte) (bytes[bias + startIndex] + base);
                } else {
                    count = (short) (shortTable[bias + startIndex] + base);
                }
            }
            // A zero or negative count leaves the builder empty, so an empty string is returned.
            if (count > 0) {
                // The count - 1 deltas end at this slot and are read backwards. The extra 1 keeps
                // the lowest one above the slot that holds the count.
                CharState.offset = startIndex + count - 2 + bias + (lengthFromTable != 0 ? 1 : zero);
                CharState.marker = xorByte;
                CharState.separator = (char) (firstChar + xorKey);
                sb.append(CharState.separator);
                CharState.quote = CharState.separator;
                CharState.length = 1;
                while (CharState.length < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[CharState.offset--];
                        // Each char is the previous char plus the narrowed (entry + delta) XORed
                        // with marker. For example, entry 3, delta 2 and marker 0 after a previous
                        // char of 100 give 105.
                        CharState.separator = (char) (CharState.quote + ((byte) (value + delta) ^ CharState.marker));
                    } else {
                        short value = shortTable[CharState.offset--];
                        CharState.separator = (char) (CharState.quote + ((short) (value + delta) ^ CharState.marker));
                    }
                    sb.append(CharState.separator);
                    CharState.quote = CharState.separator;
                    CharState.length++;
                }
            }
            result = sb.toString();
        }
        return result;
    }
}
