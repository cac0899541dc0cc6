/*
 * Runs on the task executor: calls AdController.adControllerTasks5 with false on the shared
 * controller, then calls refresh on that same controller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdControllerTask51 extends Task {
    private AdControllerTasks5 tasks;

    AdControllerTask51(AdControllerTasks5 tasks) {
        this.tasks = tasks;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        AdController.adControllerTasks5(this.tasks.controller, false);
        this.tasks.controller.refresh();
    }
}
