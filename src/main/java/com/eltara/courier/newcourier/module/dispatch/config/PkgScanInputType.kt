/*
 * Lists the two scan input modes, each with a stored int value and a description, and converts
 * between that int and the enum.
 */
package com.eltara.courier.newcourier.module.dispatch.config

/**
 * @Description 入库扫描方式
 */
enum class PkgScanInputType(private val value: Int, val desc: String) {
    TYPE_SCAN_SINGLE(0, "逐个入库"), TYPE_SCAN_BATCH(1, "批量入库");

    companion object {
        /**
         * Only 1 maps to TYPE_SCAN_BATCH; 0 and every other int, such as 5, give TYPE_SCAN_SINGLE.
         */
        fun fromValue(value: Int): PkgScanInputType {
            return when (value) {
                1 -> TYPE_SCAN_BATCH
                else -> TYPE_SCAN_SINGLE
            }
        }
    }

    fun isScanOne(): Boolean {
        return this == TYPE_SCAN_SINGLE
    }

    fun isScanBatch(): Boolean {
        return this == TYPE_SCAN_BATCH
    }

    fun value(): Int {
        return value
    }
}
