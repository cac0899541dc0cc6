/*
 * Resolves methods through the context's host. Argument 1 is always read as a PageConfig. Argument
 * 0 selects the class-based host call when it is a Class and the instance-based call otherwise.
 * getMethodSettings exposes the host's PageConfig.Builder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodHandlers extends BaseHandler {
    public static Method findMethod(BridgeContext context, List<Object> list) {
        PageConfig config = getArg(list, 1, PageConfig.class);
        if (list.get(0) instanceof Class) {
            return context.getHost().findMethod((Class) getArg(list, 0, Class.class), config);
        }
        return context.getHost().findMethodIn(getArg(list, 0, Object.class), config);
    }

    public static List<Method> getMethods(BridgeContext context, List<Object> list) {
        PageConfig config = getArg(list, 1, PageConfig.class);
        if (list.get(0) instanceof Class) {
            return context.getHost().getMethodList((Class) getArg(list, 0, Class.class), config);
        }
        return context.getHost().getMethodsOf(getArg(list, 0, Object.class), config);
    }

    public static PageConfig.Builder getMethodSettings(BridgeContext context) {
        return context.getHost().getMethodBuilder();
    }
}
