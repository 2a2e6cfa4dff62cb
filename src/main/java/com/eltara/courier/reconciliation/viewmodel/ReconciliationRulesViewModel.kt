/*
 * Turns settlement-rule screen actions into coroutines on uiScope that call ReconciliationService
 * and report back through LiveData events. Delete and save show a loading message, call the
 * service, then hide it and post a finish event. The cost-settlement count posts a success flag
 * with a size and shows no loading message.
 */
package com.eltara.courier.reconciliation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.reconciliation.model.service.ReconciliationService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ReconciliationRulesViewModel : BaseViewModel() {

    /**
     * Only ever set to Event(true), and only after a delete or save returns without throwing.
     */
    var finishActivityEvent = MutableLiveData<Event<Boolean>>()

    /**
     * first：请求是否成功，second：计费规格数量
     */
    val getCostSettlementSizeEvent = MutableLiveData<Event<Pair<Boolean, Int>>>()


    /**
     * 删除结算规则
     */
    fun deleteReconciliationRules(id: Long) {
        // If the service call throws, this handler runs instead of the rest of the block, so
        // hideLoading and the finish event are skipped.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.defaultHandle()
            showError(exception)
        }) {
            showLoading("正在删除规则数据...")

            ReconciliationService.deleteReconciliationRules(id.toString())

            hideLoading("删除成功")
            finishActivityEvent.value = Event(true)
        }
    }


    /**
     * 保存结算规则
     */
    fun saveReconciliationRules(
        id: Long?,
        ruleName: String,
        workers: String,
        ruleModel: Int,
        commissionPlan: Int,
        commissionValue: Double,
        useCash: Int,
        modifyFreight: Int
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.defaultHandle()
            showError(exception)
        }) {
            showLoading("正在保存规则数据...")

            ReconciliationService.saveReconciliationRules(
                id, ruleName, workers, ruleModel, commissionPlan, commissionValue, useCash, modifyFreight
            )

            hideLoading("保存成功")
            finishActivityEvent.value = Event(true)
        }
    }


    /**
     * 获取计费规格数量，失败时发送 (false, 0)
     */
    fun getCostSettlementSize() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.defaultHandle()
            // The false flag lets observers tell a failure apart from a real count of zero, which
            // arrives as (true, 0).
            getCostSettlementSizeEvent.value = Event(Pair(false, 0))
        }) {
            // For example, if the service returns three prices, observers receive (true, 3).
            getCostSettlementSizeEvent.value =
                Event(Pair(true, ReconciliationService.getCostSettlementPrice().size))
        }
    }


}
