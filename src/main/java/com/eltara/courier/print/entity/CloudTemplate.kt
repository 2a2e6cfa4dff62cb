/*
 * Has the same shape as the data package's CloudTemplate but is a separate type, so the two cannot
 * be swapped for each other.
 */
package com.eltara.courier.print.entity

import java.io.Serializable

/**
 * 云打印模板（v1 打印菜单使用）。只有名称的模板用于提示，textColor 非 0 时按该颜色显示名称。
 */
class CloudTemplate(
    var id: String?,
    var name: String?,
    var kuaidiCom: String? = null,
    var elecType: String? = null
) : Serializable {
    /**
     * Name-only form, in which id, kuaidiCom and elecType stay null.
     */
    constructor(name: String) : this(null, name)

    var isDef: Boolean = false
    var textColor: Int = 0
}
