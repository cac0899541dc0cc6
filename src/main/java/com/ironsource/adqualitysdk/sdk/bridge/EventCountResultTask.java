/*
 * Holds a count and, when run, passes it to the callback of the EventCountTask it was built with.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class EventCountResultTask extends Task {
    private EventCountTask countTask;
    private int size;

    EventCountResultTask(EventCountTask countTask, int i) {
        this.countTask = countTask;
        this.size = i;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.countTask.callback.onCount(this.size);
    }
}
