package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class DispatchService {

    companion object {

        suspend fun savePkgCodeRule(
            rule: CustomCodeRule
        ): ApiDataResult<Any> = withContext(Dispatchers.IO) {
            // If serialization returns null, an empty string is sent instead.
            api.savePkgCodeRule(rule.toJson() ?: "").checkOrThrow()
        }

        /**
         * 设置手机号录入的查询参数
         */
        suspend fun setPkgInputPhoneParams(
            queryPdd: String,
            queryCainiao: String,
            queryThirdSendSms: String
        ): Boolean = withContext(Dispatchers.IO) {
            // The three query flags are sent together as one JSON string.
            api
                .setPkgInputPhoneParams(
                    mapOf(
                        "queryPdd" to queryPdd,
                        "queryCainiao" to queryCainiao,
                        "queryThirdSendSms" to queryThirdSendSms
                    ).toJson() ?: ""
                ).dataOrThrow
        }



        /**
         * 获取标题的提示 title tips
         */
        suspend fun titleNotice(): Pair<Boolean, String> = withContext(Dispatchers.IO) {
            // When the response has a "data" object, this returns its values straight out of
            // withContext. Otherwise the fallback below yields (false, "").
            JsonResult(api.titleNotice()).optJSONObject("data")?.apply {
                val show = true == optBoolean("show")
                val showMsg = optString("showMessage") ?: ""
                return@withContext Pair(show, showMsg)
            }
            Pair(false, "")
        }

        suspend fun uploadOrderPic(filePath: String, id: Long): ApiDataResult<Any> = withContext(Dispatchers.IO) {
            val bitmap = BitmapUtil.loadCompressedBitmap(filePath, 1000, 1000)
            val timelineBytes = BitmapUtil.toByteArray(bitmap, 100, true)
            val name = File(filePath).name
            // The MIME type is guessed from the file name. An unparseable type gives a null media
            // type.
            val mediaType = getGuessMimeType(File(filePath).name).toMediaTypeOrNull()
            val requestBody = RequestBody.create(mediaType, timelineBytes)
            // The file name is used as both the form field name and the uploaded file name.
            val multipartBody = MultipartBody.Part.createFormData(name, name, requestBody)
            api.sendOrderPic2(id, "upload", multipartBody).checkOrThrow()
        }

        suspend fun uploadPkgCodeStyle(
            tempId: String,
            tempConf: String
        ) = withContext(Dispatchers.IO) {
            api.uploadPkgCodeStyle(tempId, tempConf).dataOrThrow
        }
    }
}
