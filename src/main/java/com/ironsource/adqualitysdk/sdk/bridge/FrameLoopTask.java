/*
 * Drives FrameScheduler's per-frame loop: while the scheduler is running it calls each pending
 * listener once and re-arms itself for the next frame; once running is false it clears the frame
 * callback and stops.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Build;
import android.view.Choreographer;

import java.util.HashSet;

final class FrameLoopTask extends Task {
    private FrameScheduler scheduler;

    FrameLoopTask(FrameScheduler frameScheduler) {
        this.scheduler = frameScheduler;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        if (this.scheduler.running) {
            // Iterates over a copy, so the set can change during onFinished calls without breaking
            // this loop.
            for (OnFinishedListener listener : new HashSet<>(this.scheduler.pendingTasks)) {
                listener.onFinished();
            }
            // API 16 and up wait for the next Choreographer frame; older versions repeat every 50
            // ms on the main handler instead.
            if (Build.VERSION.SDK_INT >= 16) {
                if (this.scheduler.frameCallback == null) {
                    this.scheduler.frameCallback = new FrameLoopCallback(this);
                }
                Choreographer.getInstance().postFrameCallback(this.scheduler.frameCallback);
                return;
            }
            this.scheduler.handler.postDelayed(this, 50L);
            return;
        }
        // Clearing frameCallback tells startIfPending that no frame is queued, so a later start
        // posts a fresh loop.
        this.scheduler.frameCallback = null;
    }
}
