/*
 * Singleton that runs a main-thread loop calling every registered OnFinishedListener once per
 * display frame while the scheduler is running. addTask, removeTask and registerLifecycle post
 * their work to a main-looper Handler, so the shown changes to pendingTasks, running and
 * frameCallback happen on the UI thread. startIfPending begins the loop, and FrameLoopTask keeps
 * it going through Choreographer frames or 50 ms delays.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashSet;
import java.util.Set;

public final class FrameScheduler {
    /**
     * Set once by FrameSchedulerStartTask; null means the lifecycle listener has not been
     * registered yet.
     */
    ActivityLifecycleListener lifecycleCallback;
    private static FrameScheduler instance = null;
    boolean running = false;
    Choreographer.FrameCallback frameCallback = null;
    /**
     * Listeners called on each frame; being a HashSet, adding the same listener twice keeps a
     * single entry.
     */
    Set<OnFinishedListener> pendingTasks = new HashSet();
    /**
     * Bound to the main looper, so every posted task and the older-API polling run on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private FrameScheduler() {
    }

    /**
     * Creates the single instance on first call; the synchronized method and the class lock are
     * the same monitor.
     */
    public static synchronized FrameScheduler getInstance() {
        FrameScheduler frameScheduler;
        synchronized (FrameScheduler.class) {
            if (instance == null) {
                instance = new FrameScheduler();
            }
            frameScheduler = instance;
        }
        return frameScheduler;
    }

    public final void registerLifecycle() {
        this.handler.post(new FrameSchedulerStartTask(this));
    }

    public final void addTask(final OnFinishedListener listener) {
        this.handler.post(new Task() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
            public final void run() {
                FrameScheduler.this.pendingTasks.add(listener);
                // Adding a listener may start an idle loop right away, without waiting for another
                // trigger.
                startIfPending(FrameScheduler.this);
            }
        });
    }

    public final void removeTask(final OnFinishedListener listener) {
        this.handler.post(new Task() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
            public final void run() {
                FrameScheduler.this.pendingTasks.remove(listener);
            }
        });
    }

    // Starts the frame loop when it is idle and listeners are waiting. A loop whose frame is
    // still queued (its frameCallback is set until it ends) goes on instead of a second one.
    static void startIfPending(FrameScheduler scheduler) {
        if (!scheduler.running && !new HashSet<>(scheduler.pendingTasks).isEmpty()) {
            scheduler.running = true;
            // If a frame from an earlier loop is still queued, FrameLoopTask will find running
            // true and continue, so posting a second loop would call listeners twice per frame.
            if (scheduler.frameCallback == null) {
                FrameLoopTask loop = new FrameLoopTask(scheduler);
                scheduler.frameCallback = new FrameLoopCallback(loop);
                scheduler.handler.post(loop);
            }
        }
    }
}
