package com.iab.omid.library.kidoznet.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class a extends b {
    protected final HashSet<String> a_5;
    protected final JSONObject b_3;
    protected final long c;

    public a(b.b_2 provider, HashSet<String> hashSet, JSONObject jSONObject, long j) {
        super(provider);
        this.a_5 = new HashSet<>(hashSet);
        this.b_3 = jSONObject;
        this.c = j;
    }
}
