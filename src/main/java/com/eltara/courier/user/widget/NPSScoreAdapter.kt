/*
 * Shows a row of score strings as checkboxes where only the item equal to currentSelected is
 * checked and drawn in white text. Clicking a different score stores it, calls the listener set
 * via setOnScoreClickedListener, then redraws every row so the earlier choice becomes unchecked.
 */
package com.eltara.courier.user.widget

import android.content.Context
import android.graphics.Color
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color

/**
 * @description 服务满意度打分
 */

class NPSScoreAdapter(val context: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nps_score) {

    private var mOnScoreClickedListener: ((score: String) -> Unit)? = null

    var currentSelected:String = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        val cbScore = holder.getView<CheckBox>(R.id.item_cb_nps_score)
        cbScore.text = item
        if (item == currentSelected) {
            cbScore.isChecked = true
            cbScore.isSelected = true
            cbScore.setTextColor(Color.WHITE)
        } else {
            cbScore.isChecked = false
            cbScore.isSelected = false
            cbScore.setTextColor(color(com.eltara.courier.user.R.color.blue_0082FA))
        }
        cbScore.setOnClickListener {
            // Clicking the score that is already selected does nothing, so the listener fires only
            // on a change.
            if (item!=currentSelected){
                currentSelected = item
                mOnScoreClickedListener?.invoke(item)
                // A full refresh is used because the position of the previously checked row is not
                // tracked.
                notifyDataSetChanged()
            }
        }
    }

    fun setOnScoreClickedListener(listener: (score: String) -> Unit) {
        this.mOnScoreClickedListener = listener
    }


}
