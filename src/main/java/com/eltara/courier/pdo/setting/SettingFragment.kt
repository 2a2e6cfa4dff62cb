/*
 * Shows the settings screen for one ApplyType: the view model's current ApplyDetail decides which
 * rows are styled as done, under review or incomplete, and whether an empty-state panel covers the
 * screen. onCreate must run before onViewCreated, because the view model it creates, and the type
 * it gets from the arguments, are read when the rows are wired. Each row's tap handler reads
 * viewModel.currentApplyDetail and does nothing while it is null. Edits happen in other activities
 * or helpers, and changes come back through refreshData (from onResume or success callbacks) and
 * the applyDetail LiveData.
 */
package com.eltara.courier.pdo.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.widget.CommonItemView
import com.eltara.courier.databinding.PdoSettingFragmentBinding
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.FenceSettingActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.TimeSettingHelper
import com.eltara.courier.mine.view.platform_dispatch_orders.helper.SetPhoneHelper
import com.eltara.courier.mine.view.price.BaoJiaIntroActivity
import com.eltara.courier.pdo.apply.ApplyActivity
import com.eltara.courier.pdo.apply.SetExpressBrandActivity
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.vo.ApplyDetail

/**
 * Implements IClosePlatform so the host can start the close-platform confirmation through
 * closePlatform.
 */
class SettingFragment : Fragment(), IClosePlatform {

