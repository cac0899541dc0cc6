/*
 * Lets a Unity game drive the ad SDK through static methods only, so Unity scripts can call them
 * by class name without holding an object. Calls from Unity are forwarded to TutoAds, AdLoader,
 * Capping, Logger and the install tracker, mostly by writing their static settings. Events flow
 * the other way through the on... methods, which use UnityPlayer.UnitySendMessage to call a method
 * on a named Unity game object. An event reaches Unity only after the matching set...Events method
 * has stored that object name and method name. Until then the event is dropped without error.
 */
package com.seltevel.unity;

import android.app.Activity;
import android.content.Context;

import com.seltevel.ads.TutoAds;
import com.seltevel.ads.adloader.AdLoader;
import com.seltevel.ads.capping.Capping;
import com.seltevel.ads.models.AdOffset;
import com.seltevel.ads.models.vast.conversions.ConversionModel;
import com.seltevel.events.TutoAdsInstallTracker;
import com.seltevel.utils.Logger;
import com.unity3d.player.UnityPlayer;

/**
 * All state is static, so every instance shares the same fields; creating an instance matters only
 * for what its constructor writes.
 */
public final class UnityBridge {

    /**
     * Holds the context from the most recent constructor call and is what getContext returns. It
     * stays null until UnityBridge is constructed at least once, because init does not set it.
     */
    private static Context application_context;

    /**
     * One Unity object name shared by all ad types. Each set...Events, setProductionAppIdRequest
     * and setConversionModelUpdate call overwrites it, so the last registration decides which
     * object receives every event, including events of types whose method names were registered
     * against another object.
     */
    private static String event_object_name;
    /**
     * Unity method names, one field per ad type and event. A null entry means nothing subscribed
     * to that event, and the matching on... method sends nothing.
     */
    private static String method_name_static_loaded;
    private static String method_name_static_opened;
    private static String method_name_static_clicked;
    private static String method_name_static_closed;
    private static String method_name_static_no_fill;
    private static String method_name_static_error;
    private static String method_name_video_interstitial_loaded;
    private static String method_name_video_interstitial_opened;
    private static String method_name_video_interstitial_closed;
    private static String method_name_video_interstitial_completed;
    private static String method_name_video_interstitial_clicked;
    private static String method_name_video_interstitial_no_fill;
    private static String method_name_video_interstitial_error;
    private static String method_name_video_loaded;
    private static String method_name_video_opened;
    private static String method_name_video_closed;
    private static String method_name_video_completed;
    private static String method_name_video_clicked;
    private static String method_name_video_no_fill;
    private static String method_name_video_error;
    private static String method_name_playable_loaded;
    private static String method_name_playable_opened;
    private static String method_name_playable_closed;
    private static String method_name_playable_completed;
    private static String method_name_playable_clicked;
    private static String method_name_playable_no_fill;
    private static String method_name_playable_error;
    private static String method_name_panel_loaded;
    private static String method_name_panel_show;
    private static String method_name_panel_click;
    private static String method_name_panel_no_fill;
    private static String method_name_panel_error;
    private static String method_name_production_app_id_request;
    private static String method_name_conversion_model_update;

    /**
     * Writes the given context into the static field, so each new instance replaces the context
     * that getContext returns to every caller.
     */
    public UnityBridge(Context context) {
        application_context = context;
    }

    /**
     * Builds a new instance on every call instead of caching one. Its only lasting effect is the
     * constructor's side effect of replacing the stored context.
     */
    public static UnityBridge getInstance(Context context) {
        return new UnityBridge(context);
    }

    // region API Methods

    public static void init(Context _context) {
        // Starts the SDK. _context is not kept here, so getContext still returns whatever the
        // constructor last stored.
        TutoAds.init(_context);
    }

    public static void setDebugMode(boolean _value) {
        // Writes Logger's static flag directly, so the change applies at once to every later log
        // call in the process.
        Logger.print_debug_logs = _value;
    }

    /**
     * The cache and connection setters pass values straight to AdLoader's static configuration
     * with no range check here. Units follow the parameter names (seconds, packets, kbps,
     * milliseconds, bytes), and any handling of zero or negative values is left to AdLoader.
     */
    public static void setCacheIdleTimeout(int _seconds) {
        AdLoader.setCacheIdleTimeout(_seconds);
    }

