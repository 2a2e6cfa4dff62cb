/*
 * Drives the "mine" tab screen, which shows the market's open status, the VIP card, the new-user
 * gift and invite banners, the entry grids, the goods ads, the ad banners and a statistics pager.
 * onCreate obtains MineViewModel and subscribes to its LiveData, and initView builds the adapters,
 * the indicator, the banners and the click handlers. Each onResume then calls
 * viewModel.refreshAll, and the values it pushes back feed the display methods. mineConfigure and
 * vipConfigure are read together to decide whether the VIP card shows. Taps either start screens
 * directly or go to the ViewModel, which answers through event LiveData such as
 * startActivityEvent, eventPDOApply and eventShowHolidayAlert.
 */
package com.eltara.courier.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import cn.udesk.UdeskSDKManager

import com.bigkoo.convenientbanner.ConvenientBanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dornemex.mylibrary.data.LoginData
import com.eltara.constants.WebHelper
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLongCenter
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.isURL
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.courier.base.ui.dialog.TripleAlertDialog
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.guide.bean.NewUserGiftGainProgress
import com.eltara.courier.guide.bean.NewUserStatusData
import com.eltara.courier.guide.widget.NewUserGiftView
import com.eltara.courier.guide.widget.NewUserGiftsDialog
import com.eltara.courier.market.customer.CustomerActivity
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.market.privilege.view.VipDeadlineDialog
import com.eltara.courier.message.view.MessageCenterActivity
import com.eltara.courier.mktcourier.holiday.HolidaySettingActivity
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity
import com.eltara.courier.pdo.apply.ApplyActivity
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.setting.PDOSettingActivity
import com.eltara.courier.router.AppRouter
import com.eltara.courier.user.login.LoginActivity
import com.eltara.courier.mine.bean.MineConfigure
import com.eltara.courier.mine.bean.VipConf
import com.eltara.courier.mine.presenter.MineViewModel
import com.eltara.courier.mine.view.marketsetting.BasicSettingActivity
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide
import com.eltara.courier.mine.view.marketsetting.MarketSettingNewPage
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.InviteEntryView
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity
import com.eltara.courier.mine_new.adapter.BottomEntryAdapter
import com.eltara.courier.mine_new.adapter.CenterEntryAdapter
import com.eltara.courier.mine_new.adapter.GoodsADAdapter
import com.eltara.courier.mine_new.adapter.StatDataAdapter
import com.eltara.courier.mine_new.view.RoleTypeSettingDialog
import com.eltara.courier.mine_new.widget.StatusSwitchDialog
import com.eltara.courier.stamp.StampProcessShowActivity
import com.eltara.util.BlueToothChecker
import com.eltara.util.LogOutUtil
import com.eltara.util.PageEntrance
import com.eltara.util.UdeskHelper
import com.eltara.util.UmengEventCountHelper

