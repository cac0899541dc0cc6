/*
 * Wraps one reachable value as a FieldReference: either a reflective field read from and written
 * to a target object, or an element reached through a collection or map, in which case target
 * holds the element itself. Each constructor picks the variant by setting exactly one of field,
 * collection or map, and source records the reference this one was reached from. invoke lets
 * callers reach these accessors by name: it switches on the name's hash, confirms the name against
 * a string built by decryptString, and returns null for any name it does not match.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FieldAccessor2<T> extends BridgeBase implements NativeFunction, FieldReference<T> {

    /**
     * Set only by the first constructor; when it is null, getValue falls back to target and
     * setValue does nothing.
     */
    private Field field;

    private Object target;

    /**
     * Parent reference, reachable from outside only through invoke via getSource.
     */
    private FieldReference source;

    private Collection collection;

    private Map map;

    FieldAccessor2(Field field, Object target, FieldReference source) {
        this.field = field;
        this.target = target;
        this.source = source;
    }

    FieldAccessor2(Collection collection, Object target, FieldReference source) {
        this.collection = collection;
        this.target = target;
        this.source = source;
    }

    FieldAccessor2(Map map, Object target, FieldReference source) {
        this.map = map;
        this.target = target;
        this.source = source;
    }

    @Override
    public final T getValue() {
        Object result;
        // Any failed reflective read, such as an inaccessible field or a target of the wrong type,
        // yields null rather than throwing, so callers cannot tell a failure from a field that
        // holds null.
        if (hasField()) {
            try {
                return (T) field.get(target);
            } catch (Exception ignored) {
                return null;
            }
        } else {
            // Collection and map entries carry their value in the target itself
            result = hasTarget() || hasMap() ? target : null;
        }

        return (T) result;
    }

    /**
     * Only the field variant can be written; for collection and map entries this is a no-op, and a
     * failed reflective write is dropped without notice.
     */
    private void setValue(T value) {
        if (hasField()) {
            try {
                field.set(target, value);
            } catch (Exception ignored) {
                // write failures are ignored
            }
        }
    }

    @Override
    public final Field getField() {
        return field;
    }

    private boolean hasField() {
        return field != null;
    }

    /**
     * Reports whether a collection was supplied; getValue relies on it to return target for
     * collection entries.
     */
    private boolean hasTarget() {
        return collection != null;
    }

    private boolean hasMap() {
        return map != null;
    }

    private Collection getCollection() {
        return collection;
    }

    private Map getMap() {
        return map;
    }

    private FieldReference getSource() {
        return source;
    }

    @Override
    public final Object invoke(String methodName, List<Object> paramList, CallContext context, CallScope scope) {
        Object result;
        // Dispatches on the name's hash code first, then confirms with equals against a decoded
        // name, so a different name with the same hash falls through to break and ends with null.
        // The arguments to each decode are computed from platform calls combined with constants.
        switch (methodName.hashCode()) {
            case -2039060844: {
                long uptimeMillis = SystemClock.uptimeMillis();
                float complexToFloat = TypedValue.complexToFloat(0);
                if (methodName.equals(decryptString(44 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), 13 - Color.green(0))
                        .intern())) {
                    result = this.getCollection();
                    return result;
                }
                break;
            }
            case -1249356250: {
                int offset = ExpandableListView.getPackedPositionGroup(0L) + 61;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (methodName.equals(decryptString(offset,
                        (char) (7134 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        6 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    result = this.getMap();
                    return result;
                }
                break;
            }
            case 100472786:
                if (methodName.equals(decryptString(TextUtils.getOffsetBefore("", 0) + 56, (char) Color.green(0),
                        5 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    result = this.hasMap();
                    return result;
                }
                break;
            case 429960040:
                if (methodName.equals(decryptString(31 - (android.os.Process.myPid() >> 22),
                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 24711),
                        ExpandableListView.getPackedPositionChild(0L) + 13).intern())) {
                    result = this.hasTarget();
                    return result;
                }
                break;
            case 700591008: {
                int offset = 66 - ImageFormat.getBitsPerPixel(0);
                char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (methodName.equals(decryptString(offset, key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 8)
                        .intern())) {
                    result = this.getSource();
                    return result;
                }
                break;
            }
            case 1406685743:
                if (methodName.equals(decryptString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8,
                        (char) View.combineMeasuredStates(0, 0),
                        7 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    // Takes the first argument as the new value and returns null; the write only
                    // has an effect for the field variant.
                    this.setValue(getArgument(paramList, 0, Object.class));
                    return null;
                }
                break;
            case 1953253188:
                if (methodName.equals(decryptString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23,
                        (char) (android.os.Process.getGidForName("") + 1),
                        ImageFormat.getBitsPerPixel(0) + 9).intern())) {
                    return this.getField();
                }
                break;
            case 1967798203: {
                int offset = android.os.Process.myTid() >> 22;
                char key = (char) (65314 - TextUtils.lastIndexOf("", '0', 0));
                float complexToFloat = TypedValue.complexToFloat(0);
                if (methodName.equals(decryptString(offset, key,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 8).intern())) {
                    return this.getValue();
                }
                break;
            }
            case 2058833392: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                float length = PointF.length(0.0F, 0.0F);
                if (methodName.equals(decryptString(17 - (currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1),
                        (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        7 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    result = this.hasField();
                    return result;
                }
                break;
            }
        }

        return null;
    }

    /**
     * Encoded characters that decryptString reads, starting at the given offset.
     */
    private static char[] cipherChars = {};
    private static long cipherSeed = 6527304130485964568L;
    /**
     * Output char i is cipherChars[offset + i] XORed with the low bits of i * cipherSeed and with
     * key, for length chars; for i = 0 the factor is 0, so the first char is simply
     * cipherChars[offset] ^ key. The loop cursor is the shared SharedLock.counter, which is why
     * the whole decode runs under SharedLock.monitor.
     */
    private static String decryptString(int offset, char key, int length) {
        char[] decryptedChars;
        synchronized (SharedLock.monitor) {
            decryptedChars = new char[length];
            // The shared counter must be reset because an earlier decode leaves it at that call's
            // length.
            SharedLock.counter = 0;

            // A length of 0 skips the loop and yields an empty string.
            if (SharedLock.counter < length) {
                while (true) {
                    int currentIndex = SharedLock.counter;
                    char cipherValue = cipherChars[offset + currentIndex];
                    long positionFactor = currentIndex * cipherSeed;
                    char decryptedChar = (char) ((int) (cipherValue ^ positionFactor ^ key));
                    decryptedChars[currentIndex] = decryptedChar;
                    SharedLock.counter++;
                    if (SharedLock.counter >= length) {
                        break;
                    }
                }
            }

            return new String(decryptedChars);
        }
    }
}
