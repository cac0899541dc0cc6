/*
 * Keeps four query settings (a required modifier mask, an excluded modifier mask, an enabled flag
 * and a limit) and lets scripts read each one by name through invoke. invoke first maps a name to
 * a selector, using the name's hash and then an exact comparison with a string built by decode,
 * and then calls the matching getter. Each getter and setter also moves the static counters
 * flowCounter and flowState. These counters are shared by all instances, and reset uses them to
 * choose which preset it applies.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * Holds a field query's required and excluded modifier masks, its inheritance flag
 * and its depth limit, and exposes them to scripts by name through {@link #invoke}.
 */
public abstract class BaseInvocable extends BridgeBase implements NativeFunction {

    /**
     * Starts at 1 and, like flowState, is only ever given values reduced modulo 128, so both stay
     * in 0..127.
     */
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Eighteen words: decode uses entries 0 to 15 for its sixteen rounds and entries 16 and 17 for
     * the last two XORs.
     */
    private static int[] cipherKey = {-1579074017, -236278181, 1437577818, 1420770760, 824383185, -44595355, -672631006,
            -1148356759, -1210457093, -176923885, -709394766, -214820183, -514725189, -250592090, -131924123,
            2038511675, -1735133794, -1002820818};

    /**
     * Bit mask of modifiers; a field that is matched against the query must carry every one of
     * these bits.
     */
    protected int requiredModifiers;
    /**
     * Bit mask of modifiers that a matched field must not carry any of.
     */
    protected int excludedModifiers;
    protected int limit;
    protected boolean enabled;

    /**
     * Chooses between two presets by the parity of flowCounter + 13. Example: with flowCounter at
     * its first value of 1, the step is 14, which is even, so all four fields are cleared. Only
     * flowState is updated here.
     */
    protected void reset() {
        int step = flowCounter + 13;
        flowState = step % 128;
        if (step % 2 == 0) {
            this.requiredModifiers = 0;
            this.excludedModifiers = 0;
            this.enabled = false;
            this.limit = 0;
        } else {
            this.requiredModifiers = 1;
            this.excludedModifiers = 0;
            this.enabled = true;
            this.limit = 1;
        }
    }

    /**
     * Example: with flowCounter at 1, flowState becomes 10 and flowCounter becomes 31; the field
     * value is returned unchanged.
     */
    public final int getRequiredModifiers() {
        int step = flowCounter + 9;
        int state = flowState = step % 128;
        int value = this.requiredModifiers;
        flowCounter = (state + 21) % 128;
        return value;
    }

    /**
     * The first write to flowCounter is overwritten, so it ends at (flowState + 81) % 128;
     * flowState itself is left as it was.
     */
    public final int getExcludedModifiers() {
        int state = flowState;
        flowCounter = (state + 67) % 128;
        int value = this.excludedModifiers;
        flowCounter = (state + 81) % 128;
        return value;
    }

    public final boolean isEnabled() {
        int step = flowState + 7;
        int counter = flowCounter = step % 128;
        boolean value = this.enabled;
        int next = counter + 49;
        flowState = next % 128;
        if (next % 2 != 0) {
            // throws ArithmeticException on odd states
            int fault = 49 / 0;
        }
        return value;
    }

