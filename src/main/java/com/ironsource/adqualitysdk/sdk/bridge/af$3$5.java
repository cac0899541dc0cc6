/*
 * Task that, when run, calls af.access$6900 on the af that owns the enclosing af$3.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class af$3$5 extends ih {
    private af$3 outer;

    af$3$5(af$3 outer) {
        this.outer = outer;
    }

    @Override
    public final void ﾒ() {
        af.access$6900(this.outer.this$0);
    }
}
