package com.eltara.courier.base.arch.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The default [Scheduler]: background tasks run on a small thread pool, main-thread tasks are
 * posted to the main looper.
 */
object AsyncScheduler : Scheduler {

    private const val THREAD_COUNT = 3

    private val executor: ExecutorService = Executors.newFixedThreadPool(THREAD_COUNT)
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun execute(task: () -> Unit) {
        executor.execute(task)
    }

    override fun postToMainThread(task: () -> Unit) {
        mainHandler.post(task)
    }

    override fun postDelayedToMainThread(delay: Long, task: () -> Unit) {
        mainHandler.postDelayed(task, delay)
    }
}
