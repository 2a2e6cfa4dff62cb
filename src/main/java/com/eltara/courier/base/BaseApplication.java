/*
 * Keeps a static reference to the running Application so that static helpers can reach a Context.
 * The reference is set in attachBaseContext and set again in onCreate. The two login flags are
 * process-wide statics that keep their values until the process ends.
 */
package com.eltara.courier.base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application. Holds the one instance so that code without a Context of its own
 * (prefs, DB helpers, toasts) can reach the application context through get().
 */
public class BaseApplication extends Application {

    /**
     * Null until attachBaseContext runs; code that runs before that gets null from get().
     */
    private static BaseApplication sInstance;

    /**
     * Set when a screen has sent the user back to the start screens after a failed login check, so
     * that several failing requests open them only once. HomeActivity clears it on create.
     */
    public static boolean alreadyToMain = false;

    /**
     * Set when the "logged in elsewhere / login expired" toast has been shown, so that it shows
     * once. HomeActivity clears it on create.
     */
    public static boolean alreadyShowLoginOutToast = false;

    /**
     * The running application. Set in attachBaseContext, so content providers created before
     * onCreate can use it too.
     */
    public static BaseApplication get() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Same object as set in attachBaseContext, so this assignment changes nothing when both
        // have run.
        sInstance = this;
    }
}
