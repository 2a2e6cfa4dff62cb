/*
 * Collects the user's verdict on a Bluetooth print result as normal or abnormal and uploads it
 * with the printer and template details given through the chained setters before show. For an
 * abnormal verdict, the server response decides which remedy to offer: switching to a recommended
 * template or changing the printer's matched model. Requests run in a main-thread coroutine scope
 * that onDestroy cancels. Any failure goes to defaultHandle, hides the progress dialog and closes
 * the dialog. Showing the dialog also records the current template in the printer's local cache.
 */
package com.eltara.courier.print.ui.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.R
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.PrintFeedbackResponse
import com.eltara.courier.print.databinding.DialogPrintFeedbackBinding
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BTPrintFeedbackDialog : BottomVBDialogFragment<DialogPrintFeedbackBinding>() {

    companion object {
        /**
         * Values sent as the feedback type to printFeedback; the abnormal code is 0.
         */
        private const val FEEDBACK_NONE = 1
        private const val FEEDBACK_NORMAL = 1
        private const val FEEDBACK_ABNORMAL = 0
    }

    /**
     * Context fields filled by the setters and passed unchanged to the upload; any of them may be
     * null.
     */
    private var currentPrinter: BlueToothPrinter? = null

    private var currentTemplate: String? = null
    private var currentTemId: String? = null
    private var currentEleType: String? = null
    private var currentKuaidiCom: String? = null

    /**
     * Called only after a recommended template has been saved.
     */
    private var onChangeTempSuccess: (() -> Unit)? = null

    /**
     * Uses the Main dispatcher so coroutine bodies can touch views, and a SupervisorJob so one
     * failed launch does not cancel the scope for later ones.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Not cancelable, so the user cannot close it while a request is pending.
     */
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false)
            .canceledOnTouchOutside(false)
    }

    /**
     * Holds the chosen type; uploadFeedback reads it for the request and again after the response
     * arrives.
     */
    private var feedbackType = FEEDBACK_NONE

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPrintFeedbackBinding {
        return DialogPrintFeedbackBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        // Cancelled before super so a request that finishes later does not update a destroyed
        // view.
        uiScope.cancel()
        super.onDestroy()
    }

    /**
     * The resolve button gets its click action only later, in adapterFeedbackResponse, once the
     * response is known.
     */
    private fun initView() {
        viewBind.dialogTvClose.setOnClickListener {
            dismiss()
        }

        viewBind.dialogBtNormal.setChangeAlphaWhenPress(true)
        viewBind.dialogBtNormal.setOnClickListener {
            dealFeedbackChoose(FEEDBACK_NORMAL)
        }
        viewBind.dialogBtAbnormal.setChangeAlphaWhenPress(true)
        viewBind.dialogBtAbnormal.setOnClickListener {
            dealFeedbackChoose(FEEDBACK_ABNORMAL)
        }

        viewBind.dialogBtResolveAbnormal.setChangeAlphaWhenPress(true)
    }

    /**
     * Disables both choice buttons, highlights the chosen one and starts the upload.
     */
    private fun dealFeedbackChoose(type: Int){
        if (feedbackType==FEEDBACK_NONE){
            feedbackType=type
            viewBind.dialogBtNormal.isEnabled=false
            viewBind.dialogBtAbnormal.isEnabled=false
            // apply returns its receiver, so the when yields the chosen button's round background
            // drawable, and setStroke below outlines that button.
            val drawable = when (feedbackType) {
                FEEDBACK_NORMAL -> {
                    (viewBind.dialogBtNormal.background as QMUIRoundButtonDrawable).apply {
                        viewBind.dialogBtNormal.setTextColor(color(R.color.blue_0082FA))
                    }
                }
                FEEDBACK_ABNORMAL -> {
                    (viewBind.dialogBtAbnormal.background as QMUIRoundButtonDrawable).apply {
                        viewBind.dialogBtAbnormal.setTextColor(color(R.color.blue_0082FA))
                    }
                }
                else -> null
            }
            // Stroke width is 0.5dp converted to pixels.
            drawable?.setStroke(dip2px(0.5f), color(R.color.blue_0082FA))
            uploadFeedback()
        }
    }

    private fun uploadFeedback() {
        // dismissAllowingStateLoss is used because a failure may arrive after the fragment state
        // has been saved.
        val handler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
            dismissAllowingStateLoss()
        }
        uiScope.launch(handler) {
            progressHelper.show("正在提交反馈...")
            // Suspends without blocking; execution resumes on the main thread with the response.
            val ret = BluePrintApi.printFeedback(
                currentPrinter?.address,
                feedbackType,
                currentTemId,
                currentTemplate,
                currentEleType,
                currentPrinter?.name,
                currentPrinter?.model,
                currentPrinter?.brand,
                currentKuaidiCom
            )
            progressHelper.hide()
            // A normal verdict closes the dialog without reading the response; an abnormal one
            // shows a remedy.
            if (feedbackType == FEEDBACK_NORMAL) {
                dismiss()
            } else {
                adapterFeedbackResponse(ret)
            }
        }
    }

    private fun adapterFeedbackResponse(response: PrintFeedbackResponse?) {
        // A template error takes priority over a brand error. A null response, or one with neither
        // flag set, just closes the dialog.
        if (response?.isTemplateError == true) {
            viewBind.dialogTvAbnormalTip.text = SpannableStringBuilder()
                .append("可尝试切换蓝牙专用模板，适配更好。")
                .append(
                    SpannableUtil.color(
                        color(R.color.blue_0082FA),
                        "手动修改"
                    )
                )
            viewBind.dialogTvAbnormalTip.setOnClickListener {
                // extra_type is 1 when the recommended template's platform is "WEB", else 0;
                // missing fields are sent as empty strings.
                ARouter.getInstance().build("/ele/template/preview")
                    .withInt("extra_type",if (response.xmlTemplateUser?.platform == "WEB") 1 else 0)
                    .withString("comcode",response.xmlTemplateUser?.kuaidiCom?:"")
                    .withString("id",response.xmlTemplateUser?.tempId?:"")
                    .withString("extra_data",response.xmlTemplateUser?.elecType?:"")
                    .navigation()
                dismiss()
            }
            viewBind.dialogBtResolveAbnormal.text = "更换模板并返回重新打印"
            viewBind.dialogBtResolveAbnormal.setOnClickListener {
                saveRecommendTemplate(response)
            }
            visible(viewBind.dialogTvAbnormalTip)
            visible(viewBind.dialogBtResolveAbnormal)
        } else if (response?.isBrandError == true) {
            viewBind.dialogTvAbnormalTip.text = "可尝试更换蓝牙连接型号，匹配更好的效果。"
            viewBind.dialogBtResolveAbnormal.text = "修改匹配型号"
            viewBind.dialogBtResolveAbnormal.setOnClickListener {
                // Passes the current printer as a serializable extra so the chooser can edit its
                // model.
                ARouter.getInstance().build("/print_old/printer/choose")
                    .withSerializable("extra_data", currentPrinter)
                    .navigation(requireContext())
                dismiss()
            }
            visible(viewBind.dialogTvAbnormalTip)
            visible(viewBind.dialogBtResolveAbnormal)
        } else {
            dismiss()
        }
    }

    /**
     * 保存推荐模板，成功后回调并关闭窗口
     */
    private fun saveRecommendTemplate(response: PrintFeedbackResponse) {
        // With no recommended template, the dialog closes; return dismiss() works because dismiss
        // returns Unit.
        val newTemp = response.xmlTemplateUser ?: return dismiss()
        // An empty id leaves the dialog open after the toast, so the user can still use the manual
        // link.
        if (TextUtils.isEmpty(newTemp.id)) {
            toast("未匹配到合适的模板，请尝试手动修改")
            return
        }
        val handler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
            dismissAllowingStateLoss()

        }
        uiScope.launch(handler) {
            progressHelper.show("正在更换模板...")
            // The return value is ignored; completion without an exception counts as success.
            BluePrintApi.saveTemplate(
                newTemp.kuaidiCom,
                newTemp.id,
                newTemp.tempId,
                newTemp.logo,
                newTemp.customName,
                newTemp.thirdType,
                newTemp.thirdTempId,
                newTemp.platform
            )
            progressHelper.hide()
            // The listener runs before dismiss so the caller can reprint while the dialog is
            // closing.
            onChangeTempSuccess?.invoke()
            dismiss()
        }
    }

    /**
     * Setters return this for chaining and must be called before show, which reads the printer and
     * template right away.
     */
    fun setCurrentPrinter(printer: BlueToothPrinter?): BTPrintFeedbackDialog {
        this.currentPrinter = printer
        return this
    }

    fun setCurrentTemplate(temp: String?): BTPrintFeedbackDialog {
        this.currentTemplate = temp
        return this
    }

    fun setCurrentTemId(temId: String?): BTPrintFeedbackDialog {
        this.currentTemId = temId
        return this
    }

    fun setCurrentEleType(eleType: String?): BTPrintFeedbackDialog {
        this.currentEleType = eleType
        return this
    }

    fun setCurrentKuaidiCom(kuaidiCom: String?): BTPrintFeedbackDialog {
        this.currentKuaidiCom = kuaidiCom
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing after the state is saved would make the fragment commit throw, so the call is
        // silently skipped.
        if (manager.isDestroyed || manager.isStateSaved)
            return
        super.show(manager, tag)
        // Adds the template key (currentTemplate, or currentTemId if it is empty, else "") to the
        // comma-separated customNames unless already present. For example, "a,b" with key "c"
        // becomes "a,b,c". An empty customNames splits into one empty entry, so key "c" gives
        // ",c".
        currentPrinter?.let {
            currentPrinter?.feedback = FEEDBACK_NORMAL
            val list = it.customNames.split(",").toMutableList()
            val custom = if (TextUtils.isEmpty(currentTemplate)) {
                currentTemId
            } else {
                currentTemplate
            } ?: ""
            if (!list.contains(custom)) {
                list.add(custom)
            }
            it.customNames = list.joinToString(",")
            // Writes the modified printer back to the local cache so the feedback mark and names
            // persist.
            BTPrinterManager.getInstance().updateLocalPrinterCache(currentPrinter)
        }
    }

    /**
     * Stores the listener that saveRecommendTemplate calls after a successful save.
     */
    fun setOnChangeTempSuccess(listener: () -> Unit): BTPrintFeedbackDialog {
        onChangeTempSuccess = listener
        return this
    }
}
