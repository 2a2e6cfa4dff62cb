/*
 * Fetches a template print command from a parameter map on the IO dispatcher. Code 601 is thrown
 * as NoSupportCMDError. Otherwise it returns the first data entry's command as bytes, or an empty
 * array when there is none.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.filterNotNull
import com.eltara.courier.print.scene.error.NoSupportCMDError
import com.eltara.courier.print.util.CmdEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取模板打印指令，服务端返回 601 时表示不支持指令打印，无指令内容时返回空数组
 */
internal suspend fun BluePrintApi.Companion.fetchXmlOrderCmd(params: Map<String, String>): ByteArray = withContext(Dispatchers.IO) {
    val filterParams = params.filterNotNull()
    val response = API.fetchXmlOrderCmd(filterParams)
    val jsonResult = JsonResult(response)
    jsonResult.serverCode.let {
        // Only 601 is checked here; other codes go on to optJSONArrayOrThrow.
        if (it == "601") throw NoSupportCMDError(it, jsonResult.serverMessage)
    }

    val data = jsonResult.optJSONArrayOrThrow("data")?.optJSONObject(0)
    val cmd = data?.optString("cmdContent")
    // A missing entry and an empty cmdContent both return an empty array rather than throwing, so
    // an empty result means no command.
    if (cmd.isNullOrEmpty()) {
        return@withContext byteArrayOf()
    }
    return@withContext when (data.optString("cmdEncoding")) {
        "gzip" -> {
            CmdEncoder.decode(cmd)
        }

        else -> {
            // toByteArray with no argument encodes the text as UTF-8.
            cmd.toByteArray()

        }
    } ?: throw Exception("获取打印指令失败")
}
