package com.seltevel.ads.activity.interstitial;

import com.seltevel.ads.activity.AdActivityBase;

/**
 * The static interstitials' activities.
 */
public abstract class Static extends AdActivityBase {
}
