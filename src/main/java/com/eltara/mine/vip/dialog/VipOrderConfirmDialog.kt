/*
 * Shows a VIP order's price breakdown, lets the user toggle point deduction, and then either
 * exchanges the membership for points or creates a WeChat pay order and waits for payment.
 * onViewCreated builds the header, wires listeners and observers, and draws prices. A pay click
 * goes to the view model, and its eventPayOrder reply starts the WeChat request and a pending
 * state with a deadline countdown. The fields pendingPay, frozenPoints and payDeadlineMs drive
 * both the price area and the tip text. Success, cancel, timeout and force-dismiss all end in
 * dismissPurchaseFlow.
 */
package com.eltara.mine.vip.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogVipOrderConfirmBinding
import com.eltara.courier.event.EventPayResult
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.wxapi.WxApiRegister
import com.eltara.courier.wxapi.WxUtils
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.mine.vip.helper.VipOrderPriceHelper
import com.eltara.mine.vip.helper.VipPurchaseFlowHelper
import com.eltara.mine.vip.model.VipPayOrderResult
import com.eltara.mine.vip.model.VipShopData
import com.eltara.mine.vip.vm.VipViewModel
import com.eltara.module_login_api.api.LoginService
import com.eltara.util.SpannableUtil
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * VIP 订单确认与支付弹窗
 */
