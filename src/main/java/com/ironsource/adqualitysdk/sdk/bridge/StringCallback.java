/*
 * Single-method callback that receives one string message.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface StringCallback {
    void onMessage(String message);
}
