/*
 * Reports an app install to a tracking endpoint through either of two paths. trackAndroid asks the
 * Play install referrer service for the referrer and its timestamps, stores a tracked flag, and
 * continues only when utm_source equals TutoADS. trackCustom instead takes the newest stored
 * referrer and accepts it only on the first session of a custom platform, within 72 hours after
 * the click. Both paths end in trackInstall, which waits for the core to be ready by polling
 * through the shared handler every second, then builds a query string and fires a GET request on a
 * new thread.
 */
package com.seltevel.events;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.seltevel.ads.TutoAds;
import com.seltevel.tools.providers.TutoAdsPrefsManager;
import com.seltevel.tools.utils.Data;
import com.seltevel.tools.utils.DataStructures.tracking.Referrer;
import com.seltevel.tools.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class TutoAdsInstallTracker {
    /**
     * Compared case-sensitively with utm_source; any other source, or none, ends trackAndroid
     * without sending a request.
     */
    private static final String UTM_SOURCE_TUTOADS = "TutoADS";
    /**
     * 72 * 60 * 60 = 259200 seconds; referrer timestamps are compared in seconds, so this limit
     * must stay in seconds too.
     */
    private static final long TIME_LIMIT = 72 * 60 * 60; // 72hours - in seconds
    /**
     * Params are appended directly to this value, so it must end with a separator such as the
     * trailing question mark.
     */
    private static String tracking_url = "https://install-tracking.example/v3/install?";
    /**
     * Milliseconds between readiness checks in trackInstallOnInit.
     */
    private static final int POST_DELAY = 1000;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that first
     * loads this class, and that thread must have a looper.
     */
    private static final Handler handler = new Handler();

    public static void trackAndroid(final Context context) {
        try {
            // The flag is written only after the referrer service answers OK, so a failed or
            // unsupported connection leaves it false and the next call tries again.
            boolean tracked = Data.getBooleanValue(context, "app_install_trackedTutoADS", false);
            if (!tracked) {
                final InstallReferrerClient referrer_client =
                        InstallReferrerClient.newBuilder(context).build();
                referrer_client.startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        switch (responseCode) {
                            case InstallReferrerClient.InstallReferrerResponse.OK:
                                try {
                                    ReferrerDetails response = referrer_client.getInstallReferrer();
                                    // The details are read once; the service is let go.
                                    referrer_client.endConnection();
                                    String bundle_id = Data.getBundleID(context);
                                    String app_version = Data.getAppVersion(context);
                                    // initialise vars
                                    String install_referrer = response.getInstallReferrer();

                                    // The referrer arrives as a bare query such as
                                    // utm_source=TutoADS&utm_medium=cpc; prefixing a question mark
                                    // lets Uri.parse read it as a query, so getQueryParameter
                                    // returns TutoADS.
                                    String utm = "?" + install_referrer;
                                    String utm_source = Uri.parse(utm).getQueryParameter("utm_source");

                                    String ad_click_timestamp =
                                            String.valueOf(response.getReferrerClickTimestampSeconds());
                                    String install_start_timestamp =
                                            String.valueOf(response.getInstallBeginTimestampSeconds());

                                    boolean is_instant_experience_launched_boolean = response.getGooglePlayInstantParam();
                                    // The boolean is sent to the endpoint as 1 or 0.
                                    String instant_experience_launched = (is_instant_experience_launched_boolean ? "1" : "0");
                                    // The flag is set before the source check, so installs from
                                    // other sources are marked as handled too and are never read
                                    // again.
                                    Data.setKeyValue(context, "app_install_trackedTutoADS", true);
                                    if (utm_source == null || !utm_source.equals(UTM_SOURCE_TUTOADS)) {
                                        return;
                                    }
                                    // The full raw referrer is sent, not just its utm_source
                                    // value.
                                    trackInstall(context, bundle_id, app_version, install_referrer,
                                            ad_click_timestamp, install_start_timestamp, instant_experience_launched);
                                } catch (RemoteException e) {
                                    Logger.d("TutoAdsInstallTracker::startTracker: Error " + Log.getStackTraceString(e));
                                }
                                break;
                            // Neither this case nor the unavailable case sets the tracked flag.
                            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                Logger.d("TutoAdsInstallTracker::startTracker: Error API not available on the current Play Store app.");
                                break;
                            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                Logger.d("TutoAdsInstallTracker::startTracker: Error Connection couldn't be established.");
                                break;
                        }

                    }

                    // If the service drops, nothing reconnects here; a later trackAndroid call
                    // opens a new connection while the flag is still unset.
                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public static void trackCustom(final Context context) {
        Logger.d("TutoAdsInstallTracker::trackCustomTutoAds Trying to track install");
        // The platform name is used only in the log messages below.
        String platform = Data.getPlatformName();

        // Check if this is customized platform
        // If if is not, do not continue
        if (!Data.isCustomPlatform()) {
            Logger.d("TutoAdsInstallTracker::trackCustomTutoAds" + platform + ": On Android Install Tracker is disabled");
            return;
        }

        // Check if this is first session
        // If it is not, do not continue
        if (!Data.isFirstSession(context)) {
            Logger.d("TutoAdsInstallTracker::trackCustomTutoAds" + platform + ": This is not first session");
            return;
        }

        // Check if we have any referrers
        // If it we don't, do not continue
        ArrayList<Referrer> referrers = TutoAdsPrefsManager.getReferrers(context);
        // An empty list stops here, which also guarantees that get(0) below has an element.
        if (referrers.size() == 0) {
            Logger.d("TutoAdsInstallTracker::trackCustomTutoAds" + platform + ": Missing referrers");
            return;
        }

        // Find latest referrer
        Referrer newestRef = referrers.get(0);
        // Strict greater-than keeps the first of several referrers that share the newest
        // timestamp.
        for (Referrer referrer : referrers) {
            if (referrer.getTimestamp() > newestRef.getTimestamp()) {
                newestRef = referrer;
            }
        }

        // If app was installed before user clicked on ad
        // Return
        long currentTimestamp = System.currentTimeMillis() / 1000L;
        // Example: newest referrer at 1,000,000 s and now at 1,003,600 s gives 3600, which passes
        // both checks; a current time equal to or before the click gives 0 or less and stops.
        long timeFromLink = currentTimestamp - newestRef.getTimestamp();
        if (timeFromLink <= 0) {
            Logger.d("TutoAdsInstallTracker::trackCustomTutoAds" + platform + ": App was installed before user clicked on ad");
            return;
        }

        // If app was installed after 72hours limit
        // Return
        if (timeFromLink >= TIME_LIMIT) {
            // The limit is exclusive: exactly 259200 seconds after the click is already rejected.
            Logger.d("TutoAdsInstallTracker::trackCustomTutoAds" + platform + ": App was installed after 72hours limit");
            return;
        }

        // Everything is OK, track install
        String bundle_id = Data.getBundleID(context);
        String app_version = Data.getAppVersion(context);
        // The custom path has no click, install-start or instant values, so these nulls leave
        // those params out of the query.
        trackInstall(context, bundle_id, app_version, newestRef.getReferrer(), null, null, null);
    }

    private static void trackInstall(Context context, String bundle_id, String app_version,
                                     String install_referrer, String ad_click_timestamp,
                                     String install_start_timestamp, String instant_experience_launched) {
        // While the core is not ready, all values go to trackInstallOnInit, which calls back into
        // this method once it is, so the code below always runs with the core initialized.
        if (!isCoreInitialized()) {
            trackInstallOnInit(context, bundle_id, app_version, install_referrer,
                    ad_click_timestamp, install_start_timestamp, instant_experience_launched);
            return;
        }

        // Only the referrer is URL-encoded; bundle id, production id, platform and version go in
        // as they are, for example
        // id=a.b&production_app_id=7&platform=p&app_version=1.0&ref=utm_source%3DTutoADS.
        String tracking_params = "id=" + bundle_id;
        tracking_params += "&production_app_id=" + Data.getProductionID();
        tracking_params += "&platform=" + Data.getPlatformName();
        if (app_version != null) {
            tracking_params += "&app_version=" + app_version;
        }
        if (ad_click_timestamp != null) {
            tracking_params += "&ad_click_timestamp=" + ad_click_timestamp;
        }
        if (install_start_timestamp != null) {
            tracking_params += "&install_start_timestamp=" + install_start_timestamp;
        }
        if (instant_experience_launched != null) {
            tracking_params += "&instant_experience_launched=" + instant_experience_launched;
        }

        // If encoding fails, the ref parameter is left out entirely, while a null referrer sends
        // the literal text null.
        if (install_referrer != null) {
            try {
                String encoded_referrer = URLEncoder.encode(install_referrer, "utf-8");
                tracking_params += "&ref=" + encoded_referrer;
            } catch (UnsupportedEncodingException e) {
                Logger.d("TutoAdsInstallTracker::trackInstall:UnsupportedEncodingException");
                e.printStackTrace();
            }
        } else {
            tracking_params += "&ref=null";
        }
        // tracking_url is read at this moment, so setTrackingUrl only affects requests built
        // afterwards.
        callUrl(tracking_url, tracking_params);
    }

    private static void callUrl(String url, String params) {
        final String full_url = url + params;
        Logger.d("TutoAdsInstallTracker::callUrl: Tracking URL: " + full_url);
        // The request runs on its own thread, off the caller's thread; nothing waits for it or
        // retries it.
        final Thread thread = new Thread(() -> {
            try {
                try {
                    URL request_url = new URL(full_url);
                    HttpURLConnection connection = (HttpURLConnection) request_url.openConnection();
                    connection.setRequestMethod("GET");
                    // Reading the response code makes the request actually go out; the body and
                    // the status itself are ignored.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (MalformedURLException e) {
                    Logger.d("TutoAdsInstallTracker::callUrl:MalformedURLException");
                    e.printStackTrace();
                } catch (IOException e) {
                    Logger.d("TutoAdsInstallTracker::callUrl:IOException");
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // This outer catch takes runtime failures the inner ones miss, for example a
                // ClassCastException when the URL's scheme does not yield an HttpURLConnection.
                Logger.d("TutoAdsInstallTracker::callUrl:Exception");
                e.printStackTrace();
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    private static boolean isCoreInitialized() {
        // A production ID of "0" counts as unset, the same as null or empty.
        if (Data.getProductionID() == null || Data.getProductionID().isEmpty() || Data.getProductionID().equals("0")) {
            return false;
        }
        if (Data.getPlatformName() == null || Data.getPlatformName().isEmpty()) {
            return false;
        }
        // All three conditions must hold before any request is sent.
        if (!TutoAds.initialized) {
            return false;
        }
        return true;
    }


    private static void trackInstallOnInit(final Context _context, final String _bundle_id, final String _app_version,
                                           final String _install_referrer, final String _ad_click_timestamp,
                                           final String _install_start_timestamp, final String _instant_experience_launched) {
        // The runnable first runs at once on the calling thread; while the core is not ready it
        // reposts itself on the shared handler every POST_DELAY ms with no cap on attempts,
        // keeping the captured values until it succeeds.
        new Runnable() {
            @Override
            public void run() {
                // If core is not initialized, postpone tracking until it is
                if (!TutoAdsInstallTracker.isCoreInitialized()) {
                    handler.postDelayed(this, POST_DELAY);
                    return;
                }

                // When core is initialized, track install
                trackInstall(_context, _bundle_id, _app_version, _install_referrer,
                        _ad_click_timestamp, _install_start_timestamp, _instant_experience_launched);
            }
        }.run();
    }

    /**
     * Affects only later trackInstall calls; the new value needs its own trailing separator
     * because params are appended directly.
     */
    public static void setTrackingUrl(String url) {
        tracking_url = url;
    }

}
