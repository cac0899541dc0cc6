/*
 * Loads and shows the playable ad through UnityBridge, then drives the PlayableDefault activity by
 * hand. Its "nativeBridge" JavaScript interface is called directly, as the ad's script would call
 * it. The first test checks the loaded link, the impression, the progress bar's pop-up and
 * completion after the ad's time. It then checks the store link, a save and restore, and closing
 * with its tracking hit. The second test closes before the time is up and checks that no timer
 * later reports a failed resume to Unity.
 */
package com.seltevel.ads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.seltevel.R;
import com.seltevel.ads.activity.playable.PlayableDefault;
import com.seltevel.ads.models.AdModel;
import com.seltevel.ads.models.DapiBridge;
import com.seltevel.testing.Ads;
import com.seltevel.testing.AdsTest;
import com.seltevel.testing.Hits;
import com.seltevel.testing.Unity;
import com.seltevel.unity.UnityBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class PlayableShowTest extends AdsTest {

    @Test
    public void playableRunsItsTimeThenClosesAndOpensTheStoreFromTheScript() throws Exception {
        Ads.load(() -> UnityBridge.loadPlayable(app), "Playable");
        UnityBridge.showPlayable(app);
        assertTrue(Unity.messages().contains("Ads.onPlayableOpened()"));
        // Ads.shown hands back a controller for the PlayableDefault activity that showPlayable
        // started, so the test can drive its lifecycle.
        ActivityController<PlayableDefault> controller = Ads.shown(app, PlayableDefault.class);
        PlayableDefault activity = controller.get();
        WebView web = activity.findViewById(R.id.playable_web_view);
        AdModel ad = (AdModel) activity.getIntent().getSerializableExtra("ad_model");
        // The web view loads the model's playable link unchanged.
        assertEquals(ad.getPlayableLink(), shadowOf(web).getLastLoadedUrl());
        // The bridge object is taken from the shadow so the test can make the calls the ad's
        // script would make.
        DapiBridge bridge = (DapiBridge) shadowOf(web).getJavascriptInterface("nativeBridge");
        Hits.await(server, "/track/impression?creative=");

        // Tapping the progress bar background brings up the pop-up, and its continue button is
        // pressed before the run goes on.
        activity.findViewById(R.id.playable_default_progress_bar_bg).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playable_default_pop_up_btn_continue).getVisibility());
        activity.findViewById(R.id.playable_default_pop_up_btn_continue).performClick();

        bridge.onReady();
        // onReady starts the ad's time, and looper time is then advanced until Unity receives the
        // completion message and the close button shows.
        assertTrue(Ads.playUntil(() -> Unity.messages().contains("Ads.onPlayableCompleted()"), 16000, 1000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playable_default_btn_close_x).getVisibility());

        bridge.openStoreUrl();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Unity.messages().contains("Ads.onPlayableClicked()"));
        // The store link is the market details page for the VAST model's bundle id.
        assertEquals("market://details?id=" + ad.getVastModel().getBundleId(), shadowOf(activity).getNextStartedActivity().getDataString());
        // The store takes the player away (the state is saved) and back.
        controller.pause().stop().saveInstanceState(new Bundle()).start().resume();

        activity.findViewById(R.id.playable_default_btn_close_x).performClick();
        // The close button finishes the activity and reports the close to Unity and the tracking
        // server.
        assertTrue(activity.isFinishing());
        assertTrue(Unity.messages().contains("Ads.onPlayableClosed()"));
        Hits.await(server, "/track/close?creative=");
    }

    @Test
    public void playableClosedBeforeItsTimeStopsItsTimer() throws Exception {
        Ads.load(() -> UnityBridge.loadPlayable(app), "Playable");
        UnityBridge.showPlayable(app);
        ActivityController<PlayableDefault> controller = Ads.shown(app, PlayableDefault.class);
        PlayableDefault activity = controller.get();
        ((DapiBridge) shadowOf((WebView) activity.findViewById(R.id.playable_web_view)).getJavascriptInterface("nativeBridge")).onReady();
        // Two seconds after onReady, well before completion, the player backs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity.onBackPressed();
        assertTrue(Unity.messages().contains("Ads.onPlayableClosed()"));
        controller.pause().stop().destroy();
        // Keeping the app in the foreground after the destroy gives a leftover timer the chance to
        // fire; no "Failed to resume" error may reach Unity.
        Ads.inForegroundFor(app, 200);
        assertFalse(Unity.messages().contains("Ads.onPlayableError(Failed to resume)"));
    }
}
