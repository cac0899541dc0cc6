/*
 * Declares one operation that returns reflective Field objects for an object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

public interface FieldAccessor {
    Field[] getFields(Object obj);
}
