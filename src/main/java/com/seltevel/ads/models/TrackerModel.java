/*
 * Stores a list of tracking events and looks up their links by event name. Init stores the list,
 * or an empty one when given null. The add methods append impression, click and error events under
 * fixed names, and getEventLink and getEventLinks return the first link or every link registered
 * for a name. The string constants are the names compared against each event's name. Init must run
 * before any other method, because the list stays null until then.
 */
package com.seltevel.ads.models;

import com.seltevel.ads.models.vast.TrackingEvent;
import com.seltevel.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;

public class TrackerModel implements Serializable {

    /**
     * Init keeps the list it is given rather than a copy, so the add methods also append to the
     * caller's list.
     */
    private ArrayList<TrackingEvent> tracking_events;

    /**
     * Names the add methods give to the events they append.
     */
    public static final String BASE_AD_IMPRESSION = "base_ad_impression";
    public static final String BASE_AD_CLICK = "base_ad_click";
    public static final String BASE_AD_ERROR = "base_ad_error";

    /**
     * Matching uses these values, not the constant names, so CUSTOM_LINK_IMPRESSION_VIDEO matches
     * events named "custom_link_open_video".
     */
    public static final String CUSTOM_LINK_GENERIC = "custom_link_generic";
    public static final String CUSTOM_LINK_IMPRESSION = "custom_link_impression";
    public static final String CUSTOM_LINK_CLICK = "custom_link_click";
    public static final String CUSTOM_LINK_INTERSTITIAL_VIDEO = "custom_link_interstitial_video";
    public static final String CUSTOM_LINK_IMPRESSION_INTERSTITIAL_VIDEO = "custom_link_impression_interstitial_video";
    public static final String CUSTOM_LINK_CLICK_INTERSTITIAL_VIDEO = "custom_link_click_interstitial_video";
    public static final String CUSTOM_LINK_VIDEO = "custom_link_video";
    public static final String CUSTOM_LINK_IMPRESSION_VIDEO = "custom_link_open_video";
    public static final String CUSTOM_LINK_CLICK_VIDEO = "custom_link_click_video";

    public static final String CUSTOM_LINK_GENERIC_V2 = "custom_link_generic_v2";
    public static final String CUSTOM_LINK_IMPRESSION_V2 = "custom_link_impression_v2";
    public static final String CUSTOM_LINK_CLICK_V2 = "custom_link_click_v2";
    public static final String CUSTOM_LINK_INTERSTITIAL_VIDEO_V2 = "custom_link_interstitial_video_v2";
    public static final String CUSTOM_LINK_IMPRESSION_INTERSTITIAL_VIDEO_V2 = "custom_link_impression_interstitial_video_v2";
    public static final String CUSTOM_LINK_CLICK_INTERSTITIAL_VIDEO_V2 = "custom_link_click_interstitial_video_v2";
    public static final String CUSTOM_LINK_VIDEO_V2 = "custom_link_video_v2";
    public static final String CUSTOM_LINK_IMPRESSION_VIDEO_V2 = "custom_link_open_video_v2";
    public static final String CUSTOM_LINK_CLICK_VIDEO_V2 = "custom_link_click_video_v2";

    /**
     * Compared with equals, so they are case-sensitive; "firstQuartile" does not match
     * "firstquartile".
     */
    public static final String AD_LOAD = "ad_loaded";
    public static final String AD_INSTALL = "ad_install";
    public static final String AD_OPEN = "open";
    public static final String AD_CLOSE = "close";
    public static final String AD_VIDEO_START = "start";
    public static final String AD_VIDEO_FIRST_QUARTILE = "firstQuartile";
    public static final String AD_VIDEO_MIDPOINT = "midpoint";
    public static final String AD_VIDEO_THIRD_QUARTILE = "thirdQuartile";
    public static final String AD_VIDEO_COMPLETED = "complete";
    public static final String AD_VIDEO_PAUSE = "pause";
    public static final String AD_VIDEO_MUTE = "mute";
    public static final String AD_VIDEO_FULLSCREEN = "fullscreen";

    public void Init(ArrayList<TrackingEvent> VAST_Tracking_Events){
        this.tracking_events = VAST_Tracking_Events;
        if (this.tracking_events == null){
            this.tracking_events = new ArrayList<>();
        }
    }

    /**
     * Appends without checking for duplicates, so the same URL added twice is returned twice by
     * getEventLinks.
     */
    public void addImpressionEvent(String url){
        TrackingEvent new_event = new TrackingEvent();
        new_event.setTrackingLink(url);
        new_event.setEvent(BASE_AD_IMPRESSION);
        this.tracking_events.add(new_event);
    }
    public void addClickEvent(String url){
        TrackingEvent new_event = new TrackingEvent();
        new_event.setTrackingLink(url);
        new_event.setEvent(BASE_AD_CLICK);
        this.tracking_events.add(new_event);
    }
    public void addErrorEvent(String url){
        TrackingEvent new_event = new TrackingEvent();
        new_event.setTrackingLink(url);
        new_event.setEvent(BASE_AD_ERROR);
        this.tracking_events.add(new_event);
    }

    /**
     * Logs each event name and link in list order.
     */
    public void printAll(){
        for (int i = 0; i < this.tracking_events.size(); i++){
            Logger.d("TutoAds", "Event: " + this.tracking_events.get(i).getEvent() + " Link: " + this.tracking_events.get(i).getTrackingLink());
        }
    }

    /**
     * Returns the link of the first event whose name matches, or "" when none does. Every stored
     * event must have a non-null name, because equals is called on it.
     */
    public String getEventLink(String event){
        String event_link = "";
        for (int i = 0; i < this.tracking_events.size(); i++){
            if (this.tracking_events.get(i).getEvent().equals(event)){
                event_link = this.tracking_events.get(i).getTrackingLink();
                break;
            }
        }
        return event_link;
    }

    /**
     * Collects every matching link in list order, and returns an empty list rather than null when
     * nothing matches.
     */
    public ArrayList<String> getEventLinks(String event){
        ArrayList<String> tracking_links = new ArrayList<>();
        for (int i = 0; i < this.tracking_events.size(); i++){
            if (this.tracking_events.get(i).getEvent().equals(event)){
                tracking_links.add(this.tracking_events.get(i).getTrackingLink());
            }
        }
        return tracking_links;
    }

}
