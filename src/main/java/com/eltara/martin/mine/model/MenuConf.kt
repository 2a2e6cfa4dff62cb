package com.eltara.martin.mine.model

//我的页面菜单配置实体类
data class MenuConf(
        val title: String,
        val detailText: String?,
        val detailColor: String?,
        val tips: String?
)
