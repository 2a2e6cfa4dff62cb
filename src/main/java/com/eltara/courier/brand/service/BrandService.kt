/*
 * Declares Retrofit endpoints for listing, adding, toggling, deleting, sorting and inspecting
 * express brands and their electronic-waybill accounts, with a companion object that wraps each
 * call. Every companion function is suspend, switches to Dispatchers.IO and calls one shared
 * proxy, API_C, built against HTTP_BASE_URL_C. Most wrappers simply unwrap the ApiDataResult with
 * getDataOrThrow. loadExpressBrand is different: it chooses one of two raw-String endpoints from a
 * login flag and parses the JSON itself, returning a Pair.
 */
package com.eltara.courier.brand.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.brand.bean.BrandSettingData
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.brand.bean.ExpressBrandData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 品牌管理相关接口
 */
interface BrandService {
    /**
     * Returns the raw body as a String, not ApiDataResult, so the companion can read shareAmount
     * alongside the data array.
     */
    @GET("/open/test/kuaidiCompany.do?method=queryElec")
    suspend fun loadExpressBrand(): String

    @GET("/open/test/kuaidiCompany.do?method=querySentcom")
    suspend fun loadExpressBrandNew(): ApiDataResult<List<ExpressBrandData>>

    /**
     * Same String contract as loadExpressBrand, because both feed the same parser in the
     * companion.
     */
    @GET("/open/test/kuaidiCompany.do?method=queryElecV2")
    suspend fun loadExpressBrandV2(): String

    @GET("/open/test/mktcourier/elec.do?method=elecstate")
    suspend fun requestChangeOpenStatus(
        @Query("kuaidicom") kuaidicom: String = "",
        @Query("status") status: Int? = 0
    ): ApiDataResult<Any>

    //添加物流品牌
    @POST("/open/test/kuaidiCompany.do?method=addSentCom")
    @FormUrlEncoded
    suspend fun addExpressBrand(@Field("kuaidiCom") kuaidiCom: String = ""): ApiDataResult<Any>

    /**
     * Deletes by company code, whereas requestDeleteBrandNew deletes by record id.
     */
    @GET("/open/test/mktcourier/elec.do?method=dsentcom")
    suspend fun requestDeleteBrand(@Query("kuaidicom") kuaidicom: String = ""): ApiDataResult<Any>

    @GET("/open/test/kuaidiCompany.do?method=deleteSentcom")
    suspend fun requestDeleteBrandNew(@Query("id") id: String = ""): ApiDataResult<Any>

    @GET("/open/test/mktcourier/elec.do?method=sort")
    suspend fun sortExpressBrand(
        @Query("kuaidicom") kuaidicom: String = ""
    ): ApiDataResult<Any>

    /**
     * 获取电子面单并网客户账号列表
     * @param kuaidicom 快递公司简码
     */
    @GET("/open/test/kuaidiCompany.do?method=queryElecBykuaidiCom")
    suspend fun queryEleBillAccountList(
        @Query("kuaidicom") kuaidicom: String = "",
        @Query("expid") expId: String = ""
    ): ApiDataResult<List<EleBillAccountSimpleData>>

    /**
     * 获取面单列表
     */
    @GET("/app/elec/queryElecBykuaidiCom")
    suspend fun queryEleBillAccountListAll(
        @Query("kuaidicom") kuaidicom: String = "",
        @Query("expid") expId: String = ""
    ): ApiDataResult<List<EleBillAccountSimpleData>>

    @POST("/open/test/kuaidiCompany.do?method=sentcomDetail")
    @FormUrlEncoded
    suspend fun getBrandDetail(@Field("id") id: String = ""): ApiDataResult<BrandSettingData>
    companion object {
        // Created once when the companion initializes and reused by every wrapper below.
        val API_C = ApiService.create(ApiService.HTTP_BASE_URL_C, BrandService::class.java)
        suspend fun loadExpressBrand() = withContext(Dispatchers.IO) {
            // A false checkElecGrayFlag selects the original endpoint and a true one selects V2,
            // so both responses must share the same shape.
            val json = if (!LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                API_C.loadExpressBrand()
            } else {
                API_C.loadExpressBrandV2()
            }
            val result = JsonResult(json)
            val shareAmount = result.optIntOrThrow("shareAmount", 0)//面单开通总数量
            // The TypeToken keeps the List element type that erasure would drop, and the elvis
            // turns a null Gson result into an empty list.
            val list = Gson().fromJson<List<ExpressBrandData>>(result.optJSONArrayOrThrow("data").toString(),
                object : TypeToken<List<ExpressBrandData>>() {}.type) ?: emptyList()
            // Builds Pair(shareAmount, list); for example, a shareAmount of 5 with two entries
            // gives 5 to a two-item list.
            shareAmount to list
        }

        suspend fun loadExpressBrandNew() = withContext(Dispatchers.IO) {
            // A null data payload becomes an empty list, so callers always receive a non-null
            // list.
            API_C.loadExpressBrandNew().getDataOrThrow()?: emptyList()
        }

        suspend fun requestChangeOpenStatus(kuaidicom: String = "", status: Int? = 0) =
            withContext(Dispatchers.IO) {
                API_C.requestChangeOpenStatus(kuaidicom, status).getDataOrThrow()
            }

        //添加物流品牌
        suspend fun addExpressBrand(kuaidiCom: String = "") =
            withContext(Dispatchers.IO) {
                API_C.addExpressBrand(kuaidiCom).getDataOrThrow()
            }

        suspend fun requestDeleteBrand(kuaidicom: String = "") =
            withContext(Dispatchers.IO) {
                API_C.requestDeleteBrand(kuaidicom).getDataOrThrow()
            }

        suspend fun requestDeleteBrandNew(id: String = "") =
            withContext(Dispatchers.IO) {
                API_C.requestDeleteBrandNew(id).getDataOrThrow()
            }

        // Unlike the wrappers above, kuaidicom has no default here, so callers must pass it.
        suspend fun sortExpressBrand(kuaidicom: String) =
            withContext(Dispatchers.IO) {
                API_C.sortExpressBrand(kuaidicom).getDataOrThrow()
            }

        suspend fun queryEleBillAccountList(kuaidicom: String, expId: String) =
            withContext(Dispatchers.IO) {
                API_C.queryEleBillAccountList(kuaidicom, expId).getDataOrThrow() ?: emptyList()
            }

        suspend fun queryEleBillAccountListAll(kuaidicom: String, expId: String) =
            withContext(Dispatchers.IO) {
                // Same unwrapping as queryEleBillAccountList, but it calls the /app/elec path.
                API_C.queryEleBillAccountListAll(kuaidicom, expId).getDataOrThrow() ?: emptyList()
            }

        suspend fun getBrandDetail(id: String) = withContext(Dispatchers.IO) {
            // Unlike the list queries, no empty fallback is applied to the unwrapped detail.
            API_C.getBrandDetail(id).getDataOrThrow()
        }
    }
}