    public final int getLimit() {
        int step = flowCounter + 37;
        int state = flowState = step % 128;
        int value = this.limit;
        int next = state + 67;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            // throws NullPointerException on even states
            ((BaseInvocable) null).superHashCode();
        }
        return value;
    }

    /**
     * All four fields are assigned before the parity check, so they hold the new values whatever
     * that check does.
     */
    protected final void setState(int requiredModifiers, int excludedModifiers, boolean enabled, int limit) {
        int step = flowState + 115;
        flowCounter = step % 128;
        this.requiredModifiers = requiredModifiers;
        this.excludedModifiers = excludedModifiers;
        this.enabled = enabled;
        this.limit = limit;
        if (step % 2 == 0) {
            // throws NullPointerException on even states
            int length = ((Object[]) null).length;
        }
    }

    /**
     * A name whose hash matches one of the cases but whose text differs leaves selected at -1, and
     * so does any unknown name; both cases return null. A null name throws NullPointerException at
     * hashCode. The args, callContext and scope parameters are not read.
     */
    @Override
    public Object invoke(String name, List<Object> args, CallContext callContext, CallScope scope) {
        int selected = -1;
        switch (name.hashCode()) {
            case -1364618692:
                if (name.equals(decode(new int[]{870049983, 1155878413, -290704039, 1274102720, 1248494348, 887312532,
                        1040565566, -1401605174, -1420299794, 1329783127}, 18 - TextUtils.indexOf("", "", 0, 0))
                        .intern())) {
                    int step = flowState + 45;
                    flowCounter = step % 128;
                    selected = 3;
                }
                break;
            case 40343229: {
                int[] encoded = {-1287125092, 872201606, 1415375884, -45951349, 1709727857, 925724161, -1810238802,
                        996145982, -1703746685, 1878240198, -1983659814, -274144157};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // The sign expression gives -1, 0 or 1. With a positive friction the length is 24,
                // which uses all 24 chars that 12 encoded ints decode to.
                if (name.equals(decode(encoded, 25 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                    int step = flowState + 113;
                    flowCounter = step % 128;
                    selected = 2;
                }
                break;
            }
            case 624599687: {
                int[] encoded = {-836005167, 2081049954, 626714898, 289048343, 1706889964, -1111546398, -1763079375,
                        825556827, 940022521, -1883720977, -1413293164, 1990132848};
                long uptimeMillis = SystemClock.uptimeMillis();
                // With a positive uptime the length is 21, so the last 3 of the 24 decoded chars
                // are dropped.
                if (name.equals(decode(encoded, 22 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                    selected = 0;
                }
                break;
            }
            case 1655843769: {
                int[] encoded = {-836005167, 2081049954, 626714898, 289048343, 1706889964, -1111546398, -1046624687,
                        -454255215, 940022521, -1883720977, -1413293164, 1990132848};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (name.equals(decode(encoded, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20).intern())) {
                    selected = 1;
                }
                break;
            }
            default:
                break;
        }
        // Each selector maps to one getter, and int results are boxed to Integer.
        switch (selected) {
            case 0: {
                Integer value = getRequiredModifiers();
                int step = flowState + 119;
                flowCounter = step % 128;
                if (step % 2 == 0) {
                    // throws ArithmeticException on even states
                    int fault = 22 / 0;
                }
                return value;
            }
            case 1: {
                Integer value = getExcludedModifiers();
                int step = flowCounter + 61;
                flowState = step % 128;
                return value;
            }
            case 2:
                return isEnabled();
            case 3:
                return getLimit();
            default:
                return null;
        }
    }

    /**
     * Takes the ints in pairs; each pair is split into four 16-bit chars, passed through sixteen
     * rounds, and written back as four chars. The work runs under StringCipher.lock because index,
     * left and right are static fields of StringCipher. An odd-length array reads past its end,
     * and a length greater than twice the array size makes the String constructor throw.
     */
    private static String decode(int[] encoded, int length) {
        String result;
        synchronized (StringCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[encoded.length << 1];
            // Cloned so that prepareKey works on a per-call copy rather than on cipherKey itself.
            int[] key = (int[]) cipherKey.clone();
            StringCipher.index = 0;
            while (StringCipher.index < encoded.length) {
                block[0] = (char) (encoded[StringCipher.index] >> 16);
                block[1] = (char) encoded[StringCipher.index];
                block[2] = (char) (encoded[StringCipher.index + 1] >> 16);
                block[3] = (char) encoded[StringCipher.index + 1];
                StringCipher.left = (block[0] << 16) + block[1];
                StringCipher.right = (block[2] << 16) + block[3];
                StringCipher.prepareKey(key);
                for (int round = 0; round < 16; round++) {
                    StringCipher.right = StringCipher.roundFunction(StringCipher.left ^= key[round])
                            ^ StringCipher.right;
                    int swap = StringCipher.left;
                    StringCipher.left = StringCipher.right;
                    StringCipher.right = swap;
                }
                // Swaps once more to undo the swap made at the end of the last round, then applies
                // key[16] to right and key[17] to left.
                int swap = StringCipher.left;
                StringCipher.left = StringCipher.right;
                StringCipher.right = swap;
                StringCipher.right = swap ^ key[16];
                StringCipher.left ^= key[17];
                block[0] = (char) (StringCipher.left >>> 16);
                block[1] = (char) StringCipher.left;
                block[2] = (char) (StringCipher.right >>> 16);
                block[3] = (char) StringCipher.right;
                StringCipher.prepareKey(key);
                // Each int yields two chars, so the pair that starts at index 2 fills output
                // positions 4 to 7.
                output[StringCipher.index << 1] = block[0];
                output[(StringCipher.index << 1) + 1] = block[1];
                output[(StringCipher.index << 1) + 2] = block[2];
                output[(StringCipher.index << 1) + 3] = block[3];
                StringCipher.index += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }

    /**
     * Empty abstract nested subclass of BridgeBase with no members of its own.
     */
    public abstract static class HandlerBase extends BridgeBase {
    }

    /**
     * Returns BridgeBase's hashCode, skipping any override in subclasses of BaseInvocable.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
