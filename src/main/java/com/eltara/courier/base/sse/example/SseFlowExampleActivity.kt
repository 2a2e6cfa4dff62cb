/*
 * Builds one Flow-based SSE client with reconnection enabled and a bearer header. It then runs two
 * independent coroutines in the activity's lifecycle scope. One filters the event stream and logs
 * each update event; the other logs every connection state change.
 */
package com.eltara.courier.base.sse.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.eltara.courier.base.sse.client.filterByEventType
import com.eltara.courier.base.sse.client.filterValidData
import com.eltara.courier.base.sse.manager.SseManager
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * SSE Flow API 使用示例
 * 
 * 这个示例展示了如何使用返回 Flow 的 API。
 */
class SseFlowExampleActivity : AppCompatActivity() {
    
    companion object {
        private const val TAG = "SseFlowExample"
        private const val SSE_URL = "https://your-api.com/sse/updates"
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The builder allows at most 10 reconnection attempts. The client is local to onCreate, so
        // the two coroutines below are its only holders in this activity.
        val client = SseManager.createFlowClient(
            SseManager.configBuilder(SSE_URL)
                .enableReconnect(true)
                .setMaxReconnectAttempts(10)
                .addHeader("Authorization", "Bearer YOUR_TOKEN")
                .build()
        )
        
        // 使用 Flow 收集事件
        lifecycleScope.launch {
            // The filters run in order: the valid-data check first, then the type match. Only
            // events passing both reach collect, which ends when lifecycleScope is cancelled on
            // destroy.
            client.events()
                .filterValidData()  // 过滤空数据
                .filterByEventType("update")  // 只收集 type 为 "update" 的事件
                .collect { event ->
                    Timber.tag(TAG).d("收到更新事件: ${event.data}")
                }
        }
        
        // 监听连接状态
        lifecycleScope.launch {
            // This needs its own launch because collect suspends. Placed after the event collect
            // in the same coroutine, it would never start.
            client.state().collect { event ->
                Timber.tag(TAG).d("状态变化: ${event.state}")
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
    }
}
