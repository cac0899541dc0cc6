/*
 * Starts a component and handles a failure of that start. execute starts the component, marks its
 * registry entry as STARTED and logs a debug line. onError sets a false flag in the region's
 * stored JSON, marks the entry as FAILURE, reports the throwable through ErrorReporter and logs an
 * error naming the component format. Every log and report text is built by decryptString, which
 * reads slices of a shared char table under SyncState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

final class ErrorReportTask extends Task {

    private static char[] table = {};
    private ErrorReportContext context;

    ErrorReportTask(ErrorReportContext errorReportContext) {
        context = errorReportContext;
    }

    @Override
    public final void execute() {
        context.component.start();
        TaskExecutor.enqueue(new RegistryListenerTask(ReportData.getTaskRegistry(context.reportData), context.name, ComponentEntry.StateListener.STARTED));
        AdQualityLogger.logDebug(decryptString(new int[]{}, "", true).intern(),
                context.component.getFormat() + decryptString(new int[]{}, "", false).intern());
    }

    @Override
    public final void onError(Throwable throwable) {
        // A JSONException from setting the flag is only logged, so the FAILURE result and the
        // report still go out.
        try {
            ((JSONObject) ReportData.getJsonStore(context.reportData).get(context.component.getRegion()))
                    .put(decryptString(new int[]{}, null, true).intern(), false);
        } catch (JSONException exception) {
            AdQualityLogger.logError(decryptString(new int[]{}, "", true).intern(),
                    decryptString(new int[]{}, "", true).intern(), exception);
        }
        TaskExecutor.enqueue(new RegistryResultTask(ReportData.getTaskRegistry(context.reportData), context.name, ComponentEntry.ResultListener.FAILURE));
        ErrorReporter.report(decryptString(new int[]{}, "", true).intern(),
                decryptString(new int[]{}, "", false).intern() + context.component.getFormat() + decryptString(new int[]{}, "", false).intern(),
								throwable, true, true, true);
        AdQualityLogger.logError(decryptString(new int[]{}, "", false).intern(),
                decryptString(new int[]{}, "", false).intern() + context.component.getFormat() + decryptString(new int[]{}, "", false).intern());
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decryptString(int[] data, String input, boolean reversed) {
        try {
            byte[] input0 = input != null ? input.getBytes("") : null;
            String decoded;
            synchronized (SyncState.lock) {
                // data holds the offset and length of the slice in table, a value subtracted from
                // each char when positive, and a rotation count.
                int offset = data[0];
                int length = data[1];
                int mode = data[2];
                int keyId = data[3];
                char[] view = new char[length];
                System.arraycopy(table, offset, view, 0, length);
                if (input0 != null) {
                    char[] buffer = new char[length];
                    SyncState.counter = 0;
                    char previous = 0;
                    while (SyncState.counter < length) {
                        if (input0[SyncState.counter] == 1) {
                            // Each char becomes twice the table char plus the input bit, minus the
                            // previous output. Table chars 3 and 4 with bits 1 and 0 give 7, then
                            // 8 - 7 = 1.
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
                    // This rotates left by keyId, so with length 5 and keyId 2, abcde becomes
                    // cdeab.
                    int gap = length - keyId;
                    System.arraycopy(buffer, 0, view, gap, keyId);
                    System.arraycopy(buffer, keyId, view, 0, gap);
                }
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
                        // Subtracts data[2], the same value read as mode, from every char.
                        view[SyncState.counter] = (char) (view[SyncState.counter] - data[2]);
                    }
                }
                decoded = new String(view);
            }
            return decoded;
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions such as UnsupportedEncodingException escape without
            // a throws clause. Its RuntimeException return type only satisfies the throw statement
            // here.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
