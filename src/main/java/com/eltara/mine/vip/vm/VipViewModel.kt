/*
 * Holds the VIP purchase screen's state and runs its network calls on uiScope: loading plan
 * categories, creating pay orders, exchanging points and cancelling orders. Each call shows a
 * loading message and posts its result as a one-shot Event on LiveData for the screen to observe.
 * It hides loading either after the result or in the coroutine's exception handler. Call
 * initWithFeatureKey before getVipCategoryData, because the feature key decides which categories
 * become tabs.
 */
package com.eltara.mine.vip.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.mine.vip.api.VipService
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.mine.vip.model.VipCategoryData
import com.eltara.mine.vip.model.VipPayOrderCancelData
import com.eltara.mine.vip.model.VipPayOrderResult
import com.eltara.mine.vip.model.VipPayParams
import com.eltara.mine.vip.model.VipPointExchangeData
import com.eltara.mine.vip.model.VipShopData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class VipViewModel : BaseViewModel() {
    var selectedShop: VipShopData? = null

    val eventPayOrder = MutableLiveData<Event<VipPayOrderResult>>()
    val eventExchangeSuccess = MutableLiveData<Event<VipPointExchangeData?>>()
    val eventCancelSuccess = MutableLiveData<Event<VipPayOrderCancelData?>>()
    val eventForceDismiss = MutableLiveData<Event<Unit>>()

    val selectedTabIndex = MutableLiveData(0)
    val visibleCategories = MutableLiveData<List<VipCategoryData>>()

    private var featureKey: String = ""

    fun initWithFeatureKey(key: String) {
        this.featureKey = key
        // Clears the tab list so tabs from an earlier key are not shown while categories reload.
        visibleCategories.value = null
    }

    fun getVipCategoryData() {
        // On failure, a non-empty cached category list is applied before the error is handled, so
        // tabs can still appear.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            VipHelper.INSTANCE.getVipCategoryCache()?.takeIf { it.isNotEmpty() }?.let { applyCategories(it) }
            defaultHandle(throwable)
            hideLoading()
        }) {
            showLoading("正在获取VIP套餐...")
            val data = VipService.getVipCategoryData()
            // Publishes the fresh list to the shared VipHelper holder as well as to this screen's
            // tabs.
            VipHelper.INSTANCE.vipCategoryData.value = data
            applyCategories(data)
            hideLoading()
        }
    }

    private fun applyCategories(categories: List<VipCategoryData>?) {
        val all = categories.orEmpty()
        // Without feature-specific categories, show every category except type 3
        val tabs = VipHelper.INSTANCE.getVisibleCategories(featureKey, all)
            .ifEmpty { all.filter { it.vipType != 3 } }
        visibleCategories.value = tabs
        // An empty tab list leaves the previous selected index unchanged.
        if (tabs.isNotEmpty()) {
            selectedTabIndex.value = VipHelper.INSTANCE.getDefaultSelectedIndex(tabs)
        }
    }

    fun onTabSelected(index: Int) {
        // Skips the update for the same index, so observers are not notified again.
        if (selectedTabIndex.value != index) {
            selectedTabIndex.value = index
        }
    }

    fun createPayOrder(from: String, abilityName: String, isUpgrade: Boolean, payWay: String = "WEIXIN", usePoint: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            hideLoading()
        }) {
            showLoading("正在创建订单...")
            // The third argument is 3 for an upgrade. Otherwise it is 2 when the selected shop's
            // contractStatus is 3, and 1 in every other case. For example, isUpgrade false with
            // contractStatus 3 gives 2.
            val vipPayParams = VipPayParams(
                payWay,
                selectedShop?.code,
                if (isUpgrade) 3 else if (selectedShop?.contractStatus == 3) 2 else 1,
                "「$from」-「$abilityName」",
                usedPoint = usePoint
            )
            eventPayOrder.value = Event(VipService.createPayOrder(vipPayParams))
            hideLoading()
        }
    }

    fun exchangeByPoints(isUpgrade: Boolean) {
        val planCode = selectedShop?.code
        // A null or blank plan code returns without showing loading or posting any event.
        if (planCode.isNullOrBlank()) return
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            hideLoading()
        }) {
            showLoading("正在兑换会员...")
            eventExchangeSuccess.value = Event(VipService.exchangeByPoints(planCode, isUpgrade))
            hideLoading()
        }
    }

    fun cancelPayOrder(orderId: String, silent: Boolean = false) {
        // A blank order id dismisses straight away, with no network call.
        if (orderId.isBlank()) {
            eventForceDismiss.value = Event(Unit)
            return
        }
        // In silent mode an error is not passed to defaultHandle; the screen is told to dismiss
        // instead.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (!silent) {
                defaultHandle(throwable)
            }
            hideLoading()
            if (silent) {
                eventForceDismiss.value = Event(Unit)
            }
        }) {
            if (!silent) {
                showLoading("正在取消订单...")
            }
            eventCancelSuccess.value = Event(VipService.cancelPayOrder(orderId))
            hideLoading()
        }
    }

}
