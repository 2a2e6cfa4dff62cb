/*
 * Serializable Bluetooth template record with the same fields as the data package's BlueTemplate,
 * but without isCaiNiaoELec.
 */
package com.eltara.courier.print.entity

import java.io.Serializable

/**
 * 蓝牙打印模板（v1 打印菜单使用）。
 */
class BlueTemplate : Serializable {
    var type: String? = null
    var name: String? = null
    /** 1：打印 logo */
    var logo: Int = 1
    var tempId: String? = null
    var kuaidiCom: String? = null
    var elecType: String? = null
    var textColor: Int = 0

    /**
     * True only when logo is exactly 1, which is also the starting value.
     */
    fun isPrintLogo(): Boolean = logo == 1
}
