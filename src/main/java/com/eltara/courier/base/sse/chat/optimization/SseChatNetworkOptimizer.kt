/*
 * Builds an OkHttpClient for the chat endpoint, can warm a connection to it with a HEAD request,
 * and caches DNS answers in a shared map. Each cache miss in CachedDns stores the addresses in
 * dnsCache and posts a removal to the main looper five minutes later; cleanup empties the whole
 * map at once. Create the client first, then pass it to warmupConnection so the warmed connection
 * lands in that client's pool.
 */
package com.eltara.courier.base.sse.chat.optimization

import android.os.Handler
import android.os.Looper
import com.eltara.courier.base.sse.chat.core.SseChatConfig
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import timber.log.Timber

/**
 * SSE Chat 网络优化器
 * 
 * 提供网络连接优化功能：
 * - 连接预热：提前建立到API端点的连接
 * - 连接池优化：复用HTTP连接
 * - DNS缓存：缓存DNS解析结果
 */
object SseChatNetworkOptimizer {

    private const val TAG = "SseChatNetworkOptimizer"

    // DNS缓存，5分钟过期
    private val dnsCache = mutableMapOf<String, List<InetAddress>>()

    /**
     * 创建优化的OkHttpClient
     */
    fun createOptimizedClient(config: SseChatConfig): OkHttpClient {
        Timber.tag(TAG).d("创建优化的OkHttpClient")

        // Connect and read timeouts come from config in milliseconds, while the write timeout is
        // fixed at 10000 ms. With retryOnConnectionFailure off, a failed connection reaches the
        // caller instead of being retried inside OkHttp.
        return OkHttpClient.Builder()
            // 连接池配置
            .connectionPool(ConnectionPool())
            // 优化协议配置
            .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            // DNS缓存
            .dns(CachedDns())
            // 优化超时配置
            .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(10000, TimeUnit.MILLISECONDS)
            // 禁用重试
            .retryOnConnectionFailure(false)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
    }

    /**
     * 预热连接
     * 提前建立到API端点的连接
     */
    suspend fun warmupConnection(config: SseChatConfig, client: OkHttpClient) {
        Timber.tag(TAG).d("预热连接: ${config.apiUrl}")

        try {
            // A HEAD request opens the connection and completes TLS and protocol negotiation
            // without a response body.
            val request = Request.Builder()
                .url(config.apiUrl)
                .head() // 使用HEAD请求，不传输数据
                .build()

            val call = client.newCall(request)

            // 在IO线程执行预热
            withContext(Dispatchers.IO) {
                // execute blocks the thread, so it runs on the IO dispatcher. Closing the response
                // returns the connection to the pool so later requests can reuse it.
                val response = call.execute()
                response.close()
                Timber.tag(TAG).d("连接预热完成，协议: ${response.protocol}")
            }
        } catch (e: Exception) {
            // Every exception is logged and swallowed here, so a failed warmup never reaches the
            // caller.
            Timber.tag(TAG).w(e, "连接预热失败（不影响使用）")
        }
    }

    /**
     * 清理DNS缓存
     */
    fun cleanup() {
        Timber.tag(TAG).d("清理DNS缓存")
        // Removals already posted by scheduleCleanup still run later; they remove an entry only if
        // one exists again by then.
        dnsCache.clear()
    }

    /**
     * 自定义DNS缓存实现
     */
    private class CachedDns : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            // 尝试从缓存获取
            val cached = dnsCache[hostname]
            // A hit is returned without checking its age; the entry leaves only through the posted
            // removal or cleanup.
            if (cached != null) {
                Timber.tag(TAG).v("使用DNS缓存: $hostname")
                return cached
            }

            // 缓存未命中，执行DNS查询
            Timber.tag(TAG).d("DNS查询: $hostname")
            // A failed lookup is rethrown and nothing is cached, so the next call for that host
            // queries again.
            val addresses = try {
                Dns.SYSTEM.lookup(hostname)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "DNS查询失败: $hostname")
                throw e
            }

            // 缓存结果，5分钟过期
            dnsCache[hostname] = addresses

            // 定时清理过期缓存
            scheduleCleanup(hostname)

            return addresses
        }

        /**
         * 定时清理缓存
         */
        private fun scheduleCleanup(hostname: String) {
            // Each miss posts its own removal to the main thread, timed five minutes after that
            // miss.
            Handler(Looper.getMainLooper()).postDelayed({
                dnsCache.remove(hostname)
                Timber.tag(TAG).v("清理DNS缓存: $hostname")
            }, 5 * 60 * 1000L) // 5分钟
        }
    }
}
