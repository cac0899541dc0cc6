/*
 * Holds a JSONObject and a string; load() posts them through HttpJsonPoster.sendJson and returns
 * the resulting AdResponse.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonPayloadProvider implements EventSender.PayloadProvider {
    private JSONObject payload;
    private String data;

    JsonPayloadProvider(JSONObject payload, String data) {
        this.payload = payload;
        this.data = data;
    }

    @Override
    public final AdResponse load() {
        return HttpJsonPoster.sendJson(payload, data);
    }
}
