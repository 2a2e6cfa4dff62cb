/*
 * Keeps an in-memory list of brand share entries, loaded through an inner paging source, and wraps
 * other brand share, electronic bill and price requests as suspend calls on the IO dispatcher.
 * Call setFilterParams before a load so the next fetch uses the new filter keys. The local edit
 * helpers copy the list currently held by listing.data, change the copy and post it back.
 * Observers of listing therefore see edits at once, without a new request.
 */
package com.eltara.courier.brand.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.gson.Gson
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.brand.bean.BrandShareManageData
import com.eltara.courier.brand.bean.EleBillResidueSettingData
import com.eltara.courier.mine.bean.PriceItemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class BrandShareRepo {
    companion object {
        private const val PAGE_SIZE = 10
    }

    private val dataSource = BrandSharePagingSource()
    val listing: Listing<BrandShareManageData> = dataSource.listing


    /**
     * This is the same object as listing.data, so posting to it updates what observers of listing
     * receive.
     */
    private val shareList: MediatorLiveData<List<BrandShareManageData>> = listing.data

    fun clear() {
        dataSource.clear()
    }

    fun updateShareDataWithIndex(data: BrandShareManageData, position: Int) {
        update(shareList, data, position)
    }

    fun removeShareDataWithIndex(position: Int) {
        remove(shareList, position)
    }

    fun updateShareData(data: BrandShareManageData?) {
        update(shareList, data)
    }

    fun removeShareDataWithUserId(userId: Long) {
        remove(shareList, userId)
    }

    suspend fun getFilterOptions() = withContext(Dispatchers.IO) {
        BrandShareService.API_C.getBrandShareFilterOptions().dataOrThrow
    }

    fun setFilterParams(target: String?, content: String?, brand: String?) {
        dataSource.setFilterParams(target, content, brand)
    }

    private fun update(
        listingData: MediatorLiveData<List<BrandShareManageData>>, data: BrandShareManageData, position: Int
    ) {
        // A null value becomes an empty list, so any position on an empty list throws
        // IndexOutOfBoundsException. postValue lets this run off the main thread.
        val list = listingData.value.orEmpty().toMutableList()
        list[position] = data
        listingData.postValue(list)
    }

    private fun remove(
        listingData: MediatorLiveData<List<BrandShareManageData>>, position: Int) {
        val list = listingData.value.orEmpty().toMutableList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            // Compares the position with the first index of an equal element. For [a, b, c] and
            // position 2, c is removed.
            if (list.indexOf(iterator.next()) == position) {
                iterator.remove()
                break
            }
        }
        listingData.postValue(list)
    }

    private fun update(listingData: MediatorLiveData<List<BrandShareManageData>>, data: BrandShareManageData?) {
        val list = listingData.value.orEmpty().toMutableList()
        // Replaces only the first entry with the same user id
        for ((index, shareManageData) in list.withIndex()) {
            // A null data leaves every entry unchanged, but the copy is still posted.
            if (data != null && shareManageData.userId == data.userId) {
                list[index] = data
                break
            }
        }
        listingData.postValue(list)
    }

    private fun remove(listingData: MediatorLiveData<List<BrandShareManageData>>, userId: Long) {
        val list = listingData.value.orEmpty().toMutableList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            // Unlike the user id update, this keeps scanning and drops every entry with that user
            // id.
            if (iterator.next().userId == userId) {
                iterator.remove()
            }
        }
        listingData.postValue(list)
    }

    inner class BrandSharePagingSource : PagingDataSource<BrandShareManageData>(PAGE_SIZE) {

        /**
         * These keys are read on each fetch, so a change takes effect on the next load.
         */
        var shareTargetKey: String? = null
        var shareContentKey: String? = null
        var shareBrandKey: String? = null

        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<BrandShareManageData>>> {
            // offset and limit are not passed to the request, and isRefresh is not read either.
            return asPagingLiveData {
                BrandShareService.API_C.getBrandShareData(shareTargetKey, shareContentKey, shareBrandKey)
            }
        }

        /**
         * The request carries no offset or limit, so one load returns the whole list.
         */
        override fun hasMoreData(pageData: List<BrandShareManageData>, pageSize: Int, isRefresh: Boolean) = false

        fun setFilterParams(target: String?, content: String?, brand: String?) {
            shareTargetKey = target
            shareContentKey = content
            shareBrandKey = brand
        }

    }

    suspend fun setEleBillShareResidue(
        userId: Long,
        kuaidiCom: String,
        limitType: Int,
        count: Long
    ): EleBillResidueSettingData {

        return withContext(Dispatchers.IO) {
            // The raw response is wrapped in JsonResult, and only its "count" field goes into the
            // returned data.
            val s = BrandShareService.API_C.setEleBillShareResidue(userId, kuaidiCom, limitType, count)
            val result = JsonResult(s)
            EleBillResidueSettingData(result.optLongOrThrow("count"))
        }
    }

    suspend fun deleteEleBill(kuaidiCom: String) = withContext(Dispatchers.IO) {
        BrandShareService.API_C.requestDeleteEleBill(kuaidiCom).dataOrThrow
    }

    suspend fun switchEleBill(userId: Long, kuaidiCom: String, status: Int) = withContext(Dispatchers.IO) {
        BrandShareService.API_C.requestSwitchEleBill(userId, kuaidiCom, status).dataOrThrow
    }


    suspend fun getWorkerEleShareListByWorderId(workerId: Long) = withContext(Dispatchers.IO) {
        BrandShareService.API_C.getWorkerEleShareList(workerId).dataOrThrow
    }

    suspend fun getWorkerEleShareListBySSOUserId(userId: String) = withContext(Dispatchers.IO) {
        BrandShareService.API_C.getWorkerEleShareListV2(userId).dataOrThrow
    }

    suspend fun updateWorkerEleShareSwitchMain(userId: Long, switchOn: Boolean) = withContext(Dispatchers.IO) {
        // The flag is inverted: true sends 0 and false sends 1.
        BrandShareService.API_C.updateEleShareSwitchMain(userId, if (switchOn) 0 else 1).dataOrThrow
    }

    suspend fun getPriceShareStatus(id: Long) = withContext(Dispatchers.IO) {
        BrandShareService.API_C.requestPriceShareStatue(id).dataOrThrow
    }

    suspend fun deletePrice(id: Long, userId: Long) = withContext(Dispatchers.IO) {
        BrandShareService.API_C.requestDeletePrice(id, userId).dataOrThrow
    }

    suspend fun getPriceDetailData(schemeid:Long,info: PriceItemInfo)=  withContext(Dispatchers.IO){
        // Step 2 takes the literal "2" and the scheme id. The result is cast to ArrayList, then
        // serialized with Gson so its fields can be read with org.json.
        val step2List =
            BrandShareService.API_C.requestPriceStep2("2", schemeid).dataOrThrow as ArrayList<*>
        val step2Json = Gson().toJson(step2List)
        val jsonarray = JSONArray(step2Json)
        // Only the first element is read. Its areaid selects the area for the step 3 request.
        val firjsonobj: JSONObject = jsonarray.optJSONObject(0)
        val areaid = firjsonobj.optLong("areaid")
        val firstWeightUnitS = firjsonobj.optString("firstweight")
        val overWeightUnitS = firjsonobj.optString("overweight")
        // The weights are used as strings with "Kg" appended, so "1" becomes "1Kg".
        info.firstWeightUnit = "${firstWeightUnitS}Kg"
        info.overWeightUnit = "${overWeightUnitS}Kg"
        val step3List =
            BrandShareService.API_C.requestPriceStep3("3", areaid).dataOrThrow as ArrayList<*>
        val step3Json = Gson().toJson(step3List)
        val priceArray = JSONArray(step3Json)
        // The whole step 3 array is stored as JSON text. The same info object passed in is changed
        // and returned.
        info.priceInfo = priceArray.toString()
        info
    }
}
