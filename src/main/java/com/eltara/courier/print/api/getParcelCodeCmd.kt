/*
 * Fetches a parcel reprint command: the pickup code becomes a QR payload sent with brand, model
 * and kdNum, and the first data entry's cmdContent is decoded to bytes.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.print.params.PickupCodeUtil
import com.eltara.courier.print.util.CmdEncoder

/**
 * 单号补打打印，返回打印指令
 * @param code 取件码
 * @param brand 品牌
 * @param model 型号
 * @param kdNum 快企号
 */
suspend fun getParcelCodeCmd(code: String, brand: String, model: String, kdNum: String): ByteArray? {
    // 请求参数
    val pickupCodeSdk = PickupCodeUtil.getQRCodeUrlWithPickupCode(code)
    val res = BluePrintApi.API.getParcelCodeCmd(brand, model, code, kdNum, pickupCodeSdk)
    val json = JsonResult(res)

    val cmdStr = json.optJSONArrayOrThrow("data")?.optJSONObject(0)?.optString("cmdContent")
    // A missing array, a missing first entry or an empty cmdContent all fail here with an
    // exception.
    if (cmdStr.isNullOrEmpty()) {
        throw IllegalArgumentException("\u83b7\u53d6\u6307\u4ee4\u5931\u8d25")
    }
    return CmdEncoder.decode(cmdStr)
}
