/*
 * Fetches a waybill print command from the second platform's endpoint on the IO dispatcher and
 * returns it as bytes. Request building and response handling follow the same steps: the side
 * flag, the printer name and an optional large-printer type go out, and the first data entry's
 * command comes back.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.util.CmdEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拼多多获取电子面单打印指令
 *
 * @param isFront   正反面
 * @param expId     快递公司 id
 * @param logo      打印 Logo
 * @param customJson    电子面单自定义模板排版
 * @return 打印指令：byte[]
 */
internal suspend fun BluePrintApi.Companion.fetchPDDCmd(isFront: Boolean, expId: String, logo: Boolean, customJson: String): ByteArray = withContext(Dispatchers.IO) {
    val orderType = if (isFront) "normal" else "reverse"
    val extText = BTPrinterManager.getInstance().connectedPrinterName
    val printerType = if (BTPrinterManager.isBigPrinter()) "bigBluetooth" else null

    val response = API.pddOrderCmd(expId, orderType, extText, logo, logo, logo, customJson, printerType)
    // A null chain, from a missing first object, ends at the elvis throw below.
    return@withContext JsonResult(response).optJSONArrayOrThrow("data")?.optJSONObject(0)?.run {
        val cmdContent = optString("cmd_content")
        if (cmdContent.isEmpty()) {
            throw Exception("获取不到拼多多打印指令")
        }
        val cmdEncoding = optString("cmd_encoding")
        // gzip content goes through CmdEncoder.decode, and every other encoding value is encoded
        // as UTF-8 text.
        if ("gzip" == cmdEncoding) { // gzip 解码
            CmdEncoder.decode(cmdContent) // 返回 ByteArray
        } else {
            cmdContent.toByteArray(Charsets.UTF_8) // 返回 ByteArray
        }
    } ?: throw Exception("获取不到拼多多打印指令")
}
