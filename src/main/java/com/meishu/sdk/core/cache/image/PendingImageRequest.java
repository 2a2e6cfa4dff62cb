/*
 * Gathers the callbacks waiting on one image load, identified by key, and sends them one result.
 * addCallback registers each distinct callback once, held through a SoftReference. notifyLoaded or
 * notifyError then calls every entry and empties the list, so a later notify reaches no one. The
 * shown methods touch callbacks only while holding lock.
 */
package com.meishu.sdk.core.cache.image;

import android.graphics.Bitmap;

import com.meishu.sdk.core.cache.ImageCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class PendingImageRequest
        implements ImageLoader2 {

    public final String key;

    public final List<SoftReference<ImageCallback>> callbacks = new ArrayList<>();

    public final Object lock = new Object();

    public PendingImageRequest(String key, ImageCallback callback) {
        this.key = key;
        addCallback(callback);
    }

    @Override
    public PendingImageRequest addCallback(ImageCallback callback) {

        // Null is dropped here, so the identity check below never matches a cleared reference
        // against null.
        if (callback == null) return this;

        try {
            synchronized (lock) {
                boolean find = false;
                for (SoftReference<ImageCallback> softCallback : callbacks) {
                    // Match is by identity, so an equal but distinct callback object is added as a
                    // second entry.
                    if (softCallback.get() == callback) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    callbacks.add(new SoftReference<>(callback));
                }
            }
        } catch (Throwable ignored) {
        }

        return this;
    }

    public static void notifyLoaded(PendingImageRequest request, Bitmap bitmap, byte[] rawData) {
        synchronized (request.lock) {
            for (SoftReference<ImageCallback> callback : request.callbacks) {
                try {
                    // A referent already reclaimed gives null here; the exception is caught, so
                    // later callbacks still run.
                    callback.get()
                            .onLoaded(bitmap, rawData, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Clearing after delivery keeps any callback from being called twice.
            request.callbacks.clear();
        }
    }

    public static void notifyError(PendingImageRequest request, int statusCode) {
        synchronized (request.lock) {
            for (SoftReference<ImageCallback> callback : request.callbacks) {
                try {
                    callback.get()
                            .onError(statusCode);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            request.callbacks.clear();
        }
    }
}
