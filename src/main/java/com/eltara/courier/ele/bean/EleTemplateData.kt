/*
 * Server row for one electronic waybill template. Only hasTemp decides whether a template exists.
 */
package com.eltara.courier.ele.bean

/**
 * 电子面单模版列表数据响应
 * hasTemp: 1=有对应的电子面单模版
 */
data class EleTemplateData(
        val templateId: String,
        val templateName: String,
        val width: String,
        val height: String,
        val templateLogo: String,
        // 模版类型
        val templateType: String,
        // 如果是图像模版需要的模版网址
        val imageUrl: String,
        // 电子面单类型
        val elecType: String,
        // 是否有模版
        val hasTemp: Int) {
    /**
     * Any value other than 1, including 0, means no template.
     */
    fun hasTemplate(): Boolean = hasTemp == 1
}
