package com.eltara.courier.ele.model

import com.eltara.courier.base.api.checkOrThrow

/**
 * 第三方品牌校验后更新信息
 */
internal suspend fun updValidateInfo(param: String) = EleBillService.API.updValidateInfo(param).checkOrThrow()
