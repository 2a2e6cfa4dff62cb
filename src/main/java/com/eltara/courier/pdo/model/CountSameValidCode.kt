/*
 * Returns the API count of matching pickup codes for expId, or 0 when null.
 */
package com.eltara.courier.pdo.model

// 查询该取件码是否重复
suspend fun countSameValidCode(expId: Long?): Int {
    return PDOService.API.countSameValidCode(expId).dataOrThrow ?: 0
}
