/*
 * Attaches a placeholder RelativeLayout to an activity's root view group and hooks the given
 * layout-change listener onto that same root view.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class AddPlaceholderTask extends Task {
    private ViewGroup currentActivityView;
    private RelativeLayout placeholder;
    private View.OnLayoutChangeListener placeholderPositionListener;

    AddPlaceholderTask(ViewGroup viewGroup, RelativeLayout relativeLayout, View.OnLayoutChangeListener onLayoutChangeListener) {
        this.currentActivityView = viewGroup;
        this.placeholder = relativeLayout;
        this.placeholderPositionListener = onLayoutChangeListener;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        // Both -1 values are MATCH_PARENT, so the placeholder fills the whole root view in width
        // and height.
        this.currentActivityView.addView(this.placeholder, new ViewGroup.LayoutParams(-1, -1));
        // Removing the listener before adding it means a repeated run cannot leave the same
        // listener registered on the root view twice.
        this.currentActivityView.removeOnLayoutChangeListener(this.placeholderPositionListener);
        this.currentActivityView.addOnLayoutChangeListener(this.placeholderPositionListener);
    }
}
