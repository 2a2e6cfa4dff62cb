/*
 * Declares Retrofit GET endpoints for QR code pictures, wallpapers, card info and promotion goods,
 * and one for binding an activation code. The companion object holds suspend wrappers that run
 * each call on the IO dispatcher and unwrap the response through dataOrThrow. Two client instances
 * are built from the same interface against different base URLs, and each wrapper picks one of
 * them.
 */
package com.eltara.courier.mine.view.qrcode

import com.eltara.bean.CardInfo
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query

interface QRCodeService {

    @GET("/open/test/picture.do?method=createMultiExclusivePic")
    suspend fun createMultiExclusivePic(): ApiDataResult<List<QRCodePic>>

    @GET("/open/test/picture.do?method=createMultiWallpaper")
    suspend fun createMultiWallpaper(): ApiDataResult<List<QRCodePic>>

    @GET("/open/test/mktcourier.do?method=getCardInfo")
    suspend fun fetchApplyCardInfo(@Query("noDesensitize") noDesensitize: Boolean? = null): ApiDataResult<List<CardInfo>>

    @GET("/mkt/courier/open/shop/good.do?method=promotionGoods")
    suspend fun getMaterialsGoods(): ApiDataResult<List<MaterialsGoodData>>

    @GET("/app/ali/bindCode")
    suspend fun activationCode(@Query("content") content: String? = null): ApiDataResult<Unit?>

    companion object {
        val API = ApiService.create(ApiService.HTTP_BASE_URL_C, QRCodeService::class.java)

        // Only getMaterialsGoods goes through this client; every other wrapper uses API.
        val API_M = ApiService.create(ApiService.HTTP_BASE_URL_M, QRCodeService::class.java)

        private const val TEST_URL = "https://img0.sc115.com/uploads3/sc/jpgs/1903/zzpic16846_sc115.com.jpg"
        private const val TEST_TEXT = "过年不休息！各位老客户鼠年快乐！寄快递纪念货就找我"

        private fun getTestList() = arrayListOf(
            QRCodePic(
                TEST_URL,
                TEST_TEXT,
                "http://www.baidu.com"
            ),
            QRCodePic(
                TEST_URL,
                TEST_TEXT,
                "http://www.baidu.com"
            ),
            QRCodePic(
                TEST_URL,
                TEST_TEXT,
                "http://www.baidu.com"
            )
        )

        // A null data payload becomes an empty list, so callers always get a non-null list unless
        // dataOrThrow fails.
        suspend fun createMultiExclusivePic() = withContext(Dispatchers.IO) {
            API.createMultiExclusivePic().dataOrThrow ?: emptyList()
        }

        suspend fun createMultiWallpaper() = withContext(Dispatchers.IO) {
            API.createMultiWallpaper().dataOrThrow ?: emptyList()
        }

        // Only the first CardInfo is returned: a list of two yields its first item, and a null or
        // empty list yields null.
        suspend fun fetchApplyCardInfo(noDesensitize: Boolean = false) = withContext(Dispatchers.IO) {
            // The query flag is only sent when set; otherwise it is omitted
            API.fetchApplyCardInfo(if (noDesensitize) true else null).dataOrThrow?.getOrNull(0)
        }

        suspend fun getMaterialsGoods() = withContext(Dispatchers.IO) {
            API_M.getMaterialsGoods().dataOrThrow ?: emptyList()
        }

        // Unlike the list wrappers, this applies no fallback and returns the nullable Unit data
        // exactly as dataOrThrow gives it.
        suspend fun activationCode(content: String) = withContext(Dispatchers.IO) {
            API.activationCode(content).dataOrThrow
        }
    }

}
