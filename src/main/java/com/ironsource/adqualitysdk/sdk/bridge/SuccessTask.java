/*
 * Delivers a stored AdResponse to the listener's onSuccess when executed; SendTask creates it for
 * each non-null response.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class SuccessTask extends ScriptTask {
    private ResponseListener clientCallback;
    private AdResponse response;

    SuccessTask(ResponseListener clientCallback, AdResponse response) {
        this.clientCallback = clientCallback;
        this.response = response;
    }

    @Override
    public final void execute() throws Exception {
        clientCallback.onSuccess(response);
    }
}
