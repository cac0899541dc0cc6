package com.ironsource.adqualitysdk.sdk.bridge;

final class af$2$2$3 extends ih {
    private af$2$2 ﾇ;
    private ig val$ｋ;

    af$2$2$3(af$2$2 outer, ig response) {
        this.ﾇ = outer;
        this.val$ｋ = response;
    }

    @Override
    public final void ﾒ() {
        this.ﾇ.this$1.val$ﾇ.ﻐ(this.val$ｋ);
    }
}
