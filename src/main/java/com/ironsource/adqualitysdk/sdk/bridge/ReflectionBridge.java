package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Calls receiver registration, receiver removal and a static context method by reflection, looking
 * each method up by a name that decodeString builds from sCharTable. Each public method first
 * updates the static counters sSeedIndex and sSeedTemp, and the parity of that sum picks a branch.
 * loadClass also moves both counters, so the order of calls changes which branch later calls take.
 * Reflection failures are swallowed, except where a branch rethrows.
 */
public final class ReflectionBridge {
    private static char[] sCharTable = {};
    private static int sSeedIndex = 1;
    private static int sSeedTemp;

    // Rebuilds an obfuscated string from a slice of the character table.
    private static String decodeString(int[] numArr, String str, boolean z) {
        // The four ints of numArr are the slice start, the slice length, an amount subtracted from
        // every char, and a left-rotation count. When str is non-null, each of its bytes acts as a
        // bit: the output char is twice the table char, plus one if the byte is 1, minus the
        // previous output char. The rotation then moves index i5 to the front; for example, length
        // 5 with rotation 2 turns abcde into cdeab. Finally an optional reversal and subtraction
        // are applied. Everything runs under SyncState.lock because SyncState.counter is a shared
        // static loop index.
        try {
            byte[] bArr = str != null ? str.getBytes("") : null;
            String str2;
            synchronized (SyncState.lock) {
                int i2 = numArr[0];
                int i3 = numArr[1];
                int i4 = numArr[2];
                int i5 = numArr[3];
                char[] cArr = sCharTable;
                char[] chars = new char[i3];
                System.arraycopy(cArr, i2, chars, 0, i3);
                if (bArr != null) {
                    char[] cArr2 = new char[i3];
                    SyncState.counter = 0;
                    int i6 = 0;
                    while (SyncState.counter < i3) {
                        if (bArr[SyncState.counter] == (byte) 1) {
                            cArr2[SyncState.counter] = (char) (((chars[SyncState.counter] << 1) + 1) - i6);
                        } else {
                            cArr2[SyncState.counter] = (char) ((chars[SyncState.counter] << 1) - i6);
                        }
                        i6 = cArr2[SyncState.counter];
                        SyncState.counter++;
                    }
                    chars = cArr2;
                }
                if (i5 > 0) {
                    char[] cArr3 = new char[i3];
                    System.arraycopy(chars, 0, cArr3, 0, i3);
                    int i = i3 - i5;
                    System.arraycopy(cArr3, 0, chars, i, i5);
                    System.arraycopy(cArr3, i5, chars, 0, i);
                }
                if (z) {
                    char[] cArr4 = new char[i3];
                    SyncState.counter = 0;
                    while (SyncState.counter < i3) {
                        cArr4[SyncState.counter] = chars[(i3 - SyncState.counter) - 1];
                        SyncState.counter++;
                    }
                    chars = cArr4;
                }
                if (i4 > 0) {
                    SyncState.counter = 0;
                    while (SyncState.counter < i3) {
                        chars[SyncState.counter] = (char) (chars[SyncState.counter] - numArr[2]);
                        SyncState.counter++;
                    }
                }
                str2 = new String(chars);
            }
            return str2;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void registerReceiver(Object obj, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // With sSeedIndex at 1, i is 44, so sSeedTemp becomes 44. The sum is even, so the
        // two-argument branch runs.
        int i = sSeedIndex + 43;
        sSeedTemp = i % 128;
        boolean z = i % 2 != 0;
        try {
            Object[] obj2;
            String intern;
            Object[] objArr;
            Method method;
            // The odd branch looks up and invokes the method with four arguments, the last two
            // null. The even branch uses just the receiver and the filter.
            if (z) {
                intern = decodeString(new int[]{}, "", true).intern();
                objArr = new Object[4];
                objArr[0] = broadcastReceiver;
                objArr[1] = intentFilter;
                method = ArrayUtils.findMethod(obj, intern, Arrays.asList(objArr));
                obj2 = new Object[4];
                obj2[0] = broadcastReceiver;
                obj2[1] = intentFilter;
                method.invoke(obj, obj2);
                return;
            }
            intern = decodeString(new int[]{}, "", false).intern();
            objArr = new Object[2];
            objArr[0] = broadcastReceiver;
            objArr[1] = intentFilter;
            method = ArrayUtils.findMethod(obj, intern, Arrays.asList(objArr));
            obj2 = new Object[2];
            obj2[0] = broadcastReceiver;
            obj2[1] = intentFilter;
            method.invoke(obj, obj2);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Finds a method on the class from loadClass that accepts the context, and invokes it
     * statically with a null receiver. Because loadClass rewrites sSeedIndex, the branch is chosen
     * before it runs.
     */
    public static Object invokeWithContext(Context context) {
        int i = sSeedIndex + 41;
        sSeedTemp = i % 128;
        boolean z = i % 2 != 0;
        try {
            Object[] objArr;
            Class loadClass;
            String intern;
            Method method;
            if (z) {
                loadClass = loadClass();
                intern = decodeString(new int[]{}, null, true).intern();
                objArr = new Object[1];
                objArr[0] = context;
                method = ArrayUtils.findMethod(loadClass, intern, Arrays.asList(objArr));
                objArr = new Object[1];
                objArr[0] = context;
                return method.invoke(null, objArr);
            }
            loadClass = loadClass();
            intern = decodeString(new int[]{}, null, true).intern();
            objArr = new Object[1];
            objArr[0] = context;
            return ArrayUtils.findMethod(loadClass, intern, Arrays.asList(objArr)).invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // On reflection failure, an even sum returns null. An odd sum reaches the null array
            // access, which throws NullPointerException out of the method.
            int i2 = sSeedIndex + 43;
            sSeedTemp = i2 % 128;
            int i3 = 71;
            if (i2 % 2 != 0) {
                i3 = 92;
            }
            if (i3 != 92) {
                return null;
            }
            try {
                int length = ((Object[]) null).length;
                return null;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    public static Class loadClass() {
        // The counters advance in turn: with sSeedTemp at 0, sSeedIndex becomes 33, then sSeedTemp
        // becomes (33 + 111) % 128 = 16.
        int i = sSeedTemp + 33;
        sSeedIndex = i % 128;
        int i2 = i % 2;
        Class cls = ArrayUtils.findClass(decodeString(new int[]{}, "", false).intern(), false);
        int i3 = sSeedIndex + 111;
        sSeedTemp = i3 % 128;
        int i4 = i3 % 2;
        return cls;
    }

    public static void unregisterReceiver(Object obj, BroadcastReceiver broadcastReceiver) {
        int i = sSeedTemp + 63;
        sSeedIndex = i % 128;
        int i2;
        int i3 = i % 2;
        try {
            String intern = decodeString(new int[]{}, "", true).intern();
            // Only the receiver is passed. If the reflective call fails, the method returns
            // quietly.
            ArrayUtils.findMethod(obj, intern, Arrays.asList(new Object[]{broadcastReceiver})).invoke(obj, broadcastReceiver);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return;
        }
        // After a successful call, an even sum finishes normally, while an odd sum hits the null
        // array access and throws NullPointerException. For example, with sSeedTemp at 0,
        // sSeedIndex is 63 and 63 + 37 = 100, which is even.
        i = sSeedIndex + 37;
        sSeedTemp = i % 128;
        if (i % 2 == 0) {
            i2 = 90;
        } else {
            i2 = 5;
        }
        if (i2 != 90) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable, checked or not, propagates
     * as-is. The declared return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
