/*
 * Keeps the listener passed at construction and returns it unchanged; the field is never
 * reassigned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class ListenerWrapper<T> implements ValueHolder<T> {

    private T value;

    public ListenerWrapper(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return value;
    }
}
