package com.eltara.courier.order.model.vo

import java.io.Serializable

/**
 * 下单请求参数，非费用部分
 */
data class OrderNonExpenseParamsInfo(
    var expid: String? = "",//快递公司编号，从cancompanycode里选择的
    var servicetype: String? = "",//增值服务（json数组）
    var stampid: String? = "",//纸质单号，不知道自动生成
    var kuaidinum: String? = "",//单号，不知道自动生成
    var kuaidicom: String? = "",//快递公司
    var kuaidicomEn: String? = "",//快递公司英文
    var comcode: String? = "",//快递公司代码，跟上面kuaidicom对应
    var weight: Double? = 0.0,//重量/公斤
    var volume: String? = "",//体积/立方米
    var volumeV2: String? = "",//新增体积的计量单位
    var pkgcount: Int? = 1,//件数
    var kidsnum: String? = ""
) : Serializable
