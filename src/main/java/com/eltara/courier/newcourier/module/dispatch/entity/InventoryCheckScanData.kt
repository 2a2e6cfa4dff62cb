package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

/** 展示给用户看的盘点过程中扫描到包裹的实体 */
data class InventoryCheckScanData(var kuaidiCom: String? = "",
                                  var kuaidiNum: String? = "",
                                  var mobile: String? = "", // 可能为null和""
                                  var smsSend: Int = 0, // 是否需要发送短信
                                  var gotCode: String? = ""
) : Serializable
