/*
 * Each Referrer pairs a referrer string with a timestamp. listFromJson and listToJson convert a
 * list to and from a JSON array of {"referrer", "timestamp"} objects, the form the prefs managers
 * read, append to and write back.
 */
package com.seltevel.tools.utils.DataStructures.tracking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An ad click's referrer and when it happened, in Unix seconds. Lists of them are stored as JSON.
 */
public class Referrer {

    private final String referrer;
    private final long timestamp;

    public Referrer(String referrer, long timestamp) {
        this.referrer = referrer;
        this.timestamp = timestamp;
    }

    public String getReferrer() {
        return referrer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** A missing or unreadable list gives an empty one. */
    public static ArrayList<Referrer> listFromJson(String json) {
        ArrayList<Referrer> referrers = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A missing referrer reads as null, but a missing or non-numeric timestamp makes
                // getLong throw. For example, [{"timestamp":5}] gives one Referrer with a null
                // referrer, while [{"referrer":"a"}] gives an empty list.
                referrers.add(new Referrer(item.optString("referrer", null), item.getLong("timestamp")));
            }
        } catch (JSONException | NullPointerException e) {
            // One bad item discards the items already read, so the caller gets an empty list and
            // never a partial one.
            return new ArrayList<>();
        }
        return referrers;
    }

    public static String listToJson(ArrayList<Referrer> referrers) {
        JSONArray array = new JSONArray();
        try {
            for (Referrer r : referrers) {
                // Android's JSONObject.put drops the name when the value is null, so a null
                // referrer is written without "referrer" and comes back as null through optString.
                array.put(new JSONObject().put("referrer", r.referrer).put("timestamp", r.timestamp));
            }
        } catch (JSONException e) {
            return "[]";
        }
        return array.toString();
    }
}
