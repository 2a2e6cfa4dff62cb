/*
 * Connects OrderPlaintextViewModel's plaintext events to views and a progress indicator. The
 * observe methods subscribe to orderPlaintextEvent, and the detail variants route everything
 * through buildCoordinator. That filter drops events for any waybill other than the current one,
 * drives the progress helper and notifies the sender and receiver views. It also runs or discards
 * actions queued in a list it shares with the returned DetailPlaintextCoordinator. The bind
 * methods attach listeners so that a view or adapter request calls requestOrderPlaintext with its
 * waybill id.
 */
package com.eltara.courier.order.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.order.viewmodel.OrderPlaintextViewModel
import com.eltara.courier.order.widget.OrderUserInfoView
import com.eltara.courier.order_detail.widget.PeopleInfoView
import com.eltara.courier.receive.list.PrivateOrderAdapter

/**
 * 明文显示的帮助类
 * 是一个对外抽象的处理,内部进行view的处理
 */
object PlaintextDisplayHelper {

    /**
     * onSuccess receives the expId of every successful event with no filtering. RUNNING and FAILED
     * are ignored here.
     */
    fun observePlaintextEvent(lifecycleOwner: LifecycleOwner, fragment: Fragment, onSuccess: (String) -> Unit): OrderPlaintextViewModel {
        val viewModel = getViewModel(fragment, OrderPlaintextViewModel::class.java)
        viewModel.orderPlaintextEvent.observe(lifecycleOwner, EventObserver { (status, expId, _) ->
            if (status == Status.SUCCESS) {
                onSuccess(expId)
            }
        })
        return viewModel
    }

    /**
     * Lets Kotlin callers pass a lambda for the current id; the two view callbacks are forwarded
     * to the shared builder.
     */
    fun observeDetailPlaintextEvent(
        lifecycleOwner: LifecycleOwner,
        fragment: Fragment,
        currentExpIdProvider: () -> String,
        progressHelper: ProgressHelper,
        senderView: OrderUserInfoView,
        receiverView: OrderUserInfoView
    ): DetailPlaintextCoordinator {
        val viewModel = getViewModel(fragment, OrderPlaintextViewModel::class.java)
        return buildCoordinator(
            lifecycleOwner = lifecycleOwner,
            viewModel = viewModel,
            currentExpIdProvider = currentExpIdProvider,
            progressHelper = progressHelper,
            onSenderLoaded = { senderView.onPlaintextLoaded() },
            onReceiverLoaded = { receiverView.onPlaintextLoaded() },
            onSenderFailed = { senderView.onPlaintextFailed() },
            onReceiverFailed = { receiverView.onPlaintextFailed() }
        )
    }

    @JvmStatic
    fun observeDetailPlaintextEventForPeopleInfo(
        lifecycleOwner: LifecycleOwner,
        fragment: Fragment,
        currentExpIdProvider: CurrentExpIdProvider,
        progressHelper: ProgressHelper,
        senderView: PeopleInfoView,
        receiverView: PeopleInfoView
    ): DetailPlaintextCoordinator {
        val viewModel = getViewModel(fragment, OrderPlaintextViewModel::class.java)
        return buildCoordinator(
            lifecycleOwner = lifecycleOwner,
            viewModel = viewModel,
            currentExpIdProvider = { currentExpIdProvider.get() },
            progressHelper = progressHelper,
            onSenderLoaded = { senderView.onPlaintextLoaded() },
            onReceiverLoaded = { receiverView.onPlaintextLoaded() },
            onSenderFailed = { senderView.onPlaintextFailed() },
            onReceiverFailed = { receiverView.onPlaintextFailed() }
        )
    }

