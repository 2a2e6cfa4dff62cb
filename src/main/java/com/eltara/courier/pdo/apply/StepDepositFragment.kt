/*
 * Drives the deposit step of an application flow by sharing the activity's ApplyViewModel. The
 * fragment requests fresh application detail in onCreate and watches applyDetail, switching the
 * status label, the deposit row and the open button between paid and unpaid states. Tapping the
 * unpaid deposit row starts DepositPayActivity for a result, and an OK result triggers another
 * refresh. When the view model signals a successful open, the activity finishes with RESULT_OK.
 */
package com.eltara.courier.pdo.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.PdoApplyStepDepositFragmentBinding
import com.eltara.courier.pdo.apply.viewmodel.ApplyViewModel

class StepDepositFragment : Fragment() {

    private lateinit var viewBind: PdoApplyStepDepositFragmentBinding

    private lateinit var shareViewModel: ApplyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareViewModel =
            requireActivity().getViewModel(ApplyViewModel::class.java) //复用Activity中定义的ViewModel实例
        // The refresh is requested before any view exists; the applyDetail observer registered in
        // onViewCreated picks up the refreshed detail.
        shareViewModel.refreshApplyDetail()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = PdoApplyStepDepositFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }
        shareViewModel.applyDetail.observe(viewLifecycleOwner, {
            // A null detail counts as unpaid, so the pending state shows until data arrives.
            setPayStatus(it?.isDepositPayed() ?: false)
        })
        shareViewModel.eventOpenSuccess.observe(
            viewLifecycleOwner,
            EventObserver {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        )
    }

    private fun setPayStatus(payed: Boolean) {
        if (payed) {
            viewBind.statusView.text = "已完成"
            viewBind.statusView.setTextColor(color(R.color.font_color_gray))
            viewBind.statusView.setBackgroundResource(R.drawable.shape_pdo_basic_seting_state_complete)
            // Each call resets both listeners, so the row and button always follow the latest
            // detail; clearing the row here stops a paid deposit from being paid again.
            viewBind.layoutPayDeposit.setOnClickListener(null)
            viewBind.btnOpen.setOnDeBounceClickListener {
                shareViewModel.openPlatform()
            }
        } else {
            viewBind.statusView.text = "待完成"
            viewBind.statusView.setTextColor(color(R.color.font_color_orange))
            viewBind.statusView.setBackgroundResource(R.drawable.shape_pdo_basic_seting_state_not_complete)
            viewBind.layoutPayDeposit.setOnClickListener {
                startActivityForResult(
                    DepositPayActivity.newIntent(requireContext(), shareViewModel.applyId),
                    REQUEST_CODE_PAY
                )
            }
            viewBind.btnOpen.setOnDeBounceClickListener {
                // While unpaid, the open button only shows a toast telling the user to pay the
                // deposit first.
                toast("请先完成缴纳保证金")
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result refreshes; the new detail then reaches setPayStatus through the
        // applyDetail observer rather than being set here.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_PAY -> {
                shareViewModel.refreshApplyDetail()
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the return from DepositPayActivity.
         */
        const val REQUEST_CODE_PAY = 1000
    }
}
