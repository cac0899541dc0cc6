/*
 * Exposes script-callable operations that turn named rules into Android listener objects, install
 * them on views and media players through the context's view bridge, and manage deferred
 * callbacks, reflective proxies and WebView trackers. The create methods take a rule and an
 * optional extra-argument list from the call's arguments. They return a handler whose callback
 * resolves that rule with buildArgs, placing the handler and the event's values ahead of the
 * extras. The set methods take a target, a handler and an optional boolean: absent or false wraps
 * the handler in a forwarder that posts each event to the BridgeContext, and true installs it
 * unchanged. Creation failures are logged under the context's tag and return null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.bridge.ClickListenerWrapper.ClickHandler;
import com.ironsource.adqualitysdk.sdk.bridge.CompletionListenerWrapper.CompletionHandler;
import com.ironsource.adqualitysdk.sdk.bridge.InfoListenerWrapper.InfoListener;
import com.ironsource.adqualitysdk.sdk.bridge.PreparedListenerWrapper.PreparedListener;
import com.ironsource.adqualitysdk.sdk.bridge.SeekCompleteListenerWrapper.SeekCompleteListener;
import com.ironsource.adqualitysdk.sdk.bridge.TouchListenerWrapper.TouchHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WebViewFunctions extends BaseHandler {

    /**
     * Looks up the rule named by argument 0. If argument 1 is present, its contents are copied
     * into a fresh list, so DeferredCallback's insert and remove at index 0 never touch the
     * caller's list. When no rule has that name this returns null, and callers must accept a null
     * listener.
     */
    public final OnFinishedListener buildCallback(BridgeContext context, List<Object> args, CallScope scope) {
        Rule function = context.findFunction(getArg(args, 0, String.class));
        List callbackArgs = new ArrayList();
        if (args.size() > 1) {
            callbackArgs.addAll(getArg(args, 1, List.class));
        }
        if (function != null) {
            return new DeferredCallback(callbackArgs, function, scope, context);
        }
        return null;
    }

    /**
     * Queues the OnFinishedListener from argument 0 on the view bridge. The null return is the
     * value scripts see from a call that produces nothing.
     */
    public static Object flushDeferred(BridgeContext context, List<Object> args) {
        OnFinishedListener callback = getArg(args, 0, OnFinishedListener.class);
        context.getViewBridge().queueCallback(callback);
        return null;
    }

    /**
     * Counterpart of flushDeferred: it removes the OnFinishedListener in argument 0 from the view
     * bridge.
     */
    public static Object cancelDeferred(BridgeContext context, List<Object> args) {
        OnFinishedListener callback = getArg(args, 0, OnFinishedListener.class);
        context.getViewBridge().removeCallback(callback);
        return null;
    }

    /**
     * The returned handler passes itself, the ClickListenerWrapper and the clicked view ahead of
     * the extras. Only failures while resolving the rule or reading arguments are caught here;
     * exceptions thrown later, when a click resolves the rule, are not caught by this method.
     */
    public final Object createClickListener(final BridgeContext context, List<Object> args, final CallScope scope) {
        try {
            final Rule function = resolveFunction(context, args, 0);
            final List callArgs = getArg((List)args, 1);
            return new ClickHandler() {
                @Override
                public final void handleClick(ClickListenerWrapper listener, View button) {
                    function.resolve(scope, context, buildArgs(callArgs, new Object[]{this, listener, button}));
                }
            };
        } catch (Exception e) {
            ErrorLogger.logError(context.getTag(), decodeText("",
                    34 - View.MeasureSpec.getSize(0), (byte) (120 - ExpandableListView.getPackedPositionChild(0L)))
                    .intern(), e);
            return null;
        }
    }

    /**
     * With arguments [view, handler], index 2 is missing, so the handler is wrapped in a
     * ClickForwarder and each click runs as a posted task. With [view, handler, true] the handler
     * is installed directly and runs on the thread that delivers the click.
     */
    public final Object setClickListener(BridgeContext context, List<Object> args) {
        View view = (View)getArg(args, 0, View.class);
        ClickHandler handler = (ClickHandler)getArg(args, 1, ClickHandler.class);
        if (hasBooleanArg((List)args, 2)) {
            context.getViewBridge().setClickListener(view, handler);
            return null;
        }

        context.getViewBridge().setClickListener(view, new ClickForwarder(context, handler));
        return null;
    }

    /**
     * Returns whatever OnClickListener the view bridge reports for the view in argument 0.
     */
    public static View.OnClickListener getClickListener(BridgeContext context, List<Object> args) {
        View view = (View)getArg(args, 0, View.class);
        return context.getViewBridge().getClickListener(view);
    }

    /**
     * When the handler is installed directly, the rule's truth value becomes the touch-consumed
     * flag. Behind a TouchForwarder that flag is always false.
     */
    public final Object createTouchListener(final BridgeContext context, List<Object> args, final CallScope scope) {
        try {
            final Rule function = resolveFunction(context, args, 0);
            final List callArgs = getArg((List)args, 1);
            return new TouchHandler() {
                @Override
                public final boolean handleTouch(TouchListenerWrapper listener, View button, MotionEvent motion) {
                    return function.resolve(scope, context,
                            buildArgs(callArgs, new Object[]{this, listener, button, motion})).isTrue();
                }
            };
        } catch (Exception e) {
            ErrorLogger.logError(context.getTag(), decodeText("",
                    TextUtils.lastIndexOf("", '0') + 35, (byte) (AndroidCharacter.getMirror('0') + 51)).intern(), e);
            return null;
        }
    }

    /**
     * Same flag rule as setClickListener: absent or false wraps the handler in a TouchForwarder,
     * and true installs it as given.
     */
    public final Object setTouchListener(BridgeContext context, List<Object> args) {
        View view = (View)getArg(args, 0, View.class);
        TouchHandler handler = (TouchHandler)getArg(args, 1, TouchHandler.class);
        if (this.hasBooleanArg((List)args, 2)) {
            context.getViewBridge().setTouchListener(view, handler);
            return null;
        }

        context.getViewBridge().setTouchListener(view, new TouchForwarder(context, handler));
        return null;
    }

    /**
     * Returns the OnTouchListener the view bridge reports for the view in argument 0.
     */
    public static View.OnTouchListener getTouchListener(BridgeContext context, List<Object> args) {
        View view = (View)getArg(args, 0, View.class);
        return context.getViewBridge().getTouchListener(view);
    }

    /**
     * Returns a PreparedListener whose callback resolves the rule with the listener, the wrapper
     * and the player first. The set operation that accepts this type is setPlayerTouch.
     */
    public final Object createCompletionListener(final BridgeContext context, List<Object> args, final CallScope scope) {
        try {
            final Rule function = resolveFunction(context, args, 0);
            final List callArgs = getArg((List)args, 1);
            return new PreparedListener() {
                @Override
                public final void handlePrepared(PreparedListenerWrapper listener, MediaPlayer player) {
                    function.resolve(scope, context, buildArgs(callArgs, new Object[]{this, listener, player}));
                }
            };
        } catch (Exception e) {
            ErrorLogger.logError(context.getTag(), decodeBlock("",
                    TextUtils.lastIndexOf("", '0') + 45).intern(), e);
            return null;
        }
    }

    /**
     * Returns an InfoListener. Its two int values are boxed into the argument list after the
     * player, in the order received, and the rule's truth value is returned as the handled flag.
     * setPlayerError installs this type.
     */
    public final Object createErrorListener(final BridgeContext context, List<Object> args, final CallScope scope) {
        try {
            final Rule function = resolveFunction(context, args, 0);
            final List callArgs = getArg((List)args, 1);
            return new InfoListener() {
                @Override
                public final boolean handleInfo(InfoListenerWrapper listener, MediaPlayer player, int line, int offset) {
                    return function.resolve(scope, context,
                            buildArgs(callArgs,
                            new Object[]{this, listener, player, line, offset})).isTrue();
                }
            };
        } catch (Exception e) {
            ErrorLogger.logError(context.getTag(), decodeText("",
                    Drawable.resolveOpacity(0, 0) + 40, (byte) (68 - View.MeasureSpec.getSize(0))).intern(), e);
            return null;
        }
    }

    /**
     * Returns a CompletionHandler that resolves the rule with the handler, the wrapper and the
     * player ahead of the extras. setPlayerPrepared installs this type.
     */
    public final Object createPreparedListener(final BridgeContext context, List<Object> args, final CallScope scope) {
        try {
            final Rule function = resolveFunction(context, args, 0);
            final List callArgs = getArg((List)args, 1);
            return new CompletionHandler() {
                @Override
                public final void handleCompletion(CompletionListenerWrapper listener, MediaPlayer player) {
                    function.resolve(scope, context, buildArgs(callArgs, new Object[]{this, listener, player}));
                }
            };
        } catch (Exception e) {
            ErrorLogger.logError(context.getTag(), decodeText("",
                    94 - AndroidCharacter.getMirror('0'), (byte) (7 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                    .intern(), e);
            return null;
        }
    }

    /**
     * Returns a SeekCompleteListener that resolves the rule with the listener, the wrapper and the
     * player ahead of the extras. setPlayerCompletion installs this type.
     */
    public final Object createSeekListener(final BridgeContext context, List<Object> args, final CallScope scope) {
        try {
            final Rule function = resolveFunction(context, args, 0);
            final List callArgs = getArg((List)args, 1);
            return new SeekCompleteListener() {
                @Override
                public final void handleSeekComplete(SeekCompleteListenerWrapper listener, MediaPlayer player) {
                    function.resolve(scope, context, buildArgs(callArgs, new Object[]{this, listener, player}));
                }
            };
        } catch (Exception e) {
            String tag = context.getTag();
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorLogger.logError(tag, decodeText("",
                    49 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1),
                    (byte) (80 - View.MeasureSpec.getMode(0))).intern(), e);
            return null;
        }
    }

    /**
     * Unlike the handler-returning creators above, this one and the three below pass the flag into
     * the listener object itself. As in the set methods, true means the rule runs inline and false
     * means it is posted as a task.
     */
    public final Object createLayoutListener(BridgeContext context, List<Object> args, CallScope scope) {
        try {
            Rule function = resolveFunction(context, args, 0);
            List<Object> callArgs = (List)getArg((List)args, 1);
            boolean deferred = this.hasBooleanArg((List)args, 2);
            return new LayoutChangeListener(this, callArgs, deferred, function, scope, context);
        } catch (Exception e) {
            ErrorLogger.logError(context.getTag(), decodeText("",
                    85 - AndroidCharacter.getMirror('0'), (byte) (81 - TextUtils.indexOf("", '0', 0))).intern(), e);
            return null;
        }
    }

    /**
     * The layout here differs from the other creators: the attach rule is argument 0, the detach
     * rule argument 1, the extras argument 2 and the flag argument 3.
     */
    public final Object createAttachListener(BridgeContext context, List<Object> args, CallScope scope) {
        try {
            Rule attachFunction = resolveFunction(context, args, 0);
            Rule detachFunction = resolveFunction(context, args, 1);
            List<Object> callArgs = (List)getArg((List)args, 2);
            boolean deferred = this.hasBooleanArg((List)args, 3);
            return new AttachStateListener(this, attachFunction, detachFunction, callArgs, deferred, scope, context);
        } catch (Exception e) {
            ErrorLogger.logError(context.getTag(), decodeBlock("",
                    41 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), e);
            return null;
        }
    }

    /**
     * Argument 0 names the rule, argument 1 holds the extras and argument 2 is the optional inline
     * flag. The returned ReceiverBridge still has to be registered for broadcasts elsewhere.
     */
    public final Object createReceiver(BridgeContext context, List<Object> args, CallScope scope) {
        try {
            Rule function = resolveFunction(context, args, 0);
            List<Object> callArgs = (List)getArg((List)args, 1);
            boolean deferred = this.hasBooleanArg((List)args, 2);
            return new ReceiverBridge(this, deferred, function, scope, context, callArgs);
        } catch (Exception e) {
            ErrorLogger.logError(context.getTag(), decodeText("",
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 32,
                    (byte) (ExpandableListView.getPackedPositionGroup(0L) + 30)).intern(), e);
            return null;
        }
    }

    /**
     * Same argument layout as createReceiver. Only confirmed single taps reach the rule.
     */
    public final Object createGestureListener(BridgeContext context, List<Object> args, CallScope scope) {
        try {
            Rule function = resolveFunction(context, args, 0);
            List<Object> callArgs = (List)getArg((List)args, 1);
            boolean deferred = this.hasBooleanArg((List)args, 2);
            return new GestureBridge(this, callArgs, deferred, function, scope, context);
        } catch (Exception e) {
            ErrorLogger.logError(context.getTag(), decodeText("",
                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 34,
                    (byte) (99 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern(), e);
            return null;
        }
    }

    /**
     * Wraps the object in argument 1 in a proxy of the interface type in argument 0, with a
     * ProxyHandler carrying a tag, a fatal flag and the context. The optional arguments are
     * positional, so a tag can only be given after an explicit fatal flag. For example,
     * [Runnable.class, obj] gives fatal false and the tag "Runnable".
     */
    public final Object reflectInvoke(BridgeContext context, List<Object> args) {
        Class type = (Class)getArg((List)args, 0, Class.class);
        Object source = getArg(args, 1, Object.class);
        boolean fatal;
        if (args.size() > 2) {
            fatal = (Boolean)getArg(args, 2, Boolean.class);
        } else {
            fatal = false;
        }

        String tag;
        if (args.size() > 3) {
            tag = (String)getArg(args, 3, String.class);
        } else {
            tag = type.getSimpleName();
        }

        Object proxy = ProxyFactory.createProxy(type, source, new ProxyHandler(this, tag, fatal, context));
        return proxy;
    }

    /**
     * Installs a SeekCompleteListener through setSeekListener. The negated test gives the same
     * outcome as the other setters: absent or false wraps the listener in a PreparedForwarder.
     */
    public final Object setPlayerCompletion(BridgeContext context, List<Object> args) {
        MediaPlayer player = (MediaPlayer)getArg(args, 0, MediaPlayer.class);
        SeekCompleteListener handler = (SeekCompleteListener)getArg(args, 1, SeekCompleteListener.class);
        if (!this.hasBooleanArg((List)args, 2)) {
            context.getViewBridge().setSeekListener(player, new PreparedForwarder(context, handler));
        } else {
            context.getViewBridge().setSeekListener(player, handler);
        }

        return null;
    }

    /**
     * Installs a PreparedListener through setPreparedListener. When argument 2 is absent or false,
     * each prepared event is posted through a CompletionForwarderAlt.
     */
    public final Object setPlayerTouch(BridgeContext context, List<Object> args) {
        MediaPlayer player = (MediaPlayer)getArg(args, 0, MediaPlayer.class);
        PreparedListener handler = (PreparedListener)getArg(args, 1, PreparedListener.class);
        if (this.hasBooleanArg((List)args, 2)) {
            context.getViewBridge().setPreparedListener(player, handler);
        } else {
            context.getViewBridge().setPreparedListener(player, new CompletionForwarderAlt(context, handler));
        }

        return null;
    }

    /**
     * Installs an InfoListener through setErrorListener. The wrapped form reports false to the
     * player for every event, whatever the rule returns.
     */
    public final Object setPlayerError(BridgeContext context, List<Object> args) {
        MediaPlayer player = (MediaPlayer)getArg(args, 0, MediaPlayer.class);
        InfoListener handler = (InfoListener)getArg(args, 1, InfoListener.class);
        if (!this.hasBooleanArg((List)args, 2)) {
            context.getViewBridge().setErrorListener(player, new ErrorForwarder(context, handler));
        } else {
            context.getViewBridge().setErrorListener(player, handler);
        }

        return null;
    }

    /**
     * Installs a CompletionHandler through setCompletionListener. When argument 2 is absent or
     * false, it is wrapped in a CompletionForwarder.
     */
    public final Object setPlayerPrepared(BridgeContext context, List<Object> args) {
        MediaPlayer player = (MediaPlayer)getArg(args, 0, MediaPlayer.class);
        CompletionHandler handler = (CompletionHandler)getArg(args, 1, CompletionHandler.class);
        if (this.hasBooleanArg((List)args, 2)) {
            context.getViewBridge().setCompletionListener(player, handler);
            return null;
        }

        context.getViewBridge().setCompletionListener(player, new CompletionForwarder(context, handler));
        return null;
    }

    /**
     * A missing holder gives null instead of an exception. Otherwise the holder's stored value is
     * returned as is.
     */
    public static Object getViewTag(List<Object> args) {
        ValueHolder holder = (ValueHolder)getArg(args, 0, ValueHolder.class);
        if (holder == null) {
            return null;
        }

        return holder.getValue();
    }

    /**
     * Returns what WebViewClients.getWebViewClient gives for the WebView in argument 0; no client
     * is constructed here.
     */
    public static WebViewClient createWebViewClient(List<Object> args) {
        WebView view = (WebView)getArg(args, 0, WebView.class);
        return WebViewClients.getWebViewClient(view);
    }

    /**
     * Returns what WebViewClients.getWebChromeClient gives for the WebView in argument 0, with
     * nothing built in this method.
     */
    public static WebChromeClient createWebChromeClient(List<Object> args) {
        WebView view = (WebView)getArg(args, 0, WebView.class);
        return WebViewClients.getWebChromeClient(view);
    }

    /**
     * Reports whether argument 0 is a proxy according to ProxyFactory, such as one built by
     * reflectInvoke.
     */
    public static boolean isInstance(List<Object> args) {
        Object object = getArg(args, 0, Object.class);
        return ProxyFactory.isProxy(object);
    }

    /**
     * Creates a WebViewTracker2 for the WebView in argument 0, passing a string produced by
     * decodeBlock and a false flag.
     */
    public static WebViewTracker2 loadWebUrl(List<Object> args) {
        WebView view = (WebView)getArg(args, 0, WebView.class);
        int variant = ExpandableListView.getPackedPositionType(0L) + 9;

        String value = decodeBlock("", variant).intern();
        WebViewTracker2 tracker = WebViewTracker2.create(view, value, false);
        return tracker;
    }

    /**
     * The tracker in argument 0 must be non-null because destroy is called on it directly.
     */
    public static Object webViewDestroy(List<Object> args) {
        WebViewTracker2 tracker = (WebViewTracker2)getArg(args, 0, WebViewTracker2.class);
        tracker.destroy();
        return null;
    }

    /**
     * The tracker in argument 0 must be non-null because stop is called on it directly.
     */
    public static Object webViewStop(List<Object> args) {
        WebViewTracker2 tracker = (WebViewTracker2)getArg(args, 0, WebViewTracker2.class);
        tracker.stop();
        return null;
    }

    /**
     * Returns a fresh mutable list with the base values first and the extras after them. For
     * example, extras [a, b] with base (handler, view) give [handler, view, a, b]. Null extras add
     * nothing, and the caller's extras list is never modified.
     */
    static List<Object> buildArgs(List<Object> extra, Object... base) {
        List<Object> result = new ArrayList<Object>(Arrays.asList(base));
        if (extra != null) {
            result.addAll(extra);
        }

        return result;
    }

    /**
     * Returns false when the list has no entry at the index. Otherwise the entry is unboxed, so it
     * must be a non-null Boolean.
     */
    private static boolean hasBooleanArg(List<Object> args, int index) {
        if (args.size() > index && (Boolean)getArg(args, index, Boolean.class)) {
            return true;
        }
        return false;
    }


    /**
     * Works on the input two chars at a time. Each pair goes through 16 rounds of subtract-and-XOR
     * mixing using keyA to keyD and a running sum that starts at 58224 and drops by 40503 each
     * round, with char arithmetic wrapping modulo 65536. The result is then cut to its first
     * length chars. CountLock.lock is held because CountLock.index is shared static state.
     */
    private static String decodeBlock(String data, int length) {
        char[] input = data != null ? data.toCharArray() : null;
        synchronized (CountLock.lock) {
            char[] output = new char[input.length];
            CountLock.index = 0;
            char[] block = new char[2];
            while (CountLock.index < input.length) {
                block[0] = input[CountLock.index];
                block[1] = input[(int) (CountLock.index + 1)];
                int i = 0;
                int sum = 58224;
                while (i < 16) {
                    block[1] -= ((block[0] << 4) + keyA) ^ (block[0] + sum) ^ ((block[0] >>> 5) + keyC);
                    block[0] -= ((block[1] << 4) + keyD) ^ (block[1] + sum) ^ ((block[1] >>> 5) + keyB);
                    sum -= 40503;
                    i++;
                }
                output[CountLock.index] = block[0];
                output[(int) (CountLock.index + 1)] = block[1];
                CountLock.index += 2;
            }

            String value = new String(output, 0, length);
            return value;
        }
    }

    /**
     * Rebuilds length chars from the input by substituting pairs on a grid modulus columns wide,
     * with charTable as the lookup. Each char's row is its value divided by modulus and its column
     * is the remainder. PairSubstitutionState.lock guards the shared static scratch fields the
     * loop uses.
     */
    private static String decodeText(String text, int length, byte offset) {
        char[] input = (char[])(text != null ? text.toCharArray() : null);
        synchronized (PairSubstitutionState.lock) {
            char[] table = charTable;
            char modulus = WebViewFunctions.modulus;
            char[] output = new char[length];
            // For an odd length, the last char is shifted by offset on its own, and length drops
            // by one so that only whole pairs remain for the loop.
            if (length % 2 != 0) {
                output[(int) (--length)] = (char)(input[length] - offset);
            }

            if (length > 1) {
                PairSubstitutionState.sequenceC = 0;
                while (PairSubstitutionState.sequenceC < length) {
                    PairSubstitutionState.charB = input[PairSubstitutionState.sequenceC];
                    PairSubstitutionState.charA = input[(int) (PairSubstitutionState.sequenceC + 1)];
                    // A pair of identical chars skips the grid, and both are simply shifted by
                    // offset.
                    if (PairSubstitutionState.charB == PairSubstitutionState.charA) {
                        output[PairSubstitutionState.sequenceC] = (char)(PairSubstitutionState.charB - offset);
                        output[(int) (PairSubstitutionState.sequenceC + 1)] = (char)(PairSubstitutionState.charA - offset);
                    } else {
                        PairSubstitutionState.sequenceE = PairSubstitutionState.charB / modulus;
                        PairSubstitutionState.sequenceB = PairSubstitutionState.charB % modulus;
                        PairSubstitutionState.sequenceD = PairSubstitutionState.charA / modulus;
                        PairSubstitutionState.sequenceA = PairSubstitutionState.charA % modulus;
                        // Same column: both rows step back one with wraparound. With modulus 6,
                        // values 8 (row 1, column 2) and 20 (row 3, column 2) become table indices
                        // 2 and 14.
                        if (PairSubstitutionState.sequenceB == PairSubstitutionState.sequenceA) {
                            PairSubstitutionState.sequenceE = (PairSubstitutionState.sequenceE + modulus - 1) % modulus;
                            PairSubstitutionState.sequenceD = (PairSubstitutionState.sequenceD + modulus - 1) % modulus;
                            int encodedShort1 = PairSubstitutionState.sequenceE * modulus + PairSubstitutionState.sequenceB;
                            int encodedShort2 = PairSubstitutionState.sequenceD * modulus + PairSubstitutionState.sequenceA;
                            output[PairSubstitutionState.sequenceC] = table[encodedShort1];
                            output[(int) (PairSubstitutionState.sequenceC + 1)] = table[encodedShort2];
                        } else if (PairSubstitutionState.sequenceE == PairSubstitutionState.sequenceD) {
                            PairSubstitutionState.sequenceB = (PairSubstitutionState.sequenceB + modulus - 1) % modulus;
                            PairSubstitutionState.sequenceA = (PairSubstitutionState.sequenceA + modulus - 1) % modulus;
                            int encodedShort1 = PairSubstitutionState.sequenceE * modulus + PairSubstitutionState.sequenceB;
                            int encodedShort2 = PairSubstitutionState.sequenceD * modulus + PairSubstitutionState.sequenceA;
                            output[PairSubstitutionState.sequenceC] = table[encodedShort1];
                            output[(int) (PairSubstitutionState.sequenceC + 1)] = table[encodedShort2];
                        } else {
                            int encodedShort1 = PairSubstitutionState.sequenceE * modulus + PairSubstitutionState.sequenceA;
                            int encodedShort2 = PairSubstitutionState.sequenceD * modulus + PairSubstitutionState.sequenceB;
                            output[PairSubstitutionState.sequenceC] = table[encodedShort1];
                            output[(int) (PairSubstitutionState.sequenceC + 1)] = table[encodedShort2];
                        }
                    }

                    PairSubstitutionState.sequenceC += 2;
                }
            }

            String fullString = new String(output);
            return fullString;
        }
    }


    /**
     * Grid width for decodeText. Every row and column result lies between 0 and modulus minus 1.
     */
    private static char modulus = 6;
    /**
     * keyA and keyC mix into the second char of each decodeBlock pair, while keyD and keyB mix
     * into the first.
     */
    private static char keyA = 50423;
    private static char keyB = 3809;
    private static char keyC = 26047;
    private static char keyD = 10140;
    /**
     * Lookup table for decodeText only. It is separate from LayoutChangeListener's field of the
     * same name.
     */
    private static char[] charTable = new char[]{};
}
