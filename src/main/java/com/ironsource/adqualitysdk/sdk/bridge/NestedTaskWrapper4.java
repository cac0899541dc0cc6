/*
 * Last hop: follows three parent links back to the first wrapper and submits its callback to
 * TaskExecutor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NestedTaskWrapper4 extends Task {

    NestedTaskWrapper4(NestedTaskWrapper3 nestedTaskWrapper3) {
        parent = nestedTaskWrapper3;
    }

    @Override
    public final void execute() {
        TaskExecutor.submit(parent.parent.parent.callback);
    }

    private NestedTaskWrapper3 parent;
}
