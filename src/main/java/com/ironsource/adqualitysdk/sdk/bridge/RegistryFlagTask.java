/*
 * On execute, looks up the entry with the stored name in the owner's map and gives it the stored
 * AdUnitManager. If the map has been nulled by RegistryClearTask or the name is absent, nothing
 * happens.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

final class RegistryFlagTask extends ScriptTask {
    private AdUnitManager callback;
    private boolean flag;
    private String name;
    private TaskRegistry owner;

    RegistryFlagTask(TaskRegistry registry, String str, AdUnitManager manager, boolean z) {
        super();
        this.owner = registry;
        this.name = str;
        this.callback = manager;
        this.flag = z;
    }

    @Override
    public final void execute() {
        Map<String, ComponentEntry> map = this.owner.entries;
        ComponentEntry componentEntry = null;
        // The null check is needed because RegistryClearTask sets entries to null.
        if (map != null) {
            componentEntry = map.get(this.name);
        }
        if (componentEntry != null) {
            componentEntry.setManager(this.callback);
        }
    }
}
