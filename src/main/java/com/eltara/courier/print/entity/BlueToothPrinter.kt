/*
 * Holds a Bluetooth printer's brand, model, address and name, and rebuilds the last saved printer
 * from shared preferences.
 */
package com.eltara.courier.print.entity

import com.eltara.util.SharedPrefsUtil

data class BlueToothPrinter(
    val brand: String?,
    val model: String?,
    val address: String?,
    val name: String?,
) {
    /**
     * Brand "X" and model "100" give "X100"; if either is null or empty the result is an empty
     * string.
     */
    fun getPrinterName(): String {
        return when {
            brand.isNullOrEmpty() -> ""
            model.isNullOrEmpty() -> ""
            else -> brand + model
        }
    }

    companion object {
        /**
         * Returns null unless all four saved keys hold non-empty values, so a partly saved printer
         * counts as none.
         */
        fun loadLatest(): BlueToothPrinter? {
            val address = SharedPrefsUtil.getValue("blueToothAddress", null)
            val name = SharedPrefsUtil.getValue("blueToothSearchName", null)
            val brand = SharedPrefsUtil.getValue("blueToothBrand", null)
            val model = SharedPrefsUtil.getValue("blueToothType", null)

            return when {
                address.isNullOrEmpty() -> null
                name.isNullOrEmpty() -> null
                brand.isNullOrEmpty() -> null
                model.isNullOrEmpty() -> null
                else -> BlueToothPrinter(brand, model, address, name)
            }
        }
    }
}
