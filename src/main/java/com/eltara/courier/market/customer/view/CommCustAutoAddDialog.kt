/*
 * Shows the customer auto-add settings: on open it fetches them from CustomerService into three
 * checkboxes, and on confirm it saves two of them back. Both requests run on uiScope and show a
 * progress indicator, which is hidden either at the end of the block or by the exception handler.
 * The first option is display-only: tapping its row just shows a toast, and its value is never
 * sent.
 */
package com.eltara.courier.market.customer.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.CustCommAutoAddDialogBinding
import com.eltara.courier.market.customer.model.CustomerService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 公用客户自动添加设置弹窗
 */
class CommCustAutoAddDialog : BaseVBDialogFragment<CustCommAutoAddDialogBinding>() {

    private var confirmListener: ((Int) -> Unit)? = null

    /**
     * The main dispatcher lets the coroutines write to viewBind right after the service calls, and
     * SupervisorJob keeps a failed load from cancelling a later save.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())


    internal val progress by lazy { ProgressHelper(this) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CustCommAutoAddDialogBinding {
        return CustCommAutoAddDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener { dismiss() }
        viewBind.btnNegative.setOnClickListener { dismiss() }
        viewBind.itemWayOrder.setOnClickListener { toast("该项不支持修改") }
        // The whole row toggles its checkbox, so the tap target is larger than the box.
        viewBind.itemWayOrderOnline.setOnClickListener {
            viewBind.cbOrderOnline.toggle()
        }
        viewBind.itemWayDispatch.setOnClickListener {
            viewBind.cbDispatch.toggle()
        }
        viewBind.btnPositive.setOnClickListener { setAutoAdd() }

        loadAutoAddSetting()
    }

    private fun loadAutoAddSetting() {
        // Without this handler, a failed request would skip progress.hide() and leave the
        // indicator showing.
        val handler = CoroutineExceptionHandler { _, e ->
            progress.hide()
            e.defaultHandle()
        }
        uiScope.launch(handler) {
            progress.show("加载中...")
            val result = CustomerService.getAutoAdd()
            // The result is mapped this way: selfSend goes to cbOrder, online to cbOrderOnline,
            // and sending to cbDispatch.
            viewBind.cbOrder.isChecked = result.selfSend
            viewBind.cbOrderOnline.isChecked = result.online
            viewBind.cbDispatch.isChecked = result.sending
            progress.hide()
        }
    }

    private fun setAutoAdd() {
        val handler = CoroutineExceptionHandler { _, e ->
            progress.hide()
            e.defaultHandle()
        }
        uiScope.launch(handler) {
            progress.show("设置中...")
            // Only the online and dispatch states are sent, and cbOrder is left out of the
            // request.
            val onAdd = viewBind.cbOrderOnline.isChecked
            val sendAdd = viewBind.cbDispatch.isChecked
            CustomerService.setAutoAdd(onAdd, sendAdd)
            progress.hide()
            toast("设置成功")
            // This is reached only on success, so after a failure the dialog stays open for a
            // retry.
            dismiss()
        }
    }

    /**
     * It returns the dialog so the call can be chained after construction.
     */
    fun onConfirm(success: (Int) -> Unit): CommCustAutoAddDialog {
        confirmListener = success
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels a load or save that is still running, so its remaining steps don't run
        // after destruction.
        uiScope.cancel()
    }

}
