/*
 * Ties a frame scheduler to activity visibility through the start task it was built with. Pausing
 * clears the scheduler's running flag. Resuming hands the same scheduler to
 * FrameScheduler.startIfPending.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class FrameSchedulerLifecycleListener extends ActivityLifecycleListener {
    private FrameSchedulerStartTask startTask;

    FrameSchedulerLifecycleListener(FrameSchedulerStartTask task) {
        this.startTask = task;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener
    public final void onPause(Activity activity) {
        this.startTask.scheduler.running = false;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener
    public final void onResume(Activity activity) {
        FrameScheduler.startIfPending(this.startTask.scheduler);
    }
}
