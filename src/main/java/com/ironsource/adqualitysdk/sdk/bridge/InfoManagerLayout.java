/*
 * RelativeLayout that passes every touch event it sees during interception to
 * InfoManager.dispatchTouch, then leaves the interception decision to RelativeLayout's default, so
 * observing adds no interception of its own.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class InfoManagerLayout extends RelativeLayout {
    private InfoManager infoManager;

    InfoManagerLayout(InfoManager infoManager, Context context) {
        super(context);
        this.infoManager = infoManager;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        InfoManager.dispatchTouch(this.infoManager, motionEvent);
        return super.onInterceptTouchEvent(motionEvent);
    }
}
