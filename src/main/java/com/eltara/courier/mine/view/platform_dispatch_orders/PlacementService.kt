/*
 * Declares the Retrofit endpoints for no-touch placement addresses and wraps them in companion
 * suspend functions that callers use instead of the interface. Each wrapper runs its request on
 * Dispatchers.IO through one shared service instance and unwraps the response with getDataOrThrow.
 * Edits go through one endpoint: an id/act/addr map is serialized to JSON and posted as the single
 * reqparams form field, with act taken from the ADD, UPD and DEL constants.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.text.TextUtils
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PlacementData
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PlacementExampleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.ArrayList
import java.util.HashMap

interface PlacementService {
    /**
     * 设置无接触放置地点
     */
    @GET("/open/test/mktorder/dispatch.do?method=updateGotAddr")
    suspend fun requestSetNoTouchPlacement(@Query("expid") expId: String, @Query("gotAddr") gotAddr: String): ApiDataResult<*>

    /**
     * 放置地点示例图
     */
    @POST("/open/test/mktcourier/worker.do?method=getSysConf")
    @FormUrlEncoded
    suspend fun requestPlacementExample(@Field("type") type: String = "noTouchAddr"): ApiDataResult<PlacementExampleData>

    /**
     * 获取放置地点列表数据
     */
    @POST("/open/test/mktcourier/worker.do?method=noTouchAddrList")
    suspend fun requestPlacementList(): ApiDataResult<ArrayList<PlacementData>>

    /**
     * 设置放置地点列表
     */
    @POST("/open/test/mktcourier/worker.do?method=saveNoTouchAddr")
    @FormUrlEncoded
    suspend fun requestEditPlacement(@Field("reqparams") reqparams: String): ApiDataResult<*>

    companion object {
        // Built once when the companion initializes, against HTTP_BASE_URL_C, and shared by every
        // wrapper below.
        private val API_C = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            PlacementService::class.java,
        )

        // 操作-添加
        const val OPERATION_ADD = "ADD"

        // 操作-更新
        const val OPERATION_UPDATE = "UPD"

        // 操作-删除
        const val OPERATION_DELETE = "DEL"

        /**
         * 请求设置放置地点
         */
        suspend fun setNoTouchPlacement(
            expId: String,
            address: String,
        ) = withContext(Dispatchers.IO) {
            API_C.requestSetNoTouchPlacement(expId, address).getDataOrThrow()
        }

        /**
         * 放置地点示例图
         */
        suspend fun getPlacementExample() = withContext(Dispatchers.IO) {
            API_C.requestPlacementExample().getDataOrThrow()
        }

        /**
         * 获取放置地点列表
         */
        suspend fun getPlacementList(): List<PlacementData> = withContext(Dispatchers.IO) {
            // A null data payload becomes an empty list, so the returned list is never null.
            API_C.requestPlacementList().getDataOrThrow() ?: emptyList()
        }

        /**
         * 放置地点操作
         *
         * @param address 地址内容
         * @param act 操作类型，增删改
         * @param id 地址id。新增情况不需要该值
         */
        suspend fun placementOperation(
            address: String,
            act: String,
            id: Long
        ): Any? {
            val data = HashMap<String, Any>()
            // The id is sent only for update and delete. For act="DEL" and id=5 the map is {id=5,
            // act=DEL, addr=address}, while for ADD the id argument is ignored.
            if (!TextUtils.equals(act, OPERATION_ADD)) {
                data["id"] = id
            }
            data["act"] = act
            data["addr"] = address
            // If toJson returns null, an empty reqparams field is sent.
            val reqParams = data.toJson() ?: ""
            // Only the network call moves to the IO dispatcher. The map is built on the caller's
            // dispatcher.
            return withContext(Dispatchers.IO) {
                API_C.requestEditPlacement(reqParams).getDataOrThrow()
            }
        }

    }
}
