/*
 * Returns the JSON stored in ReportData for one key only. getJsonObject compares the key with a
 * decoded constant, returns null for any other key, and ignores the JSON argument. The constant
 * comes from decryptString, the same table decoder that ErrorReportTask uses, serialized on
 * SyncState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonProvider implements JsonCallback2 {
    private static char[] table = {};
    private ReportData reportData;

    JsonProvider(ReportData reportData) {
        this.reportData = reportData;
    }

    @Override 
    public final JSONObject getJsonObject(String key, JSONObject json) {
        // The ternary yields 51 on a match and 'b' otherwise, so only a non-matching key reaches
        // the null return. A null key throws NullPointerException here.
        if ((key.equals(decryptString(new int[]{}, "", true).intern()) ? 51 : 'b') == 'b') {
            return null;
        }
        return reportData.getStoredJson();
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decryptString(int[] data, String input, boolean reversed) {
        try {
            byte[] input0 = input != null ? input.getBytes("") : null;
            String decoded;
            synchronized (SyncState.lock) {
                int offset = data[0];
                int length = data[1];
                int mode = data[2];
                int keyId = data[3];
                char[] view = new char[length];
                // Takes length chars of table, starting at offset, as the working copy.
                System.arraycopy(table, offset, view, 0, length);
                if (input0 != null) {
                    char[] buffer = new char[length];
                    SyncState.counter = 0;
                    char previous = 0;
                    while (SyncState.counter < length) {
                        // This is a running difference in which a byte of 1 adds one. Table chars
                        // 5 and 6 with bytes 0 and 1 give 10, then 13 - 10 = 3.
                        if (input0[SyncState.counter] == 1) {
                            buffer[SyncState.counter] = (char) (((view[SyncState.counter] << 1) + 1) - previous);
                        } else {
                            buffer[SyncState.counter] = (char) ((view[SyncState.counter] << 1) - previous);
                        }
                        previous = buffer[SyncState.counter];
                        SyncState.counter++;
                    }
                    view = buffer;
                }
                if (keyId > 0) {
                    char[] buffer = new char[length];
                    System.arraycopy(view, 0, buffer, 0, length);
                    int gap = length - keyId;
                    System.arraycopy(buffer, 0, view, gap, keyId);
                    System.arraycopy(buffer, keyId, view, 0, gap);
                }
                // Reversal runs after the rotation, and the two steps do not commute, so swapping
                // them changes the output.
                if (reversed) {
                    char[] buffer = new char[length];
                    SyncState.counter = 0;
                    while (SyncState.counter < length) {
                        buffer[SyncState.counter] = view[(length - SyncState.counter) - 1];
                        SyncState.counter++;
                    }
                    view = buffer;
                }
                if (mode > 0) {
                    for (SyncState.counter = 0; SyncState.counter < length; SyncState.counter++) {
                        view[SyncState.counter] = (char) (view[SyncState.counter] - data[2]);
                    }
                }
                decoded = new String(view);
            }
            return decoded;
        } catch (Throwable throwable) {
            // Any failure, including one from getBytes or an out-of-range slice, propagates
            // unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
