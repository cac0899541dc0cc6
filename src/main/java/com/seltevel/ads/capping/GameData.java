/*
 * Per-bundle load counters used by Capping. Each load raises times_loaded and, for ad types 1 to
 * 4, one per-type counter; the constructor counts the first load.
 */
package com.seltevel.ads.capping;

public class GameData {

    public String bundle_id;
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
            // Type 5 and any other value raise only times_loaded.
            default: break;
        }
    }

    public GameData(String bundle_id, int ad_type)
    {
        this.bundle_id = bundle_id;
        incrementLoads(ad_type);
    }

}
