/*
 * Supplies the adapter configuration for the SDK whose entry class is GDTAdSdk: its name, a pair
 * of credentials, the adapter class name and a new GdtSdkAdapter. Every string comes from decode,
 * so all methods share the 64-bit key and CharPermuter's static state under its lock. The static
 * cycle and step counters advance modulo 128 on each call, and their parity selects between
 * branches that return the same value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.qq.e.comm.managers.GDTAdSdk;

public final class ConfigStrings implements AdapterConfig {

    private static int cycle = 1;
    private static int step;
    /**
     * Used by both decode stages: it is passed to CharPermuter.permuteChars and multiplied by each
     * character's offset in the XOR loop.
     */
    private static long key = 3988798314428937579L;

    @Override
    public final String getSdkName() {
        int i = step + 5;
        cycle = i % 128;
        String intern;
        if ((i % 2 == 0 ? 60 : 58) != 58) {
            intern = decode("", -(byte) KeyEvent.getModifierMetaStateMask()).intern();
            try {
                // always throws NullPointerException
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            intern = decode("", -(byte) KeyEvent.getModifierMetaStateMask()).intern();
        }
        int i2 = step + 5;
        cycle = i2 % 128;
        int i3 = i2 % 2;
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        int i = step + 47;
        int i2 = cycle = i % 128;
        int i3 = i % 2;
        Class<GDTAdSdk> cls = GDTAdSdk.class;
        int i4 = i2 + 41;
        step = i4 % 128;
        int i5 = i4 % 2;
        return cls;
    }

    @Override
    public final AdRequest.UrlSource getCredentials() {
        // The two decoded strings become the first and second UrlSource arguments; the second
        // decode argument of each is computed from a platform call at run time.
        AdRequest.UrlSource urlSource = new AdRequest.UrlSource(decode("", 49 - AndroidCharacter.getMirror('0')).intern(),
            decode("", 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern());
        int i = step + 119;
        cycle = i % 128;
        int i2 = i % 2;
        return urlSource;
    }

    @Override
    public final AdapterBase createAdapter(SdkHelper sdkHelper) {
        // The adapter receives a decoded name and the caller's sdkHelper as given.
        GdtSdkAdapter adapter = new GdtSdkAdapter(decode("", Color.alpha(0) + 1).intern(), sdkHelper);
        int i = step + 81;
        cycle = i % 128;
        if ((i % 2 == 0 ? 10 : 51) != 51) {
            try {
                int i2 = 77 / 0;
                return adapter;
            } catch (Throwable th) {
                throw th;
            }
        }
        return adapter;
    }

    @Override
    public final String getAdapterClassName() {
        int i = step + 121;
        cycle = i % 128;
        int i2 = i % 2;
        String intern = decode("", 1 - Gravity.getAbsoluteGravity(0, 0)).intern();
        int i3 = step + 119;
        cycle = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    // Decodes an obfuscated string: permutes the characters, then XORs everything after the 4-char header.
    private static String decode(String str, int i) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        // CharPermuter.index and offset are static, so the lock keeps concurrent decodes from
        // overwriting each other's loop position.
        synchronized (CharPermuter.lock) {
            char[] permuteChars = CharPermuter.permuteChars(key, chars, i);
            CharPermuter.index = 4;
            // Characters 0 to 3 act as a header. For example, index 5 has offset 1 and is XORed
            // with header char 1 and with the low 16 bits of key.
            while (CharPermuter.index < permuteChars.length) {
                CharPermuter.offset = CharPermuter.index - 4;
                permuteChars[CharPermuter.index] = (char) (int) (permuteChars[CharPermuter.index]
                    ^ permuteChars[CharPermuter.index % 4] ^ CharPermuter.offset * key);
                CharPermuter.index++;
            }
            // The header is dropped, so the result is four characters shorter than the permuted
            // array; fewer than four characters makes this constructor throw.
            result = new String(permuteChars, 4, permuteChars.length - 4);
        }
        return result;
    }
}
