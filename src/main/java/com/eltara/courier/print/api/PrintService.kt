/*
 * Wraps the print backend API in companion-level helpers that run network calls on the IO
 * dispatcher and turn JSON replies into print commands, paper sizes and templates.
 * getParcelCodeCmd is callback-based and reports errors through fail, while the other functions
 * suspend and let errors reach the caller. queryParcelCodePaper stores in UserPref whether a paper
 * came back, and useXmlToCmdWay reads that flag, defaulting to false when it was never written.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.print.entity.BlueTemplate
import com.eltara.courier.print.entity.CloudTemplate
import com.eltara.courier.print.entity.Paper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrintService {

    companion object {

        val API = ApiService.create(
            "http://print.example",
            PrintApi::class.java
        )

        //获取包裹号二维码指令
        fun getParcelCodeCmd(
            brand: String,
            model: String,
            code: String?,
            kdNum: String?,
            success: (String) -> Unit,
            fail: (Throwable) -> Unit
        ) {
            // The handler catches errors from the IO block and from the empty-result check below,
            // so exactly one of fail or success runs; success runs on Main.
            GlobalScope.launch(CoroutineExceptionHandler { _, throwable: Throwable ->
                fail(throwable)
            } + Dispatchers.Main) {
                //获取二维码Data
                val response = withContext(Dispatchers.IO) {
                    val data = DispatchConfig.getQRCodeUrlWithPickupCode(code)
                    val responseStr = API.getParcelCodeCmd(brand, model, code.orEmpty(), kdNum.orEmpty(), data)
                    val obj = JsonResult(responseStr)
                    // Takes cmdContent from the first element of the data array; a null array or a
                    // missing first element gives an empty string.
                    return@withContext obj.optJSONArrayOrThrow("data")?.optJSONObject(0)
                        ?.optString("cmdContent")
                        ?: ""
                }
                // An empty command counts as failure, so success never receives an empty string.
                if (response.isEmpty()) {
                    throw IllegalArgumentException("获取指令失败")
                }
                success(response)
            }
        }

        private const val USE_XML_TO_CMD_WAY = "useXmlToCmdWay"
        fun useXmlToCmdWay(): Boolean {
            return UserPref.getBoolean(USE_XML_TO_CMD_WAY, false)
        }


        suspend fun queryParcelCodePaper(): Paper? {
            return withContext(Dispatchers.IO) {
                val paper = API.queryParcelCodePaper().getDataOrThrow()
                //标记一下是否可用方案2
                UserPref.putBoolean(USE_XML_TO_CMD_WAY, paper != null)
                paper
            }
        }

        suspend fun queryPrintPaper(comCode: String?, type: String?): Paper? {
            return withContext(Dispatchers.IO) {
                val obj = JsonResult(API.queryPrintPaper(comCode.orEmpty(), type.orEmpty()))
                obj.optJSONObject("data")?.run {
                    val name = optString("name")
                    val id = optString("id")
                    val width = optInt("width")
                    val height = optInt("height")
                    // Label joins name and size, e.g. name "A", width 76, height 130 gives
                    // "A76*130"; optInt yields 0 for a missing width or height.
                    Paper("$name$width*$height", id)
                }
            }
        }

        suspend fun findBTTemplate(comcode: String?): BlueTemplate {
            return withContext(Dispatchers.IO) {
                // Only the first template is used; a null or empty list raises EmptyDataError.
                API.findMyTemp(comcode.orEmpty()).getDataOrThrow()?.getOrNull(0)
                    ?: throw EmptyDataError("获取不到蓝牙打印模板")
            }
        }

        suspend fun findCloudTemplate(comCode: String?): CloudTemplate {
            return withContext(Dispatchers.IO) {
                val list = JsonResult(API.templst(comCode.orEmpty())).optJSONArrayOrThrow("data")
                    ?: throw EmptyDataError("没有模板")
                var id: String? = null
                // Picks the first entry whose def is 1; any later defaults are ignored.
                for (i in 0 until list.length()) {
                    val obj = list.optJSONObject(i)
                    if (obj.optInt("def") == 1) {
                        id = obj.optString("id")
                        break
                    }
                }
                // Covers both no default entry and a default whose id is empty.
                if (id.isNullOrEmpty()) {
                    throw Exception("没有默认的云打印模板")
                }
                // A second request fetches the chosen template by id and keeps only the first
                // result.
                API.findtemp(id).getDataOrThrow()?.getOrNull(0)
                    ?: throw EmptyDataError("获取不到云打印模板")
            }
        }

    }

}
