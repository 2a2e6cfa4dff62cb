/*
 * Builds the merchant's profile tab, which shows the store name and open status, a VIP card,
 * banners, stat pages, two entry grids and an ad grid. onCreate subscribes to MineViewModel, and
 * each emission re-renders part of the bound views. A LiveData observed with the fragment as owner
 * only delivers once the fragment is started, after createView has set viewBind. refreshPage runs
 * on every resume or un-hide: it re-reads local login data and calls viewModel.refreshAll, so the
 * observers fire again. Grid taps are routed by item title to activities, web pages or view-model
 * calls, and two request codes switch the host's tab on return.
 */
package com.eltara.courier.mine

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import cn.udesk.UdeskSDKManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.convenientbanner.ConvenientBanner
import com.eltara.constants.WebHelper
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.advert.ADOnClickListener
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.formatToYMDHMS
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLongCenter
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.isURL
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.courier.base.ui.dialog.TripleAlertDialog
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.brand.ExpressBrandManageActivity
import com.eltara.courier.databinding.MineFragmentNewBinding
import com.eltara.courier.ele.EleBillManageActivity
import com.eltara.courier.guide.MineGuideActivity
import com.eltara.courier.guide.bean.NewUserGiftGainProgress
import com.eltara.courier.guide.bean.NewUserStatusData
import com.eltara.courier.guide.widget.NewUserGiftView
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.customer.AgreementIntroduceActivity
import com.eltara.courier.market.customer.CustomerActivity
import com.eltara.courier.market.export.ExportOrderConfigActivity
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.market.privilege.view.VipDeadlineDialog
import com.eltara.courier.market.warning.PreWarningActivity
import com.eltara.courier.message.view.MessageCenterActivity
import com.eltara.courier.mine.bean.MineConfigure
import com.eltara.courier.mine.bean.VipConf
import com.eltara.courier.mine.presenter.MineViewModel
import com.eltara.courier.mine.stopquery.StopQueryActivity
import com.eltara.courier.mine.view.cloudp.CloudSendActivity
import com.eltara.courier.mine.view.ele.CooperationCompaniesListActivity
import com.eltara.courier.mine.view.marketsetting.BasicSettingActivity
import com.eltara.courier.mine.view.marketsetting.MarketSettingNewPage
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.InviteEntryView
import com.eltara.courier.mine.view.platformorders.PlatFormOrdersPage
import com.eltara.courier.mine.view.printer.PrinterChooseNewPage
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity
import com.eltara.courier.mine_new.adapter.BottomEntryAdapter
import com.eltara.courier.mine_new.adapter.CenterEntryAdapter
import com.eltara.courier.mine_new.adapter.GoodsADAdapter
import com.eltara.courier.mine_new.adapter.StatDataAdapter
import com.eltara.courier.mine_new.view.RoleTypeSettingBottomDialog
import com.eltara.courier.mine_new.widget.StatusSwitchDialog
import com.eltara.courier.mktcourier.holiday.HolidaySettingActivity
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity
import com.eltara.courier.newcourier.module.coupon.CouponManageActivity
import com.eltara.courier.newcourier.module.friends.FriendsActivity
import com.eltara.courier.pdo.apply.ApplyActivity
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.setting.PDOSettingActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.sms.sendSms.view.SendSmsManagerActivity
import com.eltara.courier.stamp.StampProcessShowActivity
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide
import com.eltara.courier.user.widget.NPSCollectDialog
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.util.BlueToothChecker
import com.eltara.util.UdeskHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import java.util.Date
import java.util.UUID

class MineFragment : CacheViewFragment() {

    companion object {
        /**
         * 自动弹出新用户引导框
         */
        const val KEY_AUTO_SHOW_NEW_GUIDE = "KEY_AUTO_SHOW_NEW_GUIDE"
        /**
         * Request code for the printer page started from the bottom grid.
         */
        private const val REQUEST_CODE_PRINT_SETTING = 200
        /**
         * Request code for the platform-order apply page; a matching
         * ApplyActivity.RESULT_TO_GET_PAGE result makes onActivityResult switch the host tab.
         */
        const val REQUEST_CODE_TO_PDO_BASE_CONDITION = 300
        /**
         * UserPref key holding the epoch millis of the last automatic role-setting dialog;
         * dealRoleSettingAutoShow reads and writes it.
         */
        private const val KEY_AUTO_SHOW_ROLE_SETTING_TIME = "KEY_AUTO_SHOW_ROLE_SETTING_TIME"
    }

    /**
     * No layout id is given; the view shown is the binding root that createView returns.
     */
    override fun getLayoutResId() = 0

    /**
     * Assigned in createView; reading it before then throws UninitializedPropertyAccessException,
     * so observers and helpers must only touch it once the view exists.
     */
    internal lateinit var viewBind: MineFragmentNewBinding

    /**
     * Assigned in onCreate before registerObservers, which subscribes to its LiveData.
     */
    internal lateinit var viewModel: MineViewModel

