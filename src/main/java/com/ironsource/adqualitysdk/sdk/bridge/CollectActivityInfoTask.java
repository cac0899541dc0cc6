/*
 * Hands the stored activity to DeviceInfoUtils.collectFromActivity when run; any exception from
 * that call leaves run, which declares throws Exception.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class CollectActivityInfoTask extends Task {
    private Activity activity;

    CollectActivityInfoTask(Activity activity) {
        this.activity = activity;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() throws Exception {
        DeviceInfoUtils.collectFromActivity(this.activity);
    }
}
