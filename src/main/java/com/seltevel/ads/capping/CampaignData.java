/*
 * Per-campaign load counters used by Capping. The constructor counts the first load, and
 * incrementLoads counts each later one, always adding to times_loaded and, for ad types 1 to 4, to
 * one per-type counter.
 */
package com.seltevel.ads.capping;

public class CampaignData {

    public int campaign_id;
    public int times_loaded = 0;
    public int loaded_as_static = 0;
    public int loaded_as_video_interstitial = 0;
    public int loaded_as_video = 0;
    public int loaded_as_panel = 0;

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
            // Other values, including 5, raise only times_loaded, so the per-type counters can sum
            // to less than the total.
            default: break;
        }
    }

    public CampaignData(int campaign_id, int ad_type)
    {
        this.campaign_id = campaign_id;
        incrementLoads(ad_type);
    }

}
