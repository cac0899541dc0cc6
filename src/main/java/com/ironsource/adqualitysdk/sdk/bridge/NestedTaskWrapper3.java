/*
 * Third hop: posts NestedTaskWrapper4 to the Handler held in the first wrapper's ReportData, which
 * it reaches through two parent links.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NestedTaskWrapper3 extends Task {

    @Override 
    public final void execute() {
        ReportData.getHandlerHolder(parent.parent.reportData).getHandler().post(new NestedTaskWrapper4(this));
    }

    final NestedTaskWrapper2 parent;

    NestedTaskWrapper3(NestedTaskWrapper2 nestedTaskWrapper2) {
        parent = nestedTaskWrapper2;
    }
}
