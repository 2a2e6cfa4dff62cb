package com.eltara.courier.ads.lab.model

import java.io.Serializable

/**
 * 实验室广告数据模型。
 *
 * 结构来自 /app/labAd/show 接口返回字段。
 */
data class LabAdData(
    /** 广告类型（业务自定义） */
    var adType: Int? = null,
    /** 跳转地址 */
    var jumpUrl: String? = null,
    /** 按钮文案 */
    var butName: String? = null,
    /** 可展示次数（本机累计统计上限） */
    var showCnt: Int? = null,
    /** 广告图接口返回的远程地址 */
    var picUrl: String? = null,
    /** 广告ID */
    var adId: Long? = null,
    /** 本地缓存后的图片路径 */
    var imageLocalPath: String? = null,
) : Serializable
