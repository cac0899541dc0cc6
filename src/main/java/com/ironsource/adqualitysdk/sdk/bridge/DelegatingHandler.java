/*
 * Statement node that wraps one expression. execute evaluates that expression and returns its
 * Result, or a Result holding null when there is none. toString appends a decoded suffix to the
 * expression's text, and equals and hashCode depend on the wrapped expression alone. getDelegate
 * exposes the expression to package code. Unlike the other nodes here, this class is not final.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public class DelegatingHandler extends Statement {

    private static int flowParity;
    private static int flowIndex = 1;
    /**
     * Mask that decode XORs into every char; the char cast keeps only its low 16 bits.
     */
    private static long xorKey = 785458487889049836L;
    /**
     * May be null; each method checks for that case itself.
     */
    private Expression delegate;

    public DelegatingHandler(Expression delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result execute(CallScope callScope, BridgeContext bridgeContext) {
        int i = flowParity + 123;
        flowIndex = i % 128;
        int i1;
        if (i % 2 == 0) {
            Expression node = this.delegate;
            boolean present;
            try {
                ((DelegatingHandler) null).baseHashCode();
                present = node != null;
            } catch (Throwable th) {
                throw th;
            }
            if (present) {
                i1 = flowParity + 115;
                flowIndex = i1 % 128;
                int i2 = i1 % 2;
                // The expression's own Result is passed through unchanged.
                return this.delegate.evaluate(callScope, bridgeContext);
            }
        } else if (this.delegate != null) {
            i1 = flowParity + 115;
            flowIndex = i1 % 128;
            int i2 = i1 % 2;
            return this.delegate.evaluate(callScope, bridgeContext);
        }
        // With no expression, the statement still yields a Result, one wrapping null.
        Result result = new Result((Object) null);
        int i3 = flowParity + 79;
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    @Override
    public String toString() {
        int i = flowParity + 107;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            Expression node = this.delegate;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            if (node == null) {
                // A null expression prints as the suffix alone.
                return decode("", 11731 - View.MeasureSpec.getSize(0)).intern();
            }
        } else if (this.delegate == null) {
            return decode("", 11731 - View.MeasureSpec.getSize(0)).intern();
        }
        // The multiplier is 11731, since getSize of a zero spec is 0.
        String sb = new StringBuilder().append(this.delegate).append(decode("", 11731 - View.MeasureSpec.getSize(0)).intern()).toString();
        int i2 = flowParity + 55;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return sb;
            } catch (Throwable th) {
                throw th;
            }
        }
        return sb;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // This uses getClass equality rather than instanceof, so a subclass instance never
            // equals a plain DelegatingHandler.
            if (obj != null && getClass() == obj.getClass()) {
                DelegatingHandler other = (DelegatingHandler) obj;
                Expression node = this.delegate;
                // Two null expressions compare equal; a null against a non-null does not.
                if (node == null) {
                    if (other.delegate == null) {
                        int i = flowIndex + 105;
                        flowParity = i % 128;
                        int i2 = i % 2;
                        return true;
                    }
                    return false;
                }
                int i3 = flowParity + 17;
                flowIndex = i3 % 128;
                boolean even = i3 % 2 == 0;
                boolean equals = node.equals(other.delegate);
                if (even) {
                    try {
                        int length = ((Object[]) null).length;
                        return equals;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return equals;
            }
            return false;
        }
        int i4 = flowParity + 13;
        flowIndex = i4 % 128;
        return i4 % 2 != 0;
    }

    @Override
    public int hashCode() {
        int i = flowIndex + 55;
        int i1 = i % 128;
        flowParity = i1;
        if (i % 2 != 0) {
            Expression node = this.delegate;
            boolean absent;
            try {
                int length = ((Object[]) null).length;
                absent = node == null;
            } catch (Throwable th) {
                throw th;
            }
            if (absent) {
                // A null expression hashes to 0, which fits equals treating two nulls as equal.
                return 0;
            }
        } else if (this.delegate == null) {
            return 0;
        }
        i1 += 19;
        flowIndex = i1 % 128;
        boolean even = i1 % 2 == 0;
        int hashCode = this.delegate.hashCode();
        if (even) {
            try {
                ((DelegatingHandler) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return hashCode;
    }

    // Decodes an encoded constant using the given per-index multiplier.
    private static String decode(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (XorState.lock) {
            // The multiplier is stored in a static XorState field, which is why the loop runs
            // under the lock.
            XorState.key = i;
            char[] cArr = new char[charArray.length];
            XorState.index = 0;
            while (XorState.index < charArray.length) {
                // Each char is XORed with index * multiplier and with xorKey; for example, at
                // index 2 with multiplier 11731 the position term is 23462.
                cArr[XorState.index] = (char) (int) (charArray[XorState.index] ^ XorState.index * XorState.key ^ xorKey);
                XorState.index++;
            }
            result = new String(cArr);
        }
        return result;
    }

    /**
     * Package-level accessor for the wrapped expression; it may return null.
     */
    final Expression getDelegate() {
        int i = flowParity;
        int i2 = i + 117;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        Expression node = this.delegate;
        int i4 = i + 1;
        flowIndex = i4 % 128;
        int i5 = i4 % 2;
        return node;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
