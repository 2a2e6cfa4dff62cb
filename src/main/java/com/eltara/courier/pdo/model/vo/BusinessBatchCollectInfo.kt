package com.eltara.courier.pdo.model.vo

import java.io.Serializable

/**
 * 保存工作项数据, 下一步数据用到
 */
data class BusinessBatchCollectInfo (
    var expid: String = "",// ExpInfo.id
    var price: String = "",//价格
    var weight: String = "",//重量
    var baggingfee: String = ""// 对应页面勾选的选项
): Serializable
