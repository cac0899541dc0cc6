package com.ironsource.adqualitysdk.sdk.bridge;

final class AdControllerTask51 extends Task {
    private AdControllerTasks5 AdControllerTasks5;

    AdControllerTask51(AdControllerTasks5 tasks) {
        this.AdControllerTasks5 = tasks;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        AdController.adControllerTasks5(this.AdControllerTasks5.controller, false);
        this.AdControllerTasks5.controller.refresh();
    }
}
