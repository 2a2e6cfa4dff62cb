/*
 * Picks the button text from the code print type: "去打印" for CodePrintType.TYPE_PRINTED and "设置"
 * for every other type, the same test CodePrintedCheck makes.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.newcourier.module.dispatch.config.CodePrintType

object CodeSettingLabel : (CodePrintType) -> String {
    override fun invoke(type: CodePrintType): String {
        return if (type == CodePrintType.TYPE_PRINTED) {
            "去打印"
        } else {
            "设置"
        }
    }
}
