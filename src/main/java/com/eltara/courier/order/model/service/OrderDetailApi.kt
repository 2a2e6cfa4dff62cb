/*
 * Declares the Retrofit HTTP service behind a courier's order work: loading an order, revealing
 * its plaintext contact data after a verification code, editing and swapping contacts, accepting
 * or passing on an order, quoting prices, getting and clearing waybill numbers, and posting fees
 * and payment. Every call is a suspend function, so it runs inside a coroutine and returns the
 * decoded body or throws. Many operations share one path and differ only by the `method`
 * parameter, whose default selects the server operation. Defaults that call functions are
 * evaluated by the caller on every call, not once.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.cache.OrderPlaintextData
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.QueryPriceData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.ContextUtils

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The interface holds no state, so each function can be called on its own; a nullable parameter
 * left as null is dropped from the query or form body instead of being sent.
 */
interface OrderDetailApi {
    /**
     * Posts `method=findbyid` and the caller-built `reqparams` string, which has no default and
     * must be supplied. `noDesensitize` is sent only when the caller sets it. The result wraps a
     * list of order details rather than a single item.
     */
    @FormUrlEncoded
    @POST("/open/test/express.do")
    suspend fun getOrderDetail(
        @Field("method") method: String = "findbyid",
        @Field("noDesensitize") noDesensitize: Boolean? = null,
        @Field("reqparams") reqParams: String
    ): ApiDataResult<ArrayList<OrderDetailData>>

    /**
     * A GET whose arguments go in the query string; the star-projected result means callers can
     * only check the wrapper's status fields, not read a typed payload.
     */
    @GET("/open/test/pinact.do")
    suspend fun checkPieceOrderDiscount(
        @Query("method") method: String = "iswin",
        @Query("expid") expid: String = ""
    ): ApiDataResult<*>


    /**
     * `deviceCode` defaults to the Android id read through `ContextUtils` each time the function
     * is called. The reply maps string keys to `OrderPlaintextData`, so one request serves several
     * orders named in `expids`.
     */
    @FormUrlEncoded
    @POST("/app/express/plainExp")
    suspend fun getBatchPlaintext(
        @Field("expids") expids: String,
        @Field("deviceCode") deviceCode: String = MobileInfos.getAndroidId(ContextUtils.getContext())
    ): ApiDataResult<Map<String, OrderPlaintextData>>

    /**
     * 获取验证码
     */
    @GET("/open/test/valicode.do?method=getcode")
    suspend fun sendPlaintextVerifyCode(
        @Query("mobile") mobile: String,
        @Query("codetype") codetype: String = "LOGIN_IP_ADDRESS_CHECK",
        @Query("shortcode") shortcode: Boolean = false,
        @Query("ticket") ticket: String? = null,
        @Query("randstr") randstr: String? = null
    ): ApiDataResult<*>

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("/open/test/valicode.do?method=valicode")
    suspend fun checkPlaintextVerifyCode(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("codetype") codetype: String = "LOGIN_IP_ADDRESS_CHECK",
        @Field("shortcode") shortcode: Boolean = false,
        @Field("deviceCode") deviceCode: String = MobileInfos.getAndroidId(ContextUtils.getContext()),
        @Field("seria_number") seriaNumber: String = MobileInfos.getSerialNumber()
    ): ApiDataResult<*>

