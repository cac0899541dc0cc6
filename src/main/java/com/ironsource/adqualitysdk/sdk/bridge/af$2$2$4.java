/*
 * Task that, when run, only calls ｋ() on the stored iu.a callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class af$2$2$4 extends ih {
    private iu.a callback;

    af$2$2$4(iu.a callback) {
        this.callback = callback;
    }

    @Override
    public final void ﾒ() {
        this.callback.ｋ();
    }
}
