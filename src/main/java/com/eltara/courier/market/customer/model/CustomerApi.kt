/*
 * Declares the Retrofit suspend endpoints for customer work: individual customers (list, detail,
 * name, blacklist, tags, auto-add), month customers (list, add, update, activation, cooperating
 * brands, use limits) and sharing records. Each call must run inside a coroutine. Retrofit turns
 * @Query values into the query string and @Field values into a form body, and it leaves out a
 * parameter whose value is null. Every @POST here is @FormUrlEncoded, which Retrofit requires
 * before @Field can be used. Most calls wrap their payload in ApiDataResult or a paging result.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.market.customer.model.bean.CustomerSharedRecordData
import com.eltara.courier.mine.bean.MonthCustomer

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path in that base URL. monthCustList and jdCustomerList use the same path and differ
 * only in the product parameter, which defaults to KINGDEE.
 */
interface CustomerApi {
    /**
     * 查询顾客列表
     *
     *  search(String): 该标签可输入顾客的姓名或者手机号
     *  offset(int): 该标签必填，修改该值可以实现顾客列表分页查询
     *  limit(int): 该标签必填，控制数据表的返回条数
     *  tag(String): isBlackList = true时，将被忽略
     *  isBlackList(bool)：true 表示只查询黑名单顾客
     *
     */
    @GET("/open/test/individual.do?method=getPage")
    suspend fun commCustList(
        @Query("workerId") workId: String?,
        @Query("offset") start: Int,
        @Query("limit") limit: Int,
        @Query("search") keyword: String? = null,
        @Query("tag") tag: String? = null,
        @Query("isBlackList") black: Boolean? = null
    ): CommCustPagingResult

    /**
     * Finds a customer by mobile; commCustDetailById returns the same CommCustDetail type but is
     * keyed by id.
     */
    @GET("/open/test/individual.do?method=detail")
    suspend fun commCustDetail(
        @Query("workerId") workId: String?,
        @Query("mobile") mobile: String?,
    ): ApiDataResult<CommCustDetail>

    /**
     * Unlike the other individual-customer calls, this one sends no workerId and identifies the
     * customer by dbid together with mobile.
     */
    @GET("/open/test/individual.do?method=updateName")
    suspend fun updateName(
        @Query("dbid") dbId: Long, //  顾客在列表中的id
        @Query("mobile") mobile: String?,
        @Query("name") name: String?,
    ): ApiDataResult<*>

    /**
     * The flag goes as a String, so callers pass the text values, not numbers. With the
     * star-projected ApiDataResult, no typed payload is read.
     */
    @GET("/open/test/individual.do?method=setBlacklist")
    suspend fun setBlacklist(
        @Query("workerId") workId: String?,
        @Query("mobile") mobile: String?,
        @Query("blacklist") blacklist: String?, //  0:加入黑名单   1:取消黑名单
    ): ApiDataResult<*>

    @GET("/open/test/individual.do?method=detailById")
    suspend fun commCustDetailById(
        @Query("workerId") workId: String?,
        @Query("id") id: String?
    ): ApiDataResult<CommCustDetail>

    /**
     * Sends no offset or limit, yet the reply still comes in the CommonPagingResult wrapper.
     */
    @GET("/open/test/individual.do?method=getTagList")
    suspend fun getTagList(
        @Query("workerId") workId: String?,
    ): CommonPagingResult<CustTag>

    /**
     * The tag to delete is identified by its name string.
     */
    @GET("/open/test/individual.do?method=deleteTag")
    suspend fun deleteTag(
        @Query("workerId") workId: String?,
        @Query("tag") tag: String?,
    ): ApiDataResult<*>

    /**
     * tags goes as a single string value; combining several tags into it is up to the caller.
     */
    @GET("/open/test/individual.do?method=add")
    suspend fun addCust(
        @Query("workerId") workId: String?,
        @Query("mobile") mobile: String?,
        @Query("name") name: String?,
        @Query("tags") tags: String?,
    ): ApiDataResult<*>

    @GET("/open/test/individual.do?method=getAutoAdd")
    suspend fun getAutoAdd(@Query("workerId") workId: String?): ApiDataResult<AutoAddSetting>

    /**
     * No selfSend parameter exists, so this call cannot change that AutoAddSetting flag.
     */
    @GET("/open/test/individual.do?method=setAutoAdd")
    suspend fun setAutoAdd(
        @Query("workerId") workId: String?,
        @Query("online") online: Boolean,
        @Query("sending") sending: Boolean,
    ): ApiDataResult<*>

    /**
     * setTag and deleteCust declare a Boolean payload, where the other individual-customer writes
     * leave the payload untyped.
     */
    @GET("/open/test/individual.do?method=setTag")
    suspend fun setTag(
        @Query("workerId") workId: String?,
        @Query("mobile") mobile: String?,
        @Query("tags") tags: String?,
    ): ApiDataResult<Boolean>