    /**
     * Every parameter is a non-null String, so each field is always written into the form body,
     * whether or not the caller set it. `shiptag` defaults to `SENDER`, so changing the other
     * contact needs an explicit value.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun updateUserInfo(@Field("method") method: String = "contactsmod",
                               @Field("shiptag") shiptag: String = "SENDER",
                               @Field("expid") expid: String = "",
                               @Field("name") name: String = "",
                               @Field("mobile") mobile: String = "",
                               @Field("tel") tel: String = "",
                               @Field("company") company: String = "",
                               @Field("province") province: String = "",
                               @Field("city") city: String = "",
                               @Field("district") district: String = "",
                               @Field("addr") addr: String = "",
                               @Field("elecId") elecId: String = ""
    ): ApiDataResult<*>


    // 收寄件互换
    @FormUrlEncoded
    @POST("/open/test/express.do")
    suspend fun exchangeUserInfo(@Field("method") method: String = "contactinterchange",
                                 @Field("reqparams") reqparams: String = ""): ApiDataResult<*>


    /**
     * Sends `method=grab` with `ischange=false`; `requestPassToFriend` reuses the same `grab`
     * operation with `ischange=true` plus a target courier, so the flag decides between accepting
     * and handing over.
     */
    @GET("/open/test/mktcourier.do")
    suspend fun requestAcceptOrder(@Query("method") method: String = "grab",
                                   @Query("expid") expid: String = "",
                                   @Query("ischange") ischange: Boolean = false): ApiDataResult<*>

    // 快捷消息(短信通知)
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun requestSendMsgToSender(@Field("method") method: String = "smsNotice",
                                       @Field("type") type: String = "1",
                                       @Field("expid") expid: String = "1",
    ): ApiDataResult<*>

    /**
     * The non-null parameters are always sent, including `method`, which has no operation name by
     * default, so the caller has to choose one. `recAddr` and `userid` default to null and are
     * left out unless given. The result is a list, so several price entries can come back for one
     * query.
     */
    @GET("/open/sent.do")
    suspend fun queryCurrentPrice(
        @Query("method") method: String = "",
        @Query("kuaidicom") kuaidicom: String = "",      // 快递公司
        @Query("expid") expId: String = "",              // 外部单号
        @Query("sendAddr") sendAddr: String = "",        // 寄件省市区
        @Query("recAddr") recAddr: String? = null,       // 收件省市区
        @Query("mktid") mktid: String = "",              // 三方市场id
        @Query("userid") userid: String? = null,         // 三方用户id
        @Query("weight") weight: String = "",            // 重量
        @Query("service") service: String = "",          // 寄件类型
        @Query("valins") valins: String = ""
    ): ApiDataResult<List<QueryPriceData>>

    /**
     * Returns the raw response body as a String instead of `ApiDataResult`, so the caller has to
     * parse and check it.
     */
    @GET("/open/test/mktcourier/elec.do")
    suspend fun getCompanySupportData(
        @Query("method") method: String = "supportwuliu"
    ): String

    /**
     * `time` defaults to `System.currentTimeMillis()` taken when the call is made, so each request
     * carries a fresh timestamp; `encrypt` is sent as `true` unless overridden. The body comes
     * back as a plain String.
     */
    @GET("/open/test/mktcourier.do")
    suspend fun getKuaidiNumber(
        @Query("method") method: String = "elecorderinfo",
        @Query("time") time: Long = System.currentTimeMillis(),
        @Query("encrypt") encrypt: Boolean = true,
        @Query("id") id: String = "",
        @Query("kuaidicom") kuaidicom: String = "",
        @Query("servicetype") servicetype: String = ""
    ): String


    /**
     * Identical to `getKuaidiNumber` except for its own `method` default and two nullable ids,
     * `elecAccountId` and `shareId`, which are added to the query only when non-null.
     */
    @GET("/open/test/mktcourier.do")
    suspend fun getKuaidiNumberV2(
        @Query("method") method: String = "elecorderinfoV2",
        @Query("time") time: Long = System.currentTimeMillis(),
        @Query("encrypt") encrypt: Boolean = true,
        @Query("id") id: String = "",
        @Query("kuaidicom") kuaidicom: String = "",
        @Query("servicetype") servicetype: String = "",
        @Query("elecAccountId") elecAccountId: String? = null,
        @Query("shareId") shareId: String? = null
    ): String

    @GET("/open/test/kuaidiCompany.do?method=queryElecRest")
    suspend fun getEleRest(
        @Query("expid") expid: String = "",
        @Query("elecAccountId") elecAccountId: String? = null,
        @Query("shareId") shareId: String? = null
    ): String

