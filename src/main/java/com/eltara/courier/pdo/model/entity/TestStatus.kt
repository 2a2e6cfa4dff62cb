/*
 * The trial-order review result has only two values, UNPASS and PASS.
 */
package com.eltara.courier.pdo.model.entity

/**
 * 试单审核状态
 */
enum class TestStatus {
    UNPASS,
    PASS
}
