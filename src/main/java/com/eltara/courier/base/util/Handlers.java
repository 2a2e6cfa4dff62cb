/*
 * Central access to Handlers: one lazily created Handler on the application's main looper, and
 * background Handlers backed by HandlerThreads that are kept per tag in a static map. Callers
 * using the same tag share one background thread, and a thread whose looper is gone is replaced on
 * the next request.
 */
package com.eltara.courier.base.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.eltara.courier.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * @describe 统一处理开启子线程和获取主线程Handler
 * </pre>
 */

public final class Handlers {

    private static final Map<String, HandlerThread> sHandlerThreads =
            new HashMap<String, HandlerThread>();
    /**
     * volatile makes the double-checked locking in getUIHandler publish the fully constructed
     * Handler to other threads.
     */
    private static volatile Handler uiHandler;
    public final static String DEFAULT_TAG = "DEFAULT";

    private Handlers() {
        // no instance
    }

    public static Handler getUIHandler() {
        if (uiHandler == null) {
            synchronized (Handlers.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating a Handler.
                if (uiHandler == null) {
                    uiHandler = new Handler(BaseApplication.get().getMainLooper());
                }
            }
        }
        return uiHandler;
    }

    public static Handler newHandler(String tag) {
        HandlerThread handlerThread = getHandlerThread(tag);
        // getLooper waits until the started thread has prepared its looper, so the returned
        // Handler is usable at once.
        return new Handler(handlerThread.getLooper());
    }

    private static HandlerThread getHandlerThread(String tag) {
        synchronized (sHandlerThreads) {
            HandlerThread handlerThread = sHandlerThreads.get(tag);
            // HandlerThread.getLooper returns null once the thread is no longer alive, so a dead
            // thread is evicted and a fresh one started under the same tag.
            if (handlerThread != null && null == handlerThread.getLooper()) {
                sHandlerThreads.remove(tag);
                handlerThread = null;
            }
            if (handlerThread == null) {
                handlerThread = new HandlerThread(nameOfTag(tag));
                handlerThread.start();
                // The map key is the tag as given, null included; only the thread name falls back
                // to the default tag.
                sHandlerThreads.put(tag, handlerThread);
            }
            return handlerThread;
        }
    }

    /**
     * Thread names get a "KD-" prefix, and a null or empty tag becomes "KD-DEFAULT".
     */
    private static String nameOfTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        return "KD-" + tag;
    }
}
