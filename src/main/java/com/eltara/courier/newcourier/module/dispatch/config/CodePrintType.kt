/*
 * Converts a stored integer to one of three code-printing modes and back, with checks for the
 * auto-print and print-first modes.
 */
package com.eltara.courier.newcourier.module.dispatch.config

/**
 * 编码打印类型
 */
enum class CodePrintType(private val value:Int,val desc:String) {
    //0. 仅入库不打印
    TYPE_NOT_PRINT(0,"仅入库不打印编码"),
    //1. 自动打印
    TYPE_AUTO_PRINT(1,"边入库边打印编码"),
    //2. 打印后入库
    TYPE_PRINTED(2,"先打印编码后入库");

    companion object{
        /**
         * Any unknown value, such as the -1 read when nothing is stored, falls back to auto print.
         */
        fun fromValue(value:Int):CodePrintType{
            return when(value){
                0 -> TYPE_NOT_PRINT
                1 -> TYPE_AUTO_PRINT
                2 -> TYPE_PRINTED
                else -> TYPE_AUTO_PRINT
            }
        }
    }

    fun isAutoPrintMode() = this==TYPE_AUTO_PRINT

    fun isPrintedMode() = this== TYPE_PRINTED

    fun value(): Int = value
}
