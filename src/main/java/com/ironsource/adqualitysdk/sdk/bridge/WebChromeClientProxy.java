/*
 * Wraps a WebChromeClient so that each WebView chrome callback reaches two clients in turn. The
 * primaryClient is called first, inside a try block that catches any Throwable and passes it, with
 * a decoded tag and message, to ErrorReporter.report. Then the call goes to the wrappedClient or,
 * when that field is null, to the WebChromeClient default through super. Values returned by the
 * boolean and object callbacks come from the wrapped client or the default, so the primary client
 * sees every call but cannot change its outcome, and exceptions thrown by the wrapped client reach
 * the caller. Two static counters, shared by all instances, are stepped modulo 128 inside the
 * callbacks and choose between alternative branches. Through invoke, a caller that names one of
 * two functions receives either client object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Passes each callback to the primary client, reporting its failures, and then to the wrapped client or,
 * when there is none, to the default implementation.
 */
public class WebChromeClientProxy extends WebChromeClient implements Bridge.BridgeMessageHandler, NativeFunction {

    // Counters driving the branch checks in each callback.
    private static int branchCounter = 1;
    /**
     * Partner of branchCounter. Entry steps usually read one counter and write the other, reducing
     * the sum modulo 128. Because every added constant is positive and both start non-negative,
     * both values stay within 0..127.
     */
    private static int branchSeed;
    /**
     * Character table that decode reads at offset plus position. It is assigned once, by the
     * static initializer, and is only read afterwards.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by each character's position and XORed into that character by decode. The product
     * is a long, so only its low 16 bits survive the cast back to char.
     */
    private static long cipherKey;
    /**
     * Client given to the constructor as the one to wrap. When it is null, each callback falls
     * back to the WebChromeClient default through super.
     */
    private WebChromeClient wrappedClient;
    /**
     * Client that receives every callback first. Its return values are discarded, and any
     * Throwable it throws is caught and reported, so it cannot stop the wrapped client or the
     * default from being called.
     */
    private WebChromeClient primaryClient;

