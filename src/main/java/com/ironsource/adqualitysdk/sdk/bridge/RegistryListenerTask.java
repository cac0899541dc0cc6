/*
 * On execute, finds the owner's entry for the stored name and adds the StateListener to it.
 * Deferring the work as a ScriptTask lets it run in order with the registry's other tasks. A
 * nulled map or an unknown name makes it a no-op.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

final class RegistryListenerTask extends ScriptTask {
    private StateListener listener;
    private String name;
    private TaskRegistry owner;

    RegistryListenerTask(TaskRegistry registry, String str, StateListener stateListener) {
        super();
        this.owner = registry;
        this.name = str;
        this.listener = stateListener;
    }

    @Override
    public final void execute() {
        Map<String, ComponentEntry> map = this.owner.entries;
        ComponentEntry componentEntry = null;
        if (map != null) {
            componentEntry = map.get(this.name);
        }
        if (componentEntry != null) {
            componentEntry.addStateListener(this.listener);
        }
    }
}
