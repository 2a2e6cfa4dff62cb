/*
 * Serializable holder for a service outlet's settings, where every field is mutable and starts as
 * null or zero.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import java.io.Serializable

/**
 * description 服务网点信息及渠道key
 **/
class StationStatus : Serializable {
    var protoUrl: String? = null
    var notice: String? = null
    var kuaidicom: String? = null
    var status: Int = 0
    var defpage:Int = 0
}
