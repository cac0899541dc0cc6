/*
 * Per-creative load counters used by Capping. The constructor counts the first load, and
 * incrementLoads counts each later one, always adding to times_loaded and, for ad types 1 to 5, to
 * one per-type counter.
 */
package com.seltevel.ads.capping;

public class CreativeData {

    public int creative_id;
    public int times_loaded = 0;
    public int loaded_as_static = 0;
    public int loaded_as_video_interstitial = 0;
    public int loaded_as_video = 0;
    public int loaded_as_panel = 0;
    public int loaded_as_playable = 0;

    public void incrementLoads(int ad_type)
    {
        times_loaded += 1;
        /*
        Ad Format
            STATIC 1
            VIDEO 2
            VIDEO INTERSTITIAL 3
            PANEL 4
            PLAYABLE 5
        */
        switch (ad_type)
        {
            case 1:
                loaded_as_static += 1;
                break;
            case 2:
                loaded_as_video += 1;
                break;
            case 3:
                loaded_as_video_interstitial += 1;
                break;
            case 4:
                loaded_as_panel += 1;
                break;
            case 5:
                loaded_as_playable += 1;
                break;
            // Any other ad type raises only times_loaded, so the per-type counters can sum to less
            // than the total.
            default: break;
        }
    }

    public CreativeData(int creative_id, int ad_type)
    {
        this.creative_id = creative_id;
        incrementLoads(ad_type);
    }

}
