/*
 * Hands out Handlers bound to named background HandlerThreads from a process-wide lazy singleton,
 * reusing one live thread per tag. newHandler resolves a tag through getHandlerThread, which holds
 * the map lock while it drops threads with no looper and starts new ones, then wraps that thread's
 * looper. Alongside these it caches a misc-task handler and a main-looper handler.
 */
package com.kd100.imlib;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 管理用于异步执行的子线程
 */
public final class Handlers {

    /** 默认线程标识 */
    public static final String DEFAULT_TAG = "DEFAULT";
    /** 闲杂任务线程标识 */
    public static final String MISC_TAG = "MISC";

    /**
     * Both are cached lazily without locking. getUIHandler reads the context from SDKCache, so
     * SDKCache.config must have run before its first call.
     */
    private static Handler miscHandler;
    private static Handler uiHandler;

    /** 用TAG和HandlerThread做映射，可重用 */
    private final HashMap<String, HandlerThread> threads = new HashMap<>();

    private Handlers() {
    }

    /**
     * 获取唯一实例，线程安全的Lazy holder单例实现方法
     */
    public static Handlers getInstance() {
        return HOLDER.instance;
    }

    private static class HOLDER {
        private static final Handlers instance = new Handlers();
    }

    /**
     * 新建异步任务线程
     */
    public final Handler newHandler() {
        return newHandler(DEFAULT_TAG);
    }

    /**
     * 获取闲杂任务线程，不存在时新建
     */
    public final Handler getMiscHandler() {
        if (miscHandler == null) {
            miscHandler = newHandler(MISC_TAG);
        }
        return miscHandler;
    }

    public static Handler getUIHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(SDKCache.getContext().getMainLooper());
        }
        return uiHandler;
    }

    /**
     * 通过HandlerThread标识新建异步任务线程
     * 
     * @param name HandlerThread标识
     */
    public final Handler newHandler(String name) {
        HandlerThread thread = getHandlerThread(name);
        return new Handler(thread.getLooper());
    }

    /**
     * 根据name从thread中获取HandlerThread，若不存在或Looper为空，将new一个HandlerThread
     * 
     * @param name HandlerThread标识
     */
    private HandlerThread getHandlerThread(String name) {
        synchronized (threads) {
            HandlerThread thread = this.threads.get(name);
            // getLooper returns null once the thread is no longer alive, so the entry is dropped
            // and a fresh thread takes its place under the same tag.
            if ((thread != null) && (thread.getLooper() == null)) {
                this.threads.remove(name);
                thread = null;
            }
            if (thread == null) {
                thread = new HandlerThread(nameOfTag(name));
                thread.start();
                this.threads.put(name, thread);
            }
            return thread;
        }
    }

    /**
     * 组装线程标识
     * 
     * @param tag HandlerThread标识
     */
    private static String nameOfTag(String tag) {
        // Example: tag "MISC" yields thread name NIM-HT-MISC. A null or empty tag yields
        // NIM-HT-DEFAULT, while the map key stays the raw tag.
        return "NIM-HT-" + (TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag);
    }

}
