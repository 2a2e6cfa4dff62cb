/*
 * Four payment-way constants; only the names are defined, with no attached data or behavior.
 */
package com.eltara.courier.pdo.model.entity

enum class PayWay {
    NONE,
    KDYWEIXINAPP,
    ZHIFUBAO,
    KDY_PAYAFTER
}
