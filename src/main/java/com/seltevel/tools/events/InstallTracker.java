/*
 * Reports an install to a tracking URL once, on the first session, when the source has a recent
 * stored ad referrer. track picks the newest referrer and requires its timestamp, in seconds, to
 * be in the past and less than 72 hours old. trackInstall then appends the URL-encoded referrer
 * and sends a GET on a new thread. If Data's production ID or platform name is not set yet, the
 * send is retried every second through the handler until both are.
 */
package com.seltevel.tools.events;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.seltevel.tools.providers.SubscriptionPrefsManager;
import com.seltevel.tools.providers.TutoAdsPrefsManager;
import com.seltevel.tools.utils.Data;
import com.seltevel.tools.utils.DataStructures.UriUtils;
import com.seltevel.tools.utils.DataStructures.tracking.Referrer;
import com.seltevel.tools.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class InstallTracker {


    /**
     * POST_DELAY is the retry interval in milliseconds. TIME_LIMIT is in seconds: 72 * 60 * 60 =
     * 259200.
     */
    private final static int POST_DELAY = 1000;
    private final static long TIME_LIMIT = 72 * 60 * 60;

    /**
     * A Handler built without a looper binds to the looper of the thread that loads this class,
     * and retries run on that thread.
     */
    private static final Handler handler = new Handler();

    public static void track(Context context, String trackingUrl, UTMSource source) {
        Logger.d("InstallTracker::track Trying to track install");

        String platformName = Data.getPlatformName();

        if (!Data.isFirstSession(context)) {
            Logger.d("InstallTracker::track" + platformName + ": This is not first session");
            return;
        }

        if (trackingUrl == null || trackingUrl.isEmpty()) {
            Logger.d("InstallTracker::track" + platformName + ": Empty tracking URL");
            return;
        }

        ArrayList<Referrer> referrers = getReferrersForSource(context, source);

        if(referrers.size() == 0) {
            Logger.d("InstallTracker::track" + platformName + ": Missing referrers");
            return;
        }

        // Picks the newest referrer by timestamp. On ties the earlier one in the list is kept,
        // because the comparison is strict.
        Referrer latestReferrer = referrers.get(0);

        for (Referrer referrer : referrers) {
            if (referrer.getTimestamp() > latestReferrer.getTimestamp()) {
                latestReferrer = referrer;
            }
        }

        // Current time is converted to seconds to match referrer timestamps. Example: a referrer
        // at 1000 with now at 4600 gives 3600, which passes. A difference of 259200 or more is
        // rejected, and so is 0 or less.
        long timestampDiff = (System.currentTimeMillis() / 1000L) - latestReferrer.getTimestamp();
        if (timestampDiff <= 0) {
            Logger.d("InstallTracker::track" + platformName + ": App was installed before user clicked on ad");
            return;
        }

        if (timestampDiff >= TIME_LIMIT) {
            Logger.d("InstallTracker::track" + platformName + ": App was installed after 72hours limit");
            return;
        }

        trackInstall(trackingUrl, latestReferrer.getReferrer());
    }

    private static ArrayList<Referrer> getReferrersForSource(Context context, UTMSource source) {
        switch (source) {
            case TutoClub_Carousel: return SubscriptionPrefsManager.getReferrers(context);
            case TutoADS: return TutoAdsPrefsManager.getReferrers(context);
            // An unlisted source yields an empty list, so track stops at the missing-referrers
            // check.
            default: return new ArrayList<>();
        }
    }

    private static void trackInstall(String trackingUrl, String referrer) {
        if(!isCoreInitialized()) {
            trackInstallOnInit(trackingUrl, referrer);
            return;
        }

        // The prefix is derived from the tracking URL so the referrer parameter can be appended to
        // it. callUrl then joins it to the full URL.
        String params = UriUtils.getStartForQueryParameters(Uri.parse(trackingUrl));

        // The encoded referrer is appended as the "referrer" parameter after the query prefix; a
        // null referrer becomes the literal "referrer=null".
        if (referrer != null) {
            try {
                params += "referrer=" + URLEncoder.encode(referrer, "utf-8");
            } catch (UnsupportedEncodingException ex) {
                Logger.d("InstallTracker::trackInstall:UnsupportedEncodingException");
                ex.printStackTrace();
            }
        } else {
            params += "referrer=null";
        }

        callUrl(trackingUrl, params);
    }

    /**
     * Core counts as ready only when the production ID is non-null, non-empty and not "0", and the
     * platform name is non-null and non-empty.
     */
    private static boolean isCoreInitialized() {
        return Data.getProductionID() != null && !Data.getProductionID().isEmpty() && !Data.getProductionID().equals("0")
                && Data.getPlatformName() != null && !Data.getPlatformName().isEmpty();
    }

    private static void trackInstallOnInit(final String trackingUrl, final String referrer) {
        // Runs once at once on the caller's thread. While core is not ready it reposts itself
        // every POST_DELAY ms with no cap on attempts, then calls trackInstall, which now takes
        // the send path.
        new Runnable() {
            @Override
            public void run() {
                if (!isCoreInitialized()) {
                    handler.postDelayed(this, POST_DELAY);
                    return;
                }

                trackInstall(trackingUrl, referrer);
            }
        }.run();
    }

    private static void callUrl(String trackingUrl, String params) {
        final String url = trackingUrl + params;

        Logger.d("InstallTracker::callUrl: Tracking URL: " + url);

        // The request runs off the calling thread. Any failure is only logged, and there is no
        // retry.
        Thread sendThread = new Thread(() -> {

            try {
                URL requestUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
                // The getResponseCode call below is what sends the request; its value and the body
                // are ignored.
                connection.setRequestMethod("GET");

                // Get results
                connection.getResponseCode();
                connection.disconnect();
            } catch (MalformedURLException e) {
                Logger.d("InstallTracker::callUrl:MalformedURLException");
                e.printStackTrace();
            } catch (IOException e) {
                Logger.d("InstallTracker::callUrl:IOException");
                e.printStackTrace();
            } catch (Exception e) {
                Logger.d("InstallTracker::callUrl:Exception");
                e.printStackTrace();
            }
        });
        sendThread.setPriority(Thread.MAX_PRIORITY);
        sendThread.start();
    }

    /**
     * Each constant selects the prefs manager whose stored referrers are checked in
     * getReferrersForSource.
     */
    public enum UTMSource {
        TutoClub_Carousel,
        TutoADS
    }
}
