/*
 * On execute, finds the owner's entry for the stored name and adds the ResultListener to it.
 * Deferring the work as a ScriptTask lets it run in order with the registry's other tasks. A
 * nulled map or an unknown name makes it a no-op.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

final class RegistryResultTask extends ScriptTask {
    private String name;
    private ResultListener listener;
    private TaskRegistry owner;

    RegistryResultTask(TaskRegistry registry, String str, ResultListener resultListener) {
        super();
        this.owner = registry;
        this.name = str;
        this.listener = resultListener;
    }

    @Override
    public final void execute() {
        Map<String, ComponentEntry> map = this.owner.entries;
        ComponentEntry componentEntry = null;
        if (map != null) {
            componentEntry = map.get(this.name);
        }
        if (componentEntry != null) {
            componentEntry.addResultListener(this.listener);
        }
    }
}
