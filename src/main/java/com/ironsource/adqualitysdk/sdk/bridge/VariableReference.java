/*
 * Expression node that names a variable and evaluates by looking that name up in the CallScope.
 * The constructor passes the name through StringPool.intern. toString, equals and hashCode depend
 * on the name alone and ignore the client id. A failed lookup is logged with the node's text and
 * describe() output, and evaluate then returns a Result holding null instead of propagating the
 * error.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class VariableReference extends Expression {

    private String name;

    
    public VariableReference(String name,ClientId clientId) {
        super(clientId);
        this.name = StringPool.intern(name);
    }

    public final String getName() {
        return name;
    }

    @Override
    public final Result evaluate(CallScope scope, BridgeContext context) {
        try {
            // Exceptions from the lookup are caught and logged here rather than passed to the
            // caller.
            Object value = scope.resolve(getName());
            return new Result(value);
        } catch (Exception e) {
            // The message is the decoded prefix, then this node's name, then the describe() text.
            ErrorLogger.logError(context.getErrorContext(), decryptString("", 28 - (ViewConfiguration.getTouchSlop() >> 8), 290 - View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 26 - TextUtils.getOffsetAfter("", 0), true).intern() + this + describe(), e);
        }
        // Reached only after a logged failure; the caller gets a non-null Result whose value is
        // null.
        return new Result(null);
    }

    @Override
    public final String toString() {
        return getName();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() == o.getClass()) {

            VariableReference that = (VariableReference) o;
            // Only names are compared, and String.equals compares by content, so interning is not
            // required for equality.
            return name.equals(that.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    /**
     * After the offset is added, this value is subtracted from every char during decoding.
     */
    private static int key = 191;

    // Decodes an obfuscated string constant.
    private static String decryptString(String encoded, int length, int offset, int rotation, boolean reverse) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // Loop counters and the rotation live in static SharedState fields, so the lock serializes
        // concurrent decodes.
        synchronized (SharedState.lock) {
            char[] output = new char[length];
            for (SharedState.index = 0; SharedState.index < length; SharedState.index++) {
                SharedState.current = input[SharedState.index];
                output[SharedState.index] = (char) (SharedState.current + offset);
                output[SharedState.index] -= key;
            }
            // Left rotation: the first rotation chars move to the end of the output.
            if (rotation > 0) {
                SharedState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - SharedState.rotation, SharedState.rotation);
                System.arraycopy(copy, SharedState.rotation, output, 0, length - SharedState.rotation);
            }
            if (reverse) {
                char[] copy = new char[length];
                for (SharedState.index = 0; SharedState.index < length; SharedState.index++) {
                    copy[SharedState.index] = output[length - SharedState.index - 1];
                }
                output = copy;
            }
            return new String(output);
        }
    }
}
