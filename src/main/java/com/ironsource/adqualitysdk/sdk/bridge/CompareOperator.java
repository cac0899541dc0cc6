/*
 * Evaluates a binary comparison by reading both operands, parsing their string forms as BigDecimal
 * and handing the compareTo sign (-1, 0 or 1) to the subclass's isSatisfied; when parsing fails,
 * the subclass's compareNonNumeric decides instead.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.math.BigDecimal;

public abstract class CompareOperator extends BinaryExpression {
    public CompareOperator(Expression left, Expression right, ClientId clientId) {
        super(left, right, clientId);
    }

    @Override
    public final Result evaluate(CallScope scope, BridgeContext context) {
        Object leftValue = getLeft().evaluate(scope, context).getValue();
        Object rightValue = getRight().evaluate(scope, context).getValue();
        try {
            // BigDecimal.compareTo ignores scale, so "2" and 2.0 compare equal, and 2 against 10.5
            // gives -1. Any exception here, including toString on a null operand, sends control to
            // compareNonNumeric.
            return new Result(isSatisfied(new BigDecimal(leftValue.toString()).compareTo(new BigDecimal(rightValue.toString()))));
        } catch (Exception e) {
            return new Result(compareNonNumeric(leftValue, rightValue));
        }
    }

    abstract boolean compareNonNumeric(Object left, Object right);

    abstract boolean isSatisfied(int comparison);
}
