/*
 * Passes each received broadcast intent to DeviceInfoUtils.putBatteryInfo and keeps no state of
 * its own.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogSettings$1 extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        DeviceInfoUtils.putBatteryInfo(intent);
    }
}
