/*
 * Builds an SSE client with reconnect enabled, observes each result as loading, success or error,
 * and closes the connection when the activity is destroyed. The observer is attached with this
 * activity as owner before connect is called, and onDestroy calls disconnect. The loading, event
 * and error handlers only log through Timber.
 */
package com.eltara.courier.base.sse.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.base.sse.client.SseResult
import com.eltara.courier.base.sse.client.SseResultLiveDataClient
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.model.SseEvent
import timber.log.Timber

class SseResultExampleActivity : AppCompatActivity() {
    
    companion object {
        private const val TAG = "SseResultExample"
        private const val SSE_URL = "https://your-api.com/sse/stream"
    }
    
    /**
     * Assigned in onCreate; onDestroy depends on that, since reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var sseClient: SseResultLiveDataClient
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 创建配置
        val config = SseManager
            .configBuilder(SSE_URL)
            .enableReconnect(true)
            .build()
        
        // 创建返回 SseResult 的客户端
        sseClient = SseManager.createResultLiveDataClient(config)
        
        // 观察 SseResult
        sseClient.eventResult().observe(this) { result ->
            when (result) {
                is SseResult.Loading -> {
                    showLoading("加载中...")
                }
                is SseResult.Success -> {
                    // Both Success and Error call hideLoading, so the state shown by the Loading
                    // branch is cleared either way.
                    hideLoading()
                    handleEvent(result.data)
                }
                is SseResult.Error -> {
                    hideLoading()
                    // A null error message falls back to the fixed text, so showError always
                    // receives a non-null string.
                    showError(result.message ?: "未知错误")
                }
            }
        }
        
        // 连接
        sseClient.connect()
    }
    
    private fun handleEvent(event: SseEvent) {
        Timber.tag(TAG).d("处理事件: $event")
    }
    
    private fun showLoading(message: String) {
        Timber.tag(TAG).d("Loading: $message")
    }
    
    private fun hideLoading() {
        Timber.tag(TAG).d("Hide loading")
    }
    
    private fun showError(message: String) {
        Timber.tag(TAG).e("Error: $message")
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // 断开连接
        sseClient.disconnect()
    }
}
