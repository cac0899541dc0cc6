package com.seltevel.ads.activity.videointerstitial;

import com.seltevel.ads.activity.AdActivityBase;

/**
 * The video interstitials' activities.
 */
public abstract class VideoInterstitial extends AdActivityBase {
}
