/*
 * Runs the same printer-type and gray-flag query as findBlueTemplateNew, but returns the new-style
 * entry as a BlueXMLTemplate carrying its id, names, third-party type and third-party template id.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.orNull
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.data.BlueXMLTemplate

// 查询蓝牙打印 XML 模板，旧模板或没有 id 时返回 null
suspend fun findBlueXmlTemplate(
    brand: String,
    model: String,
    comcode: String,
    elecType: String
): BlueXMLTemplate? {
    val type = if (BTPrinterManager.isBigPrinter(brand, model)) {
        "WEB"
    } else {
        "APP"
    }
    val result =  if (!LoginData.getMktGrayFlag().checkElecGrayFlag()) {
        BluePrintApi.API.findBlueXmlTemp(comcode, type = type, brand = brand, model = model)
    } else {
        BluePrintApi.API.findBlueXmlTemp(comcode, type = type, brand = brand, model = model, elecType = elecType)
    }
    // A missing data array or first object gives null.
    val data = JsonResult(result).optJSONArrayOrThrow("data")?.optJSONObject(0) ?: return null
    val id = data.optString("id").orNull()
    // Old-flagged (oldFlag == 1) or id-less entries return null here instead of falling back, so
    // callers must handle legacy templates themselves.
    return if (data.optInt("oldFlag") == 1 || id.isNullOrEmpty()) {
        null
    } else {
        BlueXMLTemplate().apply {
            this.id = id
            this.customName = data.optString("customName").orNull()
            this.name = data.optString("name").orNull()
            this.thirdType = data.optString("thirdType").orNull()
            this.thirdTempId = data.optString("thirdTempId").orNull()
        }
    }
}
