/*
 * Runs the basic-settings step of an application flow. It shares an ApplyViewModel with the host
 * activity and asks it to refresh the application detail on creation. The applyDetail observer
 * then repaints five setting rows as complete or incomplete. Row clicks read currentApplyDetail,
 * refuse changes while it is auditing, and open a sub-screen or dialog. Every return path, whether
 * onActivityResult, the time dialog or the phone-binding callbacks, calls refreshApplyDetail
 * again, so the observer redraws the rows. The next button navigates to the training destination
 * only when the protocol box is ticked and the view model reports training ready.
 */
package com.eltara.courier.pdo.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.CommonItemView
import com.eltara.courier.databinding.PdoApplyStepBasicFragmentBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.FenceSettingActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.TimeSettingHelper
import com.eltara.courier.mine.view.platform_dispatch_orders.helper.SetPhoneHelper
import com.eltara.courier.pdo.apply.viewmodel.ApplyViewModel
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.vo.ApplyDetail
import com.eltara.courier.pdo.setting.GetDarkOpenGuidePage
import com.eltara.courier.pdo.setting.GetDarkOpenedPage
import com.eltara.courier.web.TitleAndUrlWebView
import com.eltara.util.SpannableUtil

/**
 * 基础设置界面
 */
class StepBasicFragment : Fragment() {

    /**
     * Assigned in onCreateView. Observers and listeners that touch it are registered afterwards in
     * onViewCreated, so the property is set before any of them can run.
     */
    private lateinit var viewBind: PdoApplyStepBasicFragmentBinding

    /**
     * Lazy, so the helper is only built the first time the phone-binding callback asks to show
     * progress.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
    }

    /**
     * A getter, so the text is rebuilt on every access. It is read only when eventShowAuditingTip
     * fires.
     */
    private val auditingTip: String
        get() = "此区域内优选快递员可能已经满员，我们会在人员空缺时将为您审核，如有疑问请联系客服热线400-123-4567"

    /**
     * Obtained through requireActivity(). It supplies applyType, applyId, currentApplyDetail, the
     * observed LiveData and isTrainingReady to the rest of the fragment.
     */
    private lateinit var shareViewModel: ApplyViewModel

    /**
     * Distinct request codes that onActivityResult uses to decide how to react when a sub-screen
     * returns.
     */
    companion object {
        private const val REQUEST_CODE_SET_AREA = 1
        private const val REQUEST_CODE_SET_BRAND = 2
        private const val REQUEST_CODE_SET_NIGHT_SERVICE = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, which runs before onViewCreated, so the view setup below can read
        // applyType and observe the LiveData.
        shareViewModel =  requireActivity().getViewModel(ApplyViewModel::class.java)
        // Only starts the fetch. The result reaches the screen through the applyDetail observer
        // registered in onViewCreated.
        shareViewModel.refreshApplyDetail()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBind = PdoApplyStepBasicFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 接2个通知
        shareViewModel.applyDetail.observe(viewLifecycleOwner, { detail ->
            if (detail != null) {
                dealWithApplyDetail(detail)
            }
        })

        shareViewModel.eventShowAuditingTip.observe(viewLifecycleOwner, EventObserver {
            // Skips the tip when the fragment has no context.
            context?.let {
                it.showTip("温馨提示", auditingTip)
            }
        })

        // 左上角 返回
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }

        // 设置配送区域
        viewBind.itemAreaRange.run {
            setButtonClickable(false)
            setOnClickListener {
                toSetRangePage()
            }
        }

        // 添加快递品牌
        viewBind.itemSetBrand.run {
            setButtonClickable(false)
            setOnClickListener {
                toSetBrand()
            }
        }

        // 选择服务时间
        viewBind.itemServiceTime.run {
            setButtonClickable(false)
            // A PERSONAL application hides the service-time row. applyType is read once, when the
            // view is created.
            setGone(shareViewModel.applyType == ApplyType.PERSONAL) // 个快，不显示服务时间
            setOnClickListener {
                // Taps before the first detail has loaded do nothing.
                val applyDetail = shareViewModel.currentApplyDetail ?: return@setOnClickListener
                if (applyDetail.isAuditing()) {
                    toast("审核中，暂不支持修改")
                    return@setOnClickListener
                }
                showTimeView(applyDetail)
            }
        }

        // 绑定手机号
        viewBind.itemBindMobile.run {
            setButtonClickable(false)
            setOnClickListener {
                toBindMobile()
            }
        }

