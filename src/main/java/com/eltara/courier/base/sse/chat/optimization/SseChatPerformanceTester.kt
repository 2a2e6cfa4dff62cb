/*
 * Measures SSE chat latency by sending messages through an SseChatRepository and timing each
 * response flow until it ends. runTest sends requests one after another and condenses the
 * per-request times into a TestResult. compareTest runs it first on a repository built with an
 * optimized client, then on one built with no client, and logs the percentage differences.
 * stressTest runs several concurrent workers for a fixed time, and they share counters under one
 * lock. All work runs on Dispatchers.IO, and results go to Timber and the returned TestResult.
 */
package com.eltara.courier.base.sse.chat.optimization

import com.eltara.courier.base.sse.chat.core.SseChatConfig
import com.eltara.courier.base.sse.chat.core.SseChatRepository
import com.eltara.courier.base.sse.chat.model.SseChatEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * SSE 聊天性能测试工具
 *
 * 用于测试和对比优化前后的性能表现
 */
object SseChatPerformanceTester {

    /**
     * Tag for every log line written by the three test methods.
     */
    private const val TAG = "SseChatPerformanceTest"

    /**
     * 测试结果
     */
    data class TestResult(
        val totalRequests: Int,          // 总请求数
        val successCount: Int,           // 成功数
        val failureCount: Int,           // 失败数
        val totalDuration: Long,         // 总耗时（毫秒）
        val avgDuration: Long,           // 平均耗时（毫秒）
        val minDuration: Long,           // 最短耗时（毫秒）
        val maxDuration: Long,           // 最长耗时（毫秒）
        val firstRequestDuration: Long,  // 首次请求耗时（含连接建立）
        val secondRequestDuration: Long, // 第二次请求耗时（连接复用）
        val connectionReuseRate: Float   // 连接复用率
    ) {
        /**
         * Builds the report logged by runTest and stressTest. Its speed-up line recomputes 1 −
         * second/first without clamping, so unlike connectionReuseRate it can go negative: a first
         * request of 400ms and a second of 500ms prints -25%.
         */
        override fun toString(): String {
            return """
                |====== 性能测试结果 ======
                |总请求数: $totalRequests
                |成功数: $successCount
                |失败数: $failureCount
                |成功率: ${(successCount.toFloat() / totalRequests * 100).toInt()}%
                |
                |总耗时: ${totalDuration}ms
                |平均耗时: ${avgDuration}ms
                |最短耗时: ${minDuration}ms
                |最长耗时: ${maxDuration}ms
                |
                |首次请求: ${firstRequestDuration}ms（含连接建立）
                |第二次请求: ${secondRequestDuration}ms（连接复用）
                |性能提升: ${((1 - secondRequestDuration.toFloat() / firstRequestDuration) * 100).toInt()}%
                |
                |连接复用率（估算）: ${(connectionReuseRate * 100).toInt()}%
                |=======================
            """.trimMargin()
        }
    }

    /**
     * 运行性能测试
     *
     * @param repository Repository 实例
     * @param requestCount 请求次数
     * @param delayBetweenRequests 请求间隔（毫秒）
     * @return 测试结果
     */
    suspend fun runTest(
        repository: SseChatRepository,
        requestCount: Int = 10,
        delayBetweenRequests: Long = 1000
    ): TestResult = withContext(Dispatchers.IO) {
        Timber.tag(TAG).i("开始性能测试，请求次数: $requestCount")

        // One entry per request in send order, holding only the time spent sending and collecting,
        // not the pauses between requests.
        val durations = mutableListOf<Long>()
        var successCount = 0
        var failureCount = 0

        val totalStartTime = System.currentTimeMillis()

        for (i in 0 until requestCount) {
            Timber.tag(TAG).d("发送第${i + 1}次请求")

            val requestStartTime = System.currentTimeMillis()

            try {
                // A flow that emits ErrorOccurred but then ends normally still counts as a
                // success. Only an exception thrown out of collect counts as a failure.
                repository.sendMessage("性能测试消息${i + 1}").collect { event ->
                    when (event) {
                        is SseChatEvent.AssistantResponseCompleted -> {
                            Timber.tag(TAG).v("第${i + 1}次请求完成")
                        }
                        is SseChatEvent.ErrorOccurred -> {
                            Timber.tag(TAG).w("第${i + 1}次请求失败: ${event.error}")
                        }
                        else -> {
                            // 其他事件不处理
                        }
                    }
                }

                // 流正常结束即计为成功
                successCount++
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "第${i + 1}次请求异常")
                failureCount++
            }

            // Measured after the try/catch so that failed requests also add their time to the
            // statistics.
            val duration = System.currentTimeMillis() - requestStartTime
            durations.add(duration)

            Timber.tag(TAG).d("第${i + 1}次请求耗时: ${duration}ms")

            // 请求间隔
            if (i < requestCount - 1) {
                // There is no pause after the last request. The pauses still fall inside
                // totalDuration, so 10 requests with the default 1000ms delay add 9000ms beyond
                // the request times.
                delay(delayBetweenRequests)
            }
        }

