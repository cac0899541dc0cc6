package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Locates fields of classes by type, modifiers or string value using query descriptors,
 * and determines whether a view is currently visible on screen.
 */
public final class FieldLocator {

    private FieldFilter fieldFilter;
    private ClassFilter fieldQuery;
    private List<Field> matchedFields;

    private Rect visibleRect = new Rect();

    /** Returns the first declared field of {@code owner} whose type name starts with {@code typePrefix}, ignoring case. */
    public final Field findFieldByTypePrefix(Class<?> owner, final String typePrefix) {
        FieldFilter filter = new FieldFilter() {
            @Override
            public final boolean accepts(Field field) {
                String typeName = field.getType().getName().toLowerCase();
                return typeName.startsWith(typePrefix.toLowerCase());
            }
        };
        // Every call clears and refills the one shared matchedFields list, so the first match is
        // read inside this block, under the StringUtils.class lock that the other searches of
        // the list take, before any of them can clear it.
        synchronized (StringUtils.class) {
            if (matchedFields == null) matchedFields = new ArrayList<>();
            List<Field> bucket = matchedFields;
            bucket.clear();
            collectFiltered(owner, filter, bucket);
            // An empty result gives null, never an exception.
            if (bucket.isEmpty()) return null;
            return bucket.get(0);
        }
    }

    /** Finds the first field matching {@code requiredType} using the cached query. */
    public final <T> Field findFieldWithCount(Class<?> owner, Class<T> requiredType, boolean countIsCapped, int fixedCount, int arrayDepth) {
        // This takes the same StringUtils.class lock as findFirstField and collectFields, so the
        // shared fieldQuery cannot be reconfigured during a search.
        synchronized (StringUtils.class) {
            if (fieldQuery == null) fieldQuery = new ClassFilter();
            fieldQuery.configure(requiredType, 0, true, fixedCount, 0, false, 0);
            return findFirstField(owner, fieldQuery);
        }
    }

    /**
     * Direct query — used when callers already hold a {@code ClassFilter}.
     */
    public final Field findFirstField(Class<?> owner, ClassFilter query) {
        synchronized (StringUtils.class) {
            if (matchedFields == null) matchedFields = new ArrayList<>();
            List<Field> bucket = matchedFields;
            bucket.clear();
            collectFields(owner, query, bucket);
            // The result is read from the shared list while the lock is still held, for the same
            // reason as above.
            return bucket.isEmpty() ? null : bucket.get(0);
        }
    }

    /**
     * The caller gets a new list of its own, but the search still goes through the shared
     * fieldFilter under the lock.
     */
    public final List<Field> findFields(Class<?> owner, ClassFilter query) {
        List<Field> results = new ArrayList<>();
        collectFields(owner, query, results);
        return results;
    }

    private void collectFields(Class<?> owner, ClassFilter query, List<Field> target) {
        synchronized (StringUtils.class) {
            if (fieldFilter == null) fieldFilter = new FieldFilter();
            FieldFilter filter = fieldFilter;
            // setQuery also resets the skip count to the query's threshold, so each search starts
            // counting again from zero.
            filter.setQuery(query);
            collectFiltered(owner, filter, target);
        }
    }

    /**
     * Reports whether {@code view} is currently on-screen using the platform's
     * getHitRect / getGlobalVisibleRect contract.
     */
    public final boolean isViewVisible(View view) {
        // The one Rect is overwritten on every call, and only the boolean result is passed back to
        // the caller.
        Rect rect = visibleRect;
        view.getHitRect(rect);
        return view.getGlobalVisibleRect(rect);
    }

