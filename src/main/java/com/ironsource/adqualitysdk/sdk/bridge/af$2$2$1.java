/*
 * Task that passes a response and a reason string to the ｋ method of the ii listener held by the
 * enclosing af$2.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class af$2$2$1 extends ih {
    private af$2$2 outer;
    private ig response;
    private String reason;

    af$2$2$1(af$2$2 outer, ig response, String reason) {
        this.outer = outer;
        this.response = response;
        this.reason = reason;
    }

    @Override
    public final void ﾒ() {
        this.outer.this$1.listener.ｋ(this.response, this.reason);
    }
}
