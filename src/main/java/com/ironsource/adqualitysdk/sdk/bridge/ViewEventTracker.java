package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstraction of tracking certain user actions performed on {@link View} elements
 * providing unified approach to view based events logging.
 *
 * @param <K> {@link View} object
 * @param <T> contextual object (example: {@link Activity}, {@link View} container, etc)
 */
public abstract class ViewEventTracker<K, T> implements JsonCallbackHandler<K, T> {

	private static int[] keyTable = new int[]{};
	private static long seed = -1460903084689873113L;
	private static int state = 0;
	private static char marker = '\0';

	private JsonCallbackHandler<K, T> delegate;
	private JsonCallbackHandler<K, T> noOp = new JsonCallbackHandler() {
		@Override public final void onShow(JSONObject metadata, Object view, Object info) {
		}

		@Override public final void onFocus(JSONObject metadata, Object view, Object info) {
		}

		@Override public final void onShow(JSONObject metadata, Object view, Object context, Object info) {
		}

		@Override public final void onClick(JSONObject metadata, Object view, Object context, Object info) {
		}

		@Override public final void onHide(JSONObject metadata, Object view, Object info) {
		}

		@Override public final void onScroll(JSONObject metadata, Object view, Object info) {
		}

		@Override public final void onClick(JSONObject metadata, Object view, Object info) {
		}

		@Override public final void onHide(JSONObject metadata, Object view, Object context, Object info) {
		}
	};

	/**
	 * Set delegate of {@link View} events.
	 *
	 * @param delegate handling arbitrary events related to {@link View} objects
	 */
	public final void setDelegate(JsonCallbackHandler<K, T> delegate) {
		this.delegate = delegate;
	}

	/**
	 * @return delegate handling arbitrary events related to {@link View} objects
	 */
	private JsonCallbackHandler<K, T> getDelegate() {
		return delegate != null ? delegate : noOp;
	}

	/**
	 * @param metadata metadata to be decorated of additional information to be reported
	 * @param view     element of tracking
	 * @param context  additional element other than tracked element (example: {@link View} container, {@link Activity} hosting the view, etc)
	 */
	@Override public void onShow(JSONObject metadata, K view, T context) {
		metadata = addMetadata(metadata, context);
		float scrollFriction = ViewConfiguration.getScrollFriction();
		report(decodeKey(new int[]{}, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 12).intern(), metadata);
		getDelegate().onShow(metadata, view, context);
	}

	/**
	 * @param metadata optional metadata for any additional information to be reported
	 * @param view     element of tracking and which is being hidden
	 * @param context  additional element other than tracked element (example: {@link View} container, {@link Activity} hosting the view, etc)
	 */
	@Override public void onHide(JSONObject metadata, K view, T context) {
		metadata = addMetadata(metadata, context);
		report(decodeText("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1700992693,
				"", (char) (56721 - View.MeasureSpec.getSize(0)), "").intern(), metadata);
		getDelegate().onHide(metadata, view, context);
	}

	/**
	 * @param metadata optional metadata for any additional information to be reported
	 * @param view     element of tracking
	 * @param info     additional element other than tracked element (example: {@link View} container, {@link Activity} hosting the view, etc)
	 */
	@Override public final void onFocus(JSONObject metadata, K view, T info) {
		metadata = addMetadata(metadata, info);
		report(decodeText("", ViewConfiguration.getEdgeSlop() >> 16, "",
				(char) (TextUtils.indexOf("", '0', 0, 0) + 16991), "").intern(), metadata);
		getDelegate().onFocus(metadata, view, info);
	}

	@Override public final void onShow(JSONObject metadata, K view, Object info, T context) {
		metadata = addMetadata(metadata, context);
		report(decodeKey(new int[]{}, 19 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), metadata);
		getDelegate().onShow(metadata, view, info, context);
	}

	@Override public final void onClick(JSONObject metadata, K view, T info) {
		metadata = addMetadata(metadata, info);
		report(decodeKey(new int[]{}, KeyEvent.getDeadChar(0, 0) + 9).intern(), metadata);
		getDelegate().onClick(metadata, view, info);
	}

	@Override public final void onClick(JSONObject metadata, K view, Object info, T context) {
		metadata = addMetadata(metadata, context);
		report(decodeKey(new int[]{}, Color.green(0) + 11).intern(), metadata);
		getDelegate().onClick(metadata, view, info, context);
	}

