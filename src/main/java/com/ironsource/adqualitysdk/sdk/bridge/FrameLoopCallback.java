/*
 * Adapts Choreographer frame callbacks: each frame runs the given loop task once, and the frame
 * time is ignored.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Choreographer;

final class FrameLoopCallback implements Choreographer.FrameCallback {
    private FrameLoopTask loopTask;

    FrameLoopCallback(FrameLoopTask task) {
        this.loopTask = task;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        this.loopTask.run();
    }
}
