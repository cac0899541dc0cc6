/*
 * Checks that TutoAdsPrefsManager keeps an ad click only when the advertised package is this app's
 * own bundle id. Kept clicks stay in the order they were made, each stamped with the current time
 * in seconds.
 */
package com.seltevel.tools.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seltevel.tools.utils.Data;
import com.seltevel.tools.utils.DataStructures.tracking.Referrer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TutoAdsPrefsManagerTest {

    @Test
    public void clicksAreKeptForTheAdvertisedAppWithTheirTime() {
        Context context = RuntimeEnvironment.getApplication();
        // The click for another package is dropped, which is why two referrers remain, not three.
        TutoAdsPrefsManager.setAdClick(context, "com.other.game", "utm_source=TutoADS&c=1", 5);
        TutoAdsPrefsManager.setAdClick(context, Data.getBundleID(context), "utm_source=TutoADS&c=2", 5);
        TutoAdsPrefsManager.setAdClick(context, Data.getBundleID(context), "utm_source=TutoADS&c=3", 5);

        ArrayList<Referrer> referrers = TutoAdsPrefsManager.getReferrers(context);
        assertEquals(2, referrers.size());
        assertEquals("utm_source=TutoADS&c=2", referrers.get(0).getReferrer());
        assertEquals("utm_source=TutoADS&c=3", referrers.get(1).getReferrer());
        // The comparison is made in seconds, so the stored timestamp is the click time in seconds,
        // not in milliseconds.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000L - referrers.get(1).getTimestamp()) < 5);
    }
}
