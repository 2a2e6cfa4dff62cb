/*
 * A cloud print scene whose start and stop hooks both return at once and do nothing.
 */
package com.eltara.courier.print.scene.cloud

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.scene.AbsCloudPrintScene

/**
 * Desc:云打印代码
 *
 *
 */
class CDPrintSendCodeScene(printContext: PrintContext) : AbsCloudPrintScene(printContext) {

    override fun startPrint() {

    }

    override fun stopPrint() {
    }

}
