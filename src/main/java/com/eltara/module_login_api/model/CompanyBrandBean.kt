package com.eltara.module_login_api.model

/**
 * 选品牌列表数据
 */
data class CompanyBrandBean(
    val kuaidiCom: String?,
    val kuaidiName: String?,
    val logoUrl: String?,
    var isSelected:Boolean?
)
