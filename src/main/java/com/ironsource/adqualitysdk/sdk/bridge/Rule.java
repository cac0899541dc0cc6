/*
 * Binds a call's argument values to named parameters and runs a statement built from a JSON rule
 * definition. The constructor interns the token, reads the parameter names from a JSON array and
 * parses a query string into a list of RuleEntry objects that RuleSetFactory turns into the
 * statement. resolve pairs the values with the names by position, puts them in a fresh CallScope
 * and executes the statement in it. The JSON keys and the log texts are all produced by decode
 * from layout arrays and the shared character table.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Rule {
    /**
     * Parameter names in declaration order; resolve pairs them with the argument values purely by
     * position.
     */
    private String[] keys;
    /**
     * Stays null when parsing or building fails in the constructor, and resolve checks for that.
     */
    private Statement handler;
    private String token;

    private static char[] charTable = {};
    private static int counter = 1;
    private static int lastIndex;

    public final String getToken() {
        int next = counter + 85;
        lastIndex = next % 128;
        String a = this.token;
        // parity-dependent fault left in by the original build
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        next = lastIndex + 39;
        counter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return a;
    }

    public Rule(String tag, String ruleToken, JSONObject json) {

        this.token = StringPool.intern(ruleToken);

        // Each name is interned through StringPool, so equal names read from different rules share
        // one String instance.
        List parameterNames = JsonUtils.toList(json.optJSONArray(decode(new int[]{}, "", true).intern()), new JsonUtils.ArrayItemExtractor() {
            @Override
            public Object extract(JSONArray array, int index) {
                return StringPool.intern(array.optString(index));
            }
        });

        this.keys = new String[parameterNames.size()];
        parameterNames.toArray(this.keys);

        // Any Throwable from parsing or building is logged together with the token rather than
        // thrown, so the object is still created, but with a null handler.
        try {
            List<RuleEntry> ruleSet = RuleQueryParser.parse(tag, ruleToken, json.optString(decode(new int[]{}, "", true).intern()));
            this.handler = new RuleSetFactory(tag, ruleToken).create(ruleSet);
        } catch (Throwable t) {
            ErrorLogger.logError(tag, decode(new int[]{}, "", false).intern() + this.token, t);
        }
    }

    public final Result resolve(CallScope callScope, BridgeContext handleContext, List<Object> values) {
        Map<String, Object> params = buildParams(handleContext, values, Arrays.asList(this.keys));
        // The new scope's parent is the caller's parent, not callScope itself. If buildParams
        // returned null because the sizes differed, that null is passed here unchanged.
        CallScope localScope = new CallScope(params, callScope.getParent());
        Statement current = this.handler;
        if (current != null) {
            int next = counter + 37;
            lastIndex = next % 128;
            Result result = current.execute(localScope, handleContext);
            if (next % 2 != 0) {
                ((Rule) null).superHashCode();
            }
            return result;
        }
        // With no handler, the failure is logged with the token and the caller gets null instead
        // of a Result.
        ErrorLogger.logError(handleContext.getLogTag(), decode(new int[]{}, "", true).intern() + this.token + decode(new int[]{}, "", false).intern(), null);
        int next = counter + 65;
        lastIndex = next % 128;
        if (next % 2 != 0) {
            ((Rule) null).superHashCode();
        }
        return null;
    }

    /**
     * Maps names to values index by index, for example names [a, b] and values [1, 2] give {a=1,
     * b=2}. If a name appears twice, HashMap.put keeps the later value.
     */
    private Map<String, Object> buildParams(BridgeContext handleContext, List<Object> paramValues, List<String> paramNames) {
        int next = lastIndex + 59;
        counter = next % 128;
        boolean sizesMatch;
        if (next % 2 == 0) {
            sizesMatch = paramValues.size() == paramNames.size();
            int fault = 66 / 0;
        } else {
            sizesMatch = paramValues.size() == paramNames.size();
        }
        // On a size mismatch nothing is paired; the token and both sizes are logged and null is
        // returned.
        if (sizesMatch) {
            Map<String, Object> result = new HashMap<>();
            for (int idx = 0; idx < paramValues.size(); idx++) {
                result.put(paramNames.get(idx), paramValues.get(idx));
                counter = (lastIndex + 11) % 128;
            }
            return result;
        } else {
            ErrorLogger.logError(handleContext.getLogTag(), this.token + decode(new int[]{}, "", true).intern() + paramNames.size() + decode(new int[]{}, "", false).intern() + paramValues.size(), null);
            return null;
        }
    }

    // Rebuilds an obfuscated string from a slice of the character table.
    private static String decode(int[] layout, String mask, boolean reverse) {
        // layout must hold at least four ints: start offset into charTable, length, per-character
        // shift and rotation. The slice must lie inside the table, or arraycopy throws, and that
        // error is rethrown below.
        try {
            byte[] maskBytes = (mask != null) ? mask.getBytes("") : null;
            synchronized (SyncState.lock) {
                int offset = layout[0];
                int length = layout[1];
                int shift = layout[2];
                int rotation = layout[3];
                char[] cArr = charTable;
                char[] cArr2 = new char[length];
                System.arraycopy(cArr, offset, cArr2, 0, length);
                // Mask step: each character is doubled, gets 1 more if its mask byte is 1, and the
                // previous output is subtracted. For example, chars 3 and 10 with mask 0, 1 give
                // 6, then 21 - 6 = 15.
                if (maskBytes != null) {
                    char[] cArr3 = new char[length];
                    SyncState.counter = 0;
                    int previous = 0;
                    while (SyncState.counter < length) {
                        if (maskBytes[SyncState.counter] == 1) {
                            cArr3[SyncState.counter] = (char) (((cArr2[SyncState.counter] << 1) + 1) - previous);
                        } else {
                            cArr3[SyncState.counter] = (char) ((cArr2[SyncState.counter] << 1) - previous);
                        }
                        previous = cArr3[SyncState.counter];
                        SyncState.counter++;
                    }
                    cArr2 = cArr3;
                }
                // Rotates left by rotation places: "abcde" with rotation 2 becomes "cdeab", since
                // the first two characters move to the end.
                if (rotation > 0) {
                    char[] cArr4 = new char[length];
                    System.arraycopy(cArr2, 0, cArr4, 0, length);
                    System.arraycopy(cArr4, 0, cArr2, length - rotation, rotation);
                    System.arraycopy(cArr4, rotation, cArr2, 0, length - rotation);
                }
                // The reversal runs after the rotation, so the order of the steps changes the
                // result and must stay mask, rotate, reverse, shift.
                if (reverse) {
                    char[] cArr5 = new char[length];
                    SyncState.counter = 0;
                    while (SyncState.counter < length) {
                        cArr5[SyncState.counter] = cArr2[(length - SyncState.counter) - 1];
                        SyncState.counter++;
                    }
                    cArr2 = cArr5;
                }
                // Subtracts the shift, layout[2], from every character; char arithmetic wraps
                // below zero.
                if (shift > 0) {
                    SyncState.counter = 0;
                    while (SyncState.counter < length) {
                        cArr2[SyncState.counter] = (char) (cArr2[SyncState.counter] - layout[2]);
                        SyncState.counter++;
                    }
                }
                return new String(cArr2);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none.
     * The method never returns, and its RuntimeException return type exists so callers can write
     * throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
