/*
 * Counts started activities through one set of Application lifecycle callbacks. Each registered
 * AppForegroundObserver is called when the count leaves zero or returns to it. The counts mean
 * nothing until init has run. register and unRegister work at any time, and isForeground reads the
 * same counter.
 */
package com.kd100.imlib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether any activity of the app is started, and tells observers when the app moves to
 * the foreground or the background.
 */
class AppForegroundWatcher {
    /**
     * Copy-on-write, so observers can be added or removed while a notification loop is running.
     */
    private static final List<AppForegroundWatcherCompat.AppForegroundObserver> observers = new CopyOnWriteArrayList<>();
    private static int startedCount = 0;
    private static boolean initialized = false;

    static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        Context app = context.getApplicationContext();
        if (!(app instanceof Application)) {
            // initialized stays false here, so a later call with a context whose application
            // context is an Application can still register.
            return;
        }
        initialized = true;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the move from 0 to 1 started activities notifies, so switching between the
                // app's own activities is silent.
                if (startedCount++ == 0) {
                    for (AppForegroundWatcherCompat.AppForegroundObserver observer : observers) {
                        observer.onAppForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going negative when an activity that started
                // before init stops. Background fires only on the move from 1 to 0.
                if (startedCount > 0 && --startedCount == 0) {
                    for (AppForegroundWatcherCompat.AppForegroundObserver observer : observers) {
                        observer.onAppBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    static void register(AppForegroundWatcherCompat.AppForegroundObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    static void unRegister(AppForegroundWatcherCompat.AppForegroundObserver observer) {
        observers.remove(observer);
    }

    static boolean isForeground() {
        return startedCount > 0;
    }

    static boolean isBackground() {
        return !isForeground();
    }
}
