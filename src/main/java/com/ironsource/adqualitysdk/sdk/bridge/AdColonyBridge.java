/*
 * Exposes selected AdColony classes and calls to a host adapter layer by name. findClassByName
 * turns a requested name into an AdColony class or one of the two wrapper classes below, and
 * createHandlerMap builds a table from names to small FunctionBody invokers, each casting its
 * positional arguments and calling one helper. The wrappers sit between AdColony and an app's own
 * reward and interstitial listeners: each callback first reports the event through dispatchEvent
 * with the stored CallContext, then forwards to the wrapped listener when one exists. The compared
 * names, map keys and event names are built at run time by private decoding routines that keep
 * their loop counters in static fields of shared state classes, so each routine runs inside a
 * synchronized block on that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyCustomMessage;
import com.adcolony.sdk.AdColonyEventTracker;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field declared here is static, so per-instance behaviour comes from AdapterBase plus the
 * two wrapper factories that capture this bridge.
 */
public final class AdColonyBridge
  extends AdapterBase
{
  /**
   * keyChar and scratchInt are XORed, together with keyLong, into every character that
   * decodeStringA emits.
   */
  private static char keyChar;
  private static int scratchInt;
  /**
   * The XOR result is narrowed to char, so only the low 16 bits of this long reach the output.
   */
  private static long keyLong = -3019930661420401131L;
  /**
   * decodeStringB tests this first; while it is true, its char-array and int-array branches are
   * not reached.
   */
  private static boolean decodeFromBytes = true;
  /**
   * Consulted by decodeStringB only when decodeFromBytes is false; selects the char-array branch
   * over the int-array one.
   */
  private static boolean decodeFromChars = true;
  /**
   * Subtracted from every table entry that decodeStringB looks up.
   */
  private static int decodeOffset = 179;
  /**
   * Lookup table that decodeStringB indexes with each shifted input code.
   */
  private static char[] decodeTable = {};

  /**
   * Passes both arguments unchanged to AdapterBase and does no other setup.
   */
  public AdColonyBridge(String paramString, SdkHelper paramSdkHelper) {
    super(paramString, paramSdkHelper);
  }

  /**
   * Resolves a name by switching on its hashCode and then confirming with equals against a decoded
   * string, so a hash collision alone never returns a class. Two separate hash cases both yield
   * AdColonyInterstitialActivity, and two yield the wrapper classes defined below rather than
   * AdColony types. A null name throws NullPointerException at hashCode.
   */
  @Override
  public final Class findClassByName(String paramString) throws UnsupportedEncodingException {
    // Each case's break leaves the switch and reaches the final return null; only a confirmed
    // equals returns early.
    switch (paramString.hashCode())
    { case -2101398755:
        if (!paramString.equals(decodeStringB(null, null, TextUtils.indexOf("", "") + 127, "").intern()))
          break;  return AdColony.class;
      case -1776668871: if (!paramString.equals(decodeStringB(null, null, (ViewConfiguration.getScrollBarSize() >> 8) + 127, "").intern()))
          break;  return AdColonyCustomMessage.class;
      case -1526488704: if (!paramString.equals(decodeStringA("", (char)(-1 - TextUtils.lastIndexOf("", '0')), "", ViewConfiguration.getPressedStateDuration() >> 16, "").intern()))
          break;  return AdColonyRewardListener.class;
      case -1525291860: if (!paramString.equals(decodeStringB(null, null, 127 + Color.green(0), "").intern()))
          break;  return AdColonyReward.class;
      // The braces give tapChar and uptimeMillis their own scope, since all cases of a switch
      // otherwise share one block.
      case -1455871255: {
          char tapChar = (char)(ViewConfiguration.getTapTimeout() >> 16);
          long uptimeMillis = SystemClock.uptimeMillis();
          // The nested conditional is a signum: a positive uptime gives 1, and 1 - 1 = 0 becomes
          // the int argument.
          if (!paramString.equals(decodeStringA("", tapChar, "", 1 - ((uptimeMillis < 0L) ? -1 : ((uptimeMillis == 0L) ? 0 : 1)), "").intern()))
            break;  return AdColonyInterstitial.class; }
      case -1072655317: if (!paramString.equals(decodeStringB(null, null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, "").intern()))
          break;  return InterstitialListenerWrapper.class;
      case -1005530530: if (!paramString.equals(decodeStringA("", (char)(Color.red(0) + 56732), "", -1848962426 - TextUtils.indexOf("", "", 0), "").intern()))
          break;  return AdColonyAdOptions.class;
      case -609160087: if (!paramString.equals(decodeStringB(null, null, 127 - KeyEvent.getDeadChar(0, 0), "").intern()))
          break;  return AdColonyZone.class;
      case -523281731: if (!paramString.equals(decodeStringA("", (char)(KeyEvent.normalizeMetaState(0) + 57789), "", ViewConfiguration.getFadingEdgeLength() >> 16, "").intern()))
          break;  return AdColonyInterstitialListener.class;
      case 527257360: if (!paramString.equals(decodeStringB(null, null, (ViewConfiguration.getTouchSlop() >> 8) + 127, "").intern()))
          break;  return AdColonyInterstitialActivity.class;
      case 769558808: {
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          // Same signum pattern on a float: a result of 0.0 contributes 0, a positive one +1 and a
          // negative one -1 to the key char.
          if (!paramString.equals(decodeStringA("", (char)(((complexToFraction > 0.0F) ? 1 : ((complexToFraction == 0.0F) ? 0 : -1)) + 42015), "", TextUtils.indexOf("", "", 0, 0), "").intern()))
            break;  return AdColonyInterstitialActivity.class; }
      case 1016435671: {
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          // Signum of the timeout minus 1: a positive timeout gives 1 - 1 = 0 as the key char.
          if (!paramString.equals(decodeStringA("", (char)(((globalActionKeyTimeout < 0L) ? -1 : ((globalActionKeyTimeout == 0L) ? 0 : 1)) - 1), "", TextUtils.getOffsetBefore("", 0), "").intern()))
            break;  return AdColonyUserMetadata.class; }
      case 1029487674: if (!paramString.equals(decodeStringB(null, null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, "").intern()))
          break;  return AdColonyAppOptions.class;
      case 1984955758: {
          float complexToFloat = TypedValue.complexToFloat(0);
          // The float signum shifts the decode offset by -1, 0 or +1 around 127.
          if (!paramString.equals(decodeStringB(null, null, ((complexToFloat > 0.0F) ? 1 : ((complexToFloat == 0.0F) ? 0 : -1)) + 127, "").intern()))
            break;  return RewardListenerWrapper.class; }
      case 2075229947: if (!paramString.equals(decodeStringB(null, null, (ViewConfiguration.getScrollBarSize() >> 8) + 127, "").intern()))
          break;  return AdColonyEventTracker.class; }

    // Reached for unknown names and for any case whose equals check fails.
    return null;
  }

  /**
   * Prefers the version string reported by the AdColony SDK; only when it is null or empty, both
   * of which TextUtils.isEmpty covers, does it fall back to a decoded string.
   */
  @Override
  public final String getVersion() {
    String str = AdColony.getSDKVersion();

    if (TextUtils.isEmpty(str) ? false : true) {
      return str;
    }
    // Fallback path; its offset subtracts a shifted platform timeout from a fixed int.
    return decodeStringA("", (char)(ViewConfiguration.getKeyRepeatDelay() >> 16), "", -629872175 - (ViewConfiguration.getJumpTapTimeout() >> 16), "").intern();
  }

  /**
   * Builds a fresh name-to-invoker table on every call. Arguments are cast directly from the
   * positional list, so a wrong type raises ClassCastException and a short list raises
   * IndexOutOfBoundsException; the two reward-listener entries instead fetch their argument
   * through getArgOfType. If two keys decode to the same text, the later put replaces the earlier
   * entry.
   */
  @Override
  final Map<String, AdapterBase.FunctionBody> createHandlerMap() throws UnsupportedEncodingException {
    // A HashMap, so the handlers carry no order.
    Map<String, AdapterBase.FunctionBody> hashMap = new HashMap<>();

    hashMap.put(decodeStringA("", (char)Color.red(0), "", -1718237717 - TextUtils.indexOf("", ""), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Argument 0 must be an AdColonyInterstitial; returns whatever listener it holds
              // now, which may be a wrapper installed through the setter entry.
              return AdColonyBridge.getInterstitialListener((AdColonyInterstitial)param1List.get(0));
            }
          });

    hashMap.put(decodeStringB(null, null, ExpandableListView.getPackedPositionChild(0L) + 128, "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // This entry and the reward-wrapper entry are the only ones using the bridge
              // instance, because a wrapper must report back through this bridge's dispatchEvent;
              // the CallContext passed to invoke is kept in the wrapper for its later events.
              return AdColonyBridge.this.createInterstitialWrapper((AdColonyInterstitialListener)param1List
                  .get(0), param1CallContext);
            }
          });

    hashMap.put(decodeStringB(null, null, Color.red(0) + 127, "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Takes the interstitial first and the listener to install second, and returns null
              // since there is no result.
              AdColonyBridge.setInterstitialListener((AdColonyInterstitial)param1List.get(0), (AdColonyInterstitialListener)param1List.get(1));
              return null;
            }
          });

    hashMap.put(decodeStringB(null, null, 127 - View.resolveSizeAndState(0, 0, 0), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Returns the interstitial's zone id string.
              return AdColonyBridge.getInterstitialZoneId((AdColonyInterstitial)param1List.get(0));
            }
          });

    hashMap.put(decodeStringA("", (char)Color.alpha(0), "", -1484142202 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Boxes the int from resolveAdType for the generic Object return.
              return Integer.valueOf(AdColonyBridge.resolveAdType((String)param1List.get(0)));
            }
          });

    hashMap.put(decodeStringA("", (char)(ExpandableListView.getPackedPositionGroup(0L) + 61999), "", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1917382308, "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Ignores its arguments and reads the reward listener currently registered with
              // AdColony.
              return AdColonyBridge.getRewardListener();
            }
          });

    hashMap.put(decodeStringA("", (char)(TextUtils.indexOf("", '0', 0, 0) + 1), "", ViewConfiguration.getMaximumDrawingCacheSize() >> 24, "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext) {
              // Argument 0 is fetched through getArgOfType with AdColonyRewardListener.class
              // rather than cast directly.
              return AdColonyBridge.this.createRewardWrapper((AdColonyRewardListener)getArgOfType(param1List, 0, AdColonyRewardListener.class), param1CallContext);
            }
          });

    hashMap.put(decodeStringB(null, null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext) {
              // Pairs with the wrapper entry: installing a RewardListenerWrapper here routes
              // rewards through dispatchEvent before the app's own listener runs.
              AdColonyBridge.setRewardListener((AdColonyRewardListener)getArgOfType(param1List, 0, AdColonyRewardListener.class));
              return null;
            }
          });

    hashMap.put(decodeStringB(null, null, 127 + View.combineMeasuredStates(0, 0), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Returns one option value read from AdColony's app options; the option key is
              // decoded inside getAppOption.
              return AdColonyBridge.getAppOption();
            }
          });

    hashMap.put(decodeStringB(null, null, 126 - TextUtils.indexOf("", '0'), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Boxes the reward amount.
              return Integer.valueOf(AdColonyBridge.getRewardAmount((AdColonyReward)param1List.get(0)));
            }
          });

    hashMap.put(decodeStringA("", (char)(36739 + (ViewConfiguration.getPressedStateDuration() >> 16)), "", 880443301 + 1 + android.os.Process.getGidForName(""), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              return AdColonyBridge.getRewardName((AdColonyReward)param1List.get(0));
            }
          });

    hashMap.put(decodeStringA("", (char)(59853 - (ViewConfiguration.getScrollBarSize() >> 8)), "", 1784554492 - TextUtils.lastIndexOf("", '0', 0, 0), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Returns the zone id recorded on the reward, not on an interstitial.
              return AdColonyBridge.getRewardZoneId((AdColonyReward)param1List.get(0));
            }
          });

    // The key char and the signum input for the next entry are computed in locals first.
    char flingChar = (char)(53885 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    hashMap.put(decodeStringA("", flingChar, "", -1142331590 - ((packedPositionForGroup < 0L) ? -1 : ((packedPositionForGroup == 0L) ? 0 : 1)), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Boxes the reward's success flag.
              return Boolean.valueOf(AdColonyBridge.isRewardSuccess((AdColonyReward)param1List.get(0)));
            }
          });

    long elapsedRealtime = SystemClock.elapsedRealtime();
    // Signum of elapsedRealtime: a positive value gives 128 - 1 = 127 as the offset.
    hashMap.put(decodeStringB(null, null, 128 - ((elapsedRealtime < 0L) ? -1 : ((elapsedRealtime == 0L) ? 0 : 1)), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Boxes the zone type int.
              return Integer.valueOf(AdColonyBridge.getZoneType((AdColonyZone)param1List.get(0)));
            }
          });

    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    hashMap.put(decodeStringB(null, null, 127 - ((complexToFraction > 0.0F) ? 1 : ((complexToFraction == 0.0F) ? 0 : -1)), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Unlike getVersion, returns the SDK string as is, with no fallback when it is
              // empty.
              return AdColonyBridge.getSdkVersion();
            }
          });

    hashMap.put(decodeStringB(null, null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Returns the custom message's text.
              return AdColonyBridge.getMessageText((AdColonyCustomMessage)param1List.get(0));
            }
          });

    float complexToFloat = TypedValue.complexToFloat(0);
    hashMap.put(decodeStringA("", (char)(((complexToFloat > 0.0F) ? 1 : ((complexToFloat == 0.0F) ? 0 : -1)) + 1095), "", KeyEvent.getDeadChar(0, 0), "").intern(), new AdapterBase.FunctionBody()
          {
            @Override
            public Object invoke(List<Object> param1List, CallContext param1CallContext)
            {
              // Returns the custom message's type string.
              return AdColonyBridge.getMessageType((AdColonyCustomMessage)param1List.get(0));
            }
          });

    // Each call returns a new map with new invoker objects, so callers own it.
    return hashMap;
  }

  /**
   * Reads the reward listener registered with AdColony.
   */
  private static AdColonyRewardListener getRewardListener() {
    return AdColony.getRewardListener();
  }

  /**
   * Captures this bridge, as the inner class's enclosing instance, together with the call context.
   */
  private RewardListenerWrapper createRewardWrapper(AdColonyRewardListener paramAdColonyRewardListener, CallContext paramCallContext) {
    return new RewardListenerWrapper(paramAdColonyRewardListener, paramCallContext);
  }

  /**
   * Registers the listener with AdColony.
   */
  private static void setRewardListener(AdColonyRewardListener paramAdColonyRewardListener) {
    AdColony.setRewardListener(paramAdColonyRewardListener);
  }

  private static AdColonyInterstitialListener getInterstitialListener(AdColonyInterstitial paramAdColonyInterstitial) {
    return paramAdColonyInterstitial.getListener();
  }

  /**
   * The wrapper keeps the given listener and context for forwarding and reporting.
   */
  private InterstitialListenerWrapper createInterstitialWrapper(AdColonyInterstitialListener paramAdColonyInterstitialListener, CallContext paramCallContext) {
    return new InterstitialListenerWrapper(paramAdColonyInterstitialListener, paramCallContext);
  }

  private static void setInterstitialListener(AdColonyInterstitial paramAdColonyInterstitial, AdColonyInterstitialListener paramAdColonyInterstitialListener) {
    paramAdColonyInterstitial.setListener(paramAdColonyInterstitialListener);
  }

  private static String getInterstitialZoneId(AdColonyInterstitial paramAdColonyInterstitial) {
    return paramAdColonyInterstitial.getZoneID();
  }

  /**
   * Looks up the zone by id and reports REWARDED_VIDEO's value when isRewarded is true, otherwise
   * INTERSTITIAL's value; a rewarded zone thus yields ISAdQualityAdType.REWARDED_VIDEO.getValue().
   */
  private static int resolveAdType(String paramString) {
    return AdColony.getZone(paramString).isRewarded() ? (
      ISAdQualityAdType.REWARDED_VIDEO.getValue()) :
      ISAdQualityAdType.INTERSTITIAL.getValue();
  }

  /**
   * Reads one option from AdColony's app options, using a key decoded at call time.
   */
  private static Object getAppOption() {
    AdColonyAppOptions appOptions = AdColony.getAppOptions();
    char optionChar = (char)((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 26800);
    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    // The float signum of complexToFraction supplies the decode offset: -1, 0 or +1.
    return appOptions.getOption(decodeStringA("", optionChar, "", (complexToFraction > 0.0F) ? 1 : ((complexToFraction == 0.0F) ? 0 : -1), "")
        .intern());
  }

  private static int getRewardAmount(AdColonyReward paramAdColonyReward) {
    return paramAdColonyReward.getRewardAmount();
  }

  private static String getRewardName(AdColonyReward paramAdColonyReward) {
    return paramAdColonyReward.getRewardName();
  }

  private static String getRewardZoneId(AdColonyReward paramAdColonyReward) {
    return paramAdColonyReward.getZoneID();
  }

  private static boolean isRewardSuccess(AdColonyReward paramAdColonyReward) {
    return paramAdColonyReward.success();
  }

  private static String getSdkVersion() {
    return AdColony.getSDKVersion();
  }

  private static int getZoneType(AdColonyZone paramAdColonyZone) {
    return paramAdColonyZone.getZoneType();
  }

  private static String getMessageText(AdColonyCustomMessage paramAdColonyCustomMessage) {
    return paramAdColonyCustomMessage.getMessage();
  }

  private static String getMessageType(AdColonyCustomMessage paramAdColonyCustomMessage) {
    return paramAdColonyCustomMessage.getType();
  }

  /**
   * Wraps an app's reward listener: ListenerWrapper holds the original, read back with getValue,
   * while this subclass keeps the bridge and CallContext so rewards can be reported before
   * forwarding.
   */
  class RewardListenerWrapper extends ListenerWrapper<AdColonyRewardListener> implements AdColonyRewardListener {
    RewardListenerWrapper(AdColonyRewardListener param1AdColonyRewardListener, CallContext param1CallContext) {
      super(param1AdColonyRewardListener);
      // The enclosing bridge is stored explicitly because every callback calls dispatchEvent
      // through it.
      this.outerBridge = AdColonyBridge.this;
      this.callInfo = param1CallContext;
    }

    private AdColonyBridge outerBridge;
    /**
     * XORed into every char decodeStringC emits; the char cast keeps only its low 16 bits.
     */
    private static long rewardKey = 6017571432226206525L;
    private CallContext callInfo;

    @Override
    public void onReward(AdColonyReward param1AdColonyReward) {
      // Reports first, then forwards, so the host sees the reward even when no app listener is
      // wrapped and sees it before the app's code runs; the reward is the single event argument.
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringC("", 34897 - TextUtils.indexOf("", "", 0)).intern(), new Object[] { param1AdColonyReward });
      // Forwarding happens only when getValue returns non-null.
      if ((getValue() != null) ? true : false) {
        ((AdColonyRewardListener)getValue()).onReward(param1AdColonyReward);
      }
    }

    // Decodes an obfuscated string constant.
    private static String decodeStringC(String param1String, int param1Int) {
      char[] arrayOfChar1 = (param1String != null) ? param1String.toCharArray() : null;
      // XorState keeps the key and index as shared static fields, so the whole loop must run under
      // its lock.
      synchronized (XorState.lock) {
        XorState.key = param1Int;
        char[] arrayOfChar2 = new char[arrayOfChar1.length];
        XorState.index = 0;
        while (XorState.index < arrayOfChar1.length) {
          // Each output char is the input char XOR (index * key) XOR rewardKey, narrowed to char;
          // at index 0 the product term is 0, and at index 2 it is twice the key.
          arrayOfChar2[XorState.index] = (char)(int)(arrayOfChar1[XorState.index] ^ XorState.index * XorState.key ^ rewardKey);
          XorState.index++;
        }
        return new String(arrayOfChar2);
      }
    }
  }

  /**
   * Interstitial counterpart: extends AdColony's listener class and implements ValueHolder so the
   * host can read the wrapped listener through getValue. Every callback keeps one order:
   * dispatchEvent with the callback's arguments, then forward to wrappedListener if it is
   * non-null.
   */
  class InterstitialListenerWrapper
    extends AdColonyInterstitialListener
    implements ValueHolder {
    /**
     * permuteKey drives decodeStringE; listenerChar, listenerScratch and listenerKey are XORed
     * into each char decodeStringD emits.
     */
    private static long permuteKey = -6940314607535777039L; private AdColonyBridge outerBridge; private CallContext callInfo; private static char listenerChar;
    private static long listenerKey = 6118411371424271760L; private AdColonyInterstitialListener wrappedListener; private static int listenerScratch;

    /**
     * Unlike RewardListenerWrapper, this class stores the listener in its own field instead of in
     * a base class.
     */
    InterstitialListenerWrapper(AdColonyInterstitialListener param1AdColonyInterstitialListener, CallContext param1CallContext) {
      this.outerBridge = AdColonyBridge.this;
      this.wrappedListener = param1AdColonyInterstitialListener;
      this.callInfo = param1CallContext;
    }

    /**
     * Returns the wrapped listener, which is null when the wrapper was built around null.
     */
    @Override
    public final Object getValue() {
      return getWrappedListener();
    }

    private AdColonyInterstitialListener getWrappedListener() {
      return this.wrappedListener;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial param1AdColonyInterstitial) {
      // The filled interstitial is the single event argument.
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringD("", (char)(21431 - TextUtils.indexOf("", '0', 0)), "", View.resolveSize(0, 0), "").intern(), new Object[] { param1AdColonyInterstitial });
      // The field is read into a local once, so the null check and the forwarded call use the same
      // reference.
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onRequestFilled(param1AdColonyInterstitial);
      }
    }

    @Override
    public void onRequestNotFilled(AdColonyZone param1AdColonyZone) {
      // For a no-fill the event argument is the zone, since no interstitial exists.
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringE("", -TextUtils.indexOf("", '0', 0, 0)).intern(), new Object[] { param1AdColonyZone });
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onRequestNotFilled(param1AdColonyZone);
      }
    }

    @Override
    public void onOpened(AdColonyInterstitial param1AdColonyInterstitial) {
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringD("", (char)(android.os.Process.getThreadPriority(0) + 20 >> 6), "", 1427425977 - MotionEvent.axisFromString(""), "").intern(), new Object[] { param1AdColonyInterstitial });
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onOpened(param1AdColonyInterstitial);
      }
    }

    @Override
    public void onClosed(AdColonyInterstitial param1AdColonyInterstitial) {
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      // Signum of elapsed CPU time is the decode offset; positive CPU time gives 1.
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringE("", ((elapsedCpuTime < 0L) ? -1 : ((elapsedCpuTime == 0L) ? 0 : 1))).intern(), new Object[] { param1AdColonyInterstitial });
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onClosed(param1AdColonyInterstitial);
      }
    }

    @Override
    public void onIAPEvent(AdColonyInterstitial param1AdColonyInterstitial, String param1String, int param1Int) {
      // Passes all three callback arguments in order, boxing the int with Integer.valueOf.
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringE("", 1 - Color.blue(0)).intern(), new Object[] { param1AdColonyInterstitial, param1String, Integer.valueOf(param1Int) });
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onIAPEvent(param1AdColonyInterstitial, param1String, param1Int);
      }
    }

    @Override
    public void onExpiring(AdColonyInterstitial param1AdColonyInterstitial) {
      // Expiry is reported like the other events, before the app's listener is told.
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringE("", -TextUtils.indexOf("", '0', 0, 0)).intern(), new Object[] { param1AdColonyInterstitial });
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onExpiring(param1AdColonyInterstitial);
      }
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial param1AdColonyInterstitial) {
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringD("", (char)TextUtils.indexOf("", ""), "", KeyEvent.getMaxKeyCode() >> 16, "").intern(), new Object[] { param1AdColonyInterstitial });
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onLeftApplication(param1AdColonyInterstitial);
      }
    }

    @Override
    public void onClicked(AdColonyInterstitial param1AdColonyInterstitial) {
      // The offset here is 1 plus the group packed into position 0.
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringE("", 1 + ExpandableListView.getPackedPositionGroup(0L)).intern(), new Object[] { param1AdColonyInterstitial });
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onClicked(param1AdColonyInterstitial);
      }
    }

    @Override
    public void onAudioStopped(AdColonyInterstitial param1AdColonyInterstitial) {
      // Audio start and stop each report with their own decode arguments before forwarding.
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringD("", (char)((ViewConfiguration.getJumpTapTimeout() >> 16) + 24992 + 65), "", (ViewConfiguration.getPressedStateDuration() >> 16) - 397112712, "").intern(), new Object[] { param1AdColonyInterstitial });
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onAudioStopped(param1AdColonyInterstitial);
      }
    }

    @Override
    public void onAudioStarted(AdColonyInterstitial param1AdColonyInterstitial) {
      this.outerBridge.dispatchEvent(this, this.callInfo, decodeStringD("", (char)(55070 - Color.red(0)), "", 1097106576 - android.os.Process.getGidForName(""), "").intern(), new Object[] { param1AdColonyInterstitial });
      AdColonyInterstitialListener adColonyInterstitialListener = this.wrappedListener; if (adColonyInterstitialListener != null) {
        adColonyInterstitialListener.onAudioStarted(param1AdColonyInterstitial);
      }
    }

    // Decodes an obfuscated string constant.
    private static String decodeStringD(String param1String1, char param1Char, String param1String2, int param1Int, String param1String3) {
      // Same generator as decodeStringA and serialised on the same StreamCipherState lock; it
      // differs only in the three static values XORed into each output char.
      char[] arrayOfChar1 = (param1String3 != null) ? param1String3.toCharArray() : null;
      char[] arrayOfChar2 = (param1String2 != null) ? param1String2.toCharArray() : null;
      char[] arrayOfChar3 = (param1String1 != null) ? param1String1.toCharArray() : null;
      synchronized (StreamCipherState.lock) {
        // Working copies of the key and carry arrays are rewritten at every step.
        char[] arrayOfChar4 = (char[])arrayOfChar2.clone(); char[] arrayOfChar5 = (char[])arrayOfChar1.clone();
        // The char argument XORs the first key char and the int argument is added to the third
        // carry char, so each call site starts from its own state.
        arrayOfChar4[0] = (char)(param1Char ^ arrayOfChar4[0]);
        arrayOfChar5[2] = (char)(arrayOfChar5[2] + param1Int);
        int i = arrayOfChar3.length;
        char[] arrayOfChar6 = new char[i];
        for (StreamCipherState.index = 0; StreamCipherState.index < i; StreamCipherState.index++) {
          // k is the carry slot read and m the slot rewritten: index 0 gives k = 2, m = 3, and
          // index 1 gives k = 3, m = 0.
          int k = (StreamCipherState.index + 2) % 4; int m = (StreamCipherState.index + 3) % 4;
          StreamCipherState.value = (char)((arrayOfChar4[StreamCipherState.index % 4] * 32718 + arrayOfChar5[k]) % 65535);
          // The quotient by 65535 becomes the new carry in slot m, while the remainder computed
          // above replaces the key char there.
          arrayOfChar5[m] = (char)((arrayOfChar4[m] * 32718 + arrayOfChar5[k]) / 65535);
          arrayOfChar4[m] = StreamCipherState.value;
          // The new key char, the input char and the three static values are XORed and narrowed to
          // char.
          arrayOfChar6[StreamCipherState.index] = (char)(arrayOfChar4[m] ^ arrayOfChar3[StreamCipherState.index] ^ listenerKey ^ listenerScratch ^ listenerChar);
        }
        return new String(arrayOfChar6);
      }
    }

    // Decodes an obfuscated string constant.
    private static String decodeStringE(String param1String, int param1Int) {
      char[] arrayOfChar1 = (param1String != null) ? param1String.toCharArray() : null;
      synchronized (CharPermuter.lock) {
        // The XOR pass starts from the array permuteChars returns for permuteKey and the int
        // argument, under CharPermuter's lock because its shared index fields drive the loop.
        char[] arrayOfChar = CharPermuter.permuteChars(permuteKey, arrayOfChar1, param1Int);
        // Chars 0 to 3 serve as a key: each later char b is XORed with chars[b % 4] and (b - 4) *
        // permuteKey, so char 4 uses chars[0] with a zero product and char 9 uses chars[1] with 5
        // * permuteKey.
        CharPermuter.sharedIndexB = 4;
        while (CharPermuter.sharedIndexB < arrayOfChar.length) {
          CharPermuter.sharedIndexA = CharPermuter.sharedIndexB - 4;
          arrayOfChar[CharPermuter.sharedIndexB] = (char)(arrayOfChar[CharPermuter.sharedIndexB] ^ arrayOfChar[CharPermuter.sharedIndexB % 4] ^ CharPermuter.sharedIndexA * permuteKey);
          CharPermuter.sharedIndexB++;
        }
        // The four key chars are dropped, so a 10-char array yields a 6-char string.
        return new String(arrayOfChar, 4, arrayOfChar.length - 4);
      }
    }
  }

  // Decodes an obfuscated string constant.
  private static String decodeStringA(String paramString1, char paramChar, String paramString2, int paramInt, String paramString3) {
    char[] arrayOfChar = (paramString3 != null) ? paramString3.toCharArray() : null;
    char[] tmp = (paramString2 != null) ? paramString2.toCharArray() : null;
    char[] tmp2 = (paramString1 != null) ? paramString1.toCharArray() : null;
    String str = null;
    // Shares StreamCipherState with decodeStringD, so the two routines serialise on one lock and
    // cannot interleave their index updates.
    synchronized (StreamCipherState.lock) {
      char[] tmp3 = (char[])tmp.clone();
      char[] tmp4 = (char[])arrayOfChar.clone();
      // Seeds the state: the char argument XORs the first key char and the int argument is added
      // to the third carry char.
      tmp3[0] = (char)(tmp3[0] ^ paramChar);
      tmp4[2] = (char)(tmp4[2] + paramInt);
      int i = tmp2.length;
      char[] tmp5 = new char[i];
      StreamCipherState.index = 0;
      while (StreamCipherState.index < i) {
        // j is the carry slot read and k the slot rewritten: index 0 gives j = 2, k = 3, index 1
        // gives j = 3, k = 0, and the cycle repeats every four chars.
        int j = (StreamCipherState.index + 2) % 4;
        int k = (StreamCipherState.index + 3) % 4;
        // Multiply-with-carry step: if key[index % 4] is 3 and carry[j] is 5, then 3 * 32718 + 5 =
        // 98159, whose remainder by 65535 is 32624.
        StreamCipherState.value = (char)((tmp3[StreamCipherState.index % 4] * 32718 + tmp4[j]) % 65535);
        // The carry slot gets the quotient of key[k] * 32718 + carry[j] by 65535; for a sum of
        // 98159 that is 1.
        tmp4[k] = (char)((tmp3[k] * 32718 + tmp4[j]) / 65535);
        tmp3[k] = StreamCipherState.value;
        // The fresh key char, the input char, keyLong, scratchInt and keyChar are XORed and
        // narrowed to char.
        tmp5[StreamCipherState.index] = (char)(tmp3[k] ^ tmp2[StreamCipherState.index] ^ keyLong ^
          scratchInt ^ keyChar);
        StreamCipherState.index++;
      }
      // The string is built inside the lock and returned after the block releases it.
      str = new String(tmp5);
    }

    return str;
  }

  // Decodes an obfuscated string constant via the reversed lookup table.
  private static String decodeStringB(int[] paramArrayOfint, String paramString, int paramInt, String paramString1) throws UnsupportedEncodingException {
    // Output is built in reverse: position p reads input element length - 1 - p, shifts it by the
    // int argument (added for bytes, subtracted for chars and ints), uses it as a table index and
    // subtracts decodeOffset. For a 3-element input, position 0 reads element 2. An index outside
    // the table throws ArrayIndexOutOfBoundsException.
    byte[] arrayOfByte = (paramString1 != null) ? paramString1.getBytes("") : null;
    char[] arrayOfChar = (paramString != null) ? paramString.toCharArray() : null;
    String str;
    // ReverseTableState keeps length and position as shared statics, hence the lock.
    synchronized (ReverseTableState.lock) {
      // The table and offset are read into locals once per call.
      char[] table = decodeTable;
      int offset = decodeOffset;
      if (decodeFromBytes) {
        char[] result = new char[ReverseTableState.length = arrayOfByte.length];
        ReverseTableState.position = 0;
        while (ReverseTableState.position < ReverseTableState.length) {
          // Java bytes are signed, so bytes of 0x80 and above are negative before the shift is
          // added.
          result[ReverseTableState.position] = (char)(table[arrayOfByte[ReverseTableState.length - 1 - ReverseTableState.position] + paramInt] - offset);
          ReverseTableState.position++;
        }
        return new String(result);
      }
      if (decodeFromChars) {
        char[] result = new char[ReverseTableState.length = arrayOfChar.length];
        ReverseTableState.position = 0;
        while (ReverseTableState.position < ReverseTableState.length) {
          // Char codes are never negative, so here the shift is subtracted from a value of 0 to
          // 65535.
          result[ReverseTableState.position] = (char)(table[arrayOfChar[ReverseTableState.length - 1 - ReverseTableState.position] - paramInt] - offset);
          ReverseTableState.position++;
        }
        return new String(result);
      }
      char[] result = new char[ReverseTableState.length = paramArrayOfint.length];
      ReverseTableState.position = 0;
      while (ReverseTableState.position < ReverseTableState.length) {
        // Last resort when both flags are false: the int array is read in reverse with the same
        // subtraction.
        result[ReverseTableState.position] = (char)(table[paramArrayOfint[ReverseTableState.length - 1 - ReverseTableState.position] - paramInt] - offset);
        ReverseTableState.position++;
      }
      str = new String(result);
    }
    // Returned only by the int-array branch; the other two return inside the lock.
    return str;
  }
}
