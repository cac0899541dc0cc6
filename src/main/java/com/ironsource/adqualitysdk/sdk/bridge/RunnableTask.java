/*
 * Adapts a Runnable to Task, running it directly on whichever thread executes the task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RunnableTask extends Task {


    @Override 
    public final void execute() {
        runnable.run();
    }

    private Runnable runnable;

    RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
