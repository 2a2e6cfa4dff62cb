package com.eltara.courier.newcourier.module.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.CouponEditFragmentBinding
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.widget.dialog.MineYesOrNotDialog

class CouponEditFragment : EasyVBFragment<CouponEditFragmentBinding>() {

    lateinit var viewModel: CouponEditViewModel
    private lateinit var shareViewModel: CouponShareViewModel
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CouponEditFragmentBinding {
        return CouponEditFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        // Scoped to the activity so the verify-mobile screen can read the create params saved
        // below.
        shareViewModel = requireActivity().getViewModel()
        // A missing or non-Coupon argument becomes null, and init receives that null unchanged.
        // The view model outlives a configuration change, so it is set up only while it has no
        // mode yet; setting it up again would put the defaults over what the user entered.
        val coupon = arguments?.getSerializable("coupon") as? Coupon
        if (viewModel.mode.value == null) viewModel.init(coupon)

        // Observed with the fragment, not its view, so each event is handled once even when the
        // view is rebuilt; EventObserver delivers an event only once.
        viewModel.verifyMobileEvent.observe(
            this,
            EventObserver {
                shareViewModel.saveCreateParams(it)
                Navigation.findNavController(requireView()).navigate(R.id.action_edit_to_verify_mobile)
            }
        )

        viewModel.invalidSuccessEvent.observe(
            this,
            EventObserver { Navigation.findNavController(requireView()).popBackStack() }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared model outlives this fragment, so the saved create params are cleared here or
        // they would linger in the activity. A configuration change keeps them for the verify screen.
        if (!requireActivity().isChangingConfigurations) shareViewModel.clearCreateParams()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Relies on viewModel.init having run in onCreate (this one or an earlier one), which comes
        // before initView.
        myViewBinding.titleBar.titleView.text = if (viewModel.isCreateMode) "创建优惠券" else "修改优惠券"
        myViewBinding.apply {
            this.viewModel = this@CouponEditFragment.viewModel
            handlers = ClickHandlers()
            lifecycleOwner = this@CouponEditFragment

            etAmount.setOnClickListener {
                // Selecting all lets the next keystroke replace the whole amount.
                etAmount.selectAll()
            }
            // Existing coupons cannot be edited; tell the user when they tap the form
            layoutEditArea.setOnClickListener {
                if (!this@CouponEditFragment.viewModel.isEditable) {
                    toastCenter("已创建的优惠券不允许修改")
                }
            }
        }
    }


    override fun isEnableCacheView(): Boolean {
        return true
    }

    inner class ClickHandlers {

        fun startSave() {
            viewModel.createCoupon()
        }

        fun selectValidDays() {
            // The callback index maps back into the same VALID_DAYS list, so labels and entries
            // stay aligned by order.
            context?.showOptionPicker(CouponEditViewModel.VALID_DAYS.map { it.second }.toList(), {
                viewModel.setValidDays(CouponEditViewModel.VALID_DAYS[it])
            }, viewModel.getValidDaysPosition())
        }

        fun selectTarget() {
            context?.showOptionPicker(CouponEditViewModel.TARGETS.map { it.second }.toList(), {
                viewModel.setTarget(CouponEditViewModel.TARGETS[it])
            }, viewModel.getTargetPosition())
        }

        fun jumpToBindChannel() {
            val controller = Navigation.findNavController(view!!)
            val bundle = Bundle().apply {
                putString("id", viewModel.couponId)
            }
            controller.navigate(R.id.action_edit_to_select_channel, bundle)
        }

        fun invalidCoupon() {
            MineYesOrNotDialog(context).apply {
                setDialogTitle("终止发放会导致优惠券失效，客户不能再继续领取，已发放的优惠券可继续使用。")
                setLeftButtonText("取消")
                setRightButtonText("确认终止")
                setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                    override fun leftButtonClick() {
                    }

                    override fun rightButtonClick() {
                        // Only the confirm button invalidates; success pops back through
                        // invalidSuccessEvent.
                        viewModel.invalidCoupon()
                    }

                })
            }.show()
        }
    }


}
