/*
 * Dialog that fetches a virtual number through CallViewModel, shows it, and lets the courier dial
 * it, then reacts to the result of the call. The chained setters store the ids and success
 * callback, and they must run before onCreate, where the ids are passed to the view model.
 * onCreate observes two results: virNumberResult drives the number area, and virCallResult decides
 * between handing off to EnsureChangePhoneFragment, firing the success callback, or showing a
 * retry tip. onViewCreated wires the buttons and starts the first number fetch.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.DeviceUtil
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.databinding.PdoOrderCallForTransferDialogBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.EnsureChangePhoneFragment

class CallFriendDialog : BaseVBDialogFragment<PdoOrderCallForTransferDialogBinding>() {
    private lateinit var viewModel: CallViewModel
    private var successListener: (() -> Unit)? = null

    /**
     * -1 means "not set"; both ids must differ from -1 for init to run.
     */
    private var expId: Long = -1
    private var workerId = -1L

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PdoOrderCallForTransferDialogBinding {
        return PdoOrderCallForTransferDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CallViewModel::class.java)
        // If either id was never set through the setters, init is skipped entirely.
        if (expId != -1L && workerId != -1L) {
            viewModel.init(expId,1,workerId)
        }
        // A SUCCESS with null data becomes an empty string, which the confirm button then treats
        // the same as having no number.
        viewModel.virNumberResult.observe(this, NoNullObserver { result ->
            when (result.status) {
                Status.FAILED -> showError(result.error!!)
                Status.RUNNING -> showLoading()
                Status.SUCCESS -> showSuccess(result.data.orEmpty())
                else -> {}
            }
        })

        // Outcome of a call, handled by the showVirCall methods below.
        viewModel.virCallResult.observe(this, NoNullObserver { result ->
            when (result.status) {
                Status.FAILED -> showVirCallError(result.error!!)
                Status.RUNNING -> showVirCallLoading()
                Status.SUCCESS -> showVirCallSuccess(result.data)
                else -> {}
            }

        })
    }

    override fun enableCancelOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }
        viewBind.btnConfirm.setOnClickListener {
            val mobile = viewBind.tvMobile.text.toString()
            // Empty text means no number has been shown yet, so dialing is refused with a toast.
            if(mobile.isEmpty()){
                toast("请先生成隐号,再拨打号码")
                return@setOnClickListener
            }
            // A missing SIM card blocks the dial intent and shows a toast instead.
            if (!DeviceUtil.hasSimCard(context)) {
                toast("检测不到电话卡")
            } else {
                SystemIntent.startCall(this, mobile)
            }
        }
        // The error text doubles as the retry control after a failed fetch.
        viewBind.tvError.setOnClickListener {
            fetchVirtualNumber()
        }
        viewBind.ivTip.setImageResource(R.drawable.pdo_ic_trans_call)
        viewBind.tvTip.text = "与您的快递员好友沟通可以确保转单\n顺利完成哦"
        // Later fetches happen only through the tvError retry.
        fetchVirtualNumber()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    private fun showVirCallError(t: Throwable) {
        dismiss()
        t.defaultHandle()
    }

    /**
     * Hides the tip area and shows the checking layout while the call result is pending.
     */
    private fun showVirCallLoading() {
        viewBind.layoutTip.inVisible()
        viewBind.layoutCallChecking.root.visible()
    }

    private fun showVirCallSuccess(info: CallStateInfo?) {
        // The binding check takes precedence over the duration check.
        if (info != null && info.shouldBindMobile()) {
            dismiss()
            val fragment = EnsureChangePhoneFragment()
            fragment.setInfo(info)
            fragment.show(parentFragmentManager, null)
        } else if (info != null && info.duration >= 5 * 1000) {
            dismiss()
            successListener?.invoke()
        } else {
            viewBind.layoutCallChecking.root.gone()
            viewBind.layoutTip.visible()
            viewBind.ivTip.visible()
            viewBind.ivTip.setImageResource(R.drawable.pdo_ic_trans_call_fail)
            viewBind.tvTip.text="与好友未进行有效沟通，请重新联系好友"
        }

    }

    /**
     * Hides the loading layout and the number, and shows tvError as the retry target.
     */
    private fun showError(t: Throwable) {
        t.defaultHandle()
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

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * Setters return this so they can be chained before show; values are kept only in fields.
     */
    fun expId(expId: Long): CallFriendDialog {
        this.expId = expId
        return this
    }

    fun workerId(workerId: Long): CallFriendDialog {
        this.workerId = workerId
        return this
    }

    /**
     * The listener is invoked only from the duration branch of showVirCallSuccess.
     */
    fun successListener(listener: () -> Unit): CallFriendDialog {
        this.successListener = listener
        return this
    }
}
