package com.eltara.courier.guide.bean

import java.io.Serializable

/**
 * Every field has a default, giving a no-argument constructor; string fields start empty yet may
 * be null.
 */
data class NewUserGiftData(
    var code: String? = "", // 新手任务编号
    var name: String? = "", // 新手任务名称
    var desc: String? = "", // 新手任务描述
    var buttonName: String? = "", // 引导用户去做任务按钮名称
    var imgUrl: String? = "", // 图片链接
    var linkUrl: String? = "", // 链接
    var status: Int = 0, // 任务状态
    var activeType: Int = 0, // 活动类型
    var type: Int = 0, // 任务类型
    var schedule: Long = 0, // 当前进度
    var goodId: Long = 0, // 商品编号
    var cid: Long = 0, // 新手任务id
    var price: Double = 0.toDouble() // 金额
) : Serializable
