/*
 * Three sync choices for a batch: local only, remote only, or both.
 */
package com.eltara.courier.receive.list.group.model

/**
 * 批量操作涉及的本地与远程同步策略。
 */
enum class BatchSyncStrategy {
    LOCAL_ONLY,
    REMOTE_ONLY,
    LOCAL_AND_REMOTE
}
