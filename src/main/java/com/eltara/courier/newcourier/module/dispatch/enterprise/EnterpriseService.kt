/*
 * Sends the enterprise dispatch requests through one form-encoded POST to a transmit adapter. In
 * each call, the targetUrl field picks the backend path and the data field carries the JSON
 * parameters. The interface declares those Retrofit calls. The companion object builds the
 * parameter JSON, switches to Dispatchers.IO and unwraps each ApiDataResult. The wrappers keep
 * targetUrl at its default, so each one reaches its own path. Four wrappers nest their JSON once
 * more under a "data" key before sending, and the other four send the parameter JSON directly.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.BandedEnterpriseData
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.CheckEnterpriseDispatchResult
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.CheckUserBandedData
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.DispatchPackageData
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.PackageCodeRuleData
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.RequestDispatchResponse
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every method posts to the same adapter path, and only the default targetUrl tells them apart, so
 * passing another targetUrl sends the call to a different backend path.
 */
interface EnterpriseService {
    /**
     * Returns the raw response body as a String rather than an ApiDataResult, so it must be parsed
     * by whoever receives it.
     */
    @FormUrlEncoded
    @POST("/open/test/adapter.do?method=transmit")
    /*
     * 获取派件记录
     */
    suspend fun getEnterpriseDispatchRecord(
        @Field("data") data: String = "",
        @Field("targetUrl") targetUrl: String = "/api/v1/sign/queryCourierRecExpress"
    ): String

    @FormUrlEncoded
    @POST("/open/test/adapter.do?method=transmit")
    /*
     * 获取第三方配置是否展示快递接单
     */
    suspend fun checkEnterpriseDispatch(
        @Field("data") data: String = "",
        @Field("targetUrl") targetUrl: String = "/api/v1/sign/queryCourierIsBanded"
    ): ApiDataResult<CheckEnterpriseDispatchResult>

    @FormUrlEncoded
    @POST("/open/test/adapter.do?method=transmit")
    /*
     * 检测包裹是否是企业包裹
     */
    suspend fun checkEnterprisePackage(
        @Field("data") data: String = "",
        @Field("targetUrl") targetUrl: String = "/api/v1/sign/queryUserCompanyByCourierUserId"
    ): ApiDataResult<List<CheckUserBandedData>>

    @FormUrlEncoded
    @POST("/open/test/adapter.do?method=transmit")
    /*
     * 校验当前手机号
     */
    suspend fun checkCurrentMobile(
        @Field("data") data: String = "",
        @Field("targetUrl") targetUrl: String = "/api/v2/sign/validateMobile"
    ): ApiDataResult<Any>

    @FormUrlEncoded
    @POST("/open/test/adapter.do?method=transmit")
    /*
     * 获取第三方名称列表
     */
    suspend fun getBindEnterprise(
        @Field("data") data: String = "",
        @Field("targetUrl") targetUrl: String = "/api/v1/sign/queryCourierBandingCompany"
    ): ApiDataResult<ArrayList<BandedEnterpriseData>>

    @FormUrlEncoded
    @POST("/open/test/adapter.do?method=transmit")
    /*
     * 批量派件
     */
    suspend fun requestDispatch(
        @Field("data") data: String = "",
        @Field("targetUrl") targetUrl: String = "/api/v1/sign/courierBatchRecExpress"
    ): ApiDataResult<RequestDispatchResponse>

    /**
     * Fetches the shelf code rule; its wrapper sends the app version name and the company id under
     * the key dbId.
     */
    @FormUrlEncoded
    @POST("/open/test/adapter.do?method=transmit")
    suspend fun getPkgCodeRule(
        @Field("data") data: String = "",
        @Field("targetUrl") targetUrl: String = "/api/v1/sign/getShelfCodeRule"
    ): ApiDataResult<PackageCodeRuleData>

    /**
     * Returns the payload as a String; its wrapper sends only the company id as dbId.
     */
    @FormUrlEncoded
    @POST("/open/test/adapter.do?method=transmit")
    suspend fun getAutoIncr(
        @Field("data") data: String = "",
        @Field("targetUrl") targetUrl: String = "/api/v2/sign/getAutoIncr"
    ): ApiDataResult<String>

