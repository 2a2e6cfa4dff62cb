/*
 * Loads the new-user gift list through API; null data raises EmptyBodyError rather than yielding
 * an empty list as getCommonDevice does.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.guide.bean.NewUserGiftData

import java.util.ArrayList

/*
* 获取用户新手礼包数据
*/
suspend fun MineService.Companion.getNewUserGiftData(): ArrayList<NewUserGiftData> {
    return API.getNewUserGiftData().dataOrThrow ?: throw EmptyBodyError()
}
