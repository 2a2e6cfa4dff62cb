/*
 * Shows a bottom sheet dialog in which the user picks one of two SMS numbering rules, sequential
 * or phone tail, and confirms it. Callers set the starting code, the rule and a listener through
 * the chainable setters before the dialog is shown. When the view is created, the rule is turned
 * into a checked radio button, and that switches the visible panel. Confirm hands the rule, a
 * start number and a checkbox flag back through the listener, then closes the dialog.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.DispatchSmsTemplateCodeDialogBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.newcourier.module.dispatch.CODE_RULE_SEQ
import com.eltara.courier.newcourier.module.dispatch.CODE_RULE_TAIL

/**
 * 短信编号相关设置的弹窗
 */
class SmsCodeDialog : DialogFragment() {

    private lateinit var viewBind: DispatchSmsTemplateCodeDialogBinding

    /**
     * Preselected start code; it is shown only when the rule is sequential and the value is not
     * empty.
     */
    private var code: String? = null

    /**
     * Receives the rule, the start number and the state of cbOnly; the tail rule always sends -1
     * and false.
     */
    var confirmListener: ((Int, Int, Boolean) -> Unit)? = null

    /**
     * -1 means no rule yet; it is then set from the caller and from radio button changes, and
     * confirm reads it.
     */
    private var rule = -1

    /**
     * Each setter returns this so calls can be chained, and must run before the view is created to
     * take effect.
     */
    fun code(code: String?): SmsCodeDialog {
        this.code = code
        return this
    }

    fun rule(rule: Int): SmsCodeDialog {
        this.rule = rule
        return this
    }

    fun confirmListener(listener: (Int, Int, Boolean) -> Unit): SmsCodeDialog {
        confirmListener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = DispatchSmsTemplateCodeDialogBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.style_dialog_bottom)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.decorView.setPadding(0, 0, 0, 0)
                val lp = dialogWindow.attributes
                val windowManager = dialogWindow.windowManager
                val point = Point()
                windowManager.defaultDisplay.getSize(point)
                // Uses the full display width so the bottom sheet spans the screen, while its
                // height follows its content.
                lp.width = point.x
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = lp
                dialog?.setCancelable(true)
                dialog?.setCanceledOnTouchOutside(true)
                dialog?.setOnCancelListener { dismiss() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.btnCancel.setOnClickListener {
            dismiss()
        }
        viewBind.btnConfirm.setOnClickListener {
            // With rule still -1, confirm does nothing and the dialog stays open.
            if (rule == CODE_RULE_TAIL) {
                dismiss()
                // Tail needs no start value, so the dialog closes before the listener runs.
                confirmListener?.invoke(rule, -1, false)
            } else if (rule == CODE_RULE_SEQ) {
                val startStr: String = viewBind.etNumberInput.text.toString().trim()
                // An empty field shows a toast and returns early, which keeps the dialog open for
                // correction.
                if (TextUtils.isEmpty(startStr)) {
                    "请设置起始编码".toast()
                    return@setOnClickListener
                }
                val start: Int = startStr.toInt()
                // Here the listener runs before dismiss, the reverse of the tail branch.
                confirmListener?.invoke(rule, start, viewBind.cbOnly.isChecked)
                dismiss()
            }
        }

        // Updates the rule field and the visible panel together, so the value that confirm reads
        // always matches the panel on screen.
        viewBind.rgCodeRule.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_seq -> {
                    rule = CODE_RULE_SEQ
                    showSeqPanel()
                }
                R.id.rb_tail -> {
                    JAnalyticsUtil.countEvent("message_sent_messagecode_phonetailnumber_btn_click")
                    rule = CODE_RULE_TAIL
                    showTailPanel()
                }
            }
        }

        // This runs after the listener above is registered, so check() fires it, which sets rule
        // again and shows the matching panel. With rule still -1, no button is checked.
        when (rule) {
            CODE_RULE_SEQ -> {
                viewBind.rgCodeRule.check(R.id.rb_seq)
                if (!TextUtils.isEmpty(code)) {
                    // Parsing and printing again drops leading zeros, so "007" is shown as "7",
                    // and the cursor is put after the last digit.
                    val codeTime = code.orEmpty().toInt().toString()
                    viewBind.etNumberInput.setText(codeTime)
                    viewBind.etNumberInput.setSelection(codeTime.length)
                }
            }
            CODE_RULE_TAIL -> {
                viewBind.rgCodeRule.check(R.id.rb_tail)
            }
        }

        // Selects all text on tap, so typing replaces the old start number.
        viewBind.etNumberInput.setOnClickListener {
            viewBind.etNumberInput.selectAll()
        }
    }

    private fun showSeqPanel() {
        viewBind.tvTipTail.visibility = View.INVISIBLE
        viewBind.layoutSeq.visibility = View.VISIBLE
    }

    private fun showTailPanel() {
        viewBind.tvTipTail.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the sequential panel's space, so both panels take up
        // the same layout area.
        viewBind.layoutSeq.visibility = View.INVISIBLE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
