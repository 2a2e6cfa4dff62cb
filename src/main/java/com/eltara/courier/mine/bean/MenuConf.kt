/*
 * Menu entry text and styling; only the title is non-null.
 */
package com.eltara.courier.mine.bean

data class MenuConf(
    val title: String,
    val detailText: String?,
    val detailColor: String?,
    val tips: String?
)