    /**
     * Bound to the host activity; used only by the legacy early-warning privilege check in the
     * bottom grid.
     */
    internal lateinit var privilegeCheckHelper: PrivilegeCheckHelper
    /**
     * The order matters here: the view model has to exist before registerObservers subscribes to
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(MineViewModel::class.java)
        privilegeCheckHelper = PrivilegeCheckHelper().bind(requireActivity())
        registerObservers()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment container attaches the returned root
        // itself.
        viewBind = MineFragmentNewBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    /**
     * Subscribes every view-model stream with the fragment as lifecycle owner, so this must run
     * once, from onCreate. EventObserver wraps one-shot events, which are delivered a single time
     * even if the stream is observed again.
     */
    private fun registerObservers() {
        //全局loading监听
        viewModel.globalLoading.observe(this, EventObserver { networkState ->
            when (networkState.status) {
                // RUNNING shows the shared progress dialog with the event message; SUCCESS and
                // FAILED both hide it.
                Status.RUNNING -> progressHelper.show(networkState.msg)
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> {
                    progressHelper.hide()
                }
                else -> {}
            }
        })
        // The pair carries the activity class and a request code; -1 means a plain start, any
        // other value starts for a result that onActivityResult may handle.
        viewModel.getStartActivityEvent().observe(this, EventObserver { pair ->
            Intent(context, pair.first).apply {
                if (pair.second != -1) {
                    startActivityForResult(this, pair.second)
                } else {
                    startActivity(this)
                }
            }
        })
        //消息中心小红点监听
        viewModel.getNewMessageArrive().observe(this, NoNullObserver {
            if (it) {
                viewBind.viewMessageCenterTip?.visibility = View.GONE
            } else {
                viewBind.viewMessageCenterTip?.visibility = View.GONE
            }
        })
        //新用户有礼活动入口
        if (LoginData.isManager()) {
            // isManager is read once, when the observers are registered, so only managers ever
            // receive the new-user gift data produced by fetchNewUserConfigure.
            viewModel.getNewUserConfigure().observe(this, NoNullObserver {
                refreshNewUserGiftActEntry(true, it.first, it.second)
            })
        }
        //监听大部分接口回调,用来刷新页面数据
        viewModel.getMineConfigure().observe(this, NoNullObserver {
            displayMarketStatus(it)
            displayInviteActEntry(it)
            if (it.isShowReward && LoginData.isManager()) {
                viewModel.fetchNewUserConfigure()
            } else {
                refreshNewUserGiftActEntry(false)
            }
            // Also called from the VIP observer so the card height follows whichever of the two
            // streams emits last.
            checkVipEntryVisibility()
        })
        //监听vip状态
        viewModel.getVipConfigure().observe(this, NoNullObserver {
            // The renderer is chosen per emission: the new one shows server-written text, and the
            // legacy one derives the text from vipTag.
            checkVipEntryVisibility()
            if (LoginData.hasNewVipEnable()) {
                displayVipConfNew(it)
            } else {
                displayVipConf(it)
            }
        })
        //监听中间入口
        viewModel.getCenterEntries().observe(this, NoNullObserver {
            // submitList diffs the new list against the current one; a null payload is treated as
            // an empty grid.
            centerAdapter.submitList(it ?: emptyList())
        })
        //监听底部图标
        viewModel.getBottomEntries().observe(this, NoNullObserver {
            bottomAdapter.submitList(it ?: emptyList())
        })
        //监听休假弹窗
        viewModel.getEventShowHolidayAlert().observe(this, EventObserver {
            showHolidayAlert()
        })
        //监听平台推单点击事件
        viewModel.getEventPDOApply().observe(this, EventObserver {
            // Logs the click with the user id and a formatted timestamp, then starts the apply
            // page with a request code so its result can switch the host tab.
            JAnalyticsUtil.countEvent(
                "tuidan_click",
                "tuidan",
                "点击平台推单",
                mapOf(
                    Pair("id", "tuidan_click"),
                    Pair("openid", LoginData.getInstance().getLoginData().userId.toString()),
                    Pair("time", System.currentTimeMillis().formatToYMDHMS())
                )
            )
            startActivityForResult(ApplyActivity.newIntent(), REQUEST_CODE_TO_PDO_BASE_CONDITION)
        })
        //监听商品广告
        viewModel.getGoodsAds().observe(this) { goodsADAdapter.submitList(it) }
        //监听是否已有月结客户，跳转对应页面
        viewModel.getEventSkipToMonthCustomer().observe(this, EventObserver {
            // true means the store already has monthly customers, so the customer list opens;
            // false opens the agreement introduction instead. The result is requested by
            // checkHasMonthCustomer from the center grid.
            if (it) {
                startActivity(CustomerActivity.newIntent(requireContext()))
            } else {
                startActivity(AgreementIntroduceActivity.newIntent(requireContext()))
            }
        })
        //监听是否显示nps问卷弹窗
        viewModel.getEventShowNPSDialog().observe(this, EventObserver {
            // The NPS dialog is only shown once the new-guide flag is stored as true; the current
            // date (yyyy-MM-dd) is saved under SP_KEY_NPS_SHOW_LAST_TIME before it is shown.
            if (UserPref.getBoolean(KEY_AUTO_SHOW_NEW_GUIDE, false)) {
                UserPref.putString(
                    "SP_KEY_NPS_SHOW_LAST_TIME",
                    Date().format("yyyy-MM-dd")
                )
                NPSCollectDialog()
                    .setOnCommitClickedListener(NpsSubmitHandler(this))
                    .show(childFragmentManager, null)
            }
        })
        //监听JD入口链接
        viewModel.getEventGotJDCloudStarParams().observe(this, EventObserver {
            // Result of getJDCloudStarParams, requested by the first banner item; a null payload
            // opens nothing.
            it?.let {
                WebHelper.openWeb(requireContext(), it.landingUrl)
            }
        })
    }

    private fun showRoleSettingDialog() {
        // On success it calls refreshConfigure; the next configure emission passes through
        // displayMarketStatus into setEditAction, which swaps the incomplete label for the normal
        // edit action.
        RoleTypeSettingBottomDialog()
            .successCallback {
                viewModel.refreshConfigure()
            }
            .show(childFragmentManager, null)
    }

    /**
     * Height is 83dp once any VIP configuration has arrived and 0 before that. The card collapses
     * in place instead of being removed from the layout.
     */
    private fun checkVipEntryVisibility() {
        if (viewModel.getVipConfigure().value != null) {
            viewBind.layoutVipEntry.layoutParams.height = dip2px(83f)
        } else {
            viewBind.layoutVipEntry.layoutParams.height = 0

        }
    }

    private fun VipConf.hadPaid(): Boolean {
        // && binds tighter than ||, so an expired conf always counts as paid. For example, tag VIP
        // not expired gives true, NORMAL expired gives true, and null not expired gives false.
        return vipTag != null && vipTag != "NORMAL" || isExpired()
    }

