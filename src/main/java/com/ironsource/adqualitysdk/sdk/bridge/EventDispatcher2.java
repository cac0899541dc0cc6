/*
 * Builds event payloads on a dedicated background handler thread and hands each finished payload
 * to a listener through TaskExecutor. sendEvent copies the caller's parameters, adds the event
 * type, a sequential id and a packageName value, then runs the result through buildDeviceInfo.
 * buildDeviceInfo extends the base-class payload with wall-clock and elapsed timestamps, the uuid,
 * the sdkId, a special-event count and, when requested, device stats. sendEvents instead wraps a
 * whole array in one base payload. JSON keys and log texts come from four private static decoding
 * routines, each serialized on its own helper-class lock and index field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides DeviceInfoCollector.buildDeviceInfo, so both send paths get the timestamp and
 * identifier fields added after the base payload is built.
 */
public final class EventDispatcher2 extends DeviceInfoCollector {

    /**
     * Source table for decodeCharTable, which copies a slice of it at offset xorKey[0] with length
     * xorKey[1].
     */
    private static char[] charTable = {};

    /**
     * Key characters mixed into each of decodeTea's 16 rounds, in the order teaKey0, teaKey1 for
     * the second char of a pair and teaKey2, teaKey3 for the first.
     */
    private static char teaKey0 = '\ub975', teaKey3 = '\u6e05', teaKey1 = '\u861b', teaKey2 = '\u5da2';

    /**
     * streamMask, streamChar and streamSeed are XORed together into every output character of
     * decodeStream.
     */
    private static int streamMask = 1252510280;
    private static char streamChar;
    private static long streamSeed;

    /**
     * Cloned at the start of each decodeBlocks call; the round loop reads indices 0 to 17, so it
     * needs at least 18 entries.
     */
    private static int[] blockKeys = {};

    /**
     * Bound to the looper of the thread started in the constructor; tasks from both send methods
     * run on it one after another, so updates to nextEventId and specialEventCount happen in
     * posting order.
     */
    private Handler handler;
    private int sdkId;
    /**
     * Incremented when an event's type equals one decoded string, and read back through
     * getSpecialEventCount.
     */
    int specialEventCount;
    /**
     * Starts at 1 and goes up by one for each sendEvent task.
     */
    int nextEventId;
    private String uuid;

    /**
     * Callback for receiving generated event data.
     */
    public interface EventListener {
        void onEventGenerated(final JSONObject event);
    }

