/*
 * Declares the Retrofit query for a single address book entry. The companion wrapper calls it on
 * the IO dispatcher and builds an AddressBook from the "data" object of the raw string response.
 */
package com.eltara.courier.address

import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query

interface AddressService {

    @GET("/baseaddress/querySingleAddressBook")
    suspend fun parsingEncryptedAddress(
        @Query("guid") guid: String,
        @Query("location") location: Int?,
        @Query("addrVersion") addrVersion: Int = 0
    ): String

    companion object {

        private val API_P: AddressService =
            ApiService.create("https://p.parcel-service.example", AddressService::class.java)

        suspend fun parsingEncryptedAddress(
            guid: String,
            location: Int
        ): AddressBook =
            withContext(Dispatchers.IO) {
                // addrVersion is left at its default of 0.
                val s = API_P.parsingEncryptedAddress(guid, location)
                // Any exception from the request or parsing reaches the caller's coroutine.
                AddressBook.fromDownloadJSON(JsonResult(s).optJSONObjectOrThrow("data"))
            }

    }

}