    public static void setCacheFailedTimeout(int _seconds) {
        AdLoader.setCacheFailedTimeout(_seconds);
    }

    public static void setCacheHandleTimeout(int _packets) {
        AdLoader.setCacheHandleTimeout(_packets);
    }

    public static void setConnectionSpeedLimit(int _kbps) {
        AdLoader.setConnectionSpeedLimit(_kbps);
    }

    public static void setConnectionTimeout(int _milliseconds) {
        AdLoader.setConnectionTimeout(_milliseconds);
    }

    /**
     * The URL and size of the speed-test packet are forwarded separately; AdLoader holds both.
     */
    public static void setSpeedTestPacketUrl(String _url) {
        AdLoader.setSpeedTestPacketUrl(_url);
    }

    public static void setSpeedTestPacketSize(int _bytes) {
        AdLoader.setSpeedTestPacketSize(_bytes);
    }

    /**
     * The URL is forwarded as given; this layer does no null or format check.
     */
    public static void setVastUrl(String _url) {
        AdLoader.setVastUrl(_url);
    }

    /**
     * Setting a target campaign and reading it back both go through AdLoader, so
     * getTargetAdCampaign reflects the last value AdLoader holds, not a copy kept here.
     */
    public static void setTargetAdCampaign(String _campaign_id) {
        AdLoader.setTargetAdCampaign(_campaign_id);
    }

    public static String getTargetAdCampaign() {
        return AdLoader.getTargetAdCampaign();
    }

    /**
     * Adding and removing filters changes AdLoader's collection; this class keeps no copy of its
     * own.
     */
    public static void addFilter(String _filter) {
        AdLoader.addFilter(_filter);
    }

    public static void removeFilter(String _filter) {
        AdLoader.removeFilter(_filter);
    }

    public static String[] getFilters() {
        // Copies the filter collection into a plain String array for the Unity side. Passing a
        // zero-length array lets toArray allocate one of the right size. The result is a snapshot,
        // so later addFilter or removeFilter calls do not change an array already returned.
        return AdLoader.getFilters().toArray(new String[0]);
    }

    public static String getConversionModelJson() {
        // Returns null both when no model has been received and when the last model is empty. The
        // Unity side must treat null as "no model" rather than expect an empty JSON text.
        if (ConversionModel.last_updated_ad_model != null && !ConversionModel.last_updated_ad_model.isEmpty()) {
            return ConversionModel.last_updated_ad_model.getJson();
        } else {
            return null;
        }
    }

    /**
     * Per-type cache sizes and auto-cache switches are forwarded unchanged to AdLoader.
     */
    public static void setCacheStaticLimit(int _count) {
        AdLoader.setCacheStaticLimit(_count);
    }

    public static void setCacheVideoLimit(int _count) {
        AdLoader.setCacheVideoLimit(_count);
    }

    public static void setCachePanelLimit(int _count) {
        AdLoader.setCachePanelLimit(_count);
    }

    public static void setAutoCacheStaticState(boolean _value) {
        AdLoader.setAutoCacheStaticState(_value);
    }

    public static void setAutoCacheVideoState(boolean _value) {
        AdLoader.setAutoCacheVideoState(_value);
    }

    public static void setAutoCachePanelState(boolean _value) {
        AdLoader.setAutoCachePanelState(_value);
    }

    public static void loadInterstitial(Context _context) {
        // Interstitial in this API maps onto the SDK's static type (loadStatic, showStatic). These
        // load and show calls run TutoAds on the caller's thread; only the panel show and hide
        // below are moved to the UI thread.
        TutoAds.loadStatic(_context);
    }

    public static void showInterstitial(Context _context) {
        TutoAds.showStatic(_context);
    }

    public static void loadInterstitialVideo(Context _context) {
        // The video interstitial is a separate SDK type from the rewarded video below, with its
        // own load, show and callback set.
        TutoAds.loadVideoInterstitial(_context);
    }

