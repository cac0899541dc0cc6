/*
 * Storage callback that schedules the next step of an ad load once a storage write finishes. It
 * keeps the placement, request, tag and callback from construction and hands them with a new
 * nested task to Clock.post.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CallbackQueue$5 implements Storage.StorageCallback {
    final CallbackQueue queue;
    private String placement;

    private AdRequest request;

    private String tag;

    private StringCallback callback;

    CallbackQueue$5(CallbackQueue queue, final String placement,
                         final AdRequest request, final String tag,
                         final StringCallback callback) {
        this.queue = queue;
        this.placement = placement;
        this.request = request;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onResult(final boolean written) {
        // A failed write or a refused consent check drops the request here without calling the
        // callback.
        if (ConsentManager.getInstance().isAllowed() && written) {
            Clock.post(new CallbackQueue$5$4(this), placement,
                    request, tag, callback);
        }
    }

}
