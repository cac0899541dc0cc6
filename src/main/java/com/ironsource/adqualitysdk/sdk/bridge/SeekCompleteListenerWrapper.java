/*
 * Wraps an app's MediaPlayer.OnSeekCompleteListener so that each seek completion first goes to a
 * SeekCompleteListener and then to the original listener, if there is one. Throwables from
 * handleSeekComplete are reported through ErrorReporter.report with two decoded strings and false,
 * so the original listener still runs. Decoding uses the four static char keys under CountLock's
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.ExpandableListView;

public final class SeekCompleteListenerWrapper extends ListenerWrapper<MediaPlayer.OnSeekCompleteListener> implements
    MediaPlayer.OnSeekCompleteListener {

    private static int cycle = 1;
    private static int step;
    /**
     * These four 16-bit values form the key: key2 and key3 update the second char of a pair, and
     * key0 and key1 update the first.
     */
    private static char key3 = '\u07ae';
    private static char key1 = '\ue4d1';
    private static char key2 = '\uaded';
    private static char key0 = '\ua251';
    private SeekCompleteListener seekCompleteListener;

    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener, SeekCompleteListener seekCompleteListener) {
        super(onSeekCompleteListener);
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        int i = step + 125;
        cycle = i % 128;
        int i2 = i % 2;
        try {
            this.seekCompleteListener.handleSeekComplete(this, mediaPlayer);
        } catch (Throwable th) {
            ErrorReporter.report(decode("",
                    Color.blue(0) + 31).intern(),
                    decode("",
                    35 - ExpandableListView.getPackedPositionGroup(0L)).intern(), th, false);
        }
        if ((getValue() != null ? 58 : 6) == 58) {
            getValue().onSeekComplete(mediaPlayer);
            int i3 = cycle + 29;
            step = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    // Decodes an obfuscated string with a TEA-style decryption of character pairs.
    private static String decode(String data, int length) {
        char[] chars = (char[]) (data != null ? data.toCharArray() : data);
        String result;
        synchronized (CountLock.lock) {
            char[] decoded = new char[chars.length];
            CountLock.index = 0;
            char[] pair = new char[2];
            // Characters are taken in pairs, so an odd count makes chars[index + 1] throw.
            while (CountLock.index < chars.length) {
                pair[0] = chars[CountLock.index];
                pair[1] = chars[CountLock.index + 1];
                // 58224 equals 16 times 40503 modulo 65536, so after 16 rounds the sum falls to a
                // multiple of 65536. Only the low 16 bits survive the char assignments.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Addition binds tighter than XOR, so each term is added first and the three
                    // terms are then XORed.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key2 ^ (pair[0] >>> 5) + key3;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key0 ^ (pair[1] >>> 5) + key1;
                    sum -= 40503;
                }
                decoded[CountLock.index] = pair[0];
                decoded[CountLock.index + 1] = pair[1];
                CountLock.index += 2;
            }
            // The output is cut to the requested length, which must not exceed the input length.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    public interface SeekCompleteListener {
        void handleSeekComplete(SeekCompleteListenerWrapper seekCompleteListenerWrapper, MediaPlayer mediaPlayer);
    }
}
