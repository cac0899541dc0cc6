/*
 * Static entry point for the ad SDK, where init prepares the loader and install tracking. Each
 * load and show call then goes to AdLoader keyed by an integer type: 1 static, 2 rewarded video, 3
 * video interstitial, 4 panel, 5 playable. All load, show and hide calls return silently until
 * init has set initialized. A show call takes the loaded AdModel, starts the activity its factory
 * builds and reports through EventDispatcher, and for static and video formats it requests the
 * same type again if auto-cache allows. The panel is different: its controller is kept in static
 * fields and reused for one activity.
 */
package com.seltevel.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.seltevel.ads.activity.panel.Panel;
import com.seltevel.ads.activityfactory.InterstitialVideoFactory;
import com.seltevel.ads.activityfactory.PanelFactory;
import com.seltevel.ads.activityfactory.PlayableFactory;
import com.seltevel.ads.activityfactory.RewardedVideoFactory;
import com.seltevel.ads.activityfactory.StaticFactory;
import com.seltevel.ads.adloader.AdLoader;
import com.seltevel.ads.models.AdModel;
import com.seltevel.ads.models.AdOffset;
import com.seltevel.events.EventDispatcher;
import com.seltevel.events.TutoAdsInstallTracker;
import com.seltevel.tools.utils.FileUtils;
import com.seltevel.unity.UnityBridge;

import java.io.File;

/**
 * All state lives in static fields and is shared process-wide; the shown code uses only static
 * members despite extending Activity.
 */
public class TutoAds extends Activity{

    private static final String UTM_SOURCE = "TutoADS";

    /**
     * Panel state reused across showPanel calls: the controller, the activity it was built for,
     * and the ad model kept as a fallback.
     */
    private static Panel panel_controller;
    private static Activity panel_activity;
    private static AdModel panel_ad_model;

    /**
     * Set only by init, but public and writable.
     */
    public static boolean initialized = false;

    public  static  boolean singular_enabled = false;


    /**
     * Milliseconds; setInterstitialVideoDuration sets it from seconds.
     */
    public static int video_interstitial_duration = 5000;
    public static Boolean is_video_closeable = false;
    public static final int MAJOR_VERSION = 3;
    public static final int MINOR_VERSION = 1;


    public static void init(Context _context) {
        UnityBridge.requestProductionAppId();
        // Clears under the external cache directory through FileUtils before the loader is set up.
        FileUtils.deleteRecursive(_context.getExternalCacheDir(),"TutoAds", "TutoAds:init", "TutoAds");
        AdLoader.init(_context);
        // Set before install tracking runs, so it stays true even if a tracking call throws out of
        // init.
        initialized = true;
        TutoAdsInstallTracker.trackAndroid(_context);
        TutoAdsInstallTracker.trackCustom(_context);
    }

    public static void loadStatic(Context _context) {
        if(!initialized) {
            return;
        }
        AdLoader.loadAd(_context, 1);
    }

    public static void loadVideo(Context _context) {
        if(!initialized) {
            return;
        }
        AdLoader.loadAd(_context, 2);
    }

    /**
     * _activity is not passed on; only the context reaches the loader.
     */
    public static void loadPanel(Activity _activity, Context _context) {
        if(!initialized) {
            return;
        }
        AdLoader.loadAd(_context, 4);
    }

    public static void loadVideoInterstitial(Context _context) {
        if(!initialized) {
            return;
        }
        AdLoader.loadAd(_context, 3);
    }

    public static void loadPlayable(Context _context) {
        if(!initialized) {
            return;
        }
        AdLoader.loadAd(_context, 5);
    }

    public static void showStatic(Context _context) {
        if(!initialized) {
            return;
        }
        AdModel ad_model = AdLoader.getAdModel(1);
        // A null model means type 1 has nothing loaded, so the error event is sent and no activity
        // starts.
        if(ad_model == null) {
            EventDispatcher.staticError("Interstitial not loaded");
            return;
        }
        Intent intent = StaticFactory.getActivityIntent(_context, ad_model);
        _context.startActivity(intent);
        EventDispatcher.staticOpened();

        // Requests the next static ad right after showing, when the loader allows auto-caching.
        if(AdLoader.canAutoCacheStatic()){
            AdLoader.loadAd(_context, 1);
        }
    }

