/*
 * Reports a fresh empty list to the result callback of the given EventReporterTasks1 when run,
 * giving the caller a zero-item result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

final class EmptyResultTask extends Task {
    private EventReporterTasks1 eventReporterTasks1;

    EmptyResultTask(EventReporterTasks1 tasks) {
        this.eventReporterTasks1 = tasks;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.eventReporterTasks1.callback.onResult(new ArrayList());
    }
}
