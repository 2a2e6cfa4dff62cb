/*
 * Mutable bag of fields for entering one parcel: text fields start as null, sendSmsFlag starts at
 * 0 and orderType at -1.
 */
package com.eltara.courier.newcourier.module.dispatch.api

class InputOrderParams {
    var kuaidiCom: String? = null
    var kuaidiNum: String? = null
    var recMobile: String? = null
    var frame: String? = null
    var area: String? = null
    var virtualNumFront: String? = null
    var virtualNumBehind: String? = null
    var sendSmsFlag = 0
    var smstempid: Long? = null
    var smsSendTime: String? = null
    var orderType = -1
    var pickupCode: String? = null
}
