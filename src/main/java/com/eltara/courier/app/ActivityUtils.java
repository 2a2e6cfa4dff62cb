/*
 * Tracks the foreground activity through lifecycle callbacks and keeps only a weak reference, so a
 * finished activity can still be collected. Created and resumed activities become current. A
 * destroyed activity clears the reference only if it is still the current one, so destroying a
 * background activity leaves the front one in place.
 */
package com.eltara.courier.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows which activity of the app is in front, for the request logs (their "page" field).
 * CourierApplication registers it once on create.
 */
public class ActivityUtils {

    /**
     * Starts as an empty reference so that get() always has an object to call, even before any
     * activity exists.
     */
    private static WeakReference<Activity> sCurrent = new WeakReference<>(null);

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sCurrent = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sCurrent = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Identity check: if B is already resumed when A is destroyed, A no longer matches and
            // B stays current.
            if (sCurrent.get() == activity) {
                sCurrent = new WeakReference<>(null);
            }
        }
    };

    public static void init(Application application) {
        // Unregistering first means a second init() still leaves the callbacks registered once,
        // not twice.
        application.unregisterActivityLifecycleCallbacks(CALLBACKS);
        application.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    /** Class name of the activity in front, "" when none is. */
    public static String getCurrentActivityName() {
        Activity activity = sCurrent.get();
        return activity == null ? "" : activity.getClass().getName();
    }
}
