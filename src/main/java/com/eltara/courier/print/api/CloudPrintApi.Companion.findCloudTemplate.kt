/*
 * Finds the default cloud-print template for a courier company. It first reads the XML template
 * list, passing elecType only when the gray flag check passes. If the first entry has oldFlag 1,
 * it uses the legacy template list and returns its default entry. Otherwise it builds a
 * CloudTemplate from that entry's fields.
 */
package com.eltara.courier.print.api

import android.text.TextUtils
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.orNull
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.CloudTemplate

/** 获取云打印机默认模板 */
suspend fun CloudPrintApi.Companion.findCloudTemplate(comCode: String, elecType: String): CloudTemplate? {
    // 1.查询xml默认模板
    val xmlBody = if (!LoginData.getMktGrayFlag().checkElecGrayFlag()) {
        API_C.findCloudXmlTemp(comCode)
    } else {
        API_C.findCloudXmlTemp(comCode, elecType = elecType)
    }
    val templateList = JsonResult(xmlBody).optJSONArrayOrThrow("data")
    // A missing or empty list gives null, not an error.
    val xmlTemplate = templateList?.optJSONObject(0) ?: return null
    // 1.2是否老xml模版
    if (xmlTemplate.optInt("oldFlag") == 1) {
        val tempResult = API_C.templst(comCode)
        val list: List<CloudTemplate>? = tempResult.getDataOrThrow()
        val defaultTemplate =
            list?.find { it.isDef } ?: throw EmptyDataError("没有默认的云打印模板")
        // The legacy template gets the requested comCode if it has none.
        if (TextUtils.isEmpty(defaultTemplate.kuaidiCom)) {
            defaultTemplate.kuaidiCom = comCode
        }
        return defaultTemplate
    }
    val tempId = xmlTemplate.optString("id").orNull()
    val tempName = xmlTemplate.optString("name").orNull()
    val kuaidiCom = xmlTemplate.optString("kuaidiCom").orNull()
    val tempElecType = xmlTemplate.optString("elecType").orNull()
    // Both id and name are required; kuaidiCom and elecType may stay null.
    if (tempId.isNullOrEmpty() || tempName.isNullOrEmpty()) return null
    return CloudTemplate(tempId, tempName, kuaidiCom = kuaidiCom, elecType = tempElecType)
}
