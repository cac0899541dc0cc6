/*
 * Stores one event payload in the reporter's buffer when the count under a fixed record key is
 * within EventReporter.limit, then hands an optional completion runnable to the task executor.
 * Storing needs a non-empty payload key and a JSON form of the payload; either one missing ends
 * run early. The private decode routine supplies the log texts and the counted key from static
 * tables under CounterState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONException;

final class EventReporterTask2 extends Task {
    private static int flowIndex = 1;
    private static boolean decodeFromChars = true;
    private static boolean decodeFromBytes = true;
    private static int flowCounter;
    private static int charOffset = 109;
    private static char[] alphabet = {};
    private EventReporter eventReporter;
    private EventPayload payload;
    private Runnable callback;

    EventReporterTask2(EventReporter reporter, EventPayload eventPayload, Runnable runnable) {
        this.eventReporter = reporter;
        this.payload = eventPayload;
        this.callback = runnable;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        // 85 means the count is at most the limit, so a count equal to the limit still stores; 22
        // means over the limit, which skips storing and goes straight to the callback.
        int i = EventReporter.bufferManager(this.eventReporter).count(EventReporter.toRecordKey(this.eventReporter,
                decode(null, null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), "").intern()))
                <= EventReporter.limit(this.eventReporter) ? 85 : 22;
        if (i == 85) {
            int i2 = flowCounter + 113;
            flowIndex = i2 % 128;
            String recordKey;
            // The labeled block exits with break only for a non-empty record key; falling out of
            // it means the key is missing, so an error is logged and run returns.
            keyCheck: {
                if (i2 % 2 != 0) {
                    // payloadKey derives the storage key for this payload; TextUtils.isEmpty
                    // treats null and the empty string alike as missing.
                    recordKey = EventReporter.payloadKey(this.eventReporter, this.payload);
                    if (!TextUtils.isEmpty(recordKey)) {
                        break keyCheck;
                    }
                } else {
                    recordKey = EventReporter.payloadKey(this.eventReporter, this.payload);
                    boolean empty = TextUtils.isEmpty(recordKey);
                    // Deliberately throws NullPointerException on this path.
                    ((EventReporterTask2) null).superHashCode();
                    if (!empty) {
                        break keyCheck;
                    }
                }
                int i3 = flowIndex + 51;
                flowCounter = i3 % 128;
                int i4 = i3 % 2;
                String tag = EventReporter.tag(this.eventReporter);
                String message = decode(null, null, Color.red(0) + 127, "").intern();
                float complexToFloat = TypedValue.complexToFloat(0);
                // The error goes out under the reporter's own tag with two decoded texts, and the
                // trailing true is passed through to the logger unchanged.
                AdQualityLogger.logError(tag, message,
                        decode(null, null, 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), "").intern(),
                        true);
                int i5 = flowIndex + 81;
                flowCounter = i5 % 128;
                int i6 = i5 % 2;
                // Returning here skips the callback as well, so whoever supplied the runnable gets
                // no signal for a payload without a key.
                return;
            }
            String jSONObject;
            try {
                // A JSONException only prints its stack trace and returns, so neither the store
                // nor the callback happens for that payload.
                jSONObject = this.payload.toJson().toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // The debug log carries the same JSON string that is stored next, so the log shows
            // exactly what the buffer receives.
            AdQualityLogger.logDebugWithValue(EventReporter.tag(this.eventReporter),
                    decode(null, null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), "").intern(),
                    decode(null, null, KeyEvent.keyCodeFromString("") + 127, "").intern(), jSONObject, true);
            // Stored under the payload-derived key, which is not the fixed key whose count was
            // checked against the limit.
            EventReporter.bufferManager(this.eventReporter).store(recordKey, jSONObject);
        }
        // Reached after a successful store and also when the buffer was over its limit; a null
        // callback is skipped.
        Runnable runnable = this.callback;
        if (runnable != null) {
            int i2 = flowCounter + 59;
            flowIndex = i2 % 128;
            int i3 = i2 % 2;
            // The runnable is passed to TaskExecutor.execute instead of being called directly
            // inside this task.
            TaskExecutor.execute(runnable);
            int i4 = flowIndex + 45;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    // Decodes an obfuscated string constant from bytes, chars or code points.
    private static String decode(int[] codes, String chars, int shift, String bytesSource) {
        try {
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            String result;
            // CounterState.length and CounterState.index are shared statics, so every branch runs
            // under CounterState.lock.
            synchronized (CounterState.lock) {
                char[] cArr = alphabet;
                int offset = charOffset;
                // Only one input is used, picked by the static flags: bytes when decodeFromBytes
                // is set, else chars when decodeFromChars is set, else the int codes; both flags
                // start true, so the bytes branch is taken.
                if (decodeFromBytes) {
                    char[] cArr2 = new char[CounterState.length = bytes.length];
                    CounterState.index = 0;
                    while (CounterState.index < CounterState.length) {
                        // Input is read back to front: for length 3, output 0 reads input 2 and
                        // output 2 reads input 0; each value plus shift indexes alphabet, then
                        // charOffset is subtracted.
                        cArr2[CounterState.index] = (char) (cArr[bytes[CounterState.length - 1 - CounterState.index] + shift] - offset);
                        CounterState.index++;
                    }
                    return new String(cArr2);
                }
                if (decodeFromChars) {
                    char[] cArr3 = new char[CounterState.length = charArray.length];
                    CounterState.index = 0;
                    while (CounterState.index < CounterState.length) {
                        // Same reversal as the bytes branch, but shift is subtracted from the
                        // input value instead of added.
                        cArr3[CounterState.index] = (char) (cArr[charArray[CounterState.length - 1 - CounterState.index] - shift] - offset);
                        CounterState.index++;
                    }
                    return new String(cArr3);
                }
                char[] cArr4 = new char[CounterState.length = codes.length];
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    // Int codes take the same path as chars: reversed order, value minus shift as
                    // the alphabet index, then minus charOffset.
                    cArr4[CounterState.index] = (char) (cArr[codes[CounterState.length - 1 - CounterState.index] - shift] - offset);
                    CounterState.index++;
                }
                result = new String(cArr4);
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow throws the caught throwable itself, checked or not, so getBytes failures
            // escape undeclared; the outer throw is never reached and only ends the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown with its
        // own type.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
