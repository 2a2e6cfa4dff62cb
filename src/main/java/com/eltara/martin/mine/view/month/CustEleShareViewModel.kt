/*
 * Holds a customer's list of per-company electronic sharing entries and opens or closes sharing
 * for one company at a time. Three use cases each expose a result LiveData. The list result feeds
 * elecShareList and listLoading, while the open and close results drive globalLoading and patch
 * the matching entry's status in the held list. init(customerId) must be called first, since every
 * request sends customerId.
 */
package com.eltara.martin.mine.view.month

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


    private val getElecShareListUseCase = GetElecShareListUseCase()
    private val getElecShareListResult = getElecShareListUseCase.observe()

    // 0 opens sharing, 1 closes it
    private val openElecShareUseCase = ToggleElecShareUseCase(0)
    private val openElecShareResult = openElecShareUseCase.observe()
    private val closeElecShareUseCase = ToggleElecShareUseCase(1)
    private val closeElecShareResult = closeElecShareUseCase.observe()

    val elecShareList = MediatorLiveData<List<CustomerElecShare>>()

    val listLoading = MediatorLiveData<Event<NetworkState>>()
    val globalLoading = MediatorLiveData<Event<NetworkState>>()

    /**
     * Stays -1 until init; refreshList, openStatus and closeStatus send whatever value it holds.
     */
    var customerId = -1L

    init {
        globalLoading.bindResultStatus(openElecShareResult, "开启中...", "已开启共享")
        globalLoading.bindResultStatus(closeElecShareResult, "关闭中...", "已关闭共享")
        listLoading.bindResultStatus(getElecShareListResult)
        elecShareList.bindSuccessData(getElecShareListResult)
        // Open and close results also feed the list, so the toggled entry's status can be patched
        // without reloading it.
        elecShareList.addSource(openElecShareResult, NoNullObserver {
            if (it.isComplete()) updateStatus(it)
        })
        elecShareList.addSource(closeElecShareResult, NoNullObserver {
            if (it.isComplete()) updateStatus(it)
        })
    }

    /**
     * Copies the returned status onto every entry whose kuaidiCom matches, mutating entries in
     * place and posting the same list again. With no data the list is posted unchanged; with no
     * list an empty one is posted.
     */
    private fun updateStatus(result: Result<ToggleElecShareUseCase.SavedData>) {
        val elecShareList = elecShareList.value ?: emptyList()
        if (result.data != null) {
            elecShareList.forEach {
                if (it.kuaidiCom == result.data!!.kuaidiCom) {
                    it.status = result.data!!.status
                }
            }
        }
        this@CustEleShareViewModel.elecShareList.postValue(elecShareList)
    }

    /**
     * The id is stored before refreshList because the list request reads it.
     */
    fun init(customerId: Long) {
        this.customerId = customerId
        refreshList()
    }

    fun refreshList() {
        getElecShareListUseCase.execute(customerId)
    }

    fun openStatus(kuaidiCom: String) {
        openElecShareUseCase.execute(ToggleElecShareUseCase.Params(customerId, kuaidiCom))
    }

    fun closeStatus(kuaidiCom: String) {
        closeElecShareUseCase.execute(ToggleElecShareUseCase.Params(customerId, kuaidiCom))
    }

}
