/*
 * Turns positional bridge arguments into reflective field lookups on the context's host. The host
 * method is chosen by whether argument 0 is a Class or an instance and, in findField, by whether
 * argument 1 is a Class. Results come back as a single Field or a List of fields, and
 * getFieldSettings exposes the host's ClassFilter.Builder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldHandlers extends BaseHandler {
    public static Field findDeclaredField(BridgeContext context, List<Object> list) {
        return context.getHost().findDeclaredField(
                (Class) getArg(list, 0, Class.class),
                (ClassFilter) getArg(list, 1, ClassFilter.class)
        );
    }

    /**
     * A Class with a filter returns the host's field list, while a Class with no second argument
     * returns an empty list. An instance goes to the host's getFields, with argument 1 as an
     * optional Boolean that defaults to false. An empty argument list throws
     * IndexOutOfBoundsException at get(0).
     */
    public static List<Field> getFields(BridgeContext context, List<Object> list) {
        boolean flag = false;
        if (list.get(0) instanceof Class) {
            if (list.size() > 1) {
                return context.getHost().getFieldList(
                        (Class) getArg(list, 0, Class.class),
                        (ClassFilter) getArg(list, 1, ClassFilter.class)
                );
            }
        } else {
            Object arg = getArg(list, 0, Object.class);
            if (list.size() > 1) {
                flag = ((Boolean) getArg(list, 1, Boolean.class)).booleanValue();
            }
            Field[] fields = context.getHost().getFields(arg, flag);
            if (fields != null) {
                // Arrays.asList wraps the array as a fixed-size list that cannot be added to or
                // removed from, whereas the fallback below is a new mutable ArrayList.
                return Arrays.asList(fields);
            }
        }
        return new ArrayList<>();
    }

    /**
     * When argument 0 is a Class, argument 1 must exist: another Class means a search by field
     * type, and anything else is treated as a ClassFilter. When argument 0 is an instance, it is
     * searched using the Class in argument 1.
     */
    public static Field findField(BridgeContext context, List<Object> list) {
        if (list.get(0) instanceof Class) {
            Class cls = (Class) getArg(list, 0, Class.class);
            if (list.get(1) instanceof Class) {
                return context.getHost().findFieldByType(cls, (Class) getArg(list, 1, Class.class));
            }
            return context.getHost().findDeclaredField(cls, (ClassFilter) getArg(list, 1, ClassFilter.class));
        }
        return context.getHost().findFieldIn(getArg(list, 0, Object.class), (Class) getArg(list, 1, Class.class));
    }

    public static Field getDeclaredFieldByName(BridgeContext context, List<Object> list) {
        return context.getHost().findFieldByName((Class) getArg(list, 0, Class.class), (String) getArg(list, 1, String.class));
    }

    public static ClassFilter.Builder getFieldSettings(BridgeContext context) {
        return context.getHost().getFilterBuilder();
    }
}
