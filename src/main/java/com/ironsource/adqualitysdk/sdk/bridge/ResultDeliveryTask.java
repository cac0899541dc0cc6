/*
 * Passes the list this task was built with to the result callback of the given
 * EventReporterTasks1, unlike EmptyResultTask, which always sends a new empty list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ResultDeliveryTask extends Task {
    private EventReporterTasks1 eventReporterTasks1;
    private List result;

    ResultDeliveryTask(EventReporterTasks1 tasks, List list) {
        this.eventReporterTasks1 = tasks;
        this.result = list;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.eventReporterTasks1.callback.onResult(this.result);
    }
}
