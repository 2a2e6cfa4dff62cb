/*
 * Dispatches Transaction objects by reflection to fixed service implementations, either on the
 * caller's thread or on a small thread pool. The constructor registers three service interfaces by
 * simple name, each with one implementation instance and a table of its declared methods.
 * executeBlock finds the wrapper by the transaction's service name and exposes the transaction
 * through ServiceRemoteImpl while the method runs. It clears that on both the normal and the
 * failing path. executeAsync only queues executeBlock on the pool, so the return value is dropped
 * and errors reach the caller only through the transaction's notifyException.
 */
package com.kd100.imlib.invocation;

import com.kd100.imlib.impl.AuthServiceImpl;
import com.kd100.imlib.impl.MsgServiceImpl;
import com.kd100.imlib.impl.UserServiceImpl;
import com.kd100.imlib.sdk.auth.AuthService;
import com.kd100.imlib.sdk.msg.MsgService;
import com.kd100.imlib.sdk.uinfo.UserService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TransactionExecutor {


    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Gives between 2 and 4 threads: 8 CPUs give min(7, 4) = 4, while 1 or 2 CPUs give min(0 or 1,
     * 4), raised to the floor of 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    private final Map<String, ServiceImplWrapper> serviceMap;
    private final ThreadPoolExecutor poolExecutor;


    TransactionExecutor() {
        serviceMap = new HashMap<>();
        register(AuthService.class, AuthServiceImpl.class);
        register(MsgService.class, MsgServiceImpl.class);
        register(UserService.class, UserServiceImpl.class);


        // Core and maximum size are equal and the queue is unbounded, so the pool never grows past
        // CORE_POOL_SIZE and surplus tasks wait in the queue instead of being rejected.
        poolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                CORE_POOL_SIZE,
                60,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
        // Lets even core threads exit after 60 idle seconds, so an idle executor holds no threads.
        poolExecutor.allowCoreThreadTimeOut(true);
    }

    Object executeBlock(Transaction transaction) {
        Object result = null;
        ServiceImplWrapper serviceWrapper = serviceMap.get(transaction.getServiceName());
        // An unregistered service name returns null without notifying the transaction.
        if (serviceWrapper == null) {
            return result;
        }
        ServiceRemoteImpl.setTransaction(transaction);
        try {
            result = serviceWrapper.invoke(transaction);
        } catch (Throwable throwable0) {
            try {
                // Reflection wraps whatever the implementation threw in InvocationTargetException,
                // and unwrapping it hands the real cause to notifyException; any other throwable,
                // such as NoSuchMethodException for an unmatched method, is reported as is.
                if (throwable0 instanceof InvocationTargetException) {
                    Throwable target = ((InvocationTargetException) throwable0).getTargetException();
                    if (target != null) {
                        throwable0 = target;
                    }
                    throwable0.printStackTrace();
                    transaction.notifyException(throwable0);
                } else {
                    throwable0.printStackTrace();
                    transaction.notifyException(throwable0);
                }
            } finally {
                ServiceRemoteImpl.clearTransaction();
            }
            // result is still null here, since the assignment in the try never completed.
            return result;
        }
        ServiceRemoteImpl.clearTransaction();
        return result;
    }

    void executeAsync(final Transaction transaction) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                executeBlock(transaction);
            }
        });
    }

    private void register(Class<?> serviceType, Class<? extends ServiceRemoteImpl> serviceImplType) {
        serviceMap.put(serviceType.getSimpleName(), new ServiceImplWrapper(serviceType, serviceImplType));
    }

    private static class ServiceImplWrapper {

        private final Map<String, Method> methods;
        private ServiceRemoteImpl serviceImpl;

        public ServiceImplWrapper(Class<?> serviceType, Class<? extends ServiceRemoteImpl> serviceImplType) {
            methods = new HashMap<>();
            Method[] methodArray = serviceType.getDeclaredMethods();
            for (Method aMethodArray : methodArray) {
                methods.put(generateId(aMethodArray), aMethodArray);
            }
            try {
                // One implementation instance is created per service and shared by every call,
                // including calls running at once on pool threads.
                serviceImpl = serviceImplType.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        /**
         * Builds a lookup key from the method name plus each parameter's simple class name, so
         * overloads get distinct keys: send(String, int) becomes send_String_int.
         */
        private static String generateId(Method method) {
            StringBuilder sb = new StringBuilder();
            sb.append(method.getName());
            Class[] paramTypes = method.getParameterTypes();
            for (Class clazz : paramTypes) {
                sb.append("_").append(clazz.getSimpleName());
            }
            return sb.toString();
        }

        public Object invoke(Transaction transaction) throws Throwable {
            // The transaction's Method is turned into the same key, so a Method taken from the
            // service interface finds the entry built in the constructor.
            Method method = methods.get(generateId(transaction.getMethod()));
            if (method == null) {
                throw new NoSuchMethodException();
            }
            return method.invoke(serviceImpl, transaction.getArgs());
        }
    }

}
