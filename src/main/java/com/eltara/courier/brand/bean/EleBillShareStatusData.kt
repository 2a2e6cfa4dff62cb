package com.eltara.courier.brand.bean

import java.io.Serializable

//"shareName": "韵达",
//"kuaidiCom": "yunda",
//"shareType": 1,
//"shareCount": 0,
//"shareContent":""
data class EleBillShareStatusData(
        var shareName: String = "",
        var kuaidiCom: String = "",
        var shareType: Int = 0,
        var shareCount: Int = 0,
        var shareContent: String = ""
) : Serializable
