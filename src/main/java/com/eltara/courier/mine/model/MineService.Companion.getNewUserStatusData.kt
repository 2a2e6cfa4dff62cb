/*
 * Loads NewUserStatusData through API; a null data field becomes EmptyBodyError, so the function
 * returns non-null or throws.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.guide.bean.NewUserStatusData

/*
* 获取用户新手礼包是否领取
*/
suspend fun MineService.Companion.getNewUserStatusData(): NewUserStatusData {
    return API.getNewUserStatusData().dataOrThrow ?: throw EmptyBodyError()
}
