package com.eltara.courier.ele.model

import com.eltara.courier.base.api.checkOrThrow

/**
 * 根据云API的模版编号保存模版
 */
internal suspend fun saveCloudTemplate(comCode:String?,id:String, logo:Boolean)
                = EleBillService.API.saveCloudTemplate(comCode.orEmpty(), id,if(logo) 1 else 0).checkOrThrow()
