/*
 * Holds an operation name, a key and an optional value, and getJson turns them into one JSON
 * object string.
 */
package com.seltevel.tools.utils.DataStructures;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result of an async shared prefs operation, sent to Unity as JSON.
 */
public class AsyncData {

    private final String operation;
    private final String key;
    private final String value;

    public AsyncData(String operation, String key) {
        this(operation, key, null);
    }

    public AsyncData(String operation, String key, String value) {
        this.operation = operation;
        this.key = key;
        this.value = value;
    }

    public String getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("operation", operation);
            json.put("key", key);
            // The two-argument constructor leaves value null, so its JSON carries only "operation"
            // and "key".
            if (value != null) json.put("value", value);
        } catch (JSONException e) {
            // On failure the whole result becomes an empty object rather than a partly filled one.
            return "{}";
        }
        return json.toString();
    }
}
