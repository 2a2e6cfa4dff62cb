package com.eltara.courier.newcourier.module.dispatch.entity

/**
 * @param iconRes 图标资源id
 * @param title 标题
 * @param action 点击后的动作
 */
data class FunctionEntry(
    val iconRes: Int,
    val title: String,
    var tip: String? = null,
    val action: (() -> Unit)? = null
)
