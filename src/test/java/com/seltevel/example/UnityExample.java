/*
 * Runs the whole Unity-facing flow once and prints what happened instead of asserting it. The flow
 * covers the tool calls, event registration, init, loading all five kinds, showing, clicking and
 * closing each kind, then install tracking. Everything runs against an AdServer built on a local
 * folder. The messages meant for Unity are read back from the log under the Unity tag:
 * awaitMessage polls them and the end of run prints them with the server's hits. Time moves
 * through play, which advances the wall clock and the main looper together.
 */
package com.seltevel.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.seltevel.R;
import com.seltevel.ads.activity.interstitial.StaticDefault;
import com.seltevel.ads.activity.playable.PlayableDefault;
import com.seltevel.ads.activity.rewardedvideo.RewardedVideoDefault;
import com.seltevel.ads.activity.videointerstitial.VideoInterstitialDefault;
import com.seltevel.ads.models.AdOffset;
import com.seltevel.ads.models.DapiBridge;

import com.seltevel.adserver.AdServer;
import com.seltevel.testing.Ads;
import com.seltevel.testing.PlayStoreReferrer;
import com.seltevel.tools.Tools;
import com.seltevel.tools.events.InstallTracker;
import com.seltevel.tools.events.SubscriptionInstallTracker;
import com.seltevel.tools.providers.SharedPrefsManager;
import com.seltevel.tools.providers.TutoAdsPrefsManager;
import com.seltevel.tools.utils.Data;
import com.seltevel.unity.UnityBridge;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The start: Unity's part (and Android's, under Robolectric) against the stand-in ad server:
 * TutoTools' calls, then TutoAds' set up, init, load each kind, show, click and close each, then
 * install tracking. Google Play's install referrer service is played by PlayStoreReferrer. Not in
 * the default test run; the README gives its command. Prints every message Unity receives and
 * every request the server got.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    /**
     * Each kind's name is put into the On<Kind>Loaded, NoFill and Error event names registered
     * below.
     */
    private static final String[] KINDS = {"Static", "Video", "VideoInterstitial", "Panel", "Playable"};

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's media player plays each cached video for two seconds; frames follow the clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowChoreographer.setPaused(true);
        // Unity's current activity must exist before Tools.init and the panel calls, which take it
        // as an argument.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // try-with-resources closes the server even when a step throws.
        try (AdServer server = new AdServer(new File("stubs/ad-server"))) {
            // Google Play's part: this install came from a TutoAds click.
            long now = System.currentTimeMillis() / 1000L;
            // The two timestamps are in seconds, 600 and 60 seconds before now.
            PlayStoreReferrer.install(app, "utm_source=TutoADS&utm_medium=static&utm_campaign=12", now - 600, now - 60);
            // Another studio app stored a click on this game's ad, as its ad activities do.
            TutoAdsPrefsManager.setAdClick(app, "com.seltevel.app.cutiecare", "utm_source=TutoADS&utm_medium=video&utm_campaign=13", 1002);

            // TutoTools: init comes first.
            Tools.init(UnityPlayer.currentActivity, app);
            Tools.requestDeviceId();
            System.out.println("== Tools.containsDataInPackage(\"subscribed\") = " + Tools.containsDataInPackage("subscribed"));
            SharedPrefsManager.setValue(app, "coins", "120");
            System.out.println("== SharedPrefsManager.getValue(\"coins\") = " + SharedPrefsManager.getValue(app, "coins", "0"));
            SharedPrefsManager.removeValue(app, "coins");
            System.out.println("== after removeValue: " + SharedPrefsManager.getValue(app, "coins", "0"));
            SharedPrefsManager.setValue(app, "level", "7");
            SharedPrefsManager.getValueAsync(app, "level", "1");

            // The bridge instance is created before any setting is made on it.
            UnityBridge.getInstance(app);
            UnityBridge.setDebugMode(false);
            UnityBridge.setVastUrl(server.url("/vast"));
            UnityBridge.setSpeedTestPacketUrl(server.url("/speedtest"));
            UnityBridge.setInstallTrackingUrl(server.url("/install?"));
            // Each set*Events call names the receiving object and one method per event.
            // awaitMessage looks for these methods in the log as TutoAdsManager.<method>(...).
            UnityBridge.setStaticEvents("TutoAdsManager", "OnStaticLoaded", "OnStaticOpened", "OnStaticClicked", "OnStaticClosed", "OnStaticNoFill", "OnStaticError");
            UnityBridge.setVideoEvents("TutoAdsManager", "OnVideoLoaded", "OnVideoOpened", "OnVideoClosed", "OnVideoCompleted", "OnVideoClicked", "OnVideoNoFill", "OnVideoError");
            UnityBridge.setVideoInterstitialEvents("TutoAdsManager", "OnVideoInterstitialLoaded", "OnVideoInterstitialOpened", "OnVideoInterstitialClosed", "OnVideoInterstitialCompleted", "OnVideoInterstitialClicked", "OnVideoInterstitialNoFill", "OnVideoInterstitialError");
            UnityBridge.setPanelEvents("TutoAdsManager", "OnPanelLoaded", "OnPanelShow", "OnPanelClick", "OnPanelNoFill", "OnPanelError");
            UnityBridge.setPlayableEvents("TutoAdsManager", "OnPlayableLoaded", "OnPlayableOpened", "OnPlayableClosed", "OnPlayableCompleted", "OnPlayableClicked", "OnPlayableNoFill", "OnPlayableError");
            UnityBridge.setProductionAppIdRequest("TutoAdsManager", "OnProductionAppIdRequest");
            UnityBridge.setConversionModelUpdate("TutoAdsManager", "OnConversionModelUpdate");

            UnityBridge.interstitialVideoDuration(1);
            // Unity knows its platform from the start; it answers the production id request that init sends.
            Data.setPlatformName("Android");
            UnityBridge.init(app);
            Data.setProductionID("1001");

            UnityBridge.loadInterstitial(app);
            UnityBridge.loadRewardedVideo(app);
            UnityBridge.loadInterstitialVideo(app);
            UnityBridge.loadPanel(UnityPlayer.currentActivity, app);
            UnityBridge.loadPlayable(app);
            // Each kind waits for its loaded, no-fill or error message, whichever comes first, so
            // a kind that gets no fill does not stop the run.
            for (String kind : KINDS) {
                awaitMessage("On" + kind + "Loaded", "On" + kind + "NoFill", "On" + kind + "Error");
            }

            // A player sees each kind, clicks it and closes it (Android's part, under Robolectric).
            UnityBridge.showInterstitial(app);
            StaticDefault still = Ads.shown(app, StaticDefault.class).get();
            still.findViewById(R.id.interstitial_default_btn_install).performClick();
            still.findViewById(R.id.interstitial_default_btn_close).performClick();

            UnityBridge.showInterstitialVideo(app);
            VideoInterstitialDefault video = Ads.shown(app, VideoInterstitialDefault.class).get();
            // 2.5 s of play lets the two-second video finish before the end screen's buttons are
            // clicked.
            play(2500);
            video.findViewById(R.id.interstitial_default_btn_install).performClick();
            video.findViewById(R.id.interstitial_default_btn_close).performClick();

            UnityBridge.showRewardedVideo(app);
            RewardedVideoDefault rewarded = Ads.shown(app, RewardedVideoDefault.class).get();
            play(2500);
            rewarded.findViewById(R.id.interstitial_default_btn_close).performClick();

            UnityBridge.showPlayable(app);
            PlayableDefault playable = Ads.shown(app, PlayableDefault.class).get();
            WebView web = playable.findViewById(R.id.playable_web_view);
            // The page's JavaScript bridge is taken from the WebView shadow and its onReady and
            // openStoreUrl are called directly, in place of the playable's script.
            DapiBridge page = (DapiBridge) shadowOf(web).getJavascriptInterface("nativeBridge");
            page.onReady();
            page.openStoreUrl();
            play(500);
            // The X is clicked first, then the pop-up's close button.
            playable.findViewById(R.id.playable_default_btn_close_x).performClick();
            playable.findViewById(R.id.playable_default_pop_up_btn_close).performClick();

            // The panel is shown with a y offset of 40.
            AdOffset offset = new AdOffset();
            offset.y = 40;
            UnityBridge.showPanel(UnityPlayer.currentActivity, app, true, offset);
            play(1000);
            UnityPlayer.currentActivity.findViewById(R.id.panel_click_area).performClick();
            UnityBridge.hidePanel(UnityPlayer.currentActivity, app, true);
            play(1000);

            // Install tracking: the stored click, then Google Play's answer for an install that
            // came from the subscription carousel.
            InstallTracker.track(app, server.url("/tools/install"), InstallTracker.UTMSource.TutoADS);
            PlayStoreReferrer.install(app, "utm_source=TutoClub_Carousel&utm_campaign=3", now - 600, now - 60);
            SubscriptionInstallTracker.trackAndroid(app, server.url("/subscription/install"));
            // A final second gives the tracking requests time to reach the server before the hits
            // are printed.
            play(1000);

            System.out.println("== Unity received:");
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
                System.out.println("  " + item.msg);
            }
            System.out.println("== The ad server received:");
            for (String hit : server.getHits()) {
                System.out.println("  " + hit);
            }
        }
    }

    /** Lets the given wall time pass, and the same on the looper's clock. */
    private static void play(long millis) throws InterruptedException {
        // Works in 100 ms steps, so a length that is not a multiple of 100 rounds up: 250 runs the
        // steps at 0, 100 and 200, 300 ms in all.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Polls the Unity log up to 200 times, 50 ms apart, about ten seconds in all. It returns once
     * any entry starts with TutoAdsManager.<method>( for any given method, and on failure the
     * error names only the first method.
     */
    private static void awaitMessage(String... methods) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Unity");
            for (ShadowLog.LogItem item : items) {
                for (String method : methods) {
                    // The opening parenthesis keeps a method name from matching a longer name that
                    // starts the same way.
                    if (item.msg.startsWith("TutoAdsManager." + method + "(")) return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Unity never received " + methods[0]);
    }
}
