package com.seltevel.ads.models.vast;

import java.io.Serializable;

/**
 * One VAST tracking link and the event it is sent for.
 */
public class TrackingEvent implements Serializable {

    /**
     * Never null, because setEvent maps null to an empty string. The tracking link may still be
     * null.
     */
    private String event = "";
    private String tracking_link;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event == null ? "" : event;
    }

    public String getTrackingLink() {
        return tracking_link;
    }

    public void setTrackingLink(String tracking_link) {
        this.tracking_link = tracking_link;
    }
}
