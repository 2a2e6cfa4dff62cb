/*
 * Turns the screen's actions into one-shot Event values on LiveData fields that the screen
 * observes. Network calls run in uiScope coroutines, each with its own exception handler. On
 * failure, the handler posts a failure value to the same LiveData that the success path fills. The
 * view model also holds a business id and a search keyword, which the screen sets and reads back;
 * a null value reads back as an empty string.
 */
package com.eltara.courier.pdo.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo
import java.util.TreeSet
import kotlinx.coroutines.launch

class BusinessOrderViewModel : BaseViewModel() {

    /**
     * 打印完成事件
     */
    val eventPrintComplete = MutableLiveData<Event<Unit>>()

    /**
     * 批量打印事件
     */
    val batchPrintEvent = MutableLiveData<Event<ArrayList<Long>>>()

    /**
     * 呼叫商家事件
     */
    var callToBusinessEvent = MutableLiveData<Event<Unit>>()

    /**
     * 商家管理事件
     */
    val dealBusinessManagerEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 检查共享给商家状态事件
     */
    val checkShareToBusinessEvent = MutableLiveData<Event<Pair<Boolean, Boolean>>>()

    /**
     * 修改共享面单状态事件
     */
    val changeShareEleStatus = MutableLiveData<Event<Boolean>>()


    /**
     * Copies the expid of each selected order, in the TreeSet's sorted order, and publishes the
     * list; an empty set still publishes an empty list.
     */
    fun dealBatchPrint(data: TreeSet<BusinessOrderInfo>){

        val expIdList = arrayListOf<Long>()

        data.forEach {
            expIdList.add(it.expid)
        }

        // Assigning value must happen on the main thread, whereas notifyPrintComplete uses
        // postValue and can be called from any thread.
        batchPrintEvent.value = Event(expIdList)
    }



    fun notifyPrintComplete() {
        eventPrintComplete.postValue(Event(Unit))
    }

    fun callToBusinessEvent(){
        callToBusinessEvent.value = Event(Unit)
    }

    fun dealBusinessManagerEvent(isShow: Boolean){
        dealBusinessManagerEvent.value = Event(isShow)
    }

    fun checkShareToBusinessEvent(businessId: String){
        uiScope.launch(CheckShareToBusinessExceptionHandler(viewModel = this)) {
            // The first element true marks a completed check. The second element is the service's
            // result. On failure the handler posts false to false instead.
            checkShareToBusinessEvent.value = Event(true to PDOService.checkShareToBusinessStatus(businessId))
        }
    }

    fun changeShareEleStatus(businessId: String, status: Int){
        uiScope.launch(ChangeShareEleStatusExceptionHandler(viewModel = this)) {

            // A status of 0 shows the closing message; any other value shows the opening message.
            if (status == 0)
                showLoading("正在关闭共享...")
            else
                showLoading("正在开启共享...")

            // If this call throws, the lines below are skipped: the success event is not posted
            // and hideLoading here is not reached.
            PDOService.changeShareEleStatus(businessId, status)

            changeShareEleStatus.value = Event(true)

            hideLoading("")
        }
    }

    private var businessIdStore: String? = null

    fun setBusinessId(cusId: String?) {
        businessIdStore = cusId
    }

    /**
     * A business id that was never set, or was set to null, reads as an empty string.
     */
    fun getBusinessId(): String = businessIdStore ?: ""

    private var businessKeywordStore: String? = null

    fun setBusinessKeyword(keyword: String?) {
        businessKeywordStore = keyword
    }

    fun getBusinessKeyword(): String = businessKeywordStore ?: ""
}
