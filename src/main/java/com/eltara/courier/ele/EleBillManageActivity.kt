/*
 * Lists the courier's electronic waybill accounts and lets the user add, authorize, share, set as
 * default, rename or delete them. Actions go through EleBillViewModel, and results come back
 * through LiveData that registerObservers maps onto the status view, the adapter and navigation.
 * The list reloads in every onResume, so edits made on other screens show up on return. Many
 * branches depend on LoginData: managers and members get extra actions and prompts, while
 * employees get simpler tips and a different add flow.
 */
package com.eltara.courier.ele

import com.eltara.courier.base.ext.attachLoading
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.bigkoo.convenientbanner.ConvenientBanner
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.brand.adapter.RvDecorationDP10
import com.eltara.courier.databinding.ActivityEleBillManagerBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.adapter.EleBillAdapter
import com.eltara.courier.ele.model.EleBillWrapper
import com.eltara.courier.eleshare.bean.EleShareRouteParams
import com.eltara.courier.mine.view.ele.ChooseCompanyActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.util.SpannableUtil

/**
 * Row clicks from EleBillAdapter are routed to dialogs, other screens or view-model calls, and the
 * comcode and extra_type extras are passed to the view model.
 */
class EleBillManageActivity : BaseViewBindingActivity<ActivityEleBillManagerBinding>() {
    /**
     * Assigned at the start of onCreate, before initView, initListener and registerObservers,
     * which all read it.
     */
    private lateinit var viewModel: EleBillViewModel

    /**
     * Created on first use in initView, when it is attached to the RecyclerView, and reused for
     * every list update.
     */
    private val adapter: EleBillAdapter by lazy {
        EleBillAdapter()
    }

    override fun createViewBinding(): ActivityEleBillManagerBinding {
        return ActivityEleBillManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(EleBillViewModel :: class.java)
        // comcode and extra_type are handed to the view model here and again in onNewIntent, so a
        // reused instance follows the newest intent.
        viewModel.setCurrentComCode(intent?.getStringExtra("comcode"))
        viewModel.setListLocation(intent?.getStringExtra("extra_type"))

        // Set before the first load, so it applies to the loadEleBill call that onResume makes
        // after onCreate.
        viewModel.needForceShowLoading()
        initView()
        initListener()
        registerObservers()

        // 会员展示广告横幅
        if (LoginData.isVip()) {
            // The banner is built only for members, and its container follows the banner's
            // visibility through the callback below.
            ADBannerHelper("courier_waybill_notice", 1, 1).bind(this, viewBind.bannerView as ConvenientBanner<AD>)
                .setAutoTurningTime(3000)
                .setTypeTextColor(color(R.color.red_ff4d4a))
                .setBannerVisibilityChange {
                    viewBind.llBanner.visibility = it
                }
                .startLoad()
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes false here, while the retry button passes true, and both use the view model's
        // current kuaidiCom.
        viewModel.loadEleBill(false, viewModel.kuaidiCom)
        // Visibility of the add area depends on whether the keyword extra equals
        // LIST_TYPE_ONLY_SHOW, and is recomputed on every resume.
        viewBind.eleBillFlAddContent?.setGone(intent?.getStringExtra("keyword") != LIST_TYPE_ONLY_SHOW)
        // 只有会员店长才显示提示文案
        viewBind.eleBillLlTip?.setGone(!LoginData.isVip() || !LoginData.isManager())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes the next onResume read the new keyword extra instead
        // of the launch one.
        setIntent(intent)
        viewModel.setCurrentComCode(intent?.getStringExtra("comcode"))
        viewModel.setListLocation(intent?.getStringExtra("extra_type"))
        // Only flags the view model; the reload itself happens in the onResume that follows
        // onNewIntent.
        viewModel.needForceShowLoading()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)

        // Only RUNNING and FAILED change the status view; on success the content or empty state is
        // set by the eleBillWrapperList observer.
        viewModel.eventLoadEleBillStatus.observe(this, EventObserver {
            when(it) {
                Status.RUNNING -> {
                    viewBind.eleBillListStatusView.showLoading()
                }

                Status.FAILED -> {
                    viewBind.eleBillListStatusView.showError()
                }

                else -> {
                    null
                }
            }
        })

        // NoNullObserver skips null values, so an empty list is the only way to reach the empty
        // state.
        viewModel.eleBillWrapperList.observe(this, NoNullObserver { billList ->
            adapter.submitList(billList, true)
            adapter.notifyDataSetChanged()

            // Each time the list is empty, the empty view's image, text and text colour are set
            // again, so they stay in place after showEmpty.
            if (billList.isNotEmpty()) {
                viewBind.eleBillListStatusView.showContent()
            } else {
                // 列表为空
                viewBind.eleBillListStatusView.showEmpty()
                (viewBind.eleBillListStatusView.getEmptyView().findViewById<ImageView>(R.id.empty_view_iv_img)).
                setImageResource(R.drawable.kd100_error)
                (viewBind.eleBillListStatusView.getEmptyView().findViewById<TextView>(R.id.empty_view_tv_text)).text = "这里还没有数据，赶紧添加一个吧"
                (viewBind.eleBillListStatusView.getEmptyView().findViewById<TextView>(R.id.empty_view_tv_text)).setTextColor(color(R.color.grey_888888))
            }
        })


        // The event carries an adapter position, and the row is scrolled to sit 10dp below the top
        // of the list.
        viewModel.eventAutoLocationList.observe(this, EventObserver { position ->
            (viewBind.eleBillRvList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, dip2px(10f))
        })

        // This receives the detail requested through fetchElecDetail for network-point accounts.
        // It opens the same edit screen as the direct branch in the monthly listener, but uses the
        // fetched param and cont.
        viewModel.eventFetchElecDetail.observe(this, EventObserver {
            startActivity(
                EditBranchAccountActivity.newIntent(this,
                    it.param.toJson(),
                    it.cont.toJson(),
                    it.kuaidiCom,
                    it.id,
                    1
                )
            )
        })
    }

