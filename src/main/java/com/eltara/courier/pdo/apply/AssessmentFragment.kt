/*
 * Shows the assessment step of the apply flow. It lists two preconditions, the number of customers
 * in the last month and the pickup rate, each marked as reached or not reached, and it only lets
 * the user go on to the basic-info step when both are met. The ApplyViewModel is loaded in
 * onCreate, which also asks it to refresh its data. onViewCreated then wires the click handlers
 * and observes the preRequire and meetConditions LiveData, which fill in the rows and style the
 * apply button.
 */
package com.eltara.courier.pdo.apply

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.PdoApplyAssessmentFragmentBinding
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity
import com.eltara.courier.pdo.apply.viewmodel.ApplyViewModel
import com.eltara.courier.pdo.model.vo.PreRequire

/**
 * 描述：评估
 */

class AssessmentFragment : Fragment() {

    private lateinit var viewBind: PdoApplyAssessmentFragmentBinding
    private lateinit var shareViewModel: ApplyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched with requireActivity() rather than this fragment, so the model is tied to the
        // host activity's scope.
        shareViewModel = getViewModel(requireActivity(), ApplyViewModel::class.java)
        // Runs once per fragment instance, not each time the view is rebuilt. The observers added
        // later in onViewCreated still get the latest value when they start observing.
        shareViewModel.refreshPreRequire()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBind = PdoApplyAssessmentFragmentBinding.inflate(inflater, container, false)

        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //渲染标题栏
        viewBind.topBar.setTitle("平台推单")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }

        viewBind.tvConditionRules.setOnClickListener {
            WebHelper.openWeb(context, "https://m.express-site.example/order/app/rule_assessment.html")
        }
        viewBind.itemCustomerCount.setOnClickListener {
            startActivity(Intent(context, MarketQRCodeActivity::class.java))
        }
        viewBind.itemOrderRate.setOnClickListener {
            // The result code tells the activity that launched this one to move to its pickup page
            // after this activity finishes.
            activity?.setResult(ApplyActivity.RESULT_TO_GET_PAGE)
            activity?.finish()
        }
        viewBind.tvApply.setOnClickListener {
            // The check is done again at click time against the view model, so the button's colour
            // alone does not decide whether navigation happens.
            if (shareViewModel.isMeetCondition()) {
                Navigation.findNavController(view).navigate(R.id.step_basic)
            } else {
                toast("未满足条件")
            }

        }
        //前置条件的处理
        shareViewModel.preRequire
            .observe(viewLifecycleOwner, Observer<PreRequire> { preRequire ->
                preRequire?.run {
                    dealWithPreRequire(preRequire)
                }
            })

        //是否满足条件的处理
        shareViewModel.meetConditions.observe(viewLifecycleOwner, Observer { isMeet ->
            if (isMeet ?: false) {
                // Both branches set white text, so only the background drawable shows whether the
                // conditions are met.
                viewBind.tvApply.setBackgroundResource(R.drawable.open_service_can)
                viewBind.tvApply.setTextColor(Color.WHITE)
            } else {
                viewBind.tvApply.setBackgroundResource(R.drawable.open_service_can_not)
                viewBind.tvApply.setTextColor(Color.WHITE)
            }
        })

    }

    private fun dealWithPreRequire(preRequire: PreRequire) {
        //处理用户申请的前置条件：用户数
        viewBind.tvUsersTitle.text = "近一个月客户不少于" + preRequire.minUsers + " 个"
        viewBind.tvUsersData.text = preRequire.users.toString() + " 个"
        viewBind.tvUsersDesc.text = preRequire.usersText
        //有可能是已经满足条件了，这里根据满足条件的用户数进行判断
        //如果满足条件就需要改变一些样式和文字
        if (preRequire.users >= preRequire.minUsers) {
            viewBind.tvUsersState.setTextColor(color(R.color.green_089f44))
            viewBind.tvUsersState.text = "已达标"
        } else {
            viewBind.tvUsersState.setTextColor(color(R.color.orange_ff7f02))
            viewBind.tvUsersState.text = "未达标"
        }

        //处理用户申请的前置条件：取件率
        viewBind.tvRateTitle.text = "近一个月取件率不低于" + preRequire.minGotRate + "%"
        viewBind.tvRateData.text = preRequire.gotRate.toString() + "%"
        viewBind.tvRateDesc.text = preRequire.gotRateText
        // Reads the same values shown above through their getters and uses the same inclusive
        // rule, so a rate of 95 against a minimum of 95 counts as reached.
        if (preRequire.getGotRate() >= preRequire.getMinGotRate()) {
            viewBind.tvRateState.setTextColor(color(R.color.green_089f44))
            viewBind.tvRateState.text = "已达标"
        } else {
            viewBind.tvRateState.setTextColor(color(R.color.orange_ff7f02))
            viewBind.tvRateState.text = "未达标"
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Nothing is reloaded here, so coming back to this screen shows the data from the refresh in
     * onCreate.
     */
    override fun onResume() {
        super.onResume()
    }

}
