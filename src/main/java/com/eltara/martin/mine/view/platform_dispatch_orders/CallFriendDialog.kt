/*
 * Fetches a virtual phone number through CallViewModel, lets the user dial it, and then reacts to
 * the result of the call check. The caller sets expId, workerId and an optional success callback
 * through the chained setters before the dialog is created, since onCreate hands the ids to the
 * view model only when both differ from -1. Two LiveData streams drive the screen: virNumberResult
 * switches between the loading, number and error views, and virCallResult shows a checking layout
 * and then ends in one of three outcomes. Tapping outside the dialog does not close it.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.base.util.DeviceUtil
import com.eltara.courier.base.util.SystemIntent
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.EnsureChangePhoneFragment

/**
 * 呼叫朋友的单
 */
class CallFriendDialog : BaseDialogFragment() {

    /**
     * -1 marks an unset id; while either id is -1, onCreate skips viewModel.init.
     */
    private var expId: Long = -1L

    private var workerId: Long = -1L

    private lateinit var viewModel: CallViewModel

    /**
     * Invoked only when showVirCallSuccess judges the call long enough.
     */
    private var successListener: (() -> Unit)? = null

    override fun enableCancelOutside(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(CallViewModel::class.java)
        // The ids are read once here, so setters called after onCreate never reach the view model
        // from this method.
        if (expId != -1L && workerId != -1L) {
            viewModel.init(expId, 1, workerId)
        }
        viewModel.run {
            // Both observers are bound to the dialog's lifecycle, and each status maps to one show
            // method.
            virNumberResult.observe(this@CallFriendDialog, NoNullObserver {
                when (it.status) {
                    Status.RUNNING -> {
                        showLoading()
                    }
                    Status.FAILED -> {
                        // Relies on every FAILED result carrying a non-null error.
                        showError(it.error!!)
                    }
                    Status.SUCCESS -> {
                        // Null data shows an empty number, and the confirm button then refuses to
                        // dial.
                        showSuccess(it.data ?: "")
                    }
                }

            })

            virCallResult.observe(this@CallFriendDialog, NoNullObserver {
                when (it.status) {
                    Status.RUNNING -> {
                        showVirCallLoading()
                    }
                    Status.FAILED -> {
                        showVirCallError(it.error!!)
                    }
                    Status.SUCCESS -> {
                        showVirCallSuccess(it.data)
                    }
                }

            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pdo_order_call_for_transfer_dialog, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_close).run {
            setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<Button>(R.id.btn_confirm).run {
            setOnClickListener {
                // The number is read back from the displayed text, so it is empty until
                // showSuccess receives a non-empty value.
                val mobile = requireView().findViewById<TextView>(R.id.tv_mobile).text.toString()
                if (mobile.isEmpty()) {
                    toast("请先生成隐号,再拨打号码")
                    return@setOnClickListener
                }
                // Checked after the empty-number test, so a missing number is reported first.
                if (!DeviceUtil.hasSimCard(this@CallFriendDialog.context)) {
                    toast("检测不到电话卡")
                    return@setOnClickListener
                }
                SystemIntent.startCall(this@CallFriendDialog,mobile)
            }
        }

        // The error text doubles as a retry button that fetches the number again.
        requireView().findViewById<TextView>(R.id.tv_error).run {
            setOnClickListener {
                fetchVirtualNumber()
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_tip).setImageResource(R.drawable.pdo_ic_trans_call)
        requireView().findViewById<TextView>(R.id.tv_tip).run {
            text = "与您的快递员好友沟通可以确保转单\n顺利完成哦"
        }
        // Called after the view is inflated because every show method finds its views through
        // requireView.
        fetchVirtualNumber()
    }


    fun expId(expId: Long): CallFriendDialog {
        this.expId = expId
        return this
    }

    fun workerId(workerId: Long): CallFriendDialog {
        this.workerId = workerId
        return this
    }

    private fun fetchVirtualNumber() {
        viewModel.fetchVirtualNumber()
    }

    /**
     * Hides the loading and number views and shows the error text, which acts as the retry button.
     */
    private fun showError(error: Throwable) {
        defaultHandle(error)
        requireView().findViewById<LinearLayout>(R.id.layout_loading).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_mobile).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
    }

    private fun showSuccess(virNumber: String) {
        requireView().findViewById<LinearLayout>(R.id.layout_loading).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_mobile).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_error).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_mobile).text = virNumber
    }

    private fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.layout_loading).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_mobile).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error).visibility = View.GONE
    }

    /**
     * A result that needs mobile rebinding hands off to EnsureChangePhoneFragment. A null result
     * or a duration below 5 * 1000 keeps the dialog open with a failure tip, so a duration of 4999
     * fails while 5000 closes the dialog and fires the success listener.
     */
    private fun showVirCallSuccess(it: CallStateInfo?) {
        if (it?.shouldBindMobile() == true) {
            dismiss()
            val dialog = EnsureChangePhoneFragment().apply {
                setInfo(it)
            }
            // parentFragmentManager is still reachable here because the dismiss call just before
            // it does not detach the fragment synchronously.
            dialog.show(parentFragmentManager, null)
        } else {
            if (it == null || it.duration < 5 * 1000) {
                requireView().findViewById<View>(R.id.layout_call_checking).gone()
                requireView().findViewById<LinearLayout>(R.id.layout_tip).visible()
                requireView().findViewById<ImageView>(R.id.iv_tip).visible()
                requireView().findViewById<ImageView>(R.id.iv_tip).setImageResource(R.drawable.pdo_ic_trans_call_fail)
                requireView().findViewById<TextView>(R.id.tv_tip).text = "与好友未进行有效沟通，请重新联系好友"
            } else {
                dismiss()
                successListener?.invoke()
            }
        }
    }

    fun successListener(listener: () -> Unit): CallFriendDialog {
        this.successListener = listener
        return this
    }

    private fun showVirCallError(error: Throwable) {
        // A failed call check closes the dialog before the error is handled, so no retry is
        // offered inside it.
        dismiss()
        defaultHandle(error)
    }

    private fun showVirCallLoading() {
        // Swaps the tip area for the checking layout while the call result is pending.
        requireView().findViewById<LinearLayout>(R.id.layout_tip).inVisible()
        requireView().findViewById<View>(R.id.layout_call_checking).visible()
    }
}