class VipOrderConfirmDialog :
    BaseVBDialogFragment<DialogVipOrderConfirmBinding>() {

    /**
     * Scoped to the activity, so selectedShop and the one-shot events are shared with anything
     * else in the same activity that uses this view model.
     */
    private val viewModel: VipViewModel by activityViewModels()

    /**
     * Set through setShop before showing. It is not saved in arguments, so after recreation it
     * falls back to viewModel.selectedShop.
     */
    private var shop: VipShopData? = null
    private var isUpgrade: Boolean = false
    private var abilityName: String = ""
    /**
     * Starts true but is recomputed in initViews from the shop's point eligibility and balance.
     */
    private var pointEnabled = true

    /** 待支付阶段禁止开关/顶部关闭，仅允许取消订单或等待支付 */
    private var pendingPay = false
    /**
     * Empty until eventPayOrder delivers an id. Cancel and timeout both send this value to
     * cancelPayOrder.
     */
    private var pendingOrderId: String = ""

    /** 使用积分时冻结的积分数（待支付阶段有效） */
    private var frozenPoints: Long = 0L

    /** 是否因超时关闭弹窗（用于区分超时取消与主动取消的提示） */
    private var closingByTimeout = false

    /** 支付截止时间戳（ms），待支付阶段有效 */
    private var payDeadlineMs: Long = 0L

    /**
     * Kept so stopCountdown can cancel a running timer before a restart or when the view is torn
     * down.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Each setter returns the dialog through apply, so show() can chain them before the fragment
     * is attached.
     */
    fun setShop(shop: VipShopData?) = apply { this.shop = shop }
    fun setIsUpgrade(isUpgrade: Boolean) = apply { this.isUpgrade = isUpgrade }
    fun setAbilityName(abilityName: String) = apply { this.abilityName = abilityName }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogVipOrderConfirmBinding {
        return DialogVipOrderConfirmBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration here is paired with unregistering in onDestroyView, so onEventPayResult is
        // only delivered while the view binding exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Cancelling the timer here keeps onFinish from calling onPayTimeout and touching viewBind
        // after the view is gone.
        stopCountdown()
        super.onDestroyView()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        // Syncs the shop both ways: a shop passed in is published to the view model, and a missing
        // one is taken back from it.
        if (shop != null) viewModel.selectedShop = shop else shop = viewModel.selectedShop
        // Caps the scroll area at 55% of the screen height, e.g. a 2000 px screen gives 1100 px.
        viewBind.scrollContent.maxHeight = (resources.displayMetrics.heightPixels * 0.55f).toInt()
        initViews()
        initListeners()
        observeData()
        // Must run after initViews, because pointEnabled is computed there and the price depends
        // on it.
        refreshPriceUi()
        applyPendingUi()
    }

    private fun initViews() {
        viewBind.tvMemberPrice.paint.isFakeBoldText = true
        viewBind.tvUpgradeDeduct.paint.isFakeBoldText = true
        viewBind.tvPointDeduct.paint.isFakeBoldText = true
        viewBind.tvDetailPayable.paint.isFakeBoldText = true

        // Without a shop the header and the point default stay unset, and only the bold styling
        // above is applied.
        val shopData = this.shop ?: return
        val loginData = LoginData.getInstance().loginData
        // Known position codes map to display labels. Unknown codes are shown raw, and a null
        // login gives an empty label.
        val positionStr = when (loginData?.position) {
            "MANAGER" -> "店长"
            "COURIER" -> "店员"
            "PERSONAL" -> "快递员"
            else -> loginData?.position ?: ""
        }
        val account = loginData?.phone ?: ""

        // When the label is blank the account is shown alone, without the parenthesised role.
        viewBind.tvAccount.text = SpannableStringBuilder().append("账号：").append(
            SpannableUtil.bold(
                SpannableUtil.color(
                    color(R.color.black_333),
                    if (positionStr.isNotBlank()) "${account}（$positionStr）" else account
                )
            )
        )

        viewBind.tvService.text = SpannableStringBuilder().append("服务：").append(
            SpannableUtil.bold(
                SpannableUtil.color(
                    color(R.color.blue_317ee7),
                    shopData.name ?: shopData.code ?: ""
                )
            )
        )

        // Points default on only if the helper allows them for this shop/upgrade combination and
        // the balance reaches 10; e.g. usedPoint 9 gives false.
        pointEnabled = VipOrderPriceHelper.canUsePoints(shopData, isUpgrade) && shopData.usedPoint >= MIN_POINT_TO_USE

        if (VipOrderPriceHelper.isMonthlyShop(shopData)) {
            viewBind.llMonthlyTip.visible()
        } else {
            viewBind.llMonthlyTip.gone()
        }
    }

    private fun initListeners() {
        // While an order is pending, closing cancels it instead of dismissing. The dialog then
        // closes when eventCancelSuccess arrives.
        viewBind.ivClose.setOnClickListener {
            if (pendingPay) {
                handleCancelOrder()
            } else {
                dismissAllowingStateLoss()
            }
        }

        // Ignores changes while pending, since the switch is hidden and only changed from code.
        viewBind.switchPoint.setOnCheckedChangeListener { _, isChecked ->
            if (pendingPay) return@setOnCheckedChangeListener
            // Turning on with fewer than 10 points is refused. The posted uncheck re-enters this
            // listener with false, which sets pointEnabled false and refreshes the price.
            if (isChecked && !canEnablePointSwitch()) {
                toast("小于 10 积分不能使用积分兑换")
                viewBind.switchPoint.post {
                    if (viewBind.switchPoint.isChecked) {
                        viewBind.switchPoint.isChecked = false
                    }
                }
                return@setOnCheckedChangeListener
            }
            pointEnabled = isChecked
            refreshPriceUi()
        }

        viewBind.btnPay.setOnDeBounceClickListener { handlePayClick() }

        viewBind.btnCancelOrder.setOnDeBounceClickListener { handleCancelOrder() }
    }

    private fun observeData() {
        // Uses the fragment itself as owner, unlike the other observers, which are bound to
        // viewLifecycleOwner.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> showProgress(it.msg ?: "")
                Status.FAILED, Status.SUCCESS -> hideProgress()
                else -> {}
            }
        })

        // WeChat is launched first, then the pending state starts the countdown and switches the
        // layout.
        viewModel.eventPayOrder.observe(viewLifecycleOwner, EventObserver {
            launchWeChatPay(it)
            enterPendingPay(it.orderId)
        })

        // Reached from the points-only branch of handlePayClick when nothing is left to pay.
        viewModel.eventExchangeSuccess.observe(viewLifecycleOwner, EventObserver {
            toastLong("会员兑换成功")
            LoginService.updateLoginInfo()
            VipHelper.INSTANCE.syncVipCategoryData()
            dismissPurchaseFlow()
        })

        viewModel.eventCancelSuccess.observe(viewLifecycleOwner, EventObserver {
            // closingByTimeout is set by onPayTimeout and cleared by handleCancelOrder, which
            // selects the timeout or the user-cancel message.
            if (closingByTimeout) {
                toast("支付已超时，订单已取消")
            } else {
                toast("订单已取消")
            }
            dismissPurchaseFlow()
        })

        viewModel.eventForceDismiss.observe(viewLifecycleOwner, EventObserver {
            if (closingByTimeout) {
                toast("支付已超时")
            }
            dismissPurchaseFlow()
        })
    }

    /**
     * Recomputes the price instead of reading the UI. If the payable is 0 and points are in use,
     * it exchanges by points; if the payable is 0 without points, it shows an error; otherwise it
     * creates a WeChat order.
     */
    private fun handlePayClick() {
        val shopData = shop ?: return
        val priceState = VipOrderPriceHelper.calculate(shopData, isUpgrade, pointEnabled)
        val usePoint = pointEnabled && priceState.usedPoints > 0

        if (priceState.payable <= 0.0) {
            if (usePoint) {
                viewModel.exchangeByPoints(isUpgrade)
            } else {
                toast("应付金额异常，请重试")
            }
            return
        }

        // Recorded before the order exists, so the pending tip and point row can show how many
        // points are held, e.g. 300.
        frozenPoints = if (usePoint) priceState.usedPoints else 0L
        viewModel.createPayOrder(
            requireActivity().localClassName,
            abilityName,
            isUpgrade,
            PAY_WAY_WEIXIN,
            usePoint
        )
    }

    /**
     * Clearing the flag makes a later cancel success read as a user cancel, not a timeout.
     */
    private fun handleCancelOrder() {
        closingByTimeout = false
        viewModel.cancelPayOrder(pendingOrderId, true)
    }

    private fun enterPendingPay(orderId: String) {
        pendingPay = true
        pendingOrderId = orderId
        // The deadline is set only once, so entering the pending state again keeps the original
        // 15-minute window instead of restarting it.
        if (payDeadlineMs <= 0L) {
            payDeadlineMs = System.currentTimeMillis() + PAY_COUNTDOWN_MS
        }
        applyPendingUi()
        startCountdown()
    }

    /**
     * The pending layout hides the point switch and shows the cancel button and tip.
     * refreshPriceUi leaves the button text alone while pending, so the fixed label set here
     * stays.
     */
    private fun applyPendingUi() {
        if (pendingPay) {
            viewBind.llPendingTip.visible()
            viewBind.btnCancelOrder.visible()
            viewBind.btnPay.text = "去支付"
            viewBind.switchPoint.gone()
            refreshPriceUi()
            // Draws the tip at once instead of waiting for the first timer tick.
            refreshPendingTipText(remainingMs())
        } else {
            viewBind.llPendingTip.gone()
            viewBind.btnCancelOrder.gone()
            viewBind.switchPoint.visible()
            viewBind.switchPoint.isEnabled = true
            refreshPriceUi()
        }
    }

    /**
     * Cancels any earlier timer first. If the deadline has already passed, it times out
     * immediately instead of starting a zero-length timer.
     */
    private fun startCountdown() {
        stopCountdown()
        val remain = remainingMs()
        if (remain <= 0L) {
            onPayTimeout()
            return
        }
        // Ticks once per second from the remaining time, so a restarted timer still ends at
        // payDeadlineMs.
        countDownTimer = object : CountDownTimer(remain, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                refreshPendingTipText(millisUntilFinished)
            }

            override fun onFinish() {
                refreshPendingTipText(0L)
                onPayTimeout()
            }
        }.start()
    }

    private fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Clamped at zero, so an unset deadline of 0 also reads as 0 remaining.
     */
    private fun remainingMs(): Long {
        return (payDeadlineMs - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    private fun refreshPendingTipText(remainMs: Long) {
        val countdown = formatCountdown(remainMs)
        // The frozen-points sentence is added only when points were committed to this order.
        val pointHint = if (frozenPoints > 0) {
            "${frozenPoints}积分暂时冻结，若订单取消将自动退回。"
        } else {
            ""
        }
        val append = "内完成支付，超时订单将自动取消。$pointHint"
        viewBind.tvPendingTip.text = SpannableStringBuilder().append("请在").append(
            SpannableUtil.bold(
                SpannableUtil.color(color(R.color.orange_ff7f02), countdown)
            )
        ).append(append)
    }

    /**
     * Minutes are not wrapped at 60; e.g. 899999 ms gives 899 s, shown as 14:59, and 3600 s would
     * show as 60:00. The fixed locale keeps the digits ASCII.
     */
    private fun formatCountdown(remainMs: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(remainMs).coerceAtLeast(0L)
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds)
    }

    /**
     * Stops the timer first so a second onFinish cannot repeat the cancel. Then it flags the
     * timeout for the message and cancels like a user would.
     */
    private fun onPayTimeout() {
        stopCountdown()
        closingByTimeout = true
        viewModel.cancelPayOrder(pendingOrderId, true)
    }

    /**
     * Builds the WeChat pay request from the server's order fields and sends it through the
     * registered API. The outcome comes back as an EventPayResult.
     */
    private fun launchWeChatPay(resp: VipPayOrderResult) {
        val req = WxUtils.getRechargeReq(
            resp.appId,
            resp.partnerId,
            resp.sign,
            resp.packageValue,
            resp.prepayId,
            resp.nonceStr,
            resp.timeStamp
        )
        WxApiRegister.getInstance().sendReq(req)
    }

    /**
     * Recomputes the price state on every call from the shop, the upgrade flag and the toggle, so
     * it is safe to call after any change.
     */
    private fun refreshPriceUi() {
        val shopData = shop ?: return
        val priceState = VipOrderPriceHelper.calculate(shopData, isUpgrade, pointEnabled)
        // While pending, the detail view is chosen by frozen points or an upgrade deduction, not
        // by the helper's flag.
        val showDetail = if (pendingPay) {
            shouldShowFeeDetailInPending(priceState)
        } else {
            priceState.showFeeDetail
        }

        if (showDetail) {
            viewBind.llFeeDetail.visible()
            viewBind.divider.visible()
            viewBind.llSimplePrice.gone()

            viewBind.tvMemberPrice.text = VipOrderPriceHelper.formatMoney(priceState.memberPrice)

            if (priceState.upgradeDeduct > 0.0) {
                viewBind.llUpgradeDeduct.visible()
                viewBind.tvUpgradeDeduct.text = VipOrderPriceHelper.formatDeduct(priceState.upgradeDeduct)
                viewBind.tvUpgradeTip.text = priceState.upgradeTipText
            } else {
                viewBind.llUpgradeDeduct.gone()
            }

            if (shouldShowPointRow()) {
                viewBind.llPointDeduct.visible()
                if (pendingPay) {
                    viewBind.switchPoint.gone()
                } else {
                    viewBind.switchPoint.visible()
                    if (viewBind.switchPoint.isChecked != pointEnabled) {
                        viewBind.switchPoint.isChecked = pointEnabled
                    }
                }
                // While pending, the amount comes from the frozen points divided by 10, e.g. 250
                // points gives 25.0. Otherwise the helper's value is used.
                val pointAmount = if (pendingPay && frozenPoints > 0) {
                    frozenPoints / 10.0
                } else {
                    priceState.pointDeduct
                }
                // With the switch off outside the pending state, the row shows a zero deduction
                // rather than the helper's amount.
                viewBind.tvPointDeduct.text = if (!pointEnabled && !pendingPay) {
                    VipOrderPriceHelper.formatDeduct(0.0)
                } else {
                    VipOrderPriceHelper.formatDeduct(pointAmount)
                }
                // Tip priority: frozen points while pending, then the helper's tip when enabled,
                // else the available balance.
                val pointTip = when {
                    pendingPay && frozenPoints > 0 -> "本单使用${frozenPoints}积分暂时冻结，若订单取消将自动退回"
                    pointEnabled -> priceState.pointTipText
                    else -> "可用 ${shopData.usedPoint} 积分"
                }
                viewBind.tvPointTip.text = pointTip
            } else {
                viewBind.llPointDeduct.gone()
            }

            if (priceState.totalDeduct > 0.0) {
                viewBind.tvTotalDeductTag.visible()
                viewBind.tvTotalDeductTag.text = "共抵扣 ¥ ${VipOrderPriceHelper.formatPrice(priceState.totalDeduct)}"
            } else {
                viewBind.tvTotalDeductTag.gone()
            }

            viewBind.tvDetailPayable.text = VipOrderPriceHelper.formatMoney(priceState.payable)
        } else {
            viewBind.llFeeDetail.gone()
            viewBind.divider.gone()
            viewBind.llSimplePrice.visible()

            viewBind.tvSimplePayable.text = SpannableStringBuilder().append("¥").append(
                SpannableUtil.relativeSize(1.5f, VipOrderPriceHelper.formatPrice(priceState.payable))
            )
            viewBind.tvSimpleTag.text = priceState.simpleTagText
        }

        // The button label is left alone while pending. For example, payable 0 with points enabled
        // and 300 points used shows the exchange label, matching the exchange branch in
        // handlePayClick.
        if (!pendingPay) {
            if (priceState.payable <= 0.0 && pointEnabled && priceState.usedPoints > 0) {
                viewBind.btnPay.text = "立即兑换"
            } else {
                viewBind.btnPay.text = "立即支付 ¥${VipOrderPriceHelper.formatPrice(priceState.payable)}"
            }
        }
    }

    /**
     * While pending, the point row depends only on points actually frozen, not on shop
     * eligibility.
     */
    private fun shouldShowPointRow(): Boolean {
        if (pendingPay) return frozenPoints > 0
        val shopData = shop ?: return false
        return VipOrderPriceHelper.canUsePoints(shopData, isUpgrade)
    }

    /**
     * Checks only the balance against the minimum, not whether the shop allows points.
     */
    private fun canEnablePointSwitch(): Boolean {
        val shopData = shop ?: return false
        return shopData.usedPoint >= MIN_POINT_TO_USE
    }

    /**
     * While pending, the breakdown is kept if points are frozen or an upgrade deduction applies;
     * otherwise the simple price is shown.
     */
    private fun shouldShowFeeDetailInPending(priceState: VipOrderPriceHelper.PriceState): Boolean {
        if (frozenPoints > 0) return true
        return isUpgrade && priceState.upgradeDeduct > 0.0
    }

    /**
     * Stops the timer before the helper closes every dialog in the purchase flow on this activity.
     */
    private fun dismissPurchaseFlow() {
        stopCountdown()
        VipPurchaseFlowHelper.dismissAll(requireActivity())
    }

    /**
     * Any posted EventPayResult is handled as a purchase success; its contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(payResult: EventPayResult) {
        toastLong("会员购买成功")
        LoginService.updateLoginInfo()
        VipHelper.INSTANCE.syncVipCategoryData()
        dismissPurchaseFlow()
    }

    companion object {
        /**
         * Used by show() to refuse a second copy of the dialog.
         */
        const val FRAGMENT_TAG = "VipOrderConfirmDialog"
        private const val TAG = "VipOrderConfirmDialog"
        /**
         * 15 minutes is 900000 ms.
         */
        private const val PAY_COUNTDOWN_MS = 15 * 60 * 1000L
        private const val MIN_POINT_TO_USE = 10L
        private const val PAY_WAY_WEIXIN = "WEIXIN"

        /**
         * Returns silently when the activity is finishing or destroyed, when the manager is
         * destroyed or has saved state, or when a copy with the same tag already exists.
         */
        fun show(
            activity: FragmentActivity,
            shop: VipShopData?,
            abilityName: String,
            isUpgrade: Boolean
        ) {
            if (activity.isFinishing || activity.isDestroyed) return
            val fm = activity.supportFragmentManager
            if (fm.isDestroyed || fm.isStateSaved) return
            if (fm.findFragmentByTag(FRAGMENT_TAG) != null) return

            VipOrderConfirmDialog()
                .setShop(shop)
                .setAbilityName(abilityName)
                .setIsUpgrade(isUpgrade)
                .show(fm, FRAGMENT_TAG)
        }
    }
}