    static {
        // Runs once when the class loads. It reads a byte string as ISO-8859-1, views the bytes as
        // big-endian chars (two bytes per char) and copies 1051 of them into the table.
        try {
            char[] chars = new char[1051];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1051);
            encodedChars = chars;
            cipherKey = -1957495087064394468L;
        } catch (Throwable throwable) {
            // Any Throwable, including the checked exception that getBytes declares, goes through
            // rethrow. Writing throw rethrow(...) satisfies the compiler even though rethrow never
            // returns, and the original exception is what escapes the initializer.
            throw rethrow(throwable);
        }
    }

    /**
     * Stores both clients as given, with no null checks. The first argument becomes the fallback
     * target and the second the observer that every callback calls first.
     */
    public WebChromeClientProxy(WebChromeClient webChromeClientToBeWrapped, WebChromeClient bridgeInjectorChromeClient) {
        this.wrappedClient = webChromeClientToBeWrapped;
        this.primaryClient = bridgeInjectorChromeClient;
    }

    /**
     * Returns the wrapped client for invoke. The two counter steps only write branchCounter. For
     * example, with branchSeed 0 the first step gives 39 and the second gives 125. That is odd, so
     * the ternary yields 59 and the field value read earlier is returned at the end.
     */
    private WebChromeClient getWrappedClient() {
        int seed = branchSeed;
        int step = seed + 39;
        branchCounter = step % 128;
        int parity = step % 2;
        WebChromeClient client = this.wrappedClient;
        int step2 = seed + 125;
        branchCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 63 : 59) != 59) {
            try {
                ((WebChromeClientProxy) null).superHashCode();
                return client;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return client;
    }

    /**
     * Returns the primary client typed as Object, which is all invoke needs. Both counter steps
     * write branchCounter, so the second wins: with branchSeed 0 the writes are 121 and then 99.
     */
    private Object getPrimaryClient() {
        int seed = branchSeed;
        int step = seed + 121;
        branchCounter = step % 128;
        int parity = step % 2;
        WebChromeClient client = primaryClient;
        int step2 = seed + 99;
        branchCounter = step2 % 128;
        int parity2 = step2 % 2;
        return client;
    }

    /**
     * Forwards page loading progress. The entry step reads branchCounter and writes branchSeed.
     * For example, branchCounter 1 gives 102, so branchSeed becomes 102, the parity is even and
     * the marker is 17, which takes the first branch.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        int step = branchCounter + 101;
        branchSeed = step % 128;
        int marker = step % 2 != 0 ? 48 : 17;
        try {
            if (marker != 48) {
                // Both branches make the same primary call with the same progress value, so what
                // the primary client sees does not depend on the marker.
                primaryClient.onProgressChanged(view, newProgress);
            } else {
                primaryClient.onProgressChanged(view, newProgress);
                int trap = 49 / 0;
            }
        } catch (Throwable throwable) {
            // These platform query results serve only as arguments to decode for the report tag.
            // They are read again on each failure, not cached.
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // Tag and message are produced by decode and interned, so repeated reports of the same
            // failure share one String instance. The caught Throwable is passed through unchanged.
            ErrorReporter.report(decode(offsetAfter,
                    (char) (16048 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 23).intern(),
                    decode(24 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    (char) (48 - AndroidCharacter.getMirror('0')), 38 - (ViewConfiguration.getKeyRepeatDelay() >> 16))
                    .intern(), throwable, false);
        }
        // The field is read once into a local, so the null test and the forwarded call use the
        // same reference.
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 91 only for a non-null client. This branch therefore runs exactly
        // when no wrapped client exists: null gives 37, and 37 != 91.
        if ((wrapped != null ? 91 : 37) != 91) {
            super.onProgressChanged(view, newProgress);
            int step2 = branchSeed + 89;
            branchCounter = step2 % 128;
            int parity2 = step2 % 2;
            return;
        }
        wrapped.onProgressChanged(view, newProgress);
    }

    /**
     * Forwards a new page title. The entry step writes branchCounter from branchSeed plus 53. For
     * example, branchSeed 0 gives 53, which is odd, so the marker is 1 and the else branch makes
     * the primary call.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        int step = branchSeed + 53;
        branchCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        int marker = parity == 0 ? 0 : 1;
        try {
            if (marker != 1) {
                primaryClient.onReceivedTitle(view, title);
                int trap = ((Object[]) null).length;
            } else {
                primaryClient.onReceivedTitle(view, title);
            }
        } catch (Throwable throwable) {
            // Audio volume bounds are queried only as inputs to decode. The report carries
            // whichever Throwable came out of the primary call or its branch.
            float minVolume = AudioTrack.getMinVolume();
            float maxVolume = AudioTrack.getMaxVolume();
            ErrorReporter.report(decode(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16048),
                    24 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(),
                    decode((ViewConfiguration.getLongPressTimeout() >> 16) + 62,
                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2829),
                    (ViewConfiguration.getTapTimeout() >> 16) + 36).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // A non-null wrapped client receives the title in both parity branches. The default
        // implementation runs only when the field is null.
        if (wrapped != null) {
            int step2 = branchSeed + 65;
            branchCounter = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : zero) != 0) {
                wrapped.onReceivedTitle(view, title);
            } else {
                wrapped.onReceivedTitle(view, title);
                try {
                    ((WebChromeClientProxy) null).superHashCode();
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return;
        }
        super.onReceivedTitle(view, title);
    }

    /**
     * Forwards a favicon bitmap. The primary call here is not split by parity, and the same Bitmap
     * instance is handed to each client in turn.
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        int step = branchSeed + 37;
        branchCounter = step % 128;
        int parity = step % 2;
        try {
            primaryClient.onReceivedIcon(view, icon);
        } catch (Throwable throwable) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int offset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1;
            char key = (char) (16049 - (ViewConfiguration.getLongPressTimeout() >> 16));
            float length = PointF.length(0.0F, 0.0F);
            String tag = decode(offset, key, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 24).intern();
            int messageOffset = ImageFormat.getBitsPerPixel(0) + 99;
            char messageKey = (char) (KeyEvent.normalizeMetaState(0) + 21274);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(tag,
                    decode(messageOffset, messageKey, 36 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))
                    .intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 14 only for a present client, so this early return serves the null
        // case. It skips the counter step below, which runs only on the wrapped path.
        if ((wrapped != null ? 14 : 75) != 14) {
            super.onReceivedIcon(view, icon);
            return;
        }
        // For example, branchSeed 0 gives 5, so branchCounter becomes 5. That is odd, the marker
        // is 73, and the method ends right after the wrapped client gets the icon.
        int step2 = branchSeed + 5;
        branchCounter = step2 % 128;
        int marker = step2 % 2 == 0 ? 65 : 73;
        wrapped.onReceivedIcon(view, icon);
        if (marker != 73) {
            try {
                int trap = 15 / 0;
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Forwards a touch icon url and its precomposed flag unchanged to both clients. Here the null
     * test compares against the null-side value: 54 means a wrapped client exists and 34 means
     * none.
     */
    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        int step = branchSeed + 3;
        branchCounter = step % 128;
        int parity = step % 2;
        try {
            primaryClient.onReceivedTouchIconUrl(view, url, precomposed);
        } catch (Throwable throwable) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            ErrorReporter.report(decode((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16048),
                    24 - (android.os.Process.myTid() >> 22)).intern(),
                    decode(133 - (KeyEvent.getMaxKeyCode() >> 16),
                    (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 27028),
                    43 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        if ((wrapped != null ? 54 : 34) != 34) {
            int step2 = branchSeed + 99;
            branchCounter = step2 % 128;
            int parity2 = step2 % 2;
            wrapped.onReceivedTouchIconUrl(view, url, precomposed);
            return;
        }
        // The default path still steps branchCounter afterwards, from branchSeed plus 25; for
        // example, branchSeed 0 gives 25.
        super.onReceivedTouchIconUrl(view, url, precomposed);
        int step3 = branchSeed + 25;
        branchCounter = step3 % 128;
        int parity3 = step3 % 2;
    }

    /**
     * Passes a full-screen custom view and its CustomViewCallback on. The same callback instance
     * goes to the primary client and then to the wrapped client or the default.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        int step = branchSeed + 41;
        branchCounter = step % 128;
        int marker = step % 2 == 0 ? 32 : 86;
        try {
            if (marker != 86) {
                primaryClient.onShowCustomView(view, callback);
                ((WebChromeClientProxy) null).superHashCode();
            } else {
                primaryClient.onShowCustomView(view, callback);
            }
        } catch (Throwable throwable) {
            int offset = ViewConfiguration.getDoubleTapTimeout() >> 16;
            char key = (char) (16048 - (byte) KeyEvent.getModifierMetaStateMask());
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            String tag = decode(offset, key, 25 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
                    .intern();
            int messageOffset = 224 - AndroidCharacter.getMirror('0');
            char messageKey = (char) (38695 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(tag,
                    decode(messageOffset, messageKey, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 36)
                    .intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        if (wrapped != null) {
            // This step reads branchCounter and writes branchSeed, the reverse of the entry step.
            // For example, an entry branchCounter of 41 gives 122, which is even, so marker2 is 42
            // and the method returns right after the forward.
            int step2 = branchCounter + 81;
            branchSeed = step2 % 128;
            int marker2 = step2 % 2 != 0 ? 95 : 42;
            wrapped.onShowCustomView(view, callback);
            if (marker2 != 95) {
                return;
            }
            try {
                ((WebChromeClientProxy) null).superHashCode();
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        super.onShowCustomView(view, callback);
    }

    /**
     * Deprecated overload that also carries a requested orientation. The arguments keep their
     * order for both clients, and the null case uses the matching deprecated default.
     */
    @Override
    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        int step = branchSeed + 29;
        branchCounter = step % 128;
        // For example, branchSeed 0 gives 29, which is odd, so the marker is 81 and the else
        // branch makes the primary call.
        int marker = step % 2 == 0 ? 25 : 81;
        try {
            if (marker != 81) {
                primaryClient.onShowCustomView(view, requestedOrientation, callback);
                int trap = ((Object[]) null).length;
            } else {
                primaryClient.onShowCustomView(view, requestedOrientation, callback);
            }
        } catch (Throwable throwable) {
            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            String tag = decode(normalizeMetaState,
                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 16048),
                    24 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(tag,
                    decode(177 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (char) (-16738521 - Color.rgb(0, 0, 0)), Drawable.resolveOpacity(0, 0) + 37).intern(), throwable,
                    false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 83 only for a present client, so this branch forwards the call. The
        // fallback below handles null.
        if ((wrapped != null ? 83 : 34) != 34) {
            wrapped.onShowCustomView(view, requestedOrientation, callback);
            int step2 = branchSeed + 91;
            branchCounter = step2 % 128;
            if (step2 % 2 == 0) {
                try {
                    int trap = 23 / 0;
                    return;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return;
        }
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    /**
     * Ends custom view display. The labeled block lets a failed primary call skip the counter step
     * that follows a normal return; forwarding then goes ahead in either case.
     */
    @Override
    public void onHideCustomView() {
        int zero = 0;
        primaryCall: {
            try {
                primaryClient.onHideCustomView();
            } catch (Throwable throwable) {
                float length = PointF.length(0.0F, 0.0F);
                String tag = decode(length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                        (char) (16049 - Drawable.resolveOpacity(0, 0)), 24 - TextUtils.indexOf("", "", 0, 0)).intern();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                ErrorReporter.report(tag,
                        decode(214 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        (char) (KeyEvent.keyCodeFromString("") + 25527), TextUtils.indexOf("", '0', 0, 0) + 38).intern(),
                        throwable, false);
                // Leaves the block once the failure is reported. As a result, branchSeed is
                // stepped here only when the primary client returned normally.
                break primaryCall;
            }
            int step = branchCounter + 63;
            branchSeed = step % 128;
            int parity = step % 2;
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 1 for a present client; any other value sends the call to the
        // default.
        if ((wrapped != null ? 1 : 0) != 1) {
            super.onHideCustomView();
            int step2 = branchSeed + 5;
            branchCounter = step2 % 128;
            int parity2 = step2 % 2;
            return;
        }
        // On the wrapped path, one step runs before the forward and one after. For example,
        // branchCounter 1 gives branchSeed 8, then 109, so branchCounter becomes 109.
        int step3 = branchCounter + 7;
        branchSeed = step3 % 128;
        int parity3 = step3 % 2;
        wrapped.onHideCustomView();
        int step4 = branchSeed + 101;
        branchCounter = step4 % 128;
        if ((step4 % 2 == 0 ? 1 : zero) != 1) {
            return;
        }
        try {
            int trap = ((Object[]) null).length;
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Forwards a new-window request together with its resultMsg. The primary client's boolean is
     * ignored, and WebView receives only the wrapped client's answer or the default's.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        int step = branchCounter + 67;
        branchSeed = step % 128;
        int parity = step % 2;
        int one = 1;
        try {
            primaryClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } catch (Throwable throwable) {
            int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float complexToFloat = TypedValue.complexToFloat(0);
            String tag = decode(offset, (char) (16050 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(tag,
                    decode((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 249,
                    (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 58131),
                    (ViewConfiguration.getEdgeSlop() >> 16) + 35).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // one holds 1, so the expression is non-zero exactly when wrapped is null, and the default
        // answer is returned.
        if ((wrapped != null ? 0 : one) != 0) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        int step2 = branchSeed + 111;
        branchCounter = step2 % 128;
        int marker = step2 % 2 == 0 ? 80 : 15;
        // The wrapped client's answer is kept in created before the marker test and returned
        // unchanged. For example, branchCounter 1 makes branchSeed 68 on entry; adding 111 gives
        // 179, and 179 mod 128 leaves branchCounter at 51. That is odd, so the marker is 15 and
        // the test is skipped.
        boolean created = wrapped.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        if (marker != 15) {
            try {
                ((WebChromeClientProxy) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return created;
    }

    /**
     * Forwards a focus request for the WebView. For example, branchCounter 1 gives 92, so
     * branchSeed becomes 92, the parity is even, the marker is 0 and the first branch makes the
     * primary call.
     */
    @Override
    public void onRequestFocus(WebView view) {
        int step = branchCounter + 91;
        branchSeed = step % 128;
        int parity = step % 2;
        int zero = 0;
        int marker = parity != 0 ? 1 : 0;
        try {
            if (marker != 1) {
                primaryClient.onRequestFocus(view);
            } else {
                primaryClient.onRequestFocus(view);
                ((WebChromeClientProxy) null).superHashCode();
            }
        } catch (Throwable throwable) {
            // The tag and message arguments come from platform queries evaluated at report time,
            // and both strings are interned before ErrorReporter.report receives them with the
            // caught Throwable.
            ErrorReporter.report(decode(AndroidCharacter.getMirror('0') - 48,
                    (char) (16049 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), 23 - TextUtils.lastIndexOf("", '0'))
                    .intern(),
                    decode(285 - Color.red(0), (char) (ViewConfiguration.getTapTimeout() >> 16),
                    34 - ExpandableListView.getPackedPositionChild(0L)).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // zero holds 0, so the expression differs from 1 exactly when wrapped is non-null, and the
        // request then goes there.
        if ((wrapped == null ? 1 : zero) != 1) {
            int step2 = branchSeed + 87;
            branchCounter = step2 % 128;
            int parity2 = step2 % 2;
            wrapped.onRequestFocus(view);
            return;
        }
        super.onRequestFocus(view);
    }

    /**
     * Forwards a close request for the given window. The wrapped client or the default is called
     * only after the primary call has finished or its failure has been reported.
     */
    @Override
    public void onCloseWindow(WebView window) {
        int step = branchSeed + 89;
        branchCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        // For example, branchSeed 0 gives 89, which is odd, so the marker is 1 and the first
        // branch makes the primary call.
        int marker = parity == 0 ? 0 : 1;
        try {
            if (marker != 0) {
                primaryClient.onCloseWindow(window);
            } else {
                primaryClient.onCloseWindow(window);
                ((WebChromeClientProxy) null).superHashCode();
            }
        } catch (Throwable throwable) {
            String tag = decode(ExpandableListView.getPackedPositionType(0L), (char) (16049 - View.MeasureSpec.getMode(0)),
                    24 - TextUtils.getTrimmedLength("")).intern();
            int messageOffset = 320 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            char messageKey = (char) (-16777216 - Color.rgb(0, 0, 0));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(tag,
                    decode(messageOffset, messageKey,
                    35 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(),
                    throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 35 only for a present client; 73 selects the default and returns
        // early.
        if ((wrapped != null ? 35 : 73) != 35) {
            super.onCloseWindow(window);
            return;
        }
        // This reads the branchCounter written on entry. Continuing the example, 89 plus 3 gives
        // 92, so branchSeed becomes 92, the parity is even, marker2 is 1 and the method ends after
        // the forward.
        int step2 = branchCounter + 3;
        branchSeed = step2 % 128;
        int marker2 = step2 % 2 == 0 ? 1 : zero;
        wrapped.onCloseWindow(window);
        if (marker2 != 1) {
            try {
                int trap = ((Object[]) null).length;
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Handles a JavaScript alert. Both clients receive the same JsResult. The primary client's
     * boolean is dropped, and the wrapped client's answer is returned, or the default's when there
     * is no wrapped client.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        int step = branchSeed + 67;
        branchCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        try {
            primaryClient.onJsAlert(view, url, message, result);
        } catch (Throwable throwable) {
            ErrorReporter.report(decode(ViewConfiguration.getTapTimeout() >> 16,
                    (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 16049),
                    KeyEvent.keyCodeFromString("") + 24).intern(),
                    decode(354 - TextUtils.getOffsetBefore("", 0), (char) (42722 - TextUtils.getTrimmedLength("")),
                    29 - TextUtils.indexOf("", '0', 0)).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // Non-zero for a present client. handled is read before the parity step, so the step does
        // not feed into the returned value.
        if ((wrapped != null ? 1 : 0) != 0) {
            boolean handled = wrapped.onJsAlert(view, url, message, result);
            int step2 = branchCounter + 21;
            branchSeed = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : zero) != 0) {
                try {
                    int trap = ((Object[]) null).length;
                    return handled;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return handled;
        }
        return super.onJsAlert(view, url, message, result);
    }

    /**
     * Follows the same order as onJsAlert for a confirm dialog. The local sixteen serves only the
     * null test, where 16 marks a present wrapped client and 19 a missing one.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        int step = branchSeed + 37;
        branchCounter = step % 128;
        int parity = step % 2;
        int sixteen = 16;
        try {
            primaryClient.onJsConfirm(view, url, message, result);
        } catch (Throwable throwable) {
            int offset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            float minVolume = AudioTrack.getMinVolume();
            String tag = decode(offset, (char) (16050 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                    24 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern();
            int messageOffset = TextUtils.getCapsMode("", 0, 0) + 384;
            float secondMinVolume = AudioTrack.getMinVolume();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(tag,
                    decode(messageOffset, (char) (secondMinVolume > 0.0F ? 1 : secondMinVolume == 0.0F ? 0 : -1),
                    33 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern(),
                    throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        if ((wrapped == null ? 19 : sixteen) != 19) {
            boolean confirmed = wrapped.onJsConfirm(view, url, message, result);
            // For example, an entry branchCounter of 37 gives 56, so branchSeed becomes 56. That
            // is even, the ternary yields 15, and confirmed is returned at once.
            int step2 = branchCounter + 19;
            branchSeed = step2 % 128;
            if ((step2 % 2 != 0 ? 8 : 15) != 8) {
                return confirmed;
            }
            try {
                int trap = ((Object[]) null).length;
                return confirmed;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * Prompt dialogs add a defaultValue and a JsPromptResult. All five arguments go unchanged to
     * the primary client and then to the wrapped client or the default, whose boolean is returned.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        int step = branchSeed + 73;
        branchCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        try {
            primaryClient.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Throwable throwable) {
            String tag = decode(ViewConfiguration.getFadingEdgeLength() >> 16,
                    (char) (16049 - (KeyEvent.getMaxKeyCode() >> 16)),
                    24 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern();
            int messageOffset = TextUtils.lastIndexOf("", '0') + 417;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            ErrorReporter.report(tag,
                    decode(messageOffset, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    30 - TextUtils.indexOf("", '0', 0)).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The expression differs from 1 only for null, which sends the prompt to the default. Its
        // answer is saved before the counter step and returned afterwards.
        if ((wrapped != null ? 1 : zero) != 1) {
            boolean handled = super.onJsPrompt(view, url, message, defaultValue, result);
            int step2 = branchCounter + 121;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
            return handled;
        }
        return wrapped.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Asks whether the page may be left. For example, branchSeed 0 gives 41, which is odd, so the
     * marker is 73 and the first branch makes the primary call.
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        int step = branchSeed + 41;
        branchCounter = step % 128;
        int marker = step % 2 == 0 ? 22 : 73;
        try {
            if (marker != 22) {
                primaryClient.onJsBeforeUnload(view, url, message, result);
            } else {
                primaryClient.onJsBeforeUnload(view, url, message, result);
                int trap = ((Object[]) null).length;
            }
        } catch (Throwable throwable) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(decode((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1,
                    (char) (16049 - ExpandableListView.getPackedPositionType(0L)), MotionEvent.axisFromString("") + 25)
                    .intern(),
                    decode(447 - Color.blue(0), (char) (38241 - ExpandableListView.getPackedPositionGroup(0L)),
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 37).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 4 for a present wrapped client and 3 otherwise; 3 != 4 selects the
        // default, whose answer is returned after a counter step.
        if ((wrapped != null ? 4 : 3) != 4) {
            boolean handled = super.onJsBeforeUnload(view, url, message, result);
            int step2 = branchSeed + 11;
            branchCounter = step2 % 128;
            int parity2 = step2 % 2;
            return handled;
        }
        return wrapped.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * Deprecated database quota callback. All six arguments, including the QuotaUpdater, reach
     * both clients unchanged, and no counter is stepped before the primary call.
     */
    @Override
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        int zero = 0;
        try {
            primaryClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        } catch (Throwable throwable) {
            // These platform query results only shape the decode arguments for the report; they do
            // not affect the forwarding that follows.
            int indexOf = TextUtils.indexOf("", "", 0);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            String tag = decode(indexOf,
                    (char) (16049 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 24).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(tag,
                    decode(485 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    (char) (Gravity.getAbsoluteGravity(0, 0) + 48138), 43 - android.os.Process.getGidForName(""))
                    .intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The expression differs from 1 only for null. In that case the default runs and
        // branchSeed is stepped from branchCounter plus 85.
        if ((wrapped != null ? 1 : zero) != 1) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
            int step = branchCounter + 85;
            branchSeed = step % 128;
            int parity = step % 2;
            return;
        }
        // For example, branchCounter 1 gives 2, so branchSeed becomes 2. That is even, the marker
        // is 70, and the method returns right after the wrapped client is called.
        int step2 = branchCounter + 1;
        branchSeed = step2 % 128;
        int marker = step2 % 2 != 0 ? 62 : 70;
        wrapped.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        if (marker != 62) {
            return;
        }
        try {
            ((WebChromeClientProxy) null).superHashCode();
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Deprecated app cache limit callback. It uses the same primary-then-wrapped order with no
     * counter step before the primary call; the QuotaUpdater instance is passed to each client in
     * turn.
     */
    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        int zero = 0;
        try {
            primaryClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        } catch (Throwable throwable) {
            String tag = decode(48 - AndroidCharacter.getMirror('0'), (char) (16049 - Color.argb(0, 0, 0, 0)),
                    24 - ExpandableListView.getPackedPositionType(0L)).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int messageOffset = 528 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            char messageKey = (char) Drawable.resolveOpacity(0, 0);
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(tag,
                    decode(messageOffset, messageKey, 45 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(),
                    throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 74 only for a present client, so this block is the default path. For
        // example, branchSeed 0 gives 51, which is odd, and the method returns.
        if ((wrapped != null ? 74 : 25) != 74) {
            super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
            int step = branchSeed + 51;
            branchCounter = step % 128;
            if ((step % 2 == 0 ? 1 : zero) != 0) {
                try {
                    int trap = ((Object[]) null).length;
                    return;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return;
        }
        wrapped.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        // The counter step happens after the forward. For example, branchCounter 1 gives 36, which
        // is even, so the method simply ends.
        int step2 = branchCounter + 35;
        branchSeed = step2 % 128;
        if (step2 % 2 != 0) {
            try {
                ((WebChromeClientProxy) null).superHashCode();
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Passes the requesting origin and its GeolocationPermissions.Callback on. The same callback
     * instance reaches the primary client and then the wrapped client or the default.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        int step = branchSeed + 9;
        branchCounter = step % 128;
        // For example, branchSeed 0 gives 9, which is odd, so the marker is 63 and the first
        // branch makes the primary call.
        int marker = step % 2 == 0 ? 57 : 63;
        try {
            if (marker != 57) {
                primaryClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                primaryClient.onGeolocationPermissionsShowPrompt(origin, callback);
                int trap = 19 / 0;
            }
        } catch (Throwable throwable) {
            int offset = android.os.Process.myPid() >> 22;
            char key = (char) (16048 - android.os.Process.getGidForName(""));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(decode(offset, key, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 23).intern(),
                    decode((ViewConfiguration.getJumpTapTimeout() >> 16) + 573, (char) (27061 - Color.alpha(0)),
                    (ViewConfiguration.getTouchSlop() >> 8) + 55).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 93 only for a present client. Otherwise the default runs and
        // branchSeed is stepped from branchCounter plus 97.
        if ((wrapped != null ? 93 : 25) != 93) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            int step2 = branchCounter + 97;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
            return;
        }
        wrapped.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Hides the permission prompt. Since there are no arguments, only the order of calls matters:
     * the primary client first, then the wrapped client or the default.
     */
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        int step = branchSeed + 9;
        branchCounter = step % 128;
        // For example, branchSeed 0 gives 9, which is odd, so the marker is 5 and the else branch
        // makes the primary call.
        int marker = step % 2 == 0 ? 96 : 5;
        int zero = 0;
        try {
            if (marker != 5) {
                primaryClient.onGeolocationPermissionsHidePrompt();
                ((WebChromeClientProxy) null).superHashCode();
            } else {
                primaryClient.onGeolocationPermissionsHidePrompt();
            }
        } catch (Throwable throwable) {
            float complexToFloat = TypedValue.complexToFloat(0);
            int offset = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
            char key = (char) (TextUtils.getTrimmedLength("") + 16049);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            String tag = decode(offset, key, 25 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(tag,
                    decode((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 627,
                    (char) (TextUtils.getTrimmedLength("") + 7859), 55 - TextUtils.getCapsMode("", 0, 0)).intern(),
                    throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        if ((wrapped != null ? 1 : zero) != 1) {
            super.onGeolocationPermissionsHidePrompt();
            int step2 = branchCounter + 19;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
            return;
        }
        // On the wrapped path the counter is stepped before the forward; for example,
        // branchCounter 9 gives 104.
        int step3 = branchCounter + 95;
        branchSeed = step3 % 128;
        int parity3 = step3 % 2;
        wrapped.onGeolocationPermissionsHidePrompt();
    }

    /**
     * Forwards a PermissionRequest to both clients in turn. The request instance is shared, so
     * anything the primary client does with it happens before the wrapped client sees it.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        int step = branchSeed + 11;
        branchCounter = step % 128;
        int parity = step % 2;
        try {
            primaryClient.onPermissionRequest(request);
        } catch (Throwable throwable) {
            float length = PointF.length(0.0F, 0.0F);
            ErrorReporter.report(decode(length > 0.0F ? 1 : length == 0.0F ? 0 : -1, (char) (16049 - View.resolveSizeAndState(0, 0, 0)),
                    -16777192 - Color.rgb(0, 0, 0)).intern(),
                    decode(View.resolveSize(0, 0) + 683, (char) (17221 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                    40 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 61 for a present client, so the forward happens here and is followed
        // by a counter step. The default is used only for null.
        if ((wrapped != null ? 61 : 90) != 90) {
            wrapped.onPermissionRequest(request);
            int step2 = branchCounter + 121;
            branchSeed = step2 % 128;
            int parity2 = step2 % 2;
            return;
        }
        super.onPermissionRequest(request);
    }

    /**
     * Reports that a pending PermissionRequest was withdrawn. For example, branchSeed 0 gives 37,
     * which is odd, so the marker is 1 and the first branch makes the primary call.
     */
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        int step = branchSeed + 37;
        branchCounter = step % 128;
        int marker = step % 2 == 0 ? 0 : 1;
        try {
            if (marker != 0) {
                primaryClient.onPermissionRequestCanceled(request);
            } else {
                primaryClient.onPermissionRequestCanceled(request);
                int trap = ((Object[]) null).length;
            }
        } catch (Throwable throwable) {
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(decode(makeMeasureSpec, (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16048),
                    KeyEvent.normalizeMetaState(0) + 24).intern(),
                    decode((ViewConfiguration.getLongPressTimeout() >> 16) + 723,
                    (char) (31671 - ExpandableListView.getPackedPositionChild(0L)),
                    47 - TextUtils.indexOf("", '0', 0, 0)).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // Only null yields 91 and sends the cancellation to the default. A present client is
        // called, and a counter step follows.
        if ((wrapped != null ? 62 : 91) != 62) {
            super.onPermissionRequestCanceled(request);
            return;
        }
        wrapped.onPermissionRequestCanceled(request);
        int step2 = branchSeed + 71;
        branchCounter = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Deprecated timeout query. The primary result is discarded and the wrapped client's or the
     * default's boolean is returned. The labeled block skips the counter step after a failed
     * primary call.
     */
    @Override
    @Deprecated
    public boolean onJsTimeout() {
        int step = branchCounter + 23;
        branchSeed = step % 128;
        int parity = step % 2;
        primaryCall: {
            try {
                primaryClient.onJsTimeout();
            } catch (Throwable throwable) {
                ErrorReporter.report(decode(ViewConfiguration.getPressedStateDuration() >> 16,
                        (char) (16049 - (KeyEvent.getMaxKeyCode() >> 16)),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24).intern(),
                        decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 771,
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1), 32 - View.MeasureSpec.getSize(0)).intern(), throwable,
                        false);
                break primaryCall;
            }
            int step2 = branchSeed + 33;
            branchCounter = step2 % 128;
            int parity2 = step2 % 2;
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 50 only for a present client, whose answer is returned directly. null
        // yields 26 and falls through to the default.
        if ((wrapped != null ? 50 : 26) != 26) {
            return wrapped.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    /**
     * Deprecated console overload taking a message, a line number and a source id. The arguments
     * go in the same order to both clients, and no counter is stepped before the primary call.
     */
    @Override
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        int zero = 0;
        try {
            primaryClient.onConsoleMessage(message, lineNumber, sourceID);
        } catch (Throwable throwable) {
            ErrorReporter.report(decode(View.MeasureSpec.makeMeasureSpec(0, 0), (char) (Color.rgb(0, 0, 0) + 16793265),
                    TextUtils.indexOf("", "", 0, 0) + 24).intern(),
                    decode(Drawable.resolveOpacity(0, 0) + 803, (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                    TextUtils.lastIndexOf("", '0') + 38).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // Non-zero for a present client. Both counters are stepped on this path: branchSeed 0
        // gives 105, then 120, so branchSeed becomes 120. That is even, the ternary yields 7, and
        // the method returns after the forward.
        if ((wrapped != null ? 1 : zero) != 0) {
            int step = branchSeed + 105;
            branchCounter = step % 128;
            int parity = step % 2;
            wrapped.onConsoleMessage(message, lineNumber, sourceID);
            int step2 = branchCounter + 15;
            branchSeed = step2 % 128;
            if ((step2 % 2 != 0 ? 34 : 7) != 34) {
                return;
            }
            try {
                int trap = ((Object[]) null).length;
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    /**
     * Console overload taking a ConsoleMessage. The wrapped client's boolean is stored in handled
     * before both parity tests and returned unchanged, while the primary client's value is
     * ignored.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        int step = branchSeed + 75;
        branchCounter = step % 128;
        int parity = step % 2;
        int one = 1;
        try {
            primaryClient.onConsoleMessage(consoleMessage);
        } catch (Throwable throwable) {
            String tag = decode(TextUtils.indexOf("", '0') + 1,
                    (char) (ExpandableListView.getPackedPositionType(0L) + 16049),
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 24).intern();
            int messageOffset = 802 - TextUtils.lastIndexOf("", '0', 0);
            char messageKey = (char) ExpandableListView.getPackedPositionType(0L);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(tag,
                    decode(messageOffset, messageKey, 38 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))
                    .intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // one holds 1, so the expression is non-zero only for a present wrapped client.
        if ((wrapped == null ? 0 : one) != 0) {
            // For example, an entry branchCounter of 75 gives 88, so branchSeed becomes 88 and the
            // marker is 56. Adding 31 gives 119, which is odd, so handled is returned at once.
            int step2 = branchCounter + 13;
            branchSeed = step2 % 128;
            int marker = step2 % 2 != 0 ? 87 : 56;
            boolean handled = wrapped.onConsoleMessage(consoleMessage);
            if (marker == 87) {
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            int step3 = branchSeed + 31;
            branchCounter = step3 % 128;
            if (step3 % 2 == 0) {
                try {
                    ((WebChromeClientProxy) null).superHashCode();
                    return handled;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return handled;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * Asks for the poster bitmap shown before a video plays. The primary client's bitmap is
     * discarded, so only the wrapped client's or the default's result reaches the caller.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        int step = branchSeed + 35;
        branchCounter = step % 128;
        int parity = step % 2;
        try {
            primaryClient.getDefaultVideoPoster();
        } catch (Throwable throwable) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
            char key = (char) (TextUtils.indexOf("", "", 0) + 16049);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorReporter.report(decode(offset, key, 25 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(),
                    decode(839 - TextUtils.indexOf("", '0', 0, 0), (char) (58302 - Color.argb(0, 0, 0, 0)),
                    42 - KeyEvent.keyCodeFromString("")).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 53 for a present client. Only on that path is branchCounter stepped
        // before the wrapped call is returned.
        if ((wrapped != null ? 53 : 22) != 22) {
            int step2 = branchSeed + 19;
            branchCounter = step2 % 128;
            int parity2 = step2 % 2;
            return wrapped.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    /**
     * Asks for a view to show while a video loads. The View returned comes only from the wrapped
     * client or the default, never from the primary client.
     */
    @Override
    public View getVideoLoadingProgressView() {
        int step = branchSeed + 33;
        branchCounter = step % 128;
        // For example, branchSeed 0 gives 33, which is odd, so the marker is 5 and the first
        // branch makes the primary call.
        int marker = step % 2 == 0 ? 22 : 5;
        int zero = 0;
        try {
            if (marker != 22) {
                primaryClient.getVideoLoadingProgressView();
            } else {
                primaryClient.getVideoLoadingProgressView();
                ((WebChromeClientProxy) null).superHashCode();
            }
        } catch (Throwable throwable) {
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(decode(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16049),
                    TextUtils.indexOf("", "") + 24).intern(),
                    decode(TextUtils.getOffsetBefore("", 0) + 882, (char) (TextUtils.indexOf("", '0') + 21261),
                    ExpandableListView.getPackedPositionType(0L) + 48).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        if ((wrapped == null ? 1 : zero) != 1) {
            return wrapped.getVideoLoadingProgressView();
        }
        // The default result is held in a local so the counter step can run before it is returned.
        View progressView = super.getVideoLoadingProgressView();
        int step2 = branchCounter + 15;
        branchSeed = step2 % 128;
        int parity2 = step2 % 2;
        return progressView;
    }

    /**
     * Passes the ValueCallback for visited history on. The same callback instance goes to the
     * primary client and then to the wrapped client or the default.
     */
    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        int step = branchSeed + 19;
        branchCounter = step % 128;
        // For example, branchSeed 0 gives 19, which is odd, so the marker is 56 and the first
        // branch makes the primary call.
        int marker = step % 2 == 0 ? 7 : 56;
        try {
            if (marker != 7) {
                primaryClient.getVisitedHistory(callback);
            } else {
                primaryClient.getVisitedHistory(callback);
                ((WebChromeClientProxy) null).superHashCode();
            }
        } catch (Throwable throwable) {
            String tag = decode(android.os.Process.getThreadPriority(0) + 20 >> 6,
                    (char) (16049 - TextUtils.indexOf("", "")), (ViewConfiguration.getTapTimeout() >> 16) + 24).intern();
            int messageOffset = Color.red(0) + 930;
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(tag,
                    decode(messageOffset, (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42213),
                    TextUtils.lastIndexOf("", '0', 0) + 39).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 54 for a present client. The counter step below runs only on the
        // wrapped path.
        if ((wrapped != null ? 54 : 88) != 54) {
            super.getVisitedHistory(callback);
            return;
        }
        int step2 = branchCounter + 97;
        branchSeed = step2 % 128;
        int parity2 = step2 % 2;
        wrapped.getVisitedHistory(callback);
    }

    /**
     * Forwards a file chooser request with its result callback and parameters. The boolean
     * returned comes from the wrapped client or the default, so a true from the primary client
     * alone is not passed back.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        int zero = 0;
        try {
            primaryClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } catch (Throwable throwable) {
            float maxVolume = AudioTrack.getMaxVolume();
            String tag = decode((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1,
                    (char) (16048 - ExpandableListView.getPackedPositionChild(0L)),
                    24 - TextUtils.getOffsetAfter("", 0)).intern();
            int messageOffset = TextUtils.indexOf("", "", 0) + 968;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(tag,
                    decode(messageOffset, (char) (19231 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                    MotionEvent.axisFromString("") + 39).intern(), throwable, false);
        }
        WebChromeClient wrapped = this.wrappedClient;
        // The ternary yields 0 for a present client and 1 for null. For example, branchSeed 0
        // gives 27, then 140, and 140 mod 128 leaves branchSeed at 12. That is even, so shown is
        // returned at once.
        if ((wrapped != null ? 0 : 1) != 1) {
            int step = branchSeed + 27;
            branchCounter = step % 128;
            int parity = step % 2;
            boolean shown = wrapped.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            int step2 = branchCounter + 113;
            branchSeed = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : zero) != 0) {
                try {
                    int trap = ((Object[]) null).length;
                    return shown;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return shown;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Bridge entry point that returns one of the two clients by name. The hashCode comparison
     * narrows the candidates, and equals against a decoded name confirms the match, so a different
     * name with the same hash still yields null. A null functionName throws NullPointerException
     * from hashCode.
     */
    @Override
    public final Object invoke(String functionName, List<Object> params, CallContext callContext, CallScope scope) {
        int target = -1;
        int hashCode = functionName.hashCode();
        if (hashCode != 1395849045) {
            // A match on this hash and name sets target 0, which leads to the wrapped client.
            if (hashCode == 1442029578 && (functionName.equals(decode(1006 - View.MeasureSpec.getSize(0),
                    (char) ((ViewConfiguration.getTapTimeout() >> 16) + 35663), TextUtils.indexOf("", "") + 25).intern())
                    ? 1 : 0) != 0) {
                int step = branchCounter + 41;
                branchSeed = step % 128;
                target = 0;
            }
        } else {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // Reached only when the hash equals the first constant. A confirmed name sets target
            // 1, which leads to the primary client.
            if (functionName.equals(decode((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1032,
                    (char) (ViewConfiguration.getLongPressTimeout() >> 16), 20 - View.MeasureSpec.makeMeasureSpec(0, 0))
                    .intern())) {
                int step = branchSeed + 11;
                int counter = branchCounter = step % 128;
                int parity = step % 2;
                int step2 = counter + 3;
                branchSeed = step2 % 128;
                int parity2 = step2 % 2;
                target = 1;
            }
        }
        // target starts at -1, so an unmatched name reaches neither getter and null is returned.
        if (target != 0) {
            if (target != 1) {
                return null;
            }
            return getPrimaryClient();
        }
        return getWrappedClient();
    }

    // Decodes a string from the shared character table.
    private static String decode(int offset, char key, int length) {
        String result;
        // The lock is held for the whole loop because the loop index lives in the shared
        // CipherState.index field. Without it, two threads decoding at once would overwrite each
        // other's position.
        synchronized (CipherState.lock) {
            char[] chars = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                // Each output char is the table char at offset plus position, XORed with position
                // times cipherKey and with key. The char cast keeps the low 16 bits. offset plus
                // length must stay within the 1051-char table, or the read throws
                // ArrayIndexOutOfBoundsException. A length of 0 gives an empty String, and a
                // negative length throws NegativeArraySizeException.
                chars[CipherState.index] = (char) (int) (encodedChars[CipherState.index + offset] ^ CipherState.index * cipherKey ^ key);
                CipherState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * Throws its argument unchanged. The cast to T is erased at runtime, so a checked Throwable
     * escapes without being declared. The RuntimeException return type exists only so callers can
     * write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode directly, so any override in a subclass of this proxy is
     * bypassed.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