	@Override public final void onHide(JSONObject metadata, K view, Object info, T context) {
		metadata = addMetadata(metadata, context);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		report(decodeText("", (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1,
				"", (char) Gravity.getAbsoluteGravity(0, 0), "").intern(), metadata);
		getDelegate().onHide(metadata, view, info, context);
	}

	@Override public final void onScroll(JSONObject metadata, K view, T info) {
		metadata = addMetadata(metadata, info);
		report(decodeKey(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 13).intern(), metadata);
		getDelegate().onScroll(metadata, view, info);
	}

	/**
	 * Report view action to {@link AdQualityLogger}.
	 *
	 * @param action   suffix identifying the view event
	 * @param metadata valuable information to be provided of the view event triggered
	 */
	private void report(String action, JSONObject metadata) {
		float complexToFloat = TypedValue.complexToFloat(0);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		AdQualityLogger.logDebug(decodeText("", complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
						"", (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 56326), "").intern(),
				getClass().getName()
						+ decodeText("", -1172961868 - (ViewConfiguration.getWindowTouchSlop() >> 8),
						"", (char) (28269 - TextUtils.getOffsetBefore("", 0)), "").intern()
						+ action, metadata);
	}

	/**
	 * Add mandatory fields for each action on a view when they are missing:
	 * an identifier and a timestamp.
	 *
	 * @param metadata action specific details: specific view parameters, etc.
	 * @param context  element the identifier is taken from
	 * @return metadata decorated with identifier and timestamp of the action
	 */
	private JSONObject addMetadata(JSONObject metadata, T context) {
		try {
			if (!metadata.has(GenericUtils.VIEW_KEY)) {
				metadata.put(GenericUtils.VIEW_KEY, getViewId(context));
			}
			if (!metadata.has(GenericUtils.TIMESTAMP_KEY)) {
				metadata.put(GenericUtils.TIMESTAMP_KEY, StringUtils.getTimestamp());
			}
		} catch (JSONException error) {
			String tag = decodeText("", ViewConfiguration.getMinimumFlingVelocity() >> 16,
					"", (char) (TextUtils.indexOf("", "", 0) + 56327), "").intern();
			float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
			AdQualityLogger.logError(tag, decodeText("",
					(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 455360738,
					"", (char) TextUtils.indexOf("", "", 0), "").intern(), error);
		}
		return metadata;
	}

	protected abstract String getViewId(T context);

	// Decodes an obfuscated string literal stored as packed ints.
	private static String decodeKey(int[] encoded, int i) {
		String xyz = null;
		synchronized (CryptoUtil.lock) {
			char[] hold = new char[4];
			char[] res = new char[encoded.length << 1];
			int[] debugXR = keyTable.clone();

			for (CryptoUtil.scratchB = 0; CryptoUtil.scratchB < encoded.length; CryptoUtil.scratchB = CryptoUtil.scratchB + 2) {
				hold[0] = (char) (encoded[CryptoUtil.scratchB] >> 16);
				hold[1] = (char) (encoded[CryptoUtil.scratchB] >> 0);
				hold[2] = (char) (encoded[CryptoUtil.scratchB + 1] >> 16);
				hold[3] = (char) (encoded[CryptoUtil.scratchB + 1] >> 0);

				CryptoUtil.scratchC = (hold[0] << 16) + hold[1];
				CryptoUtil.scratchA = (hold[2] << 16) + hold[3];

				CryptoUtil.reverseInts(debugXR);
				for (int round = 0; round < 16; round++) {
					CryptoUtil.scratchC = CryptoUtil.scratchC ^ debugXR[round];
					CryptoUtil.scratchA = CryptoUtil.substituteWord(CryptoUtil.scratchC) ^ CryptoUtil.scratchA;
					int swap = CryptoUtil.scratchC;
					CryptoUtil.scratchC = CryptoUtil.scratchA;
					CryptoUtil.scratchA = swap;
				}

				int swap = CryptoUtil.scratchC;
				CryptoUtil.scratchC = CryptoUtil.scratchA;
				CryptoUtil.scratchA = swap;
				CryptoUtil.scratchA = CryptoUtil.scratchA ^ debugXR[16];
				CryptoUtil.scratchC = CryptoUtil.scratchC ^ debugXR[17];

				hold[0] = (char) (CryptoUtil.scratchC >>> 16);
				hold[1] = (char) (CryptoUtil.scratchC >>> 0);
				hold[2] = (char) (CryptoUtil.scratchA >>> 16);
				hold[3] = (char) (CryptoUtil.scratchA >>> 0);
				CryptoUtil.reverseInts(debugXR);
				res[CryptoUtil.scratchB << 1] = hold[0];
				res[(CryptoUtil.scratchB << 1) + 1] = hold[1];
				res[(CryptoUtil.scratchB << 1) + 2] = hold[2];
				res[(CryptoUtil.scratchB << 1) + 3] = hold[3];
			}

			xyz = new String(res, 0, i);
		}

		return xyz;
	}

	// Decodes an obfuscated string literal using a rolling character state.
	private static String decodeText(String keyText, int offset, String stateText, char mask, String encoded) {
		char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
		char[] stateSource = stateText != null ? stateText.toCharArray() : null;
		char[] keySource = keyText != null ? keyText.toCharArray() : null;
		String result;
		synchronized (StreamCipherState.lock) {
			char[] keyChars = keySource.clone();
			char[] stateChars = stateSource.clone();
			keyChars[0] = (char) (mask ^ keyChars[0]);
			stateChars[2] += (char) offset;
			int length = encodedChars.length;
			char[] output = new char[length];
			StreamCipherState.index = 0;
			while (StreamCipherState.index < length) {
				int current = (StreamCipherState.index + 2) % 4;
				int next = (StreamCipherState.index + 3) % 4;
				StreamCipherState.value = (char) ((keyChars[StreamCipherState.index % 4] * 32718 + stateChars[current]) % 65535);
				stateChars[next] = (char) ((keyChars[next] * 32718 + stateChars[current]) / 65535);
				keyChars[next] = StreamCipherState.value;
				int index = StreamCipherState.index;
				char encodedChar = encodedChars[StreamCipherState.index];
				output[index] = (char) (int) (keyChars[next] ^ encodedChar ^ seed ^ state ^ marker);
				StreamCipherState.index++;
			}
			result = new String(output);
		}
		return result;
	}
}
