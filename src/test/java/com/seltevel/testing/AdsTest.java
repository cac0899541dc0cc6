package com.seltevel.testing;

import android.app.Application;

import com.seltevel.adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** A test of TutoAds as Unity sets it up (Ads.start), against the stand-in ad server. */
public abstract class AdsTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected AdServer server;

    @Before
    public void startAds() throws Exception {
        // Every test gets a fresh server, capping session and settings.
        server = Ads.start(app);
    }

    @After
    public void stopAdServer() {
        // Stops the server so each test's hits start empty.
        server.close();
    }
}
