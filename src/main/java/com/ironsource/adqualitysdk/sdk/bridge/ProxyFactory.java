/*
 * Wraps an object in a dynamic proxy that reports each call to a callback before forwarding it to
 * the wrapped object. createProxy builds the proxy with a fresh ProxyHandler, and isProxy
 * recognises such proxies by the extra ValueHolder interface. In ProxyHandler.invoke, one method
 * name is answered locally with the wrapped target. Every other call runs the callback first, then
 * forwards to the target by reflection. Callback failures are logged and never stop the forwarded
 * call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
    /**
     * The proxy implements both the requested interface and ValueHolder, which is what isProxy
     * checks later. Both must be interfaces visible to the current thread's context class loader,
     * or Proxy.newProxyInstance throws IllegalArgumentException.
     */
    public static Object createProxy(Class<?> proxyClass, Object target, ProxyCallback callback) {
        return Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{proxyClass, ValueHolder.class}, new ProxyHandler(target, callback));
    }

    /**
     * Returns true only for a java.lang.reflect.Proxy instance that also implements ValueHolder.
     * Null, a plain object implementing ValueHolder, or a proxy lacking it all give false.
     */
    public static boolean isProxy(Object obj) {
        if (obj == null || !Proxy.isProxyClass(obj.getClass())) {
            return false;
        }
        if (obj instanceof ValueHolder) {
            return true;
        }
        return false;
    }

    /**
     * Holds one target and one callback per proxy. The target may be null, in which case forwarded
     * calls return null after the callback has run.
     */
    static final class ProxyHandler implements InvocationHandler {
        /**
         * Fixed key used by decryptString for every constant. Changing it changes every name the
         * handler compares and every text it logs.
         */
        private static long seed = -7238277266719011551L;
        private Object target;
        private ProxyCallback callback;

        ProxyHandler(Object target, ProxyCallback callback) {
            this.target = target;
            this.callback = callback;
        }

        /**
         * Every call on the proxy is dispatched through this method, including the Object methods
         * equals, hashCode and toString that Proxy routes to its handler.
         */
        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The accessor method hands back the wrapped target instead of being forwarded
            if (shouldIntercept(method)) {
                // A failure while resolving the target is logged and swallowed, so the accessor
                // returns null instead of throwing.
                try {
                    return resolveTarget(method);
                } catch (Throwable throwable) {
                    ErrorReporter.logError(decryptString("", 1).intern(), decryptString("", 1).intern().concat(String.valueOf(method.getName())), throwable, true);
                    return null;
                }
            }
            // The callback receives the proxy itself, not the target. Anything it throws is logged
            // and dropped, so a failing callback never prevents the forwarded call.
            try {
                callback.onInvoke(proxy, method, args);
            } catch (Throwable throwable2) {
                ErrorReporter.logError(decryptString("", 1).intern(), decryptString("", 1).intern().concat(String.valueOf(target != null ? target.toString() : decryptString("", 1).intern())).concat(String.valueOf(decryptString("", 1).intern())).concat(String.valueOf(method.getName())), throwable2, true);
            }
            // Returning null here for a method with a primitive return type makes the proxy throw
            // NullPointerException to the caller.
            if (target == null) {
                return null;
            }
            try {
                // The Method comes from the proxied interface, so the target must be an instance
                // of its declaring type or Method.invoke throws IllegalArgumentException.
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // The caller gets the target's own exception, not the reflective wrapper.
                throw e.getCause();
            }
        }

        /**
         * Uses hashCode as a cheap first filter and builds and compares the decoded name only when
         * the hash matches. Both tests must pass.
         */
        private static boolean shouldIntercept(Method method) {
            String name = method.getName();
            int hash = name.hashCode();
            if (hash != 1622498214) {
                return false;
            }
            return name.equals(decryptString("", 1).intern());
        }

        /**
         * Repeats the name test from shouldIntercept and returns the target only on a match. A
         * null method or any other name yields null.
         */
        private Object resolveTarget(Method method) {
            if (method == null) {
                return null;
            }
            String name = method.getName();
            int hash = name.hashCode();
            boolean result;
            if (hash == 1622498214) {
                result = name.equals(decryptString("", 1).intern());
            } else {
                result = false;
            }
            if (result) {
                return getTarget();
            }
            return null;
        }

        private Object getTarget() {
            return target;
        }

        // Decodes an obfuscated string constant
        private static String decryptString(String input, int salt) {
            char[] chars = input != null ? input.toCharArray() : null;
            String result;
            // The loop counters are static fields of CharPermuter shared by every caller, so the
            // whole transformation runs under CharPermuter.lock.
            synchronized (CharPermuter.lock) {
                char[] temp = CharPermuter.permuteChars(seed, chars, salt);
                // Each char from index 4 on is XORed with one of the first four chars and with its
                // offset times seed, cut to 16 bits. Those first four are never overwritten
                // because the loop starts at 4, and they are dropped from the returned string.
                for (CharPermuter.sharedIndexB = 4; CharPermuter.sharedIndexB < temp.length; CharPermuter.sharedIndexB += 1) {
                    CharPermuter.sharedIndexA = CharPermuter.sharedIndexB - 4;
                    temp[CharPermuter.sharedIndexB] = (char) (temp[CharPermuter.sharedIndexB] ^ (temp[CharPermuter.sharedIndexB % 4] ^ (CharPermuter.sharedIndexA * seed)));
                }
                result = new String(temp, 4, temp.length - 4);
            }
            return result;
        }
    }

    /**
     * Called for every call that is not the accessor, before the call is forwarded; its exceptions
     * are only logged.
     */
    public interface ProxyCallback {
        void onInvoke(Object proxy, Method method, Object[] args);
    }
}
