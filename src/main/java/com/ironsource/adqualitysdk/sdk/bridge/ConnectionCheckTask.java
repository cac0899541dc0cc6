/*
 * When run, stops the host's monitor if the session is not connected, starts it if the session is
 * connected but the host has not started, and otherwise does nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

final class ConnectionCheckTask extends ScriptTask {
    private AdSessionHost host;

    ConnectionCheckTask(AdSessionHost sessionHost) {
        super();
        this.host = sessionHost;
    }

    @Override
    public final void execute() throws UnsupportedEncodingException {
        if (!this.host.getSession().getState().isConnected()) {
            AdSessionHost.getMonitor(this.host).stop();
        } else if (!this.host.isStarted()) {
            AdSessionHost.getMonitor(this.host).start();
        }
    }
}
