/*
 * Parses one JSON object into a title, a nested JSON payload, a list of key strings and a URL,
 * with each member name produced by decode at runtime. Title and URL pass through
 * StringUtil.sanitize. The payload keeps the JSONObject itself, and optJSONObject gives null when
 * that member is absent or is not an object. AdSourceConfig builds one ConfigItem for each element
 * of its item array, and ConfigChain concatenates them across levels.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ConfigItem {
    private static long cipherKey = -8696481716850970945L;
    private String title;
    private JSONObject payload;
    private List<String> keys;
    private String url;

    /**
     * json must not be null, since every field is read from it directly.
     */
    public ConfigItem(final JSONObject json) {
        this.title = StringUtil.sanitize(json.optString(decode("",
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1).intern()));
        this.payload = json.optJSONObject(decode("",
                -TextUtils.indexOf("", '0', 0)).intern());
        this.keys = JsonHelper.getStringList(json,
                decode("", -TextUtils.lastIndexOf("", '0', 0)).intern(), new ArrayList<String>());
        this.url = StringUtil.sanitize(json.optString(decode("",
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1).intern()));
    }

    public final String getTitle() {
        return title;
    }

    public final JSONObject getPayload() {
        return payload;
    }

    public final List<String> getKeys() {
        return keys;
    }

    public final String getUrl() {
        return url;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String input, int length) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        // Same scheme as AdSourceConfig.decode, differing only in cipherKey; it shares the static
        // index and offset of LongKeyCipher, and so takes the same lock.
        synchronized (LongKeyCipher.lock) {
            char[] decoded = LongKeyCipher.expand(cipherKey, chars, length);
            LongKeyCipher.index = 4;
            while (LongKeyCipher.index < decoded.length) {
                LongKeyCipher.offset = LongKeyCipher.index - 4;
                decoded[LongKeyCipher.index] = (char) (int) (decoded[LongKeyCipher.index]
                        ^ decoded[LongKeyCipher.index % 4] ^ LongKeyCipher.offset * cipherKey);
                LongKeyCipher.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }
}
