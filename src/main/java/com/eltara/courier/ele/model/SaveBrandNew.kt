package com.eltara.courier.ele.model

/**
 * 保存品牌（添加月结账号）
 *
 * @param params json format
 * @param elecId 电子面单id
 */
internal suspend fun saveBrandNew(params:String,elecId:String)
          = EleBillService.API.saveBrandNew(params = params, elecId = elecId).dataOrThrow