        val totalDuration = System.currentTimeMillis() - totalStartTime

        // 计算统计数据
        val avgDuration = durations.average().toLong()
        // With requestCount 0 the list is empty. average() gives NaN, which toLong() turns into 0,
        // and the elvis defaults give 0 for min, max, first and second.
        val minDuration = durations.minOrNull() ?: 0
        val maxDuration = durations.maxOrNull() ?: 0
        val firstRequestDuration = durations.getOrNull(0) ?: 0
        val secondRequestDuration = durations.getOrNull(1) ?: 0
        // Estimated from the first two requests only: 800ms then 200ms gives 1 − 200/800 = 0.75.
        // The value is clamped to 0..1 when stored, so a slower second request gives 0.
        val connectionReuseRate = if (firstRequestDuration > 0) {
            1 - (secondRequestDuration.toFloat() / firstRequestDuration)
        } else 0f

        val result = TestResult(
            totalRequests = requestCount,
            successCount = successCount,
            failureCount = failureCount,
            totalDuration = totalDuration,
            avgDuration = avgDuration,
            minDuration = minDuration,
            maxDuration = maxDuration,
            firstRequestDuration = firstRequestDuration,
            secondRequestDuration = secondRequestDuration,
            connectionReuseRate = connectionReuseRate.coerceIn(0f, 1f)
        )

        Timber.tag(TAG).i("性能测试完成\n$result")

