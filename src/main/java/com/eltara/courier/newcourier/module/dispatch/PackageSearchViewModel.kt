/*
 * Lists inbound packages page by page, filtered by a search keyword, and tracks which ones the
 * user has selected by swapping the order list for copies with updated isSelected flags. Selected
 * ids are passed to the dispatch service for output as either received or rejected, and each
 * outcome is reported as a one-shot Event. A rejection of exactly one package can also request a
 * photo: the order id and a temp file path are stored, and uploadPicToServer sends them only once
 * that file exists on disk.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PackageSearchViewModel : BaseViewModel() {


    val eventRejectSuccess = MutableLiveData<Event<OutputOrderResult>>()
    val eventTakePhoto = MutableLiveData<Event<File>>()
    /**
     * -1 marks that no rejected order is waiting for a photo; uploadPicToServer does nothing while
     * it holds this value.
     */
    private var uploadOrderId = -1L
    private var uploadFile : File? = null

    /**
     * Pages hold 20 orders, and each fetch reads keyword at request time, so a new keyword applies
     * from the next load onward.
     */
    private val pagingDataSource = object : PagingDataSource<DeliveryOrder>(20) {
        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean,
        ): LiveData<Result<List<DeliveryOrder>>> = asPagingLiveData {
            DispatchService.findList(offset, limit, "INPUT", keyword = keyword)
        }
    }

    val listing: Listing<DeliveryOrder> = pagingDataSource.listing

    val orders: MediatorLiveData<List<DeliveryOrder>> = listing.data

    private var rawKeyword : String? = null
    /**
     * A null raw keyword gives an empty string, and surrounding spaces are dropped, so "  ab " is
     * searched as "ab".
     */
    var keyword : String
        get() = rawKeyword.orEmpty().trim()
        set(value){
            rawKeyword = value
        }

    fun unSelectAll(){
        // Assigns a new list of copies rather than changing items in place, so observers of orders
        // are notified.
        orders.value = orders.value.orEmpty().map { it.copy(isSelected = false) }
    }

    fun selectAll(){
        orders.value = orders.value.orEmpty().map { it.copy(isSelected = true) }
    }

    /**
     * Ids come back in the same order as the list.
     */
    fun getSelectedOrderIds() = orders.value.orEmpty().filter { it.isSelected }.map { it.id  }


    fun toggleSelect(orderId : Long){
        val list = orders.value.orEmpty().toMutableList()
        // Only the first order with this id is toggled; if no order has it, orders keeps its old
        // value and no update is sent.
        val index = list.indexOfFirst { it.id == orderId }
        if (index != -1){
            list[index] = list[index].let { it.copy(isSelected = !it.isSelected) }
            orders.value = list
        }
    }

    val eventReceiveSuccess = MutableLiveData<Event<OutputOrderResult>>()

    fun outputPackageByReceive(ids : List<Long>){
        uiScope.launch(CoroutineExceptionHandler{ _, exception ->
            showError(exception)
            defaultHandle(exception)
        }){
            showLoading("签收中...")
            val result = DispatchService.outputOrder("RECEIVE", ids)
            eventReceiveSuccess.value = Event(result)
            hideLoading()
        }
    }

    fun outputPackageByReject(ids : List<Long>, comment : String, takePic: Boolean){
        uiScope.launch(CoroutineExceptionHandler{ _, exception ->
            showError(exception)
            defaultHandle(exception)
        }){
            showLoading("退回件出库...")
            val result = DispatchService.outputOrder("REJECTED", ids, comment)
            // Loading is hidden before the event is posted here, while the receive path posts
            // first.
            hideLoading()
            eventRejectSuccess.value = Event(result)

            // A photo can only be attached when a single package was rejected
            if (takePic && ids.size == 1) {
                uploadOrderId = ids[0]
                // The current time in milliseconds is used as the file name, so each request gets
                // a new name.
                uploadFile = File(FileSystem.getTempDir(), "${System.currentTimeMillis()}.jpeg")
                eventTakePhoto.value = Event(uploadFile!!)
            }
        }
    }

    fun uploadPicToServer() {
        // Uploads only when the file exists on disk and a rejected order id has been stored.
        if (uploadFile?.exists() == true && uploadOrderId != -1L) {
            uiScope.launch(CoroutineExceptionHandler { _, exception ->
                showError(exception)
                toast("上传失败")
            }) {
                showLoading("图片上传中...")
                DispatchService.uploadOrderPic(uploadOrderId, uploadFile!!.absolutePath)
                hideLoading()
                toast("上传成功")
            }
        }
    }
}
