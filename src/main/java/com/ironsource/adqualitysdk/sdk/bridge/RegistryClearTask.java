/*
 * Empties the owner's entries map and then sets it to null. Later registry lookups then find no
 * map and skip their work.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RegistryClearTask extends ScriptTask {
    private TaskRegistry owner;

    RegistryClearTask(TaskRegistry registry) {
        super();
        this.owner = registry;
    }

    @Override
    public final void execute() {
        this.owner.entries.clear();
        this.owner.entries = null;
    }
}
