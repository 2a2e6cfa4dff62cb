/*
 * Mutable, Serializable record of one Bluetooth template. Every String property may be null, and
 * the two checks below read only these fields.
 */
package com.eltara.courier.print.data

import java.io.Serializable

/**
 * 蓝牙打印模板（findmytemp / listPrintV2 的结果）。
 */
class BlueTemplate : Serializable {
    var type: String? = null
    var name: String? = null
    /** 1：打印 logo */
    var logo: Int = 1
    var tempId: String? = null
    var kuaidiCom: String? = null
    var elecType: String? = null
    /** 非 0 时按该颜色显示模板名称 */
    var textColor: Int = 0

    /**
     * Only a logo value of exactly 1 prints the logo. A new instance starts at 1, so a value of 0
     * or 2 turns the logo off.
     */
    fun isPrintLogo(): Boolean = logo == 1

    /** 菜鸟（含淘宝）电子面单模板 */
    val isCaiNiaoELec: Boolean
        get() = type == "cainiao" || type == "taobao" || elecType == "cainiao" || elecType == "taobao"
}
