/*
 * Declares Retrofit suspend endpoints for saving and listing no-touch pickup addresses, fetching
 * their example and setting an order's pickup address. Companion helpers switch each call to
 * Dispatchers.IO and unwrap the response through dataOrThrow. placementOperation packs its
 * arguments into one JSON string sent as the "reqparams" form field. All helpers share one service
 * instance held by the companion.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.text.TextUtils
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.ext.toJson
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PlacementData
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PlacementExampleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.HashMap

interface PlacementService {

    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=saveNoTouchAddr")
    //进行操作
    suspend fun requestEditPlacement(@Field(value = "reqparams") reqParams: String): ApiDataResult<Any?>


    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=getSysConf")
    //请求非接触地址示例
    suspend fun requestPlacementExample(@Field(value = "type") reqParams: String = "noTouchAddr"): ApiDataResult<PlacementExampleData>


    @POST("/open/test/mktcourier/worker.do?method=noTouchAddrList")
    //请求非接触地址列表
    suspend fun requestPlacementList(): ApiDataResult<ArrayList<PlacementData>>


    @GET("/open/test/mktorder/dispatch.do?method=updateGotAddr")
    //设置订单的非接触取件地址
    suspend fun requestSetNoTouchPlacement(@Query("expid") id: String, @Query("gotAddr") address: String): ApiDataResult<Any?>


    companion object {
        //进行操作

        /**
         * @param address 非接触取件地址
         * @param act     操作类型 ADD,UPD,DEL(删除)
         * @param id      地址记录ID，非ADD操作时提交
         */
        suspend fun placementOperation(address: String,act: String, id: Long): Any? {
            val map = HashMap<String, Any>()
            // The id is left out only for ADD. For example, act "UPD" with id 5 sends id 5, act
            // and addr, while act "ADD" sends only act and addr, whatever id was passed.
            if (!TextUtils.equals(act, OPERATION_ADD)) {
                map["id"] = id
            }
            map["act"] = act
            map["addr"] = address
            // If toJson yields null, an empty string is sent as reqparams instead of failing here.
            val reqParams = map.toJson() ?: ""
            return withContext(Dispatchers.IO) {
                API_C.requestEditPlacement(reqParams).dataOrThrow
            }
        }

        //获取非接触地址示例
        suspend fun getPlacementExample() = withContext(Dispatchers.IO) {
            API_C.requestPlacementExample().dataOrThrow
        }

        //获取非接触地址列表
        suspend fun getPlacementList() = withContext(Dispatchers.IO) {
            // A null list in the response becomes an empty list, so this helper never returns
            // null.
            API_C.requestPlacementList().dataOrThrow ?: emptyList()
        }

        //设置非接触地址
        suspend fun setNoTouchPlacement(expId: String, address: String) = withContext(Dispatchers.IO) {
            API_C.requestSetNoTouchPlacement(expId, address).dataOrThrow
        }


        // Built once when the companion is first used and shared by all four helpers.
        private val API_C = ApiService.create("http://api.example", PlacementService::class.java)

        const val OPERATION_DELETE = "DEL"
        const val OPERATION_UPDATE = "UPD"
        const val OPERATION_ADD = "ADD"

    }

}
