/*
 * Shows a bottom-sheet dialog where the courier picks the sender and/or the recipient to receive a
 * parcel's number by SMS, previews the message template with an estimated billing count, and
 * submits the send request. When the view is created, initData fills the target tags with the
 * sender preselected and starts loading the template, and initListener wires up the buttons.
 * Tapping confirm launches the send on uiScope. That call reads currentTarget, which the tag
 * listener keeps updated, and expId, which setOrderExpId supplies. Server error codes decide
 * whether a send failure opens the recharge dialog, the face-auth flow, or the default handling.
 */
package com.eltara.widget

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eltara.courier.AppRouter
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogSendOrderToClientBinding
import com.eltara.courier.mine.view.setting.UnBindIdPage
import com.eltara.courier.newcourier.module.dispatch.ManagerAuthHelper
import com.eltara.courier.newcourier.module.dispatch.template.TemplateRichText
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.courier.sms.sendSms.model.service.SendSmsService
import com.eltara.courier.sms.sendSms.model.vo.SendOrderTemplateData
import com.eltara.courier.sms.sendSms.view.SendSmsRecordActivity
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.eltara.widget.flewboxlayout.example.CommonStringTagAdapter

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 功能：发单通知客户的底部弹窗dialog
 */
class SendOrderToClientDialog : BottomVBDialogFragment<DialogSendOrderToClientBinding>() {

    /**
     * Runs on the main dispatcher so coroutines can touch views directly. The SupervisorJob keeps
     * a failed template load from cancelling a later send. The scope is cancelled in onDestroy so
     * pending requests stop touching the views.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Not cancelable, so the user cannot dismiss the progress indicator while a send is still
     * pending.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }
    //当前选择的目标tag：
    private var currentTarget : MutableList<String>? = null
    //请求发送短信的关联包裹的expId，由外部决定传入
    private var expId = ""
    //发送对象的选择tag
    private val targetTagAdapter : CommonStringTagAdapter by lazy {
        // Lazy because requireContext needs the fragment to be attached; it is first used in
        // initData, after the view exists.
        CommonStringTagAdapter(requireContext(), ArrayList())
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) : DialogSendOrderToClientBinding {
        return DialogSendOrderToClientBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    /**
     * Returns this so it can be chained when building the dialog; requestSendSms reads expId when
     * the user confirms, so it must be set before then.
     */
    fun setOrderExpId(expId : String) : SendOrderToClientDialog{
        this.expId = expId
        return this
    }

    private fun initData(){
        viewBind.dialogFbTarget.adapter = targetTagAdapter
        targetTagAdapter.setSource(arrayListOf("寄件人", "收件人"))
        targetTagAdapter.setSelectSourceWithShow(arrayListOf("寄件人"))
        // Set by hand to match the preselected tag, so the confirm check sees the default target
        // even if no tag has been tapped yet.
        currentTarget = arrayListOf("寄件人")
        targetTagAdapter.notifyDataSetChanged()
        viewBind.dialogBtCancel.setChangeAlphaWhenPress(true)
        viewBind.dialogBtConfirm.setChangeAlphaWhenPress(true)

        loadTemplateData()
    }

    private fun initListener(){
        viewBind.dialogIvClose.setOnClickListener{
            dismiss()
        }
        // Replaces currentTarget with the whole selected list; if the user deselects every tag,
        // the list is empty and confirm shows a prompt instead of sending.
        targetTagAdapter.setOnSubscribeListener { tag, targetTags ->
            currentTarget = targetTags
        }
        viewBind.dialogTvRecord.setOnClickListener {
            startActivity(SendSmsRecordActivity.newIntent(requireContext()))
        }
        //取消
        viewBind.dialogBtCancel.setOnClickListener{
            dismiss()
        }
        //确认发送
        viewBind.dialogBtConfirm.setOnClickListener{
            if(currentTarget == null || currentTarget!!.isEmpty()){//没有选择发生目标时的提示
                "请选择发送对象".toast()
            }else{
                requestSendSms()
            }
        }
    }

