/*
 * Drives the panel ad through UnityBridge on Robolectric activities and counts "Ads.onPanelShow()"
 * messages to Unity. The first test checks that each appearance counts once: after a repeated
 * show, after a plain hide and show, and after a show sent during a slide-out. It also checks the
 * offset margins, impression and click tracking, and the store link. The second test checks that
 * destroying the activity removes the layout-change listeners from its content view, and that a
 * show in a new activity counts as a new appearance.
 */
package com.seltevel.ads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltevel.R;
import com.seltevel.ads.models.AdOffset;
import com.seltevel.testing.Ads;
import com.seltevel.testing.AdsTest;
import com.seltevel.testing.Hits;
import com.seltevel.testing.Unity;
import com.seltevel.unity.UnityBridge;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelShowTest extends AdsTest {

    @Before
    public void useTwoSecondVideos() {
        // Every media source reports a 2000 ms duration and no preparation delay, so the panel's
        // video prepares and its texture is shown.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static long shown() {
        // Only exact matches count, so each appearance adds exactly one.
        return Unity.messages().stream().filter("Ads.onPanelShow()"::equals).count();
    }

    private static void idle() {
        // Advances 300 ms of main-looper time so the work each show or hide schedules has run
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void panelShowsOncePerAppearanceMovesByTheOffsetAndOpensTheStore() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
        Ads.load(() -> UnityBridge.loadPanel(game, app), "Panel");
        AdOffset offset = new AdOffset();
        offset.x = 5;
        offset.y = 10;

        UnityBridge.showPanel(game, app, false, offset);
        idle();
        // A second show while the panel is up adds no count, and the margins checked below still
        // carry the first show's offset.
        UnityBridge.showPanel(game, app, false, null);
        idle();
        assertEquals(1, shown());
        Hits.await(server, "/track/impression?creative=");
        // With the video prepared, the video texture is visible and the icon image is kept hidden.
        assertEquals(View.VISIBLE, game.findViewById(R.id.panel_video_texture).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.panel_icon_image).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                ((View) game.findViewById(R.id.panel_background).getParent()).getLayoutParams();
        // From a base of 16, x = 5 is taken off the right margin (11) and y = 10 is added to the
        // bottom margin (26).
        assertEquals(16 - 5, params.rightMargin);
        assertEquals(16 + 10, params.bottomMargin);

        // A hide with false and then a show makes a fresh appearance, so the count reaches 2.
        UnityBridge.hidePanel(game, app, false);
        idle();
        UnityBridge.showPanel(game, app, false, null);
        idle();
        assertEquals(2, shown());

        // A show while the panel slides out is ignored, and counts nothing.
        UnityBridge.hidePanel(game, app, true);
        UnityBridge.showPanel(game, app, false, null);
        // The panel root is the grandparent of the background view, and it turns INVISIBLE when
        // the slide-out ends.
        View panel = (View) game.findViewById(R.id.panel_background).getParent().getParent();
        Ads.playUntil(() -> panel.getVisibility() == View.INVISIBLE, 2000, 16);
        assertEquals(2, shown());
        // The show sent after the slide-out has finished counts again, making 3.
        UnityBridge.showPanel(game, app, false, null);
        idle();
        assertEquals(3, shown());

        game.findViewById(R.id.panel_click_area).performClick();
        assertTrue(Unity.messages().contains("Ads.onPanelClick()"));
        Hits.await(server, "/track/click?creative=");
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void panelMovesToANewActivityAndLetsTheOldOneGo() throws Exception {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        UnityPlayer.currentActivity = first.get();
        Ads.load(() -> UnityBridge.loadPanel(first.get(), app), "Panel");
        UnityBridge.showPanel(first.get(), app, false, null);
        idle();
        View old_content = first.get().findViewById(android.R.id.content);
        first.pause().stop().destroy();
        idle();
        // View has no getter for layout-change listeners, so its ListenerInfo is read by
        // reflection; null or empty means the panel let go of the old content view.
        Object listeners = ReflectionHelpers.getField(ReflectionHelpers.getField(old_content, "mListenerInfo"), "mOnLayoutChangeListeners");
        assertTrue(listeners == null || ((List<?>) listeners).isEmpty());

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
        UnityBridge.showPanel(game, app, false, null);
        idle();
        assertEquals(View.VISIBLE, ((View) game.findViewById(R.id.panel_background).getParent().getParent()).getVisibility());
        // A show in the new activity counts as a new appearance, so the count is 2, and the panel
        // is visible there.
        assertEquals(2, shown());
    }
}
