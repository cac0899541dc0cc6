/*
 * Task that, when run, delivers one JSON event to each listener in list order; each list element
 * must be an ag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

final class af$1 extends ih {
    private List listeners;
    private JSONObject event;

    af$1(List list, JSONObject jSONObject) {
        this.listeners = list;
        this.event = jSONObject;
    }

    @Override
    public final void ﾒ() {
        for (ag listener : (List<ag>) this.listeners) {
            listener.onEventReceived(this.event);
        }
    }
}
