/*
 * Tests the install trackers against a LocalServer that records each request's path and query.
 * Clicks are written to shared preferences as a JSON array under a source prefix plus the bundle
 * id, and the trackers choose which one to send. start() leaves production id "0" and an empty
 * platform name, and under these InstallTracker sends nothing until a test sets real values.
 */
package com.seltevel.tools.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.seltevel.testing.LocalServer;
import com.seltevel.testing.PlayStoreReferrer;
import com.seltevel.tools.providers.SharedPrefsManager;
import com.seltevel.tools.utils.Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InstallTrackersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = new LocalServer();
        Data.setProductionID("0");
        Data.setPlatformName("");
    }

    @After
    public void stop() {
        server.close();
    }

    /** Clicks as the ad activities store them, made the given hours ago. */
    private void storeClicks(String key, double... hoursAgo) {
        StringBuilder json = new StringBuilder("[");
        for (double hours : hoursAgo) {
            // A click's timestamp is now in seconds minus the hours in seconds, so 1.5 hours ago
            // gives now - 5400; the referrer carries h=hours to tell the clicks apart.
            long at = System.currentTimeMillis() / 1000L - (long) (hours * 3600);
            // json.length() > 1 only after the first entry, so commas fall between objects:
            // [{...},{...}].
            json.append(json.length() > 1 ? "," : "").append("{\"referrer\":\"utm_source=x&h=").append(hours)
                    .append("\",\"timestamp\":").append(at).append("}");
        }
        SharedPrefsManager.setValue(app, key + Data.getBundleID(app), json.append("]").toString());
    }

    @Test
    public void installTrackerWaitsForTheCoreThenSendsTheNewestClick() throws Exception {
        // Clicks 5, 1 and 3 hours old: the newest, h=1.0, is neither first nor last in the stored
        // list, so list order alone cannot pick it.
        storeClicks("TutoADS_referrers_", 5, 1, 3);

        InstallTracker.track(app, server.url("/install"), InstallTracker.UTMSource.TutoADS);
        // No request within a second while the production id and platform are still unset.
        assertNull(server.nextRequest(1));

        Data.setProductionID("77");
        Data.setPlatformName("Android");
        // The request comes only after the values are set and the main looper is advanced by a
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The whole click referrer is URL-encoded into one parameter, so utm_source=x&h=1.0
        // becomes utm_source%3Dx%26h%3D1.0.
        assertEquals("/install?referrer=" + URLEncoder.encode("utm_source=x&h=1.0", "utf-8"), server.nextRequest(5));
    }

    @Test
    public void clicksOutsideThe72HourWindowOrFromAnotherSourceAreNotSent() throws Exception {
        Data.setProductionID("77");
        Data.setPlatformName("Android");
        // A single TutoADS click, 73 hours old, is not sent, and the second call finds no clicks
        // at all under the TutoClub_Carousel prefix.
        storeClicks("TutoADS_referrers_", 73);
        InstallTracker.track(app, server.url("/install"), InstallTracker.UTMSource.TutoADS);
        InstallTracker.track(app, server.url("/install"), InstallTracker.UTMSource.TutoClub_Carousel);
        assertNull(server.nextRequest(1));
    }

    @Test
    public void subscriptionTrackAndroidSendsThePlayReferrer() throws Exception {
        Data.setProductionID("77");
        Data.setPlatformName("Android");
        // The fake store service answers with this referrer and timestamps of 100 and 200 seconds.
        PlayStoreReferrer.install(app, "utm_source=TutoClub_Carousel&x=1", 100, 200);

        SubscriptionInstallTracker.trackAndroid(app, server.url("/sub?a=1"));
        // Running the main looper lets the bind to the fake service complete and deliver the
        // referrer.
        shadowOf(Looper.getMainLooper()).idle();
        // The URL's own query a=1 is kept and the referrer is appended with &.
        assertEquals("/sub?a=1&referrer=utm_source%3DTutoClub_Carousel%26x%3D1", server.nextRequest(5));
        // A flag named after the referrer's utm_source records that the install was tracked.
        assertEquals(true, Data.getBooleanValue(app, "app_install_trackedTutoClub_Carousel", false));
    }

    @Test
    public void subscriptionTrackCustomRunsOnlyOnCustomPlatforms() throws Exception {
        Data.setProductionID("77");
        // The same 2-hour click is stored for both calls, so only the platform name decides:
        // Android sends nothing, Amazon sends it.
        storeClicks("TutoClub_Carousel_referrers_", 2);

        Data.setPlatformName("Android");
        SubscriptionInstallTracker.trackCustom(app, server.url("/sub"));
        assertNull(server.nextRequest(1));

        Data.setPlatformName("Amazon");
        SubscriptionInstallTracker.trackCustom(app, server.url("/sub"));
        assertEquals("/sub?referrer=" + URLEncoder.encode("utm_source=x&h=2.0", "utf-8"), server.nextRequest(5));
    }
}
