/*
 * Listener that waits for the manager's loader to report a load, then unregisters itself and asks
 * the queue to load the same request for the same callback again.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CallbackQueue$5$4$5 implements Listener {

    private CallbackQueue$5$4 parent;
    private AdRequest request;
    private StringCallback callback;

    CallbackQueue$5$4$5(CallbackQueue$5$4 parent, AdRequest request, StringCallback callback) {
        this.parent = parent;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onLoaded() {
        // Unregistering first keeps a later load event from repeating the request.
        CallbackQueue.getManager(parent.owner.queue).getLoader().unregister(this);
        CallbackQueue.loadAd(parent.owner.queue, request, callback);
    }

}
