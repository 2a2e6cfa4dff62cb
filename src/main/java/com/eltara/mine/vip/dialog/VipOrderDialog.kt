/*
 * Shows an order confirmation dialog for a VIP package, then starts payment for it. The caller
 * configures the dialog with the chained setters before it is shown. onViewCreated then renders
 * the account, service and price (full price or upgrade price), wires the buttons and observes the
 * VipViewModel. Pressing pay asks the view model to create an order. The returned order fields are
 * passed to WxApiRegister as a recharge request, and the dialog closes.
 */
package com.eltara.mine.vip.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogVipOrderBinding
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.wxapi.WxApiRegister
import com.eltara.courier.wxapi.WxUtils
import com.eltara.mine.vip.model.VipShopData
import com.eltara.mine.vip.vm.VipViewModel
import com.eltara.util.SpannableUtil

class VipOrderDialog : BaseVBDialogFragment<DialogVipOrderBinding>() {
    private val viewModel by viewModels<VipViewModel>()

    private var shop: VipShopData? = null

    private var isUpgrade: Boolean = false

    /**
     * Each setter returns the dialog itself so calls can be chained. Values must be set before
     * onViewCreated reads them.
     */
    fun setShop(shop: VipShopData?) = apply {
        this.shop = shop
    }


    fun setIsUpgrade(isUpgrade: Boolean) = apply {
        this.isUpgrade = isUpgrade
    }

    private var abilityName: String = ""

