/*
 * Backs a screen that lists a customer's electronic-share entries and switches each one on or off.
 * init(customerId) must run first: it stores the id that the list load and both toggles send, then
 * starts the first load. List results fill elecShareList and listLoading, while toggle results
 * drive globalLoading with progress and done messages. When a toggle completes, its returned
 * status is written into the matching entries already held in elecShareList, so the list changes
 * without a reload.
 */
package com.eltara.courier.mine.view.month

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.bindResultStatus
import com.eltara.courier.base.arch.result.bindSuccessData
import com.eltara.courier.base.arch.result.isComplete
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.data.entity.cust.CustomerElecShare
import com.eltara.domain.cust.GetElecShareListUseCase
import com.eltara.domain.cust.ToggleElecShareUseCase

class CustEleShareViewModel : ViewModel() {

    private val _getElecShareListUseCase = GetElecShareListUseCase()
    private val _getElecShareListResult = _getElecShareListUseCase.observe()

    private val openElecShareUseCase = ToggleElecShareUseCase(0)
    private val openElecShareResult = openElecShareUseCase.observe()

    private val closeElecShareUseCase = ToggleElecShareUseCase(1)
    private val closeElecShareResult = closeElecShareUseCase.observe()

    val elecShareList = MediatorLiveData<List<CustomerElecShare>>()

    val listLoading = MediatorLiveData<Event<NetworkState>>()
    val globalLoading = MediatorLiveData<Event<NetworkState>>()

    /**
     * Stays -1 until init is called, so any request made before init sends -1 as the customer id.
     */
    var customerId: Long = -1L

    init {
        globalLoading.apply {
            bindResultStatus(openElecShareResult, "开启中...", "已开启共享")
            bindResultStatus(closeElecShareResult, "关闭中...", "已关闭共享")
        }

        listLoading.apply {
            bindResultStatus(_getElecShareListResult)
        }

        elecShareList.bindSuccessData(_getElecShareListResult)
        // Both toggle sources reach updateStatus only once a result is complete, so in-progress
        // emissions leave the list untouched.
        elecShareList.addSource(openElecShareResult, NoNullObserver { result ->
            if (result.isComplete()) {
                updateStatus(result)
            }
        })
        elecShareList.addSource(closeElecShareResult, NoNullObserver { result ->
            if (result.isComplete()) {
                updateStatus(result)
            }
        })
    }

    /**
     * Copies the returned status onto every entry whose kuaidiCom matches. With no data, the
     * current list is posted back as it is, and an empty list if none is loaded. Example: data
     * with kuaidiCom X and status 1, on a list holding one X entry and one Y entry, changes only
     * the X entry.
     */
    private fun updateStatus(result: Result<ToggleElecShareUseCase.SavedData>) {
        val list = elecShareList.value.orEmpty()
        if (result.data != null) {
            list.forEach {
                if (it.kuaidiCom == result.data!!.kuaidiCom) {
                    it.status = result.data!!.status
                }
            }
        }
        elecShareList.postValue(list)
    }

    fun init(customerId: Long) {
        this.customerId = customerId
        refreshList()
    }

    fun refreshList() {
        _getElecShareListUseCase.execute(customerId)
    }

    fun openStatus(kuaidiCom: String) {
        openElecShareUseCase.execute(ToggleElecShareUseCase.Params(customerId, kuaidiCom))
    }

    fun closeStatus(kuaidiCom: String) {
        closeElecShareUseCase.execute(ToggleElecShareUseCase.Params(customerId, kuaidiCom))
    }
}
