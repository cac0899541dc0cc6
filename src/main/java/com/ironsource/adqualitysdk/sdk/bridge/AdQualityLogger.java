/*
 * Routes error, warning, info, debug and verbose messages to android.util.Log. Each public
 * overload funnels into a private writer that first asks LogSettings whether logging is enabled;
 * if so it prints at once under a tag built from the first name. Otherwise, for error, info and
 * debug, a boolean flag decides whether the configured ISAdQualityLogLevel is checked, and a
 * passing check prints under a tag built from the second name. Warnings print only while logging
 * is enabled, and verbose always falls back to the level check. Tags are a fixed decoded prefix
 * followed by the caller's name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.util.Log;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

// Logging facade: when logging is enabled every message is printed, otherwise the configured log level decides.
public final class AdQualityLogger {
    /**
     * counter and index are stepped by fixed offsets in most methods and stored modulo 128, so
     * after their first update both stay in 0..127; several overloads branch on the parity of
     * these sums.
     */
    private static int counter = 0;
    private static int index = 1;
    /**
     * Only the low 16 bits of seed survive the char cast in decryptString, so it works there as a
     * 16-bit XOR mask.
     */
    private static long seed = 1483135792886542138L;

    /**
     * Reads the current threshold from the LogSettings singleton; the writers call it only after
     * finding logging not enabled.
     */
    private static ISAdQualityLogLevel getLogLevel() {
        int i = counter + 125;
        index = i % 128;
        ISAdQualityLogLevel logLevel;
        if ((i % 2 == 0 ? '3' : 30) != 30) {
            logLevel = LogSettings.getInstance().getLogLevel();
            Object obj = null;
            try {
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            logLevel = LogSettings.getInstance().getLogLevel();
        }
        int i2 = index + 65;
        counter = i2 % 128;
        if ((i2 % 2 != 0 ? '[' : '1') != '1') {
            int length = ((Object[]) null).length;
        }
        return logLevel;
    }

    /**
     * Returns the LogSettings enabled switch; when true, every writer skips the level check and
     * tags output with its first name.
     */
    private static boolean isLoggingEnabled() {
        int i = counter + 43;
        index = i % 128;
        int i2 = i % 2;
        boolean isEnabled = LogSettings.getInstance().isEnabled();
        if (i2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i3 = counter + 71;
        index = i3 % 128;
        if ((i3 % 2 == 0 ? 'D' : '\u0017') != 'D') {
            return isEnabled;
        }
        try {
            int i4 = 41 / 0;
            return isEnabled;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Error without a throwable; it reaches writeLog through logError2 with the flag set, so the
     * ERROR threshold is consulted when logging is off.
     */
    public static void logError(final String str, final String str2) {
        int i = index + 91;
        counter = i % 128;
        int i2 = i % 2;
        logError2(str, str2, null);
        int i3 = index + 97;
        counter = i3 % 128;
        int i4 = i3 % 2;
    }

    public static void logError2(final String str, final String str2, final Throwable th) {
        int i = counter + 17;
        index = i % 128;
        int i2 = i % 2;
        writeLog(str, str, str2, th, true);
        int i3 = index + 93;
        counter = i3 % 128;
        if ((i3 % 2 != 0 ? '1' : 'R') != 'R') {
            int i4 = 38 / 0;
        }
    }

    /**
     * Unlike the two-argument logError, this goes through logError(String, String, Throwable),
     * whose flag depends on counter parity.
     */
    public static void logError2(final String str, final String str2) {
        int i = counter + 99;
        index = i % 128;
        int i2 = i % 2;
        logError(str, str2, null);
        if (i2 == 0) {
            Object obj = null;
            try {
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * The flag depends on the parity of counter + 121: counter 7 gives 128, which is even, so the
     * level check is allowed; counter 8 gives 129, which is odd, so a disabled logger prints
     * nothing.
     */
    public static void logError(final String str, final String str2, final Throwable th) {
        int i = counter + 121;
        index = i % 128;
        if ((i % 2 == 0 ? (char) 0 : 'T') != 'T') {
            writeLog(str, str, str2, th, true);
        } else {
            writeLog(str, str, str2, th, false);
        }
        int i2 = counter + 103;
        index = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Uses the same name for both tags and passes no throwable.
     */
    public static void logError(final String str, final String str2, final boolean z) {
        int i = counter + 117;
        index = i % 128;
        char c = i % 2 == 0 ? 'Z' : '\t';
        logError(str, str, str2, z);
        if (c != '\t') {
            int i2 = 45 / 0;
        }
    }

    /**
     * Lets the caller choose two tags: str when logging is enabled, str2 when the level check
     * decides.
     */
    public static void logError(final String str, final String str2, final String str3, final boolean z) {
        int i = counter + 49;
        index = i % 128;
        int i2 = i % 2;
        writeLog(str, str2, str3, null, z);
        int i3 = index + 79;
        counter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Same path as the throwable overload of logError2, but the caller supplies the flag.
     */
    public static void logError(final String str, final String str2, final Throwable th, final boolean z) {
        int i = counter + 49;
        index = i % 128;
        char c = i % 2 == 0 ? 'D' : 10;
        writeLog(str, str, str2, th, z);
        if (c == 'D') {
            int i2 = 97 / 0;
        }
    }

    /**
     * str tags the output when logging is enabled and str2 when the ERROR threshold is used; with
     * logging off and z false, nothing is printed.
     */
    private static void writeLog(final String str, final String str2, final String str3, final Throwable th, final boolean z) {
        boolean isLoggingEnabled = isLoggingEnabled();
        char c = 0;
        if ((isLoggingEnabled ? (char) 0 : 'A') != 'A') {
            Log.e(buildTag(str), str3, th);
            return;
        }
        // The threshold is consulted only when z is set.
        if ((z ? '.' : 'c') == '.') {
            int i = index + 105;
            counter = i % 128;
            int i2 = i % 2;
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
                c = 1;
            }
            if (c == 1) {
                Log.e(buildTag(str2), str3, th);
                int i3 = index + 17;
                counter = i3 % 128;
                int i4 = i3 % 2;
            }
        }
        int i5 = counter + 25;
        index = i5 % 128;
    }

    public static void logWarning(final String str, final String str2) {
        int i = index + 31;
        counter = i % 128;
        int i2 = i % 2;
        writeWarning(str, str2);
        int i3 = counter + 87;
        index = i3 % 128;
        if ((i3 % 2 == 0 ? '`' : (char) 1) == 1) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Warnings have no level fallback: they appear only while logging is enabled, always tagged
     * with str.
     */
    private static void writeWarning(final String str, final String str2) {
        int i = counter + 97;
        index = i % 128;
        int i2 = i % 2;
        char c = (isLoggingEnabled() ? (char) 0 : (char) 1) == 0 ? '3' : '0';
        if (c == '3') {
            int i3 = index + 25;
            counter = i3 % 128;
            char c2 = i3 % 2 == 0 ? 'K' : 'j';
            Log.w(buildTag(str), str2);
            if (c2 == 'j') {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Info with the level fallback allowed.
     */
    public static void logInfo(final String str, final String str2) {
        int i = counter + 61;
        index = i % 128;
        writeInfo(str, str, str2, true);
        int i2 = counter + 105;
        index = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Passes z false, so this info line appears only while logging is enabled.
     */
    public static void logInfo2(final String str, final String str2) {
        int i = index + 109;
        counter = i % 128;
        int i2 = i % 2;
        writeInfo(str, str, str2, false);
        int i3 = index + 99;
        counter = i3 % 128;
        int i4 = i3 % 2;
    }

    private static void writeInfo(final String str, final String str2, final String str3, final boolean z) {
        boolean isLoggingEnabled = isLoggingEnabled();
        char c = 0;
        if ((isLoggingEnabled ? (char) 0 : '\"') != '\"') {
            Log.i(buildTag(str), str3);
            return;
        }
        // Without z, a disabled logger drops info messages before any threshold check.
        if (!z) {
            return;
        }
        int i = counter + 71;
        index = i % 128;
        int i2 = i % 2;
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            c = 1;
        }
        if (c == 1) {
            int i3 = counter + 15;
            index = i3 % 128;
            int i4 = i3 % 2;
            Log.i(buildTag(str2), str3);
        }
    }

    /**
     * Debug with no value; it reaches logDebugWithValue with the flag set.
     */
    public static void logDebug(final String str, final String str2) {
        int i = counter + 67;
        index = i % 128;
        int i2 = i % 2;
        writeDebug(str, str, str2, null);
        if (i2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i4 = index + 41;
        counter = i4 % 128;
        if (i4 % 2 == 0) {
            return;
        }
        int i5 = 83 / 0;
    }

    /**
     * Debug whose obj, if not null, is appended to the message; the level fallback is allowed.
     */
    public static void logDebug2(final String str, final String str2, final Object obj) {
        int i = counter + 53;
        index = i % 128;
        writeDebug(str, str, str2, obj);
        if ((i % 2 == 0 ? '@' : 'G') != 'G') {
            int length = ((Object[]) null).length;
        }
        int i4 = counter + 37;
        index = i4 % 128;
        int i5 = i4 % 2;
    }

    private static void writeDebug(final String str, final String str2, final String str3, final Object obj) {
        int i = index + 23;
        counter = i % 128;
        logDebugWithValue(str, str2, str3, obj, true);
        int i2 = index + 25;
        counter = i2 % 128;
        if ((i2 % 2 != 0 ? 'f' : 28) != 'f') {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Delegates with a null value to the three-argument logDebug, so its parity-based flag
     * applies.
     */
    public static void logDebug2(final String str, final String str2) {
        int i = counter + 119;
        index = i % 128;
        int i2 = i % 2;
        logDebug(str, str2, null);
        if (i2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The flag is true when index + 125 is odd: index 4 gives 129, so z is true; index 3 gives
     * 128, so z is false and a disabled logger prints nothing.
     */
    public static void logDebug(final String str, final String str2, final Object obj) {
        int i = index + 125;
        counter = i % 128;
        logDebugWithValue(str, str, str2, obj, (i % 2 != 0 ? (char) 14 : '3') == 14);
        int i2 = counter + 49;
        index = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Every debug overload ends here; it takes both tag names, an optional value and the flag.
     */
    public static void logDebugWithValue(String str, String str2, String str3, Object obj, boolean z) {
        char c;
        // A non-null obj is joined to the message through a fixed decoded separator and its
        // toString(); a null obj leaves the message unchanged.
        if (obj != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(str3);
            sb.append(decryptString("\u6f30", 7019 - (ViewConfiguration.getEdgeSlop() >> 16)).intern());
            sb.append(obj.toString());
            str3 = sb.toString();
        }
        // Enabled logging prints under the str tag and returns before any threshold check.
        if (isLoggingEnabled()) {
            c = 1;
        } else {
            c = 0;
        }
        if ((c != 0 ? 15 : 11) == 15) {
            int i2 = counter + 91;
            index = i2 % 128;
            int i3 = i2 % 2;
            Log.d(buildTag(str), str3);
            if ((i3 == 0 ? (char) 0 : 'V') != 0) {
                return;
            }
            int i10 = 63 / 0;
            return;
        }
        // With logging off, a false z skips the DEBUG check entirely.
        if ((z ? 25 : 'Y') != 'Y') {
            int i4 = counter + 71;
            index = i4 % 128;
            int i5 = i4 % 2;
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
                int i6 = counter + 29;
                index = i6 % 128;
                if (i6 % 2 == 0) {
                    Log.d(buildTag(str2), str3);
                    int i7 = 1 / 0;
                } else {
                    Log.d(buildTag(str2), str3);
                }
                int i8 = counter + 5;
                index = i8 % 128;
                int i9 = i8 % 2;
                return;
            }
        }
    }

    public static void logVerbose(final String str, final String str2) {
        int i = index + 91;
        counter = i % 128;
        int i2 = i % 2;
        writeVerbose(str, str, str2);
        if (!(i2 == 0)) {
            Object obj = null;
            try {
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = index + 39;
        counter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Verbose takes no flag: with logging off it always consults the VERBOSE threshold and tags
     * the output with str2.
     */
    private static void writeVerbose(final String str, final String str2, final String str3) {
        int i = index + 119;
        counter = i % 128;
        if ((!isLoggingEnabled() ? (char) 28 : '\'') == '\'') {
            Log.v(buildTag(str), str3);
            int i2 = index + 93;
            counter = i2 % 128;
            if ((i2 % 2 != 0 ? 'R' : 23) == 'R') {
                int i3 = 81 / 0;
                return;
            }
            return;
        }
        // Fetched only on the disabled path, so LogSettings is read a second time only when
        // needed.
        ISAdQualityLogLevel logLevel = getLogLevel();
        if ((!logLevel.shouldPrintLog(ISAdQualityLogLevel.VERBOSE) ? 'H' : 'a') == 'a') {
            int i4 = index + 29;
            counter = i4 % 128;
            int i5 = i4 % 2;
            Log.v(buildTag(str2), str3);
        }
    }

    /**
     * Builds the tag as a fixed decoded prefix plus the caller's name; the key argument is
     * computed at run time from an ImageFormat call.
     */
    private static String buildTag(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(decryptString("\u6f73\u6e7b\u6d33\u6ccd\u6ba5\u6aaa\u687d\u672d\u66c1\u6594\u64e4\u624a\u613a\u60fc\u7f85\u7ea6\u7c66\u7b30\u7ad8\u798a\u78fc\u7635", 306 - ImageFormat.getBitsPerPixel(0)).intern());
        sb.append(str);
        String sb2 = sb.toString();
        int i = index + 111;
        counter = i % 128;
        if (!(i % 2 != 0)) {
            return sb2;
        }
        int length = ((Object[]) null).length;
        return sb2;
    }

    // Decodes an obfuscated string with a position-dependent XOR key.
    private static String decryptString(String str, int key) {
        // The key and position live in shared static XorState fields, so the whole loop runs under
        // XorState.lock to keep concurrent calls from mixing them.
        char[] cArr = str != null ? str.toCharArray() : null;
        String result;
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] out = new char[cArr.length];
            XorState.index = 0;
            while (XorState.index < cArr.length) {
                // Each char is XORed with its position times the key and with seed, and the cast
                // keeps the low 16 bits; at position 0 the product is 0, so only seed's low bits
                // apply.
                out[XorState.index] = (char) (int) (cArr[XorState.index] ^ XorState.index * XorState.key ^ seed);
                XorState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
