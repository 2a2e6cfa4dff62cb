/*
 * Holds one process-wide ThreadPoolExecutor behind a lazily created singleton. Tasks go through
 * execute or submit, which drop null tasks and anything sent after shutdown. shutdown also clears
 * the singleton, so the next getInstance builds a new pool.
 */
package com.eltara.util;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//双重检查的单例模式
public class ThreadPoolManager {

    private final String TAG = "ThreadPoolManager";
    private final ThreadPoolExecutor executor;
    private volatile static ThreadPoolManager singleton;

    private ThreadPoolManager() {
        //获取CPU核数
        int pools = Runtime.getRuntime().availableProcessors();
        // The pool has as many core threads as CPUs and at most twice that many. Threads above the
        // core count idle out after 10 minutes.
        executor = new ThreadPoolExecutor(
                pools,
                pools * 2,
                10L,
                TimeUnit.MINUTES,
                new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());
    }

    public static ThreadPoolManager getInstance() {
        // The singleton is volatile and checked a second time under the lock, so concurrent first
        // calls build only one instance.
        if (singleton == null) {
            synchronized (ThreadPoolManager.class) {
                if (singleton == null) {
                    singleton = new ThreadPoolManager();
                }
            }
        }
        return singleton;
    }

    public void execute(Runnable r) {
        if (r == null || executor.isShutdown()) {
            return;
        }
        executor.execute(r);
    }

    public <T> Future<T> submit(Callable<T> callable) {
        if (callable == null || executor.isShutdown()) {
            // A null return signals that nothing was queued, so callers must check for it.
            return null;
        }
        return executor.submit(callable);
    }

    public void remove(Runnable task) {
        if (task == null) {
            return;
        }
        // Only a task still waiting in the queue can be removed. A running task keeps running.
        executor.remove(task);
    }

    public void shutdown() {
        // Already queued tasks still run, but new ones are refused by the isShutdown checks above.
        executor.shutdown();
        singleton = null;
    }

}
