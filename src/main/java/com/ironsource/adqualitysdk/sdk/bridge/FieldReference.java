/*
 * Pairs a reached value with its backing Field, which may be null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

public interface FieldReference<T> {

    T getValue();

    Field getField();

}
