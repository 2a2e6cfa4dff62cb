package com.eltara.courier.newcourier.module.dispatch.config

/**
 * Chooses how package codes are printed. The type is an index into CODE_PRINT_OPTIONS, with
 * auto-print as the default.
 */
data class PkgCodePrintConfig(
        val type: Int = CODE_PRINT_TYPE_AUTO
) {
    companion object {
        // 包裹编码打印的选择：不打印、边入库边打印、先打印后入库
        val CODE_PRINT_OPTIONS = arrayListOf("仅入库不打印编码", "边入库边打印编码", "先打印编码后入库")
        const val CODE_PRINT_TYPE_NON = 0
        const val CODE_PRINT_TYPE_AUTO = 1
        const val CODE_PRINT_TYPE_MANUAL = 2
    }

    fun isAutoPrint() = type == CODE_PRINT_TYPE_AUTO

    fun isManualPrint() = type == CODE_PRINT_TYPE_MANUAL

    val desc: String
        get() = CODE_PRINT_OPTIONS[type]
}
