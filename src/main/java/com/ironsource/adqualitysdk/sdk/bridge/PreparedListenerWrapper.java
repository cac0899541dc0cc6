/*
 * Wraps an app's MediaPlayer.OnPreparedListener so that each prepared event goes first to a
 * PreparedListener and then to the original listener, if there is one. A throwable from
 * handlePrepared is caught and reported through ErrorReporter.report with two decoded strings and
 * false, so the original listener still runs. The decode helper works on a copy of keySchedule
 * under CryptoUtil's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewConfiguration;

public final class PreparedListenerWrapper extends ListenerWrapper<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {

    private static int step;
    private static int cycle = 1;
    private static int[] keySchedule = {};
    private PreparedListener preparedListener;

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener onPreparedListener, PreparedListener preparedListener) {
        super(onPreparedListener);
        this.preparedListener = preparedListener;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = cycle + 121;
        step = i % 128;
        // The parity of the counter selects one of two branches, and both call handlePrepared with
        // the same arguments.
        int i2 = i % 2 != 0 ? 78 : 22;
        try {
            if (i2 != 78) {
                this.preparedListener.handlePrepared(this, mediaPlayer);
            } else {
                this.preparedListener.handlePrepared(this, mediaPlayer);
                // always throws NullPointerException
                int length = ((Object[]) null).length;
            }
        } catch (Throwable th) {
            ErrorReporter.report(decode(new int[]{},
                    (ViewConfiguration.getEdgeSlop() >> 16) + 27).intern(),
                    decode(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 31).intern(), th, false);
        }
        if ((getValue() != null ? 96 : 24) != 24) {
            getValue().onPrepared(mediaPlayer);
        }
        int i3 = step + 43;
        cycle = i3 % 128;
        int i4 = i3 % 2;
    }

    // Decodes an obfuscated string with a 16-round Feistel block cipher over pairs of ints.
    private static String decode(int[] data, int length) {
        String result;
        synchronized (CryptoUtil.lock) {
            char[] block = new char[4];
            char[] decoded = new char[data.length << 1];
            // Cloning keeps reorderKeys from changing the static schedule. Eighteen entries are
            // needed: 0 to 15 for the rounds and 16 and 17 for the final XORs. The clone's
            // reordered state carries over from one block to the next.
            int[] keys = (int[]) keySchedule.clone();
            CryptoUtil.index = 0;
            // Input ints are read in pairs, so an odd data length makes data[index + 1] throw.
            // Each pair yields four chars at positions 2 times index onward; for example, index 2
            // fills positions 4 to 7.
            while (CryptoUtil.index < data.length) {
                block[0] = (char) (data[CryptoUtil.index] >> 16);
                block[1] = (char) data[CryptoUtil.index];
                block[2] = (char) (data[CryptoUtil.index + 1] >> 16);
                block[3] = (char) data[CryptoUtil.index + 1];
                CryptoUtil.left = (block[0] << 16) + block[1];
                CryptoUtil.right = (block[2] << 16) + block[3];
                CryptoUtil.reorderKeys(keys);
                for (int round = 0; round < 16; round++) {
                    CryptoUtil.right = CryptoUtil.roundFunction(CryptoUtil.left ^= keys[round]) ^ CryptoUtil.right;
                    int temp = CryptoUtil.left;
                    CryptoUtil.left = CryptoUtil.right;
                    CryptoUtil.right = temp;
                }
                // This swap undoes the exchange made by the last round before the closing XORs
                // with keys 16 and 17.
                int temp = CryptoUtil.left;
                CryptoUtil.left = CryptoUtil.right;
                CryptoUtil.right = temp;
                CryptoUtil.right = temp ^ keys[16];
                CryptoUtil.left ^= keys[17];
                int i2 = CryptoUtil.left;
                int i3 = CryptoUtil.right;
                // The unsigned shift keeps the sign bit from reaching the upper char.
                block[0] = (char) (CryptoUtil.left >>> 16);
                block[1] = (char) CryptoUtil.left;
                block[2] = (char) (CryptoUtil.right >>> 16);
                block[3] = (char) CryptoUtil.right;
                CryptoUtil.reorderKeys(keys);
                decoded[CryptoUtil.index << 1] = block[0];
                decoded[(CryptoUtil.index << 1) + 1] = block[1];
                decoded[(CryptoUtil.index << 1) + 2] = block[2];
                decoded[(CryptoUtil.index << 1) + 3] = block[3];
                CryptoUtil.index += 2;
            }
            // Only the first length chars are kept; a length larger than twice data.length throws.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    public interface PreparedListener {
        void handlePrepared(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer);
    }
}
