/*
 * Runs once the pause delay set by ResumeWatcher has passed. It marks a resume as pending, so the
 * next onActivityResumed reports it, and then tells the listener, if one is set, that the app
 * paused.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ResumeDelayTask extends ScriptTask {
    private ResumeWatcher owner;
    private Activity activity;

    ResumeDelayTask(ResumeWatcher watcher, Activity activity) {
        this.owner = watcher;
        this.activity = activity;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ScriptTask
    public final void execute() {
        this.owner.resumePending = true;
        if (this.owner.resumeListener != null) {
            this.owner.resumeListener.onAppPaused(this.activity);
        }
    }
}
