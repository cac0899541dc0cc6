/*
 * Counts the events buffered under one fixed record key and hands that count to the caller's
 * result callback through a follow-up EventCountResultTask on the task executor. The key string
 * comes from the private decode routine over a static char table, which runs under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

final class EventCountTask extends Task {
    private static int flowIndex = 1;
    private static long keyMultiplier = -7332037359774356743L;
    private static int flowCounter;
    private static char[] alphabet = {'*'};
    private EventReporter eventReporter;
    final EventReporter.ResultCallback callback;

    EventCountTask(EventReporter reporter, EventReporter.ResultCallback resultCallback) {
        this.eventReporter = reporter;
        this.callback = resultCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        // The record key is built by EventReporter.toRecordKey from the decoded string, and the
        // buffer manager returns how many records it holds under that key.
        int count = EventReporter.bufferManager(this.eventReporter).count(EventReporter.toRecordKey(this.eventReporter,
                decode(TextUtils.indexOf("", "", 0, 0), (char) Gravity.getAbsoluteGravity(0, 0),
                        1 - Drawable.resolveOpacity(0, 0)).intern()));
        // The count reaches callback only through EventCountResultTask passed to
        // TaskExecutor.execute, not by a direct call here.
        TaskExecutor.execute(new EventCountResultTask(this, count));
        int i = flowCounter + 59;
        flowIndex = i % 128;
        int i2 = i % 2;
    }

    // Decodes an obfuscated string constant by xor with a position-dependent key.
    private static String decode(int start, char key, int length) {
        String result;
        // DecodeState.counter is a static shared by every caller, so the loop must hold
        // DecodeState.monitor or concurrent decodes would overwrite each other's index.
        synchronized (DecodeState.monitor) {
            char[] cArr = new char[length];
            DecodeState.counter = 0;
            while (DecodeState.counter < length) {
                // For position p the output char is alphabet[start + p] xor (p * keyMultiplier)
                // xor key, narrowed from long to char; start + p must stay inside alphabet.
                cArr[DecodeState.counter] = (char) (int) (alphabet[DecodeState.counter + start] ^ DecodeState.counter * keyMultiplier ^ key);
                DecodeState.counter++;
            }
            result = new String(cArr);
        }
        return result;
    }
}
