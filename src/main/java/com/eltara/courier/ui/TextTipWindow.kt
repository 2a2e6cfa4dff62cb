/*
 * Shows a single TextView from the anchor_tip_text layout inside an AnchorWindow at 80% opacity.
 * setText replaces the shown text whenever it is called.
 */
package com.eltara.courier.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

class TextTipWindow constructor(
        context: Context,
        parent: ViewGroup,
) : AnchorWindow(context, parent) {

    private val tipView: TextView

    init {
        setContentView(R.layout.anchor_tip_text)
        tipView = findViewById<TextView>(R.id.anchor_tip_text)
        tipWindow.alpha = 0.8f
    }

    fun setText(text: CharSequence) {
        tipView.text = text
    }

}
