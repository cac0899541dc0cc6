/*
 * Single-method callback that signals completion without passing a result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface OnFinishedListener {
    void onFinished();
}
