/*
 * Settings screen with two switches: one for syncing "AnYiDi" and one for showing the real name on
 * order details, each changed through IDAuthViewModel. onCreate loads the tip text. Each onResume
 * quietly re-checks the AnYiDi auth and the order-placement config. When the user flips a switch,
 * the listener puts it back at once and sends a request. The switch only takes its new state when
 * the view model emits a change event, which goes through setters that detach the listener while
 * writing.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.ext.attachLoading
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton.OnCheckedChangeListener
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.AppRouter
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityRealNameSettingBinding
import com.eltara.courier.pojo.login.LoginData

/**
 * <pre>
 *     desc  : 实名工具设置页面
 * </pre>
 */
class RealNameSettingActivity : BaseViewBindingActivity<ActivityRealNameSettingBinding>() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, RealNameSettingActivity::class.java)
        }
    }

    /**
     * Assigned in onCreate before initObserver runs, because the observers and onResume read it.
     */
    private lateinit var viewModel: IDAuthViewModel

    override fun createViewBinding(): ActivityRealNameSettingBinding {
        return ActivityRealNameSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, IDAuthViewModel::class.java)

        initView()
        initObserver()
        viewModel.getRealNameTip()
    }

    override fun onResume() {
        super.onResume()
        // Background re-check with no spinner. The result comes back through
        // eventCheckAnYiDiAuthResult and then dealAfterCheckAnYiDiAuth.
        viewModel.checkAnYiDiAuth(isActive = false, showLoading = false)
        viewModel.checkPlaceOrderAuthConfig(showLoading = false)
    }

    private fun initObserver() {
        attachLoading(viewModel.globalLoading)

        viewModel.realNameSettingTip.observe(this, NoNullObserver {
            viewBind.realNameSettingTvTip.text = it
        })

        viewModel.eventCheckAnYiDiAuthResult.observe(this, EventObserver {
            dealAfterCheckAnYiDiAuth(it.first, it.second)
        })

        // The event is a pair. When hasCardArray is true, the AnYiDi auth page opens with the card
        // number. Otherwise the router goes to ID-card auth, passing -1.
        viewModel.eventCheckBindIdResult.observe(this, EventObserver { (hasCardArray, idCard) ->
            if (hasCardArray) {
                val intent = Intent(this, AnYiDiAuthPage::class.java)
                intent.putExtra("cardNumber", idCard)
                startActivity(intent)
            } else {
                AppRouter.navToIdCardAuth(this, -1)
            }
        })

        viewModel.eventChangeAnYiDiSwitch.observe(this, EventObserver(this::setAnYiDiSwitchStatus))
        viewModel.eventChangeDetailRealSwitch.observe(this, EventObserver(this::setOrderDetailSwitchStatus))
    }

    /**
     * 根据查询的返回 来进行逻辑处理
     */
    private fun dealAfterCheckAnYiDiAuth(isRequireSuccess: Boolean, requireSuccessIsSwitchOpen: Boolean) {
        // When the first flag is true, an already-open switch only gets a toast, and a closed one
        // triggers a request to open it. When the first flag is false, the switch is simply shown
        // with the second value.
        if (isRequireSuccess) {
            if (requireSuccessIsSwitchOpen) {
                toast("开关已经开启")
            } else {
                viewModel.changeAnYiDiSwitchStatus(true)
            }
        } else {
            setAnYiDiSwitchStatus(requireSuccessIsSwitchOpen)
        }
    }

    private fun initView() {
        viewBind.topBar.setTitle("实名寄件辅助工具")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.syncAnYiDiSwitch.setOnCheckedChangeListener(onAnYiDiSwitchListener)

        val mktInfo = LoginData.getInstance().mktInfo;
        // The switch starts off when mktInfo is null or cersend is anything other than 1.
        setOrderDetailSwitchStatus(mktInfo != null && mktInfo.cersend == 1)
    }

    /**
     * Lazy, so the same listener instance is re-attached each time setAnYiDiSwitchStatus restores
     * it.
     */
    private val onAnYiDiSwitchListener: OnCheckedChangeListener by lazy {
        OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //同步安一递开关的打开：先还原开关，再检查安一递认证
                setAnYiDiSwitchStatus(false)
                // The switch stays off until the view model reports success through
                // eventChangeAnYiDiSwitch.
                viewModel.checkAnYiDiAuth(isActive = true, showLoading = true)
            } else {
                //同步安一递开关的关闭：先还原开关，再请求关闭
                setAnYiDiSwitchStatus(true)
                viewModel.changeAnYiDiSwitchStatus(false)
            }
        }
    }

    private fun setAnYiDiSwitchStatus(status: Boolean) {
        // Detaching first keeps the programmatic isChecked change from firing
        // onAnYiDiSwitchListener. Without it, every event-driven update would send another check
        // or change request.
        viewBind.syncAnYiDiSwitch.setOnCheckedChangeListener(null)
        viewBind.syncAnYiDiSwitch.isChecked = status
        viewBind.syncAnYiDiSwitch.setOnCheckedChangeListener(onAnYiDiSwitchListener)
    }

    private val onOrderDetailSwitchListener: OnCheckedChangeListener by lazy {
        OnCheckedChangeListener { _, isChecked ->
            // 先把开关状态反过来，再请求修改
            setOrderDetailSwitchStatus(!isChecked)
            viewModel.changeDetailRealSwitchStatus(isChecked)
        }
    }

    private fun setOrderDetailSwitchStatus(status: Boolean) {
        // The same detach-write-reattach order as the AnYiDi setter, so server-driven and initial
        // states don't trigger a change request.
        viewBind.detailShowRealNameSwitch.setOnCheckedChangeListener(null)
        viewBind.detailShowRealNameSwitch.isChecked = status
        viewBind.detailShowRealNameSwitch.setOnCheckedChangeListener(onOrderDetailSwitchListener)
    }
}
