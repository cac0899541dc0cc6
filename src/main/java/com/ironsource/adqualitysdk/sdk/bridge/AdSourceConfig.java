/*
 * Parses one JSON object into a named ad-source configuration: a sanitized name and URL, an
 * enabled flag, a list of sanitized tag strings, a list of ConfigItem objects, and two maps of
 * BridgeConfig and FunctionResolver objects keyed by JSON member name. Each JSON member name is
 * produced at runtime by decode and interned before lookup. A collection that JsonHelper returns
 * as null is replaced by an empty one, so the four collection getters never return null.
 * ConfigChain relies on this when it copies tags and items and looks up entries and links.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdSourceConfig {
    /**
     * Seed passed to LongKeyCipher.expand and multiplied into every decoded char, so changing it
     * changes every member name this class reads.
     */
    private static long cipherKey = 3720049402303603450L;
    private String name;
    private String url;
    private boolean enabled;
    private List<String> tags;
    private List<ConfigItem> items;
    private Map<String, BridgeConfig> entries;
    private Map<String, FunctionResolver> links;

    /**
     * adName is not stored on this object; it is only handed to each FunctionResolver together
     * with that resolver's own map key.
     */
    public AdSourceConfig(final String adName, final String name, final JSONObject json) {
        this.name = StringUtil.sanitize(name);
        this.url = StringUtil.sanitize(json.optString(decode("",
                ExpandableListView.getPackedPositionType(0L)).intern()));
        this.enabled = json.optBoolean(decode("",
                ViewConfiguration.getJumpTapTimeout() >> 16).intern());
        // The extractor reads each array slot through optString and sanitizes it separately, so
        // every stored tag has passed through StringUtil.sanitize.
        this.tags = orEmptyList(JsonHelper.toList(json.optJSONArray(decode("",
                ImageFormat.getBitsPerPixel(0) + 1).intern()), new JsonHelper.ArrayItemExtractor() {
            @Override
            public Object extract(JSONArray array, int index) {
                return StringUtil.sanitize(array.optString(index));
            }
        }));
        this.items = orEmptyList(JsonHelper.toList(json.optJSONArray(decode("",
                ViewConfiguration.getJumpTapTimeout() >> 16).intern()), new JsonHelper.ArrayItemExtractor() {
            @Override
            public Object extract(JSONArray array, int index) {
                return new ConfigItem(array.optJSONObject(index));
            }
        }));
        // Each value in the nested object becomes a BridgeConfig built from that member's own JSON
        // object, keyed by the member name.
        this.entries = orEmptyMap(JsonHelper.toMap(json.optJSONObject(decode("",
                ViewConfiguration.getKeyRepeatTimeout() >> 16).intern()), new JsonHelper.ValueExtractor() {
            @Override
            public Object extract(JSONObject json, String key) {
                return new BridgeConfig(json.optJSONObject(key));
            }
        }));
        this.links = orEmptyMap(JsonHelper.toMap(json.optJSONObject(decode("",
                ImageFormat.getBitsPerPixel(0) + 1).intern()), new JsonHelper.ValueExtractor() {
            @Override
            public Object extract(JSONObject json, String key) {
                return new FunctionResolver(adName, key, json.optJSONObject(key));
            }
        }));
    }

    /**
     * Gives a new mutable list when JsonHelper yields null, so callers can copy or iterate without
     * a null check.
     */
    private static <T> List<T> orEmptyList(final List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }

    private static <K, V> Map<K, V> orEmptyMap(final Map<K, V> map) {
        return map != null ? map : new HashMap<K, V>();
    }

    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final Map<String, FunctionResolver> getLinks() {
        return links;
    }

    public final List<ConfigItem> getItems() {
        return items;
    }

    public final Map<String, BridgeConfig> getEntries() {
        return entries;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String input, int length) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        // The lock is needed because index and offset are static fields on LongKeyCipher, shared
        // with every other caller of the same scheme.
        synchronized (LongKeyCipher.lock) {
            char[] decoded = LongKeyCipher.expand(cipherKey, chars, length);
            LongKeyCipher.index = 4;
            // The first four chars of the expanded buffer serve as a rolling key; the char at
            // position i is XORed with buffer[i % 4] and with (i - 4) * cipherKey truncated to 16
            // bits, so at i = 6 it mixes buffer[2] and 2 * cipherKey.
            while (LongKeyCipher.index < decoded.length) {
                LongKeyCipher.offset = LongKeyCipher.index - 4;
                decoded[LongKeyCipher.index] = (char) (int) (decoded[LongKeyCipher.index]
                        ^ decoded[LongKeyCipher.index % 4] ^ LongKeyCipher.offset * cipherKey);
                LongKeyCipher.index++;
            }
            // The four key chars are dropped, so the result is four chars shorter than the
            // expanded buffer.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }
}
