/*
 * Looks up a Bluetooth XML template for a printer and courier code, then either delegates to
 * BluePrintApi.findBlueTemplate for old-flagged or id-less entries or builds a BlueTemplate from
 * the new-style fields.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.orNull
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.data.BlueTemplate

// 查询蓝牙打印模板，旧模板或没有 id 时回退到 findBlueTemplate
suspend fun findBlueTemplateNew(
    brand: String,
    model: String,
    comcode: String,
    elecType: String
): BlueTemplate? {
    // Printers that BTPrinterManager counts as big query WEB templates; all others query APP.
    val type = if (BTPrinterManager.isBigPrinter(brand, model)) {
        "WEB"
    } else {
        "APP"
    }
    // elecType is sent only when the electronic gray flag check passes.
    val result =  if (!LoginData.getMktGrayFlag().checkElecGrayFlag()) {
        BluePrintApi.API.findBlueXmlTemp(comcode, type = type, brand = brand, model = model)
    } else {
        BluePrintApi.API.findBlueXmlTemp(comcode, type = type, brand = brand, model = model, elecType = elecType)
    }
    val data = JsonResult(result).optJSONArrayOrThrow("data")?.optJSONObject(0) ?: return null
    val id = data.optString("id").orNull()
    return if (data.optInt("oldFlag") == 1 || id.isNullOrEmpty()) {
        BluePrintApi.findBlueTemplate(comcode)
    } else {
        val tempId = data.optString("tempId").orNull()
        val name = data.optString("name").orNull()
        // A new-style entry lacking tempId or name yields null rather than a partial template.
        if (tempId.isNullOrEmpty() || name.isNullOrEmpty()) {
            return null
        }
        BlueTemplate().apply {
            this.tempId = tempId
            this.name = name
            this.kuaidiCom = data.optString("kuaidiCom").orNull()
            this.elecType = data.optString("elecType").orNull()
        }
    }
}
