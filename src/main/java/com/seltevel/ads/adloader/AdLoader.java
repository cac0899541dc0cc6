/*
 * Keeps the ready ads of each kind in memory. The caller's thread and the loading threads share
 * these queues and counters, and the ready_ads lock guards them. loadAd checks the failure
 * back-off and the room left in the cache, reserves a slot, and queues load on a single worker
 * thread. load measures speed, fetches and parses the VAST answer, and builds the AdModel on a
 * pooled thread with a time limit. It then frees the slot and either stores the ad or marks the
 * kind as failed, and getAdModel later hands out the oldest stored ad. init should run first:
 * loads started without a context fall back to the context it stores.
 */
package com.seltevel.ads.adloader;

import android.content.Context;
import android.net.Uri;

import com.seltevel.ads.TrackEvent;
import com.seltevel.ads.capping.Capping;
import com.seltevel.ads.models.AdModel;
import com.seltevel.ads.models.TrackerModel;
import com.seltevel.ads.models.vast.VASTModel;
import com.seltevel.events.EventDispatcher;
import com.seltevel.tools.utils.Data;
import com.seltevel.tools.utils.DataStructures.UriUtils;
import com.seltevel.utils.Logger;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Loads ads and keeps the ready ones per kind (1 static, 2 rewarded video, 3 video interstitial,
 * 4 panel, 5 playable). A load measures the connection with the speed-test packet, asks the VAST
 * URL for an ad, builds its AdModel (which caches the media) off the main thread, records it for
 * capping, sends its ad_loaded tracker and tells Unity loaded, no fill or error.
 */
public class AdLoader {

    /**
     * The application context from init, used when loadAd is given a null context.
     */
    private static Context context;

    /** Seconds a ready ad may wait unshown before it is dropped. */
    private static int cache_idle_timeout = 1800;
    /** Seconds after a failed load of a kind before that kind is tried again. */
    private static int cache_failed_timeout = 10;
    /** Caching an ad may take as long as downloading this many speed-test packets (never less than the connection timeout). */
    private static int cache_handle_timeout = 10;
    /**
     * Threshold in kbps: at or above it the speed test reports "large".
     */
    private static int connection_speed_limit = 1000;
    /**
     * Milliseconds for both the connect and the read timeout of every request, and the shortest
     * wait allowed for caching an ad.
     */
    private static int connection_timeout = 10000;
    /**
     * When null or empty, no speed test runs and the speed is "small".
     */
    private static String speed_test_packet_url;
    private static int speed_test_packet_size = 100 * 1024;
    private static String vast_url;
    private static String target_ad_campaign;
    /**
     * Insertion-ordered, so filters are joined in the order they were added; it has its own lock,
     * separate from ready_ads.
     */
    private static final LinkedHashSet<String> filters = new LinkedHashSet<>();
    private static int cache_static_limit = 1;
    private static int cache_video_limit = 1;
    private static int cache_panel_limit = 1;
    private static boolean auto_cache_static = false;
    private static boolean auto_cache_video = false;
    private static boolean auto_cache_panel = false;

    /**
     * Ready ads per kind, oldest first. This map's monitor also guards loading and failed_at.
     */
    private static final HashMap<Integer, ArrayList<ReadyAd>> ready_ads = new HashMap<>();
    /**
     * Loads queued or running per kind. They count against the cache limit, so repeated calls
     * cannot queue more loads than there is room for.
     */
    private static final HashMap<Integer, Integer> loading = new HashMap<>();
    /**
     * When each kind last failed or got no ad, for the retry back-off.
     */
    private static final HashMap<Integer, Long> failed_at = new HashMap<>();
    /** Loads run one at a time, so their speed tests and cache folders don't collide. */
    private static final ExecutorService load_executor = Executors.newSingleThreadExecutor();
    /**
     * Builds each AdModel on its own thread so load can stop waiting after the handle timeout.
     */
    private static final ExecutorService cache_executor = Executors.newCachedThreadPool();
    /** Milliseconds the last speed-test packet took. */
    private static long packet_time = 0;

    private static class ReadyAd {
        final AdModel ad_model;
        /**
         * Stamped at creation, when the ad enters the cache; dropIdle measures the idle time from
         * here.
         */
        final long loaded_at = System.currentTimeMillis();

        ReadyAd(AdModel ad_model) {
            this.ad_model = ad_model;
        }
    }

    public static void init(Context _context) {
        context = _context.getApplicationContext();
        synchronized (ready_ads) {
            ready_ads.clear();
            loading.clear();
            failed_at.clear();
        }
    }

