/*
 * Sends a JSON payload in the background and reports the result to a ResponseListener. The
 * constructor builds an AdController from the application context. start() connects that
 * controller and sets the started flag. send() drops empty data with a verbose log; otherwise it
 * wraps the JSONObject and the string in a JsonPayloadProvider and passes it to dispatch().
 * dispatch() logs an error until start() has run; after that it runs a new SendTask through
 * TaskExecutor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;

public final class EventSender {
    private static char cipherKey0;
    private static char cipherKey1;
    private static char cipherKey2;
    private static char cipherKey3;
    static String tag;
    /**
     * Stays false until start(), so every dispatch() before then only logs an error.
     */
    private boolean started = false;
    AdController settings;

    static {
        initCipherKeys();
        // initCipherKeys() must run first, because decrypt() reads the four keys. The second
        // argument is the length of the returned string.
        tag = decrypt("", 14 - KeyEvent.keyCodeFromString("")).intern();
    }

    public EventSender(Context initContext) {
        this.settings = new AdController(initContext.getApplicationContext());
    }

    public final AdController getSettings() {
        return this.settings;
    }

    public final void start() {
        // The controller is connected before the flag is set, so no dispatch sees started as true
        // before connect() has returned.
        this.settings.connect();
        this.started = true;
    }

    public final void send(String data, JSONObject callback, ResponseListener listener) {
        if (TextUtils.isEmpty(data)) {
            AdQualityLogger.logVerbose(tag, decrypt("", 76 - TextUtils.lastIndexOf("", '0')).intern());
        } else {
            dispatch(listener, new JsonPayloadProvider(callback, data));
        }
    }

    /**
     * Package-private so RetryListener can dispatch the same listener and provider again once the
     * settings notify it.
     */
    final void dispatch(ResponseListener clientCallback, PayloadProvider provider) {
        if (!this.started) {
            AdQualityLogger.logError2(tag, decrypt("", View.resolveSizeAndState(0, 0, 0) + 63).intern());
        } else {
            // The listener comes before the provider because SendTask.doInBackground casts
            // params[0] and params[1] in that order.
            TaskExecutor.execute(new SendTask(this), clientCallback, provider);
        }
    }

    interface PayloadProvider {
        AdResponse load();
    }

    // Decodes an obfuscated string with a 16-round block cipher on character pairs.
    private static String decrypt(String extract, int length) {
        char[] input = extract != null ? extract.toCharArray() : null;
        String result;
        // CountLock.index is static shared state, so the lock keeps concurrent calls from moving
        // each other's position.
        synchronized (CountLock.lock) {
            char[] output = new char[input.length];
            CountLock.index = 0;
            char[] block = new char[2];
            // Two chars are consumed per step, so the input length must be even, or reading index
            // + 1 runs past the end.
            while (CountLock.index < input.length) {
                block[0] = input[CountLock.index];
                block[1] = input[CountLock.index + 1];
                int sum = 58224;
                // Each of the 16 rounds subtracts from both chars, with char arithmetic wrapping
                // modulo 65536. sum starts at 58224 and drops by 40503 per round, so after the
                // first round it is 17721.
                for (int round = 0; round < 16; round++) {
                    block[1] -= (block[0] + sum) ^ ((block[0] << 4) + cipherKey0) ^ ((block[0] >>> 5) + cipherKey1);
                    block[0] -= (block[1] + sum) ^ ((block[1] << 4) + cipherKey2) ^ ((block[1] >>> 5) + cipherKey3);
                    sum -= 40503;
                }
                output[CountLock.index] = block[0];
                output[CountLock.index + 1] = block[1];
                CountLock.index += 2;
            }
            // Only the first length chars of the output are returned.
            result = new String(output, 0, length);
        }
        return result;
    }

    static void initCipherKeys() {
        cipherKey0 = '\u5c52';
        cipherKey3 = '\u97d7';
        cipherKey1 = '\u0ff1';
        cipherKey2 = '\u16eb';
    }
}
