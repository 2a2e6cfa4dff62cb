/*
 * Yields the cashback only when isActive equals 1, and an empty string otherwise.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.error.EmptyBodyError

/**
 * Description: 用于获取激活相关信息，返现金额。
 */
@Throws(EmptyBodyError::class)
suspend fun getCashBackAmount(): String = PDOService.API.sentCodeDetail().dataOrThrow?.let {
    if (it.isActive == 1)
        it.cashback
    else ""
}?: throw EmptyBodyError()
