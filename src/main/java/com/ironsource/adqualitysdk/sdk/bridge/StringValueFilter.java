/*
 * Accepts a reference only when its current value is a String; null values, including failed
 * reads, are rejected.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class StringValueFilter implements FieldFilter {

    @Override
    public final boolean accept(FieldReference ref) {
        return ref.getValue() instanceof String;
    }
}
