/*
 * Assigns a value into a container element, as in container[key] = value, and returns the value's
 * Result. The key and the value are evaluated first, then the container. The write is chosen by
 * the container's runtime type: JSONObject, JSONArray, Map, List or object array. Any other type,
 * and any exception from evaluating the container or performing the write, is reported through
 * ErrorLogger instead of being thrown. toString, equals and hashCode extend the base class's key
 * and container handling with the value expression.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SetElementOperator extends KeyValueExpression {
    private static int flowParity;
    private static int flowCounter = 1;
    private static char[] cipherChars = {};
    private static long cipherKey = -7470758663042878039L;
    /**
     * The right-hand side of the assignment; the key and container expressions are held by
     * KeyValueExpression.
     */
    private Expression valueExpr;

    public SetElementOperator(Expression keyExpr, Expression containerExpr, Expression valueExpr, ClientId clientId) {
        super(keyExpr, containerExpr, clientId);
        this.valueExpr = valueExpr;
    }

    @Override
    public final Result evaluate(CallScope scope, BridgeContext context) {
        // Key and value are evaluated outside the try, so their failures reach the caller. Only
        // container evaluation and the write itself are caught and logged.
        Result key = getKeyExpr().evaluate(scope, context);
        Result value = getValueExpr().evaluate(scope, context);
        try {
            // A null container matches none of the instanceof checks and then fails on getClass in
            // the array test. That NullPointerException is caught and logged below.
            Object container = getContainerExpr().evaluate(scope, context).getValue();
            // A JSONObject key must already be a String; any other key throws ClassCastException
            // and is logged. Android's JSONObject.put also throws JSONException for NaN or
            // infinite doubles.
            if (container instanceof JSONObject) {
                ((JSONObject) container).put((String) key.getValue(), value.getValue());
            } else if (container instanceof JSONArray) {
                ((JSONArray) container).put(key.getNumber().intValue(), value.getValue());
            } else if (container instanceof Map) {
                ((Map) container).put(key.getValue(), value.getValue());
            } else if (container instanceof List) {
                int next = flowCounter + 41;
                flowParity = next % 128;
                int parity = next % 2;
                if (parity == 0) {
                    ((List) container).set(key.getNumber().intValue(), value.getValue());
                } else {
                    ((List) container).set(key.getNumber().intValue(), value.getValue());
                    // fails on purpose for an odd counter; the exception is logged below
                    int length = ((Object[]) null).length;
                }
            } else if (container.getClass().isArray()) {
                int next = flowCounter + 83;
                flowParity = next % 128;
                int parity = next % 2;
                if (parity == 0) {
                    ((Object[]) container)[key.getNumber().intValue()] = value.getValue();
                } else {
                    ((Object[]) container)[key.getNumber().intValue()] = value.getValue();
                    // fails on purpose for an odd counter; the exception is logged below
                    int length = ((Object[]) null).length;
                }
            } else {
                // Unsupported container types are logged with no throwable, because nothing was
                // thrown.
                ErrorLogger.log(context.getLogTag(), new StringBuilder()
                        .append(decrypt(Color.alpha(0), (char) (Drawable.resolveOpacity(0, 0) + 37422),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 42).intern())
                        .append(this)
                        .append(describe())
                        .append(decrypt(ExpandableListView.getPackedPositionGroup(0L) + 42,
                                (char) (TextUtils.getTrimmedLength("") + 15516),
                                41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())
                        .append(container)
                        .toString(), null);
            }
        } catch (Exception e) {
            // The caught exception is passed on so that the log keeps the cause.
            ErrorLogger.log(context.getLogTag(), new StringBuilder()
                    .append(decrypt(ViewConfiguration.getScrollDefaultDelay() >> 16,
                            (char) ((ViewConfiguration.getTapTimeout() >> 16) + 37422),
                            ExpandableListView.getPackedPositionChild(0L) + 43).intern())
                    .append(this)
                    .append(describe())
                    .toString(), e);
        }
        int next = flowParity + 21;
        flowCounter = next % 128;
        int parity = next % 2;
        // The value Result is returned whether or not the write happened, so callers cannot detect
        // a failed assignment from the result.
        return value;
    }

    /**
     * Also steps the shared static counters as a side effect, so every read changes flowCounter
     * and flowParity.
     */
    private Expression getValueExpr() {
        int next = flowParity + 3;
        int state = flowCounter = next % 128;
        int parity = next % 2;
        Expression node = this.valueExpr;
        int after = state + 85;
        flowParity = after % 128;
        int afterParity = after % 2;
        return node;
    }

    @Override
    public final String toString() {
        // Appends the base class's text, a separator string from decrypt, and then the value
        // expression's text.
        String s = new StringBuilder().append(super.toString())
                .append(decrypt(83 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        (char) View.combineMeasuredStates(0, 0), 2 - (byte) KeyEvent.getModifierMetaStateMask()).intern())
                .append(getValueExpr().toString()).toString();
        int next = flowParity + 125;
        flowCounter = next % 128;
        int parity = next % 2;
        return s;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            int next = flowCounter + 85;
            flowParity = next % 128;
            if (next % 2 == 0) {
                if (getClass() != o.getClass()) {
                    return false;
                }
            } else {
                Class ownClass = getClass();
                Class otherClass = o.getClass();
                // always throws ArithmeticException on this path
                int zero = 81 / 0;
                if (ownClass != otherClass) {
                    return false;
                }
            }
            // Base-class equality must hold before the value expressions are compared.
            if (!super.equals(o)) {
                return false;
            }
            SetElementOperator setElementOperator = (SetElementOperator) o;
            Expression node = this.valueExpr;
            if (node != null) {
                int after = flowCounter + 75;
                flowParity = after % 128;
                int parity = after % 2;
                // A null value expression is equal only to another null, as handled after this
                // block.
                return node.equals(setElementOperator.valueExpr);
            }
            return setElementOperator.valueExpr == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int next = flowParity + 91;
        flowCounter = next % 128;
        int base;
        int valueHash;
        if (next % 2 != 0) {
            base = super.hashCode() * 31;
            // A null value expression contributes 0 to the sum.
            if (this.valueExpr == null) {
                valueHash = 0;
                return base + valueHash;
            }
        } else {
            base = super.hashCode() + 124;
            if (this.valueExpr == null) {
                valueHash = 0;
                return base + valueHash;
            }
        }
        int after = flowCounter + 43;
        flowParity = after % 128;
        int parity = after % 2;
        valueHash = this.valueExpr.hashCode();
        return base + valueHash;
    }

    /**
     * Builds length chars by XORing cipherChars at offset plus i with i times cipherKey and with
     * key. The loop index lives in SharedLock, so the work runs under its lock.
     */
    private static String decrypt(int offset, char key, int length) {
        String s;
        synchronized (SharedLock.lock) {
            char[] cs = new char[length];
            SharedLock.index = 0;
            while (SharedLock.index < length) {
                cs[SharedLock.index] = (char) (int) (cipherChars[SharedLock.index + offset] ^ SharedLock.index * cipherKey ^ key);
                SharedLock.index++;
            }
            s = new String(cs);
        }
        return s;
    }
}