    EventDispatcher2(final Context context,
                     final TokenHolder tokenHolder,
                     final int sdkId,
                     final String uuid) {

        super(context, tokenHolder);

        this.sdkId = sdkId;
        specialEventCount = 0;
        nextEventId = 1;
        this.uuid = uuid;

        // HandlerThread.getLooper returns null for a thread that is not alive, so start must come
        // before the Handler is created.
        final HandlerThread handlerThread = new HandlerThread(decodeCharTable(new int[]{}, "", false).intern());

        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Sends an event for processing on the dispatcher's handler thread.
     *
     * @param eventType         The type of event.
     * @param eventParams       Parameters copied into the event payload.
     * @param extendedData      Additional data for the event, may be null.
     * @param includeSensitive  Passed on to {@link #buildDeviceInfo}.
     * @param listener          Listener for the generated event.
     */
    public final synchronized void sendEvent(final String eventType,
                                             final JSONObject eventParams,
                                             final JSONObject extendedData,
                                             final boolean includeSensitive,
                                             final EventListener listener) {

        // The event is built later on the handler thread; synchronized here only serializes the
        // posting, and exceptions from execute surface in Task, not in the caller.
        handler.post(new Task() {

            @Override
            public final void execute() throws Exception {
                // The count is raised before buildDeviceInfo runs, so the payload for this same
                // event already reports the new count.
                if (eventType.equals(decodeBlocks(new int[]{}, 13 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    specialEventCount++;
                }

                // Takes the current id and then advances it: the first event gets 1, the second 2,
                // and so on.
                final int eventId = nextEventId;

                nextEventId++;

                // Keys are put into the object returned by JsonHelper.copyJson, and that object
                // becomes the event payload.
                final JSONObject payload = JsonHelper.copyJson(eventParams);

                // ExpandableListView.getPackedPositionGroup(0L) returns 0, so the decoded key here
                // is 4 characters long.
                payload.put(decodeBlocks(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 4).intern(), eventType);
                // TypedValue.complexToFloat(0) is 0.0F, so the comparison yields 0 and the decoded
                // key length is 2.
                payload.put(decodeBlocks(new int[]{36265373, -838522126}, (TypedValue.complexToFloat(0) > 0.0F ? 1 : (TypedValue.complexToFloat(0) == 0.0F ? 0 : -1)) + 2).intern(), eventId);

                String packageName = decodeBlocks(new int[]{}, 9 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();

                // With extendedData, packageName becomes its decodedText14 value; optString gives
                // "" when that key is missing, which the empty check below catches.
                if (null != extendedData) {
                    packageName = extendedData.optString(StringDecryptor.decodedText14);
                    // optString with a null fallback passes null when the key is absent, and
                    // JSONObject.put with a null value removes that key instead of storing it.
                    payload.put(StringDecryptor.decodedText18, extendedData.optString(StringDecryptor.decodedText18, null));
                    payload.put(StringDecryptor.decodedText13, extendedData.optString(StringDecryptor.decodedText13, null));
                }

                // Covers both an empty decodedText14 and a decoded default of length 0, falling
                // back to another decoded value.
                if (TextUtils.isEmpty(packageName)) {
                    packageName = decodeBlocks(new int[]{}, 4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
                }

                payload.put(StringDecryptor.decodedText15, packageName);

                // Only fills decodedText11 when the caller's parameters did not already set it, so
                // a caller-supplied value is kept.
                if (!payload.has(StringDecryptor.decodedText11)) {
                    payload.put(StringDecryptor.decodedText11, packageName);
                }

                // trackEvent is true here, so device stats are added; initialized is true only
                // when eventType equals a second decoded string.
                final JSONObject result = buildDeviceInfo(payload,
                        includeSensitive,
                        true,
                        eventType.equals(decodeBlocks(new int[]{}, (byte) KeyEvent.getModifierMetaStateMask() + 8).intern()));

                // The listener is invoked through TaskExecutor rather than on the handler thread,
                // and it is dereferenced there, so it must not be null.
                TaskExecutor.post(new Task() {
                    @Override
                    public final void execute() {
                        listener.onEventGenerated(result);
                    }
                });
            }
        });

    }

    /**
     * Sends a batch of events for processing on the dispatcher's handler thread.
     *
     * @param events            A JSON array containing event data.
     * @param includeSensitive  Passed on to {@link #buildDeviceInfo}.
     * @param listener          Listener for the processed batch.
     */
    public final void sendEvents(final JSONArray events,
                                 final boolean includeSensitive,
                                 final EventListener listener) {

        handler.post(new Task() {
            @Override
            public final void execute() throws Exception {
                // No input data and trackEvent false, so the wrapper holds the base fields,
                // timestamps and identifiers but no device stats.
                final JSONObject wrapped = buildDeviceInfo(null, includeSensitive, false, false);

                try {
                    // If this put fails, the error is logged and the wrapper is still delivered,
                    // just without the events array.
                    wrapped.put(decodeStream("", (char) (49665 - View.resolveSizeAndState(0, 0, 0)), "", Process.myPid() >> 22, "\0\0\0\0").intern(), events);
                } catch (JSONException e) {
                    AdQualityLogger.logError(decodeStream("", (char) (-1 - TextUtils.indexOf("", '0', 0)), "", -1050366384 - TextUtils.lastIndexOf("", '0'), "\0\0\0\0").intern(),
                            decodeStream("", (char) (ViewConfiguration.getPressedStateDuration() >> 16), "", ImageFormat.getBitsPerPixel(0) + 1, "\0\0\0\0").intern(), e);
                }

                TaskExecutor.post(new Task() {
                    @Override
                    public final void execute() {
                        listener.onEventGenerated(wrapped);
                    }
                });
            }
        });
    }

    // Reports 1 while no special event has been counted yet.
    private int getSpecialEventCount() {
        // After zero special events this reports 1, after one it reports 1, after two it reports
        // 2.
        if (specialEventCount == 0) {
            return 1;
        }

        return specialEventCount;
    }

    /**
     * Builds the payload through the base class and adds timestamps and identifiers to it.
     *
     * @param data              Input JSON object, may be null.
     * @param trackEvent        Whether device stats are added to the payload.
     * @return The payload built by the base class with the added values.
     * @throws JSONException If the base class fails to build the payload.
     */
    @Override
    public final JSONObject buildDeviceInfo(final JSONObject data,
                                            final boolean includeSensitive,
                                            final boolean trackEvent,
                                            final boolean initialized) throws JSONException {

        long currentTime;
        long elapsedTime;

        // Both clocks are read under the instance lock, which sendEvent and addDeviceInfo also
        // use, so they are sampled back to back.
        synchronized (this) {
            currentTime = StringUtils.getTimestamp();
            elapsedTime = StringUtils.getElapsedTime();
        }

        final JSONObject payload = super.buildDeviceInfo(data, includeSensitive, trackEvent, initialized);

        try {

            // optLong yields 0 when the key is missing, which skips the adjustment; the key is
            // removed either way so it never appears in the output.
            long pausedTimestamp = payload.optLong(StringDecryptor.decodedText44);

            payload.remove(StringDecryptor.decodedText44);

            if (0 != pausedTimestamp) {
                // Example: currentTime 10000, elapsedTime 5000, pausedTimestamp 8000 gives
                // adjustedElapsed 5000 - 2000 = 3000; the reported time becomes 8000 and elapsed
                // 3000, while 10000 and 5000 go under their own keys.
                final long adjustedElapsed = elapsedTime - (currentTime - pausedTimestamp);
                final long originalTimestamp = currentTime;
                final long originalElapsed = elapsedTime;
                final long pausedElapsed = pausedTimestamp;

                currentTime = pausedElapsed;
                elapsedTime = adjustedElapsed;

                payload.put(decodeTea("", Color.red(0) + 3).intern(), originalTimestamp);
                payload.put(decodeCharTable(new int[]{}, "", false).intern(), originalElapsed);
            }

            payload.put(decodeTea("", (3 - (Color.alpha(0)))).intern(), currentTime);
            payload.put(decodeCharTable(new int[]{}, null, true).intern(), elapsedTime);
            payload.put(decodeCharTable(new int[]{}, "", true).intern(), uuid);
            payload.put(decodeCharTable(new int[]{}, "", false).intern(), sdkId);

            // The sign of the CPU time picks the decoded key length: 1, 2 or 3, with positive CPU
            // time giving 3.
            final long elapsedCpuTime = Process.getElapsedCpuTime();

            payload.put(decodeTea("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2).intern(), getSpecialEventCount());

            if (trackEvent) {
                addDeviceInfo(payload);
            }
        } catch (final JSONException exception) {
            AdQualityLogger.logError(decodeCharTable(new int[]{}, "", false).intern(),
                    decodeCharTable(new int[]{}, "", false).intern(), exception);
        }

        return payload;
    }

    /**
     * Builds a stats object from the device info held by InfoManager's singleton and stores it
     * under a decoded key; it holds the same instance lock as sendEvent.
     */
    private synchronized void addDeviceInfo(final JSONObject json) {

        final JSONObject stats;

        String key;

        final DeviceInfo2 DEVICE_INFO = InfoManager.getInstance().getDeviceInfo();

        stats = JsonHelper.buildStats(DEVICE_INFO.getCoreCount(),
                DEVICE_INFO.getMaxFreq(),
                DEVICE_INFO.getTotalMemory(),
                DEVICE_INFO.getFreeMemory());

        try {
            key = decodeCharTable(new int[]{}, null, true).intern();

            json.put(key, stats);
        } catch (final JSONException e) {

            AdQualityLogger.logError(decodeCharTable(new int[]{}, "", false).intern(),
                    decodeCharTable(new int[]{}, "", false).intern(), e);
        }

    }

    /**
     * Decodes a slice of charTable in up to four optional steps run in this order: a
     * running-difference pass driven by the bytes of bitString, a left rotation by shifts, a
     * reversal, and subtraction of the modifier. xorKey needs at least four entries: offset,
     * length, modifier, shifts. Any Throwable, including an unsupported charset from getBytes, is
     * rethrown unchecked through sneakyThrow.
     */
    private static String decodeCharTable(final int[] xorKey, final String bitString, final boolean reverse) {
        try {
            final byte[] bits = bitString != null ? bitString.getBytes("") : null;

            synchronized (SyncState.lock) {
                final int offset = xorKey[0], length = xorKey[1], modifier = xorKey[2], shifts = xorKey[3];

                final char[] temp = charTable;

                char[] curr = new char[length];

                System.arraycopy(temp, offset, curr, 0, length);

                if (bits != null) {
                    final char[] decoded = new char[length];

                    SyncState.index = 0;

                    char previous = '\0';

                    while (SyncState.index < length) {
                        if (bits[SyncState.index] == 1) {
                            // Each output char is twice the input char, plus the bit, minus the
                            // previous output; for example curr 5, bit 1, previous 3 gives 10 + 1
                            // - 3 = 8.
                            decoded[SyncState.index] = (char) ((curr[SyncState.index] << 1) + 1 - previous);
                        } else {
                            decoded[SyncState.index] = (char) ((curr[SyncState.index] << 1) - previous);
                        }

                        previous = decoded[SyncState.index];

                        SyncState.index++;
                    }

                    curr = decoded;
                }

                if (shifts > 0) {
                    final char[] shifted = new char[length];

                    System.arraycopy(curr, 0, shifted, 0, length);

                    // Rotates left by shifts: with length 5 and shifts 2, "abcde" becomes "cdeab".
                    final int split = length - shifts;

                    System.arraycopy(shifted, 0, curr, split, shifts);
                    System.arraycopy(shifted, shifts, curr, 0, split);
                }

                if (reverse) {
                    final char[] reversed = new char[length];

                    SyncState.index = 0;

                    while (SyncState.index < length) {
                        reversed[SyncState.index] = curr[length - SyncState.index - 1];

                        SyncState.index++;
                    }

                    curr = reversed;
                }

                if (modifier > 0) {
                    SyncState.index = 0;

                    while (SyncState.index < length) {
                        // Uses xorKey[2], the same value as modifier, so each char is lowered by
                        // the modifier.
                        curr[SyncState.index] = (char) (curr[SyncState.index] - xorKey[2]);

                        SyncState.index++;
                    }
                }

                return new String(curr);
            }
        } catch (final Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reverses 16 Feistel-style rounds over each pair of chars separately, then keeps the first
     * secret chars of the result. Pairs are read at index and index + 1, so the input length must
     * be even; the round constant starts at 58224 and drops by 40503 per round, wrapping as an
     * int.
     */
    private static String decodeTea(final String other,
                                    final int secret) {

        final char[] input = other != null ? other.toCharArray() : null;

        synchronized (CountLock.lock) {
            final char[] copy = new char[input.length];

            CountLock.index = 0;

            final char[] preBuffer = new char[2];

            while (CountLock.index < input.length) {
                preBuffer[0] = input[CountLock.index];
                preBuffer[1] = input[CountLock.index + 1];

                int hash = 58224;

                for (int round = 0; round < 16; round++) {
                    preBuffer[1] -= preBuffer[0] + hash ^ (preBuffer[0] << 4) + teaKey0 ^ (preBuffer[0] >>> 5) + teaKey1;
                    preBuffer[0] -= preBuffer[1] + hash ^ (preBuffer[1] << 4) + teaKey2 ^ (preBuffer[1] >>> 5) + teaKey3;
                    hash -= 40503;
                }

                copy[CountLock.index] = preBuffer[0];
                copy[CountLock.index + 1] = preBuffer[1];

                CountLock.index += 2;
            }

            return new String(copy, 0, secret);
        }
    }

    /**
     * Treats each two ints of xorKey as a 64-bit block split into left and right halves, runs 16
     * rounds using the cloned key array and CryptoUtil.roundFunction, swaps the halves back, and
     * XORs in keys 16 and 17. Each block writes four chars, so the output holds two chars per int
     * and is cut to finalLen; xorKey needs an even length.
     */
    private static String decodeBlocks(int[] xorKey, int finalLen) {

        synchronized (CryptoUtil.lock) {
            char[] intermediate = new char[4];
            char[] output = new char[xorKey.length << 1];

            int[] permutation = blockKeys.clone();
            CryptoUtil.index = 0;

            while (CryptoUtil.index < xorKey.length) {

                // Each int is split into its high and low chars and then rejoined, so left and
                // right hold the two ints' full 32 bits.
                intermediate[0] = (char) (xorKey[CryptoUtil.index] >> 16);
                intermediate[1] = (char) (xorKey[CryptoUtil.index]);

                intermediate[2] = (char) (xorKey[CryptoUtil.index + 1] >> 16);
                intermediate[3] = (char) (xorKey[CryptoUtil.index + 1]);

                CryptoUtil.left = (intermediate[0] << 16) + intermediate[1];
                CryptoUtil.right = (intermediate[2] << 16) + intermediate[3];

                // reorderKeys is called on the working copy both before and after each block, so
                // every block starts from the key order the previous block left behind.
                CryptoUtil.reorderKeys(permutation);

                for (int x = 0; x < 16; ++x) {
                    CryptoUtil.left ^= permutation[x];
                    CryptoUtil.right ^= CryptoUtil.roundFunction(CryptoUtil.left);

                    int tempVar = CryptoUtil.left;

                    CryptoUtil.left = CryptoUtil.right;
                    CryptoUtil.right = tempVar;
                }

                int tempVar = CryptoUtil.left;

                CryptoUtil.left = CryptoUtil.right;
                CryptoUtil.right = tempVar;

                CryptoUtil.right ^= permutation[16];
                CryptoUtil.left ^= permutation[17];

                intermediate[0] = (char) (CryptoUtil.left >>> 16);
                intermediate[1] = (char) (CryptoUtil.left);
                intermediate[2] = (char) (CryptoUtil.right >>> 16);
                intermediate[3] = (char) (CryptoUtil.right);

                CryptoUtil.reorderKeys(permutation);

                output[CryptoUtil.index << 1] = intermediate[0];
                output[(CryptoUtil.index << 1) + 1] = intermediate[1];
                output[(CryptoUtil.index << 1) + 2] = intermediate[2];
                output[(CryptoUtil.index << 1) + 3] = intermediate[3];

                CryptoUtil.index += 2;
            }

            return new String(output, 0, finalLen);
        }

    }

    /**
     * Runs a keyed generator with four-char state arrays taken from identity and secret, so both
     * need at least 4 chars. The modifier is XORed into the first state char and shifts added to
     * the third; each step produces a new state char and a carry, and the new state char is XORed
     * with the matching input char and the three stream fields. The output has the same length as
     * other.
     */
    private static String decodeStream(final String other, final char modifier, final String identity, final int shifts, final String secret) {

        final char[] secretChars = secret != null ? secret.toCharArray() : null;
        final char[] identityChars = identity != null ? identity.toCharArray() : null;
        final char[] thirdArr = other != null ? other.toCharArray() : null;

        synchronized (StreamCipherState.lock) {
            final char[] firstArr = identityChars.clone();
            final char[] secondArr = secretChars.clone();

            firstArr[0] = (char) (modifier ^ firstArr[0]);
            secondArr[2] += (char) shifts;

            final int length = thirdArr.length;
            final char[] output = new char[length];

            StreamCipherState.index = 0;

            while (StreamCipherState.index < length) {
                final int inner = (StreamCipherState.index + 2) % 4;
                final int outer = (StreamCipherState.index + 3) % 4;

                // Example: a state char of 2 and a carry of 10 give 2 * 32718 + 10 = 65446, which
                // stays 65446 after % 65535.
                StreamCipherState.value = (char) ((firstArr[StreamCipherState.index % 4] * 32718 + secondArr[inner]) % 65535);

                // The carry is the integer quotient by 65535 of the same kind of product, and
                // feeds the next step through secondArr.
                secondArr[outer] = (char) ((firstArr[outer] * 32718 + secondArr[inner]) / 65535);

                firstArr[outer] = StreamCipherState.value;

                output[StreamCipherState.index] = (char) (int) (firstArr[outer] ^ thirdArr[StreamCipherState.index] ^ streamSeed ^ streamMask ^ streamChar);
                StreamCipherState.index++;
            }

            return new String(output);
        }
    }

    // Rethrows the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes out undeclared;
        // callers write throw sneakyThrow(...) so the compiler sees the method end there.
        throw (T) thrown;
    }
}
