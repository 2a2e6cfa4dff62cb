/*
 * Print parameters for a picture: always one copy, orientation 11.
 */
package com.eltara.courier.print.params

class SendCodeParams(val picPath: String) : IPrintParams {
    override fun getPrintCount(): Int = 1
    override fun getPrintOrientation(): Int = 11
}
