/*
 * Retrofit endpoints that read and write the MKTSENT_DEFAULT_WEIGHT parameter. Both go to the same
 * param.do path, and the method query value picks getParam or setParam.
 */
package com.eltara.courier.mktcourier.setting.model

import com.eltara.courier.base.api.ApiDataResult
import retrofit2.http.GET
import retrofit2.http.Query

interface ParamApi {

    /**
     * 请求获取 默认重量
     */
    @GET("/open/test/mktcourier/param.do?method=getParam&key=MKTSENT_DEFAULT_WEIGHT")
    suspend fun getWeightDefault(): ApiDataResult<String>

    /**
     * 请求设置 默认重量
     */
    @GET("/open/test/mktcourier/param.do?method=setParam")
    suspend fun requestSetWeightDefault(
        @Query("key") key: String = "MKTSENT_DEFAULT_WEIGHT",
        @Query("value") value: Double,
    ): ApiDataResult<String>
}
