package com.eltara.courier.ele.model

import com.eltara.courier.base.api.checkOrThrow

/**
 * 保存电子面单模版
 * @param id 品牌的id
 * @param tempId 电子面单模版的id
 * @param logo 是否打印logo,以1,0传给接口
 */
internal suspend fun saveTemplate(
    comCode:String?,
    id: String,
    tempId: String,
    logo: Boolean,
    customName:String?,
    thirdType:String?,
    thirdTempId:String?,
    platform:String?,
    templateConf:String?
) = EleBillService.API.saveTemplate(comCode.orEmpty(),id,tempId,if (logo) 1 else 0,customName.orEmpty(),
    thirdType.orEmpty(),thirdTempId.orEmpty(),platform.orEmpty(),templateConf.orEmpty())
    .checkOrThrow()
