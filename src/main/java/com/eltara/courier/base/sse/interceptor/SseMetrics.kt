/*
 * Holds a snapshot of SSE counters and renders them as a multi-line readable report, with byte
 * totals scaled to B, KB or MB.
 */
package com.eltara.courier.base.sse.interceptor

/**
 * SSE性能指标数据类
 */
data class SseMetrics(
    val connectCount: Int,
    val eventCount: Int,
    val errorCount: Int,
    val totalDataSize: Long,
    val averageDataSize: Long
) {
    override fun toString(): String {
        return """
            SSE Metrics:
            - 连接次数: $connectCount
            - 事件数量: $eventCount
            - 错误次数: $errorCount
            - 总数据量: ${formatSize(totalDataSize)}
            - 平均数据量: ${formatSize(averageDataSize)}
        """.trimIndent()
    }

    private fun formatSize(bytes: Long): String {
        return when {
            bytes < 1024 -> "$bytes B"
            // Integer division truncates, so 1536 bytes prints as 1 KB and 3,000,000 bytes as 2
            // MB.
            bytes < 1024 * 1024 -> "${bytes / 1024} KB"
            else -> "${bytes / (1024 * 1024)} MB"
        }
    }
}
