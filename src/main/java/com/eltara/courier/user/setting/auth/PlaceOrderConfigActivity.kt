/*
 * Presents the place-order settings screen, where four switches mirror flags held by
 * OrderConfigViewModel and three description texts open example-image dialogs. A user toggle never
 * sticks by itself: the listener puts the switch back and asks the view model to change the flag.
 * The switch only moves when the view model emits the matching event. Events are applied through
 * setters that detach the listener, set the checked state and reattach it, so programmatic changes
 * do not loop back into the view model. Each resume asks the view model to check the configuration
 * again.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.ext.attachLoading
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.CompoundButton
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.databinding.ActivityPlaceOrderConfigBinding
import com.eltara.courier.user.R
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.ImageTipData
import com.eltara.widget.dialog.ImageTipDialog

/**
 * Every listener and observer reads the lateinit viewModel field, so that field must be assigned
 * in onCreate before either can run.
 */
class PlaceOrderConfigActivity : BaseViewBindingActivity<ActivityPlaceOrderConfigBinding>() {

    companion object {
        /**
         * Carries no extras; the screen takes all of its switch state from the view model.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, PlaceOrderConfigActivity::class.java)
        }
    }

    private lateinit var viewModel: OrderConfigViewModel

    override fun createViewBinding(): ActivityPlaceOrderConfigBinding =
        ActivityPlaceOrderConfigBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView and initObserver, because initObserver reads viewModel
        // directly and the listeners read it when fired; an unassigned lateinit field would throw.
        viewModel = getViewModel(OrderConfigViewModel::class.java)
        initView()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation; any result it reports can reach the switches
        // only through the events observed in initObserver.
        viewModel.checkMKTAuthConfig(false)
    }

    private fun initObserver() {
        attachLoading(viewModel.globalLoading)

        // Each event carries the state the view model settled on, and the setter applies it
        // without firing the switch listener.
        viewModel.eventChangeRealNameSwitch.observe(this, EventObserver {
            setRealNameSwitchStatus(it)
        })

        viewModel.eventChangeReachableSwitch.observe(this, EventObserver {
            setReachableSwitchStatus(it)
        })

        viewModel.eventChangePrivacySwitch.observe(this, EventObserver {
            setPrivacySwitchStatus(it)
        })

        viewModel.eventChangeAutoSwitch.observe(this, EventObserver {
            setAutoSwitchStatus(it)
        })

    }

    private fun initView() {
        viewBind.topBar.setTitle("下单页配置")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        // Only these two switches get listeners here. The privacy and auto switches get theirs the
        // first time their setter runs on a view model event, so toggling them before that event
        // does not reach the view model.
        viewBind.placeOrderRealNameSwitch.setOnCheckedChangeListener(onRealNameSwitchListener)
        viewBind.placeOrderReachableSwitch.setOnCheckedChangeListener(onReachableSwitchListener)

        // The colored segment is only styled text; the click target is the whole TextView, set
        // below.
        viewBind.placeOrderRealNameDesc.text = SpannableStringBuilder()
            .append("开启后用户扫码下单必须使用小程序实名认证。 ")
            .append(SpannableUtil.color(color(R.color.blue_0082FA), "查看示例"))

        viewBind.placeOrderReachableDesc.text = SpannableStringBuilder()
            .append("开启后扫码下单将对不可达地址拦截，用户将无法下单停发区域实时获取总部数据，如有异常可关闭。 ")
            .append(SpannableUtil.color(color(R.color.blue_0082FA), "查看示例"))

        viewBind.placeOrderPrivacyDesc.text = SpannableStringBuilder()
            .append("开启后下单页将提示用户：已开启隐私保护。同时本店铺打印网点面单将对收寄件人号码脱敏。协议客户使用管家打印暂不会同步脱敏。 ")
            .append(SpannableUtil.color(color(R.color.blue_0082FA), "查看示例"))

        // Each tap builds a new dialog and shows it at once with showNow and no tag; the real-name
        // and reachable examples show a single image at a height of dip2px(245f).
        viewBind.placeOrderRealNameDesc.setOnClickListener {
            ImageTipDialog()
                .setVpHeight(dip2px(245f))
                .setImageTipIds(
                    arrayListOf(
                        ImageTipData(imgRes = com.eltara.courier.R.drawable.example_realname)
                    )
                )
                .setTitleText("下单提示")
                .showNow(supportFragmentManager, null)
        }

        viewBind.placeOrderReachableDesc.setOnClickListener {
            ImageTipDialog()
                .setVpHeight(dip2px(245f))
                .setImageTipIds(
                    arrayListOf(
                        ImageTipData(imgRes = com.eltara.courier.R.drawable.example_reachable)
                    )
                )
                .setTitleText("下单提示")
                .showNow(supportFragmentManager, null)
        }

        viewBind.placeOrderPrivacyDesc.setOnClickListener {
            // The privacy example has two pages, each with its own caption, and uses the lower
            // height dip2px(228f).
            ImageTipDialog()
                .setVpHeight(dip2px(228f))
                .setImageTipIds(
                    arrayListOf(
                        ImageTipData(tip = "1/2 下单页提示用户，已开启隐私保护", imgRes = com.eltara.courier.R.drawable.example_privacy1),
                        ImageTipData(tip = "2/2 店铺打印网点面单，收寄件人号码脱敏", imgRes = com.eltara.courier.R.drawable.example_privacy2)
                    )
                )
                .setTitleText("下单提示")
                .showNow(supportFragmentManager, null)
        }
    }

    // Each listener reverts the toggle and lets the view model confirm the new state through its event.
    private val onRealNameSwitchListener by lazy {
        // Suppose the switch is off and the user taps it on, so isChecked is true. The switch is
        // put back to off without firing this listener, then changeRealNameSwitchStatus(true)
        // runs. The switch turns on only if eventChangeRealNameSwitch later delivers true. Lazy
        // keeps one instance, so the setters reattach the same listener.
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            setRealNameSwitchStatus(!isChecked)
            viewModel.changeRealNameSwitchStatus(isChecked)
        }
    }

    private val onReachableSwitchListener by lazy {
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            setReachableSwitchStatus(!isChecked)
            viewModel.changeReachableSwitchStatus(isChecked)
        }
    }

    private val onPrivacySwitchListener by lazy {
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            setPrivacySwitchStatus(!isChecked)
            viewModel.changePrivacySwitchStatus(isChecked)
        }
    }

    private val onAutoSwitchListener by lazy {
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            setAutoSwitchStatus(!isChecked)
            viewModel.changeAutoSwitchStatus(isChecked)
        }
    }

    private fun setRealNameSwitchStatus(status: Boolean) {
        // Detaching first stops the isChecked assignment from firing the listener, which would
        // revert the switch again and send another change request.
        viewBind.placeOrderRealNameSwitch.setOnCheckedChangeListener(null)
        viewBind.placeOrderRealNameSwitch.isChecked = status
        viewBind.placeOrderRealNameSwitch.setOnCheckedChangeListener(onRealNameSwitchListener)
    }

    private fun setReachableSwitchStatus(status: Boolean) {
        viewBind.placeOrderReachableSwitch.setOnCheckedChangeListener(null)
        viewBind.placeOrderReachableSwitch.isChecked = status
        viewBind.placeOrderReachableSwitch.setOnCheckedChangeListener(onReachableSwitchListener)
    }

    private fun setPrivacySwitchStatus(status: Boolean) {
        viewBind.placeOrderPrivacySwitch.setOnCheckedChangeListener(null)
        viewBind.placeOrderPrivacySwitch.isChecked = status
        viewBind.placeOrderPrivacySwitch.setOnCheckedChangeListener(onPrivacySwitchListener)
    }

    /**
     * Uses the same detach, set and reattach order as the other setters, here for scanAutoSwitch.
     */
    private fun setAutoSwitchStatus(status: Boolean) {
        viewBind.scanAutoSwitch.setOnCheckedChangeListener(null)
        viewBind.scanAutoSwitch.isChecked = status
        viewBind.scanAutoSwitch.setOnCheckedChangeListener(onAutoSwitchListener)
    }

}
