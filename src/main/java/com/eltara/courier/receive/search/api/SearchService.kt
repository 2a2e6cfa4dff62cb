/*
 * Exposes the search news request as a suspend call that runs on the IO dispatcher.
 */
package com.eltara.courier.receive.search.api

import com.eltara.courier.base.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface SearchService {

    companion object {
        private val API_C =
            ApiService.create<SearchApi>(ApiService.HTTP_BASE_URL_C, SearchApi::class.java)

        /**
         * 获取搜索资讯文本，无数据时返回空列表
         */
        suspend fun getSearchNews(): List<String> = withContext(Dispatchers.IO) {
            // A null payload becomes an empty list, so callers never receive null.
            API_C.getSearchNews().dataOrThrow ?: emptyList()
        }
    }
}