    companion object {
        // Built once when the companion object initializes, against ApiService.HTTP_BASE_URL_C,
        // and shared by every wrapper below.
        val API: EnterpriseService = ApiService.create(ApiService.HTTP_BASE_URL_C, EnterpriseService::class.java)
        suspend fun  fetchDispatchRecord(
            pageSize: Int,
            pageNumber: Int,
            courierUserId: Long = 0,
        ): JsonResult = withContext(Dispatchers.IO) {
            // courierUserId stays numeric here, while the other wrappers send it as a string. If
            // serialization yields null, the request carries an empty string instead.
            val params = mapOf(
                "pageSize" to pageSize,
                "pageNumber" to pageNumber,
                "courierUserId" to courierUserId,
            ).toJson() ?: ""
            // The parameter JSON becomes the string value of a "data" key and is encoded again.
            // For example, pageSize 20 and pageNumber 1 end up as text inside the outer object's
            // data field, and the response text is wrapped in JsonResult.
            return@withContext JsonResult(API.getEnterpriseDispatchRecord(mapOf("data" to params).toJson() ?: ""))
        }
        suspend fun checkEnterpriseDispatch(
            courierUserId: Long = 0,
        ): CheckEnterpriseDispatchResult = withContext(Dispatchers.IO) {
            val params = mapOf(
                "courierUserId" to courierUserId.toString()
            ).toJson() ?: ""
            // A null payload is turned into EmptyDataError, so a returned value is never null.
            return@withContext API.checkEnterpriseDispatch(params).dataOrThrow ?: throw EmptyDataError()
        }
        suspend fun checkEnterprisePackage(
            mobile: String,
            courierUserId: Long = 0,
        ): List<CheckUserBandedData> = withContext(Dispatchers.IO) {
            val params = mapOf(
                "mobile" to mobile,
                "courierUserId" to courierUserId.toString(),
            ).toJson() ?: ""
            // A null payload yields an empty list instead of an error, so callers cannot tell an
            // empty answer from missing data.
            return@withContext API.checkEnterprisePackage(params).dataOrThrow ?: emptyList()
        }

        suspend fun checkCurrentMobile(
            mobile: String,
            courierUserId: Long = 0,
            companyId: String ="",
            isTelephone:Int = 0
        ) = withContext(Dispatchers.IO){
            val params = mapOf(
                "mobile" to mobile,
                "courierUserId" to courierUserId.toString(),
                "companyId"  to companyId,
                "isTelephone" to isTelephone.toString()
            ).toJson() ?: ""
            // The Any payload is returned as is and may be null; this wrapper adds no empty-data
            // check.
            return@withContext API.checkCurrentMobile(params).dataOrThrow
        }
        suspend fun getBindEnterprise(
            courierUserId: Long = 0
        ) = withContext(Dispatchers.IO){
            val params = mapOf(
                "courierUserId" to courierUserId.toString()
            ).toJson()?:""
            // As in checkEnterprisePackage, null data becomes an empty list rather than an
            // exception.
            return@withContext API.getBindEnterprise(params).dataOrThrow?: emptyList()
        }
        suspend fun requestDispatch (
            companyId:String?,
            list:List<DispatchPackageData>?
        ): RequestDispatchResponse = withContext(Dispatchers.IO) {
            // The courier id is read from the LoginData singleton rather than taken as a
            // parameter, so login data must already be set. The package list goes in as the
            // recInfo value inside the same JSON.
            val params = mapOf(
                "courierUserId" to LoginData.getInstance().loginData.userId,
                "recInfo" to list,
                "companyId" to companyId
            ).toJson()?:""
            return@withContext API.requestDispatch(mapOf("data" to params).toJson()?:"").dataOrThrow ?: throw EmptyDataError()
        }
        suspend fun getPkgCodeRule(
            companyId: String?,
        ):PackageCodeRuleData = withContext(Dispatchers.IO) {
            val params = mapOf(
                "version" to AppInfo.getVersionName(),
                "dbId" to companyId
            ).toJson()?:""
            // The version name comes from AppInfo at call time, and a null rule throws
            // EmptyDataError.
            return@withContext API.getPkgCodeRule(mapOf("data" to params).toJson()?:"").dataOrThrow ?: throw EmptyDataError()
        }
        suspend fun getAutoIncr(
            companyId: String,
        ):String = withContext(Dispatchers.IO) {
            val params = mapOf(
                "dbId" to companyId
            ).toJson()?:""
            // Uses the same double wrapping as fetchDispatchRecord; a null string payload throws
            // EmptyDataError.
            return@withContext API.getAutoIncr(mapOf("data" to params).toJson()?:"").dataOrThrow ?: throw EmptyDataError()
        }
    }
}
