/*
 * Holds one FieldLocator and one MethodRegistry, both created with the context; each getter
 * returns that same instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ReflectionContext {
    private FieldLocator primary = new FieldLocator();
    private MethodRegistry secondary = new MethodRegistry();

    public final FieldLocator getPrimary() {
        return this.primary;
    }

    public final MethodRegistry getSecondary() {
        return this.secondary;
    }
}
