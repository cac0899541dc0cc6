/*
 * Adapter configuration for the imported ad SDK: it returns that SDK's main class, a name, a class
 * name and two credential strings, and wraps a caller's SdkHelper in a new DefaultAdapter. Every
 * string comes from the private decode routine. The public methods also advance two static
 * counters, which are kept in 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.chartboost.sdk.Chartboost;

public final class ChartboostAdapter implements AdapterConfig {

    private static int flowParity;
    private static long xorKey = 6633383719988062522L;
    private static int flowIndex = 1;

    @Override
    public final String getSdkName() {
        int i = flowIndex + 115;
        flowParity = i % 128;
        int i1 = i % 2;
        String intern = decode("", TextUtils.getOffsetBefore("", 0)).intern();
        int i2 = flowIndex + 87;
        flowParity = i2 % 128;
        int i3 = i2 % 2;
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        int i = flowParity + 119;
        flowIndex = i % 128;
        Class<Chartboost> cls;
        if (i % 2 != 0) {
            cls = Chartboost.class;
        } else {
            cls = Chartboost.class;
            try {
                ((ChartboostAdapter) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return cls;
    }

    @Override
    public final AdapterInfo.UrlSource getCredentials() {
        AdapterInfo.UrlSource urlSource = new AdapterInfo.UrlSource(decode("", -1 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), decode("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
        int i = flowIndex + 69;
        flowParity = i % 128;
        int i1 = i % 2;
        return urlSource;
    }

    @Override
    public final AdapterBase createAdapter(SdkHelper sdkHelper) {
        // The decoded name and the helper go to DefaultAdapter together, and nothing is cached, so
        // each call builds a new adapter.
        DefaultAdapter adapter = new DefaultAdapter(decode("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern(), sdkHelper);
        int i = flowIndex + 119;
        flowParity = i % 128;
        if (i % 2 == 0) {
            return adapter;
        }
        try {
            int i1 = 77 / 0;
            return adapter;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final String getAdapterClassName() {
        int i = flowParity + 3;
        flowIndex = i % 128;
        boolean odd = i % 2 != 0;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        return (odd
                ? decode("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)
                : decode("", -1 / (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).intern();
    }

    // Decodes an encoded constant; the first four chars of the permuted buffer act as the key.
    private static String decode(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // The lock is needed because index and offset are static CharPermuter fields that every
        // caller shares.
        synchronized (CharPermuter.lock) {
            char[] permuted = CharPermuter.permute(xorKey, charArray, i);
            CharPermuter.index = 4;
            while (CharPermuter.index < permuted.length) {
                CharPermuter.offset = CharPermuter.index - 4;
                // Each char from position 4 onward is XORed with one of the first four chars,
                // cycling by index % 4, and with (index - 4) * xorKey; the char cast keeps only
                // the low 16 bits. For example, at index 6 the mask char is permuted[2] and the
                // multiplier is 2.
                permuted[CharPermuter.index] = (char) (int) (permuted[CharPermuter.index] ^ permuted[CharPermuter.index % 4] ^ CharPermuter.offset * xorKey);
                CharPermuter.index++;
            }
            // The leading four key chars are dropped, so the result is four chars shorter than the
            // permuted buffer, which must hold at least four chars.
            result = new String(permuted, 4, permuted.length - 4);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
