package com.eltara.courier.base.sse.manager

import com.eltara.courier.base.api.manager.OkHttpManager
import com.eltara.courier.base.sse.client.SseFlowClient
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.client.SseResultFlowClient
import com.eltara.courier.base.sse.client.SseResultLiveDataClient
import com.eltara.courier.base.sse.model.SseConfig
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * SSE 管理器
 *
 * 提供 SSE 客户端的统一创建和管理功能
 *
 * 功能特性：
 * - 🏭 工厂模式创建客户端实例
 * - 🔄 Flow 和 LiveData 两种客户端类型支持
 * - 📊 原始数据流和 Result 封装支持
 * - 🧠 智能缓存和单例管理
 * - ⚙️ 默认配置和自定义配置支持
 *
 * 使用示例：
 * ```
 * // 快速创建客户端
 * val client = SseManager.createLiveDataClient(
 *     SseManager.configBuilder("https://api.example.com/stream").build()
 * )
 *
 * // 使用缓存客户端
 * val cachedClient = SseManager.getOrCreateLiveDataClient("order_123", config)
 *
 * // 创建 Result 客户端
 * val resultClient = SseManager.createResultLiveDataClient(config)
 * ```
 */
object SseManager {

    private const val TAG = "SseManager"

    /**
     * 默认 OkHttpClient 实例
     */
    @JvmStatic
    @get:JvmName("defaultOkHttpClientValue")
    val defaultOkHttpClient: OkHttpClient by lazy {
        // Built on first access and then shared by every client created without an explicit
        // OkHttpClient.
        OkHttpManager().okhttpClient
    }

    /** Call form of [defaultOkHttpClient]: getDefaultOkHttpClient(). */
    @JvmStatic
    fun getDefaultOkHttpClient(): OkHttpClient = defaultOkHttpClient

    // 客户端缓存，避免重复创建
    private val managedLiveDataClients = ConcurrentHashMap<String, SseLiveDataClient>()
    /**
     * LiveData and Flow clients use separate maps, so the same key can name one client of each
     * kind.
     */
    private val managedFlowClients = ConcurrentHashMap<String, SseFlowClient>()

    /**
     * 创建配置构建器
     *
     * @param url SSE 端点 URL
     * @return 配置构建器实例
     */
    @JvmStatic
    fun configBuilder(url: String): SseConfigBuilder {
        return SseConfigBuilder(url)
    }

    /**
     * 创建 LiveData 客户端
     *
     * @param config SSE 配置
     * @param okHttpClient 可选的 OkHttpClient 实例
     * @return LiveData客户端实例
     */
    @JvmStatic
    @JvmOverloads
    fun createLiveDataClient(
        config: SseConfig,
        okHttpClient: OkHttpClient=defaultOkHttpClient,
    ): SseLiveDataClient {

        Timber.tag(TAG).d("Creating LiveData SSE client for ${config.url}")
        return SseLiveDataClient(config, okHttpClient)
    }

    /**
     * 创建带 Result 封装的 LiveData 客户端
     *
     * @param config SSE 配置
     * @param okHttpClient 可选的 OkHttpClient 实例
     * @return ResultLiveData客户端实例
     */
    @JvmStatic
    @JvmOverloads
    fun createResultLiveDataClient(
        config: SseConfig,
        okHttpClient: OkHttpClient=defaultOkHttpClient,
    ): SseResultLiveDataClient {

        Timber.tag(TAG).d("Creating Result LiveData SSE client for ${config.url}")
        return SseResultLiveDataClient(config, okHttpClient)
    }

    /**
     * 创建 Flow 客户端
     * 适用于协程环境或需要 Flow 操作符的场景
     *
     * @param config SSE配置
     * @param okHttpClient 可选的 OkHttpClient 实例
     * @return Flow客户端实例
     */
    @JvmStatic
    @JvmOverloads
    fun createFlowClient(
        config: SseConfig,
        okHttpClient: OkHttpClient=defaultOkHttpClient,
    ): SseFlowClient {
        Timber.tag(TAG).d("Creating Flow SSE client for ${config.url}")
        return SseFlowClient(config, okHttpClient)
    }

