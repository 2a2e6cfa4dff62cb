/*
 * Suspends while passing the mobile number, real name and card number unchanged to
 * OrderService.requestCertification.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.receive.order.model.service.OrderService

/**
 * @Description: 提交实名认证信息
 */
internal suspend fun requestCertification(mobile: String, realName: String, cardNo: String) {
    OrderService.requestCertification(mobile, realName, cardNo)
}
