/*
 * Keeps a stack of field lists, one per nesting level; adds and removes always act on the list at
 * the current top level.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldScopeStack {
    private List<List<Field>> levels = new ArrayList();
    private int level = 0;

    public FieldScopeStack() {
        this.levels.add(this.level, (List) new ArrayList());
    }

    final void addField(Field field) {
        (this.levels.get(this.level)).add(field);
    }

    final void removeField(Field field) {
        (this.levels.get(this.level)).remove(field);
    }

    final void push() {
        ++this.level;
        this.levels.add(this.level, (List) new ArrayList());
    }

    /**
     * Discards the top list with its fields; each pop must match an earlier push, since popping
     * the base leaves level at -1 and later adds then fail.
     */
    final void pop() {
        this.levels.remove(this.level);
        --this.level;
    }

    final List<List<Field>> getLevels() {
        return this.levels;
    }
}
