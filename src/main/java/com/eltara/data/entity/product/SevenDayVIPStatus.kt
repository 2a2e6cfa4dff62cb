/*
 * Three integer flags decide visibility: canShow is true only when all three equal zero.
 */
package com.eltara.data.entity.product

data class SevenDayVIPStatus(val timeShow: Int, val show: Int, val showDiaPeople: Int){
    fun canShow(): Boolean {
        return timeShow == 0 && show == 0 && showDiaPeople == 0
    }
}
