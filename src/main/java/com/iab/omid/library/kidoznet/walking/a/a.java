/*
 * Base for background state tasks that carry a set of ad session ids, a JSON state and a
 * timestamp.
 */
package com.iab.omid.library.kidoznet.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class a extends b {
    protected final HashSet<String> adSessionIds;
    protected final JSONObject stateJson;
    protected final long timestamp;

    public a(b.b_2 provider, HashSet<String> hashSet, JSONObject jSONObject, long j) {
        super(provider);
        // The copy means later changes to the caller's set don't change which sessions this task
        // publishes to.
        this.adSessionIds = new HashSet<>(hashSet);
        this.stateJson = jSONObject;
        this.timestamp = j;
    }
}
