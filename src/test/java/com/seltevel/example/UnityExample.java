package com.seltevel.example;

import android.app.Activity;
import android.app.Application;

import com.seltevel.adserver.AdServer;
import com.seltevel.tools.utils.Data;
import com.seltevel.unity.UnityBridge;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

/**
 * The start: Unity's part (and Android's, under Robolectric) against the stand-in ad server.
 * Not in the default test run; the README gives its command. Prints every message Unity receives.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    private static final String[] KINDS = {"Static", "Video", "VideoInterstitial", "Panel", "Playable"};

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        try (AdServer server = new AdServer(new File("stubs/ad-server"))) {
            UnityBridge.setDebugMode(false);
            UnityBridge.setVastUrl(server.url("/vast"));
            UnityBridge.setSpeedTestPacketUrl(server.url("/speedtest"));
            UnityBridge.setInstallTrackingUrl(server.url("/install?"));
            UnityBridge.setStaticEvents("TutoAdsManager", "OnStaticLoaded", "OnStaticOpened", "OnStaticClicked", "OnStaticClosed", "OnStaticNoFill", "OnStaticError");
            UnityBridge.setVideoEvents("TutoAdsManager", "OnVideoLoaded", "OnVideoOpened", "OnVideoClosed", "OnVideoCompleted", "OnVideoClicked", "OnVideoNoFill", "OnVideoError");
            UnityBridge.setVideoInterstitialEvents("TutoAdsManager", "OnVideoInterstitialLoaded", "OnVideoInterstitialOpened", "OnVideoInterstitialClosed", "OnVideoInterstitialCompleted", "OnVideoInterstitialClicked", "OnVideoInterstitialNoFill", "OnVideoInterstitialError");
            UnityBridge.setPanelEvents("TutoAdsManager", "OnPanelLoaded", "OnPanelShow", "OnPanelClick", "OnPanelNoFill", "OnPanelError");
            UnityBridge.setPlayableEvents("TutoAdsManager", "OnPlayableLoaded", "OnPlayableOpened", "OnPlayableClosed", "OnPlayableCompleted", "OnPlayableClicked", "OnPlayableNoFill", "OnPlayableError");
            UnityBridge.setProductionAppIdRequest("TutoAdsManager", "OnProductionAppIdRequest");
            UnityBridge.setConversionModelUpdate("TutoAdsManager", "OnConversionModelUpdate");

            UnityBridge.init(app);
            // Unity answers the production id request and names its platform.
            Data.setProductionID("1001");
            Data.setPlatformName("Android");

            UnityBridge.loadInterstitial(app);
            UnityBridge.loadRewardedVideo(app);
            UnityBridge.loadInterstitialVideo(app);
            UnityBridge.loadPanel(UnityPlayer.currentActivity, app);
            UnityBridge.loadPlayable(app);
            for (String kind : KINDS) {
                awaitMessage("On" + kind + "Loaded", "On" + kind + "NoFill", "On" + kind + "Error");
            }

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

    private static void awaitMessage(String... methods) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Unity");
            for (ShadowLog.LogItem item : items) {
                for (String method : methods) {
                    if (item.msg.startsWith("TutoAdsManager." + method + "(")) return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Unity never received " + methods[0]);
    }
}
