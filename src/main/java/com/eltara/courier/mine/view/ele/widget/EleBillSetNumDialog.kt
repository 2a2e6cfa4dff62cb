/*
 * Bottom-anchored dialog that lets the user pick between a limited and an unlimited number, asking
 * for the number only in the limited case. The constructor flag sets the starting choice, which
 * onCreate paints through initData. Tapping either option row then updates currentIsLimit and the
 * matching view state. Confirm validates, hands the choice and the trimmed text to the listener
 * registered through setOnConfirmClickedListener, then closes the dialog.
 */
package com.eltara.courier.mine.view.ele.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ViewEleBillNumSettingBinding
import com.eltara.util.KeyBoardUtil

class EleBillSetNumDialog(context: Context, isLimit: Boolean) : Dialog(
    context,
    R.style.BottomDialogStyle
) {
    /**
     * initIsLimit only drives the first painting in initData; currentIsLimit follows the live
     * choice and is the value checkSettingData reads.
     */
    private var initIsLimit = false
    private var currentIsLimit = false

    /**
     * Gravity is set here and again in show(), which also sets the width and height.
     */
    init {
        this.initIsLimit = isLimit
        currentIsLimit = isLimit
        val window = window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    protected lateinit var viewBind: ViewEleBillNumSettingBinding

    /**
     * When the choice is unlimited, the entry is passed on as typed, and it may be empty.
     */
    private var mOnConfirmClickedListener: ((isLimit: Boolean, num: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = ViewEleBillNumSettingBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBind.root)
        initData()
        initListener()
    }

    /**
     * Uses the blue colour for the chosen label and grey for the other, and shows the number input
     * only when limited; the two row click handlers below repeat this view state and must stay in
     * step with it.
     */
    private fun initData() {
        if (initIsLimit) {
            viewBind.viewRbNumLimit.isChecked = true
            viewBind.viewTvNumLimit.setTextColor(Color.parseColor("#317ee7"))

            viewBind.viewRbNumNoLimit.isChecked = false
            viewBind.viewTvNumNoLimit.setTextColor(Color.parseColor("#888888"))

            viewBind.viewLlNumSettingContent.visibility = View.VISIBLE
        } else {
            viewBind.viewRbNumLimit.isChecked = false
            viewBind.viewTvNumLimit.setTextColor(Color.parseColor("#888888"))

            viewBind.viewRbNumNoLimit.isChecked = true
            viewBind.viewTvNumNoLimit.setTextColor(Color.parseColor("#317ee7"))

            viewBind.viewLlNumSettingContent.visibility = View.GONE
        }

    }

    private fun initListener() {
        viewBind.viewTvCancel.setOnClickListener {
            dismiss()
        }

        viewBind.viewTvConfirm.setOnClickListener {
            checkSettingData()
        }

        // Tapping anywhere on the row, not just the radio button, selects limited and reveals the
        // entry.
        viewBind.viewLlNumLimit.setOnClickListener {
            currentIsLimit = true
            viewBind.viewRbNumLimit.isChecked = true
            viewBind.viewTvNumLimit.setTextColor(Color.parseColor("#317ee7"))

            viewBind.viewRbNumNoLimit.isChecked = false
            viewBind.viewTvNumNoLimit.setTextColor(Color.parseColor("#888888"))

            viewBind.viewLlNumSettingContent.visibility = View.VISIBLE
        }

        // Hiding the entry does not clear its text, so switching back to limited shows the earlier
        // value.
        viewBind.viewLlNumNoLimit.setOnClickListener {
            currentIsLimit = false
            viewBind.viewRbNumLimit.isChecked = false
            viewBind.viewTvNumLimit.setTextColor(Color.parseColor("#888888"))

            viewBind.viewRbNumNoLimit.isChecked = true
            viewBind.viewTvNumNoLimit.setTextColor(Color.parseColor("#317ee7"))

            viewBind.viewLlNumSettingContent.visibility = View.GONE
            KeyBoardUtil.hideKeyboard(viewBind.viewEtNumSetting,context)
        }
    }

    /**
     * Only emptiness is checked, not whether the text is numeric; for example, limited with "  "
     * trims to empty, shows a toast and leaves the dialog open.
     */
    private fun checkSettingData() {
        val num: String = viewBind.viewEtNumSetting.text.toString().trim()

        if (currentIsLimit && TextUtils.isEmpty(num)) {
            toast("请输入面单数量")
            return
        }
        // The listener runs before dismiss; with no listener set, confirm just hides the keyboard
        // and closes.
        mOnConfirmClickedListener?.invoke(currentIsLimit, num)

        KeyBoardUtil.hideKeyboard(viewBind.viewEtNumSetting, context)
        dismiss()
    }


    /**
     * Attributes are applied after super.show() and stretch the window to full width, with the
     * decor padding removed so it sits flush at the bottom.
     */
    override fun show() {
        super.show()
        val window = window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = params
    }

    /**
     * Returns this for chaining, as in EleBillSetNumDialog(ctx, false).setOnConfirmClickedListener
     * { ... }.show(); a later call replaces the earlier listener.
     */
    fun setOnConfirmClickedListener(
        listener: ((isLimit: Boolean, num: String) -> Unit)
    ): EleBillSetNumDialog {
        mOnConfirmClickedListener = listener
        return this
    }
}