    /**
     * Collects the declared and public fields of the first class in the hierarchy of
     * {@code owner} accepted by {@link ReflectionSupport#containsClass}, optionally adding
     * those of up to {@code maxDepth} superclasses (a negative depth means all of them).
     */
    public static Field[] collectAllFields(Class<?> owner, boolean includeInherited, int maxDepth, List<String> classNames) {
        Class<?> startClass = owner;
        // Walks up from owner to the first class accepted by containsClass. If no class is
        // accepted, startClass ends as null and an empty array is returned.
        while (startClass != null) {
            if (ReflectionSupport.containsClass(startClass, classNames)) break;
            startClass = startClass.getSuperclass();
        }
        Field[] fields = new Field[0];
        if (startClass != null) {
            // A public field declared on startClass is returned by both calls, so it can appear
            // twice in the array.
            fields = ReflectionSupport.concat(startClass.getDeclaredFields(), startClass.getFields());
            if (includeInherited) {
                int iterations = 0;
                Class<?> cur = startClass.getSuperclass();
                // The loop stops when iterations equals maxDepth. With maxDepth 0 no superclass is
                // added, with 2 two are added, and a negative value never matches, so every
                // superclass is added.
                while (cur != null && iterations != maxDepth) {
                    fields = ReflectionSupport.concat(fields, cur.getDeclaredFields());
                    fields = ReflectionSupport.concat(fields, cur.getFields());
                    cur = cur.getSuperclass();
                    iterations++;
                }
            }
        }
        return fields;
    }

    private void collectFiltered(Class<?> owner, FieldFilter query, List<Field> target) {
        ClassFilter cq = query.getQuery();
        Field[] candidates;
        // Superclass fields are added only when the query is enabled. Otherwise, or with no query
        // at all, only owner's own declared fields are checked.
        if (cq != null && cq.isEnabled()) {
            candidates = collectAllFields(owner, cq.isEnabled(), cq.getLimit(), null);
        } else {
            candidates = owner.getDeclaredFields();
        }
        for (Field field : candidates) {
            if (query.accepts(field)) {
                // Accepted fields are made accessible so callers can read private members straight
                // away.
                field.setAccessible(true);
                target.add(field);
            }
        }
    }

    /** Returns the first static String field value of {@code owner} matching {@code regex}, or null. */
    public static String findStaticString(Class<?> owner, String regex) {
        // A null instance means only static fields can be read. Reading an instance field then
        // throws, and that field is skipped.
        return searchStringField(null, owner, regex);
    }

    public static String findString(Object instance, String regex) {
        return searchStringField(instance, instance.getClass(), regex);
    }

    private static String searchStringField(Object instance, Class<?> owner, String regex) {
        Field[] fields = owner.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            // The type must be exactly String. Fields of a subtype or of Object are ignored.
            if (!fields[i].getType().equals(String.class)) continue;
            fields[i].setAccessible(true);
            try {
                String candidate = (String) fields[i].get(instance);
                // The regex is compiled again for every String field, and the whole value must
                // match. Null values are skipped.
                if (candidate != null && Pattern.compile(regex).matcher(candidate).matches()) {
                    return candidate;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Field matcher that checks modifiers and type against a query and skips
     * as many matches as the query's threshold before accepting one.
     */
    class FieldFilter {
        private ClassFilter query;
        private int remaining;

        private FieldFilter() {
        }

        public final void setQuery(ClassFilter query) {
            this.query = query;
            this.remaining = query.getThreshold();
        }

        public final ClassFilter getQuery() {
            return this.query;
        }

        public boolean accepts(Field field) {
            ClassFilter qq = this.query;
            // The field must carry every required modifier bit and none of the excluded ones.
            if (qq != null && (field.getModifiers() & qq.getRequiredModifiers()) == qq.getRequiredModifiers() && (field.getModifiers() & qq.getExcludedModifiers()) == 0) {
                // Field types listed in getClasses are always rejected, even when they would match
                // the target.
                if (qq.getClasses().contains(field.getType())) return false;
                Class<?> targetType = field.getType();
                boolean accepted;
                // When the query is active, the field type must equal the target exactly.
                // Otherwise any subtype of the target is accepted.
                if (qq.isActive()) {
                    accepted = targetType.equals(qq.getTargetClass());
                } else {
                    accepted = qq.getTargetClass().isAssignableFrom(targetType);
                }
                if (accepted) {
                    int limit = this.remaining;
                    // The filter keeps state between calls: with a threshold of 2, the first two
                    // matches are skipped and the third is accepted. After that, every later match
                    // is accepted too, because remaining stays at 0.
                    if (limit == 0) return true;
                    this.remaining = limit - 1;
                    return false;
                }
            }
            return false;
        }
    }
}
