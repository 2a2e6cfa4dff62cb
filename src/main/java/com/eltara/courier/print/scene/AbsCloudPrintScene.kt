package com.eltara.courier.print.scene

import com.eltara.courier.print.PrintContext

/**
 * Unlike the Bluetooth scene, subclasses must decide for themselves how stopping works.
 */
abstract class AbsCloudPrintScene(
    protected val printContext: PrintContext
) {
    abstract fun startPrint()

    abstract fun stopPrint()
}
