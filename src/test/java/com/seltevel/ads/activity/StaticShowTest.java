/*
 * Robolectric tests for the static interstitial. Each test loads or builds an ad, shows it through
 * UnityBridge, then drives the StaticDefault activity with clicks and lifecycle steps. It then
 * checks the Unity messages, the tracking requests and the intents that were started. UnityBridge
 * settings are static, so resetSettings turns the auto-cache and setSingularEnabled switches off
 * after every test to keep them from leaking into the next one.
 */
package com.seltevel.ads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevel.R;
import com.seltevel.ads.activity.interstitial.StaticDefault;
import com.seltevel.ads.adloader.AdLoader;
import com.seltevel.ads.models.AdModel;
import com.seltevel.ads.models.vast.VASTModel;
import com.seltevel.testing.Ads;
import com.seltevel.testing.AdsTest;
import com.seltevel.testing.Hits;
import com.seltevel.testing.Unity;
import com.seltevel.tools.providers.SharedPrefsManager;
import com.seltevel.unity.UnityBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StaticShowTest extends AdsTest {

    @After
    public void resetSettings() {
        UnityBridge.setAutoCacheStaticState(false);
        UnityBridge.setSingularEnabled(false);
    }

    @Test
    public void showClickAndCloseTheStaticInterstitial() throws Exception {
        Ads.load(() -> UnityBridge.loadInterstitial(app), "Static");
        // Auto-caching is switched on only after the first load. awaitCount below therefore
        // expects the show itself to add a second ad_type=1 VAST request, two in total.
        UnityBridge.setAutoCacheStaticState(true);
        UnityBridge.showInterstitial(app);
        assertTrue(Unity.messages().contains("Ads.onStaticOpened()"));
        Hits.awaitCount(server, "/vast?ad_type=1&", 2);

        ActivityController<StaticDefault> controller = Ads.shown(app, StaticDefault.class);
        StaticDefault activity = controller.get();
        assertNotNull(((ImageView) activity.findViewById(R.id.interstitial_default_ad_image)).getDrawable());
        assertEquals("Play now", ((TextView) activity.findViewById(R.id.interstitial_default_install_text)).getText().toString());
        // Every tracking hit carries creative 40 and campaign 12, the ids of the ad the test
        // server returns.
        Hits.await(server, "/track/impression?creative=40");
        Hits.await(server, "/track/open?creative=40");
        Hits.await(server, "/track/custom_impression?campaign=12&creative=40");

        activity.findViewById(R.id.interstitial_default_btn_install).performClick();
        assertTrue(Unity.messages().contains("Ads.onStaticClicked()"));
        Hits.await(server, "/track/click?creative=40");
        // The install button opens the market URI for the promoted bundle. It also stores a
        // referrer under a bundle-keyed prefs key, and that referrer must hold the utm source and
        // campaign 12.
        assertEquals(Uri.parse("market://details?id=com.seltevel.game.puzzle"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(SharedPrefsManager.getValue(app, "TutoADS_referrers_com.seltevel.game.puzzle", "")
                .contains("utm_source=TutoADS&utm_campaign=12"));
        // The store takes the player away (the state is saved) and back.
        controller.pause().stop().saveInstanceState(new Bundle()).start().resume();

        // The cached image path is read from the intent's ad_model extra before the close, so the
        // final check knows which file must be gone.
        String image = activity.getIntent().getSerializableExtra("ad_model") == null ? null
                : ((AdModel) activity.getIntent().getSerializableExtra("ad_model")).getImageLink();
        activity.findViewById(R.id.interstitial_default_btn_close).performClick();
        controller.destroy();
        // The count must be exactly one, so destroying the activity after the close click must not
        // report the close a second time.
        assertEquals(1, Unity.messages().stream().filter(m -> m.equals("Ads.onStaticClosed()")).count());
        Hits.await(server, "/track/close?creative=40");
        // A short pause comes before checking that the cached image file was removed after the
        // close.
        Thread.sleep(300);
        assertFalse(new File(image).exists());
    }

    @Test
    public void storeFallsBackToTheWebWhenNoAppTakesIt() throws Exception {
        Ads.load(() -> UnityBridge.loadInterstitial(app), "Static");
        UnityBridge.showInterstitial(app);
        StaticDefault activity = Ads.shown(app, StaticDefault.class).get();
        // checkActivities(true) makes starting an unresolvable intent fail, so the market link
        // cannot open. The click must then fall back to the web store URL registered just below.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(server.url("/store/com.seltevel.game.puzzle")));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());

        // The ad image is clicked here instead of the install button, and it must lead to the same
        // web fallback.
        activity.findViewById(R.id.interstitial_default_ad_image).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void customPromotionPublishesItsConversionModelAndCloses() throws Exception {
        // The target campaign applies only to this load and is cleared before the show, so the ad
        // shown is the campaign 14 promotion.
        UnityBridge.setTargetAdCampaign("14");
        Ads.load(() -> UnityBridge.loadInterstitial(app), "Static");
        UnityBridge.setTargetAdCampaign(null);
        UnityBridge.showInterstitial(app);
        StaticDefault activity = Ads.shown(app, StaticDefault.class).get();

        activity.findViewById(R.id.interstitial_default_btn_install).performClick();
        assertTrue(Unity.messages().contains("Ads.onConversionModelUpdate()"));
        // The exact JSON pins the field order and types: campaign is a number, and reward and
        // amount come from the promotion.
        assertEquals("{\"campaign\":14,\"reward\":\"coins\",\"amount\":50}", UnityBridge.getConversionModelJson());
        assertTrue(activity.isFinishing());
        // A custom promotion starts no activity; it only publishes its model and finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withSingularTheV2ClickLinkIsOpenedInsteadOfTheStore() throws Exception {
        // The VAST is built from the template file with fixed ids and gains a custom_link_click_v2
        // tracking event pointing at /v2/click, the link the setSingularEnabled path must open.
        String vast = new String(java.nio.file.Files.readAllBytes(new File("stubs/ad-server/vast.xml").toPath()))
                .replace("{{base}}", server.url("")).replace("{{campaign_id}}", "12").replace("{{creative_id}}", "40")
                .replace("{{bundle_id}}", "com.seltevel.game.puzzle").replace("{{title}}", "Puzzle Pals")
                .replace("{{promotion_type}}", "Direct")
                .replace("<TrackingEvents>", "<TrackingEvents><Tracking event=\"custom_link_click_v2\">" + server.url("/v2/click") + "</Tracking>");
        AdModel ad = new AdModel(app, 1, VASTModel.parse(vast), "small");
        UnityBridge.setSingularEnabled(true);
        // The activity is built straight from the factory's intent, with no load or show through
        // UnityBridge.
        Intent intent = com.seltevel.ads.activityfactory.StaticFactory.getActivityIntent(app, ad);
        StaticDefault activity = Robolectric.buildActivity(StaticDefault.class, intent).setup().get();

        activity.findViewById(R.id.interstitial_default_btn_install).performClick();
        String opened = shadowOf(activity).getNextStartedActivity().getDataString();
        // The opened link must start with the v2 click URL followed by the platform and psid
        // parameters, and must carry campaign 12 as pcid.
        assertTrue(opened, opened.startsWith(server.url("/v2/click?p=Android&psid=")));
        assertTrue(opened, opened.contains("&pcid=12&"));
        // No type 1 model may remain in AdLoader after this click.
        assertNull(AdLoader.getAdModel(1));
    }
}
