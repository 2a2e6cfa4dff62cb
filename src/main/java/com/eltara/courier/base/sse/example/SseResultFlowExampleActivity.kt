/*
 * Builds a result-flow client with reconnect enabled in onCreate, then collects its event results
 * in lifecycleScope. Each SseFlowResult case is logged and mapped to a matching UiState, which
 * goes to updateUI. updateUI only logs the state. Because the collection runs in lifecycleScope,
 * it is cancelled when the activity's lifecycle is destroyed.
 */
package com.eltara.courier.base.sse.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.eltara.courier.base.sse.client.SseFlowResult
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.model.SseEvent
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * SseResultFlowClient 使用示例
 * 
 * 演示如何使用基于 Flow<SseFlowResult<T>> 的 API
 */
class SseResultFlowExampleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 创建 ResultFlow 客户端
        val client = SseManager.createResultFlowClient(
            SseManager.configBuilder(SSE_URL)
                .enableReconnect(true)
                .build()
        )

        // 订阅事件结果流
        lifecycleScope.launch {
            // collect suspends while the flow keeps emitting. Results are handled one at a time,
            // in the order they arrive.
            client.eventResults().collect { result: SseFlowResult<SseEvent> ->
                when (result) {
                    is SseFlowResult.Connecting -> {
                        Timber.tag(TAG).d("正在连接...")
                        updateUI(UiState.Connecting)
                    }
                    is SseFlowResult.Connected -> {
                        Timber.tag(TAG).d("连接成功")
                        updateUI(UiState.Connected)
                    }
                    is SseFlowResult.Data -> {
                        // 直接获取数据，无需手动解析
                        Timber.tag(TAG).d("收到数据: ${result.data}")
                        updateUI(UiState.Data(result.data))
                    }
                    is SseFlowResult.Error -> {
                        Timber.tag(TAG).e("错误: ${result.message}")
                        // A null message falls back to the fixed default text, so UiState.Error
                        // always receives a non-null String.
                        updateUI(UiState.Error(result.message ?: "未知错误"))
                    }
                    is SseFlowResult.Reconnecting -> {
                        Timber.tag(TAG).d("重连中 (第 ${result.attempt} 次)...")
                        // The attempt number from the result is carried into UiState.Reconnecting.
                        // For example, attempt 3 becomes Reconnecting(3), which logs as
                        // Reconnecting(attempt=3).
                        updateUI(UiState.Reconnecting(result.attempt))
                    }
                }
            }
        }
    }

    /**
     * UI 状态
     */
    sealed class UiState {
        /**
         * The cases without a payload are singleton objects. The cases with a payload are data
         * classes, so their toString output in updateUI's log includes the field values.
         */
        object Connecting : UiState()
        object Connected : UiState()
        data class Reconnecting(val attempt: Int) : UiState()
        data class Data(val event: SseEvent) : UiState()
        data class Error(val message: String) : UiState()
    }

    /**
     * 更新 UI
     */
    private fun updateUI(state: UiState) {
        // Logging the state is the only effect of this method.
        Timber.tag(TAG).d("UI 状态: $state")
    }

    companion object {
        private const val TAG = "SseResultFlowExample"
        private const val SSE_URL = "https://your-api.com/sse/events"
    }
}
