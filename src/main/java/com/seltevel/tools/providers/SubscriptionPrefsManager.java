package com.seltevel.tools.providers;

import android.content.Context;

import com.seltevel.tools.utils.Data;
import com.seltevel.tools.utils.DataStructures.tracking.Referrer;

import java.util.ArrayList;

/**
 * The referrers that the subscription carousel stored for this app, in the shared prefs of the
 * listed apps under this app's bundle id.
 */
public class SubscriptionPrefsManager {

    private static final String KEY_REFERRERS = "TutoClub_Carousel_referrers_";

    public static ArrayList<Referrer> getReferrers(Context context) {
        // The key ends with this app's own bundle id. When nothing is stored, "[]" gives an empty
        // list.
        return Referrer.listFromJson(SharedPrefsManager.getValue(context, KEY_REFERRERS + Data.getBundleID(context), "[]"));
    }
}
