/*
 * Wires one app's settings into the bridge layer. `start` first applies credentials from the app
 * info. It then turns each ad source whose `isEnabled()` is false into a chain of configs and
 * hands a new `BridgeContext` for it to `out`. The string getters read from the settings, except
 * title and display name, which come from the adapter. `getSecret` screens the title before asking
 * the settings for a matching secret, and `report` forwards named events to every listener in the
 * task snapshot. `decrypt` builds fixed comparison strings from a pair-substitution grid held in
 * static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdUnitManager 	extends AbstractSdkComponent	{
	private static int tickA = 0;
	private static int tickB = 1;
	/**
	 * Source of app info, ad sources, region, format, label, version, url, timestamp and per-title
	 * secrets.
	 */
	private AppSettings settings;
	
	private EventSink eventSink;
	/**
	 * Supplies the title and display name and is passed on to every `BridgeContext` that `start`
	 * creates.
	 */
	private AdapterBase interpreter;

	public AdUnitManager(Context context , AppSettings appSettings , SdkHelper sdkHelper , EventSink bridgeDispatcher , AdapterBase bridgeInterpreter) {
		super(context , sdkHelper);
		this.settings = appSettings;
		this.eventSink = bridgeDispatcher;
		this.interpreter = bridgeInterpreter;
	}

	@Override
	public final void start() {
		AppInfo appInfo = this.settings.getAppInfo();
		if (appInfo != null) {
			int num = tickA + 41;
			tickB = num % 128;
			boolean hasSecret;
			if (num % 2 == 0) {
				hasSecret = !TextUtils.isEmpty(appInfo.getAppSecret());
				Object[] arr = null;
				int length = arr.length;
			} else {
				hasSecret = !TextUtils.isEmpty(appInfo.getAppSecret());
			}
			// A non-empty secret takes precedence over id and key, which go through the
			// three-argument overload with a null first argument. When the app info is null, no
			// credentials are applied, but the ad sources below are still processed.
			if (hasSecret) {
				this.applyCredentials(appInfo.getAppSecret());
			} else {
				applyCredentials(null , appInfo.getAppId() , appInfo.getAppKey());
				int num1 = tickB + 101;
				tickA = num1 % 128;
				num1 = num1 % 2;
			}
		}
		Map<String , AdSourceConfig> sources = settings.getAdSources();
		for (String key : sources.keySet()) {
			AdSourceConfig adSourceConfig = settings.getAdSources().get(key);
			// Only sources whose `isEnabled()` returns false get a context. Each context receives
			// this component, the shared sink and adapter, the source's config chain and the
			// settings timestamp.
			if (!adSourceConfig.isEnabled()) {
				ConfigChain boundSourceConfig = this.buildNode(adSourceConfig);
				out(new BridgeContext(this , this.eventSink , this.interpreter , boundSourceConfig , settings.getTimestamp()));
			}
			int num2 = tickB + 111;
			tickA = num2 % 128;
			num2 = num2 % 2;
		}
	}


	/**
	 * Builds a linked chain by following each config's url as the key of the next source. For
	 * example, if A has url "B", B has url "C" and "C" is not a key, the result is A pointing to
	 * B, which points to null.
	 */
	private ConfigChain buildNode(AdSourceConfig config) {
		tickA = (tickB + 71) % 128;
		if (config != null) {
			// A url that is not a key in the map gives null, and the recursive call then returns
			// null, which ends the chain.
			AdSourceConfig dependent = settings.getAdSources().get(config.getUrl());
			ConfigChain dependentNode = buildNode(dependent);
			ConfigChain createdNode = new ConfigChain(config , dependentNode);
			tickA = (tickB + 61) % 128;
			if (tickA % 2 == 0) {
				return createdNode;
			}
			Object[] arr = null;
			int length = arr.length;
			return createdNode;
		}
		return null;
	}

	@Override
	public final String getRegion() {
		String region;
		int number = tickA + 39;
		tickB = number % 128;
		if (number % 2 == 0) {
			region = this.settings.getRegion();
			Object[] arr = null;
			int length = arr.length;
		}
		else {
			region = this.settings.getRegion();
		}
		return region;
	}

	@Override
	public final String getFormat() {
		tickA = (tickB+103) % 128;
		// Format comes straight from the settings, so changes to the settings show up on the next
		// call.
		String getRegion = this.settings.getFormat();
		tickB = (tickA+37) % 128;
		return getRegion;
	}

	@Override
	public final String getLabel() {
		int num = tickA + 13;
		tickB = num % 128;
		num = num % 2;
		String getLabel1;
		if (num == 0) {
			getLabel1 = this.settings.getLabel();
			int startVal = 77 / 0;
		} else {
			getLabel1 = this.settings.getLabel();
		}
		return getLabel1;
	}

	@Override
	public final String getTitle() {
		tickB = (tickA+91) % 128;
		String getLabel;
		if (tickB % 2 != 0) {
			// Title is taken from the adapter, not the settings, and `getSecret` depends on it.
			getLabel = this.interpreter.getTitle();
		} else {
			getLabel = this.interpreter.getTitle();
			Object[] arr = null;
			int length = arr.length;
		}
		tickA = (tickB+55) % 128;
		return getLabel;
	}

	@Override
	public final String getDisplayName() {
		tickA = (tickB+109) % 128;
		// Display name also comes from the adapter.
		String getTitle = this.interpreter.getDisplayName();
		tickA = (tickB+125) % 128;
		int num = tickA;
		if (num%2!=0) {
			int num2 = 49/0;
			return getTitle;
		}
		return getTitle;
	}

	@Override
	public final String getSecret() {
		// Returns null when the adapter title is empty or equals either of two fixed strings.
		// Otherwise it returns whatever `settings.secretFor` gives for the title.
		tickA = (tickB+31) % 128;
		String getSecret;
		if (tickA % 2 != 0) {
			getSecret = this.getTitle();
			boolean empty = TextUtils.isEmpty(getSecret);
			Object[] arr = null;
			int length = arr.length;
			if (empty) {
				return null;
			}
		} else {
			getSecret = this.getTitle();
			if (TextUtils.isEmpty(getSecret)) {
				return null;
			}
		}
		// The title is compared against two constants built by `decrypt`; a match is treated like
		// an empty title.
		if ((decrypt("", 6 - TextUtils.indexOf("", '0', 0, 0), (byte) (34 + MotionEvent.axisFromString(""))).intern()).equals(getSecret) || (decrypt("", 8 - ExpandableListView.getPackedPositionGroup(0L), (byte) (83 - TextUtils.indexOf("", '0', 0, 0))).intern()).equals(getSecret)) {
			return null;
		}
		else {
			// `getTitle` is called again here rather than reusing the local value, so the secret
			// is looked up for the adapter's current title.
			String getSecret1 = this.settings.secretFor(this.getTitle());
			tickA = (tickB+115) % 128;
			boolean check = (tickA % 2 != 0);
			if (check) {
				Object[] arr = null;
				int length = arr.length;
			}
			return getSecret1;
		}
	}

	@Override
	public final String getVersion() {
		String getVersion;
		int num = tickA + 111;
		tickB = num % 128;
		if(num % 2 == 0){
			getVersion=	this.settings.getVersion();
			int startVal = 77/0;
		}
		else{
			getVersion=	this.settings.getVersion();
		}
		return getVersion;
	}

	@Override
	public final String getUrl() {
		tickB = (tickA+31) % 128;
		String getUrl = this.settings.getUrl();
		tickB = (tickA+71) % 128;
		boolean check = (tickB%2==0);
		if(check){
			Object[] arr = null;
			int length = arr.length;
		}
		return getUrl;
	}

	@Override
	public final void report(String name , List<Object> list) {
		int num = tickA + 47;
		tickB = num % 128;
		num = num % 2;
		Iterator<AdUnitListener> iterator = snapshotTasks().iterator();
		while (iterator.hasNext()) {
			tickB = (tickA+119) % 128;
			iterator.next().onReport(name, list);
			tickB = (tickA+79) % 128;
		}
	}

	/**
	 * Width of the substitution grid: each char splits into a row (c / key) and a column (c %
	 * key).
	 */
	private static char cipherKey = 3;
	/**
	 * Lookup grid indexed by row * key + column; with key 3, row 1 and column 2 read index 5.
	 */
	private static char[] cipherTable = {};

	/**
	 * Decodes `text` into a string of length `len`, two chars at a time; `seed` is subtracted from
	 * unpaired or doubled chars.
	 */
	private static String decrypt(String text, int len, byte seed) {


		char[] chars = null;
		if (text != null) {
			chars = text.toCharArray();
		}

		// The loop keeps its cursor and scratch values in static fields of
		// `PairSubstitutionState`, so the whole decode holds that class's lock.
		synchronized (PairSubstitutionState.lock) {
			char[] table = AdUnitManager.cipherTable;
			char key = AdUnitManager.cipherKey;
			char[] result = new char[len];
			// With an odd length, the last char has no partner and is only shifted down by `seed`;
			// the paired loop then covers the even prefix.
			if (len % 2 != 0) {
				len--;
				result[len] = (char) (chars[len] - seed);
			}
			if (len > 1) {
				PairSubstitutionState.sequenceC = 0;
				while (PairSubstitutionState.sequenceC < len) {
					PairSubstitutionState.charB = chars[PairSubstitutionState.sequenceC];
					PairSubstitutionState.charA = chars[PairSubstitutionState.sequenceC + 1];
					// Two identical chars are not looked up in the grid; each is shifted down by
					// `seed`.
					if (PairSubstitutionState.charB == PairSubstitutionState.charA) {
						result[PairSubstitutionState.sequenceC] = (char) (PairSubstitutionState.charB - seed);
						result[PairSubstitutionState.sequenceC + 1] = (char) (PairSubstitutionState.charA - seed);
					} else {
						PairSubstitutionState.sequenceE = (int) (PairSubstitutionState.charB / key);
						PairSubstitutionState.sequenceB = (int) (PairSubstitutionState.charB % key);
						PairSubstitutionState.sequenceD = (int) (PairSubstitutionState.charA / key);
						PairSubstitutionState.sequenceA = (int) (PairSubstitutionState.charA % key);
						// Same column: both rows move back one, wrapping. With key 3, chars 7 (row
						// 2, col 1) and 4 (row 1, col 1) become rows 1 and 0, so indexes 4 and 1
						// are read.
						if (PairSubstitutionState.sequenceB == PairSubstitutionState.sequenceA) {
							PairSubstitutionState.sequenceE = (PairSubstitutionState.sequenceE + key - 1) % key;
							PairSubstitutionState.sequenceD = (PairSubstitutionState.sequenceD + key - 1) % key;
							int index1 = PairSubstitutionState.sequenceE * key + PairSubstitutionState.sequenceB;
							int index2 = PairSubstitutionState.sequenceD * key + PairSubstitutionState.sequenceA;
							result[PairSubstitutionState.sequenceC] = table[index1];
							result[PairSubstitutionState.sequenceC + 1] = table[index2];
						} else if (PairSubstitutionState.sequenceE == PairSubstitutionState.sequenceD) {
							PairSubstitutionState.sequenceB = (PairSubstitutionState.sequenceB + key - 1) % key;
							PairSubstitutionState.sequenceA = (PairSubstitutionState.sequenceA + key - 1) % key;
							int index1 = PairSubstitutionState.sequenceE * key + PairSubstitutionState.sequenceB;
							int index2 = PairSubstitutionState.sequenceD * key + PairSubstitutionState.sequenceA;
							result[PairSubstitutionState.sequenceC] = table[index1];
							result[PairSubstitutionState.sequenceC + 1] = table[index2];

						} else {
							int index1 = PairSubstitutionState.sequenceE * key + PairSubstitutionState.sequenceA;
							int index2 = PairSubstitutionState.sequenceD * key + PairSubstitutionState.sequenceB;

							result[PairSubstitutionState.sequenceC] = table[index1];
							result[PairSubstitutionState.sequenceC + 1] = table[index2];
						}
					}

					PairSubstitutionState.sequenceC = PairSubstitutionState.sequenceC + 2;
				}

			}
			String hvi = new String(result);
			return hvi;

		}
	}
}
