/*
 * Passes its report data on when executed by enqueueing a CallbackWrapperTask that wraps this
 * task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CallbackTask extends Task {

    @Override 
    public final void execute() {
        TaskExecutor.enqueue(new CallbackWrapperTask(this));
    }

    final ReportData reportData;

    CallbackTask(ReportData reportData) {
        this.reportData = reportData;
    }
}