    /**
     * 创建带 Result 封装的 Flow 客户端
     *
     * @param config SSE 配置
     * @param okHttpClient 可选的 OkHttpClient 实例
     * @return ResultFlow客户端实例
     */
    @JvmStatic
    @JvmOverloads
    fun createResultFlowClient(
        config: SseConfig,
        okHttpClient: OkHttpClient=defaultOkHttpClient,
    ): SseResultFlowClient {

        Timber.tag(TAG).d("Creating Result Flow SSE client for ${config.url}")
        return SseResultFlowClient(config, okHttpClient)
    }


    /**
     * 快速创建简单 LiveData 客户端
     * 使用默认配置，适用于简单场景
     *
     * @param url SSE 端点 URL
     * @param headers 可选的 HTTP 头
     * @return LiveData客户端实例
     */
    @JvmStatic
    @JvmOverloads
    fun quickLiveDataClient(
        url: String,
        headers: Map<String, String> = emptyMap(),
    ): SseLiveDataClient {

        // Quick clients are never put in the cache; the caller must disconnect them itself.
        val config = SseConfig(url = url, headers = headers)
        return createLiveDataClient(config)
    }

    /**
     * 快速创建简单 Flow 客户端
     * 适用于简单的原始数据流场景
     *
     * @param url SSE 端点 URL
     * @param headers 可选的 HTTP 头
     * @return Flow客户端实例
     */
    @JvmStatic
    @JvmOverloads
    fun quickFlowClient(
        url: String,
        headers: Map<String, String> = emptyMap(),
    ): SseFlowClient {
        val config = SseConfig(url = url, headers = headers)
        return createFlowClient(config)
    }

    /**
     * 获取或创建 LiveData 客户端（带缓存）
     *
     * @param key 缓存键
     * @param config SSE 配置
     * @return 缓存或新创建的LiveData客户端
     */
    @JvmStatic
    fun getOrCreateLiveDataClient(key: String = "default", config: SseConfig): SseLiveDataClient {
        // The config is used only when the key is absent. A later call with the same key but a
        // different config returns the earlier client unchanged. The key comes before the required
        // config, so Kotlin callers must pass config by name to use the default key. There is no
        // @JvmOverloads, so Java callers must always pass a key.
        return managedLiveDataClients.getOrPut(key) {
            Timber.tag(TAG).d("创建新的 LiveData 客户端: $key")
            createLiveDataClient(config)
        }
    }

    /**
     * 获取或创建 Flow 客户端（带缓存）
     *
     * @param key 缓存键
     * @param config SSE 配置
     * @return 缓存或新创建的Flow客户端
     */
    @JvmStatic
    fun getOrCreateFlowClient(key: String = "default", config: SseConfig): SseFlowClient {
        return managedFlowClients.getOrPut(key) {
            Timber.tag(TAG).d("创建新的 Flow 客户端: $key")
            createFlowClient(config)
        }
    }

    /**
     * 释放指定客户端
     *
     * @param key 客户端缓存键
     */
    @JvmStatic
    fun releaseClient(key: String) {
        // Releasing a key clears it from both caches. The entry is removed before disconnect runs,
        // so it is gone even if disconnect throws.
        managedLiveDataClients.remove(key)?.let { client ->
            Timber.tag(TAG).d("释放 LiveData 客户端: $key")
            // Catching here lets the Flow entry below still be removed when disconnect fails.
            try {
                client.disconnect()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "释放客户端时发生错误: $key")
            }
        }
        // Flow clients are only removed from the cache; no method is called on them.
        managedFlowClients.remove(key)?.let {
            Timber.tag(TAG).d("释放 Flow 客户端: $key")
        }
    }

    /**
     * 释放所有缓存的客户端
     * 建议在应用销毁时调用
     */
    @JvmStatic
    fun releaseAllClients() {
        Timber.tag(TAG).d("释放所有客户端，LiveData: ${managedLiveDataClients.size}, Flow: ${managedFlowClients.size}")

        // 释放 LiveData 客户端
        managedLiveDataClients.values.forEach { client ->
            try {
                // Each disconnect has its own catch, so one failing client does not stop the rest
                // from being released.
                client.disconnect()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "释放客户端时发生错误")
            }
        }

        // 清理缓存
        managedLiveDataClients.clear()
        // Flow clients are cleared without any call on them.
        managedFlowClients.clear()
    }

    /**
     * 获取当前管理的客户端数量
     *
     * @return 客户端统计信息
     */
    @JvmStatic
    fun getManagedClientCount(): Pair<Int, Int> {
        // The first value is the LiveData client count and the second is the Flow client count.
        return managedLiveDataClients.size to managedFlowClients.size
    }
}
