/*
 * Wraps the JSON object stored under the given key in an AdData. optJSONObject gives null when the
 * key is missing or is not an object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ResponseAdFactory implements ValueExtractor {
    @Override
    public final Object extract(JSONObject jSONObject, String str) {
        return new AdData(jSONObject.optJSONObject(str));
    }
}
