/*
 * Drains the queue's pending runnables: inside a lock it copies the pending list and clears it,
 * then runs each copied runnable after the lock is released, so runnables added meanwhile wait for
 * the next drain.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CallbackQueue$1 implements IoAction {

    private CallbackQueue queue;

    CallbackQueue$1(CallbackQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void call() {
        List localCopy;
        synchronized (this) {
            // Copying before clearing lets the runnables run outside the lock.
            localCopy = new ArrayList(CallbackQueue.getPending(queue));
            CallbackQueue.getPending(queue).clear();
        }
        Iterator it = localCopy.iterator();
        while (true) {

            for (; it.hasNext(); ) {
                ((Runnable) it.next()).run();

            }
            return;
        }
    }

}
