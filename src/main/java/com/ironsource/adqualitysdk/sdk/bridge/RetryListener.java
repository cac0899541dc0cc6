/*
 * Carries one request's listener and provider until the controller runs this listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Re-dispatches a request once the settings notify this listener.
final class RetryListener implements Listener {
    private SendTask task;
    private ResponseListener clientCallback;
    private EventSender.PayloadProvider provider;

    RetryListener(SendTask task, ResponseListener clientCallback, EventSender.PayloadProvider provider) {
        this.task = task;
        this.clientCallback = clientCallback;
        this.provider = provider;
    }

    @Override
    public final void run() {
        // The listener removes itself first so it fires once. If the settings are still disabled,
        // the new dispatch registers a fresh RetryListener.
        task.sender.settings.removeListener(this);
        task.sender.dispatch(clientCallback, provider);
    }
}
