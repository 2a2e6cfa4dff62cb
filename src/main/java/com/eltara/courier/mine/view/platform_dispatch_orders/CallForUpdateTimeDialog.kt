/*
 * Shows a dialog that fetches a virtual number through CallViewModel, lets the user call it, and
 * then acts on the call-state result. Setup is chained before showing: expId,
 * confirmListenerListener and callStateInfoListener each return the dialog. onCreate creates the
 * ViewModel and observes two results. The number result switches among loading, error and number
 * views. The call result shows a checking layout and then dismisses the dialog before handing the
 * outcome on. onViewCreated wires the clicks and starts the first fetch.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.DeviceUtil
import com.eltara.courier.databinding.PdoOrderCallForUpdateTimeBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.EnsureChangePhoneFragment

/**
 * 更新预计揽件时间的拨打电话
 */

class CallForUpdateTimeDialog : BaseVBDialogFragment<PdoOrderCallForUpdateTimeBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PdoOrderCallForUpdateTimeBinding {
        return PdoOrderCallForUpdateTimeBinding.inflate(inflater, container, false)
    }

    /**
     * Receives the number currently shown in tvMobile and this dialog. It is only reached after
     * the empty-number and SIM checks pass.
     */
    private var confirmListener: ((mobile: String, dialog: CallForUpdateTimeDialog) -> Unit)? = null
    private lateinit var viewModel: CallViewModel
    /**
     * -1 marks "not set". onCreate reads it once, so expId must be called before the dialog is
     * created or viewModel.init is skipped.
     */
    private var expId: Long = -1L
    private var mobile: String? = null

    companion object {

        @JvmStatic
        private fun onViewCreatedIvCloseClick(
            dialog: CallForUpdateTimeDialog,
            it: View
        ) {
            dialog.dismiss()
        }

        @JvmStatic
        private fun onViewCreatedBtnCallClick(
            dialog: CallForUpdateTimeDialog,
            it: View
        ) {
            // The number is read back from the view, so only a non-empty value written by
            // showSuccess lets a call through. Success with null data writes "", so the user gets
            // the first toast.
            val mobile = dialog.viewBind.tvMobile.text.toString()
            if (mobile.isEmpty()) {
                toast("请先生成隐号,再拨打号码")
                return
            }
            if (!DeviceUtil.hasSimCard(dialog.context)) {
                toast("检测不到电话卡")
                return
            }

            // The listener gets the dialog, which stays open so the call is checked once it hangs
            // up.
            dialog.confirmListener?.invoke(mobile, dialog)

        }

        /**
         * 重新获取隐号
         * @param it [View]
         */
        @JvmStatic
        private fun onViewCreatedTvErrorClick(
            dialog: CallForUpdateTimeDialog,
            it: View
        ) {
            // A retry: its result arrives through the virNumberResult observer registered in
            // onCreate.
            dialog.fetchVirtualNumber()
        }
    }

    private var callStateInfoListener: ((callStateInfo: CallStateInfo?, dialog: CallForUpdateTimeDialog) -> Unit)? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CallViewModel::class.java)
        // Runs only when expId replaced the -1 default.
        if (expId != -1L) viewModel.init(expId)
        viewModel.virNumberResult.observe(this, NoNullObserver {
            when (it.status) {
                Status.RUNNING -> showLoading()
                // Relies on FAILED results always carrying an error.
                Status.FAILED -> showError(it.error!!)
                Status.SUCCESS -> showSuccess(it.data ?: "")
                else -> {}
            }
        })

        viewModel.virCallResult.observe(this, NoNullObserver {
            when (it.status) {
                Status.RUNNING -> showVirCallLoading()
                Status.FAILED -> showVirCallError(it.error!!)
                Status.SUCCESS -> showVirCallSuccess(it.data)
                else -> {}
            }
        })
    }


    private fun showVirCallLoading() {
        // The button stays disabled because both outcomes that follow, error and success, dismiss
        // the dialog.
        viewBind.layoutCallChecking.root.visible()
        viewBind.layoutContent.inVisible()
        viewBind.btnCall.isEnabled = false
    }

    private fun showVirCallError(error: Throwable) {
        dismiss()
        defaultHandle(error)
    }

    /**
     * Always dismisses first. shouldBindMobile with a non-empty localMobile opens
     * EnsureChangePhoneFragment. shouldBindMobile with an empty localMobile shows a retry toast.
     * Any other case, including a null result, goes to callStateInfoListener with the already
     * dismissed dialog.
     */
    private fun showVirCallSuccess(callResult: CallStateInfo?) {
        dismiss()
        if (callResult?.shouldBindMobile() == true) {
            if (!callResult.localMobile.isNullOrEmpty()) {
                //提示用户绑定自己的派件手机号
                EnsureChangePhoneFragment().apply {
                    setInfo(callResult)
                }.show(parentFragmentManager, null)
            } else {
                toast("拨打失败,请重试")
            }

        } else {
            callStateInfoListener?.invoke(callResult, this)
        }
    }


    /**
     * Stores the listener and returns the dialog for chaining.
     */
    fun confirmListenerListener(listener: (mobile: String, dialog: CallForUpdateTimeDialog) -> Unit): CallForUpdateTimeDialog {
        this.confirmListener = listener
        return this
    }

    fun callStateInfoListener(listener: (callStateInfo: CallStateInfo?, dialog: CallForUpdateTimeDialog) -> Unit): CallForUpdateTimeDialog {
        this.callStateInfoListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with the preset mobile, or empty when it is null, until a fetch result replaces
        // it.
        viewBind.tvMobile.text = mobile ?: ""
        viewBind.ivClose.setOnClickListener {
            onViewCreatedIvCloseClick(this, it)
        }

        viewBind.btnCall.setOnClickListener {
            onViewCreatedBtnCallClick(this, it)
        }

        viewBind.tvError.setOnClickListener {
            onViewCreatedTvErrorClick(this, it)
        }

        // Runs each time the view is created, so a recreated view fetches again.
        fetchVirtualNumber()
    }

    private fun showError(error: Throwable) {
        // The error view stays visible and clickable, so tapping it refetches.
        defaultHandle(error)
        viewBind.layoutLoading.visibility = View.GONE
        viewBind.tvMobile.visibility = View.GONE
        viewBind.tvError.visibility = View.VISIBLE
    }

    private fun showSuccess(virNumber: String) {
        viewBind.layoutLoading.visibility = View.GONE
        viewBind.tvMobile.visibility = View.VISIBLE
        viewBind.tvError.visibility = View.GONE
        viewBind.tvMobile.text = virNumber
    }

    private fun showLoading() {
        viewBind.layoutLoading.visibility = View.VISIBLE
        viewBind.tvMobile.visibility = View.GONE
        viewBind.tvError.visibility = View.GONE
    }

    private fun fetchVirtualNumber() {
        viewModel.fetchVirtualNumber()
    }

    fun expId(expId: Long): CallForUpdateTimeDialog {
        this.expId = expId
        return this
    }


    /**
     * Outside touches do nothing. The dialog closes only through ivClose or after a call result.
     */
    override fun enableCancelOutside(): Boolean {
        return false
    }

}
