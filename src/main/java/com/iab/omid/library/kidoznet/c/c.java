/*
 * Collects the distinct root views of the windows that hold ad-session views and hands each one to
 * a visitor together with a child processor, forming the top level of a view-tree walk. a() gets
 * the sessions through c() on the b.a singleton. It keeps each session view that passes f.c, takes
 * that view's root, and inserts the roots in ascending order of f.a. The JSON for this node is the
 * result of d.b.a(0, 0, 0, 0) for any view.
 */
package com.iab.omid.library.kidoznet.c;

import android.view.View;

import com.iab.omid.library.kidoznet.d.f;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class c implements a {
    /**
     * Passed to the visitor with every root view, so it handles the level below the roots.
     */
    private final a childProcessor;

    public c(a childProcessor) {
        this.childProcessor = childProcessor;
    }

    ArrayList<View> a() {
        ArrayList<View> arrayList = new ArrayList<>();
        com.iab.omid.library.kidoznet.b.a instance = com.iab.omid.library.kidoznet.b.a.a();
        if (instance != null) {
            Collection<com.iab.omid.library.kidoznet.adsession.a> adSessions = instance.c();
            // Keys are compared by identity, not by equals, so two distinct root views are never
            // merged; the map is sized from the session count.
            IdentityHashMap identityHashMap = new IdentityHashMap((adSessions.size() * 2) + 3);
            for (com.iab.omid.library.kidoznet.adsession.a adSession : adSessions) {
                View view = adSession.d();
                // A session with no view, or whose view fails f.c, adds no root.
                if (view != null && f.c(view)) {
                    View rootView = view.getRootView();
                    if (rootView != null && !identityHashMap.containsKey(rootView)) {
                        identityHashMap.put(rootView, rootView);
                        float sortKey = f.a(rootView);
                        // insert so the list stays ordered by f.a(view)
                        int size = arrayList.size();
                        // Steps back over entries with a larger f.a value, so equal keys keep
                        // arrival order; for example, with keys 1, 3, 5 and a new key 3, the index
                        // stops at 2, just after the first 3.
                        while (size > 0 && f.a(arrayList.get(size - 1)) > sortKey) {
                            size--;
                        }
                        arrayList.add(size, rootView);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override // com.iab.omid.library.kidoznet.c.a
    public JSONObject a(View view) {
        return com.iab.omid.library.kidoznet.d.b.a(0, 0, 0, 0);
    }

    @Override // com.iab.omid.library.kidoznet.c.a
    public void a(View view, JSONObject jSONObject, a.a_2 visitor, boolean z) {
        Iterator<View> it = a().iterator();
        while (it.hasNext()) {
            visitor.a(it.next(), this.childProcessor, jSONObject);
        }
    }
}
