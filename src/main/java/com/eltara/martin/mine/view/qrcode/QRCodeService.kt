/*
 * Declares four GET endpoints that each return an ApiDataResult list, plus a companion object with
 * two clients on different base hosts and suspend wrappers for each call. Each wrapper runs the
 * request on Dispatchers.IO and unwraps it with getDataOrThrow. Null data becomes an empty list,
 * or a null card for the card-info call. Nothing here catches failures, so any exception from the
 * call or from getDataOrThrow reaches the caller.
 */
package com.eltara.martin.mine.view.qrcode

import com.eltara.bean.CardInfo
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.http.GET

interface QRCodeService {

    /**
     * 生成二维码图片 大图电子卡片
     */
    @GET("/open/test/picture.do?method=createMultiExclusivePic")
    suspend fun createMultiExclusivePic(): ApiDataResult<List<QRCodePic>>


    /**
     * 生成二维码图片 壁纸电子卡片
     */
    @GET("/open/test/picture.do?method=createMultiWallpaper")
    suspend fun createMultiWallpaper(): ApiDataResult<List<QRCodePic>>

    /**
     * 获取申领电子版卡片信息
     */
    @GET("/open/test/mktcourier.do?method=getCardInfo")
    suspend fun fetchApplyCardInfo(): ApiDataResult<List<CardInfo>>

    /**
     * 获取商品列表
     */
    @GET("/mkt/courier/open/shop/good.do?method=promotionGoods")
    suspend fun getMaterialsGoods(): ApiDataResult<List<MaterialsGoodData>>

    companion object {

        /**
         * 测试数据
         */
        private const val TEST_TEXT = "过年不休息！各位老客户鼠年快乐！寄快递纪念货就找我"
        private const val TEST_URL = "https://img0.sc115.com/uploads3/sc/jpgs/1903/zzpic16846_sc115.com.jpg"
        // Used by the two picture calls and the card-info call.
        val API: QRCodeService = ApiService.create("https://cc.courier.example", QRCodeService::class.java)
        // Only the goods call goes through this second host.
        val API_M: QRCodeService = ApiService.create("https://m.courier.example", QRCodeService::class.java)

        private fun getTestList(): List<QRCodePic> {
            return arrayListOf<QRCodePic>().apply {
                add(QRCodePic(TEST_URL, TEST_TEXT, "http://www.baidu.com"))
                add(QRCodePic(TEST_URL, TEST_TEXT, "http://www.baidu.com"))
                add(QRCodePic(TEST_URL, TEST_TEXT, "http://www.baidu.com"))
            }
        }

        suspend fun createMultiExclusivePic(): List<QRCodePic> = withContext(Dispatchers.IO) {
            // Null data becomes an empty list, so a pager built from the result simply has zero
            // pages.
            API.createMultiExclusivePic().getDataOrThrow() ?: emptyList()
        }

        suspend fun createMultiWallpaper(): List<QRCodePic> = withContext(Dispatchers.IO) {
            API.createMultiWallpaper().getDataOrThrow() ?: emptyList()
        }


        suspend fun fetchApplyCardInfo(): CardInfo? = withContext(Dispatchers.IO) {
            // Only the first card is used: a list of three returns its first element, and a null
            // or empty list returns null.
            API.fetchApplyCardInfo().getDataOrThrow()?.getOrNull(0)
        }

        // Same null-to-empty rule as the picture calls, but sent through API_M.
        suspend fun getMaterialsGoods(): List<MaterialsGoodData> = withContext(Dispatchers.IO) {
            API_M.getMaterialsGoods().getDataOrThrow() ?: emptyList()
        }

    }
}
