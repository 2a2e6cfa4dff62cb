/*
 * Holds one printer ability row: an icon resource id plus name and tip texts, defaulting to 0 and
 * empty strings.
 */
package com.eltara.courier.mine.view.printer.bt_printer

import java.io.Serializable

/**
 * 描述：打印机具备的功能列表 数据
 */
data class BTPrinterAbilityData(
        var icon : Int = 0 ,
        var abilityName : String = "" ,
        var abilityTip : String = ""
) : Serializable {
    /**
     * Fixed ability label strings, available without an instance.
     */
    companion object {
        const val ABILITY_MODIFY_MODEL = "修改连接型号"
        const val ABILITY_EDIT_REMARK = "打印机备注"
        const val ABILITY_DELETE = "删 除"
        const val ABILITY_TEST_PRINT = "测试打印"
    }
}
