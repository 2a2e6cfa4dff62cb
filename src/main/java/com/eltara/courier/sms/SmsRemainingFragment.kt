/*
 * Shows the remaining SMS and yunhu counts and routes each recharge tap either to an external URL
 * or to an in-app recharge screen. The fragment gets its ViewModel in onCreate and registers every
 * observer there, before initView sends the first requests, so no result arrives unobserved. A
 * status event switches the status view between loading, error and content. onResume fetches the
 * counts again so they refresh after returning from a recharge. Back handling finishes the
 * activity or pops the back stack, depending on how many entries remain.
 */
package com.eltara.courier.sms

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentSmsRemainingBinding
import com.qmuiteam.qmui.util.QMUIViewHelper

class SmsRemainingFragment : EasyVBFragment<FragmentSmsRemainingBinding>() {

    private lateinit var viewModel: SmsRemainingViewModel
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSmsRemainingBinding {
        return FragmentSmsRemainingBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel must be assigned before initObserver runs, because that method reads its
        // LiveData fields.
        viewModel = getViewModel(SmsRemainingViewModel::class.java)
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchSmsRemaining()
    }

    private fun initObserver() {
        viewModel.run {
            loadSmsRemainingStatus.observe(this@SmsRemainingFragment, EventObserver { status ->
                when (status) {
                    Status.RUNNING -> {
                        myViewBinding.smsRemainingStatusView.showLoading()
                    }
                    Status.FAILED -> {
                        myViewBinding.smsRemainingStatusView.showError()
                    }
                    Status.SUCCESS -> {
                        myViewBinding.smsRemainingStatusView.showContent()
                    }
                    else -> {
                    }
                }
            })
            // The two observers' bodies are the tree's lambda classes SmsRemainingFragment$initObserver$2
            // (activity tip row) and $3 (sms deadline row from the config map).
            activityTipData.observe(this@SmsRemainingFragment, NoNullObserver {
                // The non-null value is passed to a new instance of this class, built with this
                // fragment.
                `SmsRemainingFragment$initObserver$2`(this@SmsRemainingFragment).invoke(it)
            })
            smsConfig.observe(this@SmsRemainingFragment, NoNullObserver {
                `SmsRemainingFragment$initObserver$3`(this@SmsRemainingFragment).invoke(it)
            })
            smsRemaining.observe(this@SmsRemainingFragment, NoNullObserver {
                // The big number sums three counters, for example monthfreeleft 10, normalleft 50
                // and dispatchfreeleft 5 give 65. dispatchfreeleft is also shown on its own in the
                // free label below, so it appears in both places.
                val remain = it.monthfreeleft + it.normalleft+it.dispatchfreeleft
                myViewBinding.smsRemainingTvAmount.text = remain.toString()
                myViewBinding.yunhuRemainingTvAmount.text = it.yunhuleft.toString()
                myViewBinding.smsRemainingTvFree.text = "赠送短信（仅用于派件）：${it.dispatchfreeleft}条"
                myViewBinding.yunhuRemainingTvFree.text = "赠送云呼：${it.yunhumonthfreeleft}条"
            })
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        myViewBinding.topBar.setTitle("充值")
        myViewBinding.topBar.run {
            addLeftBackImageButton().setOnClickListener {
                onBackPressed()
            }
            // generateViewId gives the right-hand button a fresh id, so it cannot clash with ids
            // from the layout.
            addRightTextButton("充值记录", QMUIViewHelper.generateViewId()).setOnClickListener {
                view.run {
                    findNavController().navigate(R.id.action_skip_to_record)
                }
            }
        }
        myViewBinding.run {
            smsBtRecharge.setOnClickListener {
                // An empty or null URL opens the in-app recharge screen with avgcount and
                // extra_type 1. Otherwise the URL goes to AppRouter. The fallback to an empty
                // string only satisfies the non-null parameter, since isEmpty has already ruled
                // out null.
                val url = viewModel.getSmsRechargeUrl()
                if (TextUtils.isEmpty(url)) {
                    view.run {
                        val bundle = Bundle()
                        bundle.putInt("avgcount", viewModel.getSmsAvgCount())
                        bundle.putInt("extra_type", 1)
                        findNavController().navigate(R.id.action_skip_to_recharge, bundle)
                    }
                } else {
                    AppRouter.jump(activity, url ?: "")
                }
            }
            yunhuBtRecharge.setOnClickListener {
                // This follows the SMS branch, but with extra_type 2 and no avgcount.
                val url = viewModel.getYunHuRechargeUrl()
                if (TextUtils.isEmpty(url)) {
                    view.run {
                        val bundle = Bundle()
                        bundle.putInt("extra_type", 2)
                        findNavController().navigate(R.id.action_skip_to_recharge, bundle)
                    }
                } else {
                    AppRouter.jump(activity, url ?: "")
                }
            }
            smsBtRecharge.setChangeAlphaWhenPress(true)
            yunhuBtRecharge.setChangeAlphaWhenPress(true)
        }
        //请求数据
        viewModel.run {
            // fetchSmsRemaining also runs in onResume, so the first display may request the counts
            // twice.
            fetchSmsRecNotice()
            queryActivityTip()
            fetchSmsRemaining()
        }

    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    fun onBackPressed(){
        // A null activity or fragment manager counts as zero entries and takes the finish branch.
        // A count of 1 finishes the activity, and a count of 2 pops once.
        if((activity?.supportFragmentManager?.backStackEntryCount?:0) <= 1){
            activity?.finish()
        }else{
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }
}
