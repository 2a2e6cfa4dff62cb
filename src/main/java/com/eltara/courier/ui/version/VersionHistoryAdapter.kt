/*
 * Binds each version name into a row and tints the single row whose position equals selectedIndex.
 * setSelectedIndex moves the tint by redrawing only the old and new rows, and reports whether the
 * selection changed.
 */
package com.eltara.courier.ui.version

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R

/**
 * 版本更新日志列表 Adapter
 */
class VersionHistoryAdapter :
    BaseQuickAdapter<VersionHistoryInfo, BaseViewHolder>(R.layout.item_version_history) {

    /**
     * Starts at 0, so the first row is tinted before any tap. The setter is private, so changes
     * must go through setSelectedIndex, which also redraws the affected rows.
     */
    var selectedIndex: Int = 0
        private set

    fun setSelectedIndex(index: Int): Boolean {
        if (selectedIndex == index) {
            return false
        }
        val preIndex = selectedIndex;
        selectedIndex = index
        this.notifyItemChanged(preIndex)
        this.notifyItemChanged(index)
        return true
    }

    override fun convert(helper: BaseViewHolder, item: VersionHistoryInfo) {
        helper.setText(R.id.tv_version_name, item.versionName ?: "")
        // Redrawing a row through notifyItemChanged runs convert again, so this comparison picks
        // up the new selection and recolours both rows.
        val isSelected = helper.adapterPosition == selectedIndex
        helper.itemView.setBackgroundColor(if (isSelected) COLOR_SELECTED else COLOR_NORMAL)
    }

    companion object {
        private val COLOR_SELECTED = Color.parseColor("#EBF3FE")
        private val COLOR_NORMAL = Color.WHITE
    }

}