    //弹出短信充值弹窗
    private fun showRechargeDialog(){
        val dialog = MineYesOrNotDialog(context)
        dialog.setDialogTitle("温馨提示")
        dialog.setDialogTitleSize(20)
        dialog.setContent("短信余额不足，请先充值！")
        dialog.setContentSize(18)
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("立即充值")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener{
            override fun leftButtonClick() {
                dialog.dismiss()
            }

            override fun rightButtonClick() {
                // The non-null assertion throws if the fragment has already been detached when the
                // button is tapped.
                startActivity(ActivityMessageContainer.newIntent(context!!))
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    //需要进行人脸认证
    private fun showFaceAuthDialog(errorCode: String?) {
        // Code 40113 always shows the staff prompt and returns early, whatever the user's role.
        if (TextUtils.equals(errorCode, "40113")) {//员工身份进行提示
            ManagerAuthHelper.showAuthTipToStaff(requireActivity())
            return
        }
        //管理员身份进行人脸认证
        if (LoginData.isManager()) {
            val dialog = requireActivity().showAlert2(
                "温馨提示",
                "9 月 1 日开始，需完成实人认证后才可以使用短信功能。请先完成认证。",
                "去认证", {
                // Picks the next step from the code: 40111 goes to ID-card authentication and
                // 40112 opens the unbind page. Because 40113 returns above, it never reaches here.
                if (TextUtils.equals(errorCode, "40111")) {//未做人脸
                    AppRouter.navToIdCardAuthToNext(this, 0)
                } else if (TextUtils.equals(errorCode, "40112")) {//已认证未绑定身份证
                    this.startActivity(Intent(this.requireActivity(), UnBindIdPage::class.java))
                }
                it?.dismiss()
            }, "跳过，暂不使用", {
                it?.dismiss()
            })
            dialog?.setTextSize(contentSize = 16f, leftTextSize = 15f, rightTextSize = 15f)
                ?.setGravity(contentGravity = Gravity.START)

        } else {//非管理员身份提示通知给管理员
            ManagerAuthHelper.showAuthTipToStaff(requireActivity())
        }
    }

    //发送短信
    private fun requestSendSms(){
        // Maps each ServerCodeError to a flow: 503 opens the recharge dialog, 40111/40112/40113
        // open the face-auth flow, and anything else falls back to defaultHandle. The progress
        // indicator is hidden on every error path.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            if (throwable is ServerCodeError && throwable.code == "503") {//短信余额不足
                showRechargeDialog()
            } else if (throwable is ServerCodeError && (throwable.code == "40111"
                        || throwable.code == "40112" || throwable.code == "40113")) {//未做人脸提示且提供原生的人脸认证跳转
                showFaceAuthDialog(throwable.code)
            } else {
                throwable.defaultHandle()
            }
            progressHelper.hide()
        }
        uiScope.launch(errorHandler){
            progressHelper.show("正在发送单号...")
            // The two flags come from the tag labels; with both tags selected the call gets true,
            // true, and with only the sender selected it gets true, false.
            SendSmsService.requestSendOrderSms(expId, currentTarget?.contains("寄件人") == true, currentTarget?.contains("收件人")
                    == true)
            "短信发送单号已提交".toast()
            dismiss()
            // On success the progress indicator is hidden only after the request returns and the
            // dialog has been dismissed.
            progressHelper.hide()
        }
    }

    //加载短信发送单号的内容模板
    private fun loadTemplateData(){
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            // On a load failure, passing null makes dealTemplateShow fall back to the built-in
            // default template, so the preview is never left blank.
            dealTemplateShow(null)
        }
        uiScope.launch(errorHandler){
            val result = SendSmsService.getSendOrderTemplate()
            dealTemplateShow(result)
        }
    }

    internal fun dealTemplateShow(result: SendOrderTemplateData?){
        // A one-element array serves as an out parameter: TemplateRichText.convert writes the
        // message's character count into it.
        val length = IntArray(1)//得到发送单号短信的字数
        //动态数据，无模板时使用默认内容
        val template = result?.content ?: "{客户姓名}先生/女士，您的快递已由{快递员姓名}已完成收件，单号：{快递公司}{快递单号}"

        //解析模板文本
        viewBind.dialogTvSms.text = TemplateRichText.convert(context, template, length)
        // Up to 70 characters is billed as one message. Longer text is divided into 67-character
        // parts and rounded up: 71 gives 71/67 ≈ 1.06, so 2 messages, and 140 gives about 2.09, so
        // 3.
        if(length[0] <= 70){
            viewBind.dialogTvSmsLength.text = ("${length[0]}字 （预计按1条计费）")
        }else{
            val smsLength = Math.ceil((length[0] / 67.0)).toInt()
            viewBind.dialogTvSmsLength.text = ("${length[0]}字 （预计按${smsLength}条计费）")
        }
    }
}
