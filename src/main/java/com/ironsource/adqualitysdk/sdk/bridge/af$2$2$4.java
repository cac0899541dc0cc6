package com.ironsource.adqualitysdk.sdk.bridge;

final class af$2$2$4 extends ih {
    private iu.a ﾇ;

    af$2$2$4(iu.a callback) {
        this.ﾇ = callback;
    }

    @Override
    public final void ﾒ() {
        this.ﾇ.ｋ();
    }
}
