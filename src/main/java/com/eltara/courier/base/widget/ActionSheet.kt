/*
 * Shows a bottom action sheet dialog with an optional title, one rounded button per action label
 * and an optional cancel button. Callers configure it through chained setters that only store
 * values in fields. onCreate then fills in defaults for any style still left unset, and
 * onViewCreated builds the views from those fields. Because of this order, the setters must be
 * called before the dialog is created for their values to show. Each action button carries its
 * index, which is passed to the caller's listener when the button is tapped.
 */
package com.eltara.courier.base.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.eltara.courier.base.R
import com.eltara.courier.base.databinding.ActionsheetPanelBinding
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

@Suppress("UNUSED")
class ActionSheet : BaseVBDialogFragment<ActionsheetPanelBinding>() {

    /**
     * A null or empty title hides the title view entirely.
     */
    private var mTitle: CharSequence? = null
    /**
     * For these size and color fields, zero means unset, and onCreate replaces it with a default.
     */
    private var mTitleTextSize = 0f
    private var mTitleTextColor = 0
    private var mCancelText: CharSequence? = null
    private var mCancelTextSize = 0f
    private var mCancelTextColor = 0
    /**
     * Receives the sheet and the zero-based index of the tapped action, so for the labels A and B,
     * tapping B passes 1.
     */
    private var mActionClickListener: ((dialog: ActionSheet, position: Int) -> Unit)? = null
    /**
     * When true, tapping an action closes the sheet before the listener runs.
     */
    private var mAutoDismiss = true
    /**
     * Holds its own list, so changing the caller's list later does not change the buttons.
     */
    private val mActionButtonItems: MutableList<CharSequence> = ArrayList()
    private var mActionTextSize = 0f
    private var mActionTextColor = 0

    /**
     * Defaults apply only where a field is still zero or null. This means an explicit color of 0
     * or a size of 0 is also replaced.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mTitleTextSize == 0f) mTitleTextSize = 14.0f
        if (mTitleTextColor == 0) mTitleTextColor = ResourcesCompat.getColor(resources, R.color.font_color_gray, null)
        if (mActionTextColor == 0) mActionTextColor = ResourcesCompat.getColor(resources, R.color.font_color_black, null)
        if (mActionTextSize == 0f) mActionTextSize = 16.0f
        // Only null gets the default label. An empty string set through cancelText stays empty,
        // and it hides the cancel button.
        if (mCancelText == null) mCancelText = "取消"
        if (mCancelTextColor == 0) mCancelTextColor = ResourcesCompat.getColor(resources, R.color.font_color_black, null)
        if (mCancelTextSize == 0f) mCancelTextSize = 16.0f
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActionsheetPanelBinding = ActionsheetPanelBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 标题
        if (!TextUtils.isEmpty(mTitle)) {
            viewBind.actionSheetTitle.visibility = View.VISIBLE
            viewBind.actionSheetTitle.textSize = mTitleTextSize
            viewBind.actionSheetTitle.text = mTitle
        } else {
            viewBind.actionSheetTitle.visibility = View.GONE
        }
        // 普通按钮
        val actionSheetItems: LinearLayout = viewBind.actionSheetItems
        // Adds one button per stored label, so an empty list leaves the container empty.
        inflateItems(actionSheetItems)
        // 取消按钮
        if (!TextUtils.isEmpty(mCancelText)) {
            viewBind.actionSheetCancel.visibility = View.VISIBLE
            viewBind.actionSheetCancel.textSize = mCancelTextSize
            viewBind.actionSheetCancel.text = mCancelText
            viewBind.actionSheetCancel.setChangeAlphaWhenPress(true)
            // The cancel button only dismisses the sheet and never calls the action listener.
            viewBind.actionSheetCancel.setOnClickListener { dismiss() }
        } else {
            viewBind.actionSheetCancel.visibility = View.GONE
        }
    }

    /**
     * Each button is inflated without being attached, then styled and added in list order, so the
     * view order matches the indices.
     */
    private fun inflateItems(actionContainer: LinearLayout) {
        val count = mActionButtonItems.size
        for (i in 0 until count) {
            val view = layoutInflater
                .inflate(R.layout.actionsheet_action_item, actionContainer, false)
            val btn = view as QMUIRoundButton
            btn.setChangeAlphaWhenPress(true)
            // The index is captured at creation, so it always refers to the label at that position
            // in the list.
            btn.setOnClickListener(ActionClickListener(i))
            btn.text = mActionButtonItems[i]
            btn.setTextColor(mActionTextColor)
            btn.textSize = mActionTextSize
            actionContainer.addView(btn)
        }
    }

    /**
     * An inner class, so that it can read the sheet's current auto-dismiss flag and listener when
     * a click happens, not when the button is built.
     */
    inner class ActionClickListener(private val mPosition: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            if (mAutoDismiss) {
                dismiss()
            }
            // Runs after the dismiss call, and it still runs when no auto-dismiss happens. Nothing
            // happens if no listener was set.
            mActionClickListener?.invoke(this@ActionSheet, mPosition)
        }
    }

    fun actionClickListener(listener: (dialog: ActionSheet, position: Int) -> Unit): ActionSheet {
        mActionClickListener = listener
        return this
    }

    fun cancelText(title: CharSequence): ActionSheet {
        mCancelText = title
        return this
    }

    fun cancelTextSize(size: Float): ActionSheet {
        mCancelTextSize = size
        return this
    }

    fun cancelTextColor(mCancelTextColor: Int): ActionSheet {
        this.mCancelTextColor = mCancelTextColor
        return this
    }

    fun titleText(title: CharSequence): ActionSheet {
        mTitle = title
        return this
    }

    fun titleTextSize(size: Float): ActionSheet {
        mTitleTextSize = size
        return this
    }

    fun titleTextColor(mTitleTextColor: Int): ActionSheet {
        this.mTitleTextColor = mTitleTextColor
        return this
    }

    /**
     * Replaces any earlier labels, and a null or empty list leaves no action buttons.
     */
    fun actionItems(items: List<CharSequence>?): ActionSheet {
        mActionButtonItems.clear()
        if (!items.isNullOrEmpty()) {
            mActionButtonItems.addAll(items)
        }
        return this
    }

    fun actionTextSize(size: Float): ActionSheet {
        mActionTextSize = size
        return this
    }

    fun actionTextColor(mActionTextColor: Int): ActionSheet {
        this.mActionTextColor = mActionTextColor
        return this
    }

    /**
     * Passing false keeps the sheet open after an action tap, so the listener must dismiss it
     * itself.
     */
    fun autoDismiss(autoDismiss: Boolean): ActionSheet {
        mAutoDismiss = autoDismiss
        return this
    }

    /**
     * These overrides only call the superclass and add no behaviour.
     */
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