        // 开启夜间服务
        viewBind.itemNightService.run {
            setGone(shareViewModel.applyType == ApplyType.PERSONAL) // 个快，不显示夜间服务

            setButtonClickable(false)
            setOnClickListener {
                val applyDetail = shareViewModel.currentApplyDetail ?: return@setOnClickListener

                // Both branches use the same request code, so onActivityResult refreshes however
                // the user leaves either page.
                if (applyDetail.isNightServiceOpen()) // 已开通，进入已开通页面
                    startActivityForResult(
                            GetDarkOpenedPage.newIntent(this@StepBasicFragment.context, shareViewModel.currentApplyDetail),
                            REQUEST_CODE_SET_NIGHT_SERVICE)
                else
                    startActivityForResult(
                            GetDarkOpenGuidePage.newIntent(this@StepBasicFragment.context, shareViewModel.currentApplyDetail),
                            REQUEST_CODE_SET_NIGHT_SERVICE)
            }
        }

        // 协议
        viewBind.cbProtocol.run {
            // The text is plain lead-in text followed by a blue span that opens the protocol page
            // in a web view when tapped.
            text = SpannableStringBuilder().apply {
                append("我已阅读并同意")
                append(SpannableUtil.click({ _ ->
                    TitleAndUrlWebView.open(this@StepBasicFragment.context, "https://cc.courier.example/protocol_c_dispatch.html")
                }, SpannableUtil.color(
                    color(R.color.font_color_blue),
                    "《平台推单服务协议》")))
            }
            // Without LinkMovementMethod the clickable span would not receive touch events and the
            // link would stay inert.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // 下一步，进入到培训界面
        viewBind.btnNext.setOnClickListener {
            // The protocol check runs before the readiness check, so an unticked box is reported
            // even when steps are also missing.
            if (!viewBind.cbProtocol.isChecked) {
                toast("需要勾选同意协议才能进入到下一步")
                return@setOnClickListener
            }
            // Completion is judged by the view model, not by the row styles on screen.
            if (shareViewModel.isTrainingReady()) {
                Navigation.findNavController(view).navigate(R.id.step_training)
            } else {
                toast("请完成页面上全部步骤")
            }
        }
    }

    /**
     * While auditing, changes are refused. Otherwise the phone permission is requested, and the
     * lambda passed with it starts the binding flow.
     */
    private fun toBindMobile() {
        val applyDetail = shareViewModel.currentApplyDetail ?: return
        if (applyDetail.isAuditing()) {
            toast("审核中，暂不支持修改")
        } else {
            PermissionTools.request(this, PermissionTools.permissionLocalPhone, {
                bindThisPhoneNumber()
            })
        }
    }

    private fun toSetBrand() {
        val applyDetail = shareViewModel.currentApplyDetail ?: return
        if (applyDetail.isAuditing()) {
            toast("审核中，暂不支持修改")
        } else {
            // Uses shareViewModel.applyId. The area and time paths use applyDetail.id instead.
            startActivityForResult(
                SetExpressBrandActivity.newIntent(context, shareViewModel.applyId, shareViewModel.applyType),
                REQUEST_CODE_SET_BRAND
            )
        }
    }


    /**
     * Applies complete or incomplete styling to each row in turn. Mobile and night service are
     * optional, so their incomplete labels differ from the default. Example: isRangeSet with
     * setRangeCount 3 gives the area row the complete style and the description 已选3个片区.
     */
    private fun dealWithApplyDetail(detail: ApplyDetail) {
        // 配送区域是否完成
        if (detail.isRangeSet()) {
            viewBind.itemAreaRange.run {
                setCompleteStyle(this)
                setDescText("已选" + detail.setRangeCount + "个片区")
            }
        } else {
            viewBind.itemAreaRange.run { setUnCompleteStyle(this) }
        }

        // 快递品牌
        if (detail.isBrandSet()) {
            viewBind.itemSetBrand.run {
                setCompleteStyle(this)
                setDescText("已添加" + detail.brandCount + "个快递品牌")
            }
        } else {
            viewBind.itemSetBrand.run { setUnCompleteStyle(this) }
        }

        // 服务时间
        if (detail.isServiceTimeSet()) {
            viewBind.itemServiceTime.run {
                setCompleteStyle(this)
                setDescText(detail.serviceTime)
            }
        } else {
            viewBind.itemServiceTime.run { setUnCompleteStyle(this) }
        }

        // 绑定手机号，选填
        if (detail.isMobileSet()) {
            viewBind.itemBindMobile.run {
                setCompleteStyle(this)
                setDescText(detail.getMobile())
            }
        } else {
            viewBind.itemBindMobile.run { setUnCompleteStyle(this, "现在绑定") }
        }

        // 夜间服务，选填
        if (detail.isNightServiceOpen()) {
            viewBind.itemNightService.run {
                setCompleteStyle(this)
                // getDarkFee is concatenated directly into the sentence, so its string form is
                // what the user sees.
                setDescText("开通后，每票多收" + detail.getDarkFee() + "块钱")
            }
        } else {
            viewBind.itemNightService.run { setUnCompleteStyle(this, "选填") }
        }
    }


