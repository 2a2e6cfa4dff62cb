// Stand-in for RxRetrofitLibrary (com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp): the application context.
package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import android.app.Application;

public final class RxRetrofitApp {
    private static Application application;

    private RxRetrofitApp() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** The application given to init, else the running process's application. */
    public static Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return application;
    }
}
