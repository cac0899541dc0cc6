/*
 * Registers a FrameSchedulerLifecycleListener with ActivityTracker the first time it runs, then
 * tries to start the frame loop; later runs find lifecycleCallback set and do nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class FrameSchedulerStartTask extends Task {
    final FrameScheduler scheduler;

    FrameSchedulerStartTask(FrameScheduler frameScheduler) {
        this.scheduler = frameScheduler;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        if (this.scheduler.lifecycleCallback == null) {
            this.scheduler.lifecycleCallback = new FrameSchedulerLifecycleListener(this);
            ActivityTracker.getInstance().register(this.scheduler.lifecycleCallback);
            FrameScheduler.startIfPending(this.scheduler);
        }
    }
}
