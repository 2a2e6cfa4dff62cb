/*
 * Runs an action after a quiet period and restarts the wait on each new call, so only the last
 * call within the delay fires. Jobs run in the supplied scope and stop with it.
 */
package com.eltara.ai.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 防抖工具类
 * 用于延迟执行操作，如果在延迟期间再次调用，会取消之前的操作
 */
class Debounce(private val coroutineScope: CoroutineScope) {
    private var debounceJob: Job? = null

    /**
     * 执行防抖操作
     * @param delayMillis 延迟时间（毫秒），默认500ms
     * @param action 要执行的操作
     */
    fun debounce(delayMillis: Long = 500, action: () -> Unit) {
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            delay(delayMillis)
            action()
        }
    }

    /**
     * 取消当前的防抖任务
     */
    fun cancel() {
        debounceJob?.cancel()
        debounceJob = null
    }
}
