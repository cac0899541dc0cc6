/*
 * Second hop: when run, it submits NestedTaskWrapper3 to TaskExecutor and keeps the link back to
 * the first wrapper, which holds the callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NestedTaskWrapper2 extends Task {

    NestedTaskWrapper2(NestedTaskWrapper nestedTaskWrapper) {
        parent = nestedTaskWrapper;
    }

    @Override 
    public final void execute() {
        TaskExecutor.submit(new NestedTaskWrapper3(this));
    }

    final NestedTaskWrapper parent;
}
