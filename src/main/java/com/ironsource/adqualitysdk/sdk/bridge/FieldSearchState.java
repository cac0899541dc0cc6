/*
 * Carries the working state of one FieldQuery search: a FieldScopeStack of fields, a seen set, a
 * result set filled through add, and a one-way flag. Both sets are hash sets, so an item equal to
 * one already present is kept only once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashSet;
import java.util.Set;

public final class FieldSearchState<T> {
    private boolean flagged;
    private FieldQuery owner;
    private FieldScopeStack fieldStack;
    private Set<Object> seen;
    private Set<T> closure;

    public FieldSearchState(FieldQuery owner) {
        this.owner = owner;
        this.fieldStack = new FieldScopeStack();
        this.seen = new HashSet<>();
        this.closure = new HashSet<>();
    }

    public final FieldQuery getOwner() {
        return this.owner;
    }

    public final FieldScopeStack getFieldStack() {
        return this.fieldStack;
    }

    public final Set<Object> getSeen() {
        return this.seen;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    /**
     * The flag can only be set, never cleared; returning this allows chained calls.
     */
    public final FieldSearchState setFlag() {
        this.flagged = true;
        return this;
    }

    public final void add(T value) {
        this.closure.add(value);
    }

    public final Set<T> items() {
        return this.closure;
    }
}
