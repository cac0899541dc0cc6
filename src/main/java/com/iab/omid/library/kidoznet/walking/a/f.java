/*
 * Task that publishes a state only when d.b.b reports a difference from the provider's current
 * state. In the background, if d.b.b(stateJson, provider state) returns true, the result is null.
 * Otherwise stateJson is stored as the provider's state and its text is returned. On the main
 * thread, text that is not empty goes to publisher method a of each matching session with the
 * timestamp.
 */
package com.iab.omid.library.kidoznet.walking.a;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class f extends a {
    public f(b.b_2 provider, HashSet<String> hashSet, JSONObject jSONObject, long j) {
        super(provider, hashSet, jSONObject, j);
    }

    private void publish(String str) {
        com.iab.omid.library.kidoznet.b.a instance = com.iab.omid.library.kidoznet.b.a.a();
        if (instance != null) {
            for (com.iab.omid.library.kidoznet.adsession.a adSession : instance.b()) {
                if (this.adSessionIds.contains(adSession.getAdSessionId())) {
                    // Uses publisher method a, where the e task uses method b.
                    adSession.getAdSessionStatePublisher().a(str, this.timestamp);
                }
            }
        }
    }

    protected String a(Object... objArr) {
        if (com.iab.omid.library.kidoznet.d.b.b(this.stateJson, this.stateProvider.b())) {
            return null;
        }
        // Stores the new state before returning, so the next task compares against it.
        this.stateProvider.a(this.stateJson);
        return this.stateJson.toString();
    }

    @Override // com.iab.omid.library.kidoznet.walking.a.b
    protected void a(String str) {
        // A null or empty result skips publishing, but super.a still runs, so the listener hears
        // about every finished task.
        if (!TextUtils.isEmpty(str)) {
            publish(str);
        }
        super.a(str);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return a(objArr);
    }

    @Override
    protected void onPostExecute(Object result) {
        a((String) result);
    }
}
