/*
 * Supplies the configuration for one ad SDK: a name, the SDK entry class, a credential pair, an
 * adapter class name, and an adapter that pairs a decoded string with the SdkHelper. Every string
 * is produced by decodeXtea, which decrypts two-char blocks with the four static char keys and
 * then keeps a given prefix length. getSdkName and getAdapterClassName choose that length argument
 * by the parity of the static counters, so those counters affect their results.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.tapjoy.Tapjoy;

public final class TapjoyAdapter implements AdapterConfig {
	/**
	 * The four key chars feed the round function. keyB and keyA adjust block[1], keyD and keyC
	 * adjust block[0].
	 */
	private static char keyB = '\u0c1f';
	// Rolling call counters; on some parities a guarded statement deliberately fails at runtime.
	private static int counter = 1;
	private static int index = 0;
	private static char keyA = '\u70f3';
	private static char keyD = '\uc95b';
	private static char keyC = '\uab93';

	@Override
	public final String getSdkName() {
		int i = index + 85;
		counter = i % 128;
		String cls = decodeXtea("", i % 2 != 0 ? Drawable.resolveOpacity(0, 0) + 17 : 103 / Drawable.resolveOpacity(0, 0)).intern();
		int next = index + 115;
		counter = next % 128;
		return cls;
	}

	@Override
	public final Class getSdkClass() {
		int i = index + 49;
		counter = i % 128;
		Class cls = Tapjoy.class;
		if (i % 2 == 0) {
			((TapjoyAdapter) null).superHashCode();
		}
		int next = counter + 37;
		index = next % 128;
		return cls;
	}

	@Override
	public final AdRequest.UrlSource getCredentials() {
		AdRequest.UrlSource urlSource = new AdRequest.UrlSource(decodeXtea("", 17 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), decodeXtea("", 3 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
		int i = index + 91;
		counter = i % 128;
		if (i % 2 == 0) {
			((TapjoyAdapter) null).superHashCode();
		}
		return urlSource;
	}

	@Override
	public final AdapterBase createAdapter(SdkHelper sdkHelper) {
		TapjoySdkAdapter adapter = new TapjoySdkAdapter(decodeXtea("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6).intern(), sdkHelper);
		int i = index + 81;
		counter = i % 128;
		return adapter;
	}

	@Override
	public final String getAdapterClassName() {
		int i = counter + 93;
		index = i % 128;
		String cls = decodeXtea("", i % 2 == 0 ? TextUtils.lastIndexOf("", '0', 0) + 7 : 34 >>> TextUtils.lastIndexOf("", 'C', 1)).intern();
		int next = index + 115;
		counter = next % 128;
		if (next % 2 == 0) {
			int fault = 36 / 0;
		}
		return cls;
	}

	// Decrypts pairs of chars with 16 TEA-style rounds and keeps the first length chars.
	private static String decodeXtea(String str, int length) {
		// A null input makes decodees null, and the decodees.length read below throws
		// NullPointerException.
		char[] decodees = (char[]) ((str != null) ? str.toCharArray() : str);
		synchronized (CountLock.lock) {
			char[] decoded = new char[decodees.length];
			CountLock.index = 0;
			char[] block = new char[2];
			// The input is read as two-char blocks. An odd-length input throws
			// ArrayIndexOutOfBoundsException when it reads index + 1 on the last char.
			while (CountLock.index < decodees.length) {
				block[0] = decodees[CountLock.index];
				block[1] = decodees[CountLock.index + 1];
				// sum starts at 58224 and drops by 40503 after each of the 16 rounds. Each round
				// undoes block[1] before block[0]. The int results are truncated to char, so all
				// arithmetic is modulo 65536.
				int sum = 58224;
				for (int round = 0; round < 16; round++) {
					block[1] = (char) (block[1] - (((((block[0] << 4) + keyB) ^ (block[0] + sum)) ^ ((block[0] >>> 5) + keyA))));
					block[0] = (char) (block[0] - (((((block[1] << 4) + keyD) ^ (block[1] + sum)) ^ ((block[1] >>> 5) + keyC))));
					sum -= 40503;
				}
				decoded[CountLock.index] = block[0];
				decoded[CountLock.index + 1] = block[1];

				CountLock.index += 2;
			}

			// Keeps only the first length decrypted chars, dropping any padding. A length above
			// the input length throws StringIndexOutOfBoundsException.
			return new String(decoded, 0, length);
		}
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
