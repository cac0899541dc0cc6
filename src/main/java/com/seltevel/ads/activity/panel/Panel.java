/*
 * Ad panel contract: show or hide, optionally animated, and shift by an offset.
 */
package com.seltevel.ads.activity.panel;

import com.seltevel.ads.models.AdOffset;

public abstract class Panel {
    public abstract void showAd(boolean animated);
    public abstract void hideAd(boolean animated);
    public abstract void setOffset(AdOffset offset);
}
