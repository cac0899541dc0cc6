/*
 * Supplies the configuration for one ad SDK: a name, the SDK entry class, a credential pair, an
 * adapter built from a string and the SdkHelper, and an adapter class name. Each string comes from
 * decodeString, which slices encodedChars and then applies the mask, rotation, reversal and
 * subtraction steps. The static counter and index fields are advanced on every call.
 * getAdapterClassName is the only place that reads them to pick a result: the parity of index + 29
 * decides whether the decoded slice is reversed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoAdapter implements AdapterConfig {
	// Rolling call counters; on some parities a guarded statement deliberately fails at runtime.
	private static int counter = 1;
	private static int index = 0;
	private static char[] encodedChars = {};

	@Override
	public final String getSdkName() {
		int i = counter + 25;
		index = i % 128;
		String cls = decodeString(new int[]{}, "", true).intern();
		return cls;
	}

	@Override
	public final Class getSdkClass() {
		int i = counter;
		index = (i + 115) % 128;
		Class cls = SmaatoSdk.class;
		index = (i + 49) % 128;
		return cls;
	}

	@Override
	public final AdRequest.UrlSource getCredentials() {
		AdRequest.UrlSource urlSource = new AdRequest.UrlSource(decodeString(new int[]{}, "", true).intern(), decodeString(new int[]{}, "", true).intern());
		int i = index + 93;
		counter = i % 128;
		return urlSource;
	}

	@Override
	public final AdapterBase createAdapter(SdkHelper sdkHelper) {
		SmaatoSdkAdapter adapter = new SmaatoSdkAdapter(decodeString(new int[]{}, "", true).intern(), sdkHelper);
		int i = counter + 119;
		index = i % 128;
		return adapter;
	}

	@Override
	public final String getAdapterClassName() {
		int i = index + 29;
		counter = i % 128;
		// If index + 29 is even, the slice is decoded without reversal. If it is odd, it is
		// reversed, so the result depends on earlier calls to this class.
		String cls = (i % 2 == 0 ? decodeString(new int[]{}, "", false) : decodeString(new int[]{}, "", true)).intern();
		index = (counter + 23) % 128;
		return cls;
	}

	// Decodes a slice of the obfuscated character table: params are {offset, length, subtract, rotate}.
	private static String decodeString(int[] params, String mask, boolean reverse) {
		try {
			char[] chars;
			char[] buffer;
			synchronized (SyncState.lock) {
				// A null mask skips the mask step. A mask shorter than length throws
				// ArrayIndexOutOfBoundsException when the loop reaches its end.
				byte[] bytes = (byte[]) ((mask != null) ? mask.getBytes("") : mask);
				int offset = params[0];
				int length = params[1];
				int subtract = params[2];
				int rotate = params[3];
				char[] encodedCharsPart = encodedChars;
				chars = new char[length];
				System.arraycopy(encodedCharsPart, offset, chars, 0, length);
				if (bytes != null) {
					buffer = new char[length];
					char c = 0;
					SyncState.counter = 0;
					while (SyncState.counter < length) {
						if (bytes[SyncState.counter] == 1) {
							// Each output char depends on the one before it. For example, chars
							// {4,9} with mask {0,1} give 8, then 19 - 8 = 11.
							buffer[SyncState.counter] = (char) ((chars[SyncState.counter] << 1) + 1 - c);
						} else {
							buffer[SyncState.counter] = (char) ((chars[SyncState.counter] << 1) - c);
						}
						c = buffer[SyncState.counter];
						SyncState.counter++;
					}
					chars = buffer;
				}
				if (rotate > 0) {
					buffer = new char[length];
					System.arraycopy(chars, 0, buffer, 0, length);
					// Left rotation. For example, length 4 and rotate 1 turn "wxyz" into "xyzw" by
					// moving buffer[0] to the end.
					int split = length - rotate;
					System.arraycopy(buffer, 0, chars, split, rotate);
					System.arraycopy(buffer, rotate, chars, 0, split);
				}
				if (reverse) {
					buffer = new char[length];
					SyncState.counter = 0;
					while (SyncState.counter < length) {
						// Mirrors the array. Position i takes position length - 1 - i.
						buffer[SyncState.counter] = chars[(length - SyncState.counter) - 1];
						SyncState.counter++;
					}
					chars = buffer;
				}
				if (subtract > 0) {
					SyncState.counter = 0;
					while (SyncState.counter < chars.length) {
						// This step runs last, after masking, rotation and reversal. A char that
						// drops below zero wraps modulo 65536.
						chars[SyncState.counter] = (char) (chars[SyncState.counter] - params[2]);
						SyncState.counter++;
					}
				}
			}
			return new String(chars);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
