/*
 * Binds a WebViewBridge to a tracked target and reports show and focus events through the
 * inherited ViewEventTracker callbacks. startTracking chooses a bridge, either one shared bridge
 * or one bridge per target kept in a weak map. It creates and wires that bridge on first use, then
 * re-initialises it from the current Options and can collect the target's web views. Subclasses
 * supply the bridge, its delegate, the target's view and the web-view search. finishTracking,
 * setWebViews and getTrackingId assume startTracking has already created the bridge for that
 * target.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewBridgeTracker<T> extends ViewEventTracker {
    /**
     * Shared bridge, used when perView is off.
     */
    private WebViewBridge tracker;
    /**
     * Bridges per target, used when perView is set; weak keys let an entry drop once its target is
     * no longer strongly reachable elsewhere.
     */
    private Map<T, WebViewBridge> trackersByView;
    WebViewBridgeTracker<T>.Options options;





    /**
     * Settings read on each call by startTracking and the bridge lookups; every setter returns
     * this, so calls can be chained.
     */
    public class Options {
        private String partnerId;
        private List<String> excludedUrls;
        private boolean addHexId;
        private boolean debug;
        private boolean useCache;
        boolean trackLayout;
        private boolean findWebViews;
        private boolean forceRefresh;
        private boolean perView;
        private boolean mainThread;
        /**
         * Starts as an empty list; setParams keeps the current list when given null.
         */
        protected List<String> params = new ArrayList<>();

        public final WebViewBridgeTracker<T>.Options setPartnerId(String value) {
            this.partnerId = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setExcludedUrls(List<String> value) {
            this.excludedUrls = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setAddHexId(boolean value) {
            this.addHexId = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setDebug(boolean value) {
            this.debug = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setUseCache(boolean value) {
            this.useCache = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setTrackLayout(boolean value) {
            this.trackLayout = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setFindWebViews(boolean value) {
            this.findWebViews = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setForceRefresh(boolean value) {
            this.forceRefresh = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setPerView(boolean value) {
            this.perView = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setMainThread(boolean value) {
            this.mainThread = value;
            return this;
        }

        public final WebViewBridgeTracker<T>.Options setParams(List<String> value) {
            if (value != null) {
                this.params = value;
            }

            return this;
        }

    }



    public WebViewBridgeTracker() {
        trackersByView = new WeakHashMap();
        options = new Options();
    }

    @Override
    public final void onShow(JSONObject json, Object webView, Object target) {
        // Narrows the untyped arguments before calling the base onShow; a non-WebView first
        // argument fails with ClassCastException, while the cast to T is unchecked.
        super.onShow(json, (WebView)webView, (T)target);
    }

    final void setOptions(WebViewBridgeTracker<T>.Options options) {
        // Takes effect from the next call, because every method reads options afresh instead of
        // copying its values.
        this.options = options;
    }

    void track(T target, String url) {
        this.startTracking(new JSONObject(), target, url);
    }

    final void startTracking(JSONObject json, final T target, String url) {
        // The cache is used only if it is enabled and a partner id is set; useCache true with a
        // null or empty partnerId passes false to init.
        boolean useCache = this.options.useCache && !TextUtils.isEmpty(this.options.partnerId);
        WebViewBridge bridge;
        if (this.options.perView) {
            bridge = (WebViewBridge)this.trackersByView.get(target);
        } else {
            bridge = this.tracker;
        }

        // First use of this slot: the bridge is created, stored and given its delegate once, and
        // later calls reuse it with that delegate.
        if (bridge == null) {
            bridge = this.createTracker();
            if (this.options.perView) {
                this.trackersByView.put(target, bridge);
            } else {
                this.tracker = bridge;
            }

            bridge.setDelegate(this.createFinder());
        }

        // release followed by init resets a reused bridge so it starts again from the current
        // Options and url.
        bridge.release();
        bridge.init(this.options.partnerId, this.options.excludedUrls, useCache, this.options.debug, this.options.forceRefresh);
        bridge.setUrl(url);
        // Without web-view search, show is reported with no web view.
        if (!this.options.findWebViews) {
            super.onShow(json, (WebView)null, target);
        } else {
            List<WebView> webViews = new ArrayList();
            this.findWebViews(target, webViews);
            // A layout listener is added when no web views were found, or whenever trackLayout is
            // set; each call registers a new listener on the view.
            if (webViews.size() == 0 || this.options.trackLayout) {
                View view = this.getView(target);
                if (view != null) {
                    view.addOnLayoutChangeListener(new WebViewBridgeTracker$5(this, target));
                }

                // With none found, show is reported with a null web view and nothing is attached.
                if (webViews.size() == 0) {
                    super.onShow(json, (WebView)null, target);
                    return;
                }
            }

            // Attaching and reporting run on the calling thread, or are posted to the main handler
            // in WebViewBridgeTracker$2 with the target, list and json when mainThread is set;
            // element 0 is the web view reported.
            if (!this.options.mainThread) {
                this.setWebViews(target, webViews);
                super.onShow(json, (WebView)webViews.get(0), target);
            } else {
                TaskExecutor.getMainHandler().post(new WebViewBridgeTracker$2(this, target, webViews, json));
            }

        }
    }

    void finishTracking(T target) {
        WebViewBridge bridge;
        if (this.options.perView) {
            bridge = (WebViewBridge)this.trackersByView.get(target);
        } else {
            bridge = this.tracker;
        }

        // Focus is reported with whatever web view the bridge now holds.
        this.onFocus(new JSONObject(), bridge.getWebView(), target);
    }

    private void setWebViews(T target, List<WebView> webViews) {
        WebViewBridge bridge;
        if (this.options.perView) {
            bridge = (WebViewBridge)this.trackersByView.get(target);
        } else {
            bridge = this.tracker;
        }

        bridge.attachWebViews(webViews);
        // With addHexId the url set in startTracking is replaced; a hashCode of 255, for example,
        // becomes "ff".
        if (this.options.addHexId) {
            if (this.options.perView) {
                bridge = (WebViewBridge)this.trackersByView.get(target);
            } else {
                bridge = this.tracker;
            }

            // identifies the first web view by its hash code
            bridge.setUrl(Integer.toHexString(((WebView)webViews.get(0)).hashCode()));
        }

    }

    @Override
    protected final String getTrackingId(Object target) {
        WebViewBridge bridge;
        if (this.options.perView) {
            bridge = (WebViewBridge)this.trackersByView.get(target);
        } else {
            bridge = this.tracker;
        }

        // The tracking id is the bridge's getUrl result for this target.
        return bridge.getUrl(target);
    }

    /**
     * Called only when a slot has no bridge yet, in startTracking.
     */
    abstract WebViewBridge createTracker();

    /**
     * Delegate given to each newly created bridge.
     */
    abstract JsonCallbackHandler<WebView, T> createFinder();

    /**
     * May return null, in which case no layout listener is added.
     */
    abstract View getView(T target);

    /**
     * Fills the given empty list; its order matters, since element 0 is reported and hashed.
     */
    abstract void findWebViews(T target, List<WebView> webViews);
}
