package com.eltara.courier.base.sse.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.manager.SseManager
import timber.log.Timber

class SseQuickExampleActivity : AppCompatActivity() {
    
    companion object {
        private const val TAG = "SseQuickExample"
    }

    /** Assigned in onCreate before connect; onDestroy disconnects it. */
    private lateinit var sseClient: SseLiveDataClient
    
    /**
     * Events are observed with this activity as owner, so the observer stops receiving them once
     * the activity is destroyed; onDestroy closes the connection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 使用 SseManager 快速创建客户端
        sseClient = SseManager.quickLiveDataClient(
            url = "https://your-api.com/sse",
            headers = mapOf("Authorization" to "Bearer TOKEN")
        )
        
        // 观察事件
        sseClient.events().observe(this) { event ->
            Timber.tag(TAG).d("收到事件: ${event.data}")
        }
        
        // 连接
        sseClient.connect()
        
        // 记得在 Activity 销毁时断开连接
    }

    override fun onDestroy() {
        super.onDestroy()
        sseClient.disconnect()
    }
}
