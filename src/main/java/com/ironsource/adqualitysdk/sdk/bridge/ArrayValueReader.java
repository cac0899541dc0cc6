/*
 * Returns element i of a JSON array as a string, read with optString and passed through
 * Intern.intern before it is returned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class ArrayValueReader implements JsonUtils.ValueReader {
    @Override
    public final Object extract(JSONArray jSONArray, int i) {
        return Intern.intern(jSONArray.optString(i));
    }
}
