/*
 * A two-button confirmation dialog. Callers store texts and click handlers through setDialogData,
 * then onViewCreated copies them into the inflated views, and onActivityCreated sizes the window.
 * Each button handler runs with the dialog as its receiver, so it can dismiss it.
 */
package com.kd100.im.uikit.common.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.kd100.imlib.uikit.R

class ConfirmDialog : DialogFragment() {
    private var title: String? = null
    private var content: String? = null
    private var rightText: String? = null
    private var rightListener: (DialogFragment.() -> Unit)? = null
    /**
     * Both buttons default to this handler. It closes this dialog whatever receiver it is given.
     */
    private var defaultListener: DialogFragment.() -> Unit = { this@ConfirmDialog.dismiss() }
    private var leftText: String? = null
    private var leftListener: (DialogFragment.() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.dialog_default_style
        )
        // A dialog the system recreates has lost its texts and listeners, so it is closed rather
        // than shown empty.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parentView =
            inflater.inflate(R.layout.dialog_confirm_content, container, false)
        return parentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        val titleTV = view.findViewById<TextView>(R.id.dialog_tv_title)
        val contentTV = view.findViewById<TextView>(R.id.dialog_tv_content)
        val rightDialogTV = view.findViewById<TextView>(R.id.dialog_tv_right)
        val leftDialogTV = view.findViewById<TextView>(R.id.dialog_tv_left)
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        if (TextUtils.isEmpty(title)) {
            titleTV.visibility = View.GONE
        } else {
            titleTV.visibility = View.VISIBLE
            titleTV.text = title
        }
        if (TextUtils.isEmpty(content)) {
            contentTV.visibility = View.GONE
        } else {
            contentTV.visibility = View.VISIBLE
            contentTV.text = content
        }
        // The buttons are always shown. A null text leaves a button blank but still clickable.
        rightDialogTV.text = rightText
        leftDialogTV.text = leftText
        // If a caller passes a null listener, that button does nothing, not even dismiss.
        rightDialogTV.setOnClickListener { rightListener?.invoke(this) }
        leftDialogTV.setOnClickListener { leftListener?.invoke(this) }
    }

    /**
     * Call this before the view is created, because initView reads these fields only once. They
     * are plain fields, so a dialog recreated by the system is closed in onCreate.
     */
    fun setDialogData(
        title: String? = null,
        content: String? = null,
        rightText: String? = "确认",
        rightListener: (DialogFragment.() -> Unit)? = defaultListener,
        leftText: String? = "取消",
        leftListener: (DialogFragment.() -> Unit)? = defaultListener
    ): ConfirmDialog {
        this.title = title
        this.content = content
        this.rightText = rightText
        // The default handlers come from defaultListener when setDialogData is called, so omitting
        // a listener gives a button that closes the dialog.
        this.rightListener = rightListener
        this.leftText = leftText
        this.leftListener = leftListener
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With a transparent background and zero decor padding, the layout's own drawing fills the
        // window. The window spans the screen width and wraps its height.
        val window = dialog?.window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        var lp = window?.getAttributes()
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setAttributes(lp)
    }
}
