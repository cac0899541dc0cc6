/*
 * Static entry points that unpack a positional argument list and forward it to the handler of the
 * given BridgeContext, returning the handler's result as it is. Arguments are read by index and
 * expected type through getArg. Where a second argument may arrive as a List, it is copied into a
 * new JSONArray before forwarding, because the handler methods take JSON arrays. invoke and
 * findAll choose which handler method to call by testing argument types with instanceof.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BridgeFunctions extends BridgeBase {

    /**
     * There are three forms. When a Class comes first, the second argument is a method name passed
     * to invokeStatic. Otherwise the second argument decides the call: invokeWithArray if it is a
     * List or a JSONArray, and invokeInstance if it is a string. The instanceof tests call
     * list.get directly, so the list must have at least two items unless a Class comes first.
     */
    public static String invoke(BridgeContext scriptContext, List<Object> list) {
        if (list.get(0) instanceof Class) {
            Class cls = getArg(list, 0, Class.class);
            String str = getArg(list, 1, String.class);
            return scriptContext.getHandler().invokeStatic(cls, str);
        }
        Object arg = getArg(list, 0, Object.class);
        if (list.get(1) instanceof List) {
            // The List is copied into a fresh JSONArray, so later changes to the script's list do
            // not reach the handler.
            JSONArray jSONArray = new JSONArray(getArg(list, 1, List.class));
            return scriptContext.getHandler().invokeWithArray(arg, jSONArray);
        }
        if (list.get(1) instanceof JSONArray) {
            // An existing JSONArray is passed on as it is, without a copy.
            JSONArray jSONArray2 = getArg(list, 1, JSONArray.class);
            return scriptContext.getHandler().invokeWithArray(arg, jSONArray2);
        }
        // Any second argument that is neither a List nor a JSONArray is read as a method name for
        // an instance call.
        String str = getArg(list, 1, String.class);
        return scriptContext.getHandler().invokeInstance(arg, str);
    }

    /**
     * Forwards a single string argument to the handler's process method.
     */
    public static String process(BridgeContext scriptContext, List<Object> list) {
        String str = getArg(list, 0, String.class);
        return scriptContext.getHandler().process(str);
    }

    /**
     * Takes two string arguments and returns the handler's single string answer.
     */
    public static String query(BridgeContext scriptContext, List<Object> list) {
        String str = getArg(list, 0, String.class);
        String str2 = getArg(list, 1, String.class);
        return scriptContext.getHandler().query(str, str2);
    }

    /**
     * Same two string arguments as query, but the handler returns a list of strings.
     */
    public static List<String> queryList(BridgeContext scriptContext, List<Object> list) {
        String str = getArg(list, 0, String.class);
        String str2 = getArg(list, 1, String.class);
        return scriptContext.getHandler().queryList(str, str2);
    }

    /**
     * Same two string arguments as query, with the handler's answer returned as an int.
     */
    public static int queryInt(BridgeContext scriptContext, List<Object> list) {
        String str = getArg(list, 0, String.class);
        String str2 = getArg(list, 1, String.class);
        return scriptContext.getHandler().queryInt(str, str2);
    }

    /**
     * The third argument is unboxed with intValue, so it must be a non-null Integer.
     */
    public static List<String> collect(BridgeContext scriptContext, List<Object> list) {
        Object arg = getArg(list, 0, Object.class);
        List list2 = getArg(list, 1, List.class);
        int intValue = getArg(list, 2, Integer.class).intValue();
        return scriptContext.getHandler().collect(arg, list2, intValue);
    }

    /**
     * A string second argument goes to findAll. Any other second argument is treated as a List,
     * copied into a JSONArray and sent to findAllWithArgs.
     */
    public static List<String> findAll(BridgeContext scriptContext, List<Object> list) {
        String str = getArg(list, 0, String.class);
        if (list.get(1) instanceof String) {
            String str2 = getArg(list, 1, String.class);
            return scriptContext.getHandler().findAll(str, str2);
        }
        JSONArray jSONArray = new JSONArray(getArg(list, 1, List.class));
        return scriptContext.getHandler().findAllWithArgs(str, jSONArray);
    }

    public static String queryWithArgs(BridgeContext scriptContext, List<Object> list) {
        String str = getArg(list, 0, String.class);
        JSONArray jSONArray = new JSONArray(getArg(list, 1, List.class));
        return scriptContext.getHandler().queryWithArgs(str, jSONArray);
    }

    /**
     * Returns the handler's boolean result directly to the script.
     */
    public static boolean test(BridgeContext scriptContext, List<Object> list) {
        String str = getArg(list, 0, String.class);
        JSONArray jSONArray = new JSONArray(getArg(list, 1, List.class));
        return scriptContext.getHandler().test(str, jSONArray);
    }

    /**
     * The first argument must already be a JSONObject; only the second argument is converted from
     * a List.
     */
    public static String evaluate(BridgeContext scriptContext, List<Object> list) {
        JSONObject jSONObject = getArg(list, 0, JSONObject.class);
        JSONArray jSONArray = new JSONArray(getArg(list, 1, List.class));
        return scriptContext.getHandler().evaluate(jSONObject, jSONArray);
    }

    /**
     * Argument 0 is the name to invoke, and argument 1 holds the call's arguments as a List.
     */
    public static String invokeNamed(BridgeContext scriptContext, List<Object> list) {
        String str = getArg(list, 0, String.class);
        JSONArray jSONArray = new JSONArray(getArg(list, 1, List.class));
        return scriptContext.getHandler().invokeByName(str, jSONArray);
    }
}
