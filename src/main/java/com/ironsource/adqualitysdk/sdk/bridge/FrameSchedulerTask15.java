package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Choreographer;

final class FrameSchedulerTask15 implements Choreographer.FrameCallback {
    private FrameSchedulerTask1 frameSchedulerTask1;

    FrameSchedulerTask15(FrameSchedulerTask1 task) {
        this.frameSchedulerTask1 = task;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        this.frameSchedulerTask1.run();
    }
}
