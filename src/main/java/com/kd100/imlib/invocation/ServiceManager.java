/*
 * Hands out one proxy per service interface, created on first request through ProxyServiceFactory
 * and reused after that; the map is guarded by its own lock.
 */
package com.kd100.imlib.invocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Define all service
 */
public final class ServiceManager {
    private final Map<Class<?>, Object> services = new HashMap<>();

    public <T> T getService(Class<T> service) {
        // Proxies can only implement interfaces, so classes are rejected up front.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("only accept interface: " + service);
        }

        synchronized (services) {
            Object obj = services.get(service);
            if (obj == null) {
                obj = ProxyServiceFactory.createService(service);
                services.put(service, obj);
            }

            //noinspection unchecked
            return (T) obj;
        }
    }
}
