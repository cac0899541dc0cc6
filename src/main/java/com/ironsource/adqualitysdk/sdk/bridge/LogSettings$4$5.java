/*
 * Forwards each received JSON event unchanged to BroadcastSender.sendBroadcast, along with the
 * value LogSettings.access$6200 returns for the enclosing settings and the constant
 * StringDecryptor.decodedText10.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

class LogSettings$4$5 implements EventReceivedListener {
    private LogSettings$4 outer;

    LogSettings$4$5(LogSettings$4 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onEventReceived(JSONObject event) {
        BroadcastSender.sendBroadcast(LogSettings.access$6200(this.outer.settings), StringDecryptor.decodedText10, event);
    }
}
