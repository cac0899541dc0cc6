/*
 * Robolectric tests for the video interstitial and rewarded video activities. Each test loads and
 * shows through UnityBridge, then advances the wall clock and the main looper's clock to play the
 * video. It checks close-button timing, countdown text, Unity messages and tracking. Every video
 * reports a two-second length from the media player shadow. useTwoSecondVideos sets the
 * interstitial video duration to 1 before each test, and resetSettings restores 5 and turns
 * closeable video off, because these UnityBridge settings outlive a test. One test shadows the
 * layout inflater to force an out-of-memory error during inflation.
 */
package com.seltevel.ads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltevel.R;
import com.seltevel.ads.activity.rewardedvideo.RewardedVideoDefault;
import com.seltevel.ads.activity.videointerstitial.VideoInterstitialDefault;
import com.seltevel.testing.Ads;
import com.seltevel.testing.AdsTest;
import com.seltevel.testing.Hits;
import com.seltevel.testing.Unity;
import com.seltevel.tools.providers.SharedPrefsManager;
import com.seltevel.unity.UnityBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoShowTest extends AdsTest {

    @Before
    public void useTwoSecondVideos() {
        // The cached videos play for two seconds on Robolectric's media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The 1 second duration is shorter than the 2 second video, so the interstitial's close
        // button is due before the video ends.
        UnityBridge.interstitialVideoDuration(1);
    }

    @After
    public void resetSettings() {
        UnityBridge.interstitialVideoDuration(5);
        UnityBridge.setCloseableVideo(false);
    }

    /** Plays on until the view shows, for up to four seconds. */
    private static boolean showsUp(Activity activity, int id) throws InterruptedException {
        // Polls every 100 ms and returns false if the view never becomes visible, so callers
        // assert on the result.
        return Ads.playUntil(() -> activity.findViewById(id).getVisibility() == View.VISIBLE, 4000, 100);
    }

    /** The seconds until the close button, as the countdown shows them when the video is ready. */
    private static String countdown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.interstitial_video_default_progress_text)).getText().toString();
    }

    @Test
    public void videoInterstitialClosesAfterItsDurationAndEndsOnTheEndScreen() throws Exception {
        Ads.load(() -> UnityBridge.loadInterstitialVideo(app), "VideoInterstitial");
        UnityBridge.showInterstitialVideo(app);
        assertTrue(Unity.messages().contains("Ads.onVideoInterstitialOpened()"));
        ActivityController<VideoInterstitialDefault> controller = Ads.shown(app, VideoInterstitialDefault.class);
        VideoInterstitialDefault activity = controller.get();
        Hits.await(server, "/track/impression?creative=");
        Hits.await(server, "/track/open?creative=");

        // At first the close button is invisible and the countdown reads 1, the interstitial
        // duration set before each test.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.interstitial_video_default_btn_close_wo_b).getVisibility());
        assertEquals("1", countdown(activity));
        // The _wo_b close button must appear within four seconds, and by then the completed
        // message must have been sent.
        assertTrue(showsUp(activity, R.id.interstitial_video_default_btn_close_wo_b));
        assertTrue(Unity.messages().contains("Ads.onVideoInterstitialCompleted()"));

        // Two more seconds on the looper clock lead to the end screen, whose default ad image view
        // must exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(activity.findViewById(R.id.interstitial_default_ad_image));
        // The player leaves the app (the state is saved) and comes back.
        controller.pause().stop().saveInstanceState(new Bundle()).start().resume();
        // The end screen's close button is the one that finishes the activity and reports the
        // close.
        activity.findViewById(R.id.interstitial_default_btn_close).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Unity.messages().contains("Ads.onVideoInterstitialClosed()"));
        Hits.await(server, "/track/close?creative=");

        // Finishing pauses the closed ad: its progress loop ends instead of giving up later.
        controller.pause();
        Ads.inForegroundFor(app, 200);
        // A "Failed to resume" error during those 200 ms would mean the progress loop was still
        // running.
        assertFalse(Unity.messages().contains("Ads.onVideoInterstitialError(Failed to resume)"));
    }

    @Test
    public void videoThatStallsEndsOnItsEndScreen() throws Exception {
        Ads.load(() -> UnityBridge.loadInterstitialVideo(app), "VideoInterstitial");
        UnityBridge.showInterstitialVideo(app);
        VideoInterstitialDefault activity = Ads.shown(app, VideoInterstitialDefault.class).get();
        // 300 ms on the looper lets the video start before the wall clock jumps ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Six seconds pass while the video plays a tenth of one.
        Thread.sleep(6000);
        // A single 100 ms looper step after the gap must be enough to reach the end screen, whose
        // close button is clicked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.findViewById(R.id.interstitial_default_btn_close).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Unity.messages().contains("Ads.onVideoInterstitialClosed()"));
    }

    @Test
    public void rewardedVideoRewardsAtTheEndOfTheVideo() throws Exception {
        Ads.load(() -> UnityBridge.loadRewardedVideo(app), "Video");
        UnityBridge.showRewardedVideo(app);
        assertTrue(Unity.messages().contains("Ads.onVideoOpened()"));
        RewardedVideoDefault activity = Ads.shown(app, RewardedVideoDefault.class).get();
        // A rewarded video's countdown starts at the full two-second length, not at the
        // interstitial duration.
        assertEquals("2", countdown(activity));

        // The install button works mid-video: it reports the click, opens the market and stores a
        // referrer with utm_medium=video.
        activity.findViewById(R.id.interstitial_video_default_btn_install).performClick();
        assertTrue(Unity.messages().contains("Ads.onVideoClicked()"));
        assertEquals("market://details?id=com.seltevel.game.puzzle", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(SharedPrefsManager.getValue(app, "TutoADS_referrers_com.seltevel.game.puzzle", "").contains("utm_medium=video\""));

        // The test waits for the completed message, then gives two more looper seconds to reach
        // the end screen before closing.
        assertTrue(Ads.playUntil(() -> Unity.messages().contains("Ads.onVideoCompleted()"), 4000, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.interstitial_default_btn_close).performClick();
        assertTrue(Unity.messages().contains("Ads.onVideoClosed()"));
    }

    @Test
    public void closeableRewardedVideoClosedBeforeItsEndSendsNoReward() throws Exception {
        UnityBridge.setCloseableVideo(true);
        Ads.load(() -> UnityBridge.loadRewardedVideo(app), "Video");
        UnityBridge.showRewardedVideo(app);
        RewardedVideoDefault activity = Ads.shown(app, RewardedVideoDefault.class).get();
        // With closeable video on, the countdown reads 1 instead of the video's two seconds, so
        // the close button comes before the end.
        assertEquals("1", countdown(activity));

        assertTrue(showsUp(activity, R.id.interstitial_video_default_btn_close_wo_b));
        activity.findViewById(R.id.interstitial_video_default_btn_close_wo_b).performClick();
        // The condition never holds, so this plays a full 1.5 s to let the close settle, and the
        // completed message must still be missing afterwards.
        Ads.playUntil(() -> false, 1500, 100);
        assertTrue(Unity.messages().contains("Ads.onVideoClosed()"));
        assertFalse(Unity.messages().contains("Ads.onVideoCompleted()"));
    }

    /** An inflater that runs out of memory at the video layout's root, as on a device short of it. */
    @Implements(className = "com.android.internal.policy.PhoneLayoutInflater", isInAndroidSdk = false)
    public static class ShadowOutOfMemoryInflater {
        /**
         * The real inflater behind this shadow, which the reflector calls for every element that
         * does not fail.
         */
        @RealObject private LayoutInflater inflater;

        @Implementation
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            // Only a RelativeLayout element throws; every other name goes to the real
            // onCreateView.
            if (name.equals("RelativeLayout")) throw new OutOfMemoryError();
            return reflector(Inflater.class, inflater).onCreateView(name, attrs);
        }

        @ForType(className = "com.android.internal.policy.PhoneLayoutInflater")
        interface Inflater {
            @Direct
            View onCreateView(String name, AttributeSet attrs);
        }
    }

    @Test
    @Config(shadows = ShadowOutOfMemoryInflater.class)
    public void videoLayoutOutOfMemoryIsReportedAndTheActivityOnlyFinishes() throws Exception {
        Ads.load(() -> UnityBridge.loadInterstitialVideo(app), "VideoInterstitial");
        UnityBridge.showInterstitialVideo(app);
        // The started intent is taken by hand and only create() runs, which is enough to reach the
        // failing inflation.
        Intent intent = shadowOf(app).getNextStartedActivity();
        VideoInterstitialDefault activity = Robolectric.buildActivity(VideoInterstitialDefault.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertTrue(Unity.messages().contains("Ads.onVideoInterstitialError(initLayout: Out Of Memory Exception)"));
    }
}
