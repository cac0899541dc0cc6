/*
 * Robolectric tests for ad loading through UnityBridge against the test server. They cover loading
 * every kind with its media cached on disk, campaign capping with the static cache limit, and
 * no-fill and error reports to Unity. Each test waits on Unity messages or server hits, then reads
 * the loaded models back from AdLoader by ad type number.
 */
package com.seltevel.ads.adloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.seltevel.ads.models.AdModel;
import com.seltevel.testing.AdsTest;
import com.seltevel.testing.Hits;
import com.seltevel.testing.Unity;
import com.seltevel.unity.UnityBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest extends AdsTest {

    /**
     * Asserts the path first, so a missing path fails as an assertion instead of an exception from
     * File.
     */
    private static String cached(String path) throws Exception {
        assertNotNull(path);
        return new String(Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void eachKindLoadsWithItsMediaCached() throws Exception {
        // The filter must appear in the VAST query. It is removed after the loads so it does not
        // reach later tests.
        UnityBridge.addFilter("com.not.this.one");
        UnityBridge.loadInterstitial(app);
        UnityBridge.loadRewardedVideo(app);
        UnityBridge.loadInterstitialVideo(app);
        UnityBridge.loadPanel(null, app);
        UnityBridge.loadPlayable(app);
        for (String kind : new String[]{"Static", "Video", "VideoInterstitial", "Panel", "Playable"}) {
            Unity.await("Ads.on" + kind + "Loaded()");
        }
        UnityBridge.removeFilter("com.not.this.one");

        String vast = Hits.await(server, "/vast?ad_type=1&");
        assertTrue(vast, vast.contains("&bundle_id=com.seltevel.app.cutiecare&production_app_id=321&platform=Android&filters=com.not.this.one"));
        // The speed test is the server's very first request, ahead of any VAST call.
        assertTrue(server.getHits().get(0).startsWith("/speedtest"));
        Hits.await(server, "/track/ad_loaded?creative=40");

        File cache = new File(app.getExternalCacheDir(), "TutoAds");
        // Type numbers as read here: 1 static, 2 rewarded video, 3 video interstitial, 4 panel, 5
        // playable.
        AdModel image = AdLoader.getAdModel(1);
        assertTrue(image.getImageLink().startsWith(cache.getPath() + "/StaticAssets/Image_"));
        assertTrue(new File(image.getImageLink()).length() > 0);
        assertTrue(new File(AdLoader.getAdModel(2).getVideoLink()).length() > 0);
        assertTrue(new File(AdLoader.getAdModel(3).getVideoLink()).length() > 0);
        // For the panel only a video link is required, not a file with content.
        assertNotNull(AdLoader.getAdModel(4).getVideoLink());
        String playable = cached(AdLoader.getAdModel(5).getPlayableLink());
        assertTrue(playable.contains("window.dapiNative"));
        // window.dapiNative must come earlier in the cached page than function start(), so it is
        // defined by the time start is declared.
        assertTrue(playable.indexOf("window.dapiNative") < playable.indexOf("function start()"));
        // The earlier read of type 1 left nothing behind.
        assertNull(AdLoader.getAdModel(1));
    }

    @Test
    public void loadsAreCappedAndKeptWithinTheCacheLimit() throws Exception {
        // With a static cache limit of 1, the second load while an ad is still cached must send no
        // VAST request.
        UnityBridge.setCappingPerCampaign(1);
        UnityBridge.setCacheStaticLimit(1);
        UnityBridge.setTargetAdCampaign(null);
        UnityBridge.loadInterstitial(app);
        Unity.await("Ads.onStaticLoaded()");
        UnityBridge.loadInterstitial(app);
        Thread.sleep(300);
        assertEquals(1, server.getHits().stream().filter(h -> h.startsWith("/vast")).count());
        assertEquals(12, AdLoader.getAdModel(1).getVastModel().campaign_id);

        // Reading the model above emptied the cache, so this load requests again with campaign 12
        // excluded and receives campaign 13.
        UnityBridge.loadInterstitial(app);
        Thread.sleep(1000);
        String second = server.getHits().stream().filter(h -> h.startsWith("/vast")).skip(1).findFirst().get();
        assertTrue(second, second.endsWith("&ad_campaign_ids=12;"));
        assertEquals(13, AdLoader.getAdModel(1).getVastModel().campaign_id);
        // Capping is set back to 2 because the setting outlives the test.
        UnityBridge.setCappingPerCampaign(2);
    }

    @Test
    public void noFillAndErrorsReachUnity() throws Exception {
        UnityBridge.setTargetAdCampaign("99");
        UnityBridge.loadInterstitial(app);
        Unity.await("Ads.onStaticNoFill()");
        // The target campaign travels in the VAST query, and campaign 99 yields no fill.
        assertTrue(Hits.await(server, "/vast").contains("&target_campaign=99&"));
        UnityBridge.setTargetAdCampaign(null);

        // A page that is not VAST must end in a video error.
        UnityBridge.setVastUrl(server.url("/media/playable.html"));
        UnityBridge.loadRewardedVideo(app);
        Unity.await("Ads.onVideoError(");

        // A refused connection gives a ConnectException. The 60 s failed-load timeout then blocks
        // the next panel load even with a working URL, and the message states the wait.
        UnityBridge.setVastUrl("http://127.0.0.1:1/vast");
        UnityBridge.setCacheFailedTimeout(60);
        UnityBridge.loadPanel(null, app);
        Unity.await("Ads.onPanelError(ConnectException");
        UnityBridge.setVastUrl(server.url("/vast"));
        UnityBridge.loadPanel(null, app);
        Unity.await("Ads.onPanelError(Last load failed; retry after 60 s)");
        assertNull(AdLoader.getAdModel(4));
    }
}
