/*
 * Handles a generated event. It first passes the event to af.access$7000. It then hands the event
 * to af.access$5500, along with a key built from af.access$6000 through af.access$5900 and an
 * af$2$2 callback bound to this handler.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class af$2 implements ae.e {
    final af this$0;
    final JSONArray val$ﻛ;
    final List val$ｋ;
    /**
     * The af$2$2$1 and af$2$2$3 tasks reach this listener through their outer af$2$2.
     */
    final ii listener;

    af$2(af outer, JSONArray jSONArray, List list, ii listener) {
        this.this$0 = outer;
        this.val$ﻛ = jSONArray;
        this.val$ｋ = list;
        this.listener = listener;
    }

    @Override
    public void onEventGenerated(JSONObject jSONObject) {
        af.access$7000(this.this$0).ｋ(jSONObject);
        af.access$5500(this.this$0).ﻐ(af.access$5900(this.this$0).ｋ(af.access$6000(this.this$0)), jSONObject, new af$2$2(this));
    }
}
