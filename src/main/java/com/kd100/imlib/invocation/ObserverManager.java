/*
 * Keeps observer lists keyed by a service method's full name and dispatches events to them.
 * observe intercepts calls on interfaces annotated with ObserverInterface whose arguments are
 * exactly an observer and a Boolean, and registers or removes the observer instead of running the
 * call. notify later calls every observer stored under a key. One static lock guards the contents
 * of every list.
 */
package com.kd100.imlib.invocation;

import com.kd100.imlib.sdk.KimObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public final class ObserverManager {
    private final Map<String, List<KimObserver<Object>>> observersMap = new ConcurrentHashMap<>();
    private static final Object LOCK_OBSERVERS = new Object();

    public boolean observe(Transaction transaction) {
        ObserverInterface observerInterface = transaction.getMethod().getDeclaringClass().getAnnotation(ObserverInterface.class);
        if (observerInterface == null) {
            return false;
        }

        Object[] args = transaction.getArgs();
        // Any other argument shape returns false, so the call falls through to normal execution.
        if (args == null || args.length != 2 || !(args[0] instanceof KimObserver) || !(args[1] instanceof Boolean)) {
            return false;
        }

        @SuppressWarnings("unchecked")
        KimObserver<Object> observer = (KimObserver<Object>) args[0];
        boolean register = (boolean) args[1];

        if (register) {
            this.register(transaction.getMethodFullName(), observer);
        } else {
            this.unRegister(transaction.getMethodFullName(), observer);
        }

        return true;
    }

    public boolean notify(String key, Object notifyContent) {
        // A key with no registration at all returns false; a key whose list has become empty
        // returns true without calling anyone.
        List<KimObserver<Object>> observers = this.observersMap.get(key);
        if (observers == null) {
            return false;
        }

        List<KimObserver<Object>> observersCopy;
        synchronized (LOCK_OBSERVERS) {
            // Iterating a copy lets observers register or unregister from inside onEvent without
            // changing the list being walked.
            observersCopy = new ArrayList<>(observers);
        }

        for (KimObserver<Object> item : observersCopy) {
            item.onEvent(notifyContent);
        }

        return true;
    }

    private void register(String key, KimObserver<Object> observer) {
        List<KimObserver<Object>> observers = this.observersMap.get(key);
        if (observers == null) {
            observers = new ArrayList<>();
            this.observersMap.put(key, observers);
        }

        synchronized (LOCK_OBSERVERS) {
            // Registering the same observer twice keeps one entry, so it is called once per event.
            if (observers.contains(observer)) {
                return;
            }

            observers.add(observer);
        }

        Timber.d("ObserverManager add " + key);
    }

    private void unRegister(String key, KimObserver<?> observer) {
        List<KimObserver<Object>> observers = this.observersMap.get(key);
        if (observers == null) {
            return;
        }

        synchronized (LOCK_OBSERVERS) {
            observers.remove(observer);
        }

        Timber.d("ObserverManager remove " + key);
    }
}
