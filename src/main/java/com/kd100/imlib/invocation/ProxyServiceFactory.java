package com.kd100.imlib.invocation;

import java.lang.reflect.Proxy;

/**
 *  create service type which only accept interface class
 */
public final class ProxyServiceFactory {
    /**
     * The proxy routes every method call on the interface through ProxyHandler into a Transaction.
     */
    static <T> Object createService(final Class<T> service) {
        return Proxy.newProxyInstance(
                service.getClassLoader(),
                new Class<?>[]{service},
                new ProxyHandler());
    }
}