    @GET("/open/test/individual.do?method=delete")
    suspend fun deleteCust(
        @Query("workerId") workId: String?,
        @Query("mobile") mobile: String?,
    ): ApiDataResult<Boolean>

    /**
     * 查询月结顾客
     */
    @GET("/open/test/mktcourier/monthcust.do?method=list")
    suspend fun monthCustList(
        @Query("status") status: String?,
        @Query("beginrow") beginrow: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String?
    ): MonthCustPagingResult

    /**
     * 查询京东月结顾客
     */
    @GET("/open/test/mktcourier/monthcust.do?method=list")
    suspend fun jdCustomerList(
        @Query("status") status: String?,
        @Query("beginrow") beginrow: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String?,
        @Query("product") product: String? = "KINGDEE"
    ): MonthCustPagingResult

    /**
     * 修改月结顾客
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=updmktfee")
    suspend fun updateMonthCust(
        @Field("id") custId: String?,
        @Field("name") custName: String?,
        @Field("tel") custTel: String?,
        @Field("comment") comment: String?,
        @Field("workerId") workerId: String?
    ): ApiDataResult<out Any>

    /**
     * 新增月结顾客
     * @param custName  顾客姓名/公司名
     * @param custTel   注册手机号
     * @param comment   顾客备注
     * @param shareCom  开启共享电子面单的快递公司
     * @param needMktElec   是否需要开电子面单 0/1
     *
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=addnew")
    suspend fun addMonthCust(
        @Field("name") custName: String?,
        @Field("tel") custTel: String?,
        @Field("comment") comment: String?,
        @Field("shareCom") shareCom: String?,
        @Field("needmktelec") needMktElec: String?
    ): ApiDataResult<ArrayList<MonthCustomer>>

    /**
     * 新增月结顾客
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=addnewV3")
    suspend fun addMonthCustNew(
        @Field("name") custName: String?,
        @Field("tel") custTel: String?,
        @Field("comment") comment: String?,
        @Field("shareCom") shareCom: String?,
    ): ApiDataResult<ArrayList<MonthCustomer>>

    /**
     * 重新短信激活
     */
    @GET("/market.do?method=sendMessage")
    suspend fun resendActivationSms(
        @Query("validCode") validCode: String = "",
        @Query("userid") userid: String = ""
    ): ApiDataResult<out Any>

    /**
     * 激活商家
     */
    @GET("/app/activeCust")
    suspend fun activeJdCustomer(
        @Query("custId") custId: Long
    ): ApiDataResult<out Any>

    /**
     * The Kotlin parameter validCode is sent as the customerId field; a call with no argument
     * sends "-1".
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=getCooperates")
    suspend fun getCustomerBrand(
        @Field("customerId") validCode: String = "-1"
    ): ApiDataResult<CustomerBrandResponse>

    /**
     * Because customerId and shareCom default to null, they are left out of the form when not
     * passed. needmktelec goes as an Int defaulting to 0, while addMonthCust sends it as a String.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=saveCooperates")
    suspend fun saveCustomerBrand(
        @Field("customerId") customerId: String? = null,
        @Field("shareCom") shareCom: String? = null,
        @Field("needmktelec") needmktelec: Int = 0
    ): ApiDataResult<out Any>

    /**
     * Returns the raw body as a String instead of an ApiDataResult, so the caller parses the
     * outcome itself. count is text while limitType is an Int defaulting to 0.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=updateUseLimit")
    suspend fun saveCustomerEleLimit(
        @Field("id") id: String? = null,
        @Field("kuaidiCom") kuaidiCom: String? = null,
        @Field("limitType") limitType: Int = 0,
        @Field("count") count: String? = null,
    ): String

    /**
     * The id is a Long form field, and the payload may be null.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=getSsoMobile")
    suspend fun getCustAccountById(
        @Field("id") id: Long
    ): ApiDataResult<String?>

    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=getActiveMktFeeActiveQRCode")
    suspend fun getActiveMktFeeActiveQRCode(
        @Field("customerId") customerId: String?
    ): ApiDataResult<String?>

    /**
     * 顾客使用记录
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=getShareElecOperation")
    suspend fun getShareElecOperation(
        @Field("startDate") startDate: String?,
        @Field("endDate") endDate: String?,
        @Field("name") name: String?,
        @Field("offset") offset: String?,
        @Field("limit") pageSize: String?
    ): CommonPagingResult<CustomerSharedRecordData>

    /**
     * Identifies the customer by dbid and mobile, as updateName does, but through a form POST. A
     * call with only those two sends autoGetKuaidiNum 0 and autoGetLimit 10.
     */
    @FormUrlEncoded
    @POST("/open/test/individual.do?method=updateAutoGetKuaidiNumConfig")
    suspend fun updateAutoGetKuaidiNum(
        @Field("dbid") dbid: Long,
        @Field("mobile") mobile: String?,
        @Field("autoGetKuaidiNum") autoGetKuaidiNum: Int = 0,
        @Field("autoGetLimit") autoGetLimit: Int = 10,
    ): ApiDataResult<out Any>

}
