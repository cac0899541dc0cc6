/*
 * Handles a component's connection state once per region. It marks the region's registry entry as
 * a success, stores the component's SDK JSON with a false flag added, and records the registry
 * value as the region's status. It then tells the listener that init failed because the ad network
 * SDK needs a newer ad quality SDK, and reports that status as an error. The status store acts as
 * a guard, so a second run for the same region does nothing. JSON keys and message pieces come
 * from decryptString, whose shared XOR state is guarded by a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONException;
import org.json.JSONObject;

final class ConnectionStateTask extends Task {

    @Override 
    public final void execute() {
        // The region already has a status, so it was handled before and all side effects are
        // skipped.
        if (ReportData.getStatusStore(parent.reportData).containsKey(parent.component.getRegion())) {
            return;
        }
        TaskExecutor.enqueue(new RegistryResultTask(ReportData.getTaskRegistry(parent.reportData), parent.component.getRegion(), ComponentEntry.ResultListener.SUCCESS));
        JSONObject json = ReportData.buildSdkJson(parent.reportData, parent.component);
        try {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The decode key is a base plus the sign of the scroll friction (-1, 0 or 1). A
            // JSONException leaves the JSON stored without this flag.
            json.put(decryptString("",
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 58548).intern(), false);
        } catch (JSONException ignored) {
        }
        ReportData.getJsonStore(parent.reportData).put(parent.component.getRegion(), json);
        String status = ReportData.getTaskRegistry(parent.reportData).getEntryValue(parent.component.getRegion());
        // Storing the status here is what makes later runs return early at the top check.
        ReportData.getStatusStore(parent.reportData).put(parent.component.getRegion(), status);
        parent.reportData.getListener().adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
                parent.component.getFormat()
                + decryptString("", Color.argb(0, 0, 0, 0) + 42899).intern()
                + parent.component.getTitle()
                + decryptString("", ExpandableListView.getPackedPositionGroup(0L) + 63761).intern()
                + parent.component.getSecret()
                + decryptString("", 54767 - KeyEvent.keyCodeFromString("")).intern());
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        ErrorReporter.report(decryptString("",
                60540 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern(), status,
                null, true, true, true);
    }

    private ConnectionStateHolder parent;

    ConnectionStateTask(ConnectionStateHolder connectionStateHolder) {
        parent = connectionStateHolder;
    }

    private static char[] resolve(char[] input) {
        char[] output = new char[input.length];
        XorState.index = 0;
        while (XorState.index < input.length) {
            // The long xorKey is narrowed along with the char, so only its low 16 bits affect each
            // output char. index and key are shared static fields, so callers must hold
            // XorState.lock.
            output[XorState.index] = (char) (input[XorState.index] ^ (XorState.index * XorState.key) ^ xorKey);
            XorState.index++;
        }
        return output;
    }

    // Decodes an obfuscated string constant with a position-dependent XOR key.
    private static String decryptString(String value, int key) {
        char[] chars = value != null ? value.toCharArray() : null;
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] decrypted = resolve(chars);
            return new String(decrypted);
        }
    }

    private static long xorKey = 7090109358442047593L;
}
