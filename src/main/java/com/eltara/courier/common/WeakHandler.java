/*
 * A Handler that holds its owner only weakly; get returns null once the owner has been collected.
 */
package com.eltara.courier.common;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    private final WeakReference<T> mActivityRef;

    public WeakHandler(T activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public T get() {
        return mActivityRef.get();
    }
}
