/*
 * Keeps a map from name to ComponentEntry that the registry tasks in this package read and update.
 * addEntry puts in a fresh entry, replacing any entry with the same name. isIdle checks whether
 * any entry is active. getEntryValue guards against the map having been nulled by
 * RegistryClearTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TaskRegistry {
    Map<String, ComponentEntry> entries = new HashMap();

    public interface ServiceListener extends JsonCallbackHandler {
    }

    public TaskRegistry() {
        new Handler(Looper.getMainLooper());
    }

    final void addEntry(String str) {
        this.entries.put(str, new ComponentEntry(str));
    }

    public final synchronized boolean isIdle() {
        // Iterates over a copy of the values. An empty map means no entry is active, so the method
        // returns true.
        for (ComponentEntry entry : new ArrayList<>(this.entries.values())) {
            if (entry.isActive()) {
                return false;
            }
        }
        return true;
    }

    final String getEntryValue(String str) {
        Map<String, ComponentEntry> map = this.entries;
        ComponentEntry componentEntry = null;
        if (map != null) {
            componentEntry = map.get(str);
        }
        // Returns null when the map is gone or the name is unknown; otherwise it returns the
        // entry's value.
        return componentEntry != null ? componentEntry.getValue() : null;
    }
}