    public static void showInterstitialVideo(Context _context) {
        TutoAds.showVideoInterstitial(_context);
    }

    public static void interstitialVideoDuration(int _seconds) {
        // Forwards the video interstitial duration in seconds to TutoAds unchanged.
        TutoAds.setInterstitialVideoDuration(_seconds);
    }

    public static void loadRewardedVideo(Context _context) {
        // Rewarded video in this API is the SDK's plain video type; its events use the video
        // callback names, not the video interstitial ones.
        TutoAds.loadVideo(_context);
    }

    public static void showRewardedVideo(Context _context) {
        TutoAds.showVideo(_context);
    }

    public static void setCloseableVideo(boolean _value) {
        // Forwards to TutoAds the setting for whether the video can be closed.
        TutoAds.setCloseableVideo(_value);
    }

    public static void loadPlayable(Context _context) {
        TutoAds.loadPlayable(_context);
    }

    public static void showPlayable(Context _context) {
        TutoAds.showPlayable(_context);
    }

    public static void loadPanel(Activity _activity, Context _context) {
        // Loading a panel takes both the activity and a context and passes them on as given;
        // unlike showPanel, it is not moved to the UI thread.
        TutoAds.loadPanel(_activity, _context);
    }

    public static void showPanel(final Activity _activity, final Context _context, final boolean _animated, final AdOffset _offset) {
        // Posts the call to the UI thread of the activity Unity currently holds, because Android
        // views may only be changed on that thread and calls from Unity can arrive on another. The
        // method returns before the panel is shown. UnityPlayer.currentActivity must be non-null
        // when this runs; the _activity argument is only passed on to TutoAds.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TutoAds.showPanel(_activity, _context, _animated, _offset);
            }
        });
    }

    public static void hidePanel(final Activity _activity, final Context _context, final boolean _animated) {
        // Uses the same UI-thread hand-off as showPanel. A hide posted after a show therefore runs
        // after it, because both go through that thread's queue in order.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TutoAds.hidePanel(_activity, _context, _animated);
            }
        });
    }

    public static void setCampaignCappingState(boolean _value) {
        // The capping switches write public static fields of Capping directly. Each new value
        // takes effect on whatever reads that field next.
        Capping.campaign_capping_enabled = _value;
    }

    public static void setCreativeCappingState(boolean _value) {
        Capping.creative_capping_enabled = _value;
    }

    public static void setGameCappingState(boolean _value) {
        Capping.game_capping_enabled = _value;
    }

    public static void setCampaignInRowCappingState(boolean _value) {
        Capping.campaigns_in_a_row_capping_enabled = _value;
    }

    public static void setCreativeInRowCappingState(boolean _value) {
        Capping.creative_in_a_row_capping_enabled = _value;
    }

    public static void setGameInRowCappingState(boolean _value) {
        Capping.game_in_a_row_capping_enabled = _value;
    }

    public static void setCampaignMaxLoadsCappingState(boolean _value) {
        Capping.max_campaigns_per_session_capping_enabled = _value;
    }

    public static void setCreativeMaxLoadsCappingState(boolean _value) {
        Capping.max_creative_per_session_capping_enabled = _value;
    }

    public static void setGameMaxLoadsCappingState(boolean _value) {
        Capping.max_game_per_session_capping_enabled = _value;
    }

    public static void setCampaignsCappedByAdType(boolean _value) {
        // The "capped by ad type" switches are separate flags from the enable switches above; this
        // class only writes them and does not relate the two.
        Capping.campaigns_capped_by_ad_type = _value;
    }

    public static void setCreativeCappedByAdType(boolean _value) {
        Capping.creatives_capped_by_ad_type = _value;
    }

    public static void setGamesCappedByAdType(boolean _value) {
        Capping.games_capped_by_ad_type = _value;
    }

    public static void setCampaignsInRowLimit(int _number_of_campaigns) {
        // Clamps the limit to at least 1. Passing 0 or -3 stores 1, while 4 stores 4, so the limit
        // itself can never be set to zero. Turning the cap off is done through the separate
        // ...CappingState setter.
        if (_number_of_campaigns <= 1) {
            Capping.campaign_in_a_row = 1;
        } else {
            Capping.campaign_in_a_row = _number_of_campaigns;
        }
    }

    public static void setCreativeInRowLimit(int _number_of_creatives) {
        // Uses the same clamp to at least 1 as the campaign limit: -1 stores 1, and 2 stores 2.
        if (_number_of_creatives <= 1) {
            Capping.creative_in_a_row = 1;
        } else {
            Capping.creative_in_a_row = _number_of_creatives;
        }
    }

    public static void setGameInRowLimit(int _number_of_games) {
        // Uses the same clamp to at least 1 for the games-in-a-row limit.
        if (_number_of_games <= 1) {
            Capping.games_in_a_row = 1;
        } else {
            Capping.games_in_a_row = _number_of_games;
        }
    }

    public static void setCappingPerCampaign(int _number_of_loads) {
        // Sets the per-campaign load cap with a floor of 1. Passing 0 stores 1, so a campaign
        // still gets one load when that capping is enabled.
        if (_number_of_loads <= 1) {
            Capping.max_campaign_loads = 1;
        } else {
            Capping.max_campaign_loads = _number_of_loads;
        }
    }

    public static void setCappingPerCreative(int _number_of_loads) {
        // Uses the same floor of 1 for the per-creative load cap.
        if (_number_of_loads <= 1) {
            Capping.max_creative_loads = 1;
        } else {
            Capping.max_creative_loads = _number_of_loads;
        }
    }

    public static void setCappingPerGame(int _number_of_loads) {
        // Uses the same floor of 1 for the per-game load cap.
        if (_number_of_loads <= 1) {
            Capping.max_game_loads = 1;
        } else {
            Capping.max_game_loads = _number_of_loads;
        }
    }

    // endregion

    // region SDK Methods

    public static void print(String _tag, String _message) {
        // Lets Unity write log lines through the SDK's Logger under its own tag.
        Logger.d(_tag, _message);
    }

    public static void setInstallTrackingUrl(String _url) {
        // Hands the install tracking URL to TutoAdsInstallTracker as given.
        TutoAdsInstallTracker.setTrackingUrl(_url);
    }

    public static void setSingularEnabled(boolean _value) {
        // Writes TutoAds' static flag directly; no other state is touched here.
        TutoAds.singular_enabled = _value;
    }

    // endregion

    // region UnitySendMessage binding Methods

    public static void setStaticEvents(String _object_name, String _callback_loaded, String _callback_opened, String _callback_clicked, String _callback_closed, String _callback_no_fill, String _callback_error) {
        // Registers the static ad callbacks and replaces the shared object name. Method names
        // stored by the other set...Events calls stay as they were, but their events now go to
        // this object as well.
        event_object_name = _object_name;
        method_name_static_loaded = _callback_loaded;
        method_name_static_opened = _callback_opened;
        method_name_static_clicked = _callback_clicked;
        method_name_static_closed = _callback_closed;
        method_name_static_no_fill = _callback_no_fill;
        method_name_static_error = _callback_error;
    }

    /**
     * Parameters are matched only by position, and here closed comes before completed and clicked.
     * Passing names in another order sends events to the wrong Unity method without any error.
     */
    public static void setVideoInterstitialEvents(String _object_name, String _callback_loaded, String _callback_opened, String _callback_closed, String _callback_completed, String _callback_clicked, String _callback_no_fill, String _callback_error) {
        event_object_name = _object_name;
        method_name_video_interstitial_loaded = _callback_loaded;
        method_name_video_interstitial_opened = _callback_opened;
        method_name_video_interstitial_closed = _callback_closed;
        method_name_video_interstitial_completed = _callback_completed;
        method_name_video_interstitial_clicked = _callback_clicked;
        method_name_video_interstitial_no_fill = _callback_no_fill;
        method_name_video_interstitial_error = _callback_error;
    }

    public static void setVideoEvents(String _object_name, String _callback_loaded, String _callback_opened, String _callback_closed, String _callback_completed, String _callback_clicked, String _callback_no_fill, String _callback_error) {
        // Rewarded video callbacks take the same positional order as the video interstitial ones
        // and also overwrite the shared object name.
        event_object_name = _object_name;
        method_name_video_loaded = _callback_loaded;
        method_name_video_opened = _callback_opened;
        method_name_video_closed = _callback_closed;
        method_name_video_completed = _callback_completed;
        method_name_video_clicked = _callback_clicked;
        method_name_video_no_fill = _callback_no_fill;
        method_name_video_error = _callback_error;
    }

    public static void setPlayableEvents(String _object_name, String _callback_loaded, String _callback_opened, String _callback_closed, String _callback_completed, String _callback_clicked, String _callback_no_fill, String _callback_error) {
        // Playable callbacks use the same seven-name order as the two video types.
        event_object_name = _object_name;
        method_name_playable_loaded = _callback_loaded;
        method_name_playable_opened = _callback_opened;
        method_name_playable_closed = _callback_closed;
        method_name_playable_completed = _callback_completed;
        method_name_playable_clicked = _callback_clicked;
        method_name_playable_no_fill = _callback_no_fill;
        method_name_playable_error = _callback_error;
    }

    public static void setPanelEvents(String _object_name, String _callback_loaded, String _callback_shown, String _callback_click, String _callback_no_fill, String _callback_error) {
        // The panel has no opened, closed or completed events; shown and click take their place,
        // and this call also overwrites the shared object name.
        event_object_name = _object_name;
        method_name_panel_loaded = _callback_loaded;
        method_name_panel_show = _callback_shown;
        method_name_panel_click = _callback_click;
        method_name_panel_no_fill = _callback_no_fill;
        method_name_panel_error = _callback_error;
    }

    public static void setProductionAppIdRequest(String _object_name, String _callback_request) {
        // Registers the receiver for the app id request. Like every binding method, it replaces
        // the object name used for all events.
        event_object_name = _object_name;
        method_name_production_app_id_request = _callback_request;
    }

    public static void setConversionModelUpdate(String _object_name, String _callback_update) {
        // Registers the receiver that is told when the conversion model changes, and replaces the
        // shared object name.
        event_object_name = _object_name;
        method_name_conversion_model_update = _callback_update;
    }

    // endregion

    // region UnitySendMessage implementation Methods

    public static void onStaticLoaded() {
        // Each on... method checks both the shared object name and its own method name, so an
        // event is sent only after registration. An empty string is sent because UnitySendMessage
        // always takes a string argument, even when the event carries no data.
        if (event_object_name != null && method_name_static_loaded != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_static_loaded, "");
        }
    }

    public static void onStaticOpened() {
        if (event_object_name != null && method_name_static_opened != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_static_opened, "");
        }
    }

    public static void onStaticClicked() {
        if (event_object_name != null && method_name_static_clicked != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_static_clicked, "");
        }
    }

    public static void onStaticClosed() {
        if (event_object_name != null && method_name_static_closed != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_static_closed, "");
        }
    }

    public static void onStaticNoFill() {
        if (event_object_name != null && method_name_static_no_fill != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_static_no_fill, "");
        }
    }

    public static void onStaticError(String _error_message) {
        if (event_object_name != null && method_name_static_error != null) {
            // Error callbacks pass the SDK's message text on as the Unity argument, unchanged.
            UnityPlayer.UnitySendMessage(event_object_name, method_name_static_error, _error_message);
        }
    }

    public static void onVideoInterstitialLoaded() {
        if (event_object_name != null && method_name_video_interstitial_loaded != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_interstitial_loaded, "");
        }
    }

    public static void onVideoInterstitialOpened() {
        if (event_object_name != null && method_name_video_interstitial_opened != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_interstitial_opened, "");
        }
    }

    public static void onVideoInterstitialClosed() {
        if (event_object_name != null && method_name_video_interstitial_closed != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_interstitial_closed, "");
        }
    }

    public static void onVideoInterstitialCompleted() {
        if (event_object_name != null && method_name_video_interstitial_completed != null) {
            // Completion of a video interstitial is reported separately from its close, so Unity
            // can tell a finished view from one that was only closed.
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_interstitial_completed, "");
        }
    }

    public static void onVideoInterstitialClicked() {
        if (event_object_name != null && method_name_video_interstitial_clicked != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_interstitial_clicked, "");
        }
    }

    public static void onVideoInterstitialNoFill() {
        if (event_object_name != null && method_name_video_interstitial_no_fill != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_interstitial_no_fill, "");
        }
    }

    public static void onVideoInterstitialError(String _error_message) {
        if (event_object_name != null && method_name_video_interstitial_error != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_interstitial_error, _error_message);
        }
    }

    public static void onVideoLoaded() {
        if (event_object_name != null && method_name_video_loaded != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_loaded, "");
        }
    }

    public static void onVideoOpened() {
        if (event_object_name != null && method_name_video_opened != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_opened, "");
        }
    }

    public static void onVideoClosed() {
        if (event_object_name != null && method_name_video_closed != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_closed, "");
        }
    }

    public static void onVideoCompleted() {
        if (event_object_name != null && method_name_video_completed != null) {
            // Rewarded video completion is its own event, apart from closed; a receiver that only
            // listens for closed cannot tell whether the video finished.
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_completed, "");
        }
    }

    public static void onVideoClicked() {
        if (event_object_name != null && method_name_video_clicked != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_clicked, "");
        }
    }

    public static void onVideoNoFill() {
        if (event_object_name != null && method_name_video_no_fill != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_no_fill, "");
        }
    }

    public static void onVideoError(String _error_message) {
        if (event_object_name != null && method_name_video_error != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_video_error, _error_message);
        }
    }

    public static void onPlayableLoaded() {
        if (event_object_name != null && method_name_playable_loaded != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_playable_loaded, "");
        }
    }

    public static void onPlayableOpened() {
        if (event_object_name != null && method_name_playable_opened != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_playable_opened, "");
        }
    }

    public static void onPlayableClosed() {
        if (event_object_name != null && method_name_playable_closed != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_playable_closed, "");
        }
    }

    public static void onPlayableCompleted() {
        if (event_object_name != null && method_name_playable_completed != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_playable_completed, "");
        }
    }

    public static void onPlayableClicked() {
        if (event_object_name != null && method_name_playable_clicked != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_playable_clicked, "");
        }
    }

    public static void onPlayableNoFill() {
        if (event_object_name != null && method_name_playable_no_fill != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_playable_no_fill, "");
        }
    }

    public static void onPlayableError(String _error_message) {
        if (event_object_name != null && method_name_playable_error != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_playable_error, _error_message);
        }
    }

    public static void onPanelLoaded() {
        if (event_object_name != null && method_name_panel_loaded != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_panel_loaded, "");
        }
    }

    public static void onPanelShow() {
        // "Show" is the panel's counterpart of the opened event of the other ad types.
        if (event_object_name != null && method_name_panel_show != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_panel_show, "");
        }
    }

    public static void onPanelClick() {
        if (event_object_name != null && method_name_panel_click != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_panel_click, "");
        }
    }

    public static void onPanelNoFill() {
        if (event_object_name != null && method_name_panel_no_fill != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_panel_no_fill, "");
        }
    }

    public static void onPanelError(String _error_message) {
        if (event_object_name != null && method_name_panel_error != null) {
            UnityPlayer.UnitySendMessage(event_object_name, method_name_panel_error, _error_message);
        }
    }

    public static void requestProductionAppId() {
        if (event_object_name != null && method_name_production_app_id_request != null) {
            // Asks the Unity side for the production app id. UnitySendMessage returns nothing, so
            // any answer has to come back through a separate call into Java.
            UnityPlayer.UnitySendMessage(event_object_name, method_name_production_app_id_request, "");
        }
    }

    public static void onConversionModelUpdate() {
        if (event_object_name != null && method_name_conversion_model_update != null) {
            // Only signals that the model changed; the message carries no data, so the receiver
            // reads the JSON through getConversionModelJson, which returns null for an empty
            // model.
            UnityPlayer.UnitySendMessage(event_object_name, method_name_conversion_model_update, "");
        }
    }

    // endregion

    public static Context getContext() {
        // Returns the context from the last constructor call, or null if no instance has been
        // made.
        return application_context;
    }
}
