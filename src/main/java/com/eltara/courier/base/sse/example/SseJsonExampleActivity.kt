/*
 * Creates a LiveData-based SSE client and observes its events against this activity's lifecycle.
 * It parses each event body as JSON and routes it by its type field to a logging handler. The
 * observer is registered before connect(), and onDestroy disconnects.
 */
package com.eltara.courier.base.sse.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.manager.SseManager
import org.json.JSONObject
import timber.log.Timber

/**
 * SSE JSON 事件处理示例
 * 
 * 这个示例展示了如何处理包含 JSON 数据的 SSE 事件
 */
class SseJsonExampleActivity : AppCompatActivity() {
    
    companion object {
        private const val TAG = "SseJsonExample"
    }

    /** Assigned in onCreate before connect; onDestroy disconnects it. */
    private lateinit var client: SseLiveDataClient
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        client = SseManager.quickLiveDataClient("https://your-api.com/sse")
        
        // 监听事件并解析 JSON
        client.events().observe(this) { event ->
            try {
                // 解析 JSON 数据
                val json = JSONObject(event.data)
                // JSONObject and getString/getLong throw when the body is not JSON or a key is
                // missing or mistyped. For example, {"type":"chat","message":"hi"} without a
                // timestamp reaches only the catch.
                val type = json.getString("type")
                val message = json.getString("message")
                val timestamp = json.getLong("timestamp")
                
                // Types other than chat and system are logged here but reach no handler.
                Timber.tag(TAG).d("JSON 事件: type=$type, message=$message, timestamp=$timestamp")
                
                // 根据类型处理不同的消息
                when (type) {
                    "chat" -> handleChatMessage(message)
                    "system" -> handleSystemMessage(message)
                    else -> {}
                }
            } catch (e: Exception) {
                // Every exception is caught here, so one malformed event is logged and later
                // events are still observed.
                Timber.tag(TAG).e(e, "解析 JSON 失败")
            }
        }
        
        client.connect()
    }
    
    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The LiveData observer is removed by the lifecycle itself. Only the connection has to be
        // closed here.
        client.disconnect()
    }
    
    private fun handleChatMessage(message: String) {
        // 处理聊天消息
        Timber.tag(TAG).d("聊天消息: $message")
    }
    
    private fun handleSystemMessage(message: String) {
        // 处理系统消息
        Timber.tag(TAG).d("系统消息: $message")
    }
}
