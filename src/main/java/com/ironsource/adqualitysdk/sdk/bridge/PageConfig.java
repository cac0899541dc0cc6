package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PageConfig extends BaseInvocable {

    private static char gridSize = '\u0006';
    private static char[] cipherTable = {};

    private Class pageClass;
    private int pageSize;
    private boolean enabled2;
    private List<Class> pageList = new ArrayList<>();
    private List<Class> extraList;
    private int pageIndex;

    public PageConfig() {
        reset();
    }

    @Override
    protected final void reset() {
        super.reset();

        pageClass = null;
        pageSize = 0;
        enabled2 = true;
        pageList.clear();
        extraList = null;
        pageIndex = -1;
    }

    private void configure(Class pageType,
                           int size,
                           boolean active,
                           List<Class> pages,
                           List<Class> extras,
                           int index,
                           int mask,
                           int flags,
                           boolean skipOtp,
                           int delay) {
        reset();

        this.pageClass = pageType;
        this.pageSize = size;
        this.enabled2 = active;
        this.pageList = pages;
        this.extraList = extras;
        this.pageIndex = index;

        super.setState(mask, flags, skipOtp, delay);
    }

    public final Class getPageClass() {
        return pageClass;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final boolean isEnabled2() {
        return enabled2;
    }

    public final List<Class> getPageList() {
        return pageList;
    }

    public final List<Class> getExtraList() {
        return extraList;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    @Override
    public final Object invoke(String method, List<Object> args, CallContext callContext, CallScope callScope) {
        switch (method.hashCode()) {
            case 206689723: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (method.equals(decodeMethodName("",
                        9 - View.getDefaultSize(0, 0),
                        (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 29)).intern())) {
                    configure(
                            argument(args, 0, Class.class),
                            argument(args, 1, Integer.class),
                            argument(args, 2, Boolean.class),
                            argument(args, 3, List.class),
                            argument(args, 4, List.class),
                            argument(args, 5, Integer.class),
                            argument(args, 6, Integer.class),
                            argument(args, 7, Integer.class),
                            argument(args, 8, Boolean.class),
                            argument(args, 9, Integer.class)
                    );
                    return null;
                }
                break;
            }
            case 1937715060: {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (method.equals(decodeMethodName("",
                        18 - TextUtils.indexOf("", '0', 0),
                        (byte) (107 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1))).intern())) {
                    return getPageClass();
                }
                break;
            }
            case -1241061379: {
                if (method.equals(decodeMethodName("",
                        TextUtils.lastIndexOf("", '0') + 15,
                        (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 60)).intern())) {
                    return getPageSize();
                }
                break;
            }
            case -1459300997: {
                if (method.equals(decodeMethodName("",
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 30,
                        (byte) (99 - (ViewConfiguration.getEdgeSlop() >> 16))).intern())) {
                    return isEnabled2();
                }
                break;
            }
            case -1088102080: {
                if (method.equals(decodeMethodName("",
                        (KeyEvent.getMaxKeyCode() >> 16) + 22,
                        (byte) (122 - (ViewConfiguration.getScrollBarSize() >> 8))).intern())) {
                    return getPageList();
                }
                break;
            }
            case 853613177: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (method.equals(decodeMethodName("",
                        18 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 84)).intern())) {
                    return getExtraList();
                }
                break;
            }
            case 1891399424: {
                if (method.equals(decodeMethodName("",
                        20 - MotionEvent.axisFromString(""),
                        (byte) (View.MeasureSpec.getMode(0) + 15)).intern())) {
                    return getPageIndex();
                }
                break;
            }
        }

        return super.invoke(method, args, callContext, callScope);
    }

    // Decodes a method name with a grid substitution over character pairs.
    private static String decodeMethodName(String encoded, int length, byte shift) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (GridCipherState.lock) {
            char[] table = cipherTable;
            char size = gridSize;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (source[length] - shift);
            }
            if (length > 1) {
                GridCipherState.position = 0;
                while (GridCipherState.position < length) {
                    GridCipherState.first = source[GridCipherState.position];
                    GridCipherState.second = source[GridCipherState.position + 1];
                    if (GridCipherState.first == GridCipherState.second) {
                        decoded[GridCipherState.position] = (char) (GridCipherState.first - shift);
                        decoded[GridCipherState.position + 1] = (char) (GridCipherState.second - shift);
                    } else {
                        GridCipherState.firstRow = GridCipherState.first / size;
                        GridCipherState.firstColumn = GridCipherState.first % size;
                        GridCipherState.secondRow = GridCipherState.second / size;
                        GridCipherState.secondColumn = GridCipherState.second % size;
                        if (GridCipherState.firstColumn == GridCipherState.secondColumn) {
                            GridCipherState.firstRow = (GridCipherState.firstRow + size - 1) % size;
                            GridCipherState.secondRow = (GridCipherState.secondRow + size - 1) % size;
                            int firstIndex = GridCipherState.firstRow * size + GridCipherState.firstColumn;
                            int secondIndex = GridCipherState.secondRow * size + GridCipherState.secondColumn;
                            decoded[GridCipherState.position] = table[firstIndex];
                            decoded[GridCipherState.position + 1] = table[secondIndex];
                        } else if (GridCipherState.firstRow == GridCipherState.secondRow) {
                            GridCipherState.firstColumn = (GridCipherState.firstColumn + size - 1) % size;
                            GridCipherState.secondColumn = (GridCipherState.secondColumn + size - 1) % size;
                            int firstIndex = GridCipherState.firstRow * size + GridCipherState.firstColumn;
                            int secondIndex = GridCipherState.secondRow * size + GridCipherState.secondColumn;
                            decoded[GridCipherState.position] = table[firstIndex];
                            decoded[GridCipherState.position + 1] = table[secondIndex];
                        } else {
                            int firstIndex = GridCipherState.firstRow * size + GridCipherState.secondColumn;
                            int secondIndex = GridCipherState.secondRow * size + GridCipherState.firstColumn;
                            decoded[GridCipherState.position] = table[firstIndex];
                            decoded[GridCipherState.position + 1] = table[secondIndex];
                        }
                    }
                    GridCipherState.position += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    public static final class Builder extends BaseInvocable.HandlerBase implements NativeFunction {

        private static char builderGridSize = '\u0006';
        private static char[] builderCipherTable = {};
        private static long xorKey = -5529289727536601960L;

        private PageConfig instance = new PageConfig();

        private Builder setPageClass(Class cls) {
            instance.pageClass = cls;
            return this;
        }

        private Builder setPageSize(int size) {
            instance.pageSize = size;
            return this;
        }

        private Builder setEnabled(boolean war) {
            instance.enabled2 = war;
            return this;
        }

        private Builder setFlags(int value) {
            instance.index |= value;
            return this;
        }

        private Builder setMask(int value) {
            instance.offset |= value;
            return this;
        }

        private Builder setOptions(boolean zoom, int hash) {
            instance.enabled = zoom;
            instance.limit = hash;
            return this;
        }

        private Builder addPage(Class page) {
            instance.pageList.add(page);
            return this;
        }

        private Builder setPageList(List<Class> items) {
            instance.extraList = items;
            return this;
        }

        private Builder setPageIndex(int index) {
            instance.pageIndex = index;
            return this;
        }

        private Builder reset() {
            instance.reset();
            return this;
        }

        private PageConfig build() {
            return instance;
        }

        @Override
        public final Object invoke(String method, List<Object> args, CallContext callContext, CallScope callScope) {
            switch (method.hashCode()) {
                case 393987200: {
                    if (method.equals(decodeBuilderMethodName("",
                            19 - (ViewConfiguration.getTouchSlop() >> 8),
                            (byte) (Gravity.getAbsoluteGravity(0, 0) + 13)).intern())) {
                        return setPageClass(argument(args, 0, Class.class));
                    }
                    break;
                }
                case 1773646829: {
                    if (method.equals(xorDecodeMethodName("",
                            Color.red(0) + 41281).intern())) {
                        return setPageList(argument(args, 0, List.class));
                    }
                    break;
                }
                case 132643084: {
                    if (method.equals(decodeBuilderMethodName("",
                            21 - (KeyEvent.getMaxKeyCode() >> 16),
                            (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 50)).intern())) {
                        return setPageIndex(argument(args, 0, Integer.class));
                    }
                    break;
                }
                case -600792781: {
                    if (method.equals(xorDecodeMethodName("",
                            15859 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                        return setPageSize(argument(args, 0, Integer.class));
                    }
                    break;
                }
                case 200590504: {
                    if (method.equals(xorDecodeMethodName("",
                            (ViewConfiguration.getScrollBarSize() >> 8) + 41981).intern())) {
                        return setEnabled(argument(args, 0, Boolean.class));
                    }
                    break;
                }
                case 391966482: {
                    if (method.equals(decodeBuilderMethodName("",
                            AndroidCharacter.getMirror('0') - 27,
                            (byte) (1 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).intern())) {
                        return setFlags(argument(args, 0, Integer.class));
                    }
                    break;
                }
                case 1423210564: {
                    if (method.equals(xorDecodeMethodName("",
                            32830 - TextUtils.lastIndexOf("", '0')).intern())) {
                        return setMask(argument(args, 0, Integer.class));
                    }
                    break;
                }
                case 387034026: {
                    if (method.equals(xorDecodeMethodName("",
                            TextUtils.getCapsMode("", 0, 0) + 4523).intern())) {
                        int limit = -1;

                        Boolean a1 = argument(args, 0, Boolean.class);
                        if (args.size() > 1) {
                            limit = argument(args, 1, Integer.class);
                        }
                        return setOptions(a1, limit);
                    }
                    break;
                }
                case -2020212392: {
                    if (method.equals(decodeBuilderMethodName("",
                            21 - View.MeasureSpec.getMode(0),
                            (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 73)).intern())) {
                        return addPage(argument(args, 0, Class.class));
                    }
                    break;
                }
                case 108404047: {
                    if (method.equals(decodeBuilderMethodName("",
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 5,
                            (byte) (6 - TextUtils.indexOf("", ""))).intern())) {
                        return reset();
                    }
                    break;
                }
                case 94094958: {
                    if (method.equals(xorDecodeMethodName("",
                            38053 - View.resolveSize(0, 0)).intern())) {
                        return build();
                    }
                    break;
                }
            }

            return null;
        }

        // Decodes a method name with a grid substitution over character pairs.
        private static String decodeBuilderMethodName(String encoded, int length, byte shift) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            String result;
            synchronized (GridCipherState.lock) {
                char[] table = builderCipherTable;
                char size = builderGridSize;
                char[] decoded = new char[length];
                if (length % 2 != 0) {
                    length--;
                    decoded[length] = (char) (source[length] - shift);
                }
                if (length > 1) {
                    GridCipherState.position = 0;
                    while (GridCipherState.position < length) {
                        GridCipherState.first = source[GridCipherState.position];
                        GridCipherState.second = source[GridCipherState.position + 1];
                        if (GridCipherState.first == GridCipherState.second) {
                            decoded[GridCipherState.position] = (char) (GridCipherState.first - shift);
                            decoded[GridCipherState.position + 1] = (char) (GridCipherState.second - shift);
                        } else {
                            GridCipherState.firstRow = GridCipherState.first / size;
                            GridCipherState.firstColumn = GridCipherState.first % size;
                            GridCipherState.secondRow = GridCipherState.second / size;
                            GridCipherState.secondColumn = GridCipherState.second % size;
                            if (GridCipherState.firstColumn == GridCipherState.secondColumn) {
                                GridCipherState.firstRow = (GridCipherState.firstRow + size - 1) % size;
                                GridCipherState.secondRow = (GridCipherState.secondRow + size - 1) % size;
                                int firstIndex = GridCipherState.firstRow * size + GridCipherState.firstColumn;
                                int secondIndex = GridCipherState.secondRow * size + GridCipherState.secondColumn;
                                decoded[GridCipherState.position] = table[firstIndex];
                                decoded[GridCipherState.position + 1] = table[secondIndex];
                            } else if (GridCipherState.firstRow == GridCipherState.secondRow) {
                                GridCipherState.firstColumn = (GridCipherState.firstColumn + size - 1) % size;
                                GridCipherState.secondColumn = (GridCipherState.secondColumn + size - 1) % size;
                                int firstIndex = GridCipherState.firstRow * size + GridCipherState.firstColumn;
                                int secondIndex = GridCipherState.secondRow * size + GridCipherState.secondColumn;
                                decoded[GridCipherState.position] = table[firstIndex];
                                decoded[GridCipherState.position + 1] = table[secondIndex];
                            } else {
                                int firstIndex = GridCipherState.firstRow * size + GridCipherState.secondColumn;
                                int secondIndex = GridCipherState.secondRow * size + GridCipherState.firstColumn;
                                decoded[GridCipherState.position] = table[firstIndex];
                                decoded[GridCipherState.position + 1] = table[secondIndex];
                            }
                        }
                        GridCipherState.position += 2;
                    }
                }
                result = new String(decoded);
            }
            return result;
        }

        // Decodes a method name by XOR with a position-dependent key.
        private static String xorDecodeMethodName(String encoded, int seed) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            String result;
            synchronized (XorCipherState.lock) {
                XorCipherState.seed = seed;
                char[] decoded = new char[source.length];
                XorCipherState.position = 0;
                while (XorCipherState.position < source.length) {
                    decoded[XorCipherState.position] = (char) (int) (source[XorCipherState.position]
                            ^ XorCipherState.position * XorCipherState.seed ^ xorKey);
                    XorCipherState.position++;
                }
                result = new String(decoded);
            }
            return result;
        }
    }

}