    /**
     * The default label 未完成 marks a required step. Optional rows pass their own label, but text
     * and stroke stay orange either way.
     */
    private fun setUnCompleteStyle(item: CommonItemView, unCompleteTxt: String = "未完成") {
        item.run {
            setButtonText(unCompleteTxt)
            setButtonTextColor(color(R.color.font_color_orange))
            setButtonStrokeColor(color(R.color.font_color_orange))
        }
    }


    /**
     * Every caller uses the default 已完成 label. Gray text and a light-grey stroke set finished rows
     * apart from the orange ones.
     */
    private fun setCompleteStyle(item: CommonItemView, completeTxt: String = "已完成") {
        item.run {
            setButtonText(completeTxt)
            setButtonTextColor(color(R.color.font_color_gray))
            setButtonStrokeColor(color(R.color.light_grey))
        }
    }


    /**
     * Progress and toast callbacks are forwarded to the fragment. Both success callbacks, the
     * automatically read number and the manually entered one, trigger the same detail refresh.
     */
    private fun bindThisPhoneNumber() {
        SetPhoneHelper.bindThisPhoneNumber(activity, object : SetPhoneHelper.CallBack {
            override fun needShowProgress(what: String) {
                progressHelper.show(what)
            }

            override fun progressHide() {
                progressHelper.hide()
            }

            override fun needToastTell(what: String) {
                toast(what)
            }

            override fun bindSuc(isGetFromServlet: Boolean, phone: String) {
                // 绑定成功，刷新一下申请详情
                refreshApplyStatus()
            }

            override fun inputPhoneBindSuc() {
                // 绑定成功，刷新一下申请详情
                refreshApplyStatus()
            }
        })
    }

    private fun refreshApplyStatus() {
        shareViewModel.refreshApplyDetail()
    }

    /**
     * Created on first use and kept for the fragment's lifetime. The success listener is attached
     * only once, at creation.
     */
    private var timeSettingHelper: TimeSettingHelper? = null

    private fun showTimeView(detail: ApplyDetail) {
        if (timeSettingHelper == null) {
            timeSettingHelper = TimeSettingHelper(requireActivity())
            timeSettingHelper?.setOnTimeSettingListener(object : TimeSettingHelper.OnTimeSettingSuccess {
                override fun onSuccess(time: String) {
                    refreshApplyStatus()
                }
            })
        }
        // Set on every show, so the dialog always targets the detail passed in now rather than the
        // one from the first opening.
        timeSettingHelper?.setApplyId(detail.id, shareViewModel.applyType)
        timeSettingHelper?.show()
    }

    /**
     * 去设置片区的界面
     */
    private fun toSetRangePage() {
        // Same guard as the other rows: nothing happens before the detail loads, and auditing
        // blocks edits with a toast.
        val applyDetail = shareViewModel.currentApplyDetail ?: return
        if (applyDetail.isAuditing()) {
            toast("审核中，暂不支持修改")
            return
        }
        startActivityForResult(
            FenceSettingActivity.newIntent(context, applyDetail.id, shareViewModel.applyType),
            REQUEST_CODE_SET_AREA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 夜间服务不以 resultOk 作为标准，返回即刷新
        if (requestCode == REQUEST_CODE_SET_NIGHT_SERVICE) {
            refreshApplyStatus()
            return
        }
        // Area and brand results are acted on only when the sub-screen reports RESULT_OK. Other
        // request codes fall through the when untouched.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when(requestCode) {
            REQUEST_CODE_SET_AREA -> {
                refreshApplyStatus()
            }
            REQUEST_CODE_SET_BRAND -> {
                // Only the brand result shows a success toast before refreshing. The area result
                // refreshes silently.
                toast("提交成功")
                refreshApplyStatus()
            }
        }
    }

}
