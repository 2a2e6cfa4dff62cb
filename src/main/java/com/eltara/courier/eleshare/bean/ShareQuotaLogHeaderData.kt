package com.eltara.courier.eleshare.bean

/**
 * 车辆申请调整次数记录头部信息
 */
data class ShareQuotaLogHeaderData(
    var shareId :Long?= null,
    var elecId :Long?= null,
    var shareType :String?= null,
    var shareTypeName :String?= null,
    var name :String?= null,
    var mobile :String?= null,
    var kuaidiCom :String?= null
) : java.io.Serializable
