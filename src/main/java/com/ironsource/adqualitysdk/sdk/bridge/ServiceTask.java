/*
 * Releases its SdkComponent when executed and does nothing else.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ServiceTask extends Task {

    private SdkComponent component;

    ServiceTask(SdkComponent sdkComponent) {
        component = sdkComponent;
    }

    @Override 
    public final void execute() {
        component.release();
    }
}
