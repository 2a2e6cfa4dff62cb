package com.kd100.imlib.invocation;

import android.os.Handler;
import android.util.SparseArray;

import com.kd100.imlib.Handlers;
import com.kd100.imlib.SDKCache;

/**
 * Dispatches all service invocations.
 */
public class InvocationManager {

    /**
     * Asynchronous transactions are executed in the following two steps:
     * 1.put transaction into array
     * 2.execute async
     */
    private final static SparseArray<TransactionFuture<?>> sFutures = new SparseArray<>();
    private final static ObserverManager sObserverManager = new ObserverManager();
    private final static TransactionExecutor sTransactionExecutor = new TransactionExecutor();


    /**
     * All service methods enter here.
     *
     * @param transaction
     * @return null for observer registration; for a method whose return type is {@link TransactionFuture}
     * the transaction is executed asynchronously and its future is returned; otherwise the call blocks
     * until execution completes and the result is returned.
     * example:
     * - normal method: User getSystemUser();
     * - {@link ObserverInterface}'s observe function: void observe(Observer<Event> observer, boolean register);
     * - asynchronous method: TransactionFuture<Void> initSDK(Context context, Options option);
     */
    public static Object invoke(Transaction transaction) {
        // Observer registration is handled before the init wait, so observers can be registered
        // before the SDK is initialized.
        if (sObserverManager.observe(transaction)) {
            return null;
        }

        if (!SDKCache.isInitialized()) {
            // Every other call blocks its thread until the SDK reports initialized.
            SDKCache.await();
        }

        if (transaction.block()) {
            return sTransactionExecutor.executeBlock(transaction);
        } else {
            // The future is stored before the transaction is started, under the same lock that
            // complete() takes. A fast completion therefore always finds it.
            synchronized (sFutures) {
                TransactionFuture<Object> future = new TransactionFuture<>(transaction);
                sFutures.put(transaction.getId(), future);
                sTransactionExecutor.executeAsync(transaction);
                return future;
            }
        }
    }

    /**
     * Abort work
     */
    public static boolean cancel(Transaction transaction) {
        synchronized (sFutures) {
            TransactionFuture<?> future = sFutures.get(transaction.getId());
            if (future == null) {
                return false;
            }

            // With the future gone, a later complete() for this id posts no result.
            sFutures.remove(transaction.getId());

            return true;
        }
    }

    public static void complete(Transaction transaction) {
        TransactionFuture<?> future;
        synchronized (sFutures) {
            future = sFutures.get(transaction.getId());
            sFutures.remove(transaction.getId());
        }

        if (future != null) {
            Handler handler = transaction.getHandler();

            // The result goes to the looper of the thread that started the call. Without a live
            // looper it goes to the UI thread.
            if (handler != null) {
                handler.post(future::onResult);
            } else {
                // return on ui thread
                Handlers.getUIHandler().post(future::onResult);
            }
        }
    }

    public static void notify(String serviceMethod, Object notifyContent) {
        // Observers are always called on the UI thread.
        Handlers.getUIHandler().post(() ->
                sObserverManager.notify(serviceMethod, notifyContent)
        );
    }
}
