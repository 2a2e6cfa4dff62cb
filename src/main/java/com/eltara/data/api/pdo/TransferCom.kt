package com.eltara.data.api.pdo

/**
 * shortName is mutable yet part of equals/hashCode; changing it breaks hashed lookups.
 */
data class TransferCom(//服务商信息
        val kuaidiCom: String, //物流公司代码
        val serviceType: String, //服务商
        var shortName: String?//服务商短名
)
