/*
 * Fetches the valid-dial status for expId, and null data raises an IllegalStateException through
 * error.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.pdo.model.vo.ValidDialStatus

/**
 * 查询当天是否有过有效通话状态
 **/
suspend fun checkValidDialToday(expId: Long): ValidDialStatus {
    return PDOService.API.validDial(expId).dataOrThrow
            ?: error("未获取到当天是否有过有效通话状态")

}
