/*
 * Holds one share entry and derives display text from its raw fields: a count label from limit, a
 * relationship label from type, and a flag from usedDisable.
 */
package com.eltara.courier.eleshare.bean

import java.text.MessageFormat

data class EleShareData(
    val id: Long,
    val name: String?,
    val mobile: String?,
    val logo: String?,
    val type: String?,
    val used: Int?,
    var limit: Long?,
    var userId: Long?,
    var shareId: String?,
    var usedDisable:Int?,
    var quotaLogCount30d:Int?=0
){
    val availableCountStr:String get() {
        // Only a limit of -1 gives the unlimited label; null or any other value takes the
        // formatted branch, so a limit of 50 gives 剩余50条.
        return if (limit == null || limit!!.toLong() != -1L) {
            MessageFormat.format("剩余{0}条", limit)
        } else {
            "无限制"
        }
    }
    val relationShip:String get() {
        // A null or unrecognised type falls back to the same label as WORKER.
        return if ("WORKER" == type) {
            "员工"
        } else if ("MARKET" == type) {
            "好友"
        } else if ("MONTHCUST" == type) {
            "协议客户"
        } else { "员工" }
    }
    val isUsedDisable:Boolean get() {
        // Only exactly 1 counts as disabled; null, 0 and any other value give false.
        return usedDisable != null && usedDisable == 1
    }

}
