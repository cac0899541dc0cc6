/*
 * Download callback whose onLoaded forwards to LogSettings.access$8000 with the settings of the
 * enclosing LogSettings$4.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class LogSettings$4$4 implements Downloader.Callback {
    private LogSettings$4 outer;

    LogSettings$4$4(LogSettings$4 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onLoaded() {
        LogSettings.access$8000(this.outer.settings);
    }
}