    private fun initView() {
        viewBind.topBar.setTitle("电子面单设置")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Managers see a three-part coloured prompt about membership; employees see a plain note
        // limiting them to brands with a manager price table.
        viewBind.eleBillTvTip.text = if (LoginData.isManager()) {
            SpannableStringBuilder()
                .append(SpannableUtil.color(color(R.color.blue_0082FA), "升级为会员，"))
                .append(SpannableUtil.color(color(R.color.orange_ec6a01), "同品牌可使用多个电子面单账号。"))
                .append(SpannableUtil.color(color(R.color.blue_0082FA), "前往了解>>"))
        } else {
            // 员工版
            "员工添加电子面单，仅能选择店长有价格表的品牌"
        }

        viewBind.eleBillRvList.adapter = adapter
        viewBind.eleBillRvList.layoutManager = LinearLayoutManager(this)
        // 添加分隔区域
        viewBind.eleBillRvList.addItemDecoration(RvDecorationDP10())
        // Only enables the pressed-state alpha effect; the click is wired in initListener.
        viewBind.eleBillBtAdd.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        // Retry passes true as the first argument, unlike the false used in onResume.
        viewBind.eleBillListStatusView.setOnRetryClickListener {
            viewModel.loadEleBill(true, viewModel.kuaidiCom)
        }
        viewBind.eleBillIvClose?.setOnClickListener {
            // Hiding the tip lasts only until the next onResume, which sets its visibility again
            // from the member and manager checks.
            viewBind.eleBillLlTip?.gone()
        }
        // Clicking the tip calls skipToOpenMember, which does nothing for non-managers.
        viewBind.eleBillLlTip.setOnClickListener {
            skipToOpenMember()
        }
        viewBind.eleBillBtAdd.setOnClickListener {
            dealAddEleBill()
        }

        adapter.setOnOpenClickedListener {
            showMemberTip()
        }
        // The adapter's delete button asks once and calls deleteAuthorizedAccount with the wrapper
        // id. The action-sheet delete instead goes through deleteEleBill, which adds the
        // share-count warning.
        adapter.setOnDeleteClickedListener { wrapper ->
            showAlert2(this,
                title = "温馨提示",
                content = "确认删除该账号及账号\n下的电子面单？",
                positiveText = "继续",
                onPositive = { dialog ->
                    viewModel.deleteAuthorizedAccount(wrapper.id)
                    dialog?.dismiss()
                }
            )?.setTextSize(contentSize = 15f)?.setGravity(contentGravity = Gravity.CENTER)?.setTextColor(
                color(R.color.black_001A32), color(R.color.blue_405466), color(R.color.blue_0082FA)
            )
        }
        adapter.setOnOperateClickedListener {wrapper ->
            showActionSheet(wrapper)
        }
        // The authorization screen gets only the account type from the wrapper.
        adapter.setOnAuthorizeClickedListener {wrapper ->
            Intent(this, EleAcctAuthActivity::class.java).let { intent ->  
                intent.putExtra("accountType", wrapper.getAccountType())
                startActivity(intent)
            }
        }
        // An empty string is sent when the account or its kuaidiCom is null, so the extra is never
        // null.
        adapter.setOnTemplateClickedListener {wrapper ->
            Intent(this, PrintTemplateListActivity::class.java).let { intent ->
                intent.putExtra("comcode", wrapper.elecAccount?.kuaidiCom ?: "")
                startActivity(intent)
            }
        }
        adapter.setOnShareClickedListener {wrapper ->
            if ((wrapper.elecAccount?.shareCount ?: 0L) <= 0) {
                ARouter.getInstance().build("/ele/share/code")
                    .withString("kuaidiCom", wrapper.elecAccount?.kuaidiCom)
                    .withString("eleId", wrapper.elecAccount?.id)
                    .navigation()
            } else {
                val params = EleShareRouteParams(wrapper.elecAccount?.kuaidiCom, wrapper.elecAccount?.elecDetail, wrapper.elecAccount?.id)
                ARouter.getInstance().build("/ele/manager/share")
                    .withParcelable("extra_data", params)
                    .navigation()
            }
        }
        // Network-point accounts first fetch their detail, and the edit screen then opens from the
        // eventFetchElecDetail observer. Other accounts open the edit screen directly from the
        // wrapper's own param and cont.
        adapter.setOnMonthlyClickedListener {wrapper ->
            if (wrapper.elecAccount?.isNetPointEle() == true) {
                viewModel.fetchElecDetail(wrapper.elecAccount?.id)
            } else {
                startActivity(
                    EditBranchAccountActivity.newIntent(this,
                        wrapper.elecAccount?.param.toJson(),
                        wrapper.elecAccount?.cont.toJson(),
                        wrapper.elecAccount?.kuaidiCom,
                        wrapper.elecAccount?.id,
                        1
                    )
                )
            }
        }
        adapter.setOnNetPointDetailClickedListener {wrapper ->
            viewModel.fetchElecDetail(wrapper.elecAccount?.id)
        }
    }

