/*
 * Reads one key of a JSON object as a string and turns it into an SdkConfig.Type through
 * fromString, for use as a JsonHelper value extractor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonStringReader implements JsonHelper.ValueExtractor {
    @Override // com.ironsource.adqualitysdk.sdk.bridge.JsonHelper.ValueExtractor
    public final Object extract(JSONObject object, String key) {
        String value = object.optString(key);
        return SdkConfig.Type.fromString(value);
    }
}
