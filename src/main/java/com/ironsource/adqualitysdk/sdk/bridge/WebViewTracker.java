package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewTracker extends ViewEventTracker {
    private static char pairCipherSize = '\u0005';
    private static char[] pairCipherTable = {};

    private View.OnLayoutChangeListener layoutListener;
    private ViewListener attachListener;
    private Map<WebView, WebViewBridge> webViewStates = new WeakHashMap<>();
    private Map<View, WebViewTracker> trackers = new WeakHashMap<>();
    private ViewFilter viewFilter;
    private Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap<>();

    TrackerConfig config = new TrackerConfig();

    Class targetClass;
    List<View> pendingViews = new ArrayList<>();

    WebViewTracker(JSONObject json, ViewFilter filter) throws UnsupportedEncodingException {
        applyConfig(json, filter);
        getDelegate();
    }

    final void applyConfig(JSONObject json, ViewFilter filter) throws UnsupportedEncodingException {
        this.config = new TrackerConfig(json);
        this.viewFilter = filter;
    }

    private void getDelegate() {
        /*
         * Use the same layout change listener for all views, since it notifies us of which view
         * should be tracked.
         */
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    trackView(v);
                } catch (Throwable th) {
                    String tag = decryptString("", (byte) (61 - TextUtils.getOffsetBefore("", 0)),
                            14 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    ErrorReporter.report(tag,
                            decryptString("", (byte) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 69),
                                    23 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), th, false);
                }
            }
        };


        /*
         * Start or stop listening to layout changes as views are added or removed.
         */
        attachListener = new ViewListener() {
            @Override
            public void onViewAdded(View v) {
                v.addOnLayoutChangeListener(layoutListener);
                layoutListeners.put(v, layoutListener);
            }

            @Override
            public void onViewRemoved(View v) {
                v.removeOnLayoutChangeListener(layoutListener);
                layoutListeners.remove(v);
            }
        };

        ViewTracker.getInstance().addListener(attachListener);
    }

    /**
     * Release all resources.
     */
    final void release() {
        trackViews(new ArrayList<View>());

        /*
         * Remove the view listener.
         */
        ViewTracker.getInstance().removeListener(attachListener);

        /*
         * We will iterate over a copy of the layout listeners,
         * so we can clear the original.
         */
        Set<View> layoutKeys = new HashSet<>(layoutListeners.keySet());
        layoutListeners.clear();

        /*
         * Remove all accumulated layout listeners.
         */
        for (View webView: layoutKeys) {
            webView.removeOnLayoutChangeListener(layoutListener);
        }
    }

    @Override
    protected final String describeKey(Object key) {
        return placeholderLabel();
    }

    private static String placeholderLabel() {
        return null;
    }

    public final void trackView(View v) {
        try {
            if (targetClass == null) {
                targetClass = Class.forName(config.className);
            }

            /*
             * Nothing to do without a current activity.
             */
            Activity curActivity = ActivityTracker.getInstance().getCurrentActivity();

            if (curActivity == null) {
                return;
            }

            /*
             * If the parent activity is excluded, do not track.
             */
            if (!config.excludedActivities.isEmpty()) {
                Activity parentActivity = ViewFinder.getActivity(v);

                if (parentActivity != null && config.excludedActivities.contains(parentActivity.getClass().getName())) {
                    return;
                }
            }

            final Activity activity = curActivity;
            TaskExecutor.execute(new ScriptTask() {
                @Override
                public void execute() {
                    pendingViews.clear();

                    /*
                     * Find views of the target class.
                     */
                    WebViewTracker.this.findWebViews(activity, v, targetClass, config.includeSubclasses, config.flags,
                            config.excludedViewClasses, pendingViews);

                    /*
                     * Include the view itself when it matches the target class.
                     */
                    if (ViewFinder.matchesView(v, targetClass, null, config.flags,
                            config.excludedViewClasses)) {
                        pendingViews.add(v);
                    }

                    /*
                     * Track views.
                     */
                    final List<View> snapshot = new ArrayList<>(pendingViews);

                    if (config.clearOnStart) {
                        /*
                         * Track in a separately posted task.
                         */
                        TaskExecutor.post(new ScriptTask() {
                            @Override
                            public void execute() {
                                trackViews(snapshot);
                            }
                        });
                    } else {
                        trackViews(snapshot);
                    }
                }
            });
        } catch (Throwable th) {
            AdQualityLogger.logError(decryptString("", (byte) (43+(ViewConfiguration.getLongPressTimeout() >> 16))
                    , 15-((SystemClock.uptimeMillis()) >= 0L ? (SystemClock.uptimeMillis()) == 0L ? 0 : 1 : -1)).intern(),
                    decryptString("", (byte) (26-(Color.green(0))),
                            21+(TextUtils.lastIndexOf("",'0')))
                            .intern() +config.className
                     + decryptString("", (byte) (77+(TextUtils.getOffsetBefore("",0))),
                            3-(ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern()+th.getLocalizedMessage());
        }
    }

    private void trackViews(List<View> views) {
        for (int i=0; i<views.size(); ++i) {
            trackViewWithConfig(views.get(i), config);
        }
    }

    private void trackViewWithConfig(View view, TrackerConfig cfg){

        if (accepts(view)) {
            if (!cfg.searchChildren) {
                List pendingWebViews = new ArrayList<>();

                /*
                 * Collect WebViews under the view.
                 */
                ViewFinder.collectViews(view, WebView.class, false, cfg.includeSubclasses, cfg.flags, cfg.excludedViewClasses, pendingWebViews);

                /*
                 * When the view that was provided for tracking is itself a WebView, add it to the
                 * list.
                 */
                if (view instanceof WebView){
                    pendingWebViews.add((WebView)view);
                }

                /*
                 * Track found WebViews, unless they are already being tracked.
                 */
                for (WebView webView : (List<WebView>) pendingWebViews) {
                    if (trackers.get(webView) == null &&
                            webView.getClass().getName().startsWith(cfg.classPrefix)
                    ) {
                        WebViewEntry state = new WebViewEntry();
                        webViewStates.put(webView, state);
                        List<String> list;
                        if (TextUtils.isEmpty(cfg.delimiter)) {
                            list = null;
                        } else {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            list = Arrays.asList(cfg.delimiter.split(decryptString
                                    ("",(byte)(21-(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1))
                                    ,1+(ViewConfiguration.getWindowTouchSlop()>> 8)).intern()));
                        }
                        state.init(cfg.eventName, list, cfg.searchAll, cfg.trackLayout, cfg.notifyOnly);
                        state.setCallback(createCallback());
                        state.setWebView(webView);
                        state.setId(Integer.toHexString(webView.hashCode()));
                        /*
                         * Add the WebView to map of trackers, so we don't track it again.
                         */
                        trackers.put(webView, this);
                    }
                }
            } else if (trackers.get(view) == null ) {
                /*
                 * Track the view.
                 */
                trackers.put(view, this);
                onShow(new JSONObject(), view, null);
            } else if (cfg.reapplyOnRefresh) {
                onShow(new JSONObject(), view, null);
            }
        }
    }

    private JsonCallbackHandler<WebView, Activity> createCallback() {
        return new JsonCallbackHandler<WebView, Activity>() {
            @Override
            public void onShow(JSONObject data, WebView view, Activity activity) {
                WebViewTracker.this.onShow(data, view, activity);
            }

            @Override
            public void onShow(JSONObject data, WebView view, Object meta, Activity activity) {
                WebViewTracker.this.onShow(data, view, meta, activity);
            }

            @Override
            public void onFocus(JSONObject data, WebView view, Activity activity) {
                WebViewTracker.this.onFocus(data, view, activity);
            }

            @Override
            public void onHide(JSONObject data, WebView view, Activity activity) {
                WebViewTracker.this.onHide(data, view, activity);
            }

            @Override
            public void onHide(JSONObject data, WebView view, Object meta, Activity activity) {
                WebViewTracker.this.onHide(data, view, meta, activity);
            }

            @Override
            public void onScroll(JSONObject data, WebView view, Activity activity) {
                WebViewTracker.this.onScroll(data, view, activity);
            }

            @Override
            public void onClick(JSONObject data, WebView view, Activity activity) {
                WebViewTracker.this.onClick(data, view, activity);
            }

            @Override
            public void onClick(JSONObject data, WebView view, Object extra, Activity activity) {
                WebViewTracker.this.onClick(data, view, extra, activity);
            }
        };
    }

    private boolean accepts(View view) {
        if (viewFilter != null) {
            if (!viewFilter.accepts(view)) {
                return false;
            }
        }

        return true;
    }

    static void findWebViews(Activity activity,
                             View view, Class clazz, boolean includeSubclasses, List<Integer> flags, List<String> excludedViewClasses,
                             List<View> result) {
        if (view == null) {
            ViewFinder.collectViewsInActivity(activity, clazz, -1, null,
                    false, includeSubclasses, flags, excludedViewClasses,result);
        } else {
            ViewFinder.collectMatchingViews(view, clazz, null, false,
                    includeSubclasses, flags, excludedViewClasses, result);
        }
    }

    private static String decryptString(String text, byte shift, int length) {
        char[] chars = text != null ? text.toCharArray() : null;
        String resultStr;
        synchronized (PairCipherState.lock) {
            char[] table = pairCipherTable;
            char size = pairCipherSize;
            char[] result = new char[length];
            // An odd trailing character is only shifted.
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = chars[PairCipherState.index];
                    PairCipherState.second = chars[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        result[PairCipherState.index] = (char) (PairCipherState.first - shift);
                        result[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / size;
                        PairCipherState.firstCol = PairCipherState.first % size;
                        PairCipherState.secondRow = PairCipherState.second / size;
                        PairCipherState.secondCol = PairCipherState.second % size;
                        if (PairCipherState.firstCol == PairCipherState.secondCol) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                            PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                            int firstPos = PairCipherState.firstRow * size + PairCipherState.firstCol;
                            int secondPos = PairCipherState.secondRow * size + PairCipherState.secondCol;
                            result[PairCipherState.index] = table[firstPos];
                            result[PairCipherState.index + 1] = table[secondPos];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstCol = (PairCipherState.firstCol + size - 1) % size;
                            PairCipherState.secondCol = (PairCipherState.secondCol + size - 1) % size;
                            int firstPos = PairCipherState.firstRow * size + PairCipherState.firstCol;
                            int secondPos = PairCipherState.secondRow * size + PairCipherState.secondCol;
                            result[PairCipherState.index] = table[firstPos];
                            result[PairCipherState.index + 1] = table[secondPos];
                        } else {
                            int firstPos = PairCipherState.firstRow * size + PairCipherState.secondCol;
                            int secondPos = PairCipherState.secondRow * size + PairCipherState.firstCol;
                            result[PairCipherState.index] = table[firstPos];
                            result[PairCipherState.index + 1] = table[secondPos];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            resultStr = new String(result);
        }
        return resultStr;
    }

    public final class TrackerConfig {
        private static int arrayBase = 73;
        private static boolean useChars = true;
        private static boolean useBytes = true;
        private static char[] arrayTable = {};
        private static int lockOffset = 137;
        List<Integer> flags = new ArrayList<>();
        List<String> excludedViewClasses = new ArrayList<>();
        private List<String> excludedActivities = new ArrayList<>();
        boolean clearOnStart, includeSubclasses;
        private boolean reapplyOnRefresh, searchAll, searchChildren, trackLayout, notifyOnly;
        private String className,classPrefix, eventName, delimiter;

        public TrackerConfig(){
        }
        public TrackerConfig(JSONObject json) throws UnsupportedEncodingException {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            setClassName(json.optString(decryptArray(null, null, 127 - (KeyEvent.keyCodeFromString("")),
                    "").intern()))
                    .setClassPrefix(json.optString(decryptArray(null, null,127 + ((android.os.Process.getThreadPriority(0) + 20) >> 6),
                            "").intern()))
                    .setEventName(json.optString(decryptText("", 239 - ((android.os.Process.getThreadPriority(0) + 20) >> 6), false,
                            10 - ((ViewConfiguration.getWindowTouchSlop()) >> 8),
                            11 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern()))
                    .setNotifyOnly(json.optBoolean(decryptText("",
                             239 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            true, 13 - ((android.os.Process.getThreadPriority(0) + 20) >> 6),
                            16+((ViewConfiguration.getFadingEdgeLength()) >> 16)).intern()));
            json.optBoolean(decryptText("",
                    238 + ((android.os.Process.myPid() >> 22)), false,
                    1 - ((ViewConfiguration.getFadingEdgeLength()) >> 16),
                    18 - ((Gravity.getAbsoluteGravity(0, 0)))).intern());
            float maxVolume = AudioTrack.getMaxVolume();
            setDelimiter(json.optString(decryptText("",
                            (243+(ViewConfiguration.getTapTimeout() >> 16)), false,
                            7 - ((TextUtils.indexOf("", '0', 0, 0))),
                            9 - ((View.resolveSize(0, 0)))).intern()))
                    .setSearchChildren(json.optBoolean(decryptText("", 237 - ((TextUtils.indexOf("", "",0))), true,
                            (6+(ViewConfiguration.getKeyRepeatDelay() >> 16)), 10 - ((android.os.Process.myTid() >> 22))).intern()))
                    .setReapplyOnRefresh(json.optBoolean(decryptText("",
                            ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 237)
                            , false, 4 - ((TextUtils.lastIndexOf("",'0',0)))
                            , 18 - ((Color.green(0)))
                    ).intern()))
                    .setIncludeSubclasses(json.optBoolean(decryptArray(null, null, 127 - (View.getDefaultSize(0, 0)),
                            "").intern()))
                    .setSearchAll(json.optBoolean(decryptArray(null,null,127 + ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            "").intern(),true))
                    .setTrackLayout(json.optBoolean(decryptArray(null, null, 175 - ((AndroidCharacter.getMirror('0'))),
                            "").intern()))
                    .setClearOnStart(json.optBoolean(decryptArray(null,null, 127 + ((ViewConfiguration.getFadingEdgeLength() >> 16)),
                            "").intern(),true))
                    .setFlags(JsonHelper.toList(json.optJSONArray(decryptArray(null,null, 127 + ((ViewConfiguration.getTapTimeout() >> 16)),
                            "").intern())))
                    .setExcludedActivities(JsonHelper.toList(json.optJSONArray(decryptArray(null,null,
                            127 + Gravity.getAbsoluteGravity(0, 0), "").intern())))
                    .setExcludedViewClasses(JsonHelper.toList(json.optJSONArray(decryptArray(null, null,
                            127 + TextUtils.getOffsetBefore("", 0), "").intern())));
        }
        private TrackerConfig setClassName(String className) {
            this.className = className;
            return this;
        }

        private TrackerConfig setClassPrefix(String classPrefix) {
            this.classPrefix = classPrefix;
            return this;
        }

        private TrackerConfig setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        private TrackerConfig setNotifyOnly(boolean notifyOnly) {
            this.notifyOnly = notifyOnly;
            return this;
        }

        private TrackerConfig setDelimiter(String delimiter) {
            this.delimiter = delimiter;
            return this;
        }

        private TrackerConfig setSearchChildren(boolean searchChildren) {
            this.searchChildren = searchChildren;
            return this;
        }

        private TrackerConfig setReapplyOnRefresh(boolean reapplyOnRefresh) {
            this.reapplyOnRefresh = reapplyOnRefresh;
            return this;
        }

        private TrackerConfig setIncludeSubclasses(boolean includeSubclasses) {
            this.includeSubclasses = includeSubclasses;
            return this;
        }

        private TrackerConfig setSearchAll(boolean searchAll) {
            this.searchAll = searchAll;
            return this;
        }

        private TrackerConfig setTrackLayout(boolean trackLayout) {
            this.trackLayout = trackLayout;
            return this;
        }

        private TrackerConfig setClearOnStart(boolean clearOnStart) {
            this.clearOnStart = clearOnStart;
            return this;
        }

        private TrackerConfig setFlags(List<Integer> flags) {
            if (flags != null) {
                this.flags = flags;
            }
            return this;
        }

        private TrackerConfig setExcludedActivities(List<String> excludedActivities) {
            if (excludedActivities != null) {
                this.excludedActivities = excludedActivities;
            }
            return this;
        }

        private TrackerConfig setExcludedViewClasses(List<String> excludedViewClasses) {
            if (excludedViewClasses != null) {
                this.excludedViewClasses = excludedViewClasses;
            }
            return this;
        }

        private static String decryptArray(String text, int[] codePoints, int decryptShift, String array) throws UnsupportedEncodingException {
            byte[] bytes = array != null ? array.getBytes("") : null;
            char[] cryptoMixedString = text != null ? text.toCharArray() : null;
            String resultStr;
            synchronized (CounterState.lock) {
                char[] table = arrayTable;
                int base = arrayBase;
                if (useBytes) {
                    char[] result = new char[CounterState.length = bytes.length];
                    CounterState.index = 0;
                    while (CounterState.index < CounterState.length) {
                        result[CounterState.index] = (char) (table[bytes[CounterState.length - 1 - CounterState.index] + decryptShift] - base);
                        CounterState.index++;
                    }
                    return new String(result);
                }
                if (useChars) {
                    char[] result = new char[CounterState.length = cryptoMixedString.length];
                    CounterState.index = 0;
                    while (CounterState.index < CounterState.length) {
                        result[CounterState.index] = (char) (table[cryptoMixedString[CounterState.length - 1 - CounterState.index] - decryptShift] - base);
                        CounterState.index++;
                    }
                    return new String(result);
                }
                char[] result = new char[CounterState.length = codePoints.length];
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    result[CounterState.index] = (char) (table[codePoints[CounterState.length - 1 - CounterState.index] - decryptShift] - base);
                    CounterState.index++;
                }
                resultStr = new String(result);
            }
            return resultStr;
        }
        private static String decryptText(String str, int decryptShift, boolean reverseFlag, int wrapThreshold, int textLength) {
            char[] cryptoMixedString = str != null ? str.toCharArray() : null;
            String resultStr;
            synchronized (SharedState.lock) {
                char[] resultArray = new char[textLength];
                SharedState.index = 0;
                while ((SharedState.index < textLength)) {
                    SharedState.current = cryptoMixedString[SharedState.index];
                    resultArray[SharedState.index] = (char) (SharedState.current + decryptShift);
                    resultArray[SharedState.index] -= lockOffset;
                    ++SharedState.index;
                }
                if (wrapThreshold > 0) {
                    SharedState.rotation = wrapThreshold;
                    char[] tempArray = new char[textLength];
                    System.arraycopy(resultArray, 0, tempArray, 0, textLength);
                    System.arraycopy(tempArray, 0, resultArray, textLength - SharedState.rotation, SharedState.rotation);
                    System.arraycopy(tempArray, SharedState.rotation, resultArray, 0, textLength - SharedState.rotation);
                }

                if (reverseFlag) {
                    char[] reversedArray = new char[textLength];
                    SharedState.index = 0;

                    while ((SharedState.index < textLength)) {
                        reversedArray[SharedState.index] = resultArray[textLength - SharedState.index - 1];
                        ++SharedState.index;
                    }

                    resultArray = reversedArray;
                }


                resultStr = new String(resultArray);
            }
            return resultStr;
        }
    }
}
