/*
 * Fetches waiting-to-accept users from PDOService.API on the IO dispatcher, with the elvis
 * operator turning a null getDataOrThrow result into emptyList.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.pdo.model.vo.WaitRecOrderUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @description 待接单用户列表，无数据时返回空列表
 */
internal suspend fun waitRecOrderUserList(): List<WaitRecOrderUser> {
    return withContext(Dispatchers.IO) {
        PDOService.API
            .waitRecOrderUserList()
            .getDataOrThrow() ?: emptyList()
    }
}
