/*
 * Shows one floating tip at a time just below an anchor view. showTip closes any tip still open,
 * builds a TextView with a rounded dark background and the icon after the text, wraps it in a
 * PopupWindow sized to its content and records it in current. The popup's own dismiss listener
 * clears current again. Showing waits for anchor.post and is skipped when the anchor then has no
 * window token.
 */
package com.eltara.courier.pdo.list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * A small dark tip shown under an anchor view, with the text and an icon at its end; a tap on
 * the tip closes it.
 */
object PopupTip {

    /**
     * Shared by all calls; null once the last tip was dismissed.
     */
    private var current: PopupWindow? = null

    fun showTip(anchor: View, @DrawableRes iconRes: Int, text: CharSequence) {
        val context = anchor.context
        // A newer tip replaces the one still shown.
        current?.dismiss()
        val density = context.resources.displayMetrics.density
        // 8 dp in pixels: at density 3.0 this gives 24 px on every side and 12 px between text and
        // icon.
        val padding = (8 * density).toInt()
        val textView = TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding / 2
            setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 4 * density
            }
        }
        val popup = PopupWindow(
            textView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        textView.setOnClickListener { popup.dismiss() }
        popup.setOnDismissListener {
            // Identity check: a tip replaced by a newer one is dismissed after current already
            // points at the newer popup, and that reference must stay.
            if (current === popup) current = null
        }
        current = popup
        // The anchor may not be attached yet (the tip is asked for while the screen is built).
        anchor.post {
            if (anchor.windowToken != null) {
                popup.showAsDropDown(anchor)
            }
        }
    }
}
