/*
 * Turns each call on a service proxy into a Transaction and passes it to InvocationManager.invoke.
 * A return type that TransactionFuture can be assigned to marks the call asynchronous; any other
 * return type, void included, makes it blocking.
 */
package com.kd100.imlib.invocation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ProxyHandler implements InvocationHandler {

    /**
     * Zero or false for each listed primitive return type.
     */
    private final static Map<Class<?>, Object> DEFAULT_VALUE = new HashMap<>(7);

    static {
        DEFAULT_VALUE.put(int.class, 0);
        DEFAULT_VALUE.put(long.class, 0L);
        DEFAULT_VALUE.put(boolean.class, false);
        DEFAULT_VALUE.put(byte.class, (byte) 0);
        DEFAULT_VALUE.put(float.class, 0F);
        DEFAULT_VALUE.put(double.class, 0D);
        DEFAULT_VALUE.put(char.class, (char) 0);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        boolean hasReturnValue = !method.getReturnType().equals(Void.TYPE)
                && !method.getReturnType().equals(Void.class);
        boolean isBlockMethod = !method.getReturnType().isAssignableFrom(TransactionFuture.class);
        Transaction transaction = new Transaction()
                .setArgs(args)
                .setMethod(method)
                .setBlock(isBlockMethod);
        Object obj = InvocationManager.invoke(transaction);


        // primitive return types cannot take null, fall back to their default value
        if (hasReturnValue && isBlockMethod) {
            // Example: a blocking method returning int gets 0 when the result is null; types
            // outside the table, such as objects, still return null.
            obj = obj != null ? obj : DEFAULT_VALUE.get(method.getReturnType());
            return obj;
        }
        return obj;
    }
}
