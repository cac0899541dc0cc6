package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

final class af$1 extends ih {
    private List ﻐ;
    private JSONObject ﾇ;

    af$1(List list, JSONObject jSONObject) {
        this.ﻐ = list;
        this.ﾇ = jSONObject;
    }

    @Override
    public final void ﾒ() {
        for (ag listener : (List<ag>) this.ﻐ) {
            listener.onEventReceived(this.ﾇ);
        }
    }
}
