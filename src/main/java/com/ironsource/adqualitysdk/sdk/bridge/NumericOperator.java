package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class NumericOperator extends BinaryExpression {
    public abstract Number apply(Number number, Number number2);

    public NumericOperator(Node left, Node right, ClientId clientId) {
        super(left, right, clientId);
    }

    @Override
    public final Result evaluate(CallScope scope, BridgeContext context) {
        return new Result(apply(getLeft().execute(scope, context).getNumber(), getRight().execute(scope, context).getNumber()));
    }
}
