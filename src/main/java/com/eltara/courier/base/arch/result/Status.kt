package com.eltara.courier.base.arch.result

/**
 * RUNNING is the only non-terminal state; isComplete depends on this.
 */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
