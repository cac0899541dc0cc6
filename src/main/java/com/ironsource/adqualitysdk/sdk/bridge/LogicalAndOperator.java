/*
 * Evaluates a logical AND of two expressions and supplies its display symbol. getSymbol builds the
 * symbol with decrypt, which reads its string input as ISO-8859-1 bytes and maps each byte through
 * cipherTable. Both methods step the static counters flowCounter and flowParity, which every
 * instance shares.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

public final class LogicalAndOperator extends BinaryExpression {
    private static int flowCounter = 1;
    private static int cipherOffset = 296;
    private static int flowParity;
    private static boolean useBytes = true;
    private static boolean useChars = true;
    private static char[] cipherTable = {'\u014e'};

    public LogicalAndOperator(Expression left, Expression right, ClientId clientId) {
        super(left, right, clientId);
    }

    @Override
    public final Result evaluate(CallScope scope, BridgeContext context) {
        // Java's && short-circuits here, so when the left result's getBoolean is false the right
        // expression is never evaluated and its side effects do not happen. The result is false in
        // that case.
        return new Result(getLeft().evaluate(scope, context).getBoolean() && getRight().evaluate(scope, context).getBoolean());
    }

    @Override
    public final String getSymbol() {
        int next = flowCounter + 105;
        flowParity = next % 128;
        int parity = next % 2;
        // Color.argb(0, 0, 0, 0) is 0, so the offset passed is 127. Java bytes are signed (-128 to
        // 127), and decrypt adds this offset to each byte before using it as a table index.
        String s = decrypt(null, null, Color.argb(0, 0, 0, 0) + 127, "\u0081\u0081").intern();
        int after = flowCounter + 61;
        flowParity = after % 128;
        int afterParity = after % 2;
        return s;
    }

    /**
     * Walks the input from its last element to its first and indexes cipherTable at the byte plus
     * offset, or at the char or code minus offset. It subtracts cipherOffset from the entry to
     * form each output char. Bytes take priority over chars, and chars over codes, according to
     * useBytes and useChars.
     */
    private static String decrypt(int[] codes, String charInput, int offset, String byteInput) {
        try {
            byte[] bs = byteInput != null ? byteInput.getBytes("ISO-8859-1") : null;
            char[] cs = charInput != null ? charInput.toCharArray() : null;
            String result;
            // CounterState.index and length are static and shared with other classes' decoders, so
            // the loop runs under CounterState.lock.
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
            // Rethrows any failure, such as an unknown charset or an index outside the table,
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so a checked Throwable can leave decrypt without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
