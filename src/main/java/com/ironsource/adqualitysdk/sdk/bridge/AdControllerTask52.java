/*
 * Calls refresh on the controller held by the shared AdControllerTasks5 first, then calls
 * AdController.adControllerTasks5 with false, the reverse order of AdControllerTask51.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdControllerTask52 extends Task {
    private AdControllerTasks5 tasks;

    AdControllerTask52(AdControllerTasks5 tasks) {
        this.tasks = tasks;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.tasks.controller.refresh();
        AdController.adControllerTasks5(this.tasks.controller, false);
    }
}
