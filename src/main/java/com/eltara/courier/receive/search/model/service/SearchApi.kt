/*
 * Retrofit endpoint that fetches the search news list by POST as a wrapped list of strings.
 */
package com.eltara.courier.receive.search.model.service

import com.eltara.courier.base.api.ApiDataResult

import retrofit2.http.POST

interface SearchApi {
    @POST("/open/test/orderexport.do?method=getNews")
    suspend fun getSearchNews(): ApiDataResult<List<String>>
}
