/*
 * Callback that, on each result, cancels whatever is pending on af's handler and schedules a new
 * af$6$1 run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class af$6 implements iq.a {
    final af this$0;
    private boolean immediate;

    af$6(af outer, boolean z) {
        this.this$0 = outer;
        this.immediate = z;
    }

    @Override
    public final void ﻐ(int result) {
        // Passing null clears every pending callback and message on that handler, so repeated
        // results leave at most one af$6$1 queued from here.
        af.access$6400(this.this$0).removeCallbacksAndMessages((Object) null);
        // The delay is zero when af.access$7300 returns true for the result or the immediate flag
        // was set; otherwise it is the value from af.access$6500.
        af.access$6400(this.this$0).postDelayed(new af$6$1(this), af.access$7300(this.this$0, result) || this.immediate ? 0 : af.access$6500(this.this$0));
    }
}
