package com.eltara.courier.base.sse.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.base.sse.manager.SseManager
import timber.log.Timber

class SseQuickExampleActivity : AppCompatActivity() {
    
    companion object {
        private const val TAG = "SseQuickExample"
    }
    
    /**
     * The client lives only in this local, and events are observed with this activity as owner, so
     * the observer stops receiving them once the activity is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 使用 SseManager 快速创建客户端
        val sseClient = SseManager.quickLiveDataClient(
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
}
