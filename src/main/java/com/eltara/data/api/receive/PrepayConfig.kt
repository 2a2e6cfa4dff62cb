package com.eltara.data.api.receive

/*
    "prepayConfig": {
        "scope": 1,
        "supportCom": 1,
        "sent": 1,
        "payCompleteRate": 0.9
    }
    scope 预支付功能的启用范围 1:所有 2:部分快递公司可用
    supportCom 支持提前结算的快递公司--仅列出iscomlogo=true的快递公司
    sent user: 是否允许发货中揽件
    payCompleteRate 支付完成支付几分之后可以直接提交揽件
 */
data class PrepayConfig(val scope:Int, val supportCom:Int, val sent:Int, val payCompleteRate:Float)
