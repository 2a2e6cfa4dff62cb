/*
 * Base dialog fragment whose look is set by values that subclasses can override. onCreate picks a
 * style from gravity, onCreateDialog builds a WeakDialog with that theme, and onActivityCreated
 * sets up the window: gravity, background, zero padding, width, wrap-content height and cancel
 * behavior. A listener set through onDismissListener runs on every dismiss.
 */
package com.eltara.courier.base.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.eltara.courier.base.R
import com.eltara.courier.base.util.ProgressHelper

open class BaseDialogFragment : DialogFragment() {
    /**
     * Lazy, so the ProgressHelper is only created on the first show or hide.
     */
    private val progress by lazy { ProgressHelper(this) }

    fun showProgress(msg: String) {
        progress.show(msg)
    }

    fun hideProgress() {
        progress.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 means no style was chosen. setStyle has to run here, before onCreateDialog reads
        // theme.
        if (style != 0) {
            setStyle(STYLE_NORMAL, style)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return WeakDialog(requireActivity(), theme)
    }

    open val style: Int
        get() {
            // Any gravity other than BOTTOM or CENTER returns 0 and keeps the default style.
            if (gravity == Gravity.BOTTOM) {
                return R.style.style_dialog_bottom
            } else if (gravity == Gravity.CENTER) {
                return R.style.style_dialog_center
            }
            return 0
        }

    open val backgroundDrawable: Drawable?
        get() = ColorDrawable(Color.TRANSPARENT)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns early, leaving the window untouched, when there is no dialog or window yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setGravity(gravity)
        window.setBackgroundDrawable(backgroundDrawable)
        // Zero padding lets the content reach the window edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        // -1 means full width. Example: a widthRatio of 0.8 on a screen 1080 px wide gives 864 px.
        if (widthRatio != -1f) {
            val wm = window.windowManager
            val size = Point()
            wm.defaultDisplay.getSize(size)
            lp.width = (size.x * widthRatio).toInt()
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        dialog?.setCancelable(cancelable())
        dialog?.setCanceledOnTouchOutside(enableCancelOutside())
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismisses after a cancel, so the fragment is removed as well as the dialog.
        dismiss()
    }

    private var onDismissListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * Returns this so that it can be chained after creating the dialog.
     */
    fun onDismissListener(listener: () -> Unit): BaseDialogFragment {
        onDismissListener = listener
        return this
    }

    open val gravity: Int
        get() = Gravity.BOTTOM
    open val widthRatio: Float
        get() = -1f
    open fun cancelable() = true

    open fun enableCancelOutside() = true
}
