/*
 * Four next-step choices for a batch plaintext toggle; no behavior.
 */
package com.eltara.courier.receive.list.group.model

/**
 * 批量切换明文/隐藏时的下一步动作。
 */
enum class BatchPlaintextToggleAction {
    HIDE_ALL,
    REVEAL_CACHED,
    REQUEST_PLAINTEXT,
    NO_HEADERS
}
