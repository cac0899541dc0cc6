package com.seltevel.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.seltevel.adserver.AdServer;
import com.seltevel.ads.capping.Capping;
import com.seltevel.tools.utils.Data;
import com.seltevel.unity.UnityBridge;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * TutoAds as Unity sets it up, against the stand-in ad server: every callback bound to the Unity
 * object "Ads" under its own name (onStaticLoaded, ...), the URLs on the server, then init.
 */
public class Ads {

    /**
     * The caller owns and closes the returned server. The platform is set before init; the
     * production id after it, as the answer to the request that init sends.
     */
    public static AdServer start(Context context) throws Exception {
        // Frames wait for the clock, so the ads' endless pulse animations can't keep the looper busy.
        ShadowChoreographer.setPaused(true);
        AdServer server = new AdServer(new File("stubs/ad-server"));
        UnityBridge.getInstance(context);
        // Capping's lists are static, so they would otherwise carry over from earlier tests.
        newCappingSession();
        UnityBridge.setStaticEvents("Ads", "onStaticLoaded", "onStaticOpened", "onStaticClicked", "onStaticClosed", "onStaticNoFill", "onStaticError");
        UnityBridge.setVideoInterstitialEvents("Ads", "onVideoInterstitialLoaded", "onVideoInterstitialOpened", "onVideoInterstitialClosed", "onVideoInterstitialCompleted", "onVideoInterstitialClicked", "onVideoInterstitialNoFill", "onVideoInterstitialError");
        UnityBridge.setVideoEvents("Ads", "onVideoLoaded", "onVideoOpened", "onVideoClosed", "onVideoCompleted", "onVideoClicked", "onVideoNoFill", "onVideoError");
        UnityBridge.setPlayableEvents("Ads", "onPlayableLoaded", "onPlayableOpened", "onPlayableClosed", "onPlayableCompleted", "onPlayableClicked", "onPlayableNoFill", "onPlayableError");
        UnityBridge.setPanelEvents("Ads", "onPanelLoaded", "onPanelShow", "onPanelClick", "onPanelNoFill", "onPanelError");
        UnityBridge.setProductionAppIdRequest("Ads", "onProductionAppIdRequest");
        UnityBridge.setConversionModelUpdate("Ads", "onConversionModelUpdate");
        UnityBridge.setVastUrl(server.url("/vast"));
        UnityBridge.setSpeedTestPacketUrl(server.url("/speedtest"));
        UnityBridge.setInstallTrackingUrl(server.url("/install?"));
        UnityBridge.setTargetAdCampaign(null);
        // With in-a-row rules off, repeat loads of one campaign, creative or game in a test aren't
        // excluded.
        UnityBridge.setCampaignInRowCappingState(false);
        UnityBridge.setCreativeInRowCappingState(false);
        UnityBridge.setGameInRowCappingState(false);
        // 0 so a failed load in one test can't block loads in the next.
        UnityBridge.setCacheFailedTimeout(0);
        Data.setPlatformName("Android");
        UnityBridge.init(context);
        Data.setProductionID("321");
        return server;
    }

    /** Capping keeps its session in private static lists: this starts a fresh one. */
    public static void newCappingSession() throws Exception {
        // These names must match Capping's private fields, each a List. A rename fails here with
        // NoSuchFieldException.
        for (String name : new String[]{"campaign_list", "creative_list", "game_list",
                "campaign_sequence", "creative_sequence", "game_sequence"}) {
            Field f = Capping.class.getDeclaredField(name);
            f.setAccessible(true);
            ((List<?>) f.get(null)).clear();
        }
    }

    /**
     * Plays on in steps, moving the wall clock (the activities' timers) and the looper's (videos,
     * handlers) alike, until the condition holds or the time is up; returns the condition.
     */
    public static boolean playUntil(BooleanSupplier condition, long maxMillis, long stepMillis) throws InterruptedException {
        // The condition is checked before each step. When it already holds, or maxMillis is 0, no
        // time passes.
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += stepMillis) {
            Thread.sleep(stepMillis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
        }
        return condition.getAsBoolean();
    }

    /**
     * The app stays in the foreground, as Android reports it to the ads' give-up timers, while the
     * looper plays on a second at a time.
     */
    public static void inForegroundFor(Context context, int seconds) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The app is reported as a foreground process, for the ads' give-up timers.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        for (int second = 0; second < seconds; second++) {
            // Only the looper's clock moves; no wall time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Loads one kind and waits for Unity's loaded message. */
    public static void load(Runnable load, String kind) throws InterruptedException {
        String loaded = "Ads.on" + kind + "Loaded()";
        // Earlier loaded messages are counted, so only a new one ends the wait of up to 10 s.
        // Exactly one more must arrive.
        long before = Unity.messages().stream().filter(loaded::equals).count();
        load.run();
        for (int i = 0; i < 100 && Unity.messages().stream().filter(loaded::equals).count() == before; i++) {
            Thread.sleep(100);
        }
        assertEquals(before + 1, Unity.messages().stream().filter(loaded::equals).count());
    }

    /** The activity that the last show started, created and resumed as Android would. */
    public static <T extends Activity> ActivityController<T> shown(Application app, Class<T> activity) {
        // Takes the next started intent. When nothing was started it is null and this fails with
        // NullPointerException.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // Runs create, start and resume on the activity.
        return Robolectric.buildActivity(activity, intent).setup();
    }
}
