/*
 * Loads MenuConfData through API, raising EmptyBodyError when the response carries null data, so
 * callers never receive null.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.mine.bean.MenuConfData

/*
* 获取我的页面 菜单功能列表
*/
suspend fun MineService.Companion.getMenuConfByRole(): MenuConfData {
    return API.getMenuConfByRole().dataOrThrow ?: throw EmptyBodyError()
}
