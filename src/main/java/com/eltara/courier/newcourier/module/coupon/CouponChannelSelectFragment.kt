/*
 * Lets the user pick exactly one claim channel for a coupon, sends that choice with the coupon id
 * to the coupon repository, then navigates to the list screen. The mode and id read from the
 * arguments in onCreate decide whether the success tip is shown and which id is sent. Tapping a
 * channel row runs setChecked, which keeps a single checkbox on. The bind button reads the checked
 * box through getCouponChannel and launches the repository call on a main-thread scope that
 * onDestroy cancels. Failures go to a shared exception handler that also hides the progress.
 */
package com.eltara.courier.newcourier.module.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.navigation.Navigation

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.CouponCreateSuccessFragmentBinding
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CouponChannelSelectFragment : EasyVBFragment<CouponCreateSuccessFragmentBinding>() {


    private val repo by lazy { CouponRepository }

    /**
     * SupervisorJob keeps one failed bind from cancelling the whole scope, so a later tap can
     * still launch a new attempt.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var editMode = MODE_MODIFY

    private var id: String? = null

    companion object {

        const val MODE_MODIFY = 0
        const val MODE_CREATE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = arguments?.getString("id")
        // An absent mode argument falls back to 0, which is MODE_MODIFY, so the success tip stays
        // hidden.
        editMode = arguments?.getInt("extra_mode") ?: 0
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CouponCreateSuccessFragmentBinding {
        return CouponCreateSuccessFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (editMode == MODE_CREATE) {
            myViewBinding.layoutSuccessTip.visible()
        } else {
            myViewBinding.layoutSuccessTip.gone()
        }

        myViewBinding.apply {
            tvIntroTipScan.setOnClickListener {
                CouponBindTipDialog.newInstance("SCAN")
                    .show(childFragmentManager, null)
            }
            tvIntroTipSent.setOnClickListener {
                CouponBindTipDialog.newInstance("SENT")
                    .show(childFragmentManager, null)
            }
            tvIntroTipPaid.setOnClickListener {
                CouponBindTipDialog.newInstance("PAYED")
                    .show(childFragmentManager, null)
            }
            layoutScan.setOnClickListener {
                setChecked(myViewBinding.cbScan) //单选模式
            }
            layoutSent.setOnClickListener {
                setChecked(myViewBinding.cbSent) //单选模式
            }
            layoutPaid.setOnClickListener {
                setChecked(myViewBinding.cbPaid) //单选模式
            }
            btnBindChannel.setOnClickListener {
                val tip = bindCoupon()
                if (tip != null) {
                    toast(tip)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    /**
     * Checks the boxes in a fixed order: scan, sent, paid. Because setChecked leaves at most one
     * box on, the order only matters if several were checked some other way. Returns null when
     * none is checked.
     */
    private fun getCouponChannel(): String? {
        return when {
            myViewBinding.cbScan.isChecked -> {
                "SCAN"
            }
            myViewBinding.cbSent.isChecked -> {
                "SENT"
            }
            myViewBinding.cbPaid.isChecked -> {
                "PAYED"
            }
            else -> {
                null
            }
        }
    }

    /**
     * Returns a message for the caller to toast when no channel is chosen, or null once the
     * coroutine has been launched. Success and failure are reported from inside the coroutine, not
     * through this return value.
     */
    private fun bindCoupon(): String? {
        val channel = getCouponChannel()
        if (channel == null) {
            return "请选择客户领取渠道"
        }
        // A missing id is sent as an empty string instead of stopping the call.
        val cardid = id ?: ""


        uiScope.launch(
            handler
        ) {
            showProgress("正在绑定...")

            repo.bindChannel(channel, cardid)

            hideProgress()
            toast("绑定成功")
            // The short pause lets the success toast appear before the screen changes.
            delay(500)

            Navigation.findNavController(view!!)
                .navigate(R.id.action_select_channel_to_list)
        }
        return null
    }

    /**
     * Hiding the progress here keeps a failed bind from leaving the progress indicator on screen
     * after the error is handled.
     */
    private val handler = CoroutineExceptionHandler { _, e ->
        e.defaultHandle()
        hideProgress()
    }

    /**
     * Turns cb on and the other two off. For example, tapping the sent row while scan is checked
     * leaves only sent checked.
     */
    private fun setChecked(cb: CheckBox) {
        for (checkBox in arrayListOf(
            myViewBinding.cbScan,
            myViewBinding.cbSent,
            myViewBinding.cbPaid
        )) {
            checkBox.isChecked = cb == checkBox
        }
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }
}
