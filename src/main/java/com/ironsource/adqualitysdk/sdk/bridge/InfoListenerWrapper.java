/*
 * Wraps an app's MediaPlayer.OnInfoListener so that each info event first reaches an InfoListener
 * and then the original listener. Any throwable from handleInfo is caught and passed to
 * ErrorReporter.report with two decoded strings and false, so the event still reaches the wrapped
 * listener. The onInfo result comes only from the wrapped listener; the handler's boolean is
 * ignored.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class InfoListenerWrapper extends ListenerWrapper<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {

    private static int cycle = 1;
    private static int mask;
    /**
     * XORed together with mask and charMask into every decoded character.
     */
    private static long key = -3862616405255286162L;
    private static char charMask;
    private static int step;
    private InfoListener infoListener;

    public InfoListenerWrapper(MediaPlayer.OnInfoListener onInfoListener, InfoListener infoListener) {
        super(onInfoListener);
        this.infoListener = infoListener;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        try {
            this.infoListener.handleInfo(this, mediaPlayer, i, i2);
        } catch (Throwable th) {
            ErrorReporter.report(decode("",
                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), "",
                    -83115802 - KeyEvent.getDeadChar(0, 0), "").intern(),
                    decode("",
                    (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 17486), "",
                    TextUtils.indexOf("", '0', 0, 0) + 1552274381, "").intern(), th, false);
        }
        // With no wrapped listener, onInfo returns false, which tells MediaPlayer that the info
        // was not handled.
        if ((getValue() != null ? 86 : 47) != 86) {
            int i3 = step + 25;
            cycle = i3 % 128;
            int i4 = i3 % 2;
            return false;
        }
        int i3 = cycle + 83;
        step = i3 % 128;
        int i4 = i3 % 2;
        return getValue().onInfo(mediaPlayer, i, i2);
    }

    // Decodes an obfuscated string with a multiply-with-carry keystream.
    private static String decode(String data, char seed, String state, int offset, String salt) {
        char[] saltChars = (char[]) (salt != null ? salt.toCharArray() : salt);
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        String result;
        // StreamCipherState.index and value are static, so decodes are serialized on its lock.
        synchronized (StreamCipherState.lock) {
            // The clones leave the caller's state and salt untouched. Both must have at least four
            // chars, because slots 0 to 3 are read and written.
            char[] multipliers = (char[]) stateChars.clone();
            char[] carries = (char[]) saltChars.clone();
            multipliers[0] = (char) (seed ^ multipliers[0]);
            carries[2] += (char) offset;
            int length = dataChars.length;
            char[] decoded = new char[length];
            StreamCipherState.index = 0;
            // This is a lag-4 multiply-with-carry step. At index 0, slot 0 and carry 2 are read,
            // and the new value and carry are written to slot 3. At index 1, slot 1 and carry 3
            // are read and slot 0 is written. The output length equals the data length.
            while (StreamCipherState.index < length) {
                int i1 = (StreamCipherState.index + 2) % 4;
                int i2 = (StreamCipherState.index + 3) % 4;
                StreamCipherState.value = (char) ((multipliers[StreamCipherState.index % 4] * 32718 + carries[i1]) % 65535);
                carries[i2] = (char) ((multipliers[i2] * 32718 + carries[i1]) / 65535);
                multipliers[i2] = StreamCipherState.value;
                int index = StreamCipherState.index;
                char c1 = dataChars[StreamCipherState.index];
                decoded[index] = (char) (int) (multipliers[i2] ^ c1 ^ key ^ mask ^ charMask);
                StreamCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    public interface InfoListener {
        boolean handleInfo(InfoListenerWrapper infoListener, MediaPlayer mediaPlayer, int i, int i2);
    }
}
