/*
 * Receives whether a task scan found a matching task or not.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface TaskScanCallback {
    void onTaskMatched();

    void onTaskUnmatched();
}