    /**
     * When the new member scheme is enabled, the member dialog keyed by MULTIELEC is shown to
     * everyone. Otherwise managers get an alert that leads to the member page, and employees get
     * an information-only tip.
     */
    private fun showMemberTip() {
        if (LoginData.hasNewVipEnable()) {
            VipMemberDialog()
                .setFeatureKey("MULTIELEC")
                .setAbilityTip("使用同品牌多面单")
                .show(supportFragmentManager, null)
        } else {
            if (LoginData.isManager()) {
                showAlert2(this,
                    title = "温馨提示",
                    content = "免费版只能使用默认面单\n升级会员即可启用全部面单账号",
                    positiveText = "开通会员",
                    onPositive = { dialog ->
                        skipToOpenMember()
                        dialog?.dismiss()
                    }
                )?.setTextSize(contentSize = 15f)?.setGravity(contentGravity = Gravity.CENTER)?.setTextColor(
                    color(R.color.black_001A32), color(R.color.blue_405466), color(R.color.blue_0082FA)
                )
            } else {
                // 员工账号
                showTip2(this,
                    "温馨提示",
                    "免费版只能使用默认面单\n邀请店长将店铺升级会员即可启用\n全部面单账号",
                    "我知道了"
                )?.setTextSize(contentSize = 15f)?.setGravity(contentGravity = Gravity.CENTER)?.setTextColor(
                    color(R.color.black_001A32), color(R.color.blue_405466)
                )
            }
        }
    }

    /**
     * Fills the source and tab query values with APP_MULTIELEC and 1, and opens the page only for
     * managers.
     */
    private fun skipToOpenMember() {
        if (LoginData.isManager()) {
            val url = String.format(("https://m.courier-app.example/h5Activities/platinum/index.html?source=%s&tab=%s"),
                "APP_MULTIELEC", 1)
            WebHelper.openWeb(this, url)
        }
    }

    /**
     * def == 1 marks the default account, which leaves out the set-default item. The click is
     * matched on the item text, not the index, so the shorter list maps correctly: for a default
     * account, position 1 is delete.
     */
    private fun showActionSheet(eleBillWrapper: EleBillWrapper) {
        val isDefault = eleBillWrapper.elecAccount?.def == 1
        val items = if (isDefault) arrayListOf("设置备注", "删除账号") else arrayListOf("设为默认", "设置备注", "删除账号")
        ActionSheet().actionItems(items).actionClickListener { _, position ->
            when(items[position]) {
                "设置备注" -> showEditRemarkDialog(eleBillWrapper)

                "设为默认" -> setEleBilDefault(eleBillWrapper)

                "删除账号" -> deleteEleBill(eleBillWrapper)

            }
        }.show(supportFragmentManager, null)
    }

