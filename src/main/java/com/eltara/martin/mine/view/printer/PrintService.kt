/*
 * Fetches print commands and paper settings from the print service and keeps in UserPref whether
 * the XML-to-command way is in use. getParcelCodeCmd runs its request on IO and reports through
 * callbacks on the main thread. queryParcelCodePaper suspends and stores the flag that
 * useXmlToCmdWay reads later.
 */
package com.eltara.martin.mine.view.printer

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.print.entity.Paper
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrintService {
    companion object {
        private const val USE_XML_TO_CMD_WAY = "useXmlToCmdWay"

        val API = ApiService.create(
            baseUrl = "http://print.example",
            service = PrintApi::class.java
        )

        /**
         * 获取二维码打印指令
         *
         * @param brand 品牌
         * @param model 型号
         * @param code 包裹码
         * @param kdNum 快递单号
         * @param success 成功的回调
         * @param fail 失败的回调
         */
        fun getParcelCodeCmd(
            brand: String,
            model: String,
            code: String?,
            kdNum: String?,
            success: (String) -> Unit,
            fail: (Throwable) -> Unit
        ) {
            // Runs in GlobalScope, so the job is not tied to any screen; anything thrown in the
            // block, including the empty-command check below, reaches fail on the main thread
            // through the handler.
            GlobalScope.launch(CoroutineExceptionHandler { _, exception ->
                fail(exception)
            } + Dispatchers.Main) {
                val cmdContent = withContext(Dispatchers.IO) {

                    val jsonResult = JsonResult(API.getParcelCodeCmd(
                        brand = brand, model = model, code = code, barcode = kdNum,
                        qrCode = DispatchConfig.getQRCodeUrlWithPackageCode(code),
                    ))

                    val data = jsonResult.optJSONArrayOrThrow("data")
                    // Only the first element of data is read. When data or that element is missing
                    // the result is an empty string, which the check below turns into a failure.
                    val obj = data?.optJSONObject(0)
                    if (data != null && obj != null) {
                        obj.optString("cmdContent")
                    } else {
                        ""
                    }
                }
                if (cmdContent.isEmpty()) {
                    throw IllegalArgumentException("获取指令失败")
                }
                success(cmdContent)
            }
        }

        fun useXmlToCmdWay(): Boolean {
            return UserPref.getBoolean(USE_XML_TO_CMD_WAY, false)
        }



        /**
         * 查询包裹码纸张，并记录是否使用XML转指令的方式
         */
        suspend fun queryParcelCodePaper(): Paper? {
            val result = API.queryParcelCodePaper().getDataOrThrow()
            // The flag becomes true exactly when the service returns a paper, so a null result
            // turns the XML-to-command way off; if the call throws, the stored flag stays as it
            // was.
            UserPref.putBoolean(USE_XML_TO_CMD_WAY, result != null)
            return result
        }
    }
}
