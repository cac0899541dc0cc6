/*
 * Runs one request on an AsyncTask background thread. doInBackground unpacks the listener and
 * provider. When the controller is enabled, the provider is loaded. A non-null response has its
 * body logged and goes to a SuccessTask; a null response goes to a FailureTask. Both go through
 * ScriptTaskRunner. An exception goes straight to onFailure with a null response. When the
 * controller is disabled, a RetryListener is registered to dispatch the request again later.
 * decode() builds the message prefixes from a char table and an int[] of offset, length, shift and
 * rotation.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.AsyncTask;

final class SendTask extends AsyncTask<Object, Object, Object> {
    private static char[] decodeTable = {};
    final EventSender sender;

    SendTask(EventSender sender) {
        this.sender = sender;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        processRequest((ResponseListener) params[0], (EventSender.PayloadProvider) params[1]);
        return null;
    }

    private void processRequest(ResponseListener clientCallback, EventSender.PayloadProvider provider) {
        // While the settings are disabled, nothing is loaded; the request waits for a notification
        // instead.
        if (sender.settings.isEnabled()) {
            try {
                AdResponse response = provider.load();
                if (response != null) {
                    String body = HttpJsonPoster.bodyOf(response);
                    AdQualityLogger.logDebug2(EventSender.tag, decode(new int[]{}, "", true).intern() + body);
                    ScriptTaskRunner.run(new SuccessTask(clientCallback, response));
                    return;
                }
                // The response is always null here, so FailureTask reports code -1.
                ScriptTaskRunner.run(new FailureTask(response, clientCallback));
            } catch (Exception e) {
                // Unlike the other two paths, this reports failure directly from the background
                // thread, not through ScriptTaskRunner.
                clientCallback.onFailure(null, decode(new int[]{}, "", true).intern() + e.getLocalizedMessage());
            }
        } else {
            scheduleRequest(clientCallback, provider);
        }
    }

    private void scheduleRequest(ResponseListener clientCallback, EventSender.PayloadProvider provider) {
        // The listener keeps this task so it can reach sender; its run() calls dispatch(), which
        // creates a new SendTask.
        sender.settings.addListener(new RetryListener(this, clientCallback, provider));
    }

    // Decodes an obfuscated string from the character table: bit unfolding, rotation, reversal and shift.
    private static String decode(int[] params, String mask, boolean reverse) {
        try {
            byte[] bits = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (SyncState.lock) {
                // params holds, in order: the table offset, the result length, the amount
                // subtracted from each char, and the left rotation count.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = decodeTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bits != null) {
                    char[] unfolded = new char[length];
                    SyncState.counter = 0;
                    char previous = '\0';
                    while (SyncState.counter < length) {
                        if (bits[SyncState.counter] == 1) {
                            // Each char becomes twice its value, plus the mask bit, minus the
                            // previous result. For example, 3 with bit 1 after 0 gives 7.
                            unfolded[SyncState.counter] = (char) ((chars[SyncState.counter] << 1) + 1 - previous);
                        } else {
                            unfolded[SyncState.counter] = (char) ((chars[SyncState.counter] << 1) - previous);
                        }
                        previous = unfolded[SyncState.counter];
                        SyncState.counter++;
                    }
                    chars = unfolded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // This rotates left by rotation positions: with length 5 and rotation 2,
                    // "abcde" becomes "cdeab".
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SyncState.counter = 0;
                    while (SyncState.counter < length) {
                        reversed[SyncState.counter] = chars[length - SyncState.counter - 1];
                        SyncState.counter++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    SyncState.counter = 0;
                    while (SyncState.counter < length) {
                        // This subtracts the shift, params[2], from every char, wrapping as char
                        // arithmetic does.
                        chars[SyncState.counter] = (char) (chars[SyncState.counter] - params[2]);
                        SyncState.counter++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable propagates. The
        // RuntimeException return type lets the caller write throw.
        throw (T) thrown;
    }
}
