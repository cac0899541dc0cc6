/*
 * Predicate that decides whether a FieldReference is accepted.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface FieldFilter {
    boolean accept(FieldReference ref);
}
