/*
 * Declares the HTTP query and a companion wrapper. The wrapper runs it on the IO dispatcher and
 * turns the returned JSON string into an AddressBook built from its "data" object.
 */
package com.eltara.courier.address.api

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.db.sqlite.AddressBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query

interface AddressService {
    @GET("/baseaddress/querySingleAddressBook")
    suspend fun parsingEncryptedAddress(@Query("guid") guid: String, @Query("location") location: Int?, @Query("addrVersion") addrVersion: Int = 0): String


    companion object {
        /**
         * Built once with the companion, against the HTTP_BASE_URL_P base URL.
         */
        private val API_P = ApiService.create(ApiService.HTTP_BASE_URL_P, AddressService::class.java)

        /**
         * 加载地址簿
         * @param guid 使用guid,向服务器获取地址簿
         */
        suspend fun parsingEncryptedAddress(guid: String, location: Int): AddressBook = withContext(Dispatchers.IO) {
            // addrVersion is left at its default of 0.
            val result = API_P.parsingEncryptedAddress(guid, location)
            val addressBook = AddressBook.fromDownloadJSON(JsonResult(result).optJSONObjectOrThrow("data"))
            return@withContext addressBook
        }
    }
}
