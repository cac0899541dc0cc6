package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mopub.common.MoPub;

public final class MoPubAdapter implements AdapterConfig {
	private static long startTime = 0L;
	// Rolling call counters; on some parities a guarded statement deliberately fails at runtime.
	private static int counter = 1;
	private static int index = 0;
	private static int mixKey = 0;
	private static char xorKey = '\u42a8';

	@Override
	public final String getSdkName() {
		int i = counter + 37;
		index = i % 128;
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		String cls = decryptString("", (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1), "", KeyEvent.getDeadChar(0, 0), "\u0000\u0000\u0000\u0000").intern();
		int next = counter + 115;
		index = next % 128;
		if (next % 2 != 0) {
			int fault = 83 / 0;
		}
		return cls;
	}

	@Override
	public final Class getSdkClass() {
		int i = index;
		counter = (i + 17) % 128;
		Class cls = MoPub.class;
		int next = i + 113;
		counter = next % 128;
		if (next % 2 == 0) {
			((MoPubAdapter) null).superHashCode();
		}
		return cls;
	}

	@Override
	public final AdRequest.UrlSource getCredentials() {
		AdRequest.UrlSource urlSource = new AdRequest.UrlSource(decryptString("", (char) (2395 - View.MeasureSpec.getMode(0)), "", ViewConfiguration.getKeyRepeatTimeout() >> 16, "\u0000\u0000\u0000\u0000").intern(), decryptString("", (char) (AndroidCharacter.getMirror('0') + 6585), "", View.getDefaultSize(0, 0) + 673058528, "\u0000\u0000\u0000\u0000").intern());
		int i = index + 15;
		counter = i % 128;
		return urlSource;
	}

	@Override
	public final AdapterBase createAdapter(SdkHelper sdkHelper) {
		MoPubSdkAdapter adapter = new MoPubSdkAdapter(decryptString("", (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12657), "", -1150241318 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "\u0000\u0000\u0000\u0000").intern(), sdkHelper);
		int i = counter + 19;
		index = i % 128;
		return adapter;
	}

	@Override
	public final String getAdapterClassName() {
		int i = index + 97;
		counter = i % 128;
		char seed;
		int offset;
		if (i % 2 != 0) {
			seed = (char) (12657 - ExpandableListView.getPackedPositionType(0L));
			offset = ExpandableListView.getPackedPositionGroup(0L) - 1150241318;
		} else {
			seed = (char) (ExpandableListView.getPackedPositionType(1L) + 22715);
			offset = ExpandableListView.getPackedPositionGroup(0L) * -1150241318;
		}
		String cls = decryptString("", seed, "", offset, "\u0000\u0000\u0000\u0000").intern();
		int next = index + 79;
		counter = next % 128;
		if (next % 2 == 0) {
			((MoPubAdapter) null).superHashCode();
		}
		return cls;
	}

	// Decrypts data with a keystream derived from the tag and key seeds.
	private static String decryptString(String data, char c, String tagSeed, int i, String keySeed) {
		char[] charArrayKey = (char[]) ((keySeed != null) ? keySeed.toCharArray() : keySeed);
		char[] charArrayTag = (char[]) ((tagSeed != null) ? tagSeed.toCharArray() : tagSeed);
		char[] charArray = (char[]) ((data != null) ? data.toCharArray() : data);

		synchronized (StreamCipherState.lock) {
			char[] tag = charArrayTag.clone();
			char[] key = charArrayKey.clone();
			tag[0] = (char) (c ^ tag[0]);
			key[2] = (char) (key[2] + ((char) i));
			char[] decrypted = new char[charArray.length];
			StreamCipherState.index = 0;
			while (StreamCipherState.index < decrypted.length) {
				int keyIndex = (StreamCipherState.index + 2) % 4;
				int tagIndex = (StreamCipherState.index + 3) % 4;
				StreamCipherState.value = (char) ((((tag[StreamCipherState.index % 4] * 32718) + key[keyIndex]) % 65535));
				key[tagIndex] = (char) ((((tag[tagIndex] * 32718) + key[keyIndex]) / 65535));
				tag[tagIndex] = StreamCipherState.value;
				decrypted[StreamCipherState.index] = (char) (((tag[tagIndex] ^ charArray[StreamCipherState.index]) ^ startTime) ^ mixKey);

				decrypted[StreamCipherState.index] = (char) (decrypted[StreamCipherState.index] ^ xorKey);

				StreamCipherState.index++;
			}
			return new String(decrypted);
		}
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
