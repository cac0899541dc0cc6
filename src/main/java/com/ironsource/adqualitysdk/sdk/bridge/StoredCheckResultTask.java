/*
 * Holds a found flag and, when run, passes it to the onStored callback of the StoredCheckTask it
 * was built with.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class StoredCheckResultTask extends Task {
    private boolean found;
    private StoredCheckTask checkTask;

    StoredCheckResultTask(StoredCheckTask checkTask, boolean z) {
        this.checkTask = checkTask;
        this.found = z;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.checkTask.callback.onStored(this.found);
    }
}
