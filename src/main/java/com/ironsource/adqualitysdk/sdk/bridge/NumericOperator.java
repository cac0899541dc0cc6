/*
 * Base for arithmetic operators. evaluate evaluates the left operand and then the right, converts
 * each Result with getNumber, and wraps the Number returned by the subclass's apply in a new
 * Result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class NumericOperator extends BinaryExpression {
    public abstract Number apply(Number number, Number number2);

    public NumericOperator(Expression left, Expression right, ClientId clientId) {
        super(left, right, clientId);
    }

    @Override
    public final Result evaluate(CallScope scope, BridgeContext context) {
        return new Result(apply(getLeft().evaluate(scope, context).getNumber(), getRight().evaluate(scope, context).getNumber()));
    }
}
