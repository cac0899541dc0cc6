/*
 * Base for ordering comparisons that need numeric operands. The numeric path is inherited from
 * CompareOperator, and the non-numeric fallback here throws a RuntimeException whose message
 * places the left and right operands after two strings built by decrypt. decrypt maps characters
 * through the static cipherTable while holding CounterState's shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;

public abstract class ComparisonOperator extends CompareOperator {
    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static int cipherOffset = 41;
    private static char[] cipherTable = {};

    public ComparisonOperator(Expression left, Expression right, ClientId clientId) {
        super(left, right, clientId);
    }

    /**
     * Declared final, so subclasses cannot make a non-numeric pair compare. The throw happens
     * inside CompareOperator.evaluate's catch block, so it propagates out of evaluate to the
     * caller.
     */
    @Override
    final boolean compareNonNumeric(Object left, Object right) {
        throw new RuntimeException(new StringBuilder()
                .append(decrypt(null, null, Color.green(0) + 127, "").intern())
                .append(left)
                .append(decrypt(null, null, 175 - AndroidCharacter.getMirror('0'), "").intern())
                .append(right)
                .toString());
    }

    /**
     * Walks the input from its last element to its first and looks each one up in cipherTable, at
     * the element plus offset for bytes or minus offset for chars and codes. It subtracts
     * cipherOffset from each entry to get the output char. useBytes is checked first, then
     * useChars, and only then the int codes.
     */
    private static String decrypt(int[] codes, String charInput, int offset, String byteInput) {
        try {
            byte[] bs = byteInput != null ? byteInput.getBytes("") : null;
            char[] cs = charInput != null ? charInput.toCharArray() : null;
            String result;
            // CounterState.index and length are static fields shared with other callers, so the
            // lock keeps concurrent calls from overwriting each other's loop position.
            synchronized (CounterState.lock) {
                char[] table = cipherTable;
                int base = cipherOffset;
                if (useBytes) {
                    char[] out = new char[CounterState.length = bs.length];
                    CounterState.index = 0;
                    while (CounterState.index < CounterState.length) {
                        out[CounterState.index] = (char) (table[bs[CounterState.length - 1 - CounterState.index] + offset] - base);
                        CounterState.index++;
                    }
                    return new String(out);
                }
                if (useChars) {
                    char[] out = new char[CounterState.length = cs.length];
                    CounterState.index = 0;
                    while (CounterState.index < CounterState.length) {
                        out[CounterState.index] = (char) (table[cs[CounterState.length - 1 - CounterState.index] - offset] - base);
                        CounterState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[CounterState.length = codes.length];
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    out[CounterState.index] = (char) (table[codes[CounterState.length - 1 - CounterState.index] - offset] - base);
                    CounterState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The erased generic cast lets a checked Throwable leave a method that declares none. The
     * RuntimeException return type exists only so callers can write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
