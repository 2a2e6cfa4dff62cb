/*
 * Fetches the Bluetooth print template for a courier company code and maps the first object of the
 * response's data array into a BlueTemplate, throwing EmptyDataError when there is none.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.print.data.BlueTemplate

// 根据快递公司编码查询蓝牙打印模板，找不到时抛出 EmptyDataError
suspend fun findBlueTemplate(comcode: String): BlueTemplate {
    val object1 = JsonResult(BluePrintApi.API.findBlueTemp(comcode)).optJSONArrayOrThrow("data")
        ?.optJSONObject(0)
    return if (object1 != null) {
        BlueTemplate().apply {
            this.type = object1.optString("type")
            this.name = object1.optString("name")
            // logo defaults to 1 when the field is absent.
            this.logo = object1.optInt("logo", 1)
            this.tempId = object1.optString("tempid")
            this.kuaidiCom = comcode
        }
    }else{
        throw EmptyDataError("找不到蓝牙打印模板")
    }
}
