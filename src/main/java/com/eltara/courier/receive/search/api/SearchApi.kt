/*
 * Retrofit endpoint that fetches search news text as a wrapped list of strings via POST.
 */
package com.eltara.courier.receive.search.api

import com.eltara.courier.base.api.ApiDataResult
import retrofit2.http.POST

interface SearchApi {

    /**
     * 获取搜索资讯文本
     */
    @POST("/open/test/orderexport.do?method=getNews")
    suspend fun getSearchNews(): ApiDataResult<List<String>>
}
