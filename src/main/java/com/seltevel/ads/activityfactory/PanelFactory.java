/*
 * Supplies the panel ad's pieces: a new PanelDefault controller for the activity and ad, and the
 * panel_default layout id.
 */
package com.seltevel.ads.activityfactory;

import android.app.Activity;

import com.seltevel.R;
import com.seltevel.ads.activity.panel.Panel;
import com.seltevel.ads.activity.panel.PanelDefault;
import com.seltevel.ads.models.AdModel;

public class PanelFactory {

    /** The panel shown over the activity's content view. */
    public static Panel GetController(Activity activity, AdModel ad_model) {
        return new PanelDefault(activity, ad_model);
    }

    /**
     * The arguments are unused: every panel gets the same layout.
     */
    public static int GetLayoutID(Activity activity, AdModel ad_model) {
        return R.layout.panel_default;
    }
}
