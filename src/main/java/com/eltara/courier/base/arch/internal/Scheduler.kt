/*
 * Contract for running tasks in the background, on the main thread, or there after a delay.
 */
package com.eltara.courier.base.arch.internal

interface Scheduler {
    fun execute(task: () -> Unit)

    fun postToMainThread(task: () -> Unit)

    fun postDelayedToMainThread(delay: Long, task: () -> Unit)
}
