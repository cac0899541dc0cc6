/*
 * Checks Tools after setting it up as Unity does, on a freshly created and resumed Activity. The
 * tests check that init adds a fully transparent overlay view, that a device id request logs the
 * same Unity message each time, and that containsDataInPackage reads the app's manifest meta-data.
 */
package com.seltevel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.seltevel.testing.Unity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private Activity activity;

    @Before
    public void startAsUnityDoes() {
        // setup() takes the activity through create, start and resume before Tools.init receives
        // it along with the application context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Tools.init(activity, activity.getApplicationContext());
    }

    @Test
    public void initAddsTheTransparentOverlay() {
        View overlay = activity.findViewById(R.id.app_overlay);
        assertNotNull(overlay);
        assertEquals(0f, overlay.getAlpha(), 0f);
    }

    @Test
    public void deviceIdReachesUnityAndIsKept() {
        Tools.requestDeviceId();
        Tools.requestDeviceId();
        List<String> messages = Unity.messages();
        // The Unity log starts empty for each test, so exactly two entries means each request
        // logged one message and init logged none.
        assertEquals(2, messages.size());
        assertTrue(messages.get(0).matches("TutoTools\\.receivedDeviceAppSetId\\(.+\\)"));
        assertEquals(messages.get(0), messages.get(1));
    }

    @Test
    public void containsDataInPackageReadsThePackageMetaData() {
        // Null, empty and an absent key all give false while the package has no meta-data at all.
        assertFalse(Tools.containsDataInPackage(null));
        assertFalse(Tools.containsDataInPackage(""));
        assertFalse(Tools.containsDataInPackage("subscribed"));

        Bundle metaData = new Bundle();
        metaData.putBoolean("subscribed", true);
        // Puts the Bundle straight into the installed package's application info, as if the
        // manifest declared the key.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        assertTrue(Tools.containsDataInPackage("subscribed"));
    }
}
