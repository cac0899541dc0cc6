/*
 * Receives the init outcome for the settings held by the enclosing LogSettings$4. Success goes to
 * LogSettings.access$6100, and failure goes to access$7400 with the error and message passed
 * through as received.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

final class LogSettings$4$1 implements ISAdQualityInitListener {
    private LogSettings$4 outer;

    LogSettings$4$1(LogSettings$4 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void adQualitySdkInitSuccess() {
        LogSettings.access$6100(this.outer.settings);
    }

    @Override
    public final void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
        LogSettings.access$7400(this.outer.settings, error, message);
    }
}
