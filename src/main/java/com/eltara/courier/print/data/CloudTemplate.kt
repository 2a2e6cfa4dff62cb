/*
 * Mutable, Serializable cloud template. All four constructor properties may be null, and isDef and
 * textColor start as false and 0 until they are set.
 */
package com.eltara.courier.print.data

import java.io.Serializable

/**
 * 云打印模板：xml 模板（id、name、kuaidiCom、elecType）或 templst 列表中的一项（isDef 为默认模板）。
 * 只有名称的模板用于提示（如批量打印时），textColor 非 0 时按该颜色显示名称。
 */
class CloudTemplate(
    var id: String?,
    var name: String?,
    var kuaidiCom: String? = null,
    var elecType: String? = null
) : Serializable {
    /**
     * Builds a name-only template, leaving id, kuaidiCom and elecType null.
     */
    constructor(name: String) : this(null, name)

    var isDef: Boolean = false
    var textColor: Int = 0
}
