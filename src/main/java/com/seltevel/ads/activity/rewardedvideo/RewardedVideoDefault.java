package com.seltevel.ads.activity.rewardedvideo;

import com.seltevel.ads.TutoAds;
import com.seltevel.ads.activity.videointerstitial.VideoInterstitialDefault;
import com.seltevel.events.EventDispatcher;

/**
 * The rewarded video: the video interstitial's player and screens as format 2, with the video
 * links and the rewarded callbacks. Unless the video is closeable (TutoAds.setCloseableVideo), the
 * close button waits for the whole video; the reward always does.
 */
public class RewardedVideoDefault extends VideoInterstitialDefault {

    /**
     * Format 2 is the rewarded-video kind that AdLoader loads and caps.
     */
    @Override
    protected int getAdFormat() {
        return 2;
    }

    @Override
    protected void setFormatLinks() {
        // Uses the video click-through links, since this ad is always a video.
        url_store = ad_model.getClickThroughVideoLink();
        url_web = ad_model.getClickThroughAlternativeVideoLink();
        event_impression = ad_model.getTracker().getEventLink("base_ad_impression");
        event_click = ad_model.getTracker().getEventLink("base_ad_click");
        referrer = ad_model.getVastModel().referrer_video;
    }

    /** The player caps the delay at the video's length. */
    @Override
    protected long getCloseDelay() {
        // Long.MAX_VALUE keeps the button hidden until the player's cap, the end of the video.
        return TutoAds.is_video_closeable ? super.getCloseDelay() : Long.MAX_VALUE;
    }

    /** The close button brings no reward: a closeable video may be closed before its end. */
    @Override
    protected void sendCompletedEvent() {
    }

    @Override
    protected void sendVideoEndedEvent() {
        // The reward is signalled here, at the video's end, and never on close.
        EventDispatcher.videoCompleted();
    }

    @Override
    protected void sendClosedEvent() {
        EventDispatcher.videoClosed();
    }
}
