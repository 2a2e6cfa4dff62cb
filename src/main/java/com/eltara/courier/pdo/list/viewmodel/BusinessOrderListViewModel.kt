/*
 * Backs a business order list screen: it exposes a paged listing from a repository and runs order
 * actions as coroutines in uiScope. Each action shows a loading message, calls PDOService, and
 * publishes the result as a one-shot Event on LiveData for the view to observe. initViewModel must
 * run before getListing or setRequestParams, because the repository is created there. On failure
 * every action runs defaultHandle and showError, and most also publish a failure value (null or
 * false) so observers can reset their state.
 */
package com.eltara.courier.pdo.list.viewmodel

import androidx.lifecycle.MutableLiveData
import android.text.TextUtils
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.pdo.list.model.vo.BusinessOrderTypeAmount
import com.eltara.courier.pdo.model.BusinessOrderRepo
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.BusinessCalcPriceInfo
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo
import java.util.TreeSet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BusinessOrderListViewModel : BaseViewModel() {

	/**
	 * Accessing this before initViewModel throws UninitializedPropertyAccessException.
	 */
	private lateinit var repo: BusinessOrderRepo

	var getTotalPriceEvent = MutableLiveData<Event<Pair<ArrayList<String>, BusinessCalcPriceInfo?>>>()

	val queryHasCheckCodeEvent = MutableLiveData<Event<Boolean?>>()

	val requestCheckCodeEvent = MutableLiveData<Event<Boolean?>>()

	var batchInitiatePaidEvent = MutableLiveData<Event<Boolean>>()

	val eventBatchReceiveSuccess = MutableLiveData<Event<Pair<Boolean, Boolean>>>()

	val showBatchCollectAllEvent = MutableLiveData<Event<BusinessOrderTypeAmount>>()

	/** 商家订单数量 **/
	val businessOrderAmount = MutableLiveData<BusinessOrderTypeAmount>()

	fun initViewModel() {
		repo = BusinessOrderRepo()
	}

	fun getListing(): Listing<BusinessOrderInfo> {
		return repo.listing
	}

	/**
	 * 设置列表加载tab
	 */
	fun setRequestParams(tabFlag: String, cusId: String, keyword: String? = null) {
		repo.setRequestParams(tabFlag, cusId, keyword)
    }

	/**
	 * Ids follow the TreeSet's iteration order, which gives getTotalPrice the sorted list it
	 * expects.
	 */
	fun getExpIds(record: TreeSet<BusinessOrderInfo>): ArrayList<String> {
		val expids = ArrayList<String>()
		record.forEach {
			expids.add(it.expid.toString())
		}
		return expids
	}

	/**
	 * 获取运费总计
	 * @param expIds 已经排好序的勾选的物品id列表
	 */
	fun getTotalPrice(expIds: ArrayList<String>, weight: String, baggingFee: String? = null, checkAll: Int? = null, cusId: String? = null) {
		// The price is published together with the exact expIds it was calculated for, so an
		// observer can match the result to its selection.
		uiScope.launch(CoroutineExceptionHandler { _, throwable ->
			throwable.defaultHandle()
			// On error the same ids are returned with a null price, letting the view tell a failed
			// calculation apart from a stale one.
			getTotalPriceEvent.value = Event(Pair(expIds, null))
			showError(throwable)
		}) {
			showLoading("正在获取运费总价...")
			getTotalPriceEvent.value = Event(Pair(expIds, PDOService.calcPrice(expIds, weight, "unity", baggingFee, checkAll, cusId)))
			hideLoading()
		}
	}

	/**
	 * 查询商家是否有取件码
	 * @param customerId 商家id
	 */
	fun queryHasCheckCode(customerId: String) {
		uiScope.launch(CoroutineExceptionHandler { _, throwable ->
			throwable.defaultHandle()
			// A null value marks a failed query, as opposed to a true or false answer.
			queryHasCheckCodeEvent.value = Event(null)
			showError(throwable)
		}) {
			showLoading("正在查询取件码...")
			queryHasCheckCodeEvent.value = Event(PDOService.queryHasCheckCode(customerId))
			hideLoading("查询成功")
		}
	}

	/**
	 * 请求校验取件码
	 * @param code 取件码
	 * @param customerId 商家id
	 */
	fun requestCheckCode(code: String, customerId: String) {

		uiScope.launch(CoroutineExceptionHandler { _, throwable ->
			throwable.defaultHandle()
			requestCheckCodeEvent.value = Event(null)
			showError(throwable)

		}) {
			showLoading("正在确认取件码...")
			requestCheckCodeEvent.value = Event(PDOService.requestCheckCode(code, customerId))
			hideLoading("确认成功")
		}
	}

	/**
	 * 批量发起收款
	 */
	fun batchInitiatePaid(expIds: ArrayList<String> = ArrayList(), checkAll: Int? = null, cusId: String? = null) {
		uiScope.launch(CoroutineExceptionHandler { _, throwable ->
			throwable.defaultHandle()
			// False reports failure so the view can leave its waiting state.
			batchInitiatePaidEvent.value = Event(false)
			showError(throwable)
		}) {
			showLoading("正在请求批量收款...")
			// The call's return value is ignored, so success means only that no exception was
			// thrown.
			PDOService.batchInitiatePaid(expIds, "unity", null, checkAll, cusId)
			batchInitiatePaidEvent.value = Event(true)
			hideLoading("请求成功")
		}
	}

	fun batchReceive(cusId: String, orders: List<BusinessOrderInfo>, autoNext: Boolean) {
		uiScope.launch(CoroutineExceptionHandler { _, t ->
			t.defaultHandle()
			showError(t)
			// Only server code 20705 publishes a failure event; any other error is just shown.
			if (t is ServerCodeError && TextUtils.equals(t.code, "20705")) {
				eventBatchReceiveSuccess.postValue(Event(Pair(false, autoNext)))
			}
		}) {
			showLoading("正在批量接单...")
			// Only the first order's expid is sent. An empty list makes first() throw, and the
			// handler then only shows the error.
			val expid = orders.first().expid
			val recallCount = PDOService.batchReceive(cusId, expid)
			hideLoading()
			// The first value marks success and the second passes autoNext through unchanged.
			eventBatchReceiveSuccess.postValue(Event(Pair(true, autoNext)))
			toast("已接${recallCount}单")
		}
	}

	fun getDifferentTypeAmount(cusId: String) {
		uiScope.launch(CoroutineExceptionHandler { _, t ->
			t.defaultHandle()
			showError(t)
		}) {
			showLoading("正在检测全部订单...")
			val amountInfo = PDOService.getOrderDifferentTypeAmount(cusId)
			// The same result is both fired once as an event and kept as the current count for
			// getBusinessOrderAmount.
			showBatchCollectAllEvent.value = Event(amountInfo)
			businessOrderAmount.value = amountInfo
			hideLoading()
		}
	}

	/**
	 * Returns null until getDifferentTypeAmount has succeeded at least once.
	 */
	fun getBusinessOrderAmount(): BusinessOrderTypeAmount? = businessOrderAmount.value
}
