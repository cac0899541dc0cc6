package com.seltevel.ads.activityfactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.seltevel.ads.activity.rewardedvideo.RewardedVideoDefault;
import com.seltevel.ads.models.AdModel;

/**
 * There is no layout method here; the rewarded video uses the video interstitial's screens.
 */
public class RewardedVideoFactory {

    /** The ad travels as the "ad_model" extra; from a context that is no activity, in a new task. */
    public static Intent getActivityIntent(Context context, AdModel ad_model) {
        Intent intent = new Intent(context, RewardedVideoDefault.class).putExtra("ad_model", ad_model);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start the activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
