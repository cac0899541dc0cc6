/*
 * Holds a handler and three arguments, then passes them unchanged to handleMessage when executed.
 * This lets the call be queued and run later as a ScriptTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class HandleMessageTask extends ScriptTask {
    private JsonCallbackHandler handler;
    private Object what;
    private Object which;
    private JSONObject where;

    HandleMessageTask(JsonCallbackHandler callbackHandler, JSONObject whereArg, Object whatArg, Object whichArg) {
        super();
        this.handler = callbackHandler;
        this.where = whereArg;
        this.what = whatArg;
        this.which = whichArg;
    }

    @Override
    public final void execute() {
        this.handler.handleMessage(this.where, this.what, this.which);
    }
}