    companion object {

        /**
         * The argument is stored under "extra_type", the same key onCreate reads back, so the two
         * strings must stay identical.
         */
        fun newInstance(type: ApplyType): SettingFragment {
            val fragment = SettingFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra_type", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * These codes tell results apart in onActivityResult, which only acts on
         * REQUEST_CODE_SET_BRAND.
         */
        private const val REQUEST_CODE_SET_AREA = 1
        private const val REQUEST_CODE_SET_BRAND = 2
    }

    /**
     * viewBind is assigned in onCreateView and both view models in onCreate; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewBind: PdoSettingFragmentBinding
    internal lateinit var viewModel: SettingViewModel
    internal lateinit var shareViewModel: SettingShareViewModel

    /**
     * Created lazily by showTimeView and then reused, so its success listener is registered only
     * once.
     */
    private var timeSettingHelper: TimeSettingHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested from the host activity rather than from this fragment, so it is not tied to
        // this fragment's own scope.
        shareViewModel = requireActivity().getViewModel(SettingShareViewModel::class.java)
        viewModel = getViewModel(SettingViewModel::class.java)

        // The safe cast means a missing or wrongly typed argument skips setApplyType and leaves
        // the view model's own applyType in place.
        val type = arguments?.getSerializable("extra_type") as? ApplyType
        if (type != null) {
            viewModel.setApplyType(type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = PdoSettingFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置收件范围
        viewBind.itemAreaRange.setGone(viewModel.isShowAreaRange)
        // The item's button is made non-clickable so that taps are handled by the row's listener
        // below.
        viewBind.itemAreaRange.setButtonClickable(false)
        viewBind.itemAreaRange.setOnClickListener {
            toSetAreaRange()
        }

        viewBind.itemSetBrand.setGone(viewModel.isShowBrandSetting)
        //快递品牌
        viewBind.itemSetBrand.setButtonClickable(false)
        viewBind.itemSetBrand.setOnClickListener {
            toSetBrand()
        }

        //抢单时间
        viewBind.itemServiceTime.setGone(viewModel.isShowTimeSetting)
        viewBind.itemServiceTime.setButtonClickable(false)
        viewBind.itemServiceTime.setOnClickListener {
            toSetServiceTime()
        }

        //绑定手机号
        viewBind.itemBindPhone.setGone(viewModel.isShowMobileSetting)
        viewBind.itemBindPhone.setButtonClickable(false)
        viewBind.itemBindPhone.setOnClickListener {
            toBindMobile()
        }
        //夜间配送中心
        viewBind.itemNightService.setGone(viewModel.isShowNightServiceSetting)
        viewBind.itemNightService.setButtonClickable(false)
        viewBind.itemNightService.setOnClickListener {
            toggleNightService()
        }

        //保价介绍
        viewBind.itemBaoJia.setGone(viewModel.isShowBaoJiaIntro)
        viewBind.itemBaoJia.setButtonClickable(false)
        viewBind.itemBaoJia.setOnClickListener {
            startActivity(
                BaoJiaIntroActivity.newIntent(requireContext())
            )
        }

        // The extra group is driven by either of two flags, the insurance intro or the night
        // service setting.
        viewBind.groupExtra.setGone(viewModel.isShowBaoJiaIntro || viewModel.isShowNightServiceSetting)

        viewBind.btnGotoList.setOnClickListener {
            toList()
        }

        // Each event's payload is passed straight to the matching ApplyActivity intent factory,
        // which picks the apply step to open.
        viewModel.eventToApplyAssessment.observe(viewLifecycleOwner, EventObserver {
            startActivity(ApplyActivity.newIntentToAssessment(it))
        })

        viewModel.eventToApplyBasic.observe(viewLifecycleOwner, EventObserver {
            startActivity(ApplyActivity.newIntentToBasic(it))
        })

        viewModel.eventToPayDeposit.observe(viewLifecycleOwner, EventObserver {
            startActivity(ApplyActivity.newIntentToPayDeposit(it))
        })

        viewBind.emptyView.setContentMarginTop(dip2px(100F))
        // The applyDetail observer is built with this fragment, and NoNullObserver ensures it is
        // only invoked with non-null details.
        val applyDetailObserver = `SettingFragment$onViewCreated$11`(this)
        viewModel.applyDetail.observe(viewLifecycleOwner, NoNullObserver {
            applyDetailObserver(it)
        })

    }

    /**
     * Precedence: the not-open state is checked first, and within it auditing beats unpassed,
     * which beats passed. Forbidden is only checked when the platform is open. Example: a detail
     * that is not open but passed shows the wait-pay display. One that is open and not forbidden
     * hides the empty view so the rows are visible.
     */
    private fun dealWithEmptyView(it: ApplyDetail) {
        if (it.isNotOpen()) {
            if (it.isAuditing()) {
                viewBind.emptyView.show(viewModel.getEmptyDisplayWhenAuditing())
            } else if (it.isUnPass()) {
                viewBind.emptyView.show(viewModel.getEmptyDisplayWhenUnPass())
            } else if (it.isPass()) {
                viewBind.emptyView.show(viewModel.getEmptyDisplayWhenWaitPay())
            } else {
                viewBind.emptyView.show(viewModel.getEmptyDisplayWhenNotOpen())
            }
        } else if (it.isForbidden()) {
            viewBind.emptyView.show(viewModel.getEmptyDisplayWhenForbidden())
        } else {
            viewBind.emptyView.hide()
        }
    }

    private fun toBindMobile() {
        // bindThisPhone runs only from the callback given to the phone-permission request.
        PermissionTools.request(this, PermissionTools.permissionLocalPhone) {
            bindThisPhone()
        }
    }

    private fun toggleNightService() {
        // Returns silently if no detail has loaded yet. Otherwise it opens the opened-state page
        // or the guide page, depending on isNightServiceOpen.
        val applyDetail = getApplyDetail() ?: return
        if (applyDetail.isNightServiceOpen()) {
            startActivity(
                GetDarkOpenedPage.newIntent(context, applyDetail)
            )
        } else {
            startActivity(
                GetDarkOpenGuidePage.newIntent(context, applyDetail)
            )
        }
    }

    private fun toSetServiceTime() {
        val applyDetail = getApplyDetail() ?: return
        // The time picker opens only while canModifyTime is true; otherwise a toast reports that
        // no changes are left.
        if (applyDetail.canModifyTime()) {
            showTimeView()
        } else {
            toast("修改次数已用完")
        }
    }

    private fun getApplyDetail(): ApplyDetail? {
        return viewModel.currentApplyDetail
    }

    private fun toSetAreaRange() {
        val applyDetail = getApplyDetail() ?: return
        // The review check comes first, so a range under review blocks editing even if changes
        // remain.
        if (applyDetail.isRangeChecking()) {
            toast("审核中，不可修改")
        } else if (!applyDetail.canModifyRange()) {
            toast("修改次数已用完")
        } else {
            showEnsureModifyRangeDialog()
        }
    }

    private fun toSetBrand() {
        val applyDetail = getApplyDetail() ?: return
        if (!applyDetail.canModifyBrand()) {
            toast("修改次数已用完")
        } else {
            // The result returns to onActivityResult under REQUEST_CODE_SET_BRAND.
            startActivityForResult(
                SetExpressBrandActivity.newIntent(
                    context,
                    (viewModel.currentApplyDetail?.id ?: 0L),
                    viewModel.applyType
                ), REQUEST_CODE_SET_BRAND
            )
        }
    }

    /**
     * A no-op when the activity does not implement ISupportLoading; a null message becomes an
     * empty string.
     */
    private fun showProgress(msg: String?) {
        (activity as? ISupportLoading)?.showProgress(msg ?: "")
    }

    private fun hideProgress() {
        (activity as? ISupportLoading)?.hideProgress()
    }

    private fun bindThisPhone() {
        // The helper's progress and toast requests are routed to this fragment, and both success
        // callbacks reload the detail.
        SetPhoneHelper.bindThisPhoneNumber(activity, object : SetPhoneHelper.CallBack {
            override fun needShowProgress(what: String) {
                showProgress(what)
            }

            override fun progressHide() {
                hideProgress()
            }

            override fun needToastTell(what: String) {
                toast(what)
            }

            override fun bindSuc(isGetFromServlet: Boolean, phone: String) {
                refreshData()
            }

            override fun inputPhoneBindSuc() {
                refreshData()
            }
        })
    }

    private fun toList() {
        // HomeActivity is opened with the extra action set to "dispatchList".
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("action", "dispatchList")
        startActivity(intent)
    }

    private fun showTimeView() {
        // The helper and its listener are created on first use only.
        if (timeSettingHelper == null) {
            timeSettingHelper = TimeSettingHelper(requireActivity())
            timeSettingHelper!!.setOnTimeSettingListener(object :
                TimeSettingHelper.OnTimeSettingSuccess {
                override fun onSuccess(time: String) {
                    val applyDetail = getApplyDetail()
                    // The remaining count is worked out from the detail held before the refresh,
                    // minus one and clamped at zero. Example: a count of 3 gives "本月还剩2次". A null
                    // detail gives 0 - 1 = -1, which is shown as 0. refreshData then reloads the
                    // real values.
                    var timeModifyRemainCount = applyDetail?.timeModifyRemainCount ?: 0
                    timeModifyRemainCount--
                    toast("本月还剩" + Math.max(0, timeModifyRemainCount) + "次修改机会")
                    refreshData()
                }
            })
        }
        // The apply id and type are set again on every show so that they follow the current
        // detail; 0L is used when none is loaded.
        timeSettingHelper!!.setApplyId((viewModel.currentApplyDetail?.id ?: 0L), viewModel.applyType)
        timeSettingHelper!!.show()
    }

    private fun showEnsureModifyRangeDialog() {
        // No dialog appears once the fragment is detached and context is null. Only "继续修改"
        // continues to the range page.
        context?.let {
            it.showAlert(
                "提示",
                "收件范围每月仅限1次修改，修改后需通过审核才生效",
                "取消",
                null,
                "继续修改",
                {
                    toSetRangePage()
                }
            )
        }
    }

    /**
     * The area result only passes through the RESULT_OK check in onActivityResult; the screen is
     * updated by the refresh in onResume.
     */
    private fun toSetRangePage() {
        startActivityForResult(
            FenceSettingActivity.newIntent(
                context, (viewModel.currentApplyDetail?.id ?: 0L), viewModel.applyType
            ), REQUEST_CODE_SET_AREA
        )
    }

    /**
     * Reloading here covers returning from any activity this fragment started, as well as the
     * first display.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        viewModel.refreshApplyDetail()
    }

    /**
     * Incomplete rows get orange text and an orange stroke, rows under review get orange text with
     * stroke color 0, and completed rows get blue text and a blue stroke.
     */
    private fun setUnCompleteStyle(item: CommonItemView, unCompleteText: String? = "未完成") {
        item.setButtonText(unCompleteText)
        item.setButtonTextColor(color(R.color.font_color_orange))
        item.setButtonStrokeColor(color(R.color.font_color_orange))
    }

    private fun setCheckingStyle(item: CommonItemView, unCompleteText: String? = "审核中") {
        item.setButtonText(unCompleteText)
        item.setButtonTextColor(color(R.color.font_color_orange))
        item.setButtonStrokeColor(0)
    }

    private fun setCompleteStyle(
        item: CommonItemView,
        completeText: String? = "修改"
    ) {
        item.setButtonText(completeText)
        item.setButtonTextColor(color(R.color.font_color_blue))
        item.setButtonStrokeColor(color(R.color.font_color_blue))
    }


    /**
     * Restyles every row from the detail, whether or not the row is visible, and shows the empty
     * view first.
     */
    fun dealWithApplyDetail(applyDetail: ApplyDetail) {

        dealWithEmptyView(applyDetail)

        // Shown every time a delivered detail reports needShowRangeFailDialog, including on each
        // refresh from onResume.
        if (applyDetail.needShowRangeFailDialog()) {
            showRangeFailDialog()
        }

        //收件范围
        if (applyDetail.isRangeSet()) {
            // While the range is set, the under-review style takes precedence over the completed
            // style, and the area count is shown either way.
            if (applyDetail.isRangeChecking()) {
                setCheckingStyle(viewBind.itemAreaRange)
            } else {
                setCompleteStyle(viewBind.itemAreaRange)
            }
            viewBind.itemAreaRange.setDescText("已选${applyDetail.setRangeCount}个片区")
        } else {
            setUnCompleteStyle(viewBind.itemAreaRange)
        }

        //快递品牌
        if (applyDetail.isBrandSet()) {
            setCompleteStyle(viewBind.itemSetBrand)
            viewBind.itemSetBrand.setDescText("已添加${applyDetail.brandCount}个快递品牌")
        } else {
            setUnCompleteStyle(viewBind.itemSetBrand)
        }

        //抢单时间
        if (applyDetail.isServiceTimeSet()) {
            setCompleteStyle(viewBind.itemServiceTime)
            viewBind.itemServiceTime.setDescText(applyDetail.serviceTime)
        } else {
            setUnCompleteStyle(viewBind.itemServiceTime)
        }

        //绑定手机
        if (applyDetail.isMobileSet()) {
            // A bound mobile row offers "重新绑定" instead of the default "修改".
            setCompleteStyle(viewBind.itemBindPhone, "重新绑定")
            viewBind.itemBindPhone.setDescText(applyDetail.getMobile())
        } else {
            setUnCompleteStyle(viewBind.itemBindPhone)
        }

        //夜间配送中心
        if (applyDetail.isNightServiceOpen()) {
            setCompleteStyle(viewBind.itemNightService)
            viewBind.itemNightService.setDescText("开通后，每票多收${applyDetail.getDarkFee()}块钱")
        } else {
            // Night service is optional, so when it is off the row uses the incomplete style with
            // the label "选填".
            setUnCompleteStyle(viewBind.itemNightService, "选填")
        }

        // The insurance row is always styled as complete, with "查看", whatever the detail holds.
        setCompleteStyle(viewBind.itemBaoJia, "查看")
    }

    private fun showRangeFailDialog() {
        context?.let {
            it.showTip(
                "提示",
                "收件范围未通过审核，将保留原来的推单设置内容",
                "知道了"
            )
        }
    }

    /**
     * Only the "确定关闭" button calls viewModel.closePlatform; cancel and a detached fragment do
     * nothing.
     */
    override fun closePlatform() {
        context?.let {
            it.showAlert(
                "提示",
                "关闭后，若想开启需要重新申请;保证金可在我的钱包内提取。",
                "取消",
                null,
                "确定关闭",
                {
                    viewModel.closePlatform()
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_SET_BRAND) {
            val applyDetail = getApplyDetail()
            // Android delivers onActivityResult before onResume, so this count is taken from the
            // detail held before the refresh. Example: 2 gives "还剩2次". A null detail gives -1,
            // which is clamped to 0.
            toast("提交成功，本月还剩" + Math.max(
                0,
                applyDetail?.brandModifyRemainCount ?: -1
            ) + "次修改机会")
        }
    }
}
