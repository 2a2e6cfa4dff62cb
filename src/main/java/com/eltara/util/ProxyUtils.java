/*
 * Wraps an object in a JDK dynamic proxy that forwards every call to it by reflection. The proxy
 * holds the target only through a WeakReference, so it does not keep the target alive. Any failure
 * is printed and the call returns null. The proxy implements only the interfaces found by
 * findInterfaces.
 */
package com.eltara.util;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyUtils {
    @SuppressWarnings("unchecked")
    public static <T> T get(final T target) {
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(),
                findInterfaces(target.getClass()),
                new ProxyInvocationHandler(target));
    }

    private static class ProxyInvocationHandler implements InvocationHandler {
        private final WeakReference<Object> refSubject;

        public ProxyInvocationHandler(Object object) {
            this.refSubject = new WeakReference<>(object);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                // Once the target has been collected, get() returns null and the reflective call
                // throws. Exceptions from the target itself arrive wrapped in
                // InvocationTargetException. Both cases are caught, and the call returns null.
                return method.invoke(refSubject.get(), args);
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Walks up from the class and returns the interfaces of the first class in the chain that
     * declares any. If B extends A, B implements X and A implements Y, the proxy gets only X.
     * Reaching Object with none found throws.
     */
    private static Class<?>[] findInterfaces(Class<?> cls) {
        while (true) {
            final Class<?>[] interfaces = cls.getInterfaces();
            if (interfaces.length != 0) {
                return interfaces;
            }

            cls = cls.getSuperclass();
            if (cls == Object.class) {
                break;
            }
        }

        throw new UnsupportedOperationException("The type does not implement any interface");
    }
}