    public static void loadAd(final Context _context, final int type) {
        synchronized (ready_ads) {
            Long failed = failed_at.get(type);
            // Example: a failure 4 s ago with a 10 s timeout gives 4000 < 10000, so an error is
            // sent and nothing loads.
            if (failed != null && System.currentTimeMillis() - failed < cache_failed_timeout * 1000L) {
                EventDispatcher.sendErrorEvent(type, "Last load failed; retry after " + cache_failed_timeout + " s");
                return;
            }
            dropIdle(type);
            int ready = ready(type).size();
            int in_flight = loading.containsKey(type) ? loading.get(type) : 0;
            // Example: with a limit of 1, one ready ad and none loading, nothing new loads and
            // loaded is sent again. With nothing ready and one load in flight, nothing is sent,
            // since that load reports for itself.
            if (ready + in_flight >= getCacheLimit(type)) {
                Logger.d("TutoAds", "AdLoader: cache full for ad type " + type);
                if (ready > 0) EventDispatcher.sendAdLoadedEvent(type);
                return;
            }
            // The slot is reserved inside the lock so a concurrent call sees it before the worker
            // starts.
            loading.put(type, in_flight + 1);
        }
        final Context ctx = _context != null ? _context.getApplicationContext() : context;
        load_executor.execute(() -> load(ctx, type));
    }

    private static void load(Context ctx, int type) {
        AdModel ad_model = null;
        String error = null;
        try {
            String speed = testConnectionSpeed();
            VASTModel vast = VASTModel.parse(get(buildVastUrl(ctx, type)));
            if (vast != null) {
                Future<AdModel> caching = cache_executor.submit(() -> new AdModel(ctx, type, vast, speed));
                // Example: a last packet time of 2500 ms times 10 packets gives 25000, above a
                // 10000 ms connection timeout, so the wait is 25000 ms. Before any speed test
                // packet_time is 0, and the wait falls back to the connection timeout.
                long handle_timeout = Math.max(connection_timeout, cache_handle_timeout * packet_time);
                ad_model = caching.get(handle_timeout, TimeUnit.MILLISECONDS);
                // An ad is kept only when the file its kind shows was cached.
                if (!hasMedia(ad_model, type)) error = "Ad media could not be cached";
            }
        } catch (TimeoutException e) {
            error = "Caching the ad timed out";
        } catch (Exception e) {
            error = e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        // The slot is freed on every outcome. A VAST answer with no InLine leaves both ad_model
        // and error null: the kind is still marked failed, and no fill is reported.
        synchronized (ready_ads) {
            loading.put(type, loading.get(type) - 1);
            if (ad_model == null || error != null) failed_at.put(type, System.currentTimeMillis());
            else ready(type).add(new ReadyAd(ad_model));
        }
        // Events are sent outside the lock.
        if (error != null) {
            Logger.d("TutoAds", "AdLoader: ad type " + type + " failed: " + error);
            EventDispatcher.sendErrorEvent(type, error);
        } else if (ad_model == null) {
            EventDispatcher.sendNoFillEvent(type);
        } else {
            VASTModel vast = ad_model.getVastModel();
            // Only ads that made it into the cache are recorded for capping and send the loaded
            // tracker.
            Capping.addCampaign(vast.campaign_id, type);
            Capping.addCreative(vast.creative_id, type);
            Capping.addGame(vast.getBundleId(), type);
            TrackEvent.dispatchEvent(ad_model.getTracker().getEventLink(TrackerModel.AD_LOAD));
            EventDispatcher.sendAdLoadedEvent(type);
        }
    }

    /** The file each kind shows: the image (static), the video (videos), either (panel), the page (playable). */
    private static boolean hasMedia(AdModel ad_model, int type) {
        switch (type) {
            case 1: return ad_model.getImageLink() != null;
            case 4: return ad_model.getVideoLink() != null || ad_model.getImageLink() != null;
            case 5: return ad_model.getPlayableLink() != null;
            default: return ad_model.getVideoLink() != null;
        }
    }

    private static String buildVastUrl(Context ctx, int type) throws IOException {
        if (vast_url == null || vast_url.isEmpty()) throw new IOException("No VAST URL set");
        // UriUtils picks the text that starts the query from the existing URL, so the parameters
        // below can be appended after it.
        StringBuilder url = new StringBuilder(vast_url).append(UriUtils.getStartForQueryParameters(Uri.parse(vast_url)));
        url.append("ad_type=").append(type);
        url.append("&bundle_id=").append(encode(Data.getBundleID(ctx)));
        url.append("&production_app_id=").append(encode(Data.getProductionID()));
        url.append("&platform=").append(encode(Data.getPlatformName()));
        if (target_ad_campaign != null && !target_ad_campaign.isEmpty()) {
            url.append("&target_campaign=").append(encode(target_ad_campaign));
        }
        // The capped games extend the filters: both are bundle ids to leave out.
        url.append("&filters=").append(encode(String.join(";", getFilters()) + Capping.getGameList(type)));
        // The capping lists are appended as returned.
        url.append(Capping.getCampaignList(type)).append(Capping.getCreativeList(type));
        return url.toString();
    }

    /** "large" when the speed-test packet came at the speed limit or faster; "small" otherwise or without a test. */
    private static String testConnectionSpeed() {
        if (speed_test_packet_url == null || speed_test_packet_url.isEmpty()) return "small";
        try {
            long start = System.currentTimeMillis();
            HttpURLConnection connection = open(speed_test_packet_url);
            long bytes = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Reading stops at the end of the stream or once at least the packet size has
                // arrived; the last read may add up to one buffer beyond it.
                for (int n; bytes < speed_test_packet_size && (n = in.read(buffer)) != -1; ) bytes += n;
            }
            // The floor of 1 ms keeps the division below from dividing by zero. The measured time
            // also sets the caching wait in load.
            packet_time = Math.max(1, System.currentTimeMillis() - start);
            // Bits per millisecond equal kbit/s. Example: 102400 bytes in 500 ms gives 819200 /
            // 500 = 1638 kbps, so "large".
            long kbps = bytes * 8 / packet_time;
            Logger.d("TutoAds", "AdLoader: connection speed " + kbps + " kbps");
            return kbps >= connection_speed_limit ? "large" : "small";
        } catch (IOException e) {
            Logger.d("TutoAds", "AdLoader: speed test failed: " + e.getMessage());
            return "small";
        }
    }

