/*
 * Turns per-activity lifecycle events into app-level pause and resume reports. Each activity pause
 * posts a ResumeDelayTask to run 500 ms later on the main thread. If an activity is created,
 * started, resumed or destroyed within that time, the task is removed, so moving between the app's
 * own activities reports nothing. If the task runs, it reports the pause and sets resumePending,
 * and the next resume is then reported exactly once. release clears pending tasks and detaches the
 * callbacks from ActivityTracker.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ResumeWatcher {
    /**
     * Read by ResumeDelayTask and the callbacks. When it is null, pauses and resumes are still
     * tracked but not reported.
     */
    ActivityResumeListener resumeListener;
    private Handler handler;
    /**
     * True from a reported pause until the next resume, which keeps onAppResumed to one call per
     * onAppPaused.
     */
    boolean resumePending = false;
    private ActivityStateListener callbacks = new ActivityLifecycleListener() { // from class: com.ironsource.adqualitysdk.sdk.bridge.ResumeWatcher.1
        @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener, android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A new activity shows the app did not leave, so every pending pause task is dropped.
            ResumeWatcher.this.handler.removeCallbacksAndMessages(null);
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener, android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityStarted(Activity activity) {
            ResumeWatcher.this.handler.removeCallbacksAndMessages(null);
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener, android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityResumed(Activity activity) {
            // Checked before the handler is cleared. Example: a pause at 0 ms and a resume at 300
            // ms cancel the task and report nothing, while a resume at 800 ms follows a reported
            // pause and calls onAppResumed.
            if (ResumeWatcher.this.resumePending) {
                ResumeWatcher.this.resumePending = false;
                if (ResumeWatcher.this.resumeListener != null) {
                    ResumeWatcher.this.resumeListener.onAppResumed(activity);
                }
            }
            ResumeWatcher.this.handler.removeCallbacksAndMessages(null);
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener, android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityPaused(final Activity activity) {
            // The 500 ms delay gives the next activity time to start before the app is treated as
            // backgrounded.
            ResumeWatcher.this.handler.postDelayed(new ResumeDelayTask(ResumeWatcher.this, activity), 500L);
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener, android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityStopped(Activity activity) {
            // Stopping follows the pause on the way to the background: the pause report stays due.
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener, android.app.Application.ActivityLifecycleCallbacks
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // So does saving the state.
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.ActivityLifecycleListener, android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityDestroyed(Activity activity) {
            ResumeWatcher.this.handler.removeCallbacksAndMessages(null);
        }
    };

    public ResumeWatcher(ActivityResumeListener listener) {
        this.resumeListener = listener;
        // Bound to the main looper, so posted pause tasks run on the thread that delivers
        // lifecycle callbacks, whatever thread builds the watcher.
        this.handler = new Handler(Looper.getMainLooper());
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.addListener(this.callbacks);
    }

    public final void release() {
        // Cleared first, so a pause task that is already posted cannot report after release.
        this.handler.removeCallbacksAndMessages(null);
        // callbacks is set to null after detaching, so a second release only clears the handler.
        if (this.callbacks != null) {
            ActivityTracker tracker = ActivityTracker.getInstance();
            tracker.removeListener(this.callbacks);
            this.callbacks = null;
        }
    }
}
