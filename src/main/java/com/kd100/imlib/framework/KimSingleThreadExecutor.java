/*
 * Runs work on one background thread in submission order and, for KimTask jobs, hands each result
 * back on the main thread through a Handler bound to the main looper. One lazily created instance
 * owns both the handler and the executor, and the first getInstance call reads
 * SDKCache.getContext() to build the handler.
 */
package com.kd100.imlib.framework;

import android.os.Handler;

import com.kd100.imlib.SDKCache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class KimSingleThreadExecutor {

    private final Handler uiHandler;

    private final Executor executor;

    private static KimSingleThreadExecutor instance;

    private KimSingleThreadExecutor() {
        this.uiHandler = new Handler(SDKCache.getContext().getMainLooper());
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, and with it only one
     * worker thread.
     */
    public static synchronized KimSingleThreadExecutor getInstance() {
        if (instance == null) {
            instance = new KimSingleThreadExecutor();
        }
        return instance;
    }

    public <T> void execute(KimTask<T> task) {
        if (executor != null) {
            executor.execute(new NimRunnable<>(task));
        }
    }

    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    private class NimRunnable<T> implements Runnable {

        private final KimTask<T> task;

        public NimRunnable(KimTask<T> task) {
            this.task = task;
        }

        @Override
        public void run() {
            final T result = task.runInBackground();
            uiHandler.post(() -> task.onCompleted(result));
        }
    }

}
