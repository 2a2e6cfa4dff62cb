/*
 * Runs the search news call on the IO dispatcher through one Retrofit client built in the
 * companion and shared by all calls.
 */
package com.eltara.courier.receive.search.model.service

import com.eltara.courier.base.api.ApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface SearchService {

    companion object {

        private val API_C = ApiService.create("http://cc.courier-api.example", SearchApi::class.java)

        //获取搜索资讯列表
        suspend fun getSearchNews(): List<String> = withContext(Dispatchers.IO) {
            // A null data payload becomes an empty list.
            API_C.getSearchNews().getDataOrThrow() ?: emptyList()
        }
    }
}
