/*
 * Builds an SSE configuration with connect and read timeouts, up to five reconnect attempts three
 * seconds apart and two request headers, then creates a LiveData-based client from it. Two
 * observers tied to this activity's lifecycle consume the client: one routes each incoming event
 * by its event name to a logging handler, and the other turns each connection state into loading,
 * toast or log calls. The connection is opened only after both observers are registered, and it is
 * closed in onDestroy.
 */
package com.eltara.courier.base.sse.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.exception.SseNetworkException
import com.eltara.courier.base.sse.exception.SseReconnectFailedException
import com.eltara.courier.base.sse.exception.SseTimeoutException
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.model.SseState
import timber.log.Timber

/**
 * Activity 中使用 LiveData SSE 客户端示例
 */
class SseLiveDataExampleActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before anything reads it; onDestroy relies on that, because reading an
     * unassigned lateinit field throws.
     */
    private lateinit var sseClient: SseLiveDataClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 创建配置
        val config = SseManager.configBuilder(SSE_URL)
            .setConnectTimeout(15_000L)
            .setReadTimeout(60_000L)
            .enableReconnect(true)
            .setMaxReconnectAttempts(5)
            .setReconnectInterval(3_000L)
            .addHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN")
            .addHeader("X-User-Id", "12345")
            .build()

        // 创建客户端
        sseClient = SseManager.createLiveDataClient(config)

        // 观察事件数据
        sseClient.events().observe(this) { event ->
            Timber.tag(TAG).d("收到 SSE 事件: $event")

            // Routing uses the event's name only; any name other than these three is logged as a
            // warning and its data is not handled.
            when (event.event) {
                "message" -> handleMessage(event.data)
                "notification" -> handleNotification(event.data)
                "alert" -> handleAlert(event.data)
                else -> Timber.tag(TAG).w("未知事件类型: ${event.event}")
            }
        }

        // 观察连接状态
        sseClient.state().observe(this) { event ->
            Timber.tag(TAG).d("连接状态变化: $event")
            // Only FAILED passes the state's error on; the other states show the loading
            // indicator, hide it, or just log.
            when (event.state) {
                SseState.CONNECTING -> showLoading("正在连接...")
                SseState.CONNECTED -> {
                    hideLoading()
                    showToast("连接成功")
                }
                SseState.RECONNECTING -> showLoading("正在重连...")
                // Hides the indicator that CONNECTING or RECONNECTING showed before reporting the
                // error.
                SseState.FAILED -> {
                    hideLoading()
                    handleError(event.error)
                }
                SseState.DISCONNECTED -> Timber.tag(TAG).i("连接已断开")
                SseState.CLOSED -> Timber.tag(TAG).i("连接已关闭")
                SseState.IDLE -> Timber.tag(TAG).i("空闲状态")
            }
        }

        // 建立连接
        sseClient.connect()
    }

    private fun handleMessage(data: String) {
        Timber.tag(TAG).i("收到消息: $data")
    }

    private fun handleNotification(data: String) {
        Timber.tag(TAG).i("收到通知: $data")
    }

    private fun handleAlert(data: String) {
        Timber.tag(TAG).w("收到警报: $data")
    }

    /**
     * The first matching exception type picks the message. Any other throwable, or a null error,
     * gets the generic text, where a missing message is inserted as null.
     */
    private fun handleError(error: Throwable?) {
        when (error) {
            is SseTimeoutException -> showToast("连接超时")
            is SseNetworkException -> showToast("网络错误")
            is SseReconnectFailedException -> showToast("重连失败")
            else -> showToast("连接错误: ${error?.message}")
        }
    }

    /**
     * Stops the connection when the activity ends; LiveData removes the observers bound to this
     * lifecycle owner by itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        sseClient.disconnect()
    }

    private fun showLoading(message: String) {
        // TODO: 显示加载指示器
        Timber.tag(TAG).d("Loading: $message")
    }

    private fun hideLoading() {
        // TODO: 隐藏加载指示器
        Timber.tag(TAG).d("Hide loading")
    }

    private fun showToast(message: String) {
        // TODO: 显示 Toast
        Timber.tag(TAG).d("Toast: $message")
    }

    companion object {
        private const val TAG = "SseLiveDataExample"
        private const val SSE_URL = "https://your-api.com/sse/notifications"
    }
}
