/*
 * Exposes one held value; ListenerWrapper returns its constructor argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface ValueHolder<T> {
    T getValue();
}
