/*
 * Holds one serializable quota change log entry; every field is nullable and defaults to null, so
 * partial records still construct.
 */
package com.eltara.courier.eleshare.bean

/**
 * 车辆申请调整次数记录
 */
data class ShareQuotaLogItemData(
    var logId :Long?= null,
    var changeTime :String?= null,
    var changeType :String?= null,
    var changeDesc :String?= null,
    var changeAmount :Int?= null,
    var afterAvail :Int?= null,
    var operatorName :String?= null,
    var operatorRole :String?= null,
    var source :String?= null
) : java.io.Serializable {

    /**
     * String codes that changeType may hold, one per kind of adjustment.
     */
    companion object {

        const val CHANGE_TYPE_INC = "INC"//调整增加

        const val CHANGE_TYPE_DEC = "DEC"//调整减少

        const val CHANGE_TYPE_SET_UNLIMIT = "SET_UNLIMIT"//设定为无限制

        const val CHANGE_TYPE_CANCEL_UNLIMIT = "CANCEL_UNLIMIT"//取消无限制

    }
}