    /**
     * A confirmation is needed only when the current default has shares and the user lacks the
     * multi-account ability. For example, 3 shares with no membership shows the warning, while 0
     * shares or membership sets the default at once.
     */
    fun setEleBilDefault(eleBillWrapper: EleBillWrapper) {
        val shareCount = viewModel.getDefaultEleBillShareCount(eleBillWrapper)
        // Membership comes from the MULTIELEC ability when the new member scheme is enabled, and
        // otherwise from the older isVip flag.
        val isVip = if (LoginData.hasNewVipEnable()) {
            VipHelper.INSTANCE.hasAbility("MULTIELEC")
        } else {
            LoginData.isVip()
        }

        if (shareCount > 0 && !isVip) {
            val content = SpannableStringBuilder()
                .append("${DBHelper.getShortNameByComcode(this, eleBillWrapper.elecAccount?.kuaidiCom)}默认面单已共享给")
                .append(SpannableUtil.color(color(R.color.orange_ff7f02), "${shareCount}"))
                .append("人，更改默认账号将会同步更换共享使用人的电子面单，是否继续？")
            showAlert2(this,
                title = "温馨提示",
                content = content,
                positiveText = "继续",
                onPositive = { dialog ->
                    viewModel.setDefaultEleBill(eleBillWrapper)
                    dialog?.dismiss()
                }
            )?.setTextSize(contentSize = 15f)?.setTextColor(
                color(R.color.black_001A32), color(R.color.blue_405466), color(R.color.blue_0082FA)
            )
        } else {
            viewModel.setDefaultEleBill(eleBillWrapper)
        }
    }

    /**
     * The dialog is dismissed before the remark is sent. The input text is passed as it is, with
     * no empty check here.
     */
    fun showEditRemarkDialog(eleBillWrapper: EleBillWrapper) {
        EditInputDialog()
            .title("请输入备注的名称")
            .hint("输入面单备注名称")
            .focus()
            .positiveListener { _, editDialog ->
                editDialog.dismiss()
                viewModel.editEleBillRemark(eleBillWrapper, editDialog.getInputText())
            }
            .negativeListener { _, editDialog ->
                editDialog.dismiss()
            }
            .show(supportFragmentManager, null)
    }

    /**
     * With a positive share count the prompt names how many users lose the shared waybill; with 0
     * or null it falls back to a plain delete confirmation.
     */
    fun deleteEleBill(eleBillWrapper: EleBillWrapper) {
        val shareCount = eleBillWrapper.elecAccount?.shareCount ?: 0L
        val content = if (shareCount > 0) {
            SpannableStringBuilder()
            .append("该电子面单已共享给")
            .append(SpannableUtil.color(color(R.color.orange_ff7f02), "${eleBillWrapper.elecAccount?.shareCount}"))
                .append("人，删除该账号客户将无法继续使用共享面单，是否继续？")
        } else "确认删除该电子面单？"

        showAlert2(this,
            title = "温馨提示",
            content = content,
            positiveText = "继续",
            onPositive = { dialog ->
                viewModel.deleteEleBillAccount(eleBillWrapper)
                dialog?.dismiss()
            }
        )?.setTextSize(contentSize = 15f)?.setTextColor(
            color(R.color.black_001A32), color(R.color.blue_405466), color(R.color.blue_0082FA)
        )
    }

    /**
     * Managers go straight to the account-type screen with operationType 0. Employees must first
     * pick a company, and the chosen comcode comes back through onActivityResult.
     */
    private fun dealAddEleBill() {
        if (LoginData.isManager()) {
            // 1.店长端入口
            Intent(this, EleAcctTypeActivityNew::class.java).let {
                it.putExtra("operationType", 0)
                startActivity(it)
            }
        } else {
            // 2.员工端入口
            startActivityForResult(Intent(this, ChooseCompanyActivity::class.java)
                .putExtra("from", "FROM_NEW_EMPLOYEE_ELE_BILL"), REQUEST_CODE_CHOOSE_COMPANY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the company picker continues; the picked comcode is forwarded to
        // the type-select route, and a cancel does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE_COMPANY && resultCode == Activity.RESULT_OK) {
            ARouter.getInstance()
                .build("/ele/type/select")
                .withString("comcode", data?.getStringExtra("comcode"))
                .navigation()
        }
    }

    companion object {
        fun newIntent(context: Context) : Intent {
            return Intent(context, EleBillManageActivity::class.java)
        }

        /**
         * Links the employee company-picker launch in dealAddEleBill to its result in
         * onActivityResult.
         */
        const val REQUEST_CODE_CHOOSE_COMPANY = 10001

        /**
         * Compared with the keyword extra in onResume to decide whether the add area is shown.
         */
        const val LIST_TYPE_ONLY_SHOW = "SHOW"
    }
}