    /**
     * A GET that sends the new `kuaidinum` and `kuaidicom` for the order `id`; the wrapper result
     * only reports success or failure.
     */
    @GET("/open/test/mktcourier.do")
    suspend fun updateKuaiDiNumber(
        @Query("method") method: String = "resent",
        @Query("kuaidinum") kuaidinum: String = "",
        @Query("kuaidicom") kuaidicom: String = "",
        @Query("id") id: String = ""
    ): ApiDataResult<*>

    /**
     * Sends only the order id under `clearkuaidinum`; the star-projected result carries no typed
     * data back.
     */
    @GET("/open/test/mktcourier.do")
    suspend fun clearKuaiDiNumber(
        @Query("method") method: String = "clearkuaidinum",
        @Query("expid") expid: String = ""
    ):  ApiDataResult<*>

    /**
     * Shares `method=bindyoupiao` with `bindStamp`. Only this call adds `act`, which defaults to
     * `vaildcheck`, so the server can tell a check from a bind.
     */
    @GET("/open/test/mktcourier.do")
    suspend fun checkStampEnable(
        @Query("method") method: String = "bindyoupiao",
        @Query("act") act: String = "vaildcheck",
        @Query("id") id: String = ""
    ): ApiDataResult<*>

    /**
     * 绑定邮政
     */
    @GET("/open/test/mktcourier.do")
    suspend fun bindStamp(
        @Query("method") method: String = "bindyoupiao",
        @Query("expid") expid: String = "",
        @Query("kuaidicom") kuaidicom: String = "",
        @Query("id") stampId: String = ""
    ): ApiDataResult<*>

    /**
     * 更新订单货物信息
     */
    @GET("/open/test/mktcourier.do")
    suspend fun updateOrderCargo(
        @Query("method") method: String = "modcargo",
        @Query("expid") expId: String = "",
        @Query("cargo") cargo: String = ""
    ): ApiDataResult<*>

    /**
     * 更新订单备注信息
     */
    @GET("/open/test/mktcourier.do")
    suspend fun updateOrderRemark(
        @Query("method") method: String = "comment",
        @Query("expid") expId: String = "",
        @Query("comment") comment: String = ""
    ): ApiDataResult<*>

    /**
     * 获取快递公司和服务类型
     */
    @GET("/open/test/mktcourier/elec.do")
    suspend fun getCompanyAndServiceType(
        @Query("method") method: String = "kuaidiserviceallV2",
        @Query("expid") expId: String = "",
        @Query("customerId") customerId: String = ""
    ): ApiDataResult<List<HashMap<String, ArrayList<String>>>>

    /**
     * Unlike the form endpoints, the map is sent as a JSON body under the static `Content-Type`
     * header. The `token` header is read from the `LoginData` singleton at call time, so a call
     * made before a token exists has nothing current to send.
     */
    @Headers("Content-Type: application/json")
    @POST("/app/arriveShop/selectKuaidiCom")
    suspend fun getStationSendSupportBrand(
        @Body startAddress: Map<String, String>,
        @Header("token") token: String = LoginData.getInstance().getLoginData().token
    ): ApiDataResult<List<HashMap<String, ArrayList<String>>>>

