/*
 * Tests that UnityBridge's setters write straight into the static fields of Logger, Capping,
 * TutoAds and AdLoader. It also tests that EventDispatcher events reach Unity's log under the
 * object and method names bound to them. Because that state is static and outlives a test, the
 * first test puts several flags back after checking them.
 */
package com.seltevel.unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltevel.ads.TutoAds;
import com.seltevel.ads.adloader.AdLoader;
import com.seltevel.ads.capping.Capping;
import com.seltevel.events.EventDispatcher;
import com.seltevel.testing.Unity;
import com.seltevel.utils.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    @Test
    public void settersReachWhatTheyNameWithLimitsClampedToOne() {
        UnityBridge.setDebugMode(true);
        assertTrue(Logger.print_debug_logs);
        // In-row limits of 0 and -5 are raised to 1; 3 passes through unchanged.
        UnityBridge.setCampaignsInRowLimit(0);
        UnityBridge.setCreativeInRowLimit(-5);
        UnityBridge.setGameInRowLimit(3);
        // Per-item capping is clamped the same way: 0 becomes 1, while 4 and 1 stay.
        UnityBridge.setCappingPerCampaign(0);
        UnityBridge.setCappingPerCreative(4);
        UnityBridge.setCappingPerGame(1);
        assertEquals(1, Capping.campaign_in_a_row);
        assertEquals(1, Capping.creative_in_a_row);
        assertEquals(3, Capping.games_in_a_row);
        assertEquals(1, Capping.max_campaign_loads);
        assertEquals(4, Capping.max_creative_loads);
        assertEquals(1, Capping.max_game_loads);
        UnityBridge.setGamesCappedByAdType(false);
        assertEquals(false, Capping.games_capped_by_ad_type);
        UnityBridge.setGamesCappedByAdType(true);

        UnityBridge.addFilter("com.a");
        UnityBridge.addFilter("com.b");
        // Removing one filter leaves only the other, and the last removal empties the list again.
        UnityBridge.removeFilter("com.a");
        assertArrayEquals(new String[]{"com.b"}, UnityBridge.getFilters());
        UnityBridge.removeFilter("com.b");

        // Seconds go in and milliseconds are stored: 7 gives 7000.
        UnityBridge.interstitialVideoDuration(7);
        assertEquals(7000, TutoAds.video_interstitial_duration);
        UnityBridge.setCloseableVideo(true);
        assertEquals(true, TutoAds.is_video_closeable);
        UnityBridge.setCloseableVideo(false);
        UnityBridge.setAutoCachePanelState(true);
        assertTrue(AdLoader.canAutoCachePanel());
        UnityBridge.setAutoCachePanelState(false);
    }

    @Test
    public void callbacksGoToTheBoundNamesAndNothingGoesUnbound() {
        UnityBridge.setPlayableEvents("Game", "loaded", "opened", "closed", "completed", "clicked", "noFill", "error");
        EventDispatcher.playableOpened();
        EventDispatcher.playableCompleted();
        // sendErrorEvent(5, "boom") is logged as Game.error(boom), its message becoming the
        // argument.
        EventDispatcher.sendErrorEvent(5, "boom");
        assertEquals("[Game.opened(), Game.completed(), Game.error(boom)]", Unity.messages().toString());

        // Null names unbind the video callbacks, so the open and no-fill events after this add no
        // messages.
        UnityBridge.setVideoEvents("Game", null, null, null, null, null, null, null);
        EventDispatcher.videoOpened();
        EventDispatcher.sendNoFillEvent(2);
        assertEquals(3, Unity.messages().size());

        // Rebinding the conversion model update to Other also moves other bound events to that
        // object: playableClosed now logs Other.closed().
        UnityBridge.setConversionModelUpdate("Other", "modelUpdated");
        EventDispatcher.conversionModelUpdate();
        EventDispatcher.playableClosed();
        assertEquals("[Game.opened(), Game.completed(), Game.error(boom), Other.modelUpdated(), Other.closed()]",
                Unity.messages().toString());
    }
}