    /**
     * Legacy VIP renderer. It starts from a gold button with dark text; each known tag then sets
     * its label, icons and description colour, and only VIP recolours the button. An unknown or
     * null tag keeps every icon at 0 and leaves the label empty.
     */
    private fun displayVipConf(vipConf: VipConf) {
        //按钮背景色
        var vipBtnStateListColor = ColorStateList.valueOf(Color.parseColor("#FFD39A"))
        //默认按钮字体颜色灰色
        var btnColor = Color.parseColor("#434343")
        var vipTypeStr: String? = null
        var tvColor = 0
        // 0 means no drawable; only vipLabelIcon is checked against 0 before use.
        @DrawableRes var vipLabelIcon = 0
        @DrawableRes var frontIcon = 0
        @DrawableRes var dotIcon = 0
        when (vipConf.vipTag) {
            "NORMAL" -> {
                dotIcon = R.drawable.mine_ic_info
                frontIcon = R.drawable.mine_ic_vip2
                tvColor = Color.parseColor("#E5CA8C")
                vipTypeStr = "普通用户"
            }
            "VIP" -> {
                vipLabelIcon = R.drawable.icon_blue_masonry_small
                frontIcon = R.drawable.icon_blue_masonry
                dotIcon = R.drawable.icon_blue_tip
                tvColor = Color.parseColor("#A9E3FF")
                vipBtnStateListColor = ColorStateList.valueOf(Color.parseColor("#559DDE"))
                btnColor = Color.WHITE

                vipTypeStr = "会员用户"
            }
            "SUPERVIP" -> {
                dotIcon = R.drawable.mine_ic_info
                vipLabelIcon = R.drawable.mine_ic_vip_super
                frontIcon = R.drawable.mine_ic_vip_super2
                tvColor = Color.parseColor("#E5CA8C")
                vipTypeStr = "超级会员用户"
            }
            "PAID" -> {
                dotIcon = R.drawable.mine_ic_info
                vipLabelIcon = R.drawable.mine_ic_paid
                frontIcon = R.drawable.mine_ic_paid2
                tvColor = Color.parseColor("#E5CA8C")
                vipTypeStr = "特权用户"
            }
        }
        viewBind.apply {
            btnVipLabel.visible()
            btnVipLabel.text = vipTypeStr ?: ""
            val vipL =
                if (vipLabelIcon != 0) {
                    drawable(vipLabelIcon)
                } else null
            // setCompoundDrawables draws nothing without bounds, so the icon gets its intrinsic
            // size; a null icon clears the start drawable.
            vipL?.setBounds(0, 0, vipL.intrinsicWidth, vipL.intrinsicHeight)
            btnVipLabel.setCompoundDrawables(vipL, null, null, null)

            // For a paid or expired user the description is the ad text if expired, otherwise the
            // tag name with the deadline as yyyy.MM.dd, and the rear icon opens the deadline
            // dialog. Managers see a renew label and everyone else a view label.
            if (vipConf.hadPaid()) {
                //已付费或已过期
                viewBind.btnVipOpen.text = if (LoginData.isManager()) "续费" else "查看"
                viewBind.tvVipDesc.text =
                    if (vipConf.isExpired()) vipConf.adText ?: "" else "${vipTypeStr}有效期至:${vipConf.vipDeadline?.format(
                        "yyyy.MM.dd"
                    )}"
                viewBind.ivVipRear.visible()
                viewBind.ivVipRear.setOnClickListener {
                    showVipDeadlineDialog(vipConf.vipTimeDetail)
                }
            } else {
                //非会员
                viewBind.btnVipOpen.text = if (LoginData.isManager()) "去开通" else "查看"
                viewBind.tvVipDesc.text = vipConf.adText ?: ""
                viewBind.ivVipRear.gone()
            }
            viewBind.btnVipOpen.setTextColor(btnColor)
            (viewBind.btnVipOpen.background as QMUIRoundButtonDrawable).setBgData(vipBtnStateListColor)

