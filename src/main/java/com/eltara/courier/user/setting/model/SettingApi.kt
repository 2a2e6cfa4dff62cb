/*
 * Declares the HTTP endpoints behind the courier settings screens as suspend calls that Retrofit
 * turns into requests. Each URL carries a fixed method query parameter that picks the server
 * action, so one worker.do path serves several operations. Most calls return ApiDataResult
 * wrappers, while the waybill, authorization and tip calls return the raw body as a String for the
 * caller to parse. Form calls send @Field values, the picture upload sends a multipart part plus
 * query values, and uploadSubMchPic sends UploadSubMchPicBody through the configured converter.
 */
package com.eltara.courier.user.setting.model

import com.eltara.courier.base.api.ApiDataResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

@Suppress("SpellCheckingInspection")
interface SettingApi {

    /**
     * 上传图片
     */
    @Multipart
    @POST("/open/sent.do?method=sentpic")
    suspend fun uploadPic(
        @Part part: MultipartBody.Part,
        @Query("opt") opt: String,
        @Query("type") type: String,
        @Query("cardnum") cardNum: String,
        @Query("expid") expid: String,
    ): ApiDataResult<*>

    /**
     * 上汇聚
     */
    @POST("/open/test/mktcourier/worker.do?method=uploadSubMchPic")
    suspend fun uploadSubMchPic(@Body body: UploadSubMchPicBody): ApiDataResult<*>

    /**
     * 查询下单权限配置
     */
    @POST("/open/test/mktcourier/worker.do?method=findMKTAuthConfig")
    suspend fun checkPlaceOrderAuthConfig(): ApiDataResult<PlaceOrderConfigData>

    /**
     * 修改配置
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=switchMTKAuth")
    suspend fun changePlaceOrderAuthConfig(
        @Field("value") value: Int,
        @Field("configName") configName: String? = null,
    ): ApiDataResult<Unit>

    /**
     * 保存骑手证件信息
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=modifycourierinfo")
    suspend fun modifyCourierInfo(
        @Field("modtype") modType: String,
        @Field("name") name: String,
        @Field("cardnum") cardNum: String,
        @Header("cookie") cookie: String? = null,
    ): ApiDataResult<*>

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=realname")
    suspend fun realNameAuth(
        @Field("name") name: String,
        @Field("cardnum") cardNum: String,
    ): ApiDataResult<*>

    /**
     * 修改订单详情实名配置
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=updatemktinfo")
    suspend fun changeOrderDetailRealConfig(
        @Field("modtype") modtype: String = "simple",
        @Field("cersend") cersend: Int,
    ): ApiDataResult<Unit>

    /**
     * 查询是否已设置电子面单
     */
    @GET("/open/test/mktcourier/elec.do?method=issetelec")
    suspend fun checkHasSetEleOrder(): String

    /**
     * 切换蓝牙电子面单
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=switchanyidi")
    suspend fun changeAnYiDiStatus(
        @Field("status") status: Int,
    ): String


    /**
     * 设置语音播报状态
     */
    @GET("/open/test/mktcourier/param.do?method=setParam")
    suspend fun updateVoiceNoticeFlag(
        @Query("key") key: String = "VOICE_NOTICE",
        @Query("value") value: Int = 0,
    ): ApiDataResult<out Any>

    /**
     * 检查安易递授权
     */
    @POST("/open/test/mktcourier/worker.do?method=checkanyidiauth")
    suspend fun checkAnYiDiAuth(): String

    /**
     * 获取实名认证对话框弹出提示
     */
    @GET("/open/test/mktcourier/elec.do?method=realnamesupport")
    suspend fun getRealNameTip(): String
}
