package com.seltevel.tools.providers;

import android.content.Context;

import com.seltevel.tools.utils.Data;
import com.seltevel.tools.utils.DataStructures.tracking.Referrer;
import com.seltevel.tools.utils.Logger;

import java.util.ArrayList;

/**
 * The referrers of TutoAds clicks, kept in the shared prefs of every listed app under the
 * advertised app's bundle id, so that app's install tracker finds them once it is installed.
 */
public class TutoAdsPrefsManager {

    private static final String KEY_REFERRERS = "TutoADS_referrers_";

    public static ArrayList<Referrer> getReferrers(Context context) {
        return Referrer.listFromJson(SharedPrefsManager.getValue(context, KEY_REFERRERS + Data.getBundleID(context), "[]"));
    }

    public static void setAdClick(Context context, String bundle_id, String referrer, int production_app_id) {
        Logger.d("TutoAdsPrefsManager::setAdClick " + bundle_id + " (production app id " + production_app_id + ")");
        // The key uses the advertised app's bundle id, not this app's. That is what getReferrers
        // computes when it runs inside that app.
        String key = KEY_REFERRERS + bundle_id;
        ArrayList<Referrer> referrers = Referrer.listFromJson(SharedPrefsManager.getValue(context, key, "[]"));
        // Each click appends an entry rather than replacing the stored ones, timestamped in
        // seconds since the epoch.
        referrers.add(new Referrer(referrer, System.currentTimeMillis() / 1000L));
        SharedPrefsManager.setValue(context, key, Referrer.listToJson(referrers));
    }
}
