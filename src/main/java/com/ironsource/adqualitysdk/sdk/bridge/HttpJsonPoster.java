/*
 * Sends HTTP requests and wraps each reply in an AdResponse. sendJson signs the JSON body, gzips
 * it when isLong says so, writes it on a connection from openConnection and reads the reply;
 * sendGet reads from a connection that only has its method set. Both log and return null when any
 * step throws, and readResponse yields null text when the input stream cannot be read. Request
 * methods, header names and values, the charset and log texts come from decodeString and
 * decodePairs, and most methods also advance the shared counters seedCounter and tempCounter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpJsonPoster {
    /**
     * Shared static counters, each kept in 0..127 by the modulo steps; isLong takes its threshold
     * and its result from their parity, so the same text can be compressed on one call and not on
     * the next.
     */
    private static int seedCounter = 1;
    private static int tempCounter = 0;
    /**
     * Source characters and per-position key read by decodeString.
     */
    private static char[] keyTable = {};
    private static long keySeed = -3861282851909661911L;
    /**
     * Grid width for decodePairs: each character is split into a row (value / xorMask) and a
     * column (value % xorMask) of alphabetTable.
     */
    private static char xorMask = 6;
    private static char[] alphabetTable = {};

    /**
     * Posts the signed body to url and returns the reply text, status code, status message and
     * elapsed time, or null if any step throws.
     */
    public static AdResponse sendJson(final JSONObject body,
                                      final String url) {

        tempCounter = ((seedCounter + 59) % 128);

        int parity = (seedCounter + 59) % 2;

        try {
            // encodeBody must run before writeBody because it may add a header, and request
            // properties can no longer be set once writeBody connects.
            final HttpURLConnection conn = openConnection(url);
            final byte[] payload = encodeBody(conn, body);
            // Timing starts after encoding, so it covers connecting, writing and reading but not
            // signing or compression.
            final long start = Clock.now();
            writeBody(conn, payload);
            // For a status of 400 or more getInputStream throws, so readResponse logs and yields
            // null text while the code and message below can still be read.
            final String text = readResponse(conn);
            final int code = conn.getResponseCode();
            final String reason = conn.getResponseMessage();
            // Only error replies are disconnected here; connections with a status below 400 are
            // not.
            if (!(code < 400)) {

                tempCounter = ((seedCounter + 67) % 128);

                int disconnectParity = (seedCounter + 67) % 2;
                conn.disconnect();

                seedCounter = ((tempCounter + 57) % 128);

                int afterParity = (tempCounter + 57) % 2;
            }
            return new AdResponse(text, code, reason, Clock.now() - start);
        } catch (final Throwable t) {
            final int keyOffset = KeyEvent.getMaxKeyCode() >> 16;
            final char salt = (char) (1557 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
            final long uptime = SystemClock.elapsedRealtime();
            // Logs a decoded tag and a decoded message prefix followed by the throwable's
            // localized message, so the caller sees null instead of the exception.
            AdQualityLogger.logError(HttpJsonPoster.decodeString(keyOffset, salt, 9 - (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)))
                    .intern(), HttpJsonPoster
                    .decodePairs("", 0x1C - (KeyEvent.getMaxKeyCode() >> 16), (byte) (ExpandableListView
                            .getPackedPositionType(0L) + 104)).intern()
                    + t.getLocalizedMessage(), t);
            return null;
        }
    }

    /**
     * Reads url with the method set by openBareConnection and returns the reply like sendJson, or
     * null after logging if anything throws.
     */
    public static AdResponse sendGet(final String url) {

        tempCounter = ((seedCounter + 103) % 128);

        int parity = (seedCounter + 103) % 2;

        try {
            final HttpURLConnection conn = openBareConnection(url);
            // No body is written, so the connection is opened by readResponse and the elapsed time
            // includes connecting.
            final long start = Clock.now();
            final String text = readResponse(conn);
            final int code = conn.getResponseCode();
            final String reason = conn.getResponseMessage();
            if (!(code < 400)) {

                tempCounter = ((seedCounter + 29) % 128);

                int disconnectParity = (seedCounter + 29) % 2;
                conn.disconnect();

                tempCounter = ((seedCounter + 1) % 128);

                int afterParity = (seedCounter + 1) % 2;
            }
            return new AdResponse(text, code, reason, Clock.now() - start);
        } catch (final Throwable t) {
            final int keyOffset = -16777216 - Color.rgb(0, 0, 0);
            final char salt = (char) (1557 - KeyEvent.keyCodeFromString(""));
            final int length = 8 - (android.os.Process.myPid() >> 22);
            // Same logging as sendJson's failure path, with its own decoded tag and prefix.
            AdQualityLogger.logError(HttpJsonPoster.decodeString(keyOffset, salt, length)
                    .intern(), HttpJsonPoster
                    .decodePairs("", -16777189 - Color.rgb(0, 0, 0), (byte) (0x40 - View.MeasureSpec.getSize(0))).intern()
                    + t.getLocalizedMessage(), t);
            return null;
        }
    }

    /**
     * Connects, then writes the whole payload and closes the stream in finally even if the write
     * throws; the IOException still reaches sendJson.
     */
    private static void writeBody(final HttpURLConnection conn,
                                  final byte[] payload) throws IOException {
        OutputStream out = null;
        conn.connect();
        out = new DataOutputStream(conn.getOutputStream());
        try {
            out.write(payload);
            out.flush();
        } finally {
            closeQuietly(out);
        }
        int counter = (tempCounter + 125) % 128;
        seedCounter = counter;
        if ((counter % 2 == 0)) {

            int length = ((Object[]) null).length;
        }
    }

    /**
     * Turns the JSON into signed text and its bytes in a decoded charset; texts that isLong
     * accepts get a decoded header and are gzipped, others are returned uncompressed.
     */
    private static byte[] encodeBody(final HttpURLConnection conn,
                                     final JSONObject body)
            throws JSONException, UnsupportedEncodingException {
        final String signed = buildPayload(body);
        final int charsetLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5;
        final float minVolume = AudioTrack.getMinVolume();
        byte[] data = signed.getBytes(HttpJsonPoster.decodePairs("", charsetLength, (byte) (0x78 + (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)))).intern());
        if (isLong(signed)) {
            tempCounter = ((seedCounter + 21) % 128);

            int parity = (seedCounter + 21) % 2;
            final String headerName = HttpJsonPoster.decodePairs("", MotionEvent.axisFromString("") + 17, (byte) (57 - TextUtils.indexOf("", "", 0))).intern();
            final long uptime = SystemClock.elapsedRealtime();
            // The header is set before the body is compressed and, through sendJson, before
            // writeBody connects.
            conn.setRequestProperty(headerName,
                    HttpJsonPoster.decodePairs("", 3 + (uptime < 0 ? -1 : (uptime == 0 ? 0 : 1)), (byte) (40 + (Drawable.resolveOpacity
                            (0,0)))).intern());
            data = gzip(data);

            tempCounter = ((seedCounter + 63) % 128);

            int afterParity = (seedCounter + 63) % 2;
        }
        return data;
    }

    /**
     * Prepares a connection that sends a body: decoded method, one decoded header, no caching,
     * input and output enabled, and connect and read timeouts.
     */
    private static HttpURLConnection openConnection(final String url)
            throws IOException {
        final URL target = new URL(url);
        final HttpURLConnection conn = (HttpURLConnection) target
                .openConnection();
        conn.setRequestMethod(HttpJsonPoster.decodePairs("", 4 - ExpandableListView.getPackedPositionType(0L), (byte) (0x53 + (ViewConfiguration
                .getMaximumDrawingCacheSize() >> 24))).intern());
        final String headerName = HttpJsonPoster.decodeString(7 - android.os.Process.getGidForName(""), (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), (int) (0xC - ExpandableListView
                .getPackedPositionGroup(0L))).intern();
        final float friction = ViewConfiguration.getScrollFriction();
        final long cpuTime = android.os.Process.getElapsedCpuTime();
        conn.setRequestProperty(headerName, HttpJsonPoster.decodeString(19 + (friction > 0 ? 1 : (friction == 0 ? 0 : -1)), (char) (49957 + (cpuTime < 0 ? -1 : (cpuTime == 0 ? 0 : 1))), 0x1F + View.resolveSizeAndState(0, 0, 0)).intern());
        conn.setUseCaches(false);
        conn.setDoInput(true);
        // Output must be enabled or getOutputStream in writeBody throws.
        conn.setDoOutput(true);
        // 60_000 ms is 60 seconds; a stalled server ends in a timeout exception that sendJson logs
        // and turns into null.
        conn.setConnectTimeout(60_000);
        conn.setReadTimeout(60_000);

        tempCounter = ((seedCounter + 33) % 128);

        int parity = (seedCounter + 33) % 2;
        return conn;
    }

    /**
     * Sets only the request method; caching, output and timeouts keep the connection's defaults.
     */
    private static HttpURLConnection openBareConnection(final String url)
            throws IOException {
        final URL target = new URL(url);
        final HttpURLConnection conn = (HttpURLConnection) target
                .openConnection();
        final int methodLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3;
        conn.setRequestMethod(HttpJsonPoster.decodePairs("", methodLength, (byte) ((android.os.Process.myTid() >> 22) + 34)).intern());

        tempCounter = ((seedCounter + 13) % 128);

        int parity = (seedCounter + 13) % 2;
        return conn;
    }

    /**
     * Reads the whole reply body as text, or returns null after logging when the stream cannot be
     * opened or read.
     */
    private static String readResponse(final HttpURLConnection conn) {
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = conn.getInputStream();
            // No charset is given, so the platform default decodes the bytes.
            reader = new BufferedReader(new InputStreamReader(in));
            final StringBuffer sb = new StringBuffer();
            while (true) {
                // readLine drops each line terminator, so every line break in the reply ends up as
                // a single '\r' in the result.
                final String line = reader.readLine();
                if (!(line != null)) {
                    break;
                }
                // lines after the first are separated by '\r'
                if (sb.length() > 0) {
                    seedCounter = ((tempCounter + 51) % 128);

                    int parity = (tempCounter + 51) % 2;
                    // The check is on the buffer, not on the line count, so leading empty lines
                    // add nothing: lines "", "a", "b" give "a\rb".
                    sb.append('\r');

                    seedCounter = ((tempCounter + 23) % 128);

                    int afterParity = (tempCounter + 23) % 2;
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (final Throwable t) {
            final int keyOffset = android.os.Process.getGidForName("") + 1;
            final float fraction = TypedValue.complexToFraction(0, 0, 0);
            final String tag = HttpJsonPoster.decodeString(keyOffset, (char) (1557 + (fraction > 0 ? 1 : (fraction == 0 ? 0 : -1))), 8 - ExpandableListView.getPackedPositionGroup(0L))
                            .intern();
            final int messageOffset = KeyEvent.keyCodeFromString("") + 51;
            final long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            AdQualityLogger.logError(tag,
                    HttpJsonPoster.decodeString(messageOffset, (char) (0x7648 - (zoomTimeout < 0 ? -1 : (zoomTimeout == 0 ? 0 : 1))), 0x16 + (View.getDefaultSize(0,0))).intern(), t);
            return null;
        } finally {
            // Both are closed in finally whether reading worked or not; closeQuietly skips nulls,
            // so a failed getInputStream leaves nothing to close.
            closeQuietly(in);
            closeQuietly(reader);
        }
    }

    /**
     * Closes resource when it is non-null and swallows anything close throws.
     */
    private static void closeQuietly(final Closeable resource) {

        int counter = (tempCounter + 77) % 128;
        seedCounter = counter;
        try {
            if (counter % 2 == 0) {

                int length = ((Object[]) null).length;
                if (resource != null) {
                    resource.close();
                }
            } else if (resource != null) {
                resource.close();
            }
        } catch (final Throwable t) {
            return;
        }

        int next = (seedCounter + 111) % 128;
        tempCounter = next;
        if (next % 2 != 0) {

            int length = ((Object[]) null).length;
        }
    }

    // Decides whether the payload is large enough to be sent gzip-compressed.
    private static boolean isLong(final String s) {
        // The threshold depends on counter parity: even uses 2232 characters, odd uses 256. For
        // example tempCounter 10 gives counter 97, odd, so a 300-character text passes; next is
        // (97 + 73) % 128 = 42, even, so the result is true.
        final int counter = (tempCounter + 87) % 128;
        seedCounter = counter;
        final int length = s.length();
        if (counter % 2 == 0 ? length > 2232 : length > 256) {

            final int next = (seedCounter + 73) % 128;
            tempCounter = next;
            return next % 2 == 0;
        }

        // Texts at or below the threshold are not compressed.
        tempCounter = ((seedCounter + 7) % 128);

        int parity = (seedCounter + 7) % 2;
        return false;
    }

    /**
     * Compresses input into a gzip byte array; close runs before toByteArray because it writes the
     * gzip trailer, and the closed flag keeps finally from closing twice.
     */
    private static byte[] gzip(final byte[] input) {
        GZIPOutputStream gz = null;
        boolean closed = false;
        try {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            gz = new GZIPOutputStream(bos);
            gz.write(input);
            gz.flush();
            gz.close();
            closed = true;
            return bos.toByteArray();
        } catch (final Exception e) {
            // Failures are rethrown unchecked, and sendJson's catch turns them into a logged null.
            throw new RuntimeException(e);
        } finally {
            if (gz != null && !closed) {
                try {
                    gz.close();

                    tempCounter = ((seedCounter + 3) % 128);
                } catch (final Exception closeError) {
                    // the original failure is the one reported
                }
            }
        }
    }

    // Inserts the signature of the JSON text before its closing brace.
    private static String buildPayload(final JSONObject body) {
        // The signature is computed over the unsigned text, then placed between a decoded prefix
        // and a decoded suffix where the final brace was; JSONObject.toString ends in '}', so
        // lastIndexOf finds it.
        final String raw = body.toString();
        final String sig = PayloadSigner.sign(raw);
        final String base = raw.substring(0, raw.lastIndexOf('}'));

        final String signed = base
                + HttpJsonPoster.decodePairs("", TextUtils.indexOf("", '0', 0) + 8, (byte) (0x6C - TextUtils.getOffsetBefore("", 0))).intern()
                + sig
                + HttpJsonPoster.decodeString(72 - (byte) KeyEvent.getModifierMetaStateMask(), (char) (0x2E25 - (android.os.Process
                .getThreadPriority(0) + 20 >> 6)), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2).intern();

        int counter = (tempCounter + 69) % 128;
        seedCounter = counter;
        if (counter % 2 == 0) {

            ((HttpJsonPoster) null).hashCode();
        }
        return signed;
    }

    /**
     * Returns the JSON text held by response, or null when response is null.
     */
    public static String bodyOf(final AdResponse response) {

        final int sum = seedCounter + 83;
        int counter = sum % 128;
        tempCounter = counter;
        if (sum % 2 != 0) {

            final int quotient = 39 / 0;
            if (response != null) {
                return response.getJson();
            }
        } else if (response != null) {
            return response.getJson();
        }

        seedCounter = ((counter + 111) % 128);

        int parity = (counter + 111) % 2;

        counter += 121;
        seedCounter = counter % 128;
        if (counter % 2 == 0) {

            final int length = ((Object[]) null).length;
        }
        return null;
    }

    // Decodes a string from keyTable by xoring with a position-dependent key and the salt.
    private static String decodeString(int start, final char salt, final int length) {
        // The loop index is the shared SharedLock.counter, so the lock keeps concurrent decodes
        // from moving each other's index.
        synchronized (SharedLock.monitor) {
            final char[] out = new char[length];
            for (SharedLock.counter = 0; SharedLock.counter < length; SharedLock.counter++) {
                // The long product is xored and then cast to char, so only its low 16 bits count;
                // keyTable must hold at least start + length entries.
                out[SharedLock.counter] = (char) (keyTable[SharedLock.counter + start] ^ (SharedLock.counter * keySeed) ^ salt);
            }
            return new String(out);
        }
    }

    // Decodes a string two characters at a time through the substitution grid in alphabetTable.
    private static String decodePairs(final String raw, int outLen, final byte shift) {
        // raw must hold at least outLen characters, since every output character is read from in.
        final char[] in = (raw != null) ? raw.toCharArray() : (char[]) null;
        // The pair loop keeps its positions and row and column parts in shared
        // PairSubstitutionState fields, so the lock keeps concurrent decodes apart.
        synchronized (PairSubstitutionState.lock) {
            final char[] pairTab = alphabetTable;
            final char base = xorMask;
            final char[] out = new char[outLen];
            // An odd length decodes its last character alone by subtracting shift and leaves an
            // even count for the pair loop.
            if (outLen % 2 != 0) {
                outLen--;
                out[outLen] = (char) (in[outLen] - shift);
            }
            // With outLen 1 only the odd-length step above runs.
            if (outLen > 1) {
                for (PairSubstitutionState.sequenceC = 0; PairSubstitutionState.sequenceC < outLen; PairSubstitutionState.sequenceC += 2) {
                    PairSubstitutionState.charB = in[PairSubstitutionState.sequenceC];
                    PairSubstitutionState.charA = in[PairSubstitutionState.sequenceC + 1];
                    // Two equal characters are not looked up in the grid; each is only lowered by
                    // shift.
                    if (PairSubstitutionState.charB == PairSubstitutionState.charA) {
                        out[PairSubstitutionState.sequenceC] = (char) (PairSubstitutionState.charB - shift);
                        out[PairSubstitutionState.sequenceC + 1] = (char) (PairSubstitutionState.charA - shift);
                    } else {
                        PairSubstitutionState.sequenceE = PairSubstitutionState.charB / base;
                        PairSubstitutionState.sequenceB = PairSubstitutionState.charB % base;
                        PairSubstitutionState.sequenceD = PairSubstitutionState.charA / base;
                        PairSubstitutionState.sequenceA = PairSubstitutionState.charA % base;
                        // Same column: both rows move back one with wraparound. With a grid width
                        // of 6, characters 7 (row 1, column 1) and 13 (row 2, column 1) move to
                        // rows 0 and 1, so grid indices 1 and 7 are read.
                        if (PairSubstitutionState.sequenceB == PairSubstitutionState.sequenceA) {
                            PairSubstitutionState.sequenceE = (PairSubstitutionState.sequenceE + base - 1) % base;
                            PairSubstitutionState.sequenceD = (PairSubstitutionState.sequenceD + base - 1) % base;
                            final int idxA = PairSubstitutionState.sequenceE * base + PairSubstitutionState.sequenceB;
                            final int idxB = PairSubstitutionState.sequenceD * base + PairSubstitutionState.sequenceA;
                            out[PairSubstitutionState.sequenceC] = pairTab[idxA];
                            out[PairSubstitutionState.sequenceC + 1] = pairTab[idxB];
                        } else if (PairSubstitutionState.sequenceE == PairSubstitutionState.sequenceD) {
                            PairSubstitutionState.sequenceB = (PairSubstitutionState.sequenceB + base - 1) % base;
                            PairSubstitutionState.sequenceA = (PairSubstitutionState.sequenceA + base - 1) % base;
                            final int idxA = PairSubstitutionState.sequenceE * base + PairSubstitutionState.sequenceB;
                            final int idxB = PairSubstitutionState.sequenceD * base + PairSubstitutionState.sequenceA;
                            out[PairSubstitutionState.sequenceC] = pairTab[idxA];
                            out[PairSubstitutionState.sequenceC + 1] = pairTab[idxB];
                        } else {
                            final int idxA = PairSubstitutionState.sequenceE * base + PairSubstitutionState.sequenceA;
                            final int idxB = PairSubstitutionState.sequenceD * base + PairSubstitutionState.sequenceB;
                            out[PairSubstitutionState.sequenceC] = pairTab[idxA];
                            out[PairSubstitutionState.sequenceC + 1] = pairTab[idxB];
                        }
                    }
                }
            }
            return new String(out);
        }
    }
}
