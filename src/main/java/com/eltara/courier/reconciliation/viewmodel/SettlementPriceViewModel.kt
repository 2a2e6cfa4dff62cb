/*
 * Backs a settlement price screen: it loads one price detail, saves a new price, updates or
 * deletes an existing one, and lists areas that other regions already use. Each network action
 * runs in a uiScope coroutine that calls ReconciliationService and reports back through one-shot
 * Event LiveData. Failures go to a CoroutineExceptionHandler that calls defaultHandle and, for
 * every action except detail loading, showError. Save and update share one event, so observers
 * read the pair to tell them apart.
 */
package com.eltara.courier.reconciliation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.reconciliation.model.service.ReconciliationService
import com.eltara.courier.reconciliation.model.vo.SettlementPriceDetailInfo
import com.eltara.courier.reconciliation.model.vo.SettlementRegionalPriceInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SettlementPriceViewModel : BaseViewModel() {

    // 是否关闭页面
    var finishActivityEvent = MutableLiveData<Event<Boolean>>()

    // 详情，状态
    val getPriceDetailEvent = MutableLiveData<Event<Pair<Status, SettlementPriceDetailInfo?>>>()

    // 保存结算价：是否成功，是否为更新
    val saveSettlementPriceEvent = MutableLiveData<Event<Pair<Boolean, Boolean>>>()

    /**
     * 获取结算价详情
     */
    fun getSettlementPriceDetailInfo(id: Long) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            // Any failure reaches detail observers as FAILED with a null detail.
            getPriceDetailEvent.value = Event(Pair(Status.FAILED, null))
        }) {
            // RUNNING is posted before the request so the screen can show progress, and SUCCESS
            // then carries the fetched detail.
            getPriceDetailEvent.value = Event(Pair(Status.RUNNING, null))
            getPriceDetailEvent.value = Event(Pair(Status.SUCCESS, ReconciliationService.getSettlementPriceDetail(id)))
        }
    }


    /**
     * 保存结算价
     * @param kuaidiCom         快递公司
     * @param priceTag          标签
     * @param priceMode         模式
     * @param priceComplete    结算区域价格信息
     */
    fun saveSettlementPrice(
        kuaidiCom: ArrayList<String>,
        priceTag: String,
        priceMode: Int,
        priceComplete: List<SettlementRegionalPriceInfo>,
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
            // The second value, false, marks a failed save as opposed to a failed update, matching
            // the success pair below.
            saveSettlementPriceEvent.value = Event(Pair(false, false))
        }) {
            showLoading("正在保存员工成本价...")
            // toMutableList hands the service a new list rather than the caller's list.
            ReconciliationService.saveSettlementPrice(kuaidiCom, priceTag, priceMode, priceComplete.toMutableList())
            // 保存成功
            saveSettlementPriceEvent.value = Event(Pair(true, false))
            hideLoading("保存成功")
            toast("保存成功")
        }
    }

    /**
     * 更新结算价
     * @param id                id
     * @param priceTag          标签
     * @param priceMode         模式
     * @param priceComplete    结算区域价格信息
     */
    fun updateSettlementPrice(
        id: Long,
        priceTag: String,
        priceMode: Int,
        priceComplete: List<SettlementRegionalPriceInfo>
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
            // Here the second value is true, so the shared event reports a failed update.
            saveSettlementPriceEvent.value = Event(Pair(false, true))
        }) {
            showLoading("正在更新员工成本价...")
            ReconciliationService.updateSettlementPrice(id, priceTag, priceMode, priceComplete.toMutableList())
            // 更新成功
            saveSettlementPriceEvent.value = Event(Pair(true, true))
            hideLoading("更新成功")
            toast("更新成功")
        }
    }

    /**
     * 删除结算价
     * @param id                id
     */
    fun deleteSettlementPrice(id: Long) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            // A failed delete posts no event, so the page stays open and only the error is shown.
            showError(throwable)
        }) {
            showLoading("正在删除员工成本价...")
            ReconciliationService.deleteSettlementPrice(id)
            // 删除成功，结束页面
            hideLoading("删除成功")
            // The page is asked to close only after the delete call returns without throwing.
            finishActivityEvent.value = Event(true)
            toast("删除成功")
        }
    }

    /**
     * 获取单个区域中不可选择的省市区
     */
    fun getUnableSelectedProvince(position: Int = -1, list: List<SettlementRegionalPriceInfo>): ArrayList<String> {
        val array = ArrayList<String>()
        // Areas are gathered from every region except the one at position, and the default of -1
        // matches no index, so all regions count. With three regions and position 1, the areas of
        // regions 0 and 2 are returned. A null recArea adds nothing, and repeated areas are kept.
        list.forEachIndexed { index, settlementRegionalPriceInfo ->
            if (index != position)
                array.addAll(settlementRegionalPriceInfo.recArea ?: arrayListOf())
        }

        return array
    }
}
