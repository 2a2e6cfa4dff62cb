/*
 * Shows four statistic cells (today's received count, today's payments, a withdrawal or last-month
 * amount, and the overdue-unpaid total) using LiveData from a MineViewModel owned by the parent
 * fragment. onCreate must run before initView so that shareViewModel exists, and createView sets
 * viewBind before any observer writes to it. Clicks either open web statistics pages, ask the
 * shared ViewModel for wallet status, or start activities. The wallet, WeChat-binding and
 * withdrawal navigation happens only through the observed ViewModel events.
 */
package com.eltara.courier.mine_new.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.setVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.courier.databinding.MineStatFragmentNewBinding
import com.eltara.courier.mine.presenter.MineViewModel
import com.eltara.courier.mine.view.getcash.GetCashActivity
import com.eltara.courier.mine.view.getcash.WalletBalanceActivity
import com.eltara.courier.mine.view.guide.BindWeixinGuide
import com.eltara.courier.pojo.login.LoginData
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.order.overdue.OverdueUnpaidActivity
import java.text.DecimalFormat

class StatDataFragment : CacheViewFragment() {
    private lateinit var viewBind: MineStatFragmentNewBinding
    private lateinit var shareViewModel:MineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment is passed as the owner so that this state is shared with it;
        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another fragment.
        shareViewModel = getViewModel(requireParentFragment(),MineViewModel::class.java)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        viewBind = MineStatFragmentNewBinding.inflate(inflater,container,false)
        return viewBind.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBind.tvDescFirst.text = "今日收件"
        viewBind.tvDescSecond.text = "今日收款"
        viewBind.tvDescForth.text = "逾期未收"

        shareViewModel.getStatData().observe(this, NoNullObserver {
            viewBind.tvDataFirst.text = it.todayCount.toString()
            // The "0.##" pattern keeps at most two decimals and drops trailing zeros, so 3.0
            // becomes "3", 12.5 becomes "12.5" and 0.456 becomes "0.46".
            viewBind.tvDataSecond.text = DecimalFormat("0.##").format(it.todayPay)
            //逾期未收
            if (VipHelper.INSTANCE.hasAbility("OVERDUE_UNPAID_REMIND")){
                //员工身份只显示逾期未收，不显示数量以及小红点
                if (LoginData.isManager()){
                    // TextUtils.isEmpty is true for both null and "", so either case shows "0".
                    viewBind.tvDataForth.text = if (TextUtils.isEmpty(it.overdueAmount)) "0" else it.overdueAmount
                }else{
                    viewBind.tvDataForth.text = "***"
                }
                visible(viewBind.tvDataForth)
                gone(viewBind.tvTipForth)
            } else {
                // Without the ability, the number is hidden and the tip view takes its place.
                inVisible(viewBind.tvDataForth)
                visible(viewBind.tvTipForth)
            }
            // This check is separate from the VIP check above. A null or non-numeric amount counts
            // as 0.0, so "12.5" shows the dot while "abc" hides it.
            if (LoginData.isManager()&&(it.overdueAmount?.toDoubleOrNull()?:0.0)>0){
                visible(viewBind.redDotForth)
            }else{
                gone(viewBind.redDotForth)
            }
        })
        // The pair's first value becomes the third cell's label and its second value the amount,
        // formatted like today's payments.
        shareViewModel.getWithDrawOrLastMothAmount().observe(this, NoNullObserver {
            viewBind.tvDescThird.text = it.first
            viewBind.tvDataThird.text = DecimalFormat("0.##").format(it.second)
        })
        shareViewModel.walletStatusData.observe(this, NoNullObserver {
            if (it!=null) {
                // Once wallet status arrives, it decides whether the third cell shows the amount
                // or the tip instead.
                viewBind.tvDataThird.setVisible(it.checkHasOpenedCollection())
                viewBind.tvTipThird.setGone(!it.checkHasOpenedCollection())
            }
        })
        shareViewModel.getEventBindWeChat().observe(this, EventObserver {
            startActivity(Intent(context, BindWeixinGuide::class.java))
        })
        shareViewModel.getEventWithDraw().observe(this, EventObserver{
            val intent = Intent(context,GetCashActivity::class.java)
            // The event's payload is handed to GetCashActivity as the "weixinName" extra.
            intent.putExtra("weixinName",it)
            startActivity(intent)
        })
        shareViewModel.getEventGotWalletStatus().observe(this, EventObserver{
            if (it!=null){
                startActivity(WalletBalanceActivity.newIntent(requireActivity()))
            }
        })
        viewBind.itemFirst.setOnClickListener {
            WebHelper.openWeb(context, "https://courier-stats.example/order/app/courierGetToday.jsp?type=2", "收件统计", true)
        }
        viewBind.itemSecond.setOnClickListener {
            WebHelper.openWeb(context, "https://courier-stats.example/order/app/courierGetToday.jsp?type=1", "收款统计", true)
        }
        viewBind.itemThird.setOnClickListener {
            // This click does not navigate directly. It triggers a wallet-status request, and the
            // event observers above react to the result.
            shareViewModel.getWalletStatusData()
        }
        viewBind.itemForth.setOnClickListener {
            // Checks run in a fixed order: new-VIP support, then the OVERDUE_UNPAID_REMIND
            // ability, then manager role. A missing ability opens the membership dialog for that
            // same feature key.
            if (LoginData.hasNewVipEnable()) {
                if (VipHelper.INSTANCE.hasAbility("OVERDUE_UNPAID_REMIND")) {
                    if (LoginData.isManager()){
                        startActivity(OverdueUnpaidActivity.newIntent(requireActivity()))
                    }else{
                        toast("员工身份不可查看")
                    }
                } else {
                    VipMemberDialog().setAbilityTip("查看逾期未收名单")
                        .setFeatureKey("OVERDUE_UNPAID_REMIND")
                        .show(childFragmentManager, null)
                }
            } else {
                toast("敬请期待")
            }
        }
    }

    override fun getLayoutResId(): Int {
        return 0
    }
}
