/*
 * Configures and produces a Bridge through calls made by name. Invoker receives a function name
 * and an argument list, turns the name into an action number, and applies that action to two
 * builders it keeps: a RequestConfig builder held inside its Bridge, and a RuleMatcher builder.
 * Setter actions return the Invoker itself so calls can be chained. The finishing action builds
 * the RuleMatcher into the Bridge and returns that Bridge. The Bridge's create then combines the
 * stored keys and mode with a caller-supplied filter. The setter calls are expected before finish,
 * because finish captures the rule builder's state at that moment.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Result object whose private fields are assigned only by the nested Invoker. A Bridge made with
 * its own default constructor has a null sink, so create would throw a NullPointerException on it.
 */
public class Bridge {

    /**
     * Key list handed to the Invoker constructor and forwarded unchanged to every build call in
     * create.
     */
    private List<String> keys;
    /**
     * Built rule matcher. It stays null until Invoker.finish runs.
     */
    private RuleMatcher store;
    private int mode;
    /**
     * Request builder that the Invoker's numbered actions configure. The same instance is reused
     * by every create call.
     */
    private RequestConfig.RequestConfigBuilder sink;

    /**
     * Each call runs the same configured builder with a new filter plus the keys and mode captured
     * at construction.
     */
    public final RequestConfig create(FieldFilter filter) {
        return sink.build(filter, keys, mode);
    }

    /**
     * Returns null if finish has not been called on the owning Invoker.
     */
    public final RuleMatcher getStore() {
        return store;
    }

    /**
     * Name-dispatched function object. invoke maps a name to an action and mutates the shared
     * builders, and action 15 hands back the finished Bridge.
     */
    public static final class Invoker extends BridgeBase implements NativeFunction {

        /**
         * flowIndex and flowSeed are static counters kept modulo 128. Several branches update them
         * and read their parity, and they are shared by all Invoker instances without locking.
         */
        private static int flowIndex = 1;
        /**
         * teaKey0 to teaKey3 are the four round constants mixed into each round of decrypt.
         */
        private static char teaKey1 = '\u4373';
        private static int flowSeed;
        private static char teaKey2 = '\u471b';
        private static char teaKey0 = '\uf431';
        private static char teaKey3 = '\u6825';
        /**
         * Character table that unscramble indexes into. xorKey is multiplied by each output
         * position there.
         */
        private static char[] xorTable = {};
        private static long xorKey = 6053698907316200171L;
        /**
         * One Bridge per Invoker. finish returns this same instance, so later invoke calls keep
         * changing it.
         */
        private Bridge holder = new Bridge();
        /**
         * Collects exact, assignable, excluded-type and name rules until finish builds them into
         * holder.store.
         */
        private RuleMatcher.Builder storeBuilder;

        /**
         * Stores the key list and mode and creates fresh builders. The RuleMatcher is not built
         * until finish.
         */
        public Invoker(List<String> list, int mode) {
            holder.sink = new RequestConfig.RequestConfigBuilder();
            holder.keys = list;
            holder.mode = mode;
            storeBuilder = new RuleMatcher.Builder();
        }

        /**
         * Both branches end the same way: store is built from storeBuilder and holder is returned.
         * The branch is chosen by the parity of flowSeed + 39.
         */
        private Bridge finish() {
            // Example: flowSeed 0 gives step 39, so flowIndex becomes 39. The value is odd, so the
            // ternary gives 19 and the else branch runs.
            int step = flowSeed + 39;
            flowIndex = step % 128;
            Bridge result;
            if ((step % 2 == 0 ? 76 : 19) != 19) {
                this.holder.store = storeBuilder.build();
                result = this.holder;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable exception) {
                    throw exception;
                }
            } else {
                this.holder.store = storeBuilder.build();
                result = this.holder;
            }
            return result;
        }

