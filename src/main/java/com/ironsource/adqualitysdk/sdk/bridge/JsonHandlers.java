/*
 * Maps bridge calls onto the host's JSON save, fetch and key-check operations, and onto the
 * context's root JSONObject, which getRootJson reads and saveJson replaces.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class JsonHandlers extends BaseHandler {
    public static JSONObject setConfigValue(BridgeContext context, List<Object> list) {
        JSONObject json = (JSONObject) getArg(list, 0, JSONObject.class);
        JSONObject otherJson = (JSONObject) getArg(list, 1, JSONObject.class);
        // The third argument is optional; when only two arguments are given, the flag passed to
        // save is true.
        boolean flag = (list.size() > 2 ? (Boolean) getArg(list, 2, Boolean.class) : Boolean.valueOf(true)).booleanValue();
        context.getHost().save(json, otherJson, flag);
        return null;
    }

    public static JSONObject getStoredJson(BridgeContext context, List<Object> list) {
        return context.getHost().fetch((JSONObject) getArg(list, 0, JSONObject.class));
    }

    public static boolean hasJsonKey(BridgeContext context, List<Object> list) {
        return context.getHost().hasKey((JSONObject) getArg(list, 0, JSONObject.class));
    }

    public static JSONObject getRootJson(BridgeContext context) {
        return context.getJsonRoot();
    }

    public static Object saveJson(BridgeContext context, List<Object> list) {
        // Replaces the context's root JSON outright rather than merging into it.
        context.setJsonRoot((JSONObject) getArg(list, 0, JSONObject.class));
        return null;
    }
}
