/*
 * Serializable holder for an optional list of printer brand rules, null by default.
 */
package com.eltara.courier.print.data

import java.io.Serializable

data class PrinterConfig(
    val brandRule: ArrayList<PrinterBrandRegular>? = null
) : Serializable
