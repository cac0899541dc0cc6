/*
 * Reports an app install as coming from one fixed utm_source by sending a GET request to a
 * caller-supplied callback URL with the referrer appended. trackAndroid gets the referrer from the
 * Play Install Referrer service and checks its utm_source, while trackCustom takes the newest
 * stored Referrer and requires a first session and a 72-hour window. Both end in trackInstall,
 * which waits until the production ID and platform name are set, polling through the shared static
 * Handler. It then builds the query string and sends the request on a new thread, without waiting
 * for the result.
 */
package com.seltevel.tools.events;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.seltevel.tools.providers.SubscriptionPrefsManager;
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

public class SubscriptionInstallTracker {
    private static final String UTM_SOURCE_SUBSCRIPTION = "TutoClub_Carousel";
    /**
     * Milliseconds, as postDelayed expects, so each readiness retry waits one second.
     */
    private static final int POST_DELAY = 1000;
    /**
     * Seconds, since it is compared with a difference of epoch seconds: 72 × 3600 = 259200.
     */
    private static final long TIME_LIMIT = 259200 /*72 hours*/;
    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class, so deferred
     * retries run on that thread.
     */
    private static final Handler handler = new Handler();

    public static void trackAndroid(Context context, String callbackURL) {
        try {
            // The flag is set only after a matching referrer is reported, so later calls skip the
            // connection; a non-matching referrer leaves it unset and the next call asks the
            // service again.
            if (!Data.getBooleanValue(context, String.format("app_install_tracked%s", UTM_SOURCE_SUBSCRIPTION), false)) {
                InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
                referrerClient.startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        switch (responseCode) {
                            case InstallReferrerClient.InstallReferrerResponse.OK:
                                try {
                                    String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                                    // The referrer is read once; the service is let go.
                                    referrerClient.endConnection();
                                    // Prefixing "?" lets Uri parse the raw referrer as a query;
                                    // "utm_source=TutoClub_Carousel&utm_medium=x" yields
                                    // TutoClub_Carousel.
                                    Uri referrerUri = Uri.parse("?" + referrer);
                                    String utmSource = referrerUri.getQueryParameter("utm_source");
                                    if (utmSource != null && utmSource.equals(UTM_SOURCE_SUBSCRIPTION)) {
                                        // The raw referrer is passed unencoded; trackInstall
                                        // URL-encodes it.
                                        trackInstall(callbackURL, referrer);
                                        // Set as soon as trackInstall returns, even if the request
                                        // was deferred or has not yet been sent.
                                        Data.setKeyValue(context, String.format("app_install_tracked%s", UTM_SOURCE_SUBSCRIPTION), true);
                                    }
                                } catch (RemoteException e) {
                                    Logger.d("SubscriptionInstallTracker::trackAndroid: Error " + Log.getStackTraceString(e));
                                }
                                break;
                            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                Logger.d("SubscriptionInstallTracker::trackAndroid: Error Connection couldn't be established.");
                                break;
                            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                Logger.d("SubscriptionInstallTracker::trackAndroid: Error API not available on the current Play Store app.");
                                break;
                        }
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {

                    }
                });
            }
        } catch (Exception e) {
            // Catches failures while building or starting the client; errors inside the listener
            // are handled there.
            Logger.d("SubscriptionInstallTracker::trackAndroid: Error " + Log.getStackTraceString(e));
        }
    }

    public static void trackCustom(Context context, String callbackURL) {
        Logger.d("SubscriptionInstallTracker::trackCustomSubscription Trying to track install");
        String platformName = Data.getPlatformName();
        if (!Data.isCustomPlatform()) {
            Logger.d("SubscriptionInstallTracker::trackCustomSubscription" + platformName + ": On Android Install Tracker is disabled");
            return;
        }
        if (!Data.isFirstSession(context)) {
            Logger.d("SubscriptionInstallTracker::trackCustomSubscription" + platformName + ": This is not first session");
            return;
        }
        ArrayList<Referrer> savedReferrers = SubscriptionPrefsManager.getReferrers(context);
        // get(0) below needs a non-empty list.
        if (savedReferrers.size() == 0) {
            Logger.d("SubscriptionInstallTracker::trackCustomSubscription" + platformName + ": Missing referrers");
            return;
        }

        // Linear scan for the largest timestamp; on ties the earlier list entry is kept.
        Referrer latestReferrer = savedReferrers.get(0);
        for (Referrer referrer : savedReferrers) {
            if (referrer.getTimestamp() > latestReferrer.getTimestamp()) {
                latestReferrer = referrer;
            }
        }

        // Epoch seconds, the scale of TIME_LIMIT and of the referrer timestamps it is subtracted
        // from.
        long timestampNow = System.currentTimeMillis() / 1000;
        long timeDifference = timestampNow - latestReferrer.getTimestamp();

        // Equal timestamps are rejected too: referrer 1000, now 1000 gives 0.
        if (timeDifference <= 0) { // Referrer timestamp is not in the past
            Logger.d("SubscriptionInstallTracker::trackCustomSubscription" + platformName + ": App was installed before user clicked on ad");
            return;
        }

        // The accepted window is open at both ends: a difference of 259199 passes, 259200 returns.
        if (timeDifference >= TIME_LIMIT) {
            Logger.d("SubscriptionInstallTracker::trackCustomSubscription" + platformName + ": App was installed after 72hours limit");
            return;
        }

        String referrer = latestReferrer.getReferrer();
        trackInstall(callbackURL, referrer);
    }

    private static void trackInstall(String callbackURL, String referrer) {
        // When deferred, trackInstallOnInit calls back here only once this check passes, so the
        // request is built exactly once.
        if (!isCoreInitialized()) {
            trackInstallOnInit(callbackURL, referrer);
            return;
        }

        Uri callbackUri = Uri.parse(callbackURL);
        String queryParameters = UriUtils.getStartForQueryParameters(callbackUri);

        if (referrer != null) {
            try {
                // The encoded referrer is appended as the "referrer" parameter right after
                // whatever prefix getStartForQueryParameters returns for this URL, as in the null
                // branch.
                queryParameters += "referrer=" + URLEncoder.encode(referrer, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // On failure the referrer parameter is dropped and the request is still sent with
                // only the prefix.
                Logger.d("SubscriptionInstallTracker::trackInstall:UnsupportedEncodingException");
                e.printStackTrace();
            }
        } else {
            // A null referrer is sent as the literal text "null".
            queryParameters += "referrer=null";
        }

        // The query text is appended to the full callback URL, so any query the URL already has
        // stays in front.
        callUrl(callbackURL, queryParameters);
    }

    private static boolean isCoreInitialized() {
        // Ready means the production ID is non-null, non-empty and not "0", and the platform name
        // is non-null and non-empty.
        return Data.getProductionID() != null && Data.getProductionID().isEmpty() == false && Data.getProductionID().equals("0") == false && Data.getPlatformName() != null && Data.getPlatformName().isEmpty() == false;
    }

    private static void trackInstallOnInit(String callbackURL, String referrer) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Retries every POST_DELAY ms with no limit on attempts.
                if (!isCoreInitialized()) { //  If core is still uninitialized then
                    handler.postDelayed(this, POST_DELAY); // Reschedule task
                } else {
                    trackInstall(callbackURL, referrer);
                }
            }
        };
        // The first check runs synchronously on the caller's thread; only retries go through the
        // handler.
        runnable.run();
    }

    private static void callUrl(String callbackURL, String queryParams) {
        // Plain concatenation; no separator is added here.
        String url = callbackURL + queryParams;
        Logger.d("SubscriptionInstallTracker::callUrl: Tracking URL: " + url);

        // The request runs on its own thread because Android forbids network calls on the main
        // thread.
        Thread thread = new Thread(() -> {
            try {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    // Reading the status code makes the connection send the request and wait for a
                    // reply; the code and body are ignored.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (MalformedURLException e) {
                    Logger.d("SubscriptionInstallTracker::callUrl:MalformedURLException");
                    e.printStackTrace();
                } catch (IOException e) {
                    Logger.d("SubscriptionInstallTracker::callUrl:IOException");
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Catches anything else the request throws, such as a runtime exception, so the
                // thread ends quietly.
                Logger.d("SubscriptionInstallTracker::callUrl:Exception");
                e.printStackTrace();
            }

        });
        thread.setPriority(Thread.MAX_PRIORITY);
        // The caller is not told whether the request succeeded.
        thread.start();
    }

}
