/*
 * Declares the Retrofit suspend endpoints for a courier's station: the brand list, default outlet
 * info, creating, editing and reading station details, open status, order statistics, price setup
 * and cloud ticket parameters. Each call returns its payload wrapped in ApiDataResult.
 * saveStationInfo and updateStationInfo send the same StationInfo JSON body to different paths.
 */
package com.eltara.courier.pdo.apply.model.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.ele.model.EleBillSourceData
import com.eltara.courier.pdo.apply.model.vo.CloudStartParams
import com.eltara.courier.pdo.apply.model.vo.StationInfo
import com.eltara.courier.pdo.apply.model.vo.StationOrderStatisticsInfo
import com.eltara.courier.pdo.apply.model.vo.StationPriceInfo
import com.eltara.courier.pdo.apply.model.vo.StationSendOpenStatus
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.pojo.login.LoginData

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface StationSendApi {

    //品牌列表
    @GET("/open/test/kuaidiCompany.do?method=queryElecV2")
    suspend fun getBrandList(): ApiDataResult<List<EleBillSourceData>>

    //获取默认营业网点信息
    @GET("/open/test/mktcourier.do?method=mktinfo")
    suspend fun getStationDefaultInfo(@Query("noDesensitize") noDesensitize: Boolean = true): ApiDataResult<ArrayList<LoginBean.MktInfoBean>>

    //接单及修改网点信息
    @Headers("Content-Type: application/json")
    @POST("/app/arriveShop/add")
    suspend fun saveStationInfo(
        @Body data: StationInfo,
        @Header("token") token: String = LoginData.getInstance().loginData.token
    ): ApiDataResult<Unit>


    //编辑网点信息
    @Headers("Content-Type: application/json")
    @POST("/app/arriveShop/update")
    suspend fun updateStationInfo(
        @Body data: StationInfo,
        @Header("token") token: String = LoginData.getInstance().loginData.token
    ): ApiDataResult<Unit>


    //获取网点开通状态
    @Headers("Content-Type: application/json")
    @POST("/app/arriveShop/findStatus")
    suspend fun getStationOpenStatus(@Header("token") token: String = LoginData.getInstance().loginData.token): ApiDataResult<StationSendOpenStatus>

    //查询网点统计信息
    @Headers("Content-Type: application/json")
    @POST("/app/arriveShop/findByPushCount")
    suspend fun getOrderStatistics(): ApiDataResult<StationOrderStatisticsInfo>

    //查询网点信息
    @Headers("Content-Type: application/json")
    @POST("/app/arriveShop/findShopDetail")
    suspend fun getStationDetailInfo(@Query("noDesensitize") noDesensitize: Boolean? = null): ApiDataResult<StationInfo>


    //获取门店价格品牌信息
    @Headers("Content-Type: application/json")
    @POST("/app/arriveShop/getPriceInitConf")
    suspend fun getInitPriceInfo(
        @Body startAddress: Map<String, @JvmSuppressWildcards String>,
        @Header("token") token: String = LoginData.getInstance().loginData.token
    ): ApiDataResult<ArrayList<StationPriceInfo>>


    /**
     * 获取金蝶云星初始化参数
     */
    @POST("/app/kingdeeStar/ticket/issue")
    suspend fun getJDCloudStarParams(): ApiDataResult<CloudStartParams>

}
