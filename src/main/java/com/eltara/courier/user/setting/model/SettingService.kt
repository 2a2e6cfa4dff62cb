/*
 * Wraps each setting-related call of the SettingApi proxy in a suspend function that switches to
 * Dispatchers.IO, so callers may invoke it from the main thread. Every suspend function goes
 * through the single shared API instance. Image uploads first shrink the file with BitmapUtil and
 * then send it either as a multipart part or as a base64 string in a body object. Several order
 * options share one endpoint and differ only in the key string passed with the value.
 */
package com.eltara.courier.user.setting.model

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.util.BMapUtil
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

class SettingService {
    companion object {
        /**
         * Created once, when the companion object is first used, and shared by every function
         * below.
         */
        internal val API = ApiService.create(ApiService.HTTP_BASE_URL_C, SettingApi::class.java)

        suspend fun realNameAuth(name: String, cardNum: String) {
            withContext(Dispatchers.IO) {
                API.realNameAuth(name, cardNum).checkOrThrow()
            }
        }

        /**
         * 获取文件类型
         */
        fun getGuessMimeType(path: String): String {
            val fileNameMap = URLConnection.getFileNameMap()
            val contentType = fileNameMap.getContentTypeFor(path)
            // URLConnection's file-name map knows only certain extensions, so an unknown extension
            // such as "x.heic" may fall back to this generic type.
            return contentType ?: "application/octet-stream"
        }

        suspend fun uploadPic(
            file: File,
            type: String,
            cardNum: String,
            expId: String,
        ) {
            withContext(Dispatchers.IO) {
                // Both uploads decode the image through the same 1000 by 1000 limits before
                // encoding, so the raw file bytes are never sent.
                val bitmap = BitmapUtil.loadCompressedBitmap(file.absolutePath, 1000, 1000)
                val byteArray = BitmapUtil.toByteArray(bitmap, 100, true)
                // The MIME type is chosen from the file name alone, not from the encoded bytes.
                val body = RequestBody.create(getGuessMimeType(file.name).toMediaTypeOrNull(), byteArray)
                val part = MultipartBody.Part.createFormData("file1", file.name, body)
                API.uploadPic(part, "uploadCardpic", type, cardNum, expId).checkOrThrow()
            }
        }

        suspend fun modifyCourierInfo(
            type: String,
            name: String,
            cardNum: String,
            sessionId: String,
        ) {
            withContext(Dispatchers.IO) {
                // The session id is sent as "MKTID=<id>", so the string "abc" becomes "MKTID=abc".
                API.modifyCourierInfo(type, name, cardNum, "MKTID=$sessionId").checkOrThrow()
            }
        }

        suspend fun uploadSubMchPic(file: File, fileType: String, openPlatform: String? = null) {
            withContext(Dispatchers.IO) {
                val bitmap = BitmapUtil.loadCompressedBitmap(file.absolutePath, 1000, 1000)
                val byteArray = BMapUtil.bitmapToBase64(bitmap)
                // Expects a name with exactly one dot: "card.jpg" gives fileName "card" and
                // fileSuffix "jpg". A name without a dot has no index 1, and name[1] throws
                // IndexOutOfBoundsException.
                val name = file.name.split(".")
                API.uploadSubMchPic(
                    UploadSubMchPicBody(
                        byteArray,
                        fileSuffix = name[1],
                        fileName = name[0],
                        fileType = fileType,
                        openPlatform = openPlatform
                    )
                ).checkOrThrow()
            }
        }

        /**
         * 获取安翼递的认证状态
         */
        suspend fun checkAnYiDiAuth(): Int {
            return withContext(Dispatchers.IO) {
                // Reads the "status" field from the wrapped response.
                JsonResult(API.checkAnYiDiAuth()).optIntOrThrow("status", 1)
            }
        }

        /**
         * 获取实名认证误判文字
         */
        suspend fun getRealNameTip(): String {
            // Returns the response's serverMessage instead of a data field.
            return withContext(Dispatchers.IO) { JsonResult(API.getRealNameTip()).serverMessage }
        }

        suspend fun checkHasSetEleOrder(): JsonResult {
            return withContext(Dispatchers.IO) {
                JsonResult(API.checkHasSetEleOrder())
            }
        }

        /**
         * 更改安翼递状态
         */
        suspend fun changeAnYiDiStatus(status: Boolean): JSONObject {
            return withContext(Dispatchers.IO) {
                // The flag is inverted on the wire: true sends 0 and false sends 1. The !! throws
                // NullPointerException if no "data" object comes back.
                JsonResult(API.changeAnYiDiStatus(if (status) 0 else 1)).optJSONObjectOrThrow("data")!!
            }
        }

        // =======================================设置下单实名认证相关接口======================================

        /**
         * 校验当前下单验证
         */
        suspend fun checkPlaceOrderAuthConfig(): Int? {
            return withContext(Dispatchers.IO) {
                val value =
                    API.checkPlaceOrderAuthConfig().dataOrThrow
                // Returns null when the response carries no data, while checkMKTPlaceOrderConfig
                // calls the same endpoint but demands non-null data.
                return@withContext value?.value
            }
        }

        /**
         * 更改是否需要实名认证进行下单
         * @param value 需要实名认证进行下单值
         */
        suspend fun changePlaceOrderAuthConfig(value: Int) {
            return withContext(Dispatchers.IO) {
                // This endpoint is shared with the reachable, privacy and auto-sync settings, and
                // the key string picks which option the value sets. The data is read and then
                // discarded.
                API.changePlaceOrderAuthConfig(value, "MKT_AUTHREALNAME_STATUS").dataOrThrow
            }
        }

        /**
         * 设置订单详情实名列表是否可见
         */
        suspend fun changeOrderDetailRealConfig(cerSend: Int) {
            return withContext(Dispatchers.IO) {
                API.changeOrderDetailRealConfig(cersend = cerSend).dataOrThrow
            }
        }

        /**
         * 校验当前下单验证
         */
        suspend fun checkMKTPlaceOrderConfig(): PlaceOrderConfigData {
            return withContext(Dispatchers.IO) {
                // The !! turns a missing data object into a NullPointerException rather than a
                // null result.
                API.checkPlaceOrderAuthConfig().dataOrThrow!!
            }
        }

        // =======================================设置下单实名认证相关接口======================================

        /**
         * 更改是否需要可达隐私号码信息
         * @param value 是否需要可达隐私号码信息
         */
        suspend fun changeOrderReachableConfig(value: Int) {
            return withContext(Dispatchers.IO) {
                // The same endpoint as changePlaceOrderAuthConfig, with the accessible-status key.
                API.changePlaceOrderAuthConfig(value, "MKT_ACCESSIBLE_STATUS").dataOrThrow
            }
        }

        /**
         * 更改手机号是否需要隐私化
         * @param value 是否需要隐私化
         */
        suspend fun changeOrderPrivacyConfig(value: Int) {
            return withContext(Dispatchers.IO) {
                // The same endpoint, with the privacy-status key.
                API.changePlaceOrderAuthConfig(value, "MKT_PRIVACY_STATUS").dataOrThrow
            }
        }

        /**
         * 更改使用自己账号接单是否同步到兔喜
         * @param value 是否同步到兔喜
         */
        suspend fun changeOrderAutoConfig(value: Int) {
            return withContext(Dispatchers.IO) {
                // The same endpoint, with the auto-access key.
                API.changePlaceOrderAuthConfig(value, "MKT_YOU_AUTO_ACCESS").dataOrThrow
            }
        }

        /**
         * 是否开启小件员声音提示
         */
        suspend fun updateVoiceNoticeFlag(value: Int) {
            return withContext(Dispatchers.IO) {
                // The value is passed through without checks, and the returned data is not used.
                API.updateVoiceNoticeFlag(value = value).dataOrThrow
            }
        }
    }
}