import kotlinx.android.synthetic.main.mine_fragment_new.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MineFragment : CacheViewFragment() {
    /**
     * Stays null until an active invite first arrives; the stub is inflated at that point and the
     * same view is reused for every later update.
     */
    private var inviteEntry: InviteEntryView? = null

    /**
     * Inflated from its stub the first time the gift entry must show. Its listeners and title
     * observer are attached only at that moment.
     */
    private var newUserGiftEntry: NewUserGiftView? = null

    private lateinit var viewModel: MineViewModel

    private lateinit var privilegeCheckHelper: PrivilegeCheckHelper

    /**
     * Created lazily, so no progress UI object exists until the first loading event arrives.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
    }

    private val centerAdapter: CenterEntryAdapter by lazy { CenterEntryAdapter() }
    /**
     * Marked internal rather than private, so other code in the same module can reach this adapter
     * and the goods adapter below.
     */
    internal val bottomAdapter: BottomEntryAdapter by lazy { BottomEntryAdapter() }
    internal val goodsADAdapter: GoodsADAdapter by lazy { GoodsADAdapter() }

    override fun getLayoutResId(): Int = R.layout.mine_fragment_new

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(MineViewModel::class.java)

        // The !! throws if the fragment is not attached. Inside onCreate the fragment is attached,
        // so the activity is there.
        privilegeCheckHelper = PrivilegeCheckHelper().bind(activity!!)

        // Subscribing here ties every observer to the fragment's own lifecycle rather than the
        // view's. LiveData delivers values only once the fragment is started, by which point the
        // synthetic views exist.
        registerObservers()
    }

    private fun registerObservers() {
        // RUNNING shows the progress UI with the event's message. Both SUCCESS and FAILED hide it,
        // and any other status leaves it as it is.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg)
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                }
                else -> {
                }
            }
        })

        // The pair holds the target class and a request code, and -1 means no result is expected.
        // For example, (ApplyActivity, 300) goes through startActivityForResult, while (X, -1)
        // uses a plain startActivity.
        viewModel.startActivityEvent.observe(this, EventObserver {
            val targetClass = it.first
            val requestCode = it.second
            val intent = Intent(context, targetClass)
            if (requestCode != -1) {
                startActivityForResult(intent, requestCode)
            } else {
                startActivity(intent)
            }
        })

        viewModel.newMessageArrive.observe(this, NoNullObserver {
            if (it) {
                // The safe call skips the update if the synthetic view is not available.
                view_message_center_tip?.visibility = View.VISIBLE
            } else {
                view_message_center_tip?.visibility = View.GONE
            }
        })

        // Only managers subscribe here. fetchNewUserConfigure is also only triggered for managers,
        // so the two checks agree.
        if (LoginData.isManager()) {
            viewModel.newUserConfigure.observe(this, NoNullObserver {
                val status = it.first
                val giftGainProgress = it.second
                refreshNewUserGiftActEntry(true, status, giftGainProgress)
            })
        }

        // The steps run in a fixed order. Status and invite are drawn first, then the gift entry
        // is either fetched or hidden. The VIP visibility is checked last because it reads
        // isNewUser from this same configure.
        viewModel.mineConfigure.observe(this, NoNullObserver {
            displayMarketStatus(it)
            displayInviteActEntry(it)

            if (it.isShowReward && LoginData.isManager()) {
                viewModel.fetchNewUserConfigure()
            } else {
                refreshNewUserGiftActEntry(false)
            }

            checkVipEntryVisibility()
        })

        // Visibility is checked here as well because either configure may arrive first. The card
        // appears only once both values exist.
        viewModel.vipConfigure.observe(this, NoNullObserver {
            checkVipEntryVisibility()
            displayVipConf(it)
        })

        viewModel.centerEntries.observe(this, NoNullObserver {
            centerAdapter.submitList(it ?: listOf())
        })

        viewModel.bottomEntries.observe(this, NoNullObserver {
            bottomAdapter.submitList(it ?: listOf())
        })

        viewModel.eventShowHolidayAlert.observe(this, EventObserver {
            showHolidayAlert()
        })

        viewModel.eventPDOApply.observe(this, EventObserver {
            jumpToPDOPage(it)
        })

        // Unlike the other observers, this one is a plain Observer, so it also runs for a null
        // list.
        viewModel.goodsAds.observe(this, goodsAdsObserver())
    }

    /**
     * 商品广告数据更新时刷新列表
     */
    private fun goodsAdsObserver() = Observer<List<AD>> {
        goodsADAdapter.setNewData(it)
    }

    private fun showRoleSettingDialog() {
        RoleTypeSettingDialog()
            .successCallback {
                // After the role is saved, the configure is reloaded. displayMarketStatus then
                // calls setEditAction again, which swaps the orange "未完善" prompt back to "编辑".
                viewModel.refreshConfigure()
            }
            .show(childFragmentManager, null)
    }

    /****
     * 是否显示vip等级入口
     */
    private fun checkVipEntryVisibility() {
        // Height 0 collapses the card without changing its visibility flag. For example, if
        // mineConfigure arrives first with isNewUser false, the card stays at height 0 until
        // vipConfigure arrives and this runs again with WRAP_CONTENT.
        val mineConfigure = viewModel.mineConfigure.value
        val vipConfigure = viewModel.vipConfigure.value
        if (mineConfigure == null || mineConfigure.isNewUser || vipConfigure == null) {
            layout_vip_entry.layoutParams.height = 0
        } else {
            layout_vip_entry.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun VipConf.hadPaid(): Boolean {
        // Treats any tag other than "NORMAL" as paid, and so does expiry. "VIP" gives true,
        // "NORMAL" with isExpired gives true, and a null tag that is not expired gives false.
        return (vipTag != null && vipTag != "NORMAL") || isExpired
    }

    private fun displayVipConf(vipConf: VipConf) {
        // Maps the tag to a label icon, a label text and a front image. An unknown tag keeps
        // vipLabel null and sets vipFrontIcon to 0, so the label shows empty text and
        // setImageResource(0) leaves the front image blank.
        var vipLabelIcon = 0
        var vipFrontIcon: Int = R.drawable.mine_ic_vip2
        var vipLabel: String? = null
        when (vipConf.vipTag) {
            "NORMAL" -> {
                vipLabelIcon = 0
                vipLabel = "普通用户"
            }
            "VIP" -> {
                vipLabelIcon= R.drawable.mine_ic_vip
                vipLabel = "会员用户"
            }
            "SUPERVIP" -> {
                vipLabelIcon = R.drawable.mine_ic_vip_super
                vipLabel = "超级会员用户"
                vipFrontIcon = R.drawable.mine_ic_vip_super2
            }
            "PAID" -> {
                vipLabelIcon = R.drawable.mine_ic_paid
                vipLabel = "特权用户"
                vipFrontIcon = R.drawable.mine_ic_paid2
            }
            else -> {
                vipFrontIcon = 0
            }
        }

        //设置vip标签
        btn_vip_label.visible()
        btn_vip_label.text = vipLabel ?: ""
        val vipLabelDrawable = if (vipLabelIcon != 0) {
            // setCompoundDrawables does not size the drawable, so the bounds are set to its
            // intrinsic size first. Without them it would draw at zero size.
            drawable(vipLabelIcon)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        } else null
        btn_vip_label.setCompoundDrawables(vipLabelDrawable, null,null, null)

        //设置按钮样式
        if (vipConf.hadPaid()) {
            // Managers see a renew button and other roles a view-only one. An expired plan shows
            // adText, while an active plan shows the label and the deadline formatted as
            // yyyy.MM.dd.
            val btnText = if (LoginData.isManager()) "续费" else "查看"
            btn_vip_open.text = btnText
            tv_vip_desc.text = if (vipConf.isExpired) {
                vipConf.adText ?: ""
            } else {
                "${vipLabel}有效期至:${vipConf.vipDeadline?.format("yyyy.MM.dd")}"
            }

            iv_vip_rear.visible()
            // The rear icon only exists for paid or expired plans. Tapping it opens a dialog with
            // the plan's time details.
            iv_vip_rear.setOnClickListener {
                showVipDeadlineDialog(vipConf.vipTimeDetail)
            }
        } else {
            val btnText = if (LoginData.isManager()) "去开通" else "查看"
            btn_vip_open.text = btnText
            tv_vip_desc.text = vipConf.adText ?: ""
            iv_vip_rear.gone()
        }

        if (vipConf.tips.isNullOrEmpty()) {
            tv_vip_tips.gone()
        } else {
            tv_vip_tips.visible()
            tv_vip_tips.text = vipConf.tips
        }

        iv_vip_front.setImageResource(vipFrontIcon)

        // A tap anywhere on the card is forwarded to the button, so both share the one handler set
        // below.
        layout_vip_entry.setOnClickListener {
            btn_vip_open.performClick()
        }

        btn_vip_open.setChangeAlphaWhenPress(true)
        // Managers and other roles open different web pages. Both carry the same source parameter
        // and record the same analytics event.
        btn_vip_open.setOnClickListener {
            UmengEventCountHelper.countEvent("member_center")
            if (LoginData.isManager()) {
                val url = String.format("https://m.courier-app.example/h5Activities/platinum/index.html?source=%s", "member_center_pay")
                WebHelper.openWeb(context, url)
            } else {
                val url = String.format("https://m.courier-app.example/h5Activities/platinum_index/index.html?source=%s", "member_center_pay")
                WebHelper.openWeb(context, url)
            }
        }
    }

    private fun showVipDeadlineDialog(vipTimeDetail: VipConf.VipTime) {
        VipDeadlineDialog()
            .setVipTimeDetail(vipTimeDetail)
            .show(childFragmentManager, null)
    }

    private fun jumpToPDOPage(destination: Int) {
        // The apply source is cleared before any branch runs, so each visit starts without one.
        PageEntrance.APPLY_SOURCE = ""

        when (destination) {
            // Codes come from the ViewModel's eventPDOApply. Code 1 opens the application only if
            // isCardNumAuth is 1, otherwise it shows a toast and opens the ID and face check
            // guide. Codes 2 and 3 open the settings screen for the personal or business type.
            // Code 4 shows a tip about the deposit refund. Any other code shows "非法状态".
            1 -> {
                val data = LoginData.getInstance().loginData
                if (data.isCardNumAuth == 1) {
                    // The result comes back in onActivityResult under
                    // REQUEST_CODE_TO_PDO_BASE_CONDITION.
                    startActivityForResult(ApplyActivity.newIntent(), REQUEST_CODE_TO_PDO_BASE_CONDITION)
                } else {
                    toast("必须完成身份证绑定才可开启平台推单")
                    val intent = Intent(context, IdAndFaceCheckGuide::class.java)
                    startActivity(intent)
                }
            }
            2 -> {
                startActivity(PDOSettingActivity.newIntent(context, ApplyType.PERSONAL))
            }
            3 -> {
                startActivity(PDOSettingActivity.newIntent(context, ApplyType.BUSINESS))
            }
            4 -> {
                context?.let {
                    it.showTip(content = "您的保证金正在退还中,退款期间不能使用平台推单。")
                }
            }
            else -> {
                toast("非法状态")
            }
        }
    }

    private fun showHolidayAlert() {
        // Offers three choices: cancel today's holiday through the ViewModel, open the holiday
        // settings screen, or simply close the dialog.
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

    private fun refreshNewUserGiftActEntry(
            isShowGift: Boolean,
            status: NewUserStatusData? = null,
            giftGainProgress: NewUserGiftGainProgress? = null
    ) {
        // On the first call with true, the entry is inflated and wired. Every call with true then
        // passes new data and shows or hides the entry by its end time. For example, if
        // currentLastTime is null, it becomes 0L, which is always <= now, so the entry stays
        // hidden.
        if (isShowGift) {
            if (newUserGiftEntry == null) {
                newUserGiftEntry = stub_entry_new_user_gift?.inflate() as? NewUserGiftView
                newUserGiftEntry?.setOnCountDownEndListener {
                    newUserGiftEntry?.gone()
                }
                newUserGiftEntry?.setOnViewClickedListener {
                    UmengEventCountHelper.countEvent("Newuser-guide_gift-banner_click")
                    showGiftDialog()
                }
                // Observed against the fragment, so title updates keep arriving for as long as the
                // fragment lives, not just the view.
                newUserGiftEntry?.titleLiveData?.observe(this, Observer {
                    newUserGiftEntry?.setTitle(it)
                })
            }
            newUserGiftEntry?.setData(status, giftGainProgress)
            if ((newUserGiftEntry?.currentLastTime ?: 0L) <= System.currentTimeMillis()) {
                newUserGiftEntry?.gone()
            } else {
                newUserGiftEntry?.visible()
            }
        } else {
            newUserGiftEntry?.gone()
        }
    }

    private fun showGiftDialog() {
        NewUserGiftsDialog()
            .setOnReceiveClickedListener { data, dialog ->
                when (data.code) {
                    "messageCode" -> {
                        // The "messageCode" receive switches to the dispatch tab only when hosted
                        // by HomeActivity. The dialog is dismissed only in that case.
                        if (activity is HomeActivity) {
                            (activity as HomeActivity).pushToDispatch(0)
                            dialog.dismiss()
                        }
                    }
                    else -> {
                        try {
                            // A link starting with "http" opens as a web page. Any other value is
                            // loaded as a class name with Class.forName, so an empty or unknown
                            // name throws and ends in the "跳转失败" toast.
                            val url = data.linkUrl ?: ""
                            if (url.startsWith("http")) {
                                WebHelper.openWeb(activity, url);
                            } else {
                                val intent = Intent(activity, Class.forName(url))
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            toast("跳转失败，请联系客服")
                        }
                    }
                }

            }
            .show(childFragmentManager, null)
    }

    private fun displayInviteActEntry(mineConfigure: MineConfigure) {
        // Only active == 1 shows the entry. Any other value hides it if it was ever inflated and
        // does nothing otherwise.
        if (mineConfigure.dispatchInvite.active != 1) {
            inviteEntry?.gone()
        } else {
            if (inviteEntry == null) {
                inviteEntry = stub_entry_invite?.inflate() as? InviteEntryView
                inviteEntry?.setOnClickListener {
                    /** 跳转活动页 **/
                    WebHelper.openWeb(context, string(R.string.pdo_reward_url))
                }
            }
            inviteEntry?.visible()
            inviteEntry?.setData(mineConfigure.dispatchInvite)
        }
    }

    /**
     * Also pushes the open or closed state to HomeActivity when it is the host. It finishes by
     * updating the edit action from isRoleSetup.
     */
    private fun displayMarketStatus(mineConfigure: MineConfigure) {
        tv_market_name.text = mineConfigure.mktName
        if (mineConfigure.isMktOpen) {
            tv_status.setBackgroundColor(Color.parseColor("#b309bb07"))
            tv_status.text = "接单中"

            (activity as? HomeActivity)?.syncState(true)
        } else {
            tv_status.setBackgroundColor(Color.parseColor("#80000000"))
            tv_status.text = "休息中"

            (activity as? HomeActivity)?.syncState(false)
        }

        setEditAction(mineConfigure.isRoleSetup)
    }

    /**
     * The adapters are set up before their click handlers are dispatched. setEditAction(null)
     * shows the plain "编辑 >" state until the first configure arrives.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()
        initIndicator()
        initBanner()
        view.findViewById<ImageView>(R.id.iv_qr_code).setOnClickListener{
            UmengEventCountHelper.countEvent("QR_code", "entrance", "我的_二维码图标")
            startActivity(Intent(context, MarketQRCodeActivity::class.java))
        }
        view.findViewById<ImageView>(R.id.iv_avatar).setOnClickListener {
            showStatusSwitchDialog()
        }

        view.findViewById<ImageView>(R.id.iv_help).setOnClickListener(helpClickListener())

        view.findViewById<ImageView>(R.id.iv_message_center).setOnClickListener {
            startActivity(MessageCenterActivity.getMessageCenterIntent(context))
        }

        view.findViewById<LinearLayout>(R.id.layout_edit_user).setOnClickListener {
            startActivity(Intent(context, BasicSettingActivity::class.java))
        }

        setEditAction(null)
    }

    /**
     * 帮助入口：进入客服会话
     */
    private fun helpClickListener() = View.OnClickListener {
        // The click passes the view's own context, so this does not depend on the fragment being
        // attached.
        UdeskHelper.entryChat(it.context)
    }

    private fun setEditAction(isSetRole: Boolean?) {
        tv_edit.visible()

        // Only an explicit false, and only for a manager, shows the orange prompt. A null value,
        // meaning the configure has not loaded yet, falls through to the normal edit state.
        if (isSetRole == false && LoginData.isManager()) {
            tv_edit.setTextColor(color(R.color.font_color_orange))
            tv_edit.text = "未完善 >"

            tv_edit.setOnClickListener {
                showRoleSettingDialog()
            }
        } else {
            tv_edit.setTextColor(color(R.color.font_color_white))
            tv_edit.text = "编辑 >"

            tv_edit.setOnClickListener {
                // The edit tap does nothing for inside users. For everyone else it records the
                // event and opens basic settings.
                if (!LoginData.isInside()) {
                    UmengEventCountHelper.countEvent("store_setting", "entrance", "我的_编辑")
                    val intent = Intent(context, BasicSettingActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    private fun showStatusSwitchDialog() {
        // Only a manager who is not an inside user can switch the open status. The dialog's
        // callbacks pass true or false to updateMktStatus.
        if (LoginData.isManager() && !LoginData.isInside()) {
            val dialog = StatusSwitchDialog()
            dialog.setCallBack(object : StatusSwitchDialog.CallBack {
                override fun onStartReceive() {
                    viewModel.updateMktStatus(true)
                }

                override fun onStopReceive() {
                    viewModel.updateMktStatus(false)
                }
            })
            dialog.show(childFragmentManager, null)
        } else {
            toastLongCenter("只有加盟店店长可以修改营业状态")
        }
    }

    private fun initBanner() {
        // Each helper is tied to a banner slot key, and the two numeric arguments differ between
        // the picture and text banners. The picture banner turns every 4000 ms with rounded
        // corners, and the text banner turns every 3000 ms.
        ADBannerHelper("courier_home_pic", 0, 0)
                .bind(this, banner_pic as ConvenientBanner<AD>)
                .setAutoTurningTime(4000L)
                .setImageRound(12F)
                .startLoad()

        ADBannerHelper("courier_home_text", 1, 1)
                .bind(this, banner_text as ConvenientBanner<AD>)
                .setAutoTurningTime(3000L)
                .startLoad()
    }

    private fun initIndicator() {
        // The pager adapter must be set before the navigator is attached, because the navigator's
        // count and titles are read from it.
        val mAdapter = StatDataAdapter(childFragmentManager)
        viewPager.adapter = mAdapter

        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = indicatorAdapter()
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
    }

    /**
     * 统计数据页的标题指示器，点击标题切换页面
     */
    private fun indicatorAdapter() = object : CommonNavigatorAdapter() {
        // Returns 0 while the pager has no adapter, so the indicator draws no titles.
        override fun getCount(): Int = viewPager.adapter?.count ?: 0

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = SimplePagerTitleView(context)
            titleView.text = viewPager.adapter?.getPageTitle(index)
            titleView.setOnClickListener { viewPager.currentItem = index }
            return titleView
        }

        // Returning null means no underline indicator is drawn; only the title views show.
        override fun getIndicator(context: Context): IPagerIndicator? = null
    }

    private fun initAdapter() {
        // Nested scrolling is turned off so the three grids scroll with the outer page rather than
        // on their own.
        recycler_center.isNestedScrollingEnabled = false
        recycler_bottom.isNestedScrollingEnabled = false
        recycler_ads.isNestedScrollingEnabled = false
        recycler_center.adapter = centerAdapter
        // The center grid uses 2 columns, the bottom grid 4 and the ads grid 2.
        recycler_center.layoutManager = GridLayoutManager(context, 2)
        recycler_bottom.adapter = bottomAdapter
        recycler_bottom.layoutManager = GridLayoutManager(context, 4)

        recycler_ads.layoutManager = GridLayoutManager(context, 2)
        recycler_ads.adapter = goodsADAdapter
        dispatchItemClickEvent()
    }

    private fun dispatchItemClickEvent() {
        centerAdapter.setOnItemClickListener { _, _, position ->
            val entry = centerAdapter.getItem(position)
            // Dispatches on the entry's visible title text. A title not in this list does nothing,
            // and so does a null entry.
            when (entry?.title) {
                "平台推单" -> {
                    UmengEventCountHelper.countEvent("platform_order")
                    viewModel.onPDOClicked()
                }
                "邮码管理" -> {
                    UmengEventCountHelper.countEvent("stamp_management_system")
                    StampProcessShowActivity.showStampProcessAct(requireContext())
                }
                "店铺管理" -> {
                    UmengEventCountHelper.countEvent("store_management")
                    startActivity(Intent(context, MarketSettingNewPage::class.java))
                }
                "客户管理" -> {
                    UmengEventCountHelper.countEvent("customers_management")
                    startActivity(Intent(context, CustomerActivity::class.java))
                }
                "寄件二维码" -> {
                    UmengEventCountHelper.countEvent("QR_code", "entrance", "我的_大图文导航")
                    startActivity(Intent(context, MarketQRCodeActivity::class.java))
                }
                "物料商城" -> {
                    UmengEventCountHelper.countEvent("material_market")
                    // The material mall opens through a mini-app URI. The second argument is a web
                    // page, passed along with it to AppRouter.jumpMiniApp.
                    val miniUri = Uri.parse("sjd://c.courier-app.example/wxminiapp?userName=MINI_APP_ID&path=/pages/common/blank-page/index?weappSharePath=pages%2Fhome%2Fdashboard%2Findex%3Fkdt_id%3DSHOP_ID")
                    AppRouter.jumpMiniApp(context, miniUri, "https://shop.courier-app.example/v2/showcase/homepage?alias=SHOP_ALIAS")
                }
            }
        }

        bottomAdapter.setOnItemClickListener(bottomItemClickListener())

        goodsADAdapter.setOnItemClickListener { _, _, position ->
            val item = goodsADAdapter.getItem(position)
            item?.let {
                // The click is reported before the jump. A null url is still reported as null, and
                // the jump receives an empty string.
                val link: String = it.url ?: ""
                ADSystem.reportClickEvent(it._id, it.pos, it.url, it.title)
                // The fully qualified name is needed because the imported AppRouter is a different
                // class from com.eltara.router; this one takes a plain link string.
                com.eltara.courier.AppRouter.jump(context, link)
            }
        }
    }

    /**
     * 底部入口点击交给ViewModel分发
     */
    private fun bottomItemClickListener() = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        val entry = bottomAdapter.getItem(position) ?: return@OnItemClickListener
        // Entries are routed by the ViewModel, which may answer through startActivityEvent or the
        // other event LiveData.
        viewModel.onBottomEntryClicked(entry)
    }

    internal fun onBTSteelyardSettingClick() {
        // If Bluetooth is off, this shows a toast and opens the system Bluetooth settings.
        // Otherwise it opens the steelyard settings screen.
        if (BlueToothChecker.isBlueDisable()) {
            toastLongCenter("请先开启蓝牙")
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        } else {
            startActivity(SteelyardSettingActivity.getSteelyardSettingIntent(requireContext()))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the tab becomes visible, so the unread count, the avatar and all
        // ViewModel data are reloaded on each return.
        UmengEventCountHelper.countEvent("my-profile_pageview")
        refreshUnReadCount()
        refreshUserAvatar()
        viewModel.refreshAll()
    }

    private fun refreshUnReadCount() {
        val count = UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(context, UdeskHelper.getUdeskToken())
        // A count of 0 hides the badge. Any other value is shown as plain digits.
        if (count == 0) {
            tv_help_count.gone()
        } else {
            tv_help_count.visible()
            tv_help_count.text = count.toString()
        }
    }

    private fun refreshUserAvatar() {
        tv_name.text = LoginData.getInstance().loginData.name
        val avatarUrl = LoginData.getInstance().loginData.img
        // Anything that is not a URL falls back to the default photo, and so does a missing value.
        // A valid URL is loaded as a circle, using the same photo as the placeholder.
        if (isURL(avatarUrl)) {
            loadCircle(iv_avatar, avatarUrl, R.drawable.ico_photo)
        } else {
            iv_avatar.setImageResource(R.drawable.ico_photo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The three checks are independent ifs, so each one only looks at its own request and
        // result code pair.
        if (requestCode == 1000 && resultCode == 17) {
            (activity as? HomeActivity)?.switchContent(R.id.rb_express_rec)
        }

        if (requestCode == REQUEST_CODE_TO_PDO_BASE_CONDITION && resultCode == ApplyActivity.RESULT_TO_GET_PAGE) {
            (activity as? HomeActivity)?.switchContent(R.id.rb_express_rec)
        }

        if (requestCode == REQUEST_CODE_SETTING && resultCode == 3000) {
            // This path logs out, opens the login screen and finishes the host activity.
            LogOutUtil.logOut()
            startActivity(Intent(context, LoginActivity::class.java))
            activity?.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the gift entry's countdown timer when the fragment is destroyed; the safe call
        // skips this if the entry was never inflated.
        newUserGiftEntry?.releaseTimer()
    }

    companion object {
        private const val REQUEST_CODE_SETTING = 100
        private const val REQUEST_CODE_PRINT_SETTING = 200
        private const val REQUEST_CODE_TO_PDO_BASE_CONDITION = 300
    }
}
