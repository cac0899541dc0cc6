package com.seltevel.ads.models.vast.conversions;

import java.io.Serializable;

/**
 * A Custom promotion's conversion model for one ad type, as JSON text. The one a click last
 * published is what UnityBridge.getConversionModelJson hands Unity.
 */
public class ConversionModel implements Serializable {

    /**
     * Static, so there is one value for the whole process; null until assigned.
     */
    public static ConversionModel last_updated_ad_model;

    private final String ad_type;
    private final String json;

    /** ad_type: "default", "interstitial", "video", "interstitial_video", "panel" or "playable". */
    public ConversionModel(String ad_type, String json) {
        this.ad_type = ad_type == null ? "" : ad_type;
        this.json = json == null ? "" : json.trim();
    }

    public String getAdType() {
        return ad_type;
    }

    public String getJson() {
        return json;
    }

    public boolean isEmpty() {
        // An empty body and an empty JSON object both count as having no conversion model.
        return json.isEmpty() || json.equals("{}");
    }
}