        return@withContext result
    }

    /**
     * 对比测试：优化前后性能对比
     */
    suspend fun compareTest(
        configOptimized: SseChatConfig,
        configBasic: SseChatConfig,
        requestCount: Int = 10
    ) = withContext(Dispatchers.IO) {
        Timber.tag(TAG).i("====== 开始对比测试 ======")

        // 测试优化后版本
        Timber.tag(TAG).i("测试优化后版本...")
        val optimizedClient = SseChatNetworkOptimizer.createOptimizedClient(configOptimized)
        val optimizedRepository = SseChatRepository(configOptimized, optimizedClient)

        // 预热连接
        optimizedRepository.warmupConnection()
        // The optimized repository is warmed up and given 1s before runTest starts its timers. The
        // basic repository gets no warm-up.
        delay(1000)

        val optimizedResult = runTest(optimizedRepository, requestCount)

        // 等待一段时间
        delay(3000)

        // 测试基础版本
        Timber.tag(TAG).i("测试未优化版本...")
        // Built with null in place of a client. Both runs use runTest's default 1000ms gap.
        val basicRepository = SseChatRepository(configBasic, null)

        val basicResult = runTest(basicRepository, requestCount)

        // 输出对比结果
        val report = """
            |
            |====== 性能对比报告 ======
            |
            |【优化后】
            |  平均耗时: ${optimizedResult.avgDuration}ms
            |  首次耗时: ${optimizedResult.firstRequestDuration}ms
            |  后续耗时: ${optimizedResult.secondRequestDuration}ms
            |  成功率: ${(optimizedResult.successCount.toFloat() / optimizedResult.totalRequests * 100).toInt()}%
            |
            |【优化前】
            |  平均耗时: ${basicResult.avgDuration}ms
            |  首次耗时: ${basicResult.firstRequestDuration}ms
            |  后续耗时: ${basicResult.secondRequestDuration}ms
            |  成功率: ${(basicResult.successCount.toFloat() / basicResult.totalRequests * 100).toInt()}%
            |
            |【性能提升】
            |  平均耗时提升: ${((1 - optimizedResult.avgDuration.toFloat() / basicResult.avgDuration) * 100).toInt()}%
            |  首次耗时提升: ${((1 - optimizedResult.firstRequestDuration.toFloat() / basicResult.firstRequestDuration) * 100).toInt()}%
            |  后续耗时提升: ${((1 - optimizedResult.secondRequestDuration.toFloat() / basicResult.secondRequestDuration) * 100).toInt()}%
            |
            |========================
        """.trimMargin()

        // Each improvement is 1 − optimized/basic, so averages of 300ms and 500ms print 40%. The
        // call returns only after both runs and the 3s gap, and yields Unit rather than the
        // results.
        Timber.tag(TAG).i(report)
    }

    /**
     * 压力测试
     *
     * @param repository Repository 实例
     * @param duration 测试时长（秒）
     * @param concurrency 并发数
     */
    suspend fun stressTest(
        repository: SseChatRepository,
        duration: Int = 60,
        concurrency: Int = 3
    ): TestResult = withContext(Dispatchers.IO) {
        Timber.tag(TAG).i("开始压力测试，时长: ${duration}秒, 并发: $concurrency")

        val durations = mutableListOf<Long>()
        var requestCount = 0
        var successCount = 0
        var failureCount = 0

        // 并发发送请求
        val jobs = (1..concurrency).map { workerId ->
            async {
                // Each worker sets its own deadline when it starts. A request begun just before
                // the deadline may finish later, so the real run can exceed duration seconds while
                // totalDuration reports the nominal duration * 1000.
                val endTime = System.currentTimeMillis() + duration * 1000
                while (System.currentTimeMillis() < endTime) {
                    // The durations list serves as the single lock for all four shared values,
                    // because async workers on Dispatchers.IO can run on different threads. The
                    // number is taken before sending, so each started request counts once in
                    // totalRequests.
                    val requestNo = synchronized(durations) { ++requestCount }
                    val message = "压力测试${workerId}-${requestNo}"

                    val reqStartTime = System.currentTimeMillis()

                    try {
                        // The response is drained without inspecting events, so the outcome
                        // depends only on whether collect throws.
                        repository.sendMessage(message).collect { }
                        synchronized(durations) { successCount++ }
                    } catch (e: Exception) {
                        synchronized(durations) { failureCount++ }
                    }

                    val reqDuration = System.currentTimeMillis() - reqStartTime
                    synchronized(durations) {
                        durations.add(reqDuration)
                    }

                    // A 100ms pause between requests limits each worker's rate regardless of
                    // response time.
                    delay(100)
                }
            }
        }

        // 等待所有任务完成
        jobs.awaitAll()

        // If no worker completes a request, as with duration 0, these statistics fall back to 0 as
        // in runTest.
        val avgDuration = durations.average().toLong()
        val minDuration = durations.minOrNull() ?: 0
        val maxDuration = durations.maxOrNull() ?: 0

        // First and second durations here are simply the first two times added by any worker, in
        // whatever order the workers finished.
        val result = TestResult(
            totalRequests = requestCount,
            successCount = successCount,
            failureCount = failureCount,
            totalDuration = duration * 1000L,
            avgDuration = avgDuration,
            minDuration = minDuration,
            maxDuration = maxDuration,
            firstRequestDuration = durations.firstOrNull() ?: 0,
            secondRequestDuration = durations.getOrNull(1) ?: 0,
            connectionReuseRate = 0f // 压力测试不计算复用率
        )

        Timber.tag(TAG).i("压力测试完成\n$result")

        return@withContext result
    }
}
