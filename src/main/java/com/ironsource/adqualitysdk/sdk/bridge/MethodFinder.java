/*
 * Finds methods of a class that satisfy a PageConfig: collectMethods wraps the config in a fresh
 * MethodMatcher, collectMatchingMethods picks a candidate list and filters it through matches, and
 * findMethod keeps only the first hit. The matcher's skip counter is used up in candidate order,
 * so the methods returned depend on the order of the reflection arrays.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodFinder {
    public final Method findMethod(Class clazz, PageConfig filter) {
        List<Method> result = new ArrayList<>();
        this.collectMethods(clazz, filter, result);
        // Returns null when nothing matched.
        return result.isEmpty() ^ true ? result.get(0) : null;
    }

    public final List<Method> findMethods(Class clazz, PageConfig filter) {
        ArrayList<Method> result = new ArrayList<>();
        this.collectMethods(clazz, filter, result);
        return result;
    }

    /**
     * filter must not be null, because setFilter reads its page size at once; a new matcher on
     * each call restarts the skip count.
     */
    private void collectMethods(Class clazz, PageConfig filter, List<Method> result) {
        MethodMatcher methodMatcher = new MethodMatcher();
        methodMatcher.setFilter(filter);
        this.collectMatchingMethods(clazz, methodMatcher, result);
    }

    private void collectMatchingMethods(Class clazz, MethodMatcher matcher, List<Method> result) {
        BaseInvocable filter = matcher.getFilter();
        // An enabled filter widens the candidates to public and superclass methods; otherwise only
        // the class's own declared methods are checked.
        List<Method> methods = filter != null && filter.isEnabled() ? getAllMethods(clazz, filter.isEnabled(), filter.getLimit()) : Arrays.asList(clazz.getDeclaredMethods());

        for (Method method : methods) {
            if (matcher.matches(method)) {
                result.add(method);
            }
        }

    }

    /**
     * Concatenates the declared and public methods of clazz, then of up to level superclasses. The
     * loop stops when i equals level, so level 0 adds no superclass, level 2 adds the parent and
     * grandparent, and a negative level walks to the top of the chain. A null clazz yields an
     * empty list. getMethods already includes inherited public methods, so one method can appear
     * several times, and the matcher counts each copy.
     */
    private static List<Method> getAllMethods(Class clazz, boolean searchSuperClass, int level) {
        Method[] methods = new Method[0];
        if (clazz == null) {
            return Arrays.asList(methods);
        } else {
            methods = ArrayUtils.concat(clazz.getDeclaredMethods(), clazz.getMethods());
            if (!searchSuperClass) {
                return Arrays.asList(methods);
            } else {
                Class superClazz = clazz.getSuperclass();

                for(int i = 0; superClazz != null && i != level; ++i) {
                    methods = ArrayUtils.concat(ArrayUtils.concat(methods, superClazz.getDeclaredMethods()), superClazz.getMethods());
                    superClazz = superClazz.getSuperclass();
                }

                return Arrays.asList(methods);
            }
        }
    }

    final class MethodMatcher {
        private PageConfig filter;
        /**
         * Number of fully matching methods still to skip before matches starts returning true.
         */
        private int remaining;

        private MethodMatcher() {

        }

        public final void setFilter(PageConfig filter) {
            this.filter = filter;
            this.remaining = filter.getPageSize();
        }

        public final PageConfig getFilter() {
            return this.filter;
        }

        /**
         * Checks in order that all required modifier bits are present, that no excluded bit is
         * present, that the return type is not in the page list, that the parameter count equals
         * the page index unless that is -1, and that the parameter types match exactly when an
         * extra list is given.
         */
        public final boolean matches(Method instance) {
            if (this.filter == null) {
                return false;
            } else if ((instance.getModifiers() & this.filter.requiredModifiers()) != this.filter.requiredModifiers()) {
                return false;
            } else if ((instance.getModifiers() & this.filter.excludedModifiers()) != 0) {
                return false;
            } else if (this.filter.getPageList().contains(instance.getReturnType())) {
                return false;
            } else {
                Class[] parameters = instance.getParameterTypes();
                if (this.filter.getPageIndex() != -1 && this.filter.getPageIndex() != parameters.length) {
                    return false;
                } else {
                    List<Class> extraParams = this.filter.getExtraList();
                    if (extraParams != null) {
                        if (extraParams.size() != parameters.length) {
                            return false;
                        }

                        for (int index = 0; index < extraParams.size(); ++index) {
                            if (!extraParams.get(index).equals(parameters[index])) {
                                return false;
                            }
                        }
                    }

                    // Without a page class any return type passes; otherwise isEnabled2 selects
                    // exact equality instead of assignability.
                    if (this.filter.getPageClass() == null ? true : (this.filter.isEnabled2() ? instance.getReturnType().equals(this.filter.getPageClass()) : this.filter.getPageClass().isAssignableFrom(instance.getReturnType()))) {
                        // Skip matches until the configured count is used up
                        if (this.remaining == 0) {
                            return true;
                        }
                        // With a page size of 2, the first two full matches are rejected here and
                        // the third and every later one are accepted, since remaining then stays
                        // at 0.
                        this.remaining = this.remaining - 1;
                    }
                    return false;
                }
            }
        }
    }
}