    private static String get(String url) throws IOException {
        Logger.d("TutoAds", "AdLoader: requesting " + url);
        HttpURLConnection connection = open(url);
        try (InputStream in = connection.getInputStream()) {
            // Reads the whole body as UTF-8.
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connection_timeout);
        connection.setReadTimeout(connection_timeout);
        return connection;
    }

    private static String encode(String value) {
        try {
            // Null is sent as an empty value. UnsupportedEncodingException is an IOException, so a
            // failed encoding also gives an empty string.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    private static ArrayList<ReadyAd> ready(int type) {
        // Creates the kind's list on first use. Callers must hold the ready_ads lock.
        if (!ready_ads.containsKey(type)) ready_ads.put(type, new ArrayList<>());
        return ready_ads.get(type);
    }

    private static void dropIdle(int type) {
        for (Iterator<ReadyAd> it = ready(type).iterator(); it.hasNext(); ) {
            // Example: with 1800 s, an ad waiting more than 1,800,000 ms is removed.
            if (System.currentTimeMillis() - it.next().loaded_at > cache_idle_timeout * 1000L) it.remove();
        }
    }

    /** The oldest ready ad of the kind, taken out of the cache; null when none is ready. */
    public static AdModel getAdModel(int type) {
        synchronized (ready_ads) {
            dropIdle(type);
            // Ads are added at the end, so index 0 is the oldest. The ad leaves the cache and
            // cannot be taken twice.
            return ready(type).isEmpty() ? null : ready(type).remove(0).ad_model;
        }
    }

    /** Playables are cached with the static assets; both videos share the video limit. */
    private static int getCacheLimit(int type) {
        // Kinds 2 and 3 read the same limit, but each kind's ready and loading counts are checked
        // against it separately.
        switch (type) {
            case 2:
            case 3: return cache_video_limit;
            case 4: return cache_panel_limit;
            default: return cache_static_limit;
        }
    }

    public static void setCacheIdleTimeout(int seconds) {
        cache_idle_timeout = seconds;
    }

    public static void setCacheFailedTimeout(int seconds) {
        cache_failed_timeout = seconds;
    }

    /**
     * Counted in speed-test packets; load multiplies this by the last packet's time in
     * milliseconds.
     */
    public static void setCacheHandleTimeout(int packets) {
        cache_handle_timeout = packets;
    }

    public static void setConnectionSpeedLimit(int kbps) {
        connection_speed_limit = kbps;
    }

    public static void setConnectionTimeout(int milliseconds) {
        connection_timeout = milliseconds;
    }

    public static void setSpeedTestPacketUrl(String url) {
        speed_test_packet_url = url;
    }

    public static void setSpeedTestPacketSize(int bytes) {
        speed_test_packet_size = bytes;
    }

    public static void setVastUrl(String url) {
        vast_url = url;
    }

    public static void setTargetAdCampaign(String campaign_id) {
        target_ad_campaign = campaign_id;
    }

    public static String getTargetAdCampaign() {
        return target_ad_campaign;
    }

    public static void addFilter(String filter) {
        synchronized (filters) {
            filters.add(filter);
        }
    }

    public static void removeFilter(String filter) {
        synchronized (filters) {
            filters.remove(filter);
        }
    }

    public static Collection<String> getFilters() {
        synchronized (filters) {
            // A copy, so callers can iterate while filters change.
            return new ArrayList<>(filters);
        }
    }

    public static void setCacheStaticLimit(int count) {
        cache_static_limit = count;
    }

    public static void setCacheVideoLimit(int count) {
        cache_video_limit = count;
    }

    public static void setCachePanelLimit(int count) {
        cache_panel_limit = count;
    }

    public static void setAutoCacheStaticState(boolean value) {
        auto_cache_static = value;
    }

    public static void setAutoCacheVideoState(boolean value) {
        auto_cache_video = value;
    }

    public static void setAutoCachePanelState(boolean value) {
        auto_cache_panel = value;
    }

    public static boolean canAutoCacheStatic() {
        return auto_cache_static;
    }

    public static boolean canAutoCacheVideo() {
        return auto_cache_video;
    }

    public static boolean canAutoCachePanel() {
        return auto_cache_panel;
    }
}
