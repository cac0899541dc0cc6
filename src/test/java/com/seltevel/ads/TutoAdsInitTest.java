/*
 * Runs UnityBridge.init under Robolectric against a stub ad server, with a stale cached image and
 * a faked Play Store referrer in place. It checks that init asks Unity for the production app id,
 * deletes the cache and marks TutoAds initialized. It also checks that no install hit is sent
 * while the id is "0" and the platform is empty. Once both are set, a single install hit must
 * carry the bundle id, id, platform, version, both referrer timestamps and the referrer.
 */
package com.seltevel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.seltevel.adserver.AdServer;
import com.seltevel.testing.Hits;
import com.seltevel.testing.PlayStoreReferrer;
import com.seltevel.testing.Unity;
import com.seltevel.tools.utils.Data;
import com.seltevel.unity.UnityBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TutoAdsInitTest {

    @Test
    public void initAsksForTheIdClearsTheCacheAndTracksTheInstallOnceTheCoreIsKnown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File stale = new File(app.getExternalCacheDir(), "TutoAds/StaticAssets/Image_old.png");
        // Both calls must succeed, so the later assertFalse proves that init deleted a file that
        // really existed.
        assertTrue(stale.getParentFile().mkdirs() && stale.createNewFile());
        // The 100 and 200 given here come back in the hit as ad_click_timestamp and
        // install_start_timestamp.
        PlayStoreReferrer.install(app, "utm_source=TutoADS&utm_campaign=12", 100, 200);
        // Data keeps these in static fields that outlive other tests, so they are reset to the
        // unset values.
        Data.setProductionID("0");
        Data.setPlatformName("");

        try (AdServer server = new AdServer(new File("stubs/ad-server"))) {
            UnityBridge.setProductionAppIdRequest("Game", "productionAppIdRequested");
            // The URL already ends in "?", so the hit starts "/install?id=" with no extra
            // separator between them.
            UnityBridge.setInstallTrackingUrl(server.url("/install?"));
            UnityBridge.init(app);
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(Unity.messages().contains("Game.productionAppIdRequested()"));
            assertFalse(stale.exists());
            assertTrue(TutoAds.initialized);
            // The half-second wait gives an early install hit time to reach the server, so the
            // zero count shows that nothing was sent yet.
            Thread.sleep(500);
            assertEquals(0, server.getHits().size());

            Data.setProductionID("321");
            Data.setPlatformName("Android");
            // Runs the main-looper work scheduled within the next second, after which the install
            // hit is expected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String hit = Hits.await(server, "/install?");
            assertTrue(hit, hit.startsWith("/install?id=" + app.getPackageName() + "&production_app_id=321&platform=Android&app_version=1.1.22&"));
            // The referrer is URL-encoded ("=" as %3D, "&" as %26), so
            // "utm_source=TutoADS&utm_campaign=12" stays one ref parameter.
            assertTrue(hit, hit.endsWith("&ad_click_timestamp=100&install_start_timestamp=200&instant_experience_launched=0"
                    + "&ref=utm_source%3DTutoADS%26utm_campaign%3D12"));
        }
    }
}
