/*
 * Starts a four-hop relay that passes the callback through TaskExecutor.schedule,
 * TaskExecutor.submit and the ReportData handler, before TaskExecutor.submit finally runs it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NestedTaskWrapper extends Task {

    @Override 
    public final void execute() {
        TaskExecutor.schedule(new NestedTaskWrapper2(this));
    }

    final Runnable callback;
    final ReportData reportData;

    NestedTaskWrapper(ReportData reportData, Runnable callback) {
        this.reportData = reportData;
        this.callback = callback;
    }
}