    public static void showVideoInterstitial(Context _context) {
        if(!initialized) {
            return;
        }
        AdModel ad_model = AdLoader.getAdModel(3);
        if(ad_model == null) {
            EventDispatcher.videoInterstitialError("Interstitial video not loaded");
            return;
        }
        Intent intent = InterstitialVideoFactory.getActivityIntent(_context, ad_model);
        _context.startActivity(intent);
        EventDispatcher.videoInterstitialOpened();

        // Shares the video auto-cache switch with rewarded video.
        if(AdLoader.canAutoCacheVideo()){
            AdLoader.loadAd(_context, 3);
        }
    }

    public static void showVideo(Context _context) {
        if(!initialized) {
            return;
        }
        AdModel ad_model = AdLoader.getAdModel(2);
        if(ad_model == null) {
            EventDispatcher.videoError("Rewarded video not loaded");
            return;
        }
        Intent intent = RewardedVideoFactory.getActivityIntent(_context, ad_model);
        // The opened event is sent before startActivity here, the reverse of showStatic and
        // showVideoInterstitial.
        EventDispatcher.videoOpened();
        _context.startActivity(intent);

        if(AdLoader.canAutoCacheVideo()){
            AdLoader.loadAd(_context, 2);
        }
    }

    public static void showPlayable(Context _context) {
        if(!initialized) {
            return;
        }
        AdModel ad_model = AdLoader.getAdModel(5);

        if(ad_model == null) {
            EventDispatcher.playableError("Playable ad not loaded");
            return;
        }

        // Playable has no auto-cache reload after showing.
        Intent intent = PlayableFactory.getActivityIntent(_context, ad_model);
        EventDispatcher.playableOpened();
        _context.startActivity(intent);
    }

    public static void showPanel(Activity _activity, Context _context, boolean scale, AdOffset offset) {

        if(!initialized) {
            return;
        }

        // The panel controller is built from the first loaded panel ad and then reused. Later
        // calls only move and show it and never fetch a new ad model; a new activity gets a
        // controller of its own, for a newly loaded panel ad or else the one shown before.
        if(panel_controller == null || panel_activity != _activity){
            AdModel ad_model = AdLoader.getAdModel(4);
            if (ad_model == null) ad_model = panel_ad_model;

            if (ad_model == null) {
                EventDispatcher.panelError("Panel ad not loaded");
                return;
            }

            panel_controller = PanelFactory.GetController(_activity, ad_model);
            panel_activity = _activity;
            panel_ad_model = ad_model;
        }

        // Offset and scale are applied on every call, including when an existing controller is
        // reused.
        panel_controller.setOffset(offset);
        panel_controller.showAd(scale);
    }

    public static void hidePanel(Activity _activity, Context _context, boolean scale) {
        if(!initialized) {
            return;
        }

        // Nothing to hide before the first successful showPanel.
        if(panel_controller == null) {
            return;
        }

        panel_controller.hideAd(scale);
    }

    public static void setInterstitialVideoDuration(int _duration) {
        // Seconds to milliseconds, so 7 becomes 7000; inputs above 2147483 overflow int and wrap.
        video_interstitial_duration = _duration * 1000;
    }

    /**
     * Depth-first, so children go before their directory, because File.delete removes only empty
     * directories.
     */
    private static void deleteFileRecursive(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteFileRecursive(child);
            }
        }
        file.delete();
    }

    public static void setCloseableVideo(Boolean _is_video_closeable){
        // Stored as a Boolean object, so null is kept as given.
        is_video_closeable = _is_video_closeable;
    }

    public static void setTrackingUrl(String _url) {
        // Only forwards the URL; TutoAdsInstallTracker holds it.
        TutoAdsInstallTracker.setTrackingUrl(_url);
    }
}
