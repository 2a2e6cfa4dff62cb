/*
 * Hands out three shared executors, each built lazily on first request and reused afterward: disk
 * work, network work on four threads, and main-thread work posted through a Handler.
 */
package com.eltara.courier.base.arch

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

private const val NUMBER_OF_THREADS = 4

object AppExecutors {
    /**
     * One thread runs disk tasks one at a time, in the order they are submitted.
     */
    private val diskIOService by lazy { Executors.newSingleThreadExecutor() }
    private val networkIOService by lazy { Executors.newFixedThreadPool(NUMBER_OF_THREADS) }
    private val mainThreadExecutor by lazy { MainThreadExecutor() }

    fun diskIO(): Executor = diskIOService
    fun networkIO(): Executor = networkIOService
    fun mainThread(): Executor = mainThreadExecutor

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
