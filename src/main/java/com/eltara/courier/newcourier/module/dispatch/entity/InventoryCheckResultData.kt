package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

/** 记录盘点过程中扫描的包裹数量和盘点到的包裹数量 */
data class InventoryCheckResultData(var scan: Int = 0, var output: Int = 0) : Serializable