    @JvmStatic
    fun observeDetailPlaintextEventForPeopleInfo(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity,
        currentExpIdProvider: CurrentExpIdProvider,
        progressHelper: ProgressHelper,
        senderView: PeopleInfoView,
        receiverView: PeopleInfoView
    ): DetailPlaintextCoordinator {
        // This overload takes the view model from the activity instead of a fragment; otherwise it
        // matches the fragment version.
        val viewModel = getViewModel(activity, OrderPlaintextViewModel::class.java)
        return buildCoordinator(
            lifecycleOwner = lifecycleOwner,
            viewModel = viewModel,
            currentExpIdProvider = { currentExpIdProvider.get() },
            progressHelper = progressHelper,
            onSenderLoaded = { senderView.onPlaintextLoaded() },
            onReceiverLoaded = { receiverView.onPlaintextLoaded() },
            onSenderFailed = { senderView.onPlaintextFailed() },
            onReceiverFailed = { receiverView.onPlaintextFailed() }
        )
    }

    private fun buildCoordinator(
        lifecycleOwner: LifecycleOwner,
        viewModel: OrderPlaintextViewModel,
        currentExpIdProvider: () -> String,
        progressHelper: ProgressHelper,
        onSenderLoaded: () -> Unit,
        onReceiverLoaded: () -> Unit,
        onSenderFailed: () -> Unit,
        onReceiverFailed: () -> Unit
    ): DetailPlaintextCoordinator {
        // The coordinator also receives this list, so the actions it queues run only once the
        // current waybill's plaintext succeeds.
        val pendingTasks = mutableListOf<() -> Unit>()
        viewModel.orderPlaintextEvent.observe(lifecycleOwner, EventObserver { (status, expId, _) ->
            val currentExpId = currentExpIdProvider()
            // 只处理当前运单的明文事件
            if (!currentExpId.isNullOrBlank() && expId == currentExpId) {
                when (status) {
                    Status.RUNNING -> {
                        progressHelper.show(PLAINTEXT_LOADING_MSG)
                    }
                    Status.SUCCESS -> {
                        progressHelper.hide()
                        onSenderLoaded()
                        onReceiverLoaded()
                        // Copying before clearing means the snapshot is what runs. A task that
                        // queues another action adds it to the emptied list for the next success,
                        // so the list is not modified while being iterated.
                        val tasks = pendingTasks.toList()
                        pendingTasks.clear()
                        tasks.forEach { it.invoke() }
                    }
                    Status.FAILED -> {
                        progressHelper.hide()
                        // On failure, queued actions are discarded and never run, even if a later
                        // request succeeds.
                        pendingTasks.clear()
                        onSenderFailed()
                        onReceiverFailed()
                        "获取明文信息失败".toast()
                    }
                }
            }
        })
        return DetailPlaintextCoordinator(viewModel, pendingTasks, currentExpIdProvider)
    }

    fun bindOrderUserInfoView(view: OrderUserInfoView, expId: String?, isSender: Boolean, viewModel: OrderPlaintextViewModel) {
        // The view keeps the waybill id and passes it back to the listener, so its request targets
        // that id.
        view.expid = expId
        view.setSenderInfo(isSender)
        view.setOnPlaintextRequestListener { id -> viewModel.requestOrderPlaintext(id) }
    }

    fun bindPeopleInfoView(view: PeopleInfoView, expId: String?, isSender: Boolean, viewModel: OrderPlaintextViewModel) {
        view.setExpid(expId)
        view.setSenderInfo(isSender)
        view.setOnPlaintextRequestListener { id -> viewModel.requestOrderPlaintext(id) }
    }

    fun bindListPlaintext(adapter: PrivateOrderAdapter, viewModel: OrderPlaintextViewModel) {
        adapter.setPlaintextRequestListener { expId ->
            viewModel.requestOrderPlaintext(expId)
        }
    }

    /**
     * Shown by the progress helper while a RUNNING event for the current waybill is being handled.
     */
    private const val PLAINTEXT_LOADING_MSG = "正在获取明文信息..."

    fun interface CurrentExpIdProvider {
        fun get(): String
    }

}
