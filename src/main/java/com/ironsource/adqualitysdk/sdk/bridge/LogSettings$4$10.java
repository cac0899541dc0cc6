/*
 * Relays ad displayed and ad closed events to the listener that LogSettings.access$6300 returns
 * for the enclosing settings, and drops the event when that listener is null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

final class LogSettings$4$10 implements ISAdQualityAdListener {
    private LogSettings$4 outer;

    LogSettings$4$10(LogSettings$4 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void adDisplayed(String adName, ISAdQualityAdType adType) {
        // The listener is fetched on each event, so one set after this relay was created still
        // receives later events.
        if (LogSettings.access$6300(this.outer.settings) != null) {
            LogSettings.access$6300(this.outer.settings).adDisplayed(adName, adType);
        }
    }

    @Override
    public final void adClosed(String adName, ISAdQualityAdType adType) {
        if (LogSettings.access$6300(this.outer.settings) != null) {
            LogSettings.access$6300(this.outer.settings).adClosed(adName, adType);
        }
    }
}
