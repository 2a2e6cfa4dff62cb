/*
 * DisposableSheetMonitor returns this dispose handler. When Compose disposes the effect, it
 * cancels the monitoring job and logs before and after doing so.
 */
package com.eltara.delivery.ui

import androidx.compose.runtime.DisposableEffectResult
import com.eltara.util.LogUtils
import kotlinx.coroutines.Job

internal class JobCancelDisposableEffect(private val job: Job) : DisposableEffectResult {
    override fun dispose() {
        LogUtils.re("MapQueryActivity", "开始清理状态监听")
        job.cancel()
        LogUtils.re("MapQueryActivity", "状态监听清理完成")
    }
}
