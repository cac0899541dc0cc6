/*
 * Holds a filter configuration (a target class, an integer threshold, an active flag and a list of
 * classes) alongside the inherited index, offset, enabled and limit fields, and exposes it to
 * callers that name operations by string. ClassFilter.invoke maps a name to configure or one of
 * four getters, and otherwise defers to the superclass. Builder.invoke maps names to chained
 * setters, reset and build. The Builder writes straight into one ClassFilter it creates up front,
 * so build hands back that same object and later builder calls keep changing it. Most methods also
 * advance static int counters kept modulo 128, shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ClassFilter extends BaseInvocable {
    /**
     * Passed to XorDecoder.prepare and multiplied by each character's position in decode; changing
     * it changes every name that invoke compares against.
     */
    private static long key = 4476048226369993323L;

    /**
     * Counters shared by every instance. Methods add a constant, keep the result modulo 128 and
     * test its parity; they carry no filter data.
     */
    private static int state;
    private static int sequence = 1;

    private boolean active;
    /**
     * Filled by Builder.addClass and emptied by reset and configure. getClasses hands out this
     * list itself rather than a copy.
     */
    private List<Class> classes;
    private Class targetClass;
    private int threshold;

    public ClassFilter() {
        // The list must exist before reset runs, because reset calls clear on it.
        this.classes = new ArrayList<>();
        reset();
    }

    @Override
    protected final void reset() {
        int i = state + 45;
        sequence = i % 128;
        int i1 = i % 2;
        // Lets the superclass restore its own state before the fields here return to their
        // defaults: no target class, threshold 0, active true and an empty class list.
        super.reset();
        this.targetClass = null;
        this.threshold = 0;
        this.active = true;
        this.classes.clear();
        int i2 = state + 51;
        sequence = i2 % 128;
        if ((i2 % 2 == 0 ? 28 : 85) != 28) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Replaces the whole configuration. Reset runs first, so the class list is emptied and classes
     * added earlier through the builder do not survive. Then the four inherited values go to
     * setState before the three local ones are stored.
     */
    public final void configure(Class cls, int threshold, boolean active, int index, int offset, boolean enabled, int limit) {
        int i = state + 113;
        sequence = i % 128;
        int i1 = i % 2;
        reset();
        super.setState(index, offset, enabled, limit);
        this.targetClass = cls;
        this.threshold = threshold;
        this.active = active;
        int i2 = sequence + 21;
        state = i2 % 128;
        int i3 = i2 % 2;
    }

    public final Class getTargetClass() {
        int i = state + 105;
        sequence = i % 128;
        Class cls;
        if ((i % 2 == 0 ? 43 : 7) != 7) {
            cls = this.targetClass;
            int length = ((Object[]) null).length;
        } else {
            cls = this.targetClass;
        }
        return cls;
    }

    public final int getThreshold() {
        int i = sequence + 13;
        state = i % 128;
        int i3;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            i3 = this.threshold;
            int i4 = 64 / 0;
        } else {
            i3 = this.threshold;
        }
        return i3;
    }

    public final boolean isActive() {
        int i = state + 35;
        int i1 = i % 128;
        sequence = i1;
        boolean z;
        if ((i % 2 == 0 ? 96 : 16) != 16) {
            z = this.active;
            int i2 = 99 / 0;
        } else {
            z = this.active;
        }
        i1 += 29;
        state = i1 % 128;
        int i2 = i1 % 2;
        return z;
    }

    public final List<Class> getClasses() {
        int i = state + 49;
        sequence = i % 128;
        List<Class> list;
        if ((i % 2 == 0 ? 68 : 46) != 46) {
            list = this.classes;
            int i1 = 97 / 0;
        } else {
            list = this.classes;
        }
        return list;
    }

    /**
     * Serves calls made by name, with list carrying the arguments; callContext and callScope are
     * only forwarded when the name falls through to the superclass.
     */
    @Override
    public final Object invoke(String str, List<Object> list, CallContext callContext, CallScope callScope) {
        int i = sequence + 91;
        state = i % 128;
        int i2 = i % 2;
        int c = -1;
        // Dispatches on the hash of the name first and then confirms with equals on the decoded,
        // interned name, since different strings can share a hash; c stays -1 when no case
        // confirms.
        switch (str.hashCode()) {
            case -1697766748:
                if ((str.equals(decode("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1).intern()) ? 1 : 0) != 0) {
                    c = 1;
                }
                break;
            case -1694235413:
                if (str.equals(decode("", 1 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    c = 3;
                }
                break;
            case -514282226:
                if (str.equals(decode("", 1 - TextUtils.indexOf("", "")).intern())) {
                    c = 2;
                }
                break;
            case 206689723:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if ((str.equals(decode("", -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern()) ? 0 : 1) != 1) {
                        c = 0;
                    }
                    break;
                }
            case 463659024:
                if ((str.equals(decode("", (ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern()) ? 0 : 1) != 1) {
                    int i3 = sequence + 11;
                    state = i3 % 128;
                    int i4 = i3 % 2;
                    c = 4;
                }
                break;
            default:
                break;
        }
        // c 0 leads to configure below and 1 to 4 to the getters. Any other value, including an
        // unknown name, falls through to the superclass.
        if (c != 0) {
            if (c == 1) {
                return getTargetClass();
            }
            if (c == 2) {
                return getThreshold();
            }
            if (c == 3) {
                return isActive();
            }
            if (c == 4) {
                return getClasses();
            }
            Object invoke = super.invoke(str, list, callContext, callScope);
            int i7 = sequence + 85;
            state = i7 % 128;
            if (i7 % 2 != 0) {
                ((ClassFilter) null).baseHashCode();
                return invoke;
            }
            return invoke;
        }
        // Expects seven arguments in this order: target class, threshold, active flag, then the
        // inherited index, offset, enabled flag and limit. Returns null because configure has no
        // result.
        configure(getArg(list, 0, Class.class), getArg(list, 1, Integer.class).intValue(), getArg(list, 2, Boolean.class).booleanValue(), getArg(list, 3, Integer.class).intValue(), getArg(list, 4, Integer.class).intValue(), getArg(list, 5, Boolean.class).booleanValue(), getArg(list, 6, Integer.class).intValue());
        return null;
    }

    // Decodes an encoded string literal by XOR-ing it with the key.
    private static String decode(String s, int i) {
        // Works on a copy of the encoded characters. XorDecoder.prepare receives the key and the
        // second argument and returns the array that the loop rewrites in place.
        char[] cs = (char[]) (s != null ? s.toCharArray() : s);
        String s1;
        // XorDecoder.index and step are shared static fields, so the lock keeps two threads from
        // stepping the same counters at once.
        synchronized (XorDecoder.lock) {
            char[] cs1 = XorDecoder.prepare(key, cs, i);
            // The first four characters of the prepared array act as a rotating mask and are left
            // untouched; only characters from position 4 on are rewritten.
            XorDecoder.index = 4;
            while (XorDecoder.index < cs1.length) {
                XorDecoder.step = XorDecoder.index - 4;
                // Each character is XORed with mask character index % 4 and with step times key,
                // then cut to 16 bits by the char cast. For example, at index 6 step is 2, so the
                // character is XORed with element 2 and with 2*key.
                cs1[XorDecoder.index] = (char) (int) (cs1[XorDecoder.index] ^ cs1[XorDecoder.index % 4] ^ XorDecoder.step * key);
                XorDecoder.index++;
            }
            // Skips the four mask characters, so the result is four characters shorter than the
            // prepared array.
            s1 = new String(cs1, 4, cs1.length - 4);
        }
        return s1;
    }

    /**
     * Fills in one ClassFilter field by field through chained calls, reachable directly or by name
     * through invoke, and returns it from build.
     */
    public static final class Builder extends HandlerBase implements NativeFunction {
        private static int cursor = 1;
        /**
         * Subtracted from every character in decodeShifted; the shown code only reads it.
         */
        private static int seed = 61;
        private static int stateIndex;
        /**
         * Created once per Builder and never replaced, so every setter edits the same object that
         * build returns.
         */
        private ClassFilter filter = new ClassFilter();

        /**
         * Writes the field directly without resetting anything else.
         */
        public final Builder setTargetClass(Class cls) {
            int i = cursor + 93;
            stateIndex = i % 128;
            int i2 = i % 2;
            this.filter.targetClass = cls;
            int i3 = cursor + 119;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            return this;
        }

        private Builder setThreshold(int threshold) {
            int i = cursor + 83;
            stateIndex = i % 128;
            if ((i % 2 != 0 ? 53 : 76) != 53) {
                this.filter.threshold = threshold;
            } else {
                this.filter.threshold = threshold;
                ((Builder) null).baseHashCode();
            }
            int i2 = stateIndex + 49;
            cursor = i2 % 128;
            int i3 = i2 % 2;
            return this;
        }

        private Builder setActive(boolean active) {
            int i = stateIndex + 85;
            cursor = i % 128;
            int i2 = i % 2;
            this.filter.active = active;
            int i3 = stateIndex + 35;
            cursor = i3 % 128;
            int i4 = i3 % 2;
            return this;
        }

        /**
         * Merges flags into the inherited index. With the starting cursor of 1, i3 is 102, which
         * is even, so the OR branch runs: an index of 0x1 and flags of 0x4 give 0x5.
         */
        public final Builder addFlags(int flags) {
            int i2;
            BaseInvocable baseInvocable;
            int i3 = cursor + 101;
            stateIndex = i3 % 128;
            if ((i3 % 2 != 0 ? 24 : 39) != 39) {
                baseInvocable = this.filter;
                i2 = flags & baseInvocable.index;
            } else {
                baseInvocable = this.filter;
                i2 = flags | baseInvocable.index;
            }
            baseInvocable.index = i2;
            int i5 = stateIndex + 3;
            cursor = i5 % 128;
            if ((i5 % 2 == 0 ? 0 : 1) != 1) {
                int i6 = 31 / 0;
                return this;
            }
            return this;
        }

        /**
         * Merges mode into the inherited offset. With the starting stateIndex of 0, i3 is 41,
         * which is odd, so the test yields 13 and the OR branch runs: an offset of 0x2 and a mode
         * of 0x8 give 0xA.
         */
        public final Builder addMode(int mode) {
            int i2;
            BaseInvocable baseInvocable;
            int i3 = stateIndex + 41;
            cursor = i3 % 128;
            if ((i3 % 2 == 0 ? 22 : 13) != 13) {
                baseInvocable = this.filter;
                i2 = mode & baseInvocable.offset;
            } else {
                baseInvocable = this.filter;
                i2 = mode | baseInvocable.offset;
            }
            baseInvocable.offset = i2;
            return this;
        }

        /**
         * Sets the inherited enabled flag and limit together. invoke passes -1 as the limit when
         * only one argument is given.
         */
        private Builder setEnabled(boolean enabled, int limit) {
            int i = cursor + 97;
            stateIndex = i % 128;
            int i2 = i % 2;
            this.filter.enabled = enabled;
            this.filter.limit = limit;
            int i3 = stateIndex + 33;
            cursor = i3 % 128;
            int i4 = i3 % 2;
            return this;
        }

        /**
         * Appends to the list; adding the same class twice gives two entries.
         */
        private Builder addClass(Class cls) {
            int i = cursor + 45;
            stateIndex = i % 128;
            int i2 = i % 2;
            this.filter.classes.add(cls);
            int i3 = cursor + 65;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            return this;
        }

        /**
         * Returns the filter to the defaults set by ClassFilter.reset, including an empty class
         * list, while keeping the same object.
         */
        private Builder reset() {
            int i = stateIndex + 59;
            cursor = i % 128;
            int i2 = i % 2;
            this.filter.reset();
            int i3 = cursor + 123;
            stateIndex = i3 % 128;
            if ((i3 % 2 != 0 ? 1 : 0) != 1) {
                return this;
            }
            int length = ((Object[]) null).length;
            return this;
        }

        /**
         * Hands out the builder's own filter, not a copy. Calls made on this Builder after build
         * still change the returned object.
         */
        public final ClassFilter build() {
            int i = stateIndex + 93;
            int i1 = cursor = i % 128;
            int i2 = i % 2;
            ClassFilter classFilter = this.filter;
            int i3 = i1 + 15;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            return classFilter;
        }

        /**
         * callContext and callScope are not used here; only the name and the argument list matter.
         */
        @Override
        public final Object invoke(String str, List<Object> list, CallContext callContext, CallScope callScope) {
            int hashCode = str.hashCode();
            // i is the non-matching value of the size test in the setEnabled case and i2 the
            // default limit used there.
            int i = 36;
            // Starts at 8 so that a case which matches without assigning c leads to build; only
            // the 94094958 case does so.
            int c = 8;
            int i2 = -1;
            int i3;
            switch (hashCode) {
                case -1347544616:
                    if ((str.equals(decodeShifted("", 18 - View.resolveSizeAndState(0, 0, 0), 163 - View.resolveSize(0, 0), 16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), false).intern()) ? 0 : 1) != 0) {
                        c = -1;
                        break;
                    }
                    c = 2;
                    break;
                case -923635536:
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if ((str.equals(decodeShifted("", (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 12, View.combineMeasuredStates(0, 0) + 163, 5 - (KeyEvent.getMaxKeyCode() >> 16), false).intern()) ? 38 : 44) != 38) {
                            c = -1;
                            break;
                        }
                        c = 0;
                        break;
                    }
                case -216533736:
                    if (str.equals(decodeShifted("", 9 - TextUtils.indexOf("", '0', 0, 0), 164 - View.MeasureSpec.getMode(0), 7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), false).intern())) {
                        c = 1;
                        break;
                    }
                    c = -1;
                    break;
                case 94094958:
                    // On a match c keeps its starting value 8, so this name selects build.
                    if (str.equals(decodeShifted("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 5, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 166, 5 - (android.os.Process.myTid() >> 22), true).intern())) {
                        i3 = stateIndex + 31;
                        cursor = i3 % 128;
                        int i4 = i3 % 2;
                        break;
                    }
                    c = -1;
                    break;
                case 108404047:
                    if ((str.equals(decodeShifted("", -16777211 - Color.rgb(0, 0, 0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 170, TextUtils.indexOf("", '0', 0, 0) + 4, false).intern()) ? 1 : 0) != 0) {
                        c = 7;
                        break;
                    }
                    c = -1;
                    break;
                case 387034026:
                    if (str.equals(decodeShifted("", 18 - ExpandableListView.getPackedPositionGroup(0L), 165 - Drawable.resolveOpacity(0, 0), (ViewConfiguration.getLongPressTimeout() >> 16) + 8, false).intern())) {
                        c = 5;
                        break;
                    }
                    c = -1;
                    break;
                case 391966482:
                    if ((str.equals(decodeShifted("", 21 - Color.alpha(0), 162 - TextUtils.getTrimmedLength(""), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11, false).intern()) ? 36 : 11) != 11) {
                        int i4 = stateIndex + 13;
                        int i5 = cursor = i4 % 128;
                        int i6 = i4 % 2;
                        c = 3;
                        int i7 = i5 + 117;
                        stateIndex = i7 % 128;
                        int i8 = i7 % 2;
                        break;
                    }
                    c = -1;
                    break;
                case 1067445448:
                    if (str.equals(decodeShifted("", 15 - (KeyEvent.getMaxKeyCode() >> 16), Gravity.getAbsoluteGravity(0, 0) + 162, AndroidCharacter.getMirror('0') - 45, false).intern())) {
                        c = 6;
                        i3 = stateIndex + 97;
                        cursor = i3 % 128;
                        int i4 = i3 % 2;
                        break;
                    }
                    c = -1;
                    break;
                case 1423210564:
                    {
                        int i4 = 21 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int i5 = (KeyEvent.getMaxKeyCode() >> 16) + 162;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (str.equals(decodeShifted("", i4, i5, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 16, true).intern())) {
                            int i6 = cursor + 115;
                            stateIndex = i6 % 128;
                            int i7 = i6 % 2;
                            c = 4;
                            break;
                        }
                        c = -1;
                        break;
                    }
                default:
                    // An unknown name reaches the default branch below and returns null; unlike
                    // ClassFilter.invoke, this method does not pass it to a superclass.
                    c = -1;
                    break;
            }
            // Setters return this Builder, so a caller invoking by name gets an object it can
            // invoke again; build returns the filter itself.
            switch (c) {
                case 0:
                    return setTargetClass(getArg(list, 0, Class.class));
                case 1:
                    return setThreshold(getArg(list, 0, Integer.class).intValue());
                case 2:
                    return setActive(getArg(list, 0, Boolean.class).booleanValue());
                case 3:
                    return addFlags(getArg(list, 0, Integer.class).intValue());
                case 4:
                    return addMode(getArg(list, 0, Integer.class).intValue());
                case 5:
                    // The limit comes from the second argument only when the list has more than
                    // one element. For a list of one, the size test yields 36, not 40, and the
                    // limit is -1.
                    return setEnabled(getArg(list, 0, Boolean.class).booleanValue(),
                            (list.size() > 1 ? 40 : i) == 40 ? getArg(list, 1, Integer.class).intValue() : i2);
                case 6:
                    return addClass(getArg(list, 0, Class.class));
                case 7:
                    return reset();
                case 8:
                    return build();
                default:
                    return null;
            }
        }

        // Decodes an encoded string literal: shifts each char, then optionally rotates and reverses the result.
        private static String decodeShifted(String s, int length, int offset, int rotation, boolean reverse) {
            // Reads the first length characters of the encoded string, so s must be at least that
            // long.
            char[] cs = (char[]) (s != null ? s.toCharArray() : s);
            String s1;
            synchronized (ShiftDecoder.lock) {
                // The output has exactly length characters; rotation and reversal only reorder
                // them.
                char[] cs1 = new char[length];
                ShiftDecoder.index = 0;
                while (ShiftDecoder.index < length) {
                    ShiftDecoder.current = cs[ShiftDecoder.index];
                    // Shifts each character by offset minus seed. For example, a char of value 100
                    // with offset 70 and seed 61 becomes 109.
                    cs1[ShiftDecoder.index] = (char) (ShiftDecoder.current + offset);
                    cs1[ShiftDecoder.index] -= seed;
                    ShiftDecoder.index++;
                }
                // A positive rotation moves the first rotation characters to the end, so with
                // rotation 2 abcde becomes cdeab. Zero or a negative value skips this step.
                if (rotation > 0) {
                    ShiftDecoder.shift = rotation;
                    char[] cs2 = new char[length];
                    System.arraycopy(cs1, 0, cs2, 0, length);
                    // Copies the saved leading block to the tail, then the next copy fills the
                    // head from the saved array; cs2 is needed because cs1 is overwritten.
                    System.arraycopy(cs2, 0, cs1, length - ShiftDecoder.shift, ShiftDecoder.shift);
                    System.arraycopy(cs2, ShiftDecoder.shift, cs1, 0, length - ShiftDecoder.shift);
                }
                // Reversal runs after rotation, so cdeab from the example above becomes baedc.
                if (reverse) {
                    char[] cs2 = new char[length];
                    ShiftDecoder.index = 0;
                    while (ShiftDecoder.index < length) {
                        cs2[ShiftDecoder.index] = cs1[length - ShiftDecoder.index - 1];
                        ShiftDecoder.index++;
                    }
                    cs1 = cs2;
                }
                s1 = new String(cs1);
            }
            return s1;
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
