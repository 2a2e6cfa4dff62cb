/*
 * Reads the personalized-service flag by wrapping the raw API response in JsonResult and taking
 * status from its data object.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError

/*
* 获取个性化服务设置
*/
suspend fun MineService.Companion.getPersonalizedStatus(): Boolean {
    val json = JsonResult(API.getPersonalizedStatus())
    // A null data object raises EmptyDataError.
    val status = json.optJSONObjectOrThrow("data") ?: throw EmptyDataError("数据异常")
    // False is the fallback when status is absent.
    return status.optBoolean("status", false)
}
