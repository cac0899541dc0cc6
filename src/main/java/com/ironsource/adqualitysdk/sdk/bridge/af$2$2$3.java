/*
 * Task that passes a response on its own to the ﻐ method of the ii listener held by the enclosing
 * af$2.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class af$2$2$3 extends ih {
    private af$2$2 outer;
    private ig response;

    af$2$2$3(af$2$2 outer, ig response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public final void ﾒ() {
        this.outer.this$1.listener.ﻐ(this.response);
    }
}
