package com.ironsource.adqualitysdk.sdk.bridge;

final class EventReporterTask35 extends Task {
    private EventReporterTask3 eventReporterTask3;
    private int size;

    EventReporterTask35(EventReporterTask3 eventReporterTask3, int i) {
        this.eventReporterTask3 = eventReporterTask3;
        this.size = i;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.eventReporterTask3.callback.onCount(this.size);
    }
}
