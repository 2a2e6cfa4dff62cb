/*
 * Keeps one shared, paged list of send boxes and wraps the box service calls. The paging source
 * fills listing by calling queryList, and the other suspend calls run the service on the IO
 * dispatcher, with dataOrThrow errors passed up to the caller. Delete trims the cached list in
 * place, while update reloads it through refreshList.
 */
package com.eltara.sendbox.repo

import androidx.lifecycle.LiveData
import com.eltara.courier.base.api.IPagingResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.sendbox.api.SendBoxService
import com.eltara.sendbox.bean.SendBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SendBoxRepo {
    private val api = SendBoxService.API
    private val dataSource = object : PagingDataSource<SendBox>(20) {
        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<SendBox>>> {
            // Offset, limit and isRefresh are not passed on, so every fetch makes the same
            // selectList call.
            return asPagingLiveData { queryList() }
        }
    }

    suspend fun queryList(): IPagingResult<SendBox> {
        return api.selectList().checkOrThrow()
    }

    val listing: Listing<SendBox> = dataSource.listing

    fun clear() {
        dataSource.clear()
    }

    suspend fun queryOne(code: String): SendBox {
        return withContext(Dispatchers.IO) {
            // A null payload ends in a NullPointerException from the non-null assertion.
            api.query(code).dataOrThrow!!
        }
    }

    // Drops the box with the given siid from the cached list
    internal fun remove(code: String) {
        // Copies the current value so the filtered list is a new object; a null value counts as
        // empty.
        val list = listing.data.value?.toList() ?: emptyList()
        // postValue lets this run off the main thread, as it does from delete's IO block.
        listing.data.postValue(list.filter { it.siid != code })
    }

    suspend fun delete(code: String) {
        withContext(Dispatchers.IO) {
            api.delete(code).dataOrThrow
            // Runs only after dataOrThrow returns, so a failed delete leaves the cached list
            // untouched.
            remove(code)
        }
    }

    suspend fun save(data: SendBox) {
        withContext(Dispatchers.IO) {
            // Null text fields are sent as empty strings; unlike update, the cached list is not
            // reloaded.
            api.save(
                data.name.orEmpty(),
                data.siid,
                data.province.orEmpty(),
                data.city.orEmpty(),
                data.county.orEmpty(),
                data.detailedAddress.orEmpty(),
                data.specificAddress.orEmpty()
            ).dataOrThrow
        }
    }

    suspend fun openBox(boxSiid: String) {
        withContext(Dispatchers.IO) {
            api.open(boxSiid).dataOrThrow
        }
    }

    suspend fun update(data: SendBox) {
        withContext(Dispatchers.IO) {
            api.update(
                data.name.orEmpty(),
                data.siid,
                data.province.orEmpty(),
                data.city.orEmpty(),
                data.county.orEmpty(),
                data.detailedAddress.orEmpty(),
                data.specificAddress.orEmpty()
            ).dataOrThrow
            // Reloads the list only after the update call returns without throwing.
            refreshList()
        }
    }

    internal suspend fun refreshList(){
        // Switches to Main even when called from update's IO block, so listing.refresh runs on the
        // main thread.
        withContext(Dispatchers.Main){
            listing.refresh()
        }
    }
}
