/*
 * Activity lifecycle listener that turns pauses and resumes into bridge events. Each callback
 * passes its own decoded suffix to `notifyActivity`. When `BridgeContext.shouldTrack` accepts the
 * activity and the stored name list, `notifyActivity` prefixes the suffix, tracks the event at
 * once with the first flag true, and then posts a task that tracks it again with that flag false.
 * `decodeString` builds the fixed strings from a shared permuter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.util.Collections;
import java.util.List;

final class BridgeContext$7 	implements ActivityResumeListener	{
	/**
	 * Seed passed to `CharPermuter.permuteChars` and also multiplied into each XOR step of
	 * `decodeString`.
	 */
	private static long key = -3252317907175545974L;
	private static int counterA = 1;
	private static int counterB = 0;
	
	/* Private Members -------- */
	final BridgeContext bridge;
	/**
	 * Names handed to `BridgeContext.shouldTrack` with each activity.
	 */
	private List list;
	
	/* Constructor -------- */
	BridgeContext$7(final BridgeContext p1 , final List p2) {
		this.bridge = p1;
		this.list = p2;
	}
	
	/* Public Methods -------- */
	@Override
	public final void onAppPaused(Activity activity) {
		int num = counterA + 1;
		counterB = num % 128;
		num = num % 2;
		notifyActivity(decodeString("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern() , activity , this.list);
		int num2 = counterB + 41;
		counterA = num2 % 128;
		if (num2 % 2 == 0) {
			Object[] arr = null;
			int length = arr.length;
		}
	}
	
	@Override
	public final void onAppResumed(Activity activity) {
		int num = counterB + 89;
		counterA = num % 128;
		if (num % 2 == 0) {
			this.notifyActivity(decodeString("" , ExpandableListView.getPackedPositionForGroup(1) < 1L ? -1 : ExpandableListView.getPackedPositionForGroup(1) == 1L ? 0 : 1).intern() , activity , this.list);
		} else {
			this.notifyActivity(decodeString("" , ExpandableListView.getPackedPositionForGroup(0) < 0L ? -1 : ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : 1).intern() , activity , this.list);
		}
	}
	
	/* Private Methods -------- */
	private void notifyActivity(final String eventSuffix , final Activity activity , final List<String> payloadNames) {
		int num = counterB + 109;
		counterA = num % 128;
		num = num % 2;
		if (BridgeContext.shouldTrack(activity , payloadNames)) {
			// The event name is a fixed prefix followed by the callback's suffix, so paused and
			// resumed events share one prefix.
			String newEvent = new StringBuilder().append(decodeString("", Color.blue(0)).intern()).append(eventSuffix).toString();
			BridgeContext.track(this.bridge , newEvent , true , false , Collections.singletonList((Object)activity));
			// The posted task repeats the track call with the first flag false, after this
			// immediate call with it true.
			this.bridge.post(new BridgeContext$7$3(this , newEvent , activity));
		}
		int num2 = counterB + 7;
		counterA = num2 % 128;
		num2 = num2 % 2;
	}
	/**
	 * Permutes the chars with the key, then XORs every char from index 4 on with one of the first
	 * four chars and with (index - 4) * key. The first four chars are dropped from the result.
	 */
	private static String decodeString(String text, int v) {
		char[] charArray = text != null ? text.toCharArray() : null;
		// The XOR loop keeps its cursor in `CharPermuter`'s static fields, so it runs under that
		// class's lock.
		synchronized(CharPermuter.lock) {
			char[] cArr = CharPermuter.permuteChars(key, charArray, v);
			int i = 4;
			CharPermuter.sharedIndexB = i;
			while (CharPermuter.sharedIndexB < cArr.length) {
				CharPermuter.sharedIndexA = CharPermuter.sharedIndexB - i;
				cArr[CharPermuter.sharedIndexB] = (char) (cArr[CharPermuter.sharedIndexB] ^ (cArr[CharPermuter.sharedIndexB % 4] ^ (CharPermuter.sharedIndexA * key)));
				CharPermuter.sharedIndexB++;
				i = 4;
			}
			return new String(cArr, i, cArr.length - i);
		}
		
	}
}
