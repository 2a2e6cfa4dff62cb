/*
 * Click handlers that need a dialog or another screen only wrap the item in a new Event and set it
 * on the matching LiveData. The fragment observes those and later calls back into receiveOrder,
 * refuseOrder, fillTime or updateTime. Each server action is a coroutine in uiScope that shows a
 * loading message, runs the call on the IO dispatcher and unwraps it with getDataOrThrow, then
 * hides the loading, toasts and sets refreshEvent. A thrown error skips the rest of the block and
 * goes to errorHandler instead.
 */
package com.eltara.courier.pdo.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.toast
import com.eltara.courier.pdo.list.model.PlatOrderListRepo
import com.eltara.courier.pdo.list.model.PlatOrderListRepoFactory
import com.eltara.courier.pdo.list.model.vo.IPlatOrderItem
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.WaitRecOrderUser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of one platform-order list (built by [PlatOrderListVmFactory] with the list's scene).
 * The list itself comes from the scene's repo; the order actions that need the server run here,
 * and the actions that need a screen or a dialog are handed to the fragment as events.
 */
class PlatOrderListViewModel(scene: Int) : BaseViewModel() {

    /**
     * Chosen once by scene when the view model is built; listing and putExtra go straight through
     * to it, and onCleared clears it.
     */
    val repo: PlatOrderListRepo = PlatOrderListRepoFactory.createPlatOrderListRepo(scene)

    val listing: Listing<IPlatOrderItem>
        get() = repo.listing

    fun putExtra(key: String, value: Any?) {
        repo.putExtra(key, value)
    }

    /** Asks the fragment to reload the list silently after an order changed on the server. */
    val refreshEvent = MutableLiveData<Event<Unit>>()

    // Actions the fragment carries out with a dialog or another screen.
    val contactEvent = MutableLiveData<Event<PlatOrderItem>>()
    /**
     * LiveData.setValue works only on the main thread, so the on...Click handlers below must be
     * called from it.
     */
    val updateGotTimeEvent = MutableLiveData<Event<PlatOrderItem>>()
    val sendSmsEvent = MutableLiveData<Event<PlatOrderItem>>()
    val fillCodeFaceOnFaceEvent = MutableLiveData<Event<PlatOrderItem>>()
    val refuseEvent = MutableLiveData<Event<PlatOrderItem>>()
    val cancelEvent = MutableLiveData<Event<PlatOrderItem>>()
    val cancelBoxEvent = MutableLiveData<Event<PlatOrderItem>>()
    val boxConfirmEvent = MutableLiveData<Event<PlatOrderItem>>()
    val fillTimeEvent = MutableLiveData<Event<PlatOrderItem>>()
    val transferEvent = MutableLiveData<Event<PlatOrderItem>>()
    val fillCodeEvent = MutableLiveData<Event<PlatOrderItem>>()
    val fillCodeByScanEvent = MutableLiveData<Event<PlatOrderItem>>()
    val openBoxEvent = MutableLiveData<Event<PlatOrderItem>>()

    /** The express number fetched for an order, for the fragment to copy and show. */
    val expressNumEvent = MutableLiveData<Event<String>>()

    /**
     * Written only here; observers see it through the read-only waitRecOrderUserList.
     */
    private val _waitRecOrderUserList = MutableLiveData<List<WaitRecOrderUser>>()
    val waitRecOrderUserList: LiveData<List<WaitRecOrderUser>>
        get() = _waitRecOrderUserList

    /**
     * A new handler per launch. It hides the loading shown at the start of the block before
     * defaultHandle reports the error, so a failed call never leaves the loading message up.
     */
    private fun errorHandler() = CoroutineExceptionHandler { _, e ->
        hideLoading()
        defaultHandle(e)
    }

    private fun refresh() {
        // Each call sets a new Event, so repeated refreshes are delivered as separate values.
        refreshEvent.value = Event(Unit)
    }

    fun onContactClicked(item: PlatOrderItem) {
        contactEvent.value = Event(item)
    }

    fun onUpdateGotTime(item: PlatOrderItem) {
        updateGotTimeEvent.value = Event(item)
    }

    fun onSendSmsClicked(item: PlatOrderItem) {
        sendSmsEvent.value = Event(item)
    }

    fun onFillCodeFaceOnFace(item: PlatOrderItem) {
        fillCodeFaceOnFaceEvent.value = Event(item)
    }

    fun onOrderRefuseClick(item: PlatOrderItem) {
        refuseEvent.value = Event(item)
    }

    fun onCancelOrderClick(item: PlatOrderItem) {
        cancelEvent.value = Event(item)
    }

    fun onCancelBoxOrderClick(item: PlatOrderItem) {
        cancelBoxEvent.value = Event(item)
    }

    fun onBoxOrderConfirmClick(item: PlatOrderItem) {
        boxConfirmEvent.value = Event(item)
    }

    fun onFillTimeClick(item: PlatOrderItem) {
        fillTimeEvent.value = Event(item)
    }

    fun onTransferOrderClick(item: PlatOrderItem) {
        transferEvent.value = Event(item)
    }

    fun onFillCodeClick(item: PlatOrderItem) {
        fillCodeEvent.value = Event(item)
    }

    fun onFillCodeByScanClick(item: PlatOrderItem) {
        fillCodeByScanEvent.value = Event(item)
    }

    fun onOpenBoxClick(item: PlatOrderItem) {
        openBoxEvent.value = Event(item)
    }

    /** Fetches the express number of the order; it arrives through [expressNumEvent]. */
    fun onGetExpressNumClick(item: PlatOrderItem) {
        uiScope.launch(errorHandler()) {
            showLoading("正在获取...")
            val number = withContext(Dispatchers.IO) {
                PDOService.API.getExpressNumber(item.expid, false).getDataOrThrow()
            }
            hideLoading()
            // Null and empty both count as no number yet: only the toast is shown and
            // expressNumEvent is not set.
            if (number.isNullOrEmpty()) {
                toast("暂未获取到运单号")
            } else {
                expressNumEvent.value = Event(number)
            }
            // Reached on both branches, so the list reloads after a successful fetch whether or
            // not a number came back; a failed call skips it.
            refresh()
        }
    }

    /** Takes the order; the list is reloaded on success. */
    fun receiveOrder(item: PlatOrderItem) {
        uiScope.launch(errorHandler()) {
            showLoading("正在接单...")
            withContext(Dispatchers.IO) { PDOService.API.receiveOrder(item.expid).getDataOrThrow() }
            hideLoading()
            toast("接单成功")
            refresh()
        }
    }

    /** Takes every waiting order of the sender of [expId] at once. */
    fun batchReceive(expId: Long) {
        uiScope.launch(errorHandler()) {
            showLoading("正在接单...")
            // Same endpoint as receiveOrder, called with the sender's order expId and a second
            // argument of 1.
            withContext(Dispatchers.IO) { PDOService.API.receiveOrder(expId, 1).getDataOrThrow() }
            hideLoading()
            toast("接单成功")
            refresh()
            // The sender list is fetched again as well, because a batch receive changes which
            // senders still have several waiting orders; the fetch runs as its own coroutine.
            fetchWaitRecOrderUserList()
        }
    }

    /** Refuses the order with [reason]; the list is reloaded on success. */
    fun refuseOrder(expId: Long, reason: String) {
        uiScope.launch(errorHandler()) {
            showLoading("正在提交...")
            withContext(Dispatchers.IO) { PDOService.API.refuseOrder(expId, reason).getDataOrThrow() }
            // Unlike the other actions there is no toast here; only the loading is hidden and the
            // list reloaded.
            hideLoading()
            refresh()
        }
    }

    /** The senders with more than one waiting order (for batch receiving); empty on failure. */
    fun fetchWaitRecOrderUserList() {
        // Its own handler without hideLoading, because no loading message is shown here; any
        // failure posts an empty list, so observers still get a value.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            _waitRecOrderUserList.value = emptyList()
        }) {
            // A null data result also becomes an empty list.
            _waitRecOrderUserList.value = withContext(Dispatchers.IO) {
                PDOService.API.waitRecOrderUserList().getDataOrThrow()
            } ?: emptyList()
        }
    }

    /** Sets the pick-up time of an order for the first time; [isMulti] fills it for the sender's other orders too. */
    fun fillTime(expId: Long, time: String, isMulti: Boolean) {
        uiScope.launch(errorHandler()) {
            showLoading("正在提交...")
            withContext(Dispatchers.IO) {
                // isMulti is sent as the integer flag 1 or 0.
                PDOService.API.fillGotTime(expId, time, if (isMulti) 1 else 0).getDataOrThrow()
            }
            hideLoading()
            toast("提交成功")
            refresh()
        }
    }

    /** Changes the pick-up time already filled for an order. */
    fun updateTime(expId: Long, time: String) {
        uiScope.launch(errorHandler()) {
            showLoading("正在提交...")
            withContext(Dispatchers.IO) { PDOService.API.updateGotTime(expId, time).getDataOrThrow() }
            hideLoading()
            toast("修改成功")
            refresh()
        }
    }

    /** An order changed on another screen: the list is reloaded to show it as it is now. */
    fun updateOrder(item: PlatOrderItem) {
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        // The repo lives exactly as long as this view model, so its clear runs here, after the
        // base cleanup.
        repo.clear()
    }
}
