// Stand-in for AndroidAOP 2.x core: com.flyjingfish.android_aop_core.utils.AppExecutors
// (main-thread executor and the registries of pending @Delay/@Scheduled work by id).
package com.flyjingfish.android_aop_core.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutors {
    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, ScheduledExecutorService> EXECUTORS = new ConcurrentHashMap<>();
    private static volatile Executor mainThread;

    private AppExecutors() {
    }

    /** Runs tasks on the main looper: at once when already on it, else posted. */
    public static Executor mainThread() {
        Executor e = mainThread;
        if (e == null) {
            synchronized (AppExecutors.class) {
                if (mainThread == null) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    mainThread = command -> {
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            command.run();
                        } else {
                            handler.post(command);
                        }
                    };
                }
                e = mainThread;
            }
        }
        return e;
    }

    /** Main-thread handlers of pending work, by id. */
    public static Map<String, Handler> scheduledHandlerMap() {
        return HANDLERS;
    }

    /** Background schedulers of pending work, by id. */
    public static Map<String, ScheduledExecutorService> scheduledExecutorMap() {
        return EXECUTORS;
    }
}