            viewBind.ivVipFront.setImageResource(frontIcon)
            viewBind.tvVipDesc.setTextColor(tvColor)
            viewBind.ivVipRear.setImageResource(dotIcon)
            //点击事件
            viewBind.layoutVipEntry.setOnClickListener {
                viewBind.btnVipOpen.performClick()
            }
            viewBind.btnVipOpen.setChangeAlphaWhenPress(true)
            // Managers and other users open two different member web pages, both tagged with the
            // same source parameter.
            viewBind.btnVipOpen.setOnClickListener {
                JAnalyticsUtil.countEvent("member_center")
                if (LoginData.isManager()) {
                    WebHelper.openWeb(
                        context,
                        String.format(
                            "https://m.courier-service.example/h5Activities/platinum/index.html?source=%s",
                            "member_center_pay"
                        )
                    )
                } else {
                    WebHelper.openWeb(
                        context,
                        String.format(
                            "https://m.courier-service.example/h5Activities/platinum_index/index.html?source=%s",
                            "member_center_pay"
                        )
                    )
                }
            }
        }
    }

    /**
     * VIP renderer used when the new VIP flag is on. The description, button text and deadline
     * text all come from the server, and the tag label is hidden.
     */
    private fun displayVipConfNew(vipConf: VipConf) {
        viewBind.apply {
            btnVipLabel.gone()
            tvVipDesc.text = vipConf.vipDisplayContent
            tvVipDesc.setTextColor(Color.parseColor("#F8D8B2"))

            // vipType 0 hides the deadline icon; any other value, including null, shows it.
            if (vipConf.vipType == 0) {
                ivVipRear.gone()
            } else {
                ivVipRear.visible()
            }
            // The dialog variant is picked again by hasNewVipEnable when the icon is tapped, not
            // when it is rendered.
            viewBind.ivVipRear.setOnClickListener {
                if (LoginData.hasNewVipEnable()) {
                    showVipDeadlineDialogNew(vipConf)
                } else {
                    showVipDeadlineDialog(vipConf.vipTimeDetail)
                }
            }
            displayVipAbilities(vipConf.vipType)

            viewBind.btnVipOpen.text = vipConf.vipOpenBtText
            viewBind.layoutVipEntry.setOnClickListener {
                viewBind.btnVipOpen.performClick()
            }
            viewBind.btnVipOpen.setChangeAlphaWhenPress(true)
            viewBind.btnVipOpen.setOnClickListener {
                JAnalyticsUtil.countEvent("member_center")
                if (LoginData.isManager()) {
                    WebHelper.openWeb(
                        context,
                        String.format(
                            "https://m.courier-service.example/h5Activities/platinum/index.html?source=%s",
                            "member_center_pay"
                        )
                    )
                } else {
                    WebHelper.openWeb(
                        context,
                        String.format(
                            "https://m.courier-service.example/h5Activities/platinum_index/index.html?source=%s",
                            "member_center_pay"
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps vipType to four ability items, then binds them to the four ability text views. Types 2
     * and 3 and the fallback branch depend on hasNewVipEnable. For example, a null or 0 type with
     * the flag on falls to else and shows the same four items as type 1.
     */
    private fun displayVipAbilities(vipTag: Int?) {
        return when (vipTag) {
            4 ->
                VipAbilityConfig(
                    VipAbilityItem("打单不限量", R.drawable.icon_ability_print_limit),
                    VipAbilityItem("专属寄件保护", R.drawable.icon_ability_protect),
                    VipAbilityItem("菜鸟4G云打印", R.drawable.icon_ability_cn_print),
                    VipAbilityItem("电脑导单不限  ", R.drawable.icon_ability_pc_export),
                )
            2, 3 ->
                if (LoginData.hasNewVipEnable()) {
                    VipAbilityConfig(
                        VipAbilityItem("6000单/日", R.drawable.icon_ability_print_limit),
                        VipAbilityItem("专属寄件保护", R.drawable.icon_ability_protect),
                        VipAbilityItem("菜鸟4G云打印", R.drawable.icon_ability_cn_print),
                        VipAbilityItem("同品牌多面单", R.drawable.icon_ability_mult_elec),
                    )
                } else {
                    VipAbilityConfig(
                        VipAbilityItem("菜鸟云打印", R.drawable.icon_ability_print_limit),
                        VipAbilityItem("同品牌多面单", R.drawable.icon_ability_protect),
                        VipAbilityItem("APP导出1年订单", R.drawable.icon_ability_cn_print),
                        VipAbilityItem("免开屏广告", R.drawable.icon_ability_pc_export),
                    )
                }
            1 ->
                VipAbilityConfig(
                    VipAbilityItem("150单/日", R.drawable.icon_ability_print_limit),
                    VipAbilityItem("专属寄件保护", R.drawable.icon_ability_protect),
                    VipAbilityItem("APP查单3个月", R.drawable.icon_ability_see_order),
                    VipAbilityItem("电脑导单3个月", R.drawable.icon_ability_pc_export),
                )
            else ->
                if (LoginData.hasNewVipEnable()) {
                    VipAbilityConfig(
                        VipAbilityItem("150单/日", R.drawable.icon_ability_print_limit),
                        VipAbilityItem("专属寄件保护", R.drawable.icon_ability_protect),
                        VipAbilityItem("APP查单3个月", R.drawable.icon_ability_see_order),
                        VipAbilityItem("电脑导单3个月", R.drawable.icon_ability_pc_export),
                    )
                } else {
                    VipAbilityConfig(
                        VipAbilityItem("菜鸟云打印", R.drawable.icon_ability_print_limit),
                        VipAbilityItem("同品牌多面单", R.drawable.icon_ability_protect),
                        VipAbilityItem("APP导出1年订单", R.drawable.icon_ability_cn_print),
                        VipAbilityItem("免开屏广告", R.drawable.icon_ability_pc_export),
                    )
                }
        }.let { config ->
            bindVipAbility(viewBind.tvAbilityOne, config.abilityOne)
            bindVipAbility(viewBind.tvAbilityTwo, config.abilityTwo)
            bindVipAbility(viewBind.tvAbilityThree, config.abilityThree)
            bindVipAbility(viewBind.tvAbilityFour, config.abilityFour)
        }
    }

    /**
     * Uses the relative start position, so the icon sits on the leading side in right-to-left
     * layouts; intrinsic bounds are applied by the call itself.
     */
    private fun bindVipAbility(textView: TextView, item: VipAbilityItem) {
        textView.text = item.text
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
    }

    /**
     * Legacy deadline dialog; a null time detail is passed through unchanged.
     */
    private fun showVipDeadlineDialog(vipTimeDetail: VipConf.VipTime?) {
        VipDeadlineDialog()
            .setVipTimeDetail(vipTimeDetail)
            .show(childFragmentManager, null)
    }

    private fun showVipDeadlineDialogNew(vipConf: VipConf) {
        // Content is padded with a newline on each side, aligned to start, at 15sp; the safe calls
        // tolerate showTip2 returning null.
        requireActivity().showTip2(
            "会员到期时间",
            "\n${vipConf.vipListDisplayContent}\n",
            "知道了",
        )?.setGravity(contentGravity = Gravity.START)?.setTextSize(contentSize = 15f)
    }

    /**
     * Clears APPLY_SOURCE first, then routes by destination. 1 opens the apply page for a result,
     * but only when isCardNumAuth is 1; otherwise it shows a toast and opens the identity-check
     * guide. 2 and 3 open settings for a personal or a business applicant, 4 shows the
     * deposit-refund tip, and anything else shows an error toast.
     */
    private fun jumpToPDOPage(destination: Int) {
        PDOPageEntrance.APPLY_SOURCE = ""
        if (destination == 1) {
            if (LoginData.getInstance().getLoginData().isCardNumAuth == 1) {
                val intent = ApplyActivity.newIntent()
                startActivityForResult(intent, REQUEST_CODE_TO_PDO_BASE_CONDITION)
            } else {
                toast("必须完成身份证绑定才可开启平台推单")
                startActivity(Intent(context, IdAndFaceCheckGuide::class.java))
            }
        } else if (destination == 2) {
            startActivity(PDOSettingActivity.newIntent(context, ApplyType.PERSONAL))
        } else if (destination == 3) {
            startActivity(PDOSettingActivity.newIntent(context, ApplyType.BUSINESS))
        } else if (destination == 4) {
            context?.let {
                it.showTip(content = "您的保证金正在退还中,退款期间不能使用平台推单。")
            }
        } else {
            toast("非法状态")
        }
    }

    private fun showHolidayAlert() {
        // Three-button dialog: the first cancels today's holiday through the view model, the
        // second opens holiday settings, and the third only dismisses.
        TripleAlertDialog()
            .title("提示")
            .content("您设置了今天为休假时间吗，请先取消休假才能开启接单。")
            .first("取消当日休假") {
                viewModel.cancelHoliday()
            }
            .second("重新设置休假时间") {
                startActivity(HolidaySettingActivity.newIntent(requireContext()))
            }
            .third("返回")
            .show(childFragmentManager, null)
    }

    /**
     * Null until the gift ViewStub is inflated. A ViewStub can inflate only once, so this field
     * keeps the inflated view for later calls.
     */
    private var newUserGiftEntry: NewUserGiftView? = null

    private fun refreshNewUserGiftActEntry(
        isShowGift: Boolean,
        status: NewUserStatusData? = null,
        giftGainProgress: NewUserGiftGainProgress? = null
    ) {
        // The first call that shows the gift inflates the stub and wires its listeners once: hide
        // on countdown end, open the gift web page on tap, and copy the title LiveData into the
        // view.
        if (isShowGift) {
            if (newUserGiftEntry == null) {
                newUserGiftEntry = viewBind.stubEntryNewUserGift?.inflate() as? NewUserGiftView
                newUserGiftEntry?.setOnCountDownEndListener {
                    newUserGiftEntry?.gone()
                }
                newUserGiftEntry?.setOnViewClickedListener {
                    JAnalyticsUtil.countEvent("Register_GiftH5_MypageBanner")
                    WebHelper.openWeb(
                        this.requireContext(),
                        "https://m.courier-service.example/h5activities/growth/index.html#/new"
                    )
                }
                newUserGiftEntry?.getTitleLiveData()?.observe(this) {
                    newUserGiftEntry?.setTitle(it)
                }
            }
            // Visibility follows the countdown deadline. A null currentLastTime counts as 0, and
            // any deadline at or before now hides the entry.
            newUserGiftEntry?.setData(status, giftGainProgress)
            if ((newUserGiftEntry?.currentLastTime ?: 0L) <= System.currentTimeMillis()) {
                newUserGiftEntry?.gone()
            } else {
                newUserGiftEntry?.visible()
            }
        } else {
            // When no gift is shown it is hidden if inflated and does nothing otherwise, so the
            // stub is never inflated just to be hidden.
            newUserGiftEntry?.gone()
        }
    }

    /**
     * Lazily inflated, like newUserGiftEntry, the first time the invite activity is active.
     */
    private var inviteEntry: InviteEntryView? = null

    private fun displayInviteActEntry(configure: MineConfigure) {
        // Any active value other than 1 hides the entry; if the stub was never inflated this does
        // nothing.
        if (configure.dispatchInvite.active != 1) {
            inviteEntry?.gone()
        } else {
            if (inviteEntry == null) {
                // Inflated once; its click opens the reward URL from string resources.
                inviteEntry = viewBind.stubEntryInvite?.inflate() as? InviteEntryView
                inviteEntry?.setOnClickListener {
                    WebHelper.openWeb(context, string(R.string.pdo_reward_url))
                }
            }
            inviteEntry?.visible()
            inviteEntry?.setData(configure.dispatchInvite)
        }
    }

    /**
     * Renders the store header. When roleTypeHigher equals NET the name gets a suffix, and the
     * status badge colour and text follow isMktOpen. The state is also pushed to the host when it
     * is a HomeActivity, and the edit action is updated from isRoleSetup.
     */
    private fun displayMarketStatus(mineConfigure: MineConfigure) {
        val isNet = TextUtils.equals("NET", LoginData.getInstance().getMktInfo().roleTypeHigher)
        if (isNet) {
            viewBind.tvMarketName.text = "${mineConfigure.mktName}网点"
        } else {
            viewBind.tvMarketName.text = mineConfigure.mktName
        }
        if (mineConfigure.isMktOpen) {
            viewBind.tvStatus.setBackgroundColor(Color.parseColor("#b309bb07"))
            viewBind.tvStatus.text = "接单中"
            (activity as? HomeActivity)?.syncState(true)

        } else {
            viewBind.tvStatus.setBackgroundColor(Color.parseColor("#80000000"))
            viewBind.tvStatus.text = "休息中"
            (activity as? HomeActivity)?.syncState(false)

        }
        setEditAction(mineConfigure.isRoleSetup)
    }

    /**
     * Wires the static parts of the view. The grids are set up first, and that step may launch the
     * first-use guide. Indicator, banners and click listeners follow, and setEditAction(null)
     * shows the normal edit action until a configure emission arrives.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()
        initIndicator()
        initBanner()
        viewBind.ivQrCode.setOnClickListener {
            JAnalyticsUtil.countEvent("QR_code", "entrance", "我的_二维码图标")
            startActivity(Intent(context, MarketQRCodeActivity::class.java))
        }
        // Tapping the avatar opens the business-status switch, which is limited to store managers.
        viewBind.ivAvatar.setOnClickListener {
            showStatusSwitchDialog()
        }
        viewBind.ivHelp.setOnClickListener {
            JAnalyticsUtil.countEvent("customer_service_center")
            WebHelper.openWeb(context, "https://m.courier-service.example/h5activities/help_center/index.html#/")
        }
        viewBind.ivMessageCenter.setOnClickListener {
            startActivity(MessageCenterActivity.getMessageCenterIntent(requireContext()))
        }
        viewBind.layoutEditUser.setOnClickListener {
            startActivity(Intent(context, BasicSettingActivity::class.java))
        }
        setEditAction(null)
    }

    /**
     * The incomplete branch runs only when isSetRole is explicitly false and the user is a
     * manager; null counts as complete. Since every configure emission calls this,
     * dealRoleSettingAutoShow runs on each emission while the role is incomplete.
     */
    private fun setEditAction(isSetRole: Boolean?) {
        viewBind.tvEdit.visible()
        if (isSetRole != null && !isSetRole && LoginData.isManager()) {
            viewBind.tvEdit.setTextColor(color(R.color.font_color_orange))
            viewBind.tvEdit.text = "未完善 >"
            viewBind.tvEdit.setOnClickListener {
                showRoleSettingDialog()
            }
            dealRoleSettingAutoShow()
        } else {
            viewBind.tvEdit.setTextColor(color(R.color.font_color_white))
            viewBind.tvEdit.text = "编辑 >"
            viewBind.tvEdit.setOnClickListener {
                // In the normal branch, users for whom isInside is true get no action from the
                // tap.
                if (!LoginData.isInside()) {
                    JAnalyticsUtil.countEvent("store_setting", "entrance", "我的_编辑")
                    startActivity(Intent(context, BasicSettingActivity::class.java))
                }
            }
        }
    }

    /**
     * 未完善角色3天提醒一次
     */
    private fun dealRoleSettingAutoShow() {
        // 72 * 60 * 60 * 1000 = 259,200,000 ms, which fits in Int before being added to the Long.
        // With no stored time (0) the dialog shows at once; after that it shows again only once
        // that interval has passed since the time saved below.
        if (UserPref.getLong(KEY_AUTO_SHOW_ROLE_SETTING_TIME, 0) + 72 * 60 * 60 * 1000 < System.currentTimeMillis()) {
            showRoleSettingDialog()
            UserPref.putLong(KEY_AUTO_SHOW_ROLE_SETTING_TIME, System.currentTimeMillis())
        }
    }

    /**
     * 营业状态开关弹窗
     */
    private fun showStatusSwitchDialog() {
        // Only managers who are not inside users get the switch; its callbacks ask the view model
        // to open or close the store, and everyone else gets a toast.
        if (LoginData.isManager() && !LoginData.isInside()) {
            StatusSwitchDialog().apply {
                setCallBack(object : StatusSwitchDialog.CallBack {
                    override fun onStartReceive() {
                        viewModel.updateMktStatus(true)
                    }

                    override fun onStopReceive() {
                        viewModel.updateMktStatus(false)
                    }
                })
            }.show(childFragmentManager, null)
        } else {
            toastLongCenter("只有加盟店店长可以修改营业状态")
        }
    }

    /**
     * 初始化轮播图
     */
    private fun initBanner() {
        // The picture banner gets a 4000 ms turn interval and 12-pixel corner rounding, then a
        // locally built list instead of a remote load. The first item has a random id and an image
        // URL with the current time appended, so every call makes a distinct URL. Tapping it logs
        // an event and calls getJDCloudStarParams(true), whose result opens through the event
        // observer in registerObservers.
        ADBannerHelper("courier_home_pic", 0, 0).bind(this, viewBind.bannerPic as ConvenientBanner<AD>)
            .setAutoTurningTime(4000)
            .setImageRound(12f).run {
                val adList: MutableList<AD> = arrayListOf()
                val ad = AD().apply {
                    _id = UUID.randomUUID().toString()
                    bgimage = "https://cdn.courier-service.example/images/courier/banner/jd-cloudstar-v1.png?t=" + System.currentTimeMillis()
                    this.adClickListener = ADOnClickListener {
                        JAnalyticsUtil.countEvent(
                            "EVENT_CLICK_CLOUD_STAR_BANNER", "app_data_report", "点击banner广告云星辰入口",
                            mapOf(
                                Pair("id", "EVENT_CLICK_CLOUD_STAR_BANNER"),
                                Pair("openid", LoginData.getInstance().getLoginData().userId.toString()),
                                Pair("time", System.currentTimeMillis().formatToYMDHMS())
                            )
                        )
                        viewModel.getJDCloudStarParams(true)
                    }
                }
                adList.add(ad)
                // The second item is added only when the login data enables it, and its tap target
                // is the URL carried in the login data.
                if (LoginData.getInstance().loginData.isShowAliActivity) {
                    val adAli = AD().apply {
                        _id = UUID.randomUUID().toString()
                        bgimage = "https://cdn.courier-service.example/images/courier/banner/ali-activity.png"
                        url = LoginData.getInstance().loginData.aliActShowUrl
                    }
                    adList.add(adAli)
                }
                startLoadWithCustom(adList)
            }
        // The text banner loads its own content through the helper, turning every 3000 ms.
        ADBannerHelper("courier_home_text", 1, 1).bind(this, viewBind.bannerText as ConvenientBanner<AD>)
            .setAutoTurningTime(3000)
            .startLoad()
    }

    /**
     * 初始化指示器
     */
    private fun initIndicator() {
        // Pairs the stat ViewPager2 with a MagicIndicator navigator. Titles are empty views that
        // jump to their page on tap, and no indicator line is drawn. The page callback forwards
        // every scroll, selection and state change so the navigator follows swipes.
        val pagerAdapter = StatDataAdapter(this)
        viewBind.viewPager.adapter = pagerAdapter
        viewBind.indicator.navigator = CommonNavigator(context).apply {
            // Bare titles have no content to size them: each takes an equal share of the row.
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                // The count is read from the pager adapter set just above, so it matches the
                // number of stat pages.
                override fun getCount(): Int = viewBind.viewPager.adapter?.itemCount ?: 0

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return CommonPagerTitleView(context).apply {
                        setOnClickListener { viewBind.viewPager.currentItem = index }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        viewBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                viewBind.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewBind.indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                viewBind.indicator.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Created on first use, which is normally the first RUNNING loading event.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    /**
     * Lazy, so whichever comes first creates the adapter: an observer submitting a list or
     * initAdapter attaching it.
     */
    private val bottomAdapter: BottomEntryAdapter by lazy {
        BottomEntryAdapter()
    }

    private val centerAdapter: CenterEntryAdapter by lazy {
        CenterEntryAdapter()
    }

    internal val goodsADAdapter: GoodsADAdapter by lazy {
        GoodsADAdapter()
    }

    /**
     * Grids use 2, 4 and 2 columns for the center, bottom and ad lists. Click listeners are
     * attached after the adapters, and the first-use guide check runs last, once per view
     * creation.
     */
    private fun initAdapter() {
        //兼容Scrollview
        viewBind.recyclerCenter.setNestedScrollingEnabled(false)
        viewBind.recyclerBottom.setNestedScrollingEnabled(false)
        viewBind.recyclerAds.setNestedScrollingEnabled(false)

        viewBind.recyclerCenter.adapter = centerAdapter
        viewBind.recyclerCenter.layoutManager = GridLayoutManager(context, 2)

        viewBind.recyclerBottom.adapter = bottomAdapter
        viewBind.recyclerBottom.layoutManager = GridLayoutManager(context, 4)

        viewBind.recyclerAds.layoutManager = GridLayoutManager(context, 2)
        viewBind.recyclerAds.adapter = goodsADAdapter
        dispatchItemClickEvent()
        dealFirstGuideShow()
    }

    /**
     * 多个RecyclerView的item点击监听
     */
    private fun dispatchItemClickEvent() {
        // Items are routed by title. Titles that need complete store info show the fill-in dialog
        // instead and return early when isNeedFillMktInfo is set. A null item or an unknown title
        // does nothing.
        centerAdapter.setOnItemClickListener { _, _, position ->
            if (isItemNeedCheckMktInfo(centerAdapter.getItem(position)?.title ?: "") && LoginData.getInstance().isNeedFillMktInfo) {
                showFillMktInfoDialog(centerAdapter.getItem(position)?.title ?: "")
                return@setOnItemClickListener
            }
            when (centerAdapter.getItem(position)?.title ?: "") {
                "物料商城" -> {
                    JAnalyticsUtil.countEvent("material_market")
                    WebHelper.openWeb(context, "https://m.tb.cn/h.gWJ33r0ucNlUFZk", true)
                }
                "邮码管理" -> {
                    JAnalyticsUtil.countEvent("stamp_management_system")
                    StampProcessShowActivity.showStampProcessAct(requireContext())
                }
                "营销获客" -> {
                    JAnalyticsUtil.countEvent("platform_order")
                    viewModel.onPDOClicked()
                }
                "福利中心" -> {
                    WebHelper.openWeb(
                        context,
                        "https://m.courier-service.example/h5activities/welfare/index.html?IOSCustomWebViewFlag=newWebView#/"
                    )
                }
                "店铺管理" -> {
                    JAnalyticsUtil.countEvent("store_management")
                    startActivity(Intent(context, MarketSettingNewPage::class.java))
                }
                "客户管理" -> {
                    JAnalyticsUtil.countEvent("customers_management")
                    // The answer arrives through getEventSkipToMonthCustomer, which picks the page
                    // to open.
                    viewModel.checkHasMonthCustomer()
                }
                "寄件二维码" -> {
                    JAnalyticsUtil.countEvent("QR_code", "entrance", "我的_大图文导航")
                    startActivity(Intent(context, MarketQRCodeActivity::class.java))
                }
            }
        }

        // Bottom grid routing, also by title; a null item or an unmatched title does nothing.
        bottomAdapter.setOnItemClickListener { _, _, position ->
            when (bottomAdapter.getItem(position)?.title ?: "") {
                "电子面单" -> {
                    JAnalyticsUtil.countEvent("electronic-Order", "entrance", "我的_小图文导航")
                    if (LoginData.isManager()) {
                        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                            startActivity(EleBillManageActivity.newIntent(requireContext()))
                        } else {
                            startActivity(
                                ExpressBrandManageActivity.newIntent(
                                    requireContext()
                                )
                            )
                        }
                    } else {
                        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                            startActivity(EleBillManageActivity.newIntent(requireContext()))
                        } else {
                            startActivity(
                                Intent(
                                    context,
                                    CooperationCompaniesListActivity::class.java
                                )
                            )//跳转到合作公司列表
                        }
                    }
                }
                "我的好友" -> {
                    JAnalyticsUtil.countEvent("courier-friends")
                    startActivity(FriendsActivity.newIntent(requireContext(),"我的好友", 0))
                }
                "福利社" -> {
                    JAnalyticsUtil.countEvent("sjd_walfare_click_count")
                    JAnalyticsUtil.countEvent("sjd_walfare_click_count_user", LoginData.getInstance().getLoginData().phone)
                    WebHelper.openWeb(context, "https://m.courier-service.example/order/app/benefits/index.html")
                }
                "打印机连接" -> {
                    JAnalyticsUtil.countEvent("printer-connect")
                    startActivityForResult(
                        Intent(context, PrinterChooseNewPage::class.java),
                        REQUEST_CODE_PRINT_SETTING
                    )
                }
                "设置" -> {
                    JAnalyticsUtil.countEvent("setting")
                    // Navigates through ARouter by route path rather than by class.
                    ARouter.getInstance().build("/mine/setting").navigation()
                }
                "优惠券" -> {
                    JAnalyticsUtil.countEvent("Couponing_manage","entrance","我的_小图文导航")
                    startActivity(CouponManageActivity.newIntent(requireContext()))
                }
                "寄件发短信" -> {
                    JAnalyticsUtil.countEvent("sender_SMS_alerts_02")
                    SendSmsManagerActivity.newIntent(context).also { startActivity(it) }
                }
                "导出订单" -> {
                    JAnalyticsUtil.countEvent("export_orders", "entrance", "我的_小图文导航")
                    val intent = Intent(context, ExportOrderConfigActivity::class.java)
                    intent.putExtra("source_of_this_activity", "from_mine_fragment")
                    startActivity(intent)
                }
                "意见反馈" -> {
                    JAnalyticsUtil.countEvent("feedback")
                    // The feedback page receives the session token and phone as query parameters.
                    WebHelper.openWeb(
                        context,
                        "https://m.courier-service.example/common/feedback/shopmgr_index.jsp?token=${LoginData.getInstance().getLoginData().token}&platform=ANDROID&channel=3&phone=${LoginData.getInstance().getLoginData().phone}"
                    )
                }
                "开发票" -> {
                    JAnalyticsUtil.countEvent("invoicing")
                    WebHelper.openWeb(
                        context,
                        "https://m.courier-service.example/h5activities/invoice/index.html?token=${LoginData.getInstance().getLoginData().token}&platform=mkt"
                    )
                }
                "快递学院" -> {
                    JAnalyticsUtil.countEvent("courier-college")
                    WebHelper.openWeb(
                        context,
                        "https://m.courier-service.example/order/app/collegeindex.jsp",
                        "快递学院",
                        true
                    )
                }
                "称重设置" -> {
                    JAnalyticsUtil.countEvent("weigh-setting")
                    onBTSteelyardSettingClick()
                }
                "停发查询" -> {
                    startActivity(StopQueryActivity.newIntent(requireContext()))
                }
                "专属云寄件" -> {
                    JAnalyticsUtil.countEvent("cloud_express_entrance")
                    startActivity(CloudSendActivity.newIntent(requireContext()))
                }
                "邀请好友" -> {
                    JAnalyticsUtil.countEvent("invite_courier")
                    WebHelper.openWeb(context,"https://m.courier-service.example/h5activities/invite_register_share/index.html")
                }
                "异常单预警" -> {
                    JAnalyticsUtil.countEvent("abnormal_early_warning_personal_center")
                    // With the new VIP flag, access depends on the EXCEPTIONNOTICE ability, and a
                    // member dialog for that same key is shown when the ability is missing.
                    // Without the flag, the legacy privilege helper decides.
                    if (LoginData.hasNewVipEnable()) {
                        if (VipHelper.INSTANCE.hasAbility("EXCEPTIONNOTICE")) {
                            startActivity(Intent(context, PreWarningActivity::class.java))
                        } else {
                            VipMemberDialog()
                                .setFeatureKey("EXCEPTIONNOTICE")
                                .show(childFragmentManager, null)
                        }
                    } else {
                        // The listener has to be set before the check so the page can open once
                        // the privilege is confirmed.
                        privilegeCheckHelper.setEarlyWarningPrivilegeListener { startActivity(Intent(context, PreWarningActivity::class.java)) }
                        privilegeCheckHelper.checkEarlyWarningPrivilege(true)
                    }
                }
                "物料商城" -> {
                    JAnalyticsUtil.countEvent("material_market")
                    WebHelper.openWeb(context, "https://m.tb.cn/h.gWJ33r0ucNlUFZk", true)
                }
                "AI助手" -> {
                    WebHelper.openWeb(requireContext(),"https://m.courier-service.example/h5activities/customerService/#/?token=${LoginData.getInstance().loginData?.token}&platform=MKT&channel=MKT_ANDROID")
                }

            }
        }

        goodsADAdapter.setOnItemClickListener { _, _, position ->
            val ad = goodsADAdapter.getItem(position) ?: return@setOnItemClickListener
            ADSystem.reportClickEvent(ad._id, ad.getPos(), ad.url, ad.title)
            AppRouter.jump(context, ad.url ?: "")
        }
    }

    /**
     * 某个item需要检查网点资料是否完善
     */
    private fun isItemNeedCheckMktInfo(titleButton: String): Boolean {
        if (titleButton.isEmpty()){
            return false
        }
        return when(titleButton){
            "客户管理","营销获客","邮码管理" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 弹出填写网点资料提示
     */
    private fun showFillMktInfoDialog(titleButton: String) {
        // Confirming opens basic settings from the dialog's own context; cancel only dismisses.
        // The analytics event below is counted even when the fragment has no context.
        context?.let {
            it.showAlert2(
                "提示",
                "使用 $titleButton 请先完善店铺信息",
                "去完善",
                { dialog ->
                    dialog.requireContext().startActivity(Intent(dialog.requireContext(), BasicSettingActivity::class.java))
                },
                "取消",
                { })
        }
        JAnalyticsUtil.countEvent("Pop-up_ShopIformationDefect")
    }

    /***
     * 蓝牙称重点击
     */
    private fun onBTSteelyardSettingClick() {
        // With Bluetooth off it shows a toast and opens the system Bluetooth settings; otherwise
        // it opens the scale settings page.
        if (BlueToothChecker.isBlueDisable()) {
            toastLongCenter("请先开启蓝牙")
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        } else {
            startActivity(SteelyardSettingActivity.getSteelyardSettingIntent(requireContext()))
        }
    }

    override fun onResume() {
        super.onResume()
        refreshPage()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown again through hide/show does not get onResume, so the page is refreshed
        // here too.
        if (!hidden) {
            refreshPage()
        }
    }

    /**
     * 刷新页面
     */
    private fun refreshPage() {
        // Counts a page view, syncs the help badge and the name and avatar from local data, then
        // asks the view model to reload, which drives every observer again.
        JAnalyticsUtil.countEvent("my-profile_pageview")
        refreshUnReadCount()
        refreshUserAvatar()
        viewModel.refreshAll()
    }

    private fun refreshUnReadCount() {
        val unReadCount = UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(
            context,
            UdeskHelper.getUdeskToken()
        )
        // The unread count comes from the Udesk SDK for the current token; 0 hides the badge, and
        // any other value is shown as text.
        if (unReadCount == 0) {
            viewBind.tvHelpCount.gone()
        } else {
            viewBind.tvHelpCount.visible()
            viewBind.tvHelpCount.text = unReadCount.toString()
        }
    }

    private fun refreshUserAvatar() {
        //更新姓名
        viewBind.tvName.text = LoginData.getInstance().getLoginData().name
        // The role badge is shown only for a non-empty role name.
        if (!TextUtils.isEmpty(LoginData.getInstance().getLoginData().roleNameCH)) {
            viewBind.btRole.text = LoginData.getInstance().getLoginData().roleNameCH
            viewBind.btRole.visible()
        } else {
            viewBind.btRole.gone()
        }
        val avatar = LoginData.getInstance().getLoginData().img
        // The avatar is loaded as a circle only when isURL accepts the value; otherwise, and as
        // the loading placeholder, the default photo is used.
        if (avatar.isURL()) {
            loadCircle(viewBind.ivAvatar, avatar!!, R.drawable.ico_photo)
        } else {
            viewBind.ivAvatar.setImageResource(R.drawable.ico_photo)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either of the two request/result pairs switches the host HomeActivity to the
        // express-receive tab; hosts of any other type are ignored.
        if (requestCode == MineViewModel.REQUEST_CODE_TO_PLATFORM_ORDERS && resultCode == PlatFormOrdersPage.RESULT_TO_GET_PAGE) {
            (activity as? HomeActivity)?.switchContent(R.id.rb_express_rec)
        }
        if (requestCode == REQUEST_CODE_TO_PDO_BASE_CONDITION && resultCode == ApplyActivity.RESULT_TO_GET_PAGE) {
            (activity as? HomeActivity)?.switchContent(R.id.rb_express_rec)
        }
    }

    private fun dealFirstGuideShow() {
        // Starts the guide whenever the stored flag is not true; this method never sets the flag.
        if (UserPref.getBoolean(KEY_AUTO_SHOW_NEW_GUIDE, false)) {
            return
        }
        startActivity(Intent(requireActivity(), MineGuideActivity::class.java))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the gift entry's countdown timer, if the entry was ever inflated.
        newUserGiftEntry?.releaseTimer()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

  
    /**
     * Exactly four slots, one for each ability text view bound in displayVipAbilities.
     */
    private data class VipAbilityConfig(
        val abilityOne: VipAbilityItem,
        val abilityTwo: VipAbilityItem,
        val abilityThree: VipAbilityItem,
        val abilityFour: VipAbilityItem,
    )

    private data class VipAbilityItem(
        val text: String,
        @DrawableRes val iconRes: Int,
    )

}
