/*
 * Fetches a waybill print command on the IO dispatcher and returns it as raw bytes. It sends the
 * requested side, the connected printer's name and, for large printers only, a printer type,
 * together with the layout JSON. It then takes the first object of the response's data array and
 * converts its command text to bytes.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.util.CmdEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取菜鸟电子面单打印指令
 *
 * @param isFront   正反面
 * @param expId     快递公司 id
 * @param logo      打印 Logo
 * @param customJson    电子面单自定义模板排版
 * @return 打印指令：byte[]
 */
internal suspend fun BluePrintApi.Companion.fetchCaiNiaoCmd(isFront: Boolean, expId: String, logo: Boolean, customJson: String): ByteArray = withContext(Dispatchers.IO) {
    val orderType = if (isFront) "normal" else "reverse"
    val extText = BTPrinterManager.getInstance().connectedPrinterName
    // A printer that is not large sends null as its type.
    val printerType = if (BTPrinterManager.isBigPrinter()) "bigBluetooth" else null
    val response = API.cainiaoOrderCmd(expId, orderType, extText, logo, logo, logo, customJson,printerType)
    // An empty data array, or a first entry that is not an object, makes the chain null, and the
    // closing elvis then throws the same error as an empty cmd_content.
    return@withContext JsonResult(response).optJSONArrayOrThrow("data")?.optJSONObject(0)?.run {
        val cmdContent = optString("cmd_content")
        if (cmdContent.isEmpty()) {
            throw Exception("获取不到菜鸟打印指令")
        }
        val cmdEncoding = optString("cmd_encoding")
        // Only the exact value "gzip" is decoded; any other value, including an empty one, is
        // treated as plain text.
        if ("gzip" == cmdEncoding) { // gzip 解码
            CmdEncoder.decode(cmdContent) // 返回 ByteArray
        } else {
            cmdContent.toByteArray(Charsets.UTF_8) // 返回 ByteArray
        }
    } ?: throw Exception("获取不到菜鸟打印指令")
}
