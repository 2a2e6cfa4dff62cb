package com.eltara.courier.pdo.model.vo

data class TransferCom(
    //快递代码
    val kuaidiCom: String,
    //业务类型（1.寄件 2.寄件 3.派件）
    val serviceType: String,
    //转发单号apk名称
    var shortName: String?
)