        @Override
        public final Object invoke(String name, List<Object> args, CallContext context, CallScope scope) {
            // hashCode narrows the name to one candidate, and equals against the decoded constant
            // confirms it so that a colliding hash cannot select the wrong action. An unlisted
            // hash falls to default and ends as -1.
            int hash = name.hashCode();
            // 91 survives only when a case breaks before assigning. The second switch has no case
            // 91, so such calls return null.
            int action = 91;
            // Used as the true value in the -994397843 case's ternary, so a match yields 1 and a
            // mismatch yields 0.
            int matchValue = 1;
            // Map the requested name to an action index; the names are stored obfuscated
            switch (hash) {
                // In every case the expected name is rebuilt by unscramble or decrypt. The offset,
                // xor character and length are computed from platform calls on fixed inputs.
                case -1930334554:
                    if (name.equals(unscramble(TextUtils.lastIndexOf("", '0', 0, 0) + 96,
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            14 - TextUtils.indexOf("", '0')).intern())) {
                        // The parity of flowIndex + 119 decides the outcome. Example: flowIndex 1
                        // gives 120, which is even, so flowSeed becomes 120 and action 7 is
                        // chosen. An odd sum leaves the action at 91.
                        int step = flowIndex + 119;
                        flowSeed = step % 128;
                        if (step % 2 != 0) {
                            break;
                        }
                        action = 7;
                        break;
                    }
                    action = -1;
                    break;
                case -1826216039:
                    {
                        // The offset, xor character and the sign of the packed position feed
                        // unscramble. A matching name selects action 12 (assignable type).
                        int offset = 175 - KeyEvent.normalizeMetaState(0);
                        char xorChar = (char) TextUtils.indexOf("", "", 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (name.equals(unscramble(offset, xorChar,
                                10 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
                            action = 12;
                            break;
                        }
                        action = -1;
                        break;
                    }
                // decrypt is given an empty source string and a computed length.
                case -994397843:
                    if ((!name.equals(decrypt("",
                            ImageFormat.getBitsPerPixel(0) + 19).intern()) ? 0 : matchValue) != 0) {
                        action = 6;
                        break;
                    }
                    action = -1;
                    break;
                case -941967812:
                    {
                        // Only the sign of each long (-1, 0 or 1) is used, so each argument shifts
                        // by at most one.
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (name.equals(unscramble((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 25,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                Color.argb(0, 0, 0, 0) + 18).intern())) {
                            action = 3;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case -770599694:
                    if (name.equals(decrypt("",
                            19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                        action = 0;
                        break;
                    }
                    action = -1;
                    break;
                case -235079533:
                    {
                        int offset = 157 - KeyEvent.getDeadChar(0, 0);
                        char xorChar = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (name.equals(unscramble(offset, xorChar,
                                19 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
                                .intern())) {
                            action = 10;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case -213689933:
                    {
                        int offset = 71 - TextUtils.indexOf("", '0', 0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (name.equals(unscramble(offset,
                                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23).intern())) {
                            action = 5;
                            break;
                        }
                        action = -1;
                        break;
                    }
                // This name selects action 15, the finish step. The counter update here does not
                // change the chosen action.
                case 94094958:
                    {
                        if ((name.equals(decrypt("",
                                5 - ExpandableListView.getPackedPositionType(0L)).intern()) ? 1 : 0) != 1) {
                            action = -1;
                            break;
                        }
                        int step = flowIndex + 11;
                        flowSeed = step % 128;
                        int parity = step % 2;
                        action = 15;
                        break;
                    }
                // On a match, the parity of flowSeed + 33 picks between 49, which has no case and
                // returns null, and 8, the sixth limit. Example: flowSeed 0 gives 33, which is
                // odd, so the action is 8.
                case 841006591:
                    if ((name.equals(unscramble(Color.green(0) + 110, (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            (ViewConfiguration.getTouchSlop() >> 8) + 25).intern()) ? 57 : 34) != 34) {
                        int step = flowSeed + 33;
                        flowIndex = step % 128;
                        action = step % 2 == 0 ? 49 : 8;
                        break;
                    }
                    action = -1;
                    break;
                case 902024524:
                    if (name.equals(decrypt("",
                            MotionEvent.axisFromString("") + 11).intern())) {
                        action = 13;
                        break;
                    }
                    action = -1;
                    break;
                // A match selects action 14, which feeds both builders with one string.
                case 923334616:
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int offset = 186 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        char xorChar = (char) (45946 - ImageFormat.getBitsPerPixel(0));
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (name.equals(unscramble(offset, xorChar,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 17).intern())) {
                            int step = flowSeed + 91;
                            flowIndex = step % 128;
                            int parity = step % 2;
                            action = 14;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case 1080975014:
                    if ((name.equals(unscramble(135 - (ViewConfiguration.getTapTimeout() >> 16),
                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 27770),
                            22 - TextUtils.getOffsetAfter("", 0)).intern()) ? 76 : 4) != 4) {
                        action = 9;
                        break;
                    }
                    action = -1;
                    break;
                case 1083215325:
                    if (name.equals(decrypt("",
                            AndroidCharacter.getMirror('0') - 32).intern())) {
                        action = 11;
                        break;
                    }
                    action = -1;
                    break;
                case 1202614773:
                    if (name.equals(decrypt("",
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 21).intern())) {
                        action = 2;
                        break;
                    }
                    action = -1;
                    break;
                case 1689765750:
                    if (name.equals(unscramble(44 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (37419 - TextUtils.indexOf("", "", 0)), 28 - View.resolveSizeAndState(0, 0, 0))
                            .intern())) {
                        int step = flowSeed + 67;
                        flowIndex = step % 128;
                        int parity = step % 2;
                        action = 4;
                        break;
                    }
                    action = -1;
                    break;
                case 1766229249:
                    {
                        float maxVolume = AudioTrack.getMaxVolume();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (name.equals(unscramble((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1,
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                27 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                            action = 1;
                            break;
                        }
                        action = -1;
                        break;
                    }
                default:
                    action = -1;
                    break;
            }
            // Actions 0 to 10 set integer limits or Boolean unbounded flags on sink from the first
            // argument. Actions 11 to 13 add class rules, 14 adds a name, 15 finishes, and
            // anything else returns null.
            switch (action) {
                case 0:
                    {
                        // The first argument is fetched as an Integer through BridgeBase.arg, and
                        // the call returns this so another call can follow.
                        holder.sink.setFirstLimit(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 1:
                    {
                        holder.sink.setSecondLimit(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 2:
                    {
                        holder.sink.setThirdLimitUnbounded(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 3:
                    {
                        holder.sink.setFourthLimit(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 4:
                    {
                        holder.sink.setThirdLimit(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 5:
                    {
                        holder.sink.setFourthLimitUnbounded(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 6:
                    {
                        holder.sink.setFifthLimit(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 7:
                    {
                        holder.sink.setSecondLimitUnbounded(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 8:
                    {
                        holder.sink.setSixthLimit(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 9:
                    {
                        holder.sink.setFifthLimitUnbounded(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 10:
                    {
                        holder.sink.setFirstLimitUnbounded(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 11:
                    {
                        // Actions 11 to 13 add a class rule to storeBuilder and leave the request
                        // builder untouched.
                        storeBuilder.exactType(arg(args, 0, Class.class));
                        return this;
                    }
                case 12:
                    {
                        storeBuilder.assignableType(arg(args, 0, Class.class));
                        return this;
                    }
                case 13:
                    {
                        storeBuilder.excludedType(arg(args, 0, Class.class));
                        return this;
                    }
                case 14:
                    {
                        // The same string goes to storeBuilder.named and sink.setExtra, so the
                        // name rule and the request extra come from one argument.
                        String value = arg(args, 0, String.class);
                        storeBuilder.named(value);
                        holder.sink.setExtra(value);
                        return this;
                    }
                case 15:
                    // Returns the Bridge instead of the Invoker, which ends a chain. Later invoke
                    // calls still mutate holder and storeBuilder, but store changes only if finish
                    // runs again.
                    return finish();
                default:
                    // Covers -1 (unknown name) and values such as 91 or 49 that have no case here.
                    return null;
            }
        }

        // Block-decodes an obfuscated string in pairs of chars, then keeps the first length chars
        private static String decrypt(String string_arg, int int_arg) {
            char[] input = string_arg != null ? string_arg.toCharArray() : null;
            String result;
            // CountLock.index is a static shared counter, so the whole decode runs under
            // CountLock.lock to keep concurrent callers from advancing each other's position.
            synchronized (CountLock.lock) {
                char[] newBuffer = new char[input.length];
                CountLock.index = 0;
                char[] cbuf = new char[2];
                while (CountLock.index < input.length) {
                    cbuf[0] = input[CountLock.index];
                    cbuf[1] = input[CountLock.index + 1];
                    // The key is reset here, so every pair is decoded independently of the pairs
                    // before it.
                    int key = 58224;
                    for (int round = 0; round < 16; round++) {
                        // The compound assignment narrows to char, so each half wraps modulo 65536
                        // after every step.
                        cbuf[1] -= (cbuf[0] + key) ^ ((cbuf[0] << 4) + teaKey0) ^ ((cbuf[0] >>> 5) + teaKey1);
                        cbuf[0] -= (cbuf[1] + key) ^ ((cbuf[1] << 4) + teaKey2) ^ ((cbuf[1] >>> 5) + teaKey3);
                        key -= 0x9e37;
                    }
                    newBuffer[CountLock.index] = cbuf[0];
                    newBuffer[CountLock.index + 1] = cbuf[1];
                    CountLock.index += 2;
                }
                // Keeps only the first int_arg decoded chars and drops any trailing padding from
                // the final pair.
                result = new String(newBuffer, 0, int_arg);
            }
            return result;
        }

        // Decodes length chars from the xor table starting at offset
        private static String unscramble(int offset, char xorChar, int length) {
            String result;
            // DecodeState.counter is static, so the loop holds DecodeState.monitor to keep
            // concurrent decodes from sharing the index.
            synchronized (DecodeState.monitor) {
                char[] chars = new char[length];
                DecodeState.counter = 0;
                while (DecodeState.counter < length) {
                    chars[DecodeState.counter] = (char) (int) (xorTable[DecodeState.counter + offset] ^ DecodeState.counter * xorKey ^ xorChar);
                    DecodeState.counter++;
                }
                result = new String(chars);
            }
            return result;
        }
    }
}
