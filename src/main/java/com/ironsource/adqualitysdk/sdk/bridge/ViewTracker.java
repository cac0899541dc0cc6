/*
 * Keeps one shared set of attached views and tells registered listeners as views appear and
 * disappear. While listeners are registered, a frame task from FrameScheduler calls
 * ViewFinder.findViews. It diffs the result against the current set under the tracker's lock and
 * reports additions and removals. Each new listener is also replayed every currently attached view
 * on TaskExecutor, so it sees views found before it joined. Removing the last listener takes the
 * frame task away.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewTracker {
    private static ViewTracker instance;
    /**
     * Scratch list used only during a diff: it ends up holding the views from the last pass that
     * were not found in this pass, and is empty between passes.
     */
    private List<View> previousViews = new ArrayList<>();
    private List<View> attachedViews = new ArrayList<>();
    private List<ViewListener> listeners = new ArrayList<>();
    private OnFinishedListener layoutListener = new OnFinishedListener() { // from class: com.ironsource.adqualitysdk.sdk.bridge.ViewTracker.1
        @Override // com.ironsource.adqualitysdk.sdk.bridge.OnFinishedListener
        public final void onFinished() {
            List<View> views = ViewFinder.findViews();
            // The attached views change under the tracker's lock, which a new listener's first
            // pass over them holds too.
            synchronized (ViewTracker.this) {
                // Example: attached is {A,B} and the finder returns {B,C}. previous starts as
                // {A,B}, and B is taken out of it; C is added and reported. A stays in previous
                // and is reported removed, which leaves attached as {B,C}.
                ViewTracker.this.previousViews.clear();
                ViewTracker.this.previousViews.addAll(ViewTracker.this.attachedViews);
                for (int i = 0; i < views.size(); i++) {
                    View view = views.get(i);
                    ViewTracker.this.previousViews.remove(view);
                    // A view returned twice in one pass is added and reported only once.
                    if (!ViewTracker.this.attachedViews.contains(view)) {
                        ViewTracker.this.attachedViews.add(view);
                        ViewTracker.this.notifyViewAdded(view);
                    }
                }
                for (int i2 = 0; i2 < ViewTracker.this.previousViews.size(); i2++) {
                    View view2 = ViewTracker.this.previousViews.get(i2);
                    ViewTracker.this.attachedViews.remove(view2);
                    ViewTracker.this.notifyViewRemoved(view2);
                }
                ViewTracker.this.previousViews.clear();
            }
        }
    };

    /**
     * Creates the single instance on first use, holding the ViewTracker.class lock so that only
     * one is ever built.
     */
    public static synchronized ViewTracker getInstance() {
        ViewTracker viewTracker;
        synchronized (ViewTracker.class) {
            if (instance == null) {
                instance = new ViewTracker();
            }
            viewTracker = instance;
        }
        return viewTracker;
    }

    private ViewTracker() {
    }

    public final void addListener(final ViewListener listener) {
        synchronized (this) {
            this.listeners.add(listener);
        }
        // The frame task is added on every addListener call, and removeListener takes it away only
        // when no listeners remain.
        FrameScheduler.getInstance().addTask(this.layoutListener);
        // The replay runs on TaskExecutor and holds the tracker lock, so it cannot interleave with
        // a diff that changes attachedViews.
        TaskExecutor.submit(new ScriptTask() { // from class: com.ironsource.adqualitysdk.sdk.bridge.ViewTracker.2
            @Override // com.ironsource.adqualitysdk.sdk.bridge.ScriptTask
            public final void execute() {
                synchronized (ViewTracker.this) {
                    Iterator<View> it = ViewTracker.this.attachedViews.iterator();
                    while (it.hasNext()) {
                        listener.onViewAdded(it.next());
                    }
                }
            }
        });
    }

    public final void removeListener(ViewListener listener) {
        synchronized (this) {
            this.listeners.remove(listener);
            if (this.listeners.size() == 0) {
                FrameScheduler.getInstance().removeTask(this.layoutListener);
            }
        }
    }

    /**
     * Called from the diff while the tracker lock is already held; the synchronized modifier
     * re-enters that same lock.
     */
    private synchronized void notifyViewAdded(View view) {
        Iterator<ViewListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onViewAdded(view);
        }
    }

    private synchronized void notifyViewRemoved(View view) {
        Iterator<ViewListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onViewRemoved(view);
        }
    }
}
