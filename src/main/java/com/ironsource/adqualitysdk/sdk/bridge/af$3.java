/*
 * Handles a generated event by passing it first to af.access$7000, and then to af.access$7200 with
 * an af$3$5 task as the follow-up.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

class af$3 implements ae.e {
    final af this$0;

    af$3(af outer) {
        this.this$0 = outer;
    }

    @Override
    public void onEventGenerated(JSONObject jSONObject) {
        af.access$7000(this.this$0).ｋ(jSONObject);
        af.access$7200(this.this$0, jSONObject, new af$3$5(this));
    }
}
