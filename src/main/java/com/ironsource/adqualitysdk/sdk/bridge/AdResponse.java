/*
 * Holds one ad response: the raw JSON body, a status code and message wrapped in ResponseStatus,
 * and a timestamp, all set once in the constructor. Callers read the raw text with getJson or
 * parse it with toJsonObject.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponse {

    public static final class ResponseStatus {

        private int code;
        private String message;

        public ResponseStatus(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public final int getCode() {
            return this.code;
        }

        public final String getMessage() {
            return this.message;
        }
    }

    private long timestamp;
    private String json;
    private ResponseStatus status;

    public AdResponse(String json, int statusCode, String statusMessage, long timestamp) {
        this.json = json;
        this.timestamp = timestamp;
        this.status = new ResponseStatus(statusCode, statusMessage);
    }

    public final String getJson() {
        return this.json;
    }

    public final JSONObject toJsonObject() throws JSONException {
        JSONObject jSONObject;
        // TextUtils.isEmpty treats both null and "" as empty, so a missing body yields an empty
        // JSONObject instead of a parse error. Malformed non-empty text still throws
        // JSONException.
        if (!TextUtils.isEmpty(this.json)) {
            jSONObject = new JSONObject(this.json);
        } else {
            jSONObject = new JSONObject();
        }
        return jSONObject;
    }

    public final ResponseStatus getStatus() {
        return this.status;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