    fun setAbilityName(abilityName: String) = apply {
        this.abilityName = abilityName
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogVipOrderBinding.inflate(inflater, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        // A shop passed in through setShop is copied into the view model, which outlives
        // recreation of the fragment. When the fragment is rebuilt, the field starts as null and
        // is restored from viewModel.selectedShop.
        if (shop != null) viewModel.selectedShop = shop else shop = viewModel.selectedShop
        initViews()
        initListeners()
        observeData()
    }

    private fun initViews() {
        // Without a shop, nothing is rendered, including the monthly tip and the upgrade section.
        val currentShop = shop ?: return
        val data = LoginData.getInstance().loginData
        // Known position codes map to fixed labels. An unknown code is shown as is, and missing
        // login data gives an empty string, which leaves only the phone number.
        val pos = when (data?.position) {
            "MANAGER" -> "店长"
            "COURIER" -> "店员"
            "PERSONAL" -> "快递员"
            else -> data?.position ?: ""
        }
        val phone = data?.phone ?: ""
        viewBind.tvAccount.text = SpannableStringBuilder().append("账号：").append(
            SpannableUtil.bold(
                SpannableUtil.color(
                    color(R.color.black_333),
                    if (pos.isNotBlank()) "$phone（$pos）" else phone
                )
            )
        )
        viewBind.tvService.text = SpannableStringBuilder().append("服务：").append(
            SpannableUtil.bold(
                SpannableUtil.color(
                    color(R.color.blue_317ee7),
                    currentShop.name ?: currentShop.code ?: ""
                )
            )
        )
        viewBind.tvTotalPrice.paint?.setFakeBoldText(true)

        if (isUpgrade) {
            viewBind.tvTotalPrice.text = SpannableStringBuilder().append("¥").append(
                SpannableUtil.relativeSize(1.5F, shop?.upgradePrice.getStringValue("0"))
            )
            viewBind.tvPriceTag.text =
                "已抵扣¥" + ((shop?.androidPrice ?: 0.0) - (shop?.upgradePrice ?: 0.0)).getStringValue(
                    "0"
                )
        } else {
            viewBind.tvTotalPrice.text = SpannableStringBuilder().append("¥").append(
                SpannableUtil.relativeSize(1.5F, shop?.androidPrice.getStringValue("0"))
            )
            viewBind.tvPriceTag.text = "每天仅需${currentShop.unitPrice}"
        }
        
        updateMonthlyTip(currentShop)
        renderUpgradeSection()
    }

    /**
     * 判断是否为月租套餐（code 包含 "LY"）
     */
    private fun isMonthlyShop(shop: VipShopData): Boolean {
        // The match is case-sensitive, and a null code counts as not monthly.
        return shop.code?.contains("LY") == true
    }

    /**
     * 根据 code 控制提示显示/隐藏
     */
    private fun updateMonthlyTip(shop: VipShopData) {
        if (isMonthlyShop(shop)) {
            viewBind.llMonthlyTip.visible()
        } else {
            viewBind.llMonthlyTip.gone()
        }
    }

    /**
     * 升级续费时展示抵扣与剩余价值信息。
     */
    private fun renderUpgradeSection() {
        // The section stays hidden unless this is an upgrade with a positive upgradePrice. A null,
        // zero or negative price hides both the info block and the tip.
        if (!isUpgrade || (shop?.upgradePrice ?: 0.0) <= 0.0) {
            viewBind.llUpgradeInfo.gone()
            viewBind.tvTip.gone()
            return
        }

        viewBind.tvUpgradePrice.paint?.setFakeBoldText(true)
        viewBind.tvUpgradePrice.text = "¥${shop?.upgradePrice.getStringValue("0")}"

        viewBind.tvOriginalPrice.paint?.setFakeBoldText(true)
        viewBind.tvOriginalPrice.text = "¥${shop?.androidPrice.getStringValue("0")}"

        // The remaining value uses the same subtraction as the price tag, so the two figures
        // always agree.
        val remainValue = ((shop?.androidPrice ?: 0.0) - (shop?.upgradePrice ?: 0.0)).getStringValue("0")
        viewBind.tvLastPrice.paint?.setFakeBoldText(true)
        viewBind.tvLastPrice.text = "¥$remainValue"

        // Names longer than four characters get a line break after the fourth, so "ABCDEF" becomes
        // "ABCD\nEF". A name of exactly four characters is not split.
        viewBind.tvOriginalTip.text = when {
            (shop?.name ?: "").length > 4 -> {
                buildString {
                    append(shop?.name ?: "")
                    insert(4, "\n")
                }
            }
            else -> shop?.name ?: ""
        }

        viewBind.tvTip.text = SpannableStringBuilder()
            .append("当前会员剩余")
            .append(
                SpannableUtil.color(
                    color(R.color.blue_317ee7),
                    " ${LoginData.getInstance().loginData.vipLeftDay} 天"
                )
            )
            .append("，折算价值")
            .append(SpannableUtil.color(color(R.color.red_ff4d4a), "¥$remainValue"))
            .append("，用于抵扣升级费用。支付后原会员权益即时失效。")

        viewBind.llUpgradeInfo.visible()
        viewBind.tvTip.visible()
    }

    private fun initListeners() {
        viewBind.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBind.btnPay.setOnClickListener {
            // The order is created with the host activity's class name, the ability name, the
            // upgrade flag and the fixed pay type "WEIXIN". Its result arrives through
            // eventPayOrder.
            viewModel.createPayOrder(
                requireActivity().localClassName,
                abilityName,
                isUpgrade,
                "WEIXIN"
            )
        }
    }

    private fun observeData() {
        // RUNNING shows the progress indicator with the event's message, or an empty one. SUCCESS
        // and FAILED both hide it, and any other status is ignored.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                }

                Status.FAILED -> {
                    hideProgress()
                }

                Status.RUNNING -> {
                    showProgress(it.msg.orEmpty())
                }

                else -> {}
            }
        })


        // The order fields go to WxUtils.getRechargeReq in this fixed order. The dialog dismisses
        // right after sending the request, so it does not wait for or handle the payment outcome.
        viewModel.eventPayOrder.observe(viewLifecycleOwner, EventObserver {
            WxApiRegister.getInstance().sendReq(
                WxUtils.getRechargeReq(
                    it.appId,
                    it.partnerId,
                    it.sign,
                    it.packageValue,
                    it.prepayId,
                    it.nonceStr,
                    it.timeStamp
                )
            )
            dismissAllowingStateLoss()
        })
    }
}