    /**
     *  增值接口
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun updateOrderPayment(
        @Field("method") method: String = "modbeforepay",
        @Field("expid") expid: String = "",
        @Field("sentunit") sentunit: String = "",
        @Field("payaccount") payaccountId: String? = null,
        @Field("department") department: String? = null,
        @Field("payment") payment: String = "",
        @Field("elecId") elecId: String = ""
    ): ApiDataResult<*>


    /**
     * Uses the same `modbeforepay` operation as `updateOrderPayment`, `uploadOrderPkgCount` and
     * `uploadOrderValins`; each sends a different set of fields. Here `weight`, `freight` and
     * `collection` default to 0.0 and are therefore always posted as `0.0` unless the caller
     * passes null. The other fee and volume fields default to null and are posted only when given.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun syncOrderInfo(
        @Field("method") method: String = "modbeforepay",
        @Field("expid") expid: String = "",
        @Field("weight") weight: Double? = 0.0,
        @Field("freight") freight: Double? = 0.0,
        @Field("valinspay") valinspay: Double? = null,
        @Field("visitfee") visitfee: Double? = null,
        @Field("transfee") transfee: Double? = null,
        @Field("baggingfee") baggingfee: Double? = null,
        @Field("otherfee") otherfee: Double? = null,
        @Field("volume") volume: String? = null,
        @Field("volumeV2") volumeV2: String? = null,
        @Field("collection") collection: Double? = 0.0,
        @Field("colAcctNumber") colAcctNumber: String? = null,
        @Field("colAcctName") colAcctName: String? = null,
        @Field("elecId") elecId: String = ""
    ): ApiDataResult<*>


    /**
     *  上传包裹重量, 件数
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun uploadOrderPkgCount(
        @Field("method") method: String = "modbeforepay",
        @Field("expid") expid: String = "",
        @Field("weight") weight: Double? = null,
        @Field("pkgcount") pkgcount: Int? = null,
        @Field("needKidsNum") needKidsNum: Int? = 0,
        @Field("elecId") elecId: String = ""
    ): ApiDataResult<*>

    /**
     * 上传保费
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun uploadOrderValins(
        @Field("method") method: String = "modbeforepay",
        @Field("valinsonly") valinsonly: Int = 1, //  1标识只上传保费
        @Field("expid") expid: String = "",
        @Field("valins") valins: Double? = 0.0,
        @Field("valinspay") valinspay: Double? = 0.0,
        @Field("elecId") elecId: String = ""
    ): ApiDataResult<*>

    /**
     * 计费系统上传保费
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/insurance.do")
    suspend fun uploadPlatformOrderValins(
        @Field("method") method: String = "updatetPremium",
        @Field("expid") expid: String = "",
        @Field("declareValue") declareValue: Double? = 0.0
    ): String

    /**
     * Takes no parameters because the operation is fixed in the path. The result carries an `Int`
     * count as its typed payload.
     */
    @GET("/open/test/express.do?method=queryNewOrderNum")
    suspend fun queryNewOrderCount(
    ): ApiDataResult<Int>

    /**
     * 转交 好友接单订单
     */
    @GET("/open/test/mktcourier.do")
    suspend fun requestPassToFriend(@Query("method") method: String = "grab",
                                   @Query("ischange") ischange: Boolean = true,
                                   @Query("type") type: Int = 1,
                                   @Query("othercourierid") othercourierid: Long = 0L,
                                   @Query("fid") fid: Long = 0L,
                                   @Query("expid") expid: String = ""): ApiDataResult<*>


    /**
     * 检查订单取消限制
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/callRecord.do")
    suspend fun checkCancelOrderEnable(
        @Field("method") method: String = "canCancel",
        @Field("expid") expid: String = ""
    ): ApiDataResult<Boolean>

    /**
     * 收款
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun requestCollectMoney(
        @Field("method") method: String = "sentpay",
        @Field("expid") expid: String = "",
        @Field("price") price: String = "",
        @Field("payment") payment: String = "",
        @Field("payway") payway: String = "",
        @Field("sentunit") sentunit: String = "",
        @Field("payaccount") payaccount: String = "",
        @Field("department") department: String = "",
        @Field("servicetype") servicetype: String = "",
        @Field("weight") weight: String = "",
        @Field("visitfee") visitfee: String = "",
        @Field("transfee") transfee: String = "",
        @Field("baggingfee") baggingfee: String = "",
        @Field("otherfee") otherfee: String = "",
        @Field("valins") valins: String = "",
        @Field("valinspay") valinspay: String = ""
    ): String
}
