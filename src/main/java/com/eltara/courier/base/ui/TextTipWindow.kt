/*
 * Shows plain text in an anchored tip window: init inflates the tip layout, keeps its TextView and
 * sets the window to 80% opacity, and the setters then change that view.
 */
package com.eltara.courier.base.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.eltara.courier.base.R

/**
 * 纯文字tip窗口
 */
class TextTipWindow(context: Context, parent: ViewGroup) : AnchorWindow(context, parent) {

    private val tipView: TextView

    init {
        setContentView(R.layout.anchor_tip_text)
        tipView = findViewById(R.id.anchor_tip_text) as TextView
        tipWindow.alpha = 0.8f
    }

    fun setText(text: CharSequence) {
        tipView.text = text
    }

    fun setTvPadding(left: Int, top: Int, right: Int, bottom: Int) {
        tipView.setPadding(left, top, right, bottom)
    }
}
