package com.ironsource.adqualitysdk.sdk.bridge;

final class AdControllerTask52 extends Task {
    private AdControllerTasks5 AdControllerTasks5;

    AdControllerTask52(AdControllerTasks5 tasks) {
        this.AdControllerTasks5 = tasks;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.AdControllerTasks5.controller.refresh();
        AdController.adControllerTasks5(this.AdControllerTasks5.controller, false);
    }
}
