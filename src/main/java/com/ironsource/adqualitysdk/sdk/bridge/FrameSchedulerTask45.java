package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class FrameSchedulerTask45 extends ActivityLifecycleListener {
    private FrameSchedulerTask4 AdaptiveTrackerServiceTask4;

    FrameSchedulerTask45(FrameSchedulerTask4 task) {
        this.AdaptiveTrackerServiceTask4 = task;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener
    public final void onPause(Activity activity) {
        this.AdaptiveTrackerServiceTask4.scheduler.running = false;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener
    public final void onResume(Activity activity) {
        FrameScheduler.startIfPending(this.AdaptiveTrackerServiceTask4.scheduler);
    }
}
