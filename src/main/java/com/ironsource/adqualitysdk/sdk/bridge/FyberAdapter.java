/*
 * Connects a scripting layer to the Fyber ad SDK. resolveClass turns a name into one of a fixed
 * set of Fyber classes, and buildFunctions registers named functions that read fields of Ad and
 * VirtualCurrencyResponse objects or turn strings into Fyber enum constants. Every name matched or
 * registered is built at run time by decode from a character table that the static initializer
 * fills once, so that table must exist before any lookup. Each function body calls a
 * package-private static access method, which delegates to a private helper. Both layers step the
 * two static counters flowCounter and flowSeed, which every call shares.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.ads.videos.mediation.TPNVideoEvent;
import com.fyber.ads.videos.mediation.TPNVideoValidationResult;
import com.fyber.cache.OnVideoCachedListener;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.mediation.MediationUserActivityListener;
import com.fyber.reporters.AdvertiserReporter;
import com.fyber.reporters.InstallReporter;
import com.fyber.reporters.Reporter;
import com.fyber.reporters.RewardedActionReporter;
import com.fyber.requesters.RequestError;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final AdapterBase subclass with no instance fields of its own; all of its lookups are static,
 * and the instance only carries what the constructor hands to AdapterBase.
 */
public final class FyberAdapter extends AdapterBase {
    // Counters that drive the opaque branch predicates below.
    private static int flowCounter;
    /**
     * flowSeed starts at 1 and flowCounter at 0. Each update stores a sum modulo 128, so both stay
     * in 0..127. Example: the first accessParseVideoEvent call computes 1 + 107 = 108 and stores
     * 108 in flowCounter. The fields are plain statics updated without a lock, so concurrent calls
     * can interleave their steps.
     */
    private static int flowSeed = 1;
    // Packed character table and key used by decode().
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        try {
            // The table holds exactly 1353 chars. decode reads indexes offset through offset +
            // length - 1, so every offset and length pair passed to it must stay inside this
            // bound.
            char[] cs = new char[1353];
            // asCharBuffer reads the wrapped bytes in ByteBuffer's default big-endian order, two
            // bytes per char, so filling 1353 chars takes 2706 bytes of ISO-8859-1 input.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1353);
            encodedChars = cs;
            // decode mixes this key into each char as index times decodeKey. Only the low 16 bits
            // of the XOR survive the cast to char.
            decodeKey = -1502761498280763828L;
        } catch (Throwable thrown) {
            // rethrow passes the original Throwable on unchanged. A failure therefore surfaces
            // during class initialization, and the JVM reports later uses of the class with
            // NoClassDefFoundError.
            throw rethrow(thrown);
        }
    }

    /**
     * Called by the video-event function body in buildFunctions. It steps flowCounter from
     * flowSeed, then calls parseVideoEvent, which writes both counters itself. The second step
     * therefore reads whatever flowSeed parseVideoEvent left behind.
     */
    static Enum accessParseVideoEvent(String s) {
        int step = flowSeed + 107;
        flowCounter = step % 128;
        int parity = step % 2;
        // Returns a TPNVideoEvent constant typed as Enum, or null when the string matches no known
        // event.
        Enum result = parseVideoEvent(s);
        int step2 = flowSeed + 9;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            int quotient = 67 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Unlike its neighbours, this one steps flowSeed from flowCounter. It does so before
     * parseRequestError overwrites flowCounter.
     */
    static Enum accessParseRequestError(String s) {
        int step = flowCounter + 107;
        flowSeed = step % 128;
        int flag = step % 2 == 0 ? 86 : 39;
        // The result is a RequestError constant typed as Enum, or null when the string is not
        // recognised.
        Enum result = parseRequestError(s);
        if (flag != 39) {
            try {
                ((FyberAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Called by the validation-result function body. It steps flowCounter before parsing and
     * flowSeed after, so each call moves both counters at least twice, counting the steps inside
     * parseValidationResult.
     */
    static Enum accessParseValidationResult(String s) {
        int step = flowSeed + 33;
        flowCounter = step % 128;
        int flag = step % 2 != 0 ? 89 : 23;
        // Returns a TPNVideoValidationResult constant as Enum, or null for an unknown string.
        Enum result = parseValidationResult(s);
        if (flag == 89) {
            try {
                ((FyberAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowCounter + 107;
        flowSeed = step2 % 128;
        if ((step2 % 2 == 0 ? 52 : 84) != 52) {
            return result;
        }
        try {
            int quotient = 92 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns a primitive double. The FunctionBody that calls it boxes the value into a Double
     * when it returns Object.
     */
    static double accessCoinDeltaOf(VirtualCurrencyResponse response) {
        int step = flowCounter + 35;
        flowSeed = step % 128;
        int parity = step % 2;
        double delta = coinDeltaOf(response);
        int step2 = flowSeed + 9;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 94 : 97) != 94) {
            return delta;
        }
        try {
            int quotient = 47 / 0;
            return delta;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Forwards to adFormatOf. An Ad whose getAdFormat returns null passes that null straight
     * through to the caller.
     */
    static AdFormat accessAdFormatOf(Ad ad) {
        int step = flowCounter + 49;
        flowSeed = step % 128;
        int flag = step % 2 == 0 ? 0 : 1;
        AdFormat format = adFormatOf(ad);
        if (flag != 1) {
            try {
                ((FyberAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return format;
    }

    /**
     * Used by the ad-format parsing function. The result is an AdFormat typed as Enum, or null for
     * an unmatched string rather than AdFormat.UNKNOWN.
     */
    static Enum accessParseAdFormat(String s) {
        int step = flowCounter + 21;
        flowSeed = step % 128;
        int flag = step % 2 == 0 ? 74 : 78;
        Enum result = parseAdFormat(s);
        if (flag == 74) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowCounter + 97;
        flowSeed = step2 % 128;
        int parity = step2 % 2;
        return result;
    }

    /**
     * Thin forwarder to currencyIdOf. A null response throws NullPointerException inside the
     * helper, not here.
     */
    static String accessCurrencyIdOf(VirtualCurrencyResponse response) {
        int step = flowSeed + 85;
        flowCounter = step % 128;
        int flag = step % 2 != 0 ? 1 : 78;
        String currencyId = currencyIdOf(response);
        if (flag == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowSeed + 55;
        flowCounter = step2 % 128;
        int parity = step2 % 2;
        return currencyId;
    }

    /**
     * Returns Ad.canStart() unchanged. Boxing to Boolean happens in the FunctionBody that calls
     * it.
     */
    static boolean accessCanStartAd(Ad ad) {
        int step = flowCounter + 103;
        flowSeed = step % 128;
        int flag = step % 2 == 0 ? 1 : 0;
        boolean canStart = canStartAd(ad);
        if (flag != 0) {
            try {
                ((FyberAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return canStart;
    }

    /**
     * Steps flowSeed from flowCounter, reads the currency name, then steps flowCounter from the
     * new flowSeed. The counters advance in a chain and do not reset between calls.
     */
    static String accessCurrencyNameOf(VirtualCurrencyResponse response) {
        int step = flowCounter + 75;
        flowSeed = step % 128;
        int parity = step % 2;
        String currencyName = currencyNameOf(response);
        int step2 = flowSeed + 37;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        return currencyName;
    }

    /**
     * Forwards to placementIdOf. This access method and the helper together make four counter
     * updates per call.
     */
    static String accessPlacementIdOf(Ad ad) {
        int step = flowSeed + 71;
        flowCounter = step % 128;
        int flag = step % 2 != 0 ? 36 : 44;
        String placementId = placementIdOf(ad);
        if (flag == 36) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowSeed + 21;
        flowCounter = step2 % 128;
        int parity = step2 % 2;
        return placementId;
    }

    /**
     * Passes name and helper straight to AdapterBase. This class keeps no copy of either.
     */
    public FyberAdapter(String name, SdkHelper helper) {
        super(name, helper);
    }

    @Override
    final Class resolveClass(String name) {
        // Works in two stages, like a compiled string switch. The first switch narrows by
        // String.hashCode and confirms with equals against a decoded name, giving an index or -1.
        // The second switch maps that index to a class literal. A different string with the same
        // hash fails the equals test and ends as -1, so unknown names return null. A null name
        // throws NullPointerException at hashCode.
        int hashCode = name.hashCode();
        // index starts at 6 because the 701989717 case breaks on a match without assigning
        // anything. That leaves 6, which the second switch maps to OfferWallActivity.
        int index = 6;
        int one = 1;
        int zero = 0;
        switch (hashCode) {
            case -2030618966:
                // Each decode call builds its offset, XOR key and length from platform calls on
                // fixed arguments. The decoded text must equal name exactly, because String.equals
                // is case-sensitive. A match here gives index 7, which is OfferWallActivity.
                if (name.equals(decode(182 - (ViewConfiguration.getTouchSlop() >> 8),
                        (char) (32803 - (ViewConfiguration.getTouchSlop() >> 8)), 35 - Color.alpha(0)).intern())) {
                    int step = flowCounter + 57;
                    flowSeed = step % 128;
                    int parity = step % 2;
                    index = 7;
                    break;
                }
                // A hash hit with different text lands here. -1 falls through to the default of
                // the second switch, so the method returns null.
                index = -1;
                break;
            case -2015334886:
                {
                    int offset = TextUtils.indexOf("", '0', 0) + 242;
                    char key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // A match selects index 11, which resolves to AdFormat.class.
                    if (name.equals(decode(offset, key, 8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                        index = 11;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1845392259:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The test is inverted: a non-match yields 1 and goes to -1, while a match
                    // yields 0 and selects index 18, VirtualCurrencyResponse.
                    if ((!name.equals(decode(354 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (KeyEvent.getDeadChar(0, 0) + 14740),
                            (byte) KeyEvent.getModifierMetaStateMask() + 24).intern()) ? 1 : zero) != 1) {
                        int step = flowSeed + 103;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        index = 18;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1704786309:
                if (name.equals(decode(34 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) (TextUtils.getCapsMode("", 0, 0) + 11545),
                        20 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    // Index 2 shares InterstitialActivity with index 3 in the second switch.
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -1590466717:
                {
                    // Index 5 is set before the test. A match breaks with 5, which is
                    // RewardedVideoActivity, and a miss overwrites it with -1.
                    index = 5;
                    int offset = 122 - TextUtils.lastIndexOf("", '0');
                    char key = (char) (57534 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decode(offset, key,
                            43 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1218674746:
                {
                    int offset = View.MeasureSpec.getMode(0) + 5;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // The ternary maps a match to 81, so the != 11 test is true only on a match. A
                    // match selects index 1, MediationUserActivityListener.
                    if ((name.equals(decode(offset, (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            View.getDefaultSize(0, 0) + 29).intern()) ? 81 : 11) != 11) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -590903476:
                {
                    int offset = (android.os.Process.myTid() >> 22) + 298;
                    char key = (char) (TextUtils.indexOf("", "", 0, 0) + 37292);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if ((name.equals(decode(offset, key,
                            17 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())
                            ? 97 : 99) != 99) {
                        int step = flowCounter + 61;
                        flowSeed = step % 128;
                        index = (step % 2 == 0 ? 16 : 78) != 78 ? 28 : 15;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -362395391:
                if (name.equals(decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 217,
                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14449),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8).intern())) {
                    int step = flowCounter + 31;
                    flowSeed = step % 128;
                    int parity = step % 2;
                    // A match selects index 8, the Reporter base class, rather than one of its
                    // reporter subclasses.
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -181896420:
                // A match maps to 37, so the != 37 test sends a non-match to -1 and a match to
                // index 4, RewardedVideoActivity.
                if ((name.equals(decode(102 - View.resolveSize(0, 0), (char) (ViewConfiguration.getTapTimeout() >> 16),
                        View.MeasureSpec.getMode(0) + 21).intern()) ? 37 : 57) != 37) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case 2115:
                {
                    int offset = TextUtils.indexOf("", '0', 0) + 226;
                    char key = (char) Color.alpha(0);
                    float minVolume = AudioTrack.getMinVolume();
                    // A match yields 65, which passes the != 84 test and selects index 9,
                    // Ad.class.
                    if ((name.equals(decode(offset, key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2).intern()) ? 65
                            : 84) != 84) {
                        int step = flowSeed + 91;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 68348604:
                {
                    // A non-match yields 9 and goes to -1. A match yields 77 and selects index 0,
                    // the Fyber class itself.
                    if ((name.equals(decode(TextUtils.getOffsetBefore("", 0), (char) (30781 - View.getDefaultSize(0, 0)),
                            5 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()) ? 77 : 9) != 77) {
                        index = -1;
                        break;
                    }
                    int step = flowCounter + 109;
                    flowSeed = step % 128;
                    int parity = step % 2;
                    index = 0;
                    break;
                }
            case 76098108:
                {
                    int offset = 397 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decode(offset, (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 55563),
                            TextUtils.getOffsetBefore("", 0) + 5).intern())) {
                        // Index 20 is the highest index the second switch knows, and it resolves
                        // to Offer.class.
                        index = 20;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 320151695:
                if (name.equals(decode(227 - TextUtils.getOffsetAfter("", 0), (char) (ViewConfiguration.getEdgeSlop() >> 16),
                        14 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    // A match selects index 10, InterstitialAd.class, which is distinct from the
                    // InterstitialActivity indexes.
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 489039313:
                {
                    int offset = 248 - TextUtils.lastIndexOf("", '0', 0, 0);
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decode(offset, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            13 - View.getDefaultSize(0, 0)).intern())) {
                        int step = flowCounter + 23;
                        flowSeed = step % 128;
                        int parity = step % 2;
                        // A match selects index 12, TPNVideoEvent.class.
                        index = 12;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 701989717:
                if (name.equals(decode(android.os.Process.getGidForName("") + 166,
                        (char) (-1 - TextUtils.lastIndexOf("", '0')),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17).intern())) {
                    break;
                }
                index = -1;
                break;
            case 737393874:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decode((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 375,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            21 - Drawable.resolveOpacity(0, 0)).intern())) {
                        // A match selects index 19, OnVideoCachedListener.class.
                        index = 19;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 744682079:
                {
                    int offset = 262 - View.resolveSizeAndState(0, 0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // A match yields 0 and skips the -1 branch, so the index is then chosen from
                    // the counter step.
                    if ((name.equals(decode(offset, (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 23).intern()) ? 0 : one) != 0) {
                        index = -1;
                        break;
                    }
                    int step = flowCounter + 71;
                    flowSeed = step % 128;
                    index = step % 2 == 0 ? 37 : 13;
                    break;
                }
            case 1059150716:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decode(316 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) KeyEvent.keyCodeFromString(""), 15 - (ViewConfiguration.getTouchSlop() >> 8))
                            .intern())) {
                        // A match selects index 16, InstallReporter.class.
                        index = 16;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1171191775:
                {
                    int offset = 54 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    char key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decode(offset, key, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 47).intern())) {
                        int step = flowCounter + 7;
                        flowSeed = step % 128;
                        index = (step % 2 != 0 ? 0 : one) != 0 ? 5 : 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1443529945:
                {
                    int offset = (ViewConfiguration.getTapTimeout() >> 16) + 286;
                    char key = (char) (MotionEvent.axisFromString("") + 1);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decode(offset, key, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 11)
                            .intern())) {
                        int step = flowSeed + 93;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        // A match selects index 14, RequestError.class.
                        index = 14;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 2088355077:
                if (name.equals(decode(330 - TextUtils.indexOf("", '0'),
                        (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 11921),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 22).intern())) {
                    // A match selects index 17, RewardedActionReporter.class.
                    index = 17;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Several indexes share a class: 2 and 3 give InterstitialActivity, 4 and 5 give
        // RewardedVideoActivity, and 6 and 7 give OfferWallActivity. Any index not listed,
        // including -1, returns null.
        switch (index) {
            case 0:
                return Fyber.class;
            case 1:
                return MediationUserActivityListener.class;
            case 2:
            case 3:
                return InterstitialActivity.class;
            case 4:
            case 5:
                return RewardedVideoActivity.class;
            case 6:
            case 7:
                return OfferWallActivity.class;
            case 8:
                return Reporter.class;
            case 9:
                return Ad.class;
            case 10:
                return InterstitialAd.class;
            case 11:
                return AdFormat.class;
            case 12:
                return TPNVideoEvent.class;
            case 13:
                return TPNVideoValidationResult.class;
            case 14:
                return RequestError.class;
            case 15:
                return AdvertiserReporter.class;
            case 16:
                return InstallReporter.class;
            case 17:
                return RewardedActionReporter.class;
            case 18:
                return VirtualCurrencyResponse.class;
            case 19:
                return OnVideoCachedListener.class;
            case 20:
                return Offer.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, AdapterBase.FunctionBody> buildFunctions() {
        // Registers ten named functions. Each key is a decoded, interned name. Each value is an
        // anonymous FunctionBody that takes its one argument from list.get(0), casts it and
        // forwards to the matching access method, and none of them reads the CallContext. An empty
        // list throws IndexOutOfBoundsException, and an argument of the wrong type throws
        // ClassCastException before any Fyber call. If two keys ever decoded to the same text,
        // HashMap.put would keep only the later entry.
        Map<String, AdapterBase.FunctionBody> map = new HashMap<>();
        map.put(decode(Drawable.resolveOpacity(0, 0) + 402, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 11).intern(), new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // A null element casts without error and then throws NullPointerException when
                // adFormatOf calls getAdFormat.
                return FyberAdapter.accessAdFormatOf((Ad) list.get(0));
            }
        });
        // The offset, key and length for the placement-id entry are split into locals, but they
        // are still plain expressions over platform calls fed into decode.
        int placementOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 413;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        long uptimeMillis = SystemClock.uptimeMillis();
        // The key uses a three-way comparison against -1 on currentThreadTimeMillis, so the char
        // key depends on which side of -1 that call returns.
        map.put(decode(placementOffset, (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2599),
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 13).intern(), new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // Returns the Ad's placement id string, which may be null if the SDK returns null.
                return FyberAdapter.accessPlacementIdOf((Ad) list.get(0));
            }
        });
        map.put(decode(427 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (25735 - Color.blue(0)),
                7 - TextUtils.lastIndexOf("", '0', 0)).intern(), new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // Returns a boxed Boolean from Ad.canStart().
                return FyberAdapter.accessCanStartAd((Ad) list.get(0));
            }
        });
        int formatOffset = 435 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Offset, key and length come from TypedValue.complexToFraction, getKeyRepeatTimeout and
        // getGlobalActionKeyTimeout, each folded to a small sign or shifted value before being
        // added to a constant.
        map.put(decode(formatOffset, (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1708),
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 14).intern(), new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // Takes a String argument. The result is an AdFormat or null, never a default
                // constant for unknown input.
                return FyberAdapter.accessParseAdFormat((String) list.get(0));
            }
        });
        int eventOffset = ExpandableListView.getPackedPositionGroup(0L) + 450;
        char eventKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 8324);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The length is 19 minus the sign of getPackedPositionForChild(0, 0), so that call's sign
        // decides how many chars are decoded for this key.
        map.put(decode(eventOffset, eventKey, 19 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // Turns a string into a TPNVideoEvent, or null when the string is unknown.
                return FyberAdapter.accessParseVideoEvent((String) list.get(0));
            }
        });
        int resultOffset = View.MeasureSpec.getSize(0) + 470;
        char resultKey = (char) (40265 - (ViewConfiguration.getEdgeSlop() >> 16));
        float resultFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The length is 31 plus the sign of complexToFraction(0, 0, 0), and the offset and key are
        // built from getSize and getEdgeSlop in the same way.
        map.put(decode(resultOffset, resultKey, (resultFraction > 0.0F ? 1 : resultFraction == 0.0F ? 0 : -1) + 31).intern(),
                new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // Returns a TPNVideoValidationResult or null.
                return FyberAdapter.accessParseValidationResult((String) list.get(0));
            }
        });
        map.put(decode(501 - Color.blue(0), (char) (TextUtils.getCapsMode("", 0, 0) + 43042),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19).intern(), new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // Returns a RequestError constant or null. The parser's default path can also
                // produce ERROR_REQUESTING_ADS, as explained in parseRequestError.
                return FyberAdapter.accessParseRequestError((String) list.get(0));
            }
        });
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The offset is 520 minus the sign of getPackedPositionForGroup(0), and the key and length
        // use keyCodeFromString and getCapsMode on fixed inputs.
        map.put(decode(520 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                (char) (KeyEvent.keyCodeFromString("") + 25260), 15 - TextUtils.getCapsMode("", 0, 0)).intern(),
                new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // The argument must be a VirtualCurrencyResponse. The boxed Double it returns is
                // the delta of coins reported by the SDK.
                return FyberAdapter.accessCoinDeltaOf((VirtualCurrencyResponse) list.get(0));
            }
        });
        int currencyIdOffset = 535 - TextUtils.indexOf("", "", 0, 0);
        char currencyIdKey = (char) (11800 - TextUtils.indexOf("", "", 0, 0));
        long laterThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // This is a second currentThreadTimeMillis read, compared against -1 just as in the
        // placement entry. The two reads are independent, so each key gets its own value.
        map.put(decode(currencyIdOffset, currencyIdKey, (laterThreadTimeMillis < -1L ? -1 : laterThreadTimeMillis == -1L ? 0 : 1) + 12)
                .intern(), new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // Returns the currency id string from the response.
                return FyberAdapter.accessCurrencyIdOf((VirtualCurrencyResponse) list.get(0));
            }
        });
        map.put(decode((ViewConfiguration.getTapTimeout() >> 16) + 548,
                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), TextUtils.getTrimmedLength("") + 15).intern(),
                new AdapterBase.FunctionBody() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // Returns the currency name string from the response.
                return FyberAdapter.accessCurrencyNameOf((VirtualCurrencyResponse) list.get(0));
            }
        });
        // This counter step runs only after all ten entries are stored, so it cannot change which
        // functions the map holds.
        int step = flowCounter + 49;
        FyberAdapter.flowSeed = step % 128;
        if ((step % 2 == 0 ? 5 : 41) != 41) {
            try {
                int length = ((Object[]) null).length;
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    @Override
    public final String getSdkVersion() {
        // Both branches read the same Fyber.RELEASE_VERSION_STRING, so the reported version does
        // not depend on counter parity.
        int step = flowCounter + 105;
        flowSeed = step % 128;
        String version;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            version = Fyber.RELEASE_VERSION_STRING;
        } else {
            version = Fyber.RELEASE_VERSION_STRING;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return version;
    }

    /**
     * Reads Ad.getPlacementId and steps the counters around it. A null ad throws
     * NullPointerException before the second step.
     */
    private static String placementIdOf(Ad ad) {
        int step = flowSeed + 91;
        flowCounter = step % 128;
        int parity = step % 2;
        String placementId = ad.getPlacementId();
        int step2 = flowCounter + 13;
        flowSeed = step2 % 128;
        if ((step2 % 2 == 0 ? 48 : 3) != 3) {
            try {
                int quotient = 46 / 0;
                return placementId;
            } catch (Throwable e) {
                throw e;
            }
        }
        return placementId;
    }

    /**
     * Reads Ad.getAdFormat. The counter step comes first, so flowCounter changes even when the ad
     * is null and the call throws.
     */
    private static AdFormat adFormatOf(Ad ad) {
        int step = flowSeed + 107;
        flowCounter = step % 128;
        int flag = step % 2 != 0 ? 1 : 0;
        AdFormat adFormat = ad.getAdFormat();
        if (flag == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adFormat;
    }

    /**
     * Returns Ad.canStart() as is, with no caching, so each call asks the SDK again.
     */
    private static boolean canStartAd(Ad ad) {
        int step = flowSeed + 35;
        flowCounter = step % 128;
        int flag = step % 2 != 0 ? 0 : 1;
        boolean canStart = ad.canStart();
        if (flag != 1) {
            try {
                int quotient = 16 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return canStart;
    }

    /**
     * Uses the same hash-then-equals scheme as resolveClass, but index starts at -1 and most cases
     * assign only on a match. A non-matching string therefore just breaks out with -1.
     */
    private static Enum parseAdFormat(String s) {
        int step = flowCounter + 3;
        flowSeed = step % 128;
        int parity = step % 2;
        int hashCode = s.hashCode();
        int index = -1;
        int zero = 0;
        switch (hashCode) {
            case -1985425064:
                {
                    int offset = View.resolveSize(0, 0) + 629;
                    char key = (char) (-1 - TextUtils.indexOf("", '0'));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The test is inverted: a non-match yields 93 and breaks with -1. A match goes
                    // on to choose an index from the counter step.
                    if ((!s.equals(decode(offset, key, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15)
                            .intern()) ? 93 : zero) != 0) {
                        break;
                    }
                    int caseStep = flowSeed + 85;
                    flowCounter = caseStep % 128;
                    if (caseStep % 2 != 0) {
                        index = 4;
                        break;
                    }
                    index = 3;
                    break;
                }
            case -1366515842:
                // A match yields 51, passes the != 71 test and selects index 4, which becomes
                // AdFormat.UNKNOWN.
                if ((s.equals(decode(Color.green(0) + 645, (char) (TextUtils.indexOf("", "") + 10458),
                        16 - TextUtils.indexOf("", '0', 0)).intern()) ? 51 : 71) != 71) {
                    int caseStep = flowSeed + 65;
                    flowCounter = caseStep % 128;
                    int caseParity = caseStep % 2;
                    index = 4;
                }
                break;
            case -987206890:
                {
                    int offset = 583 - (KeyEvent.getMaxKeyCode() >> 16);
                    char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // A match selects index 1, REWARDED_VIDEO.
                    if (s.equals(decode(offset, key,
                            25 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                        index = 1;
                    }
                    break;
                }
            case 684612696:
                {
                    int offset = 607 - TextUtils.indexOf("", "");
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    float minVolume = AudioTrack.getMinVolume();
                    // A match selects index 2, INTERSTITIAL.
                    if (s.equals(decode(offset,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 15651),
                            22 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        int caseStep = flowCounter + 79;
                        flowSeed = caseStep % 128;
                        int caseParity = caseStep % 2;
                        index = 2;
                    }
                    break;
                }
            case 1152290329:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // A match selects index 0, OFFER_WALL.
                    if (s.equals(decode(564 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            (char) (53341 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), Color.alpha(0) + 20)
                            .intern())) {
                        int caseStep = flowSeed + 109;
                        flowCounter = caseStep % 128;
                        int caseParity = caseStep % 2;
                        index = 0;
                    }
                    break;
                }
            default:
                break;
        }
        // The nested tests map 0 to OFFER_WALL, 1 to REWARDED_VIDEO, 2 to INTERSTITIAL, 3 to
        // BANNER and 4 to UNKNOWN. Any other value, including -1, returns null, so callers must
        // handle null for unrecognised strings.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            return null;
                        }
                        AdFormat format = AdFormat.UNKNOWN;
                        int returnStep = flowCounter + 99;
                        flowSeed = returnStep % 128;
                        int returnParity = returnStep % 2;
                        return format;
                    }
                    return AdFormat.BANNER;
                }
                return AdFormat.INTERSTITIAL;
            }
            return AdFormat.REWARDED_VIDEO;
        }
        return AdFormat.OFFER_WALL;
    }

    /**
     * Maps a string to a TPNVideoEvent. index starts at -1 and each case assigns only when the
     * decoded text equals s, so an unknown string reaches the second switch as -1 and returns
     * null.
     */
    private static Enum parseVideoEvent(String s) {
        int step = flowSeed + 107;
        flowCounter = step % 128;
        int parity = step % 2;
        int index = -1;
        switch (s.hashCode()) {
            case -1637284634:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // A match selects index 4, NoVideo.
                    if (s.equals(decode(739 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 35072),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 20).intern())) {
                        index = 4;
                    }
                    break;
                }
            case -1396968395:
                if (s.equals(decode(TextUtils.getOffsetAfter("", 0) + 720, (char) TextUtils.getOffsetAfter("", 0),
                        17 - TextUtils.lastIndexOf("", '0')).intern())) {
                    int caseStep = flowCounter + 7;
                    flowSeed = caseStep % 128;
                    if (caseStep % 2 == 0) {
                        index = 2;
                        break;
                    }
                    index = 3;
                }
                break;
            case 71647483:
                // A match selects index 2, Finished.
                if (s.equals(decode(699 - TextUtils.lastIndexOf("", '0'), (char) Color.alpha(0),
                        ImageFormat.getBitsPerPixel(0) + 21).intern())) {
                    int caseStep = flowCounter + 3;
                    flowSeed = caseStep % 128;
                    int caseParity = caseStep % 2;
                    index = 2;
                }
                break;
            case 954188344:
                // A match yields 10, so the != 10 test breaks only on a non-match. A match selects
                // index 6, AdapterNotIntegrated.
                if ((s.equals(decode(Color.blue(0) + 777, (char) (Color.green(0) + 7838),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 34).intern()) ? 10 : 95) != 10) {
                    break;
                }
                index = 6;
                break;
            case 1174898360:
                {
                    // The ternary gives 0 on a match, so the != 0 test skips non-matches. A match
                    // continues to the counter-based choice.
                    if ((s.equals(decode(661 - TextUtils.lastIndexOf("", '0'), (char) (4504 - Color.blue(0)),
                            TextUtils.getTrimmedLength("") + 19).intern()) ? 0 : 1) != 0) {
                        break;
                    }
                    int caseStep = flowCounter + 3;
                    flowSeed = caseStep % 128;
                    if ((caseStep % 2 == 0 ? 76 : 88) != 76) {
                        index = 0;
                        break;
                    }
                    index = 1;
                    break;
                }
            case 1758172056:
                {
                    int offset = 758 - KeyEvent.keyCodeFromString("");
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // A match selects index 5, Timeout.
                    if (s.equals(decode(offset, (char) (47354 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            TextUtils.lastIndexOf("", '0', 0) + 20).intern())) {
                        index = 5;
                    }
                    break;
                }
            case 1877305862:
                // A match selects index 1, Aborted.
                if (s.equals(decode(AndroidCharacter.getMirror('0') + 633,
                        (char) (View.resolveSizeAndState(0, 0, 0) + 3728),
                        (byte) KeyEvent.getModifierMetaStateMask() + 20).intern())) {
                    index = 1;
                }
                break;
            default:
                break;
        }
        TPNVideoEvent event;
        // Index 0 is Started, 1 Aborted, 2 Finished, 3 Closed, 4 NoVideo, 5 Timeout and 6
        // AdapterNotIntegrated. Only index 0 and the default set event and fall through to the
        // shared return, and the default sets it to null.
        switch (index) {
            case 0:
                {
                    event = TPNVideoEvent.Started;
                    int caseStep = flowSeed + 71;
                    flowCounter = caseStep % 128;
                    int caseParity = caseStep % 2;
                    break;
                }
            case 1:
                return TPNVideoEvent.Aborted;
            case 2:
                return TPNVideoEvent.Finished;
            case 3:
                {
                    TPNVideoEvent closed = TPNVideoEvent.Closed;
                    int caseStep = flowSeed + 45;
                    flowCounter = caseStep % 128;
                    int caseParity = caseStep % 2;
                    return closed;
                }
            case 4:
                return TPNVideoEvent.NoVideo;
            case 5:
                return TPNVideoEvent.Timeout;
            case 6:
                return TPNVideoEvent.AdapterNotIntegrated;
            default:
                event = null;
                break;
        }
        return event;
    }

    /**
     * Maps a string to a TPNVideoValidationResult with the same hash-then-equals scheme. Unknown
     * strings keep index -1 and return null.
     */
    private static Enum parseValidationResult(String s) {
        int step = flowCounter + 123;
        flowSeed = step % 128;
        int parity = step % 2;
        int hashCode = s.hashCode();
        int index = -1;
        int one = 1;
        int zero = 0;
        switch (hashCode) {
            case -1220005528:
                // The test is inverted: a match yields 0, passes the != 1 test and selects index
                // 5, Error.
                if ((!s.equals(decode(991 - (android.os.Process.myPid() >> 22),
                        (char) (13798 - (ViewConfiguration.getTapTimeout() >> 16)), 29 - Color.red(0)).intern()) ? 1
                        : zero) != 1) {
                    int caseStep = flowCounter + 115;
                    flowSeed = caseStep % 128;
                    int caseParity = caseStep % 2;
                    index = 5;
                }
                break;
            case -1110132745:
                // A match yields 1, passes the != 0 test and selects index 3, NetworkError.
                if ((!s.equals(decode(View.combineMeasuredStates(0, 0) + 920,
                        (char) View.MeasureSpec.makeMeasureSpec(0, 0), 36 - TextUtils.lastIndexOf("", '0', 0, 0))
                        .intern()) ? 0 : one) != 0) {
                    int caseStep = flowCounter + 35;
                    flowSeed = caseStep % 128;
                    int caseParity = caseStep % 2;
                    index = 3;
                }
                break;
            case -655102755:
                {
                    int offset = TextUtils.indexOf("", '0', 0, 0) + 858;
                    char key = (char) (40862 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // A match yields 23, passes the != 35 test and selects index 1,
                    // NoVideoAvailable.
                    if ((s.equals(decode(offset, key,
                            31 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())
                            ? 23 : 35) != 35) {
                        int caseStep = flowCounter + 121;
                        flowSeed = caseStep % 128;
                        int caseParity = caseStep % 2;
                        index = 1;
                    }
                    break;
                }
            case -377623057:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    int offset = 811 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    char key = (char) (8747 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    float maxVolume = AudioTrack.getMaxVolume();
                    // A match selects index 0, AdapterNotIntegrated.
                    if (s.equals(decode(offset, key, 47 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                        index = 0;
                    }
                    break;
                }
            case -287423645:
                {
                    int offset = View.MeasureSpec.getMode(0) + 1020;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // A match selects index 6, Success.
                    if (s.equals(decode(offset, (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 31).intern())) {
                        index = 6;
                    }
                    break;
                }
            case 265834689:
                {
                    int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 889;
                    char key = (char) (56805 - Color.green(0));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // A match selects index 2, Timeout.
                    if (s.equals(decode(offset, key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 30).intern())) {
                        int caseStep = flowCounter + 109;
                        flowSeed = caseStep % 128;
                        int caseParity = caseStep % 2;
                        index = 2;
                    }
                    break;
                }
            case 1751068998:
                // A match yields 0, passes the != 1 test and selects index 4, DiskError.
                if ((!s.equals(decode(ExpandableListView.getPackedPositionType(0L) + 957,
                        (char) KeyEvent.normalizeMetaState(0), Color.alpha(0) + 34).intern()) ? 1 : zero) != 1) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        // Index 0 is AdapterNotIntegrated, 1 NoVideoAvailable, 2 Timeout, 3 NetworkError, 4
        // DiskError, 5 Error and 6 Success. Any other value returns null.
        switch (index) {
            case 0:
                return TPNVideoValidationResult.AdapterNotIntegrated;
            case 1:
                {
                    TPNVideoValidationResult result = TPNVideoValidationResult.NoVideoAvailable;
                    int caseStep = flowCounter + 95;
                    flowSeed = caseStep % 128;
                    if (caseStep % 2 == 0) {
                        try {
                            int length = ((Object[]) null).length;
                            return result;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return result;
                }
            case 2:
                return TPNVideoValidationResult.Timeout;
            case 3:
                return TPNVideoValidationResult.NetworkError;
            case 4:
                return TPNVideoValidationResult.DiskError;
            case 5:
                {
                    TPNVideoValidationResult result = TPNVideoValidationResult.Error;
                    int caseStep = flowSeed + 95;
                    flowCounter = caseStep % 128;
                    int caseParity = caseStep % 2;
                    return result;
                }
            case 6:
                return TPNVideoValidationResult.Success;
            default:
                return null;
        }
    }

    private static Enum parseRequestError(String s) {
        int seed = flowSeed;
        // index starts at 7 so that the -2128444862 case, which breaks on a match without
        // assigning, yields ERROR_REQUESTING_ADS. Every other case, and the default, sets its own
        // index or -1.
        int index = 7;
        int step = seed + 7;
        flowCounter = step % 128;
        int parity = step % 2;
        int hashCode = s.hashCode();
        int one = 1;
        int zero = 0;
        switch (hashCode) {
            case -2128444862:
                {
                    int offset = TextUtils.getOffsetAfter("", 0) + 1284;
                    char key = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 13776);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (s.equals(decode(offset, key, 34 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))
                            .intern())) {
                        int caseStep = flowCounter + 113;
                        flowSeed = caseStep % 128;
                        int caseParity = caseStep % 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1867337074:
                {
                    // A non-match yields 1 and goes to -1. A match falls through and selects index
                    // 1, CONNECTION_ERROR.
                    if ((!s.equals(decode(Drawable.resolveOpacity(0, 0) + 1085,
                            (char) (48 - AndroidCharacter.getMirror('0')),
                            30 - (ViewConfiguration.getScrollBarSize() >> 8)).intern()) ? 1 : zero) != 0) {
                        index = -1;
                        break;
                    }
                    int caseStep = flowSeed + 49;
                    flowCounter = caseStep % 128;
                    int caseParity = caseStep % 2;
                    index = 1;
                    break;
                }
            case -1678999990:
                // A match selects index 4, MISMATCH_CALLBACK_TYPE.
                if (s.equals(decode(1170 - android.os.Process.getGidForName(""),
                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 15829),
                        TextUtils.indexOf("", "", 0) + 36).intern())) {
                    int caseStep = flowSeed + 73;
                    flowCounter = caseStep % 128;
                    int caseParity = caseStep % 2;
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -1295214583:
                // A match yields 1, passes the != 0 test and selects index 3, SDK_NOT_STARTED.
                if ((!s.equals(decode((ViewConfiguration.getKeyRepeatDelay() >> 16) + 1142,
                        (char) TextUtils.getCapsMode("", 0, 0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 29)
                        .intern()) ? 0 : one) != 0) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -831771059:
                {
                    int offset = View.resolveSize(0, 0) + 1243;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // A match selects index 6, SECURITY_TOKEN_NOT_PROVIDED.
                    if (s.equals(decode(offset,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                            + 50229), 41 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -497103456:
                // A match selects index 0, DEVICE_NOT_SUPPORTED.
                if (s.equals(decode(View.MeasureSpec.getMode(0) + 1051, (char) (ViewConfiguration.getEdgeSlop() >> 16),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 34).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -355081812:
                // A match selects index 2, UNKNOWN_ERROR.
                if (s.equals(decode(1115 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 13425), TextUtils.indexOf("", '0', 0, 0) + 28)
                        .intern())) {
                    int caseStep = flowCounter + 7;
                    flowSeed = caseStep % 128;
                    int caseParity = caseStep % 2;
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 199389130:
                // A match selects index 5, NULL_CONTEXT_REFERENCE.
                if (s.equals(decode(1207 - KeyEvent.keyCodeFromString(""),
                        (char) (20893 - View.MeasureSpec.makeMeasureSpec(0, 0)), 35 - TextUtils.lastIndexOf("", '0', 0))
                        .intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 653067361:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // A match selects index 8, UNABLE_TO_REQUEST_ADS, the highest index the second
                    // switch maps.
                    if (s.equals(decode(1317 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) KeyEvent.keyCodeFromString(""), 35 - (ViewConfiguration.getLongPressTimeout() >> 16))
                            .intern())) {
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                }
            default:
                index = -1;
                break;
        }
        RequestError error;
        // Only index 0 and the default assign error and fall through. Every other index returns
        // its RequestError constant directly, and -1 gives null.
        switch (index) {
            case 0:
                error = RequestError.DEVICE_NOT_SUPPORTED;
                break;
            case 1:
                return RequestError.CONNECTION_ERROR;
            case 2:
                return RequestError.UNKNOWN_ERROR;
            case 3:
                return RequestError.SDK_NOT_STARTED;
            case 4:
                return RequestError.MISMATCH_CALLBACK_TYPE;
            case 5:
                return RequestError.NULL_CONTEXT_REFERENCE;
            case 6:
                return RequestError.SECURITY_TOKEN_NOT_PROVIDED;
            case 7:
                return RequestError.ERROR_REQUESTING_ADS;
            case 8:
                return RequestError.UNABLE_TO_REQUEST_ADS;
            default:
                error = null;
                break;
        }
        return error;
    }

    /**
     * Reads getDeltaOfCoins and steps flowCounter twice from flowSeed. The second write replaces
     * the first, so only the later value persists.
     */
    private static double coinDeltaOf(VirtualCurrencyResponse response) {
        int step = flowSeed + 119;
        flowCounter = step % 128;
        int parity = step % 2;
        double deltaOfCoins = response.getDeltaOfCoins();
        int step2 = flowSeed + 29;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 1) {
            return deltaOfCoins;
        }
        try {
            ((FyberAdapter) null).superHashCode();
            return deltaOfCoins;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns VirtualCurrencyResponse.getCurrencyId. flowSeed is written twice, each time from
     * flowCounter, which this method never changes.
     */
    private static String currencyIdOf(VirtualCurrencyResponse response) {
        int step = flowCounter + 79;
        flowSeed = step % 128;
        int flag = step % 2 == 0 ? 0 : 1;
        String currencyId = response.getCurrencyId();
        if (flag != 1) {
            try {
                ((FyberAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowCounter + 9;
        flowSeed = step2 % 128;
        if ((step2 % 2 == 0 ? 54 : 23) != 23) {
            try {
                int length = ((Object[]) null).length;
                return currencyId;
            } catch (Throwable e) {
                throw e;
            }
        }
        return currencyId;
    }

    /**
     * Returns getCurrencyName. As in coinDeltaOf, flowCounter is written twice from flowSeed, and
     * the later write is the one that stays.
     */
    private static String currencyNameOf(VirtualCurrencyResponse response) {
        int step = flowSeed + 19;
        flowCounter = step % 128;
        int parity = step % 2;
        String currencyName = response.getCurrencyName();
        int step2 = flowSeed + 11;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 4 : 60) != 60) {
            try {
                int length = ((Object[]) null).length;
                return currencyName;
            } catch (Throwable e) {
                throw e;
            }
        }
        return currencyName;
    }

    // Decodes a string of the given length from the packed table, starting at offset.
    private static String decode(int offset, char key, int length) {
        // SharedLock.counter is a shared static loop index, so the whole loop must run inside the
        // SharedLock.monitor block. Without the lock, two threads decoding at once would advance
        // the same index and corrupt each other's output.
        String s;
        synchronized (SharedLock.monitor) {
            char[] cs = new char[length];
            SharedLock.counter = 0;
            while (SharedLock.counter < length) {
                // Each char is table[offset + i] XOR (i times decodeKey) XOR key, cut to 16 bits.
                // Example: at i = 0 the middle term is 0, so the first output char is
                // table[offset] XOR key alone. An offset + length beyond 1353 throws
                // ArrayIndexOutOfBoundsException, and a negative length throws
                // NegativeArraySizeException.
                cs[SharedLock.counter] = (char) (int) (encodedChars[SharedLock.counter
                        + offset] ^ SharedLock.counter * decodeKey ^ key);
                SharedLock.counter++;
            }
            // The String is built from a fresh local array, so later decode calls cannot change
            // text already returned. Callers intern it before comparing or using it as a map key.
            s = new String(cs);
        }
        return s;
    }

    /**
     * The unchecked cast to the type variable T is erased, so any Throwable, checked or not, is
     * thrown as is without a throws clause. Declaring a RuntimeException return lets callers write
     * throw rethrow(x), so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the hashCode inherited through AdapterBase. It is private and only returns a value,
     * with no side effects.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
