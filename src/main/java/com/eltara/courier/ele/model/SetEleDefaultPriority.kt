package com.eltara.courier.ele.model

/**
 * 将指定品牌设置为默认
 */
internal suspend fun setEleDefaultPriority(id:String):Boolean = EleBillService.API.setEleDefaultPriority(id).dataOrThrow == true
