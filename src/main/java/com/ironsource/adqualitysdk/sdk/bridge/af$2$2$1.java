package com.ironsource.adqualitysdk.sdk.bridge;

final class af$2$2$1 extends ih {
    private af$2$2 ﻛ;
    private ig val$ﻐ;
    private String val$ﾇ;

    af$2$2$1(af$2$2 outer, ig response, String reason) {
        this.ﻛ = outer;
        this.val$ﻐ = response;
        this.val$ﾇ = reason;
    }

    @Override
    public final void ﾒ() {
        this.ﻛ.this$1.val$ﾇ.ｋ(this.val$ﻐ, this.val$ﾇ);
    }
}
