/*
 * Starts the SDK by loading the consent config into ReportData and initializing it with the
 * context, the probe names and the callback. It then registers an SdkStartupCallback, which later
 * reloads the config and finishes init.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class StartupTask extends Task {

    final ReportData reportData;

    private Context context;
    private Runnable callback;

    StartupTask(ReportData reportData, Context context, Runnable callback) {
        this.reportData = reportData;
        this.context = context;
        this.callback = callback;
    }


    @Override 
    public final void execute() {
        ReportData.setConfig(reportData, ConsentManager.getInstance().getConfig());
        ReportData.initSdk(reportData, context, ProbeRegistry.listNames(), callback);
        ConsentManager.getInstance().addListener(new SdkStartupCallback(this));
    }

}
