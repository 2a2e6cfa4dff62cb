/*
 * Shows the membership purchase dialog: it loads membership categories from a view model shared
 * with the host activity, draws up to three category tabs, and for the selected tab lists the
 * purchasable shop offers and a grid of benefits. Changes to the visible categories redraw the
 * tabs and header tip, and changes to the selected tab index redraw the offers, contract note and
 * price buttons. Buying goes through an agreement check and then an order confirmation dialog. A
 * pay result event from EventBus refreshes login and membership data and closes the whole purchase
 * flow.
 */
package com.eltara.mine.vip.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogVipMemberBinding
import com.eltara.courier.event.EventPayResult
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.mine.vip.adapter.VipAbilityAdapter
import com.eltara.mine.vip.adapter.VipShopAdapter
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.mine.vip.helper.VipPurchaseFlowHelper
import com.eltara.mine.vip.model.VipCategoryData
import com.eltara.mine.vip.model.VipShopData
import com.eltara.mine.vip.vm.VipViewModel
import com.eltara.module_login_api.api.LoginService
import com.eltara.util.SpannableUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipMemberDialog : BaseVBDialogFragment<DialogVipMemberBinding>() {
    /**
     * Created lazily because requireActivity only works once the fragment is attached, so it must
     * not run at construction time.
     */
    private val protocolHelper: ProtocolHelper by lazy {
        ProtocolHelper(requireActivity())
    }

    private var featureKey = ""
    private var abilityTip = ""

    /**
     * Returns this so that show can chain the setters before the dialog is added.
     */
    fun setFeatureKey(key: String): VipMemberDialog {
        this.featureKey = key
        return this
    }

    fun setAbilityTip(tip: String): VipMemberDialog {
        this.abilityTip = tip
        return this
    }

    /**
     * Scoped to the activity, so the loaded categories, selected tab and selected shop are shared
     * with other fragments of the same activity.
     */
    private val viewModel: VipViewModel by activityViewModels()
    private val shopAdapter = VipShopAdapter()
    private val abilityAdapter = VipAbilityAdapter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered here and unregistered in onDestroyView, so pay results are received only
        // while the view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(payResult: EventPayResult) {
        toastLong("会员购买成功")
        LoginService.updateLoginInfo()
        VipHelper.INSTANCE.syncVipCategoryData()
        // Closes this dialog and the other purchase flow dialogs at once, so the user is not left
        // on a stale order screen.
        VipPurchaseFlowHelper.dismissAll(requireActivity())
    }

    override fun onStart() {
        super.onStart()
        LoginService.updateLoginInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogVipMemberBinding.inflate(inflater, container, false)

    /**
     * The order matters: the adapters and listeners must exist before observers fire, and the
     * feature key goes to the view model before observing and loading, so the first data is
     * delivered for this feature.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        initViews()
        initListeners()
        viewModel.initWithFeatureKey(featureKey)
        observeData()
        viewModel.getVipCategoryData()
    }

    private fun initViews() {
        viewBind.rvShopList.layoutManager =
            LinearLayoutManager(viewBind.rvShopList.context, LinearLayoutManager.HORIZONTAL, false)
        viewBind.rvShopList.adapter = shopAdapter
        viewBind.rvAbilityList.layoutManager =
            GridLayoutManager(viewBind.rvAbilityList.context, 4)
        viewBind.rvAbilityList.adapter = abilityAdapter
    }

    private fun initListeners() {
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }

        viewBind.tvProtocol.text = protocolHelper.makeVipProtocolText()
        viewBind.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        // The selected shop is kept in the view model because the order confirmation reads it from
        // there. The contract note and price buttons are then redrawn from the same selection.
        shopAdapter.setOnItemClickListener { _, _, position ->
            shopAdapter.setSelectedIndex(position)
            val shop = shopAdapter.getSelectedItem()
            viewModel.selectedShop = shop
            updateContractTip(shop)
            updateSubscribeButton()
        }

        viewBind.btnSubscribe.setOnClickListener {
            // Only this single-price button checks the manager role; the split buttons below go
            // straight to the agreement check.
            if (LoginData.isManager()) {
                dealSubscribeCheck {
                    VipOrderConfirmDialog.show(
                        requireActivity(),
                        viewModel.selectedShop,
                        abilityName,
                        false
                    )
                }
            } else {
                toast("请联系店长购买")
            }
        }

        viewBind.tvSubscribe.setOnClickListener {
            dealSubscribeCheck {
                VipOrderConfirmDialog.show(
                    requireActivity(),
                    viewModel.selectedShop,
                    abilityName,
                    false
                )
            }
        }

        viewBind.tvUpgrade.setOnClickListener {
            dealSubscribeCheck {
                // The same flow as the buttons above, except that the last argument is true
                // instead of false.
                VipOrderConfirmDialog.show(
                    requireActivity(),
                    viewModel.selectedShop,
                    abilityName,
                    true
                )
            }
        }

        viewBind.tvAbilityCompare.setOnClickListener {
            WebHelper.openWeb(
                requireActivity(),
                String.format(
                    "https://m.app.example//h5activities/platinum/index.html#/compare?level=%s",
                    getCompareLevelParam()
                )
            )
        }
    }

    /**
     * When the agreement box is unchecked, a tip dialog shows the protocol text instead.
     * Confirming it ticks the box, dismisses the tip and runs the action, so the user does not
     * have to tick it by hand. When the box is already ticked, the action runs at once.
     */
    private fun dealSubscribeCheck(action: (() -> Unit)? = null) {
        if (!viewBind.cbAgreement.isChecked) {
            showTip2(
                requireActivity(),
                "温馨提示",
                protocolHelper.makeVipProtocolText(),
                "同意并继续"
            ) {
                viewBind.cbAgreement.isChecked = true
                it?.dismiss()
                action?.invoke()
            }?.setGravity(contentGravity = Gravity.CENTER)?.setTextSize(contentSize = 16f)
        } else {
            action?.invoke()
        }
    }

    /**
     * Stays empty until categories arrive, so an order opened before that receives an empty name.
     */
    private var abilityName = ""

    private fun observeData() {
        viewModel.globalLoading.observe(viewLifecycleOwner, EventObserver<NetworkState> {
            when (it.status) {
                Status.SUCCESS -> hideProgress()
                Status.FAILED -> hideProgress()
                Status.RUNNING -> showProgress(it.msg ?: "")
                else -> {}
            }
        })

        // A null value means no data yet and is ignored. An empty list means nothing can be
        // offered, so the dialog closes itself.
        viewModel.visibleCategories.observe(viewLifecycleOwner) { categories ->
            if (categories == null) return@observe
            if (categories.isEmpty()) {
                dismiss()
                return@observe
            }
            abilityName = VipHelper.INSTANCE.getAbilityName(featureKey)
            // With neither a tip nor an ability name, this shows a generic line built from the
            // category names joined by slashes, such as "A/B" for two categories. Otherwise
            // abilityTip is preferred, and abilityName is used only when the tip is empty.
            viewBind.tvVipTip.text =
                if (TextUtils.isEmpty(abilityName) && TextUtils.isEmpty(abilityTip))
                    "开通${categories.joinToString("/") { it.vipShopName ?: "" }}，享受更多会员特权！"
                else "${
                    abilityTip.ifEmpty {
                        abilityName
                    }
                }，需开通${categories.joinToString("/") { it.vipShopName ?: "" }}，享受更多会员特权！"
            renderTabs(categories)
        }

        viewModel.selectedTabIndex.observe(viewLifecycleOwner) { index ->
            val categories = viewModel.visibleCategories.value
            if (categories.isNullOrEmpty()) return@observe
            updateTabUI(index!!, categories.size)
            renderContent(index, categories)
        }
    }

    private fun renderTabs(categories: List<VipCategoryData>) {
        // There are only three tab views, so any category past the third has no tab.
        val tabs = listOf(viewBind.tvTab0, viewBind.tvTab1, viewBind.tvTab2)
        val count = categories.size

        tabs.forEachIndexed { index, tv ->
            if (index < count) {
                tv.isVisible = true
                tv.text = categories[index].vipShopName
                tv.setOnClickListener { viewModel.onTabSelected(index) }
            } else {
                tv.isVisible = false
            }
        }
    }

    /**
     * The selected tab is drawn at 18sp, bold and not offset. Every other visible tab is drawn at
     * 14sp, normal weight and moved down 4dp. Hidden tabs (i >= count) are skipped.
     */
    private fun updateTabUI(selectedIdx: Int, count: Int) {
        val tabs = arrayOf(viewBind.tvTab0, viewBind.tvTab1, viewBind.tvTab2)
        for (i in tabs.indices) {
            if (i >= count) continue
            val tab = tabs[i]
            val selected = i == selectedIdx
            tab.textSize = if (selected) 18f else 14f
            tab.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            tab.translationY = if (selected) 0f else dip2px(4f).toFloat()
        }

        // The container background depends on both the tab count and the selected position. For
        // example, with count 2 and selected index 1 it uses the right-hand two-tab background. A
        // count of 0, or more than 3, gives 0, and the current background is kept.
        val bgRes = when (count) {
            1 -> R.drawable.bg_vip_tab_1
            2 -> if (selectedIdx == 0) R.drawable.bg_vip_tab_2_left else R.drawable.bg_vip_tab_2_right
            3 -> when (selectedIdx) {
                0 -> R.drawable.bg_vip_tab_3_left
                1 -> R.drawable.bg_vip_tab_3_center
                else -> R.drawable.bg_vip_tab_3_right
            }
            else -> 0
        }
        if (bgRes != 0) {
            viewBind.llTabContainer.setBackgroundResource(bgRes)
        }
    }

    private fun renderContent(tabIndex: Int, categories: List<VipCategoryData>) {
        val category = categories.getOrNull(tabIndex) ?: return

        updateTipTag(category)

        // Shops still being signed are not offered
        val availableShops = category.vipShopList?.filter {
            it.contractStatus != CONTRACT_STATUS_SIGNING
        } ?: emptyList()

        val firstShop = availableShops.firstOrNull()

        shopAdapter.replaceData(availableShops)
        // Scrolls back to the first offer, since the list is reused across tabs.
        viewBind.rvShopList.scrollToPosition(0)
        if (availableShops.isNotEmpty()) {
            shopAdapter.setSelectedIndex(0)
        }
        // Switching tabs always resets the selection to the first offer. With no offers this is
        // null, which hides the contract note and shows a price of 0.
        viewModel.selectedShop = firstShop
        updateContractTip(firstShop)
        updateSubscribeButton()

        // At most eight benefits are shown, which fills two rows of the four-column grid.
        val abilities = category.vipAbility?.take(8) ?: emptyList()
        abilityAdapter.replaceData(abilities)
    }

    private fun updateTipTag(category: VipCategoryData) {
        if (TextUtils.isEmpty(category.tipTag)) {
            viewBind.tvTip.gone()
        } else {
            viewBind.tvTip.visible()
            viewBind.tvTip.text = category.tipTag
        }
    }

    private fun updateContractTip(shop: VipShopData?) {
        val desc = shop?.desc
        if (desc.isNullOrBlank()) {
            viewBind.tvContractTip.isVisible = false
        } else {
            viewBind.tvContractTip.isVisible = true
            viewBind.tvContractTip.text = desc
        }
    }

    /**
     * Reads the selection from the adapter rather than from the view model. An upgradePrice above
     * 0 switches to two buttons: a direct purchase at androidPrice and an upgrade at upgradePrice.
     * Otherwise there is a single button at androidPrice. A missing price counts as 0.0.
     */
    private fun updateSubscribeButton() {
        val shop = shopAdapter.getSelectedItem()
        val upgradePrice = shop?.upgradePrice ?: 0.0

        if (upgradePrice > 0) {
            // 可升级：双按钮布局
            val androidPrice = shop?.androidPrice ?: 0.0
            viewBind.tvSubscribe.text = SpannableStringBuilder()
                .append(SpannableUtil.bold(SpannableUtil.relativeSize(1.6f, "¥${formatPrice(androidPrice)}")))
                .append("\n直接买")

            val priceDiff = shop?.upgradePrice ?: 0.0
            viewBind.tvUpgrade.text = SpannableStringBuilder()
                .append(SpannableUtil.bold(SpannableUtil.relativeSize(1.6f, "¥${formatPrice(priceDiff)}")))
                .append("\n补差升级")

            viewBind.btnSubscribe.gone()
            viewBind.llSubscribe.visible()
        } else {
            // 不可升级：单按钮布局
            val price = shop?.androidPrice ?: 0.0
            viewBind.btnSubscribe.text = "¥${formatPrice(price)} 立即开通"
            viewBind.btnSubscribe.visible()
            viewBind.llSubscribe.gone()
        }
    }


    /**
     * Whole amounts drop the decimals, so 30.0 becomes "30". Other amounts keep one decimal in the
     * default locale, so 12.34 becomes "12.3".
     */
    private fun formatPrice(price: Double): String =
        if (price == price.toLong().toDouble()) price.toLong().toString()
        else "%.1f".format(price)

    /**
     * Maps the vipType of the selected tab to the level parameter of the comparison page. Types 2
     * and 3 share a value. A missing category, or any unlisted type, gives "normal".
     */
    private fun getCompareLevelParam(): String {
        val categories = viewModel.visibleCategories.value ?: emptyList()
        val index = viewModel.selectedTabIndex.value ?: 0
        val category = categories.getOrNull(index)
        return when (category?.vipType ?: 0) {
            2,
            3 -> "diamond"

            1 -> "platinum"
            4 -> "black"
            else -> "normal"
        }
    }

    companion object {
        const val FRAGMENT_TAG = "VipMemberDialog"
        private const val CONTRACT_STATUS_SIGNING = 3
        private const val TAG = FRAGMENT_TAG

        /**
         * Does nothing when the activity is finishing or destroyed, or when the fragment manager
         * has already saved its state, since committing after that throws. It also does nothing
         * when a dialog with this tag is already present, which keeps repeated calls from stacking
         * copies.
         */
        fun show(
            activity: FragmentActivity,
            featureKey: String,
            abilityTip: String = ""
        ) {
            if (activity.isFinishing || activity.isDestroyed) return
            val fm = activity.supportFragmentManager
            if (fm.isStateSaved) return
            if (fm.findFragmentByTag(FRAGMENT_TAG) != null) return
            VipMemberDialog()
                .setFeatureKey(featureKey)
                .setAbilityTip(abilityTip)
                .show(fm, FRAGMENT_TAG)
        }
    }
}
