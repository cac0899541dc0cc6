/*
 * Reports the two config load failures as init failures through LogSettings.access$7400. A timeout
 * becomes CONFIG_LOAD_TIMEOUT and a missing network becomes NO_NETWORK_CONNECTION, each with a
 * message built by decodeString. Each call steps the static seed and position counters. In
 * onConfigLoadTimeout, the parity of the step decides whether the message text is reversed.
 * decodeString copies a slice of the static character table and transforms it while holding
 * SyncState.lock, since it uses the shared SyncState.counter as its loop index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import java.io.UnsupportedEncodingException;

final class LogSettings$4$3 implements ConsentManager.ConfigLoadListener {
    private static int seed = 1;
    private static int position;
    private static char[] encoded = {};
    private LogSettings$4 outer;

    LogSettings$4$3(LogSettings$4 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onConfigLoadTimeout() throws UnsupportedEncodingException {
        // Adds 5 to position and keeps the result in 0..127 as seed; for example, position 0 gives
        // 5, which is odd, so 91 is chosen and the reversed decoding runs.
        int next = position + 5;
        seed = next % 128;
        LogSettings settings;
        ISAdQualityInitError error;
        String message;
        if ((next % 2 == 0 ? 71 : 91) != 71) {
            settings = this.outer.settings;
            error = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
            // A null text skips the mixing step, leaving only rotation, reversal and key
            // subtraction.
            message = decodeString(true, new int[]{}, null);
        } else {
            settings = this.outer.settings;
            error = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
            message = decodeString(false, new int[]{}, null);
        }
        LogSettings.access$7400(settings, error, message.intern());
    }

    @Override
    public final void onNoNetworkConnection() throws UnsupportedEncodingException {
        // Steps position from seed by 59, and afterwards seed from position by 91, each kept in
        // 0..127.
        int next = seed + 59;
        position = next % 128;
        int parity = next % 2;
        // Unlike the timeout path, a non-null text is passed here, so its bytes drive the mixing
        // step.
        LogSettings.access$7400(this.outer.settings, ISAdQualityInitError.NO_NETWORK_CONNECTION, decodeString(false, new int[]{}, "").intern());
        int after = position + 91;
        seed = after % 128;
        int afterParity = after % 2;
    }

    // Decodes an entry of the encoded character table.
    private static String decodeString(boolean reversed, int[] config, String text) throws UnsupportedEncodingException {
        // getBytes may throw UnsupportedEncodingException, which this method declares instead of
        // catching.
        byte[] ba = (byte[])(text != null ? text.getBytes("ISO-8859-1") : text);
        synchronized(SyncState.lock) {
            // config must hold offset, length, subtraction key and rotation in this order, and
            // offset plus length must stay inside the table.
            int  offset = config[0];
            int  length = config[1];
            int  subtractKey = config[2];
            int  rotate = config[3];
            char[]  source = encoded;
            char[]  chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);

            char[] out;
            char prev;
            if(ba != null) {
                out = new char[length];
                SyncState.counter = 0x00;
                prev = 0x00;
                while(SyncState.counter < length) {
                    if(ba[SyncState.counter] == 0x01) {
                        // For example, a table char 4 with flag 0 after a previous result of 2
                        // gives 8 - 2 = 6, and that 6 becomes the previous value for the next
                        // char.
                        out[SyncState.counter] = (char)(((chars[SyncState.counter]) << 0x01) + 0x01 - prev);
                    } else {
                        out[SyncState.counter] = (char)(((chars[SyncState.counter]) << 0x01) - prev);
                    }
                    prev = out[SyncState.counter];
                    SyncState.counter++;
                }
                chars = out;
            }
            if(rotate > 0) {
                out = new char[length];
                System.arraycopy(chars, 0x00, out, 0x00, length);
                System.arraycopy(out, 0x00, chars, length - rotate, rotate);
                System.arraycopy(out, rotate, chars, 0x00, length - rotate);
            }
            // Reversal runs after rotation, so abc with rotate 1 becomes bca and then acb.
            if(!reversed) {
            } else {
                out = new char[length];
                SyncState.counter = 0x00;
                while(SyncState.counter < length) {
                    out[SyncState.counter] = chars[(length - SyncState.counter) - 0x01];
                    SyncState.counter++;
                }
                chars = out;
            }
            // Subtracts the key from every char, wrapping within the 16-bit char range.
            if(subtractKey > 0) {
                for (SyncState.counter = 0x00; SyncState.counter < length; SyncState.counter++) {
                    chars[SyncState.counter] = (char)(((char)(chars[SyncState.counter] - config[2])));
                }
            }
            return new String(chars);
        }
    }
}
