/*
 * Captures a handler and four arguments when built, then passes them unchanged to dispatchUpdate
 * when executed. This lets the call be queued and run later wherever ScriptTasks are executed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class DispatchUpdateTask extends ScriptTask {
    private JsonCallbackHandler handler;
    private Object what;
    private Object when;
    private Object which;
    private JSONObject where;

    DispatchUpdateTask(JsonCallbackHandler callbackHandler, JSONObject whereArg, Object whatArg, Object whichArg, Object whenArg) {
        super();
        this.handler = callbackHandler;
        this.where = whereArg;
        this.what = whatArg;
        this.which = whichArg;
        this.when = whenArg;
    }

    @Override
    public final void execute() {
        this.handler.dispatchUpdate(this.where, this.what, this.which, this.when);
    }
}
