/*
 * Shows how to derive narrower LiveData streams from a quickly built client with extension
 * functions. Event streams can be filtered to valid data or one event type, or mapped to their
 * data. State streams can be reduced to a connected flag or to their errors. Each derived stream
 * is observed with this activity as lifecycle owner, and the client connects only after all of
 * them are set up.
 */
package com.eltara.courier.base.sse.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.manager.filterByEventType
import com.eltara.courier.base.sse.manager.filterConnected
import com.eltara.courier.base.sse.manager.filterErrors
import com.eltara.courier.base.sse.manager.filterValidData
import com.eltara.courier.base.sse.manager.mapToData
import timber.log.Timber

/**
 * SseLiveData 扩展函数使用示例
 */
class SseLiveDataExtensionsExampleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val client = SseManager.quickLiveDataClient("https://your-api.com/sse")

        // 示例 1：只获取有效数据
        val validDataLiveData = client.events().filterValidData()
        validDataLiveData.observe(this) { event ->
            Timber.tag(TAG).d("有效数据: ${event?.data}")
        }

        // 示例 2：只处理特定事件类型
        val notificationLiveData = client.events().filterByEventType("notification")
        notificationLiveData.observe(this) { event ->
            Timber.tag(TAG).d("通知: ${event?.data}")
        }

        // 示例 3：映射为事件数据
        val dataLiveData = client.events().mapToData()
        dataLiveData.observe(this) { data ->
            Timber.tag(TAG).d("数据: $data")
        }

        // 示例 4：观察连接状态
        val connectedLiveData = client.state().filterConnected()
        // Receives a Boolean derived from each state emission rather than the state object itself.
        connectedLiveData.observe(this) { isConnected ->
            Timber.tag(TAG).d("是否连接: $isConnected")
        }

        // 示例 5：只获取错误状态
        val errorsLiveData = client.state().filterErrors()
        // Logs only non-null errors, handing the throwable to Timber so its stack trace is
        // recorded with the message.
        errorsLiveData.observe(this) { error ->
            error?.let {
                Timber.tag(TAG).e(it, "连接错误")
            }
        }

        // Called after every derived stream has an observer.
        client.connect()
    }

    companion object {
        private const val TAG = "SseLiveDataExtensions"
    }
}
