/*
 * Loads MineConfigure through API; null response data raises EmptyBodyError, so the function
 * returns a value or throws.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.mine.bean.MineConfigure

/*
* 获取我的页面导航配置数据
*/
suspend fun MineService.Companion.getMineConfigure(): MineConfigure {
    return API.getMineConfigure().dataOrThrow ?: throw EmptyBodyError()
}
