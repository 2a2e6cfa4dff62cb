/*
 * Runs a scan-driven package output screen: a keyword is resolved to a customer or an order, and
 * the package is then output as received or rejected, with an optional photo upload afterwards.
 * Results reach the UI only as one-shot Event LiveData: a new search keyword, a customer choice,
 * an order choice, a reject dialog, or a signal to restart the camera. Failing or empty paths emit
 * startCameraEvent so that scanning resumes. Server errors whose message contains the not-found
 * text give a spoken and toast tip instead of the default handling.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.entity.OutputCustomer
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.vellarex.baidu.speech.speaking
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PackageOutputViewModel : BaseViewModel() {

    private val repo = DispatchRepository
    /**
     * Read from DispatchConfig on each access, so it reflects dismissPkgDirectOutputTip at once.
     */
    val isShowPkgDirectOutputTip: Boolean get() = DispatchConfig.isShowPkgDirectOutputTip()

    fun dismissPkgDirectOutputTip() {
        DispatchConfig.setIsShowPkgDirectOutputTip(false)
    }

    private val _startCameraEvent = MutableLiveData<Event<Unit>>()
    val startCameraEvent: LiveData<Event<Unit>> = _startCameraEvent


    /**
     * Takes the first non-empty server outcome in priority order. An optId outputs directly;
     * otherwise a keyword starts a new search; otherwise several customers are offered; otherwise
     * the empty tip is shown. Example: an optId of "42" outputs order 42 even if a keyword is also
     * returned.
     */
    fun findAndReceivePackage(keyword: String, uploadFile: File? = null) {
        uiScope.launch(
            CoroutineExceptionHandler { _, e ->
                showError(e)
                reStartCameraScan()
                if (e is ServerCodeError && (e.msg
                        ?: "").contains("未查询到包裹")
                ) showEmptyTip() else defaultHandle(e)
            }
        ) {
            showLoading("请稍候...")
            val customer = DispatchService.sameCustomer(keyword)
            // Null fields become empty, so a single isNotEmpty check covers both null and blank.
            val optId = customer.optId ?: ""
            val sameKeyword = customer.keyword ?: ""
            val customerOrderCount = customer.customerOrderCount ?: emptyList()
            hideLoading()
            if (optId.isNotEmpty()) {
                // A non-numeric optId makes toLong throw, and that exception reaches the handler
                // above, which shows the error and restarts the camera.
                outputPackageByReceive(optId.toLong(), uploadFile)
            } else if (sameKeyword.isNotEmpty()) {
                _eventSearch.value = Event(sameKeyword)
            } else if (customerOrderCount.isNotEmpty()) {
                _showMultiCustomer.value = Event(customerOrderCount)
            } else {
                showEmptyTip()
                reStartCameraScan()
            }
        }
    }

    fun findAndRejectPackage(keyword: String) {
        findOrder(keyword) { order ->
            _showRejectDialog.value = Event(order.id)
        }
    }

    /**
     * Searches only orders in INPUT status, on the first page of up to 20. Exactly one match runs
     * action directly, several open the choice dialog, and none shows the empty tip.
     */
    private fun findOrder(keyword: String, action: (DeliveryOrder) -> Unit) {
        uiScope.launch(
            CoroutineExceptionHandler { _, e ->
                showError(e)
                reStartCameraScan()
                if (e is ServerCodeError && (e.msg
                        ?: "").contains("未查询到包裹")
                ) showEmptyTip() else defaultHandle(e)
            }
        ) {
            val response = DispatchService.findList(
                0, 20, status = "INPUT", keyword = keyword
            )
            val orders = response.data
            if (orders.isEmpty()) {
                showEmptyTip()
                reStartCameraScan()
            } else if (orders.size == 1) {
                action.invoke(orders[0])
            } else {
                _showChoiceDialog.value = Event(orders)
            }
        }
    }

    private fun showEmptyTip() {
        toastLong("未查询到该包裹")
        speaking("未查询到该包裹")
    }

    private fun reStartCameraScan() {
        _startCameraEvent.value = Event(Unit)
    }

    private val _showChoiceDialog = MutableLiveData<Event<List<DeliveryOrder>>>()
    val showChoiceDialog: LiveData<Event<List<DeliveryOrder>>> = _showChoiceDialog

    private val _showRejectDialog = MutableLiveData<Event<Long>>()
    val showRejectDialog: LiveData<Event<Long>> = _showRejectDialog

    private val _eventSearch = MutableLiveData<Event<String>>()
    val eventSearch : LiveData<Event<String>> = _eventSearch

    private val _showMultiCustomer =MutableLiveData<Event<List<OutputCustomer>>>()
    val showMultiCustomer : LiveData<Event<List<OutputCustomer>>> = _showMultiCustomer


    /**
     * Outputs one order id and announces success by toast and speech, then uploads the photo if
     * one is given. The camera restart comes last, so scanning resumes only after both steps. If
     * the upload fails, the output has already succeeded, but the handler still shows the error.
     */
    private fun outputPackage(type: String, id: Long, comment: String? = null, uploadFile: File? = null) {
        uiScope.launch(
            CoroutineExceptionHandler { _, e ->
                showError(e)
                reStartCameraScan()
                defaultHandle(e)
            }
        ) {
            showLoading("正在出库...")
            repo.outputOrder2(type, arrayListOf<Long>(id), comment)
            hideLoading("出库成功")
            toastLong("出库成功")
            speaking("出库成功")
            if (uploadFile != null) {
                showLoading("正在上传图片...")
                repo.sendOrderPic2(id, "upload", uploadFile.path)
                hideLoading()
                toast("图片上传成功")
            }

            reStartCameraScan()
        }
    }

    fun outputPackageByReceive(id: Long, uploadFile: File? = null) {
        outputPackage("RECEIVE", id, uploadFile = uploadFile)
    }

    /**
     * Unlike the receive path, a reject always carries a comment.
     */
    fun outputPackageByReject(id: Long, comment: String, uploadFile: File? =  null) {
        outputPackage("REJECTED", id, comment, uploadFile)
    }

}
