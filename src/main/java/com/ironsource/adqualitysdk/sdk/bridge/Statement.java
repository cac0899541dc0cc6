/*
 * Base of executable nodes, each run by execute to yield a Result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class Statement {

    public abstract Result execute(CallScope callScope, BridgeContext bridgeContext);

}
