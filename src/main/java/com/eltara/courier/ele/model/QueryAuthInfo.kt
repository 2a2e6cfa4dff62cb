/*
 * Looks up binding info for a platform and returns only the first entry.
 */
package com.eltara.courier.ele.model

import com.eltara.courier.mine.bean.BindingInfo

/**
 * 查询授权信息
 */
suspend fun queryAuthInfo(platform: String?): BindingInfo? {
    // Null data or an empty list both give null.
    return EleBillService.API.taobaobanding(platform = platform.orEmpty()).dataOrThrow?.getOrNull(0)
}
