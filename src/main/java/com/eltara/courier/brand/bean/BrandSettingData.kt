/*
 * Holds nullable cloud e-waybill accounts, their count and a print-template value.
 */
package com.eltara.courier.brand.bean

data class BrandSettingData (
        // 云电子面单账户列表
        val elecAccounts: ArrayList<ElecAccountData>?,

        // 电子面单账号数量
        val elecCount: Int?,

        val printTemplateAvailable: Int?
)
