/*
 * Wraps one inner expression as a grouping node. Evaluation hands back the inner Result unchanged,
 * and toString places the inner text between two strings produced by decrypt. equals and hashCode
 * defer to the inner expression, so two wrappers around equal inner expressions are equal.
 * flowCounter and flowParity are static step counters shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

public final class ParenthesizedExpression extends Expression {
    private static long cipherKey = -93395405655739290L;
    private static int flowCounter = 1;
    private static int flowParity;
    /**
     * May be null as far as equals and hashCode are concerned, since both check for it; evaluate
     * and toString use it directly.
     */
    private Expression innerExpr;

    public ParenthesizedExpression(Expression innerExpr, ClientId clientId) {
        super(clientId);
        this.innerExpr = innerExpr;
    }

    @Override
    public final Result evaluate(CallScope scope, BridgeContext context) {
        int next = flowParity + 41;
        flowCounter = next % 128;
        int parity = next % 2;
        // No new scope or Result is created; the inner result object itself is returned, so
        // grouping adds nothing to the value.
        Result evaluate = this.innerExpr.evaluate(scope, context);
        int after = flowCounter + 55;
        flowParity = after % 128;
        if (after % 2 == 0) {
            return evaluate;
        }
        // fails on purpose for an odd counter
        int length = ((Object[]) null).length;
        return evaluate;
    }

    @Override
    public final String toString() {
        String s = new StringBuilder()
                .append(decrypt("", 2447 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())
                .append(this.innerExpr)
                .append(decrypt("", 13577 - Color.green(0)).intern())
                .toString();
        int next = flowCounter + 79;
        flowParity = next % 128;
        if (next % 2 == 0) {
            return s;
        }
        // fails on purpose for an odd counter
        ((ParenthesizedExpression) null).superHashCode();
        return s;
    }

    @Override
    public final boolean equals(Object o) {
        int next = flowCounter + 41;
        int state = next % 128;
        flowParity = state;
        int parity = next % 2;
        // Identity is the fast path. Otherwise the classes must match exactly through getClass
        // rather than instanceof.
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                ParenthesizedExpression parenthesizedExpression = (ParenthesizedExpression) o;
                Expression node = this.innerExpr;
                // Two wrappers whose inner expressions are both null are equal; a null inner
                // against a non-null one is not.
                if (node == null) {
                    return parenthesizedExpression.innerExpr == null;
                }
                int after = flowParity + 87;
                flowCounter = after % 128;
                int afterParity = after % 2;
                return node.equals(parenthesizedExpression.innerExpr);
            }
            return false;
        }
        state += 53;
        flowCounter = state % 128;
        int stateParity = state % 2;
        return true;
    }

    @Override
    public final int hashCode() {
        Expression node = this.innerExpr;
        // A null inner expression hashes to 0, which matches equals treating two null inners as
        // equal. Otherwise the wrapper's hash equals its inner expression's hash.
        if (node == null) {
            int next = flowParity + 41;
            flowCounter = next % 128;
            int parity = next % 2;
            return 0;
        }
        int next = flowParity + 93;
        flowCounter = next % 128;
        int parity = next % 2;
        return node.hashCode();
    }

    /**
     * XORs each char of s with its index times key and with cipherKey, keeping the low 16 bits.
     * For example, the char at index 2 is XORed with 2 * key. SharedState holds index and key as
     * static fields, so the loop runs under its lock.
     */
    private static String decrypt(String s, int key) {
        char[] cs = s != null ? s.toCharArray() : null;
        String result;
        synchronized (SharedState.lock) {
            SharedState.key = key;
            char[] out = new char[cs.length];
            SharedState.index = 0;
            while (SharedState.index < cs.length) {
                out[SharedState.index] = (char) (int) (cs[SharedState.index] ^ SharedState.index * SharedState.key ^ cipherKey);
                SharedState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
