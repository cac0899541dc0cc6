/*
 * Wraps a MediaPlayer.OnCompletionListener so a completion event first goes to a CompletionHandler
 * and then to the wrapped listener from ListenerWrapper, when one is set. If the handler throws,
 * ErrorReporter.report receives the Throwable and two strings built by decode, and the wrapped
 * listener is still called. The four key chars feed the 16-round pair routine in decode, which
 * serializes on PasswordManager.lock because its index is a shared static.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;

public final class CompletionListenerWrapper extends ListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    private CompletionHandler handler;
    private static int flowState;
    private static int flowSeed = 1;
    private static char key1 = '\u37ce';
    private static char key2 = '\ua23d';
    private static char key3 = '\u7f5c';
    private static char key0 = '\u4296';

    public interface CompletionHandler {
        void handleCompletion(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer);
    }

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener onCompletionListener, CompletionHandler completionHandler) {
        super(onCompletionListener);
        this.handler = completionHandler;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        handled: {
            try {
                this.handler.handleCompletion(this, mediaPlayer);
            } catch (Throwable th) {
                // Color.rgb(0, 0, 0) is -16777216 as an int, so the first length is 29;
                // Gravity.getAbsoluteGravity(0, 0) returns 0, so the second length is 33.
                ErrorReporter.report(decode("",
                        -16777187 - Color.rgb(0, 0, 0)).intern(),
                        decode("",
                        33 - Gravity.getAbsoluteGravity(0, 0)).intern(), th, false);
                break handled;
            }
            int step = flowSeed + 41;
            flowState = step % 128;
            int parity = step % 2;
        }
        if (getValue() != null) {
            // flowSeed is never reassigned in this class, so step stays 90, which is even and
            // selects the else branch.
            int step = flowSeed + 89;
            flowState = step % 128;
            if ((step % 2 != 0 ? 31 : 50) != 50) {
                getValue().onCompletion(mediaPlayer);
                try {
                    int trap = 70 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                getValue().onCompletion(mediaPlayer);
            }
            int nextStep = flowSeed + 33;
            flowState = nextStep % 128;
            int parity = nextStep % 2;
        }
    }

    // Decodes an obfuscated string with a TEA-style block cipher.
    private static String decode(String encoded, int length) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (PasswordManager.lock) {
            // Chars are processed two at a time, so the input length must be even or reading
            // counter + 1 runs past the end.
            char[] output = new char[input.length];
            PasswordManager.counter = 0;
            char[] block = new char[2];
            while (PasswordManager.counter < input.length) {
                block[0] = input[PasswordManager.counter];
                block[1] = input[PasswordManager.counter + 1];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds; the char
                // compound assignments wrap modulo 65536.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                    sum -= 40503;
                }
                output[PasswordManager.counter] = block[0];
                output[PasswordManager.counter + 1] = block[1];
                PasswordManager.counter += 2;
            }
            // Only the first length chars of the output are kept, so length must not exceed
            // input.length.
            result = new String(output, 0, length);
        }
        return result;
    }
}
