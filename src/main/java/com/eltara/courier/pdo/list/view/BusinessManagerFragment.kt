/*
 * Shows one business's settings panel on top of the host screen and drives it through the
 * activity-scoped BusinessOrderViewModel. The business id comes from the fragment arguments.
 * initView shows the loading view and asks the view model for the sharing status. The observers
 * registered in onCreate turn each result into the switch, the error view or a toast. Toggling the
 * switch on first asks for confirmation in a dialog, while toggling it off sends the change at
 * once. The call button and the back layer both remove the fragment.
 */
package com.eltara.courier.pdo.list.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.FragmentBusinessManagerBinding
import com.eltara.courier.pdo.list.viewmodel.BusinessOrderViewModel
import com.eltara.widget.dialog.MineYesOrNotDialog

class BusinessManagerFragment : EasyVBFragment<FragmentBusinessManagerBinding>() {

    private lateinit var parentViewModel: BusinessOrderViewModel

    /**
     * Stays empty when no argument was supplied, and is passed unchanged to every view model
     * request.
     */
    private var currentBusinessId = ""

    companion object {

        private const val EXTRA_ORDER_BUSINESS_ID = "EXTRA_ORDER_BUSINESS_ID"

        /**
         * Keeps the id in the arguments bundle so that onCreate can read it back, including after
         * the system re-creates the fragment.
         */
        fun newInstance(businessId: String): BusinessManagerFragment {
            val args = Bundle()
            args.putString(EXTRA_ORDER_BUSINESS_ID, businessId)
            val fragment = BusinessManagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentBusinessId = arguments?.getString(EXTRA_ORDER_BUSINESS_ID) ?: ""
        // Resolved against the activity, so this fragment shares its loading, status and change
        // events with the host screen.
        parentViewModel = requireActivity().getViewModel(BusinessOrderViewModel::class.java)
        // Runs before initView sends the first status query, with the fragment itself as lifecycle
        // owner.
        registerObservers()
    }

    /**
     * Set to non-cancelable so the user cannot close the progress indicator while a request is
     * still running.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }


    private fun registerObservers() {
        //监听全局loading，统一处理
        parentViewModel.globalLoading.observe(this, EventObserver {
            // RUNNING shows the message, or an empty text when it is null, while SUCCESS and
            // FAILED both hide the indicator. Any other status is ignored.
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg ?: "")
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                }
                else -> {
                }
            }
        })
        //查询商家状态结果
        parentViewModel.checkShareToBusinessEvent.observe(this, EventObserver { (canShare, shareStatus) ->
            myViewBinding.businessShareEleLoading.visibility = View.GONE
            // When sharing is not possible, the error view is shown, and clicking it retries the
            // query.
            if (canShare) {
                // A null share status is shown as unchecked.
                myViewBinding.businessShareEleSwitch.setCheckedNoEvent(shareStatus ?: false)
                myViewBinding.businessShareEleSwitch.visibility = View.VISIBLE
                myViewBinding.businessShareEleError.visibility = View.GONE
            } else {
                myViewBinding.businessShareEleSwitch.visibility = View.GONE
                myViewBinding.businessShareEleError.visibility = View.VISIBLE
            }

        })
        //修改分享设置的结果
        parentViewModel.changeShareEleStatus.observe(this, EventObserver {
            // On failure the switch is flipped back, because the user's toggle had already changed
            // it before the request was sent.
            if (!it) {
                //分享设置失败，切换开关状态
                myViewBinding.businessShareEleSwitch
                    .setCheckedNoEvent(!myViewBinding.businessShareEleSwitch.isChecked())
            } else {
                "设置成功".toast()
            }
        })

    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBusinessManagerBinding {
        return FragmentBusinessManagerBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Turning the switch off sends status 0 with no confirmation.
        myViewBinding.businessShareEleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showShareConfirmDialog()
            } else {
                parentViewModel.changeShareEleStatus(currentBusinessId, 0)
            }
        }

        myViewBinding.businessShareEleError.setOnClickListener {
            //电子面单账号信息查询出错，重试
            myViewBinding.businessShareEleLoading.visibility = View.VISIBLE
            // The loading view shown just above is hidden again by the status observer.
            parentViewModel.checkShareToBusinessEvent(currentBusinessId)
        }

        myViewBinding.businessIvCall.setOnClickListener {
            //拨打商家电话
            parentViewModel.callToBusinessEvent()
            // The fragment removes itself right after asking the view model to place the call.
            dismiss()
        }

        myViewBinding.backLayer.setOnClickListener {
            dismiss()
        }
        //初始化loading view
        myViewBinding.businessShareEleLoading.visibility = View.VISIBLE
        //查询商家分享信息
        parentViewModel.checkShareToBusinessEvent(currentBusinessId)
    }

    private fun showShareConfirmDialog() {
        val dialog = MineYesOrNotDialog(context)
        dialog.setDialogTitle("温馨提示")
        dialog.setDialogTitleSize(18)
        dialog.setContent("该商家下单后无需您完成接单就可以直接获取您的单号打单。确认要开启吗？")
        dialog.setContentSize(16)
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("开启")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            // Cancel flips the switch back, because the user turned it on to open this dialog.
            override fun leftButtonClick() {
                //取消设置，切换状态
                myViewBinding.businessShareEleSwitch
                    .setCheckedNoEvent(!myViewBinding.businessShareEleSwitch.isChecked())
                dialog.dismiss()

            }

            override fun rightButtonClick() {
                // Status 1 turns sharing on, and the switch stays checked unless the change
                // observer reports a failure.
                parentViewModel.changeShareEleStatus(currentBusinessId, 1)
                dialog.dismiss()
            }
        })

        dialog.show()
    }

    private fun dismiss() {
        // Does nothing when fragmentManager is null, because each step is a safe call.
        fragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

}
