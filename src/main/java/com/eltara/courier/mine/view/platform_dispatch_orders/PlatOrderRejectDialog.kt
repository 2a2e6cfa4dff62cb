/*
 * Shows a full-width bottom dialog listing rejection reasons from a string array, with the last
 * reason opening a free-text field. Tapping a row stores it in currentReason, which getContent
 * later reads to build the submitted text. Submitting with a reason shows a warning alert, and
 * only its positive button passes the text to the confirm callback and dismisses. Callers attach
 * callbacks through the chainable setters before showing the dialog.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.PdoOrderRejectDialogBinding
import com.eltara.data.api.BusinessConfig

/**
 * 平台派单拒绝原因弹框
 */
class PlatOrderRejectDialog : DialogFragment() {

    /**
     * Runs only from the close icon; a back press or outside tap cancels through the dialog's
     * cancel listener, which just dismisses.
     */
    private var cancelListener: ((DialogFragment) -> Unit)? = null

    private var confirmListener: ((DialogFragment, String) -> Unit)? = null

    private lateinit var viewBind: PdoOrderRejectDialogBinding

    private lateinit var reasons: Array<String>

    /**
     * Stays null until a row is tapped, so an untouched dialog submits nothing and gets the toast.
     */
    private var currentReason: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies when the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.style_dialog_bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBind = PdoOrderRejectDialogBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Zero decor padding plus a transparent background lets the layout span the full width at
        // the bottom.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes = params

            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setOnCancelListener {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.ivClose.setOnClickListener {
            cancelListener?.invoke(this)
            dismiss()
        }

        // The last entry of this array is the one that reveals the edit field, here and in
        // getContent.
        reasons = resources.getStringArray(R.array.pdo_reject_reason)

        viewBind.rvReason.layoutManager = LinearLayoutManager(context)
        viewBind.rvReason.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.pdo_order_reject_dialog_item,
                reasons.toList()
        ) {
            override fun convert(helper: BaseViewHolder, item: String?) {
                // Captured when the row is bound and compared with reasons.lastIndex when it is
                // clicked.
                val position = helper.adapterPosition
                val ivCheck = helper.getView<ImageView>(R.id.iv_check)
                val tvDesc = helper.getView<TextView>(R.id.tv_desc)
                ivCheck.isSelected = currentReason == item
                tvDesc.isSelected = currentReason == item
                tvDesc.text = item ?: ""
                helper.itemView.setOnClickListener {
                    currentReason = item
                    if (position == reasons.lastIndex) {
                        enableEdit()
                    } else {
                        disableEdit()
                    }
                    // Rebinding every row recomputes isSelected, so only the tapped row stays
                    // highlighted.
                    notifyDataSetChanged()
                }
            }
        }

        viewBind.btnSubmit.setOnClickListener {
            val content = getContent()
            // Both null and empty reach the toast, so the alert never opens without a reason.
            if (content.isNullOrEmpty()) {
                toast("请选择拒接原因")
                return@setOnClickListener
            }
            showPromptDialog {
                confirmListener?.invoke(this, content ?: "")
                dismiss()
            }
        }
    }

    private fun disableEdit() {
        viewBind.layoutEdit.gone()
    }

    private fun enableEdit() {
        // Moves the cursor to the end, so text typed earlier is kept when the last row is picked
        // again.
        viewBind.layoutEdit.visible()
        viewBind.edtContent.run {
            setSelection(text.length)
        }
    }

    /**
     * 获取内容
     */
    private fun getContent(): String? {
        // With four reasons, picking index 3 and typing "  late " returns "late"; leaving the
        // field blank returns that row's own label instead.
        if (currentReason == reasons[reasons.lastIndex]) {
            val editContent = viewBind.edtContent.text.toString().trim()
            return if (editContent.isNotEmpty()) {
                editContent
            } else {
                currentReason
            }
        }
        // A null reason becomes "", which the submit check treats as missing.
        return currentReason ?: ""
    }

    /**
     * 取消按钮点击事件
     */
    fun setCancelClickListener(cancelListener: ((DialogFragment) -> Unit)?): PlatOrderRejectDialog {
        this.cancelListener = cancelListener
        // Returns this so both setters can be chained on a new dialog.
        return this
    }

    /**
     * 确认按钮点击事件
     */
    fun setConfirmClickListener(confirmListener: ((DialogFragment, String) -> Unit)?): PlatOrderRejectDialog {
        this.confirmListener = confirmListener
        // Receives the dialog and the text from getContent once the alert is confirmed.
        return this
    }

    /**
     * 显示提示
     */
    private fun showPromptDialog(action: () -> Unit) {
        // With no context the alert is skipped, so the confirm callback never runs; the message
        // includes BusinessConfig.LIMIT_COUNT.
        context?.showAlert(
                title = "提示",
                content = "当日拒接或未处理" + BusinessConfig.LIMIT_COUNT + "次，您会被暂停推单1天，确认拒接?",
                positiveText = "确认拒接",
                negativeText = "暂不",
                onPositive = {
                    action.invoke()
                }
        )
    }
}
