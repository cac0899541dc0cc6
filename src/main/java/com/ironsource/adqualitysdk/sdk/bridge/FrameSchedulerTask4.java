package com.ironsource.adqualitysdk.sdk.bridge;

final class FrameSchedulerTask4 extends Task {
    final FrameScheduler scheduler;

    FrameSchedulerTask4(FrameScheduler frameScheduler) {
        this.scheduler = frameScheduler;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        if (this.scheduler.lifecycleCallback == null) {
            this.scheduler.lifecycleCallback = new FrameSchedulerTask45(this);
            ActivityTracker.getInstance().register(this.scheduler.lifecycleCallback);
            FrameScheduler.startIfPending(this.scheduler);
        }
    }
}
