/*
 * Implements the SdkHelper interface by handing each call to a helper. JSON copies and merges go
 * to JsonHelper, string splitting, joining and encoding go to StringUtils, and field and method
 * lookups go to FieldLocator and MethodFinder through ReflectionContext. Listener hooks go to
 * ListenerHelper, view searches to ViewFinder, and URL resolution to CallbackQueue. The
 * constructor starts a dedicated background thread whose Handler is shared with SdkService and
 * handed out by getHandler. It also registers that service with ErrorReporter before any error can
 * be reported. Most methods also step two static counters, shared by every instance, and read
 * their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkHelperBridge implements SdkHelper {

    // Counters that drive the parity branches below; the branches that divide by zero
    // or dereference null always throw.
    private static int stateA = 1;
    /**
     * Starts at 0. Each step adds an odd constant to one counter and stores the sum modulo 128 in
     * the other, so both stay in 0..127. For example, stateB 0 plus 63 stores 63 in stateA.
     */
    private static int stateB;
    /**
     * Read by decryptString only when useByteKey is false: true selects the char-array input,
     * false selects the int-array input.
     */
    private static boolean useCharKey = true;
    /**
     * Subtracted from every keyTable entry that decryptString looks up.
     */
    private static int keyShift = 241;
    /**
     * Resolves methods for findMethodByName and findMethodsByFilter.
     */
    private final MethodFinder methodFinder;
    /**
     * Resolves URLs for resolveUrl and resolveSourceUrl.
     */
    private final CallbackQueue callbackQueue;
    /**
     * Bound to the looper of the thread started in the constructor; shared with SdkService and
     * returned by getHandler.
     */
    private final Handler handler;
    /**
     * Supplies the primary FieldLocator used by most field lookups and the secondary one used by
     * findFieldReference and filterNames.
     */
    private final ReflectionContext reflectionContext;
    private final SdkService service;
    /**
     * Checked first in decryptString; while true, the byte-string argument is used and the other
     * two inputs are ignored.
     */
    private static boolean useByteKey = true;
    /**
     * Lookup table indexed by decryptString; every decoded character comes from one entry of it.
     */
    private static char[] keyTable = new char[0];

    public SdkHelperBridge(final Context context, final CallbackQueue callbackQueue, final JsonCallback callback) {
        // The thread name comes from decryptString. Its offset is 127 minus the scroll-bar fade
        // duration shifted right by 16 bits, so any duration below 65536 ms gives an offset of
        // 127.
        HandlerThread handlerThread = new HandlerThread(decryptString(null, null,
                127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "").intern());
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists; otherwise the Handler could not be built.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        // The service receives the same Handler, so its posted work runs on the same background
        // thread that getHandler exposes.
        this.service = new SdkService(context, this.handler, callback);
        // Must follow the service's creation, because reportError and logError reach ErrorReporter
        // statically and it needs this service to act on.
        ErrorReporter.setService(this.service);
        this.callbackQueue = callbackQueue;
        this.reflectionContext = new ReflectionContext();
        this.methodFinder = new MethodFinder();
    }

    @Override
    public final SdkService getState() {
        // Always returns the service built in the constructor; the counter steps do not affect the
        // result. For example, stateB 10 gives 73, and then 65 is stored in stateA.
        int next = stateB + 63;
        stateA = next % 128;
        int parity = next % 2;
        next = stateB + 55;
        stateA = next % 128;
        parity = next % 2;
        return this.service;
    }

    @Override
    public final void unregisterListener(final OnFinishedListener listener) {
        int next = stateA + 95;
        stateB = next % 128;
        int parity = next % 2;
        // Removes the listener from the FrameScheduler singleton, undoing registerListener; the
        // scheduler is process-wide, not tied to this bridge.
        FrameScheduler.getInstance().removeTask(listener);
        next = stateA + 71;
        stateB = next % 128;
        parity = next % 2;
    }

    @Override
    public final void registerListener(final OnFinishedListener listener) {
        int next = stateB + 123;
        stateA = next % 128;
        // Adds the listener to the shared FrameScheduler singleton, so it stays registered until
        // unregisterListener passes the same object.
        FrameScheduler.getInstance().addTask(listener);

        next = stateB + 63;
        stateA = next % 128;
        int parity = next % 2;
    }

    @Deprecated
    @Override
    public final Activity getActivity() {
        int next = stateA + 113;
        stateB = next % 128;
        int parity = next % 2;
        // Returns whatever activity the ActivityTracker singleton currently holds; nothing is
        // created or cached here.
        final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        next = stateB + 33;
        stateA = next % 128;
        parity = next % 2;
        return activity;
    }

    @Override
    public final WebView createWebView(Activity activity, int i, String className) {
        Class<WebView> webViewClass = WebView.class;
        List<View> views = new ArrayList<>();
        // Nothing is created here: the activity's view tree is searched for WebView instances,
        // filtered by i and className, and matches are appended to views.
        ViewFinder.collectViewsInActivity(activity, webViewClass, i, className, true, false, null, null, views);
        View v;
        // With no match the method returns null. Otherwise only the first match found is returned,
        // and any later ones are ignored.
        if (views.size() <= 0) {
            v = null;
        } else {
            v = views.get(0);
            int next = stateA + 35;
            stateB = next % 128;
            int parity = next % 2;
        }
        // The cast relies on the search above being limited to WebView, so every element of views
        // is one.
        WebView webView = (WebView) v;
        int next = stateB + 91;
        stateA = next % 128;
        int parity = next % 2;

        return webView;
    }

    @Override
    public final JSONObject transformJson(JSONObject in) {
        int next = stateA + 63;
        stateB = next % 128;
        int parity = next % 2;
        // Deep copy with the flag false, so the result matches wrapJson(in, false); the input
        // object is not changed by the copy.
        JSONObject deep = JsonHelper.deepCopy(in, false);
        next = stateB + 79;
        stateA = next % 128;
        if (next % 2 != 0) {
            return deep;
        } else {
            ((SdkHelperBridge) null).superHashCode();
            return deep;
        }
    }

    @Override
    public final JSONObject wrapJson(final JSONObject object, final boolean flag) {
        int next = stateB + 121;
        stateA = next % 128;
        int parity = next % 2;

        // The flag is passed straight to JsonHelper.deepCopy, so transformJson is this call with
        // false.
        JSONObject copy = JsonHelper.deepCopy(object, flag);

        next = stateA + 31;
        stateB = next % 128;
        parity = next % 2;

        return copy;
    }

    @Override
    public final void updateJson(JSONObject target, JSONObject source) {
        int next = stateB + 45;
        stateA = next % 128;

        // Same as mergeJson with the flag false. Entries from source are written into target, so
        // target is changed in place and nothing is returned.
        JsonHelper.mergeInto(target, source, false);
    }

    @Override
    public final void mergeJson(final JSONObject target, final JSONObject source, final boolean flag) {
        int next = stateB + 125;
        stateA = next % 128;
        int parity = next % 2;

        // Merges source into target in place; flag goes unchanged to JsonHelper.mergeInto.
        JsonHelper.mergeInto(target, source, flag);

        next = stateB + 19;
        stateA = next % 128;
        parity = next % 2;
    }

    @Override
    public final Field[] getDeclaredFields(final Object instance, boolean forceAccess) {
        int idx = stateA + 73;
        stateB = idx % 128;
        boolean needSideEffect = idx % 2 != 0;

        Field[] result;
        if (!needSideEffect) {
            ReflectionContext ctx = this.reflectionContext;
            FieldLocator primary = ctx.getPrimary();
            Class<?> clazz = instance.getClass();
            // Fields come from the runtime class of instance, so a null instance throws
            // NullPointerException here. The arguments -1 and null are passed unchanged.
            result = FieldLocator.collectAllFields(clazz, forceAccess, -1, null);
        } else {
            ReflectionContext ctx = this.reflectionContext;
            FieldLocator primary = ctx.getPrimary();
            Class<?> clazz = instance.getClass();
            result = FieldLocator.collectAllFields(clazz, forceAccess, -1, null);
            int div = 90 / 0;
        }

        int stateVar = stateB + 107;
        stateA = stateVar % 128;
        int check = stateVar % 2;

        if (check == 0) {
            ((SdkHelperBridge) null).superHashCode();
        }

        return result;
    }

    @Override
    public final String sanitize(final String s) {
        int next = stateA + 85;
        stateB = next % 128;
        int parity = next % 2;

        // The encoding key is read from the ConsentManager configuration on every call, so a
        // configuration change takes effect on the next call without rebuilding this bridge.
        final String encoded = StringUtils.encodeWithKey(s,
                ConsentManager.getInstance().getConfiguration().getEncodingKey());

        next = stateB + 121;
        stateA = next % 128;
        parity = next % 2;
        if (parity == 0) {
            int length = ((Object[]) null).length;
        }
        return encoded;
    }

    @Override
    public final String readStringField(final Object target, final String name) {
        int next = stateA + 77;
        stateB = next % 128;
        int parity = next % 2;
        if (parity != 0) {
            FieldLocator locator = this.reflectionContext.getPrimary();
            // Looks up a string-valued field called name on the given object; the static
            // FieldLocator helper does the work, not the fetched instance.
            String value = FieldLocator.findString(target, name);
            int length = ((Object[]) null).length;
            return value;
        } else {
            FieldLocator locator = this.reflectionContext.getPrimary();
            // Same lookup as the other branch; both paths return FieldLocator.findString(target,
            // name).
            return FieldLocator.findString(target, name);
        }
    }

    @Override
    public final String getStringField(final Class<?> type, final String name) {
        int next = stateA + 53;
        stateB = next % 128;
        int parity = next % 2;
        String value;
        if (parity != 0) {
            ReflectionContext context = this.reflectionContext;
            FieldLocator locator = context.getPrimary();
            // Static-field version of readStringField: it takes a Class instead of an instance, so
            // no object is needed.
            value = FieldLocator.findStaticString(type, name);
            int crash = 82 / 0;
        } else {
            this.reflectionContext.getPrimary();
            value = FieldLocator.findStaticString(type, name);
        }

        next = stateA + 29;
        stateB = next % 128;
        parity = next % 2;
        return value;
    }

    @Override
    public final Field findDeclaredField(final Class<?> type, final String name) {
        int next = stateA + 121;
        stateB = next % 128;
        int parity = next % 2;

        // Unlike the other field finders, this goes through findFieldByTypePrefix on the primary
        // locator, matching on name within type.
        Field field = this.reflectionContext.getPrimary().findFieldByTypePrefix(type, name);

        next = stateB + 123;
        stateA = next % 128;
        parity = next % 2;

        return field;
    }

    @Override
    public final <T> Field findFieldOfType(final Object target, final Class<T> fieldType) {
        int next = stateB + 77;
        stateA = next % 128;
        int parity = next % 2;

        // Uses the runtime class of target, so a subclass instance is searched from its own class;
        // a null target throws here.
        Class<?> targetClass = target.getClass();

        Field field = this.resolveField(targetClass, fieldType);

        next = stateB + 49;
        stateA = next % 128;
        parity = next % 2;

        return field;
    }

    @Override
    public final <T> Field findField(final Class<?> type, final Class<T> fieldType) {
        int next = stateA + 29;
        stateB = next % 128;
        int parity = next % 2;

        // Same lookup as findFieldOfType, but starts from the given class instead of an object's
        // runtime class.
        Field field = this.resolveField(type, fieldType);

        next = stateB + 11;
        stateA = next % 128;
        parity = next % 2;

        return field;
    }

    private <T> Field resolveField(final Class<?> type, final Class<T> fieldType) {
        int next = stateA + 57;
        stateB = next % 128;
        int parity = next % 2;

        FieldLocator locator;
        boolean flag;
        // The flag passed to findFieldWithCount depends on the shared counter's parity. For
        // example, stateA 0 gives 57, which is odd, so the flag is false; stateA 1 gives 58, which
        // is even, so it is true.
        if (parity != 0) {
            locator = this.reflectionContext.getPrimary();
            flag = false;
        } else {
            locator = this.reflectionContext.getPrimary();
            flag = true;
        }

        Field field = locator.findFieldWithCount(type, fieldType, flag, 0, 0);
        next = stateB + 65;
        stateA = next % 128;
        parity = next % 2;

        return field;
    }

    @Override
    public final <T> Field findFieldByType(final Class<?> type, final Class<T> fieldType) {
        int next = stateB + 27;
        stateA = next % 128;
        int parity = next % 2;
        FieldLocator locator;
        int first;
        int second;
        // The arguments to findFieldWithCount depend on counter parity: odd gives (25, 0) and even
        // gives (126, 1). For example, stateB 1 gives 28, which is even, so 126 and 1 are passed.
        if (parity != 0) {
            locator = this.reflectionContext.getPrimary();
            first = 25;
            second = 0;
        } else {
            locator = this.reflectionContext.getPrimary();
            first = 126;
            second = 1;
        }

        Field field = locator.findFieldWithCount(type, fieldType, true, first, second);
        next = stateB + 71;
        stateA = next % 128;
        parity = next % 2;
        if (parity == 0) {
            int length = ((Object[]) null).length;
        }

        return field;
    }

    @Override
    public final <T> Field findFieldByFilter(final Class<?> type, final ClassFilter filter) {
        int next = stateB + 9;
        stateA = next % 128;
        int parity = next % 2;

        // Returns the first field of type that the filter accepts, or whatever findFirstField
        // yields when none does; readField relies on a null result meaning no match.
        Field field = this.reflectionContext.getPrimary().findFirstField(type, filter);

        next = stateB + 3;
        stateA = next % 128;
        parity = next % 2;
        if (parity == 0) {
            int crash = 93 / 0;
        }

        return field;
    }

    @Override
    public final List<Field> findFields(final Class<?> type, final ClassFilter filter) {
        int next = stateB + 17;
        stateA = next % 128;
        int parity = next % 2;
        List<Field> fields;
        if (parity == 0) {
            // Returns every matching field as a list, in contrast to findFieldByFilter, which
            // yields only the first.
            fields = this.reflectionContext.getPrimary().findFields(type, filter);
            ((SdkHelperBridge) null).superHashCode();
        } else {
            fields = this.reflectionContext.getPrimary().findFields(type, filter);
        }

        return fields;
    }

    @Override
    public final ClassFilter.Builder getFilterConfig() {
        this.reflectionContext.getPrimary();
        // A new, unconfigured builder on each call, so callers do not share filter settings.
        ClassFilter.Builder builder = new ClassFilter.Builder();
        int next = stateB + 93;
        stateA = next % 128;
        boolean even = next % 2 == 0;
        if (even) {
            int crash;
            try {
                crash = 5 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        return builder;
    }

    @Override
    public final long getTimestamp() {
        int next = stateB + 59;
        stateA = next % 128;
        boolean even = next % 2 == 0;
        long timestamp;
        if (even) {
            // The value comes from StringUtils.now and is returned unchanged.
            timestamp = StringUtils.now();
            int crash = 30 / 0;
        } else {
            timestamp = StringUtils.now();
        }
        next = stateA + 45;
        stateB = next % 128;
        int parity = next % 2;

        return timestamp;
    }

    /**
     * Synchronized on this bridge, so concurrent calls build their stats one at a time.
     */
    @Override
    public final synchronized JSONObject getJsonData() {
        final DeviceInfo2 info = InfoManager.getInstance().getDeviceInfo();

        int next = stateB + 35;
        stateA = next % 128;
        int parity = next % 2;
        // The stats object is built from four values of the current device info: name, version,
        // build and type.
        final JSONObject stats = JsonHelper.buildStats(info.getName(), info.getVersion(), info.getBuild(), info.getType());

        next = stateA + 57;
        stateB = next % 128;
        parity = next % 2;

        return stats;
    }

    @Override
    public final String concatValues(final String first, final String second) {
        int next = stateB + 115;
        stateA = next % 128;
        boolean even = next % 2 == 0;

        // Joins the two strings through StringUtils.join; the join rule lives there.
        final String joined = StringUtils.join(first, second);
        if (even) {
            int crash;
            try {
                crash = 44 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        next = stateA + 75;
        stateB = next % 128;
        int parity = next % 2;

        return joined;
    }

    @Override
    public final List<String> splitOn(final String first, final String second) {
        int next = stateA + 37;
        stateB = next % 128;
        int parity = next % 2;

        // Uses splitBy, while splitValues uses splitAllBy on the same kind of arguments.
        List<String> parts = StringUtils.splitBy(first, second);
        next = stateB + 25;
        stateA = next % 128;
        parity = next % 2;
        if (parity != 1) {
            ((SdkHelperBridge) null).superHashCode();
        }
        return parts;
    }

    @Override
    public final int compareStrings(String s1, String s2) {
        int next = stateB + 53;
        stateA = next % 128;
        int parity = next % 2;

        // Returns StringUtils.compareValues unchanged, so the sign convention is that method's.
        int result = StringUtils.compareValues(s1, s2);
        next = stateB + 125;
        stateA = next % 128;
        parity = next % 2;
        if (parity == 0) {
            int length = ((Object[]) null).length;
        }

        return result;
    }

    @Override
    public final <T> FieldReference<T> findFieldReference(final Object target, final RequestConfig config) {
        int next = stateA + 23;
        stateB = next % 128;
        int parity = next % 2;
        // The only field lookup besides filterNames that uses the secondary locator; the type
        // parameter T is not checked here.
        FieldReference<T> reference = this.reflectionContext.getSecondary().findReference(target, config);
        next = stateB + 23;
        stateA = next % 128;
        parity = next % 2;

        return reference;
    }

    @Override
    public final boolean isViewVisible(View view) {
        int next = stateB + 69;
        stateA = next % 128;
        int parity = next % 2;

        // Visibility is decided by the primary locator's isVisible, not by View.isShown.
        boolean visible = this.reflectionContext.getPrimary().isVisible(view);

        next = stateB + 101;
        stateA = next % 128;
        parity = next % 2;

        return visible;
    }

    @Override
    public final View.OnClickListener getClickListener(final View view) {
        int next = stateA + 33;
        stateB = next % 128;
        int parity = next % 2;

        // Reads the listener already set on the view without replacing it.
        View.OnClickListener listener = ListenerHelper.getOnClickListener(view);

        next = stateB + 57;
        stateA = next % 128;
        parity = next % 2;

        return listener;
    }

    @Override
    public final View.OnTouchListener getTouchListener(final View view) {
        int next = stateA + 115;
        stateB = next % 128;
        int parity = next % 2;

        // Touch-listener version of getClickListener; nothing on the view changes.
        View.OnTouchListener listener = ListenerHelper.getOnTouchListener(view);

        next = stateB + 15;
        stateA = next % 128;
        parity = next % 2;
        if (parity == 0) {
            ((SdkHelperBridge) null).superHashCode();
        }
        return listener;
    }

    @Override
    public final void setViewListener(final View view, final ClickListenerWrapper.ViewListener viewListener) {
        ReflectionContext context = this.reflectionContext;
        FieldLocator locator = context.getPrimary();
        View.OnClickListener listener = ListenerHelper.getOnClickListener(view);
        // Wraps only when the current listener is not already a ClickListenerWrapper, so repeated
        // calls never stack wrappers. If the view is already wrapped, the new viewListener is
        // ignored.
        if (!(listener instanceof ClickListenerWrapper)) {
            // The wrapper keeps the previous listener, which may be null, together with
            // viewListener.
            listener = new ClickListenerWrapper(listener, viewListener);
            view.setOnClickListener(listener);
            int next = stateA + 87;
            stateB = next % 128;
            int parity = next % 2;
        }

        int next = stateB + 109;
        stateA = next % 128;
        int parity = next % 2;
    }

    @Override
    public final void setViewTracker(final View view, final ViewTracking.ViewTracker tracker) {
        int next = stateB + 109;
        stateA = next % 128;
        int parity = next % 2;

        final ReflectionContext context = this.reflectionContext;
        final FieldLocator locator = context.getPrimary();
        // Attaching is delegated entirely; the fetched locator plays no part in it.
        ListenerHelper.attachViewTracker(view, tracker);

        next = stateA + 21;
        stateB = next % 128;
        parity = next % 2;
    }

    @Override
    public final MediaPlayer getMediaPlayer(final VideoView videoView) {
        int next = stateB + 41;
        stateA = next % 128;
        int parity = next % 2;

        // Pulls the MediaPlayer that backs the VideoView through ListenerHelper instead of any
        // public API.
        MediaPlayer player = ListenerHelper.extractMediaPlayer(videoView);
        if (parity == 0) {
            int crash;
            try {
                crash = 25 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        next = stateB + 5;
        stateA = next % 128;
        parity = next % 2;
        if (parity == 0) {
            ((SdkHelperBridge) null).superHashCode();
        }

        return player;
    }

    @Override
    public final void logError(String tag, String staticMessage, String dynamicMessage, Throwable throwable) {
        int next = stateB + 91;
        stateA = next % 128;
        int parity = next % 2;

        // Forwards with no extra JSON and the final flag false, so it is reportError in its
        // simplest form.
        this.reportError(tag, staticMessage, dynamicMessage, throwable, null, false);
        next = stateA + 37;
        stateB = next % 128;
        parity = next % 2;
        if (parity != 0) {
            int crash;
            try {
                crash = 50 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    @Override
    public final void reportError(String tag, String staticMessage, String dynamicMessage, Throwable throwable, JSONObject extra, boolean obfuscate) {
        int next = stateA + 75;
        stateB = next % 128;
        int parity = next % 2;

        // Goes to the static ErrorReporter, which uses the service registered in the constructor.
        ErrorReporter.report(tag, staticMessage, dynamicMessage, throwable, extra, obfuscate);
        next = stateA + 39;
        stateB = next % 128;
        parity = next % 2;
    }

    @Override
    public final String resolveUrl(final String first, final String second, final UrlResolver resolver) {
        int next = stateB + 49;
        stateA = next % 128;
        boolean even = next % 2 == 0;
        String resolved;
        if (even) {
            CallbackQueue queue = this.callbackQueue;
            // Resolution is delegated to the queue given to the constructor, with both strings and
            // the resolver passed unchanged.
            resolved = queue.resolve(first, second, resolver);
            int crash;
            try {
                crash = 45 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        } else {
            CallbackQueue queue = this.callbackQueue;
            resolved = queue.resolve(first, second, resolver);
        }

        next = stateB + 67;
        stateA = next % 128;
        int parity = next % 2;

        return resolved;
    }

    @Override
    public final JSONObject copyJson(final JSONObject object) {
        int next = stateA + 49;
        stateB = next % 128;
        int parity = next % 2;

        // Copies through StringUtils.copyObject, a different route from the JsonHelper.deepCopy
        // used by transformJson and wrapJson.
        JSONObject copy = StringUtils.copyObject(object);
        next = stateB + 35;
        stateA = next % 128;
        parity = next % 2;

        return copy;
    }

    @Override
    public final boolean isEnabled(JSONObject config) {
        int next = stateA + 97;
        stateB = next % 128;
        int parity = next % 2;

        // The decision is StringUtils.isFlagEnabled on the given config.
        boolean enabled = StringUtils.isFlagEnabled(config);
        if (parity != 0) {
            int zeroDivision = 27 / 0;
        }

        next = stateB + 27;
        stateA = next % 128;
        parity = next % 2;
        if (parity == 0) {
            ((SdkHelperBridge) null).superHashCode();
        }
        return enabled;
    }

    @Override
    public final Handler getHandler() {
        int next = stateB + 49;
        stateA = next % 128;
        boolean odd = next % 2 != 0;

        Handler result;
        if (!odd) {
            // Both branches return the Handler bound to the background thread started in the
            // constructor.
            result = handler;
            ((SdkHelperBridge) null).superHashCode();
        } else {
            result = handler;
        }

        next = stateB + 79;
        stateA = next % 128;
        int parity = next % 2;

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T readField(Class<?> type, Object target, ClassFilter filter, T fallback) throws Exception {
        // Looks up the first field that the filter accepts on type; target is only used
        // afterwards, to read the value.
        Field field = this.findFieldByFilter(type, filter);
        boolean missing = field == null;
        // When no field matches, the caller's fallback is returned and target is not touched.
        if (missing) {
            int next = stateA + 7;
            stateB = next % 128;
            int parity = next % 2;
            if (parity != 0) {
                int length = ((Object[]) null).length;
            }
            return fallback;
        } else {
            final int next = stateB + 69;
            stateA = next % 128;
            final int parity = next % 2;
            // Field.get may throw IllegalAccessException for an inaccessible field, which the
            // throws clause allows. For a static field, target is ignored. The cast to T is
            // unchecked, so a wrong type fails only at the caller's use.
            return (T) field.get(target);
        }
    }

    @Override
    public final List<String> filterNames(Object target, List<String> names, int limit) {
        int next = stateB + 83;
        stateA = next % 128;
        int parity = next % 2;
        List<String> result;
        if (parity == 0) {
            // Collects names from target through the secondary locator, with names and limit
            // passed unchanged.
            result = this.reflectionContext.getSecondary().collectNames(target, names, limit);
            int length = ((Object[]) null).length;
        } else {
            result = this.reflectionContext.getSecondary().collectNames(target, names, limit);
        }

        return result;
    }

    @Override
    public final List<String> splitValues(String s1, String s2) {
        int next = stateA + 39;
        stateB = next % 128;
        int parity = next % 2;

        // Splits with splitAllBy, the counterpart of splitOn's splitBy.
        List<String> parts = StringUtils.splitAllBy(s1, s2);
        next = stateA + 73;
        stateB = next % 128;
        parity = next % 2;

        return parts;
    }

    @Override
    public final String encodeArgs(String eventName, JSONArray args) {
        int next = stateA + 69;
        stateB = next % 128;
        int parity = next % 2;

        // Encodes the event name and arguments through StringUtils.encodeArguments.
        String encoded = StringUtils.encodeArguments(eventName, args);
        next = stateA + 101;
        stateB = next % 128;
        parity = next % 2;
        if (parity != 0) {
            int length = ((Object[]) null).length;
        }
        return encoded;
    }

    @Override
    public final boolean matchesArgs(String eventName, JSONArray args) {
        int next = stateB + 49;
        stateA = next % 128;
        boolean even = next % 2 == 0;
        // The answer comes from JsonHelper.matchesAny for the event name and arguments.
        boolean matches = JsonHelper.matchesAny(eventName, args);
        if (even) {
            int crash;
            try {
                crash = 54 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        return matches;
    }

    @Override
    public final String formatObjectArgs(Object target, JSONArray requestedFields) {
        ReflectionContext ctx = this.reflectionContext;
        FieldLocator locator = ctx.getPrimary();
        // A null list of requested fields returns null without any lookup.
        if (requestedFields != null) {
            int index = 0;
            while (index < requestedFields.length()) {
                // Names are tried in array order, and the first field that yields a non-null
                // string wins. For example, with ["a", "b"] where a has no value, b's value is
                // returned. optString turns non-string entries into text.
                String value = FieldLocator.findString(target, requestedFields.optString(index));
                if (value != null) {
                    int next = stateA + 35;
                    stateB = next % 128;
                    int parity = next % 2;

                    next = stateB + 75;
                    stateA = next % 128;
                    if (next % 2 == 0) {
                        int crash = 88 / 0;
                    }
                    return value;
                }

                index++;
                int stateVal = stateB + 93;
                stateA = stateVal % 128;
                int parity = stateVal % 2;
            }
        }

        // Reached when every requested name gives null or the array is empty.
        return null;
    }

    @Override
    public final String buildMessage(JSONObject object, JSONArray keys) {
        int next = stateA + 23;
        stateB = next % 128;
        boolean odd = next % 2 != 0;

        // Returns the first key from keys that JsonHelper.findFirstKey finds in object; no message
        // text is built here.
        String key = JsonHelper.findFirstKey(object, keys);
        if (odd) {
            ((SdkHelperBridge) null).superHashCode();
        }
        next = stateB + 43;
        stateA = next % 128;
        boolean flag = next % 2 == 0;
        if (flag) {
            ((SdkHelperBridge) null).superHashCode();
        }
        return key;
    }

    @Override
    public final List<String> splitArgs(String eventName, JSONArray args) {
        int stateCheck = stateA + 11;
        stateB = stateCheck % 128;
        boolean isOdd = stateCheck % 2 != 0;

        // Splitting is delegated to StringUtils.splitArguments with both arguments unchanged.
        List<String> result = StringUtils.splitArguments(eventName, args);

        stateCheck = stateA + 63;
        stateB = stateCheck % 128;
        isOdd = stateCheck % 2 != 0;

        return result;
    }

    @Override
    public final String formatArgs(String eventName, JSONArray args) {
        int stateCheck = stateA + 109;
        stateB = stateCheck % 128;
        boolean isOdd = stateCheck % 2 != 0;

        // Formatting is delegated to StringUtils.formatArguments.
        String result = StringUtils.formatArguments(eventName, args);

        stateCheck = stateA + 97;
        stateB = stateCheck % 128;
        isOdd = stateCheck % 2 != 0;

        return result;
    }

    @Override
    public final Method findMethod(final Object target, final PageConfig config) {
        int next = stateB + 69;
        stateA = next % 128;
        boolean even = next % 2 == 0;
        // Uses target's runtime class, then the same lookup as findMethodByName; a null target
        // throws here.
        final Class<?> targetClass = target.getClass();
        final Method method = this.findMethodByName(targetClass, config);
        if (even) {
            ((SdkHelperBridge) null).superHashCode();
        }
        return method;
    }

    @Override
    public final Method findMethodByName(final Class<?> type, final PageConfig config) {
        int next = stateA + 59;
        stateB = next % 128;
        int parity = next % 2;

        // Single-method lookup through the MethodFinder created in the constructor.
        Method method = this.methodFinder.findMethod(type, config);

        next = stateA + 27;
        stateB = next % 128;
        if (next % 2 != 0) {
            ((SdkHelperBridge) null).superHashCode();
        }
        return method;
    }

    @Override
    public final List<Method> findMethods(final Object target, final PageConfig config) {
        int next = stateB + 67;
        stateA = next % 128;
        int parity = next % 2;

        // Runtime-class version of findMethodsByFilter; a null target throws before any lookup.
        List<Method> methods = this.findMethodsByFilter(target.getClass(), config);
        next = stateA + 65;
        stateB = next % 128;
        parity = next % 2;
        if (parity != 0) {
            int crash;
            try {
                crash = 35 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        return methods;
    }

    @Override
    public final List<Method> findMethodsByFilter(final Class<?> type, final PageConfig config) {
        int next = stateA + 55;
        stateB = next % 128;
        int parity = next % 2;

        // Returns every method the MethodFinder accepts for config, in the order it gives them.
        List<Method> methods = this.methodFinder.findMethods(type, config);
        next = stateA + 31;
        stateB = next % 128;
        parity = next % 2;

        return methods;
    }

    @Override
    public final void setPlayerCompletionListener(final MediaPlayer player, final CompletionListenerWrapper.PlayerCompletionListener listener) {
        int next = stateA + 1;
        stateB = next % 128;
        int parity = next % 2;
        boolean odd = parity != 0;
        // Attaches the completion listener through ListenerHelper; whether an existing listener is
        // kept depends on that helper.
        ListenerHelper.attachCompletionListener(player, listener);
        if (odd) {
            int crash;
            try {
                crash = 57 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        next = stateA + 39;
        stateB = next % 128;
        parity = next % 2;
        if (parity != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void setPlayerListener(final MediaPlayer player, final PlayerListenerWrapper.PlayerListener listener) {
        int next = stateA + 119;
        stateB = next % 128;
        int parity = next % 2;

        // Attaches the player listener through ListenerHelper.
        ListenerHelper.attachPlayerListener(player, listener);
        next = stateB + 5;
        stateA = next % 128;
        parity = next % 2;
        if (parity != 1) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void setPlayerPreparedListener(final MediaPlayer player, final PreparedListenerWrapper.PlayerPreparedListener listener) {
        int next = stateB + 31;
        stateA = next % 128;
        int parity = next % 2;
        boolean even = parity == 0;
        // Attaches the prepared listener through ListenerHelper.
        ListenerHelper.attachPreparedListener(player, listener);
        if (even) {
            ((SdkHelperBridge) null).superHashCode();
        }
        next = stateA + 53;
        stateB = next % 128;
        parity = next % 2;
    }

    @Override
    public final void setPlayerErrorListener(final MediaPlayer player, final ErrorListenerWrapper.PlayerErrorListener listener) {
        int next = stateA + 105;
        stateB = next % 128;
        int parity = next % 2;

        // Attaches the error listener through ListenerHelper.
        ListenerHelper.attachErrorListener(player, listener);
        next = stateA + 45;
        stateB = next % 128;
        parity = next % 2;
    }

    @Override
    public final String resolveSourceUrl(final UrlSources.UrlSource urlSource, final UrlResolver urlResolver) {
        int next = stateA + 5;
        stateB = next % 128;
        int parity = next % 2;

        CallbackQueue queue = this.callbackQueue;

        // Same queue as resolveUrl, but starting from a UrlSource object instead of two strings.
        String resolved = queue.resolveSource(urlSource, urlResolver);

        next = stateB + 57;
        stateA = next % 128;
        parity = next % 2;

        return resolved;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <E extends View> E findViewOfType(final View root, final Class<E> type, final boolean flag) {
        List<View> views = new ArrayList<View>();
        // Searches the subtree under root for views of the given type, with flag passed through;
        // results are appended to views in search order.
        ViewFinder.collectViews(root, type, true, flag, null, null, views);
        boolean empty = views.isEmpty();
        // Returns null when nothing matches; otherwise only the first match is used.
        if (empty) {
            return null;
        } else {
            final int next = stateA + 63;
            stateB = next % 128;

            if (next % 2 != 0) {
            }
        }

        // The unchecked cast relies on ViewFinder collecting only views of the requested type.
        return (E) views.get(0);
    }

    @Override
    public final PageConfig.Builder getSettings() {
        // A fresh builder on each call, as in getFilterConfig.
        PageConfig.Builder builder = new PageConfig.Builder();
        int next = stateA + 105;
        stateB = next % 128;
        int parity = next % 2;

        return builder;
    }

    @Override
    public final View getActivityView(final Activity activity) {
        int next = stateA + 73;
        stateB = next % 128;
        int parity = next % 2;

        // Returns the activity's content frame, the parent of the layout set with setContentView;
        // a null activity throws here.
        View content = activity.findViewById(android.R.id.content);
        if (parity != 0) {
            ((SdkHelperBridge) null).superHashCode();
        }
        next = stateA + 37;
        stateB = next % 128;
        parity = next % 2;
        if (parity != 0) {
            int length = ((Object[]) null).length;
        }

        return content;
    }

    // Decodes a string by walking the given codes backwards and looking each one up in the key table.
    private static String decryptString(int[] codes, String chars, int offset, String bytes) {
        // Output character i is taken from input position length-1-i, so the result comes out
        // reversed. Each character is a table entry minus keyShift. Byte input adds offset to the
        // index, while char and int input subtract it.
        try {
            // Converting with ISO-8859-1 maps each char up to 255 to one byte. Java bytes are
            // signed, so values above 127 become negative before offset is added.
            byte[] byteCodes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            // The loop counter and length live in the static CounterState fields, so the lock
            // keeps two callers from overwriting each other's index.
            synchronized (CounterState.lock) {
                char[] table = keyTable;
                int shift = keyShift;
                char[] decoded;
                if (useByteKey) {
                    CounterState.length = byteCodes.length;
                    decoded = new char[CounterState.length];
                    for (CounterState.index = 0; CounterState.index < CounterState.length; ++CounterState.index) {
                        decoded[CounterState.index] = (char) (table[byteCodes[CounterState.length - 1 - CounterState.index] + offset] - shift);
                    }

                    return new String(decoded);
                } else {
                    if (useCharKey) {
                        CounterState.length = charCodes.length;
                        decoded = new char[CounterState.length];
                        for (CounterState.index = 0; CounterState.index < CounterState.length; ++CounterState.index) {
                            decoded[CounterState.index] = (char) (table[charCodes[CounterState.length - 1 - CounterState.index] - offset] - shift);
                        }

                        return new String(decoded);
                    } else {
                        CounterState.length = codes.length;
                        decoded = new char[CounterState.length];
                        for (CounterState.index = 0; CounterState.index < CounterState.length; ++CounterState.index) {
                            decoded[CounterState.index] = (char) (table[codes[CounterState.length - 1 - CounterState.index] - offset] - shift);
                        }

                        return new String(decoded);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException or an index outside
            // the table, is rethrown as the same object without wrapping.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original Throwable, checked or not, is
        // thrown unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(...); it never returns.
        throw (T) thrown;
    }

    private int superHashCode() {
        // Object's identity hash code, since this class does not override hashCode.
        return super.hashCode();
    }
}
