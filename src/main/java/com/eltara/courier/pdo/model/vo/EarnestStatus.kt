package com.eltara.courier.pdo.model.vo

/**
 * Payment states of the deposit, in the order pending, paid, refunded.
 */
enum class EarnestStatus {
    //待支付
    WAITPAY,

    //已缴纳
    PAYED,

    //已退款
    REFUND
}
