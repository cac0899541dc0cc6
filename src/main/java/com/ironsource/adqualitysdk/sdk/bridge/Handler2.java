package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class Handler2 {

    public abstract Result execute(CallScope callScope, BridgeContext bridgeContext);

}
