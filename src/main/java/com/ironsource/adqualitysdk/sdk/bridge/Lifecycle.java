/*
 * Pause and resume callbacks that an implementer receives from its host.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface Lifecycle {
    void onPause();

    void onResume();
}
