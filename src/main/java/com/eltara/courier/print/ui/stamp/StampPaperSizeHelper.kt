/*
 * Picks and remembers the paper size for stamp printing, with a separate saved choice for cloud
 * and Bluetooth printing. Only a size label is saved; it is looked up in the fixed option list,
 * and a missing or unknown label falls back to a default index for that mode. bindSelectEntry
 * opens a bottom sheet whose pick is written to AppPref and reported as a Paper through the
 * callback, while both getters read the same resolved option.
 */
package com.eltara.courier.print.ui.stamp

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eltara.courier.base.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomSelectDialog
import com.eltara.courier.print.data.Paper

/**
 * 盖章打印纸张尺寸选择与当前选中纸张计算。
 *
 * 说明：
 * - 云打印/蓝牙两套配置使用不同 pref key，避免互相覆盖。
 */
object StampPaperSizeHelper {
    private const val KEY_STAMP_PAPER_SIZE_CLOUD = "stamp_print_paper_size_cloud"
    private const val KEY_STAMP_PAPER_SIZE_BLUETOOTH = "stamp_print_paper_size_bluetooth"
    private const val DEFAULT_INDEX_CLOUD = 0
    /**
     * Indexes into OPTIONS, so reordering or shrinking the list changes or breaks the defaults:
     * cloud falls back to 60*50, Bluetooth to 76*45.
     */
    private const val DEFAULT_INDEX_BLUETOOTH = 2

    /**
     * 偏好中仅保存 sizeLabel，这里通过 option 表映射到完整规格。
     */
    data class StampPaperOption(
        val sizeLabel: String,
        val optionText: String,
        val width: String,
        val height: String,
        val shopGoodsId: String? = null
    )

    /**
     * List order is the sheet's item order and the index space for the defaults and the selection
     * callback; 60*40 has no shopGoodsId, so its Paper carries null.
     */
    internal val OPTIONS = listOf(
        StampPaperOption("60*50", "60*50 (热敏小票纸)", "60", "50", "3"),
        StampPaperOption("60*40", "60*40 (热敏小票纸)", "60", "40"),
        StampPaperOption("76*45", "76*45 (便携版热敏纸)", "76", "45", "45536280")
    )

    fun getSelectedPaper(forBluetooth: Boolean): Paper {
        val option = resolveOption(forBluetooth)
        return Paper(option.optionText, option.shopGoodsId)
    }

    fun getSelectedWidthHeight(forBluetooth: Boolean): Pair<String, String> {
        val option = resolveOption(forBluetooth)
        return option.width to option.height
    }

    /**
     * With no saved label, Bluetooth resolves to OPTIONS[2], the 76*45 entry.
     */
    private fun resolveOption(forBluetooth: Boolean): StampPaperOption {
        return findSelectedOption(forBluetooth)
            ?: OPTIONS[if (forBluetooth) DEFAULT_INDEX_BLUETOOTH else DEFAULT_INDEX_CLOUD]
    }

    /**
     * 绑定"点击修改"入口，内部负责弹出尺寸选择并把结果通过回调返回给 View。
     */
    fun bindSelectEntry(
        fragment: Fragment,
        tvBuyPaper: TextView,
        forBluetooth: Boolean,
        onPaperSelected: (Paper) -> Unit
    ) {
        tvBuyPaper.text = "点击修改"
        tvBuyPaper.setTextColor(color(R.color.orange_ff7f02))
        tvBuyPaper.visible()
        tvBuyPaper.setOnClickListener { showSelectSheet(fragment, forBluetooth, onPaperSelected) }
    }

    private fun showSelectSheet(
        fragment: Fragment,
        forBluetooth: Boolean,
        onPaperSelected: (Paper) -> Unit
    ) {
        val titles = OPTIONS.map { it.optionText }
        // indexOf relies on data class equality; coerceAtLeast(0) turns a -1 into the first item.
        val currentIndex = OPTIONS.indexOf(resolveOption(forBluetooth)).coerceAtLeast(0)
        BottomSelectDialog<String>()
            .defaultStyle()
            .title("请选择打印尺寸")
            .items(titles)
            .defaultPos(currentIndex)
            .selectChangeListener { _, index ->
                if (index !in OPTIONS.indices) return@selectChangeListener
                val option = OPTIONS[index]
                // Saved before the callback runs, so a callback that calls getSelectedPaper
                // already sees the new choice.
                AppPref.putString(prefKey(forBluetooth), option.sizeLabel)
                onPaperSelected(Paper(option.optionText, option.shopGoodsId))
            }
            .show(fragment.childFragmentManager, null)
    }

    private fun findSelectedOption(forBluetooth: Boolean): StampPaperOption? {
        // Empty and stale labels both yield null, which leads resolveOption to the default.
        val raw = AppPref.getString(prefKey(forBluetooth), "").orEmpty()
        if (raw.isEmpty()) return null
        return OPTIONS.firstOrNull { it.sizeLabel == raw }
    }

    private fun prefKey(forBluetooth: Boolean): String {
        return if (forBluetooth) KEY_STAMP_PAPER_SIZE_BLUETOOTH else KEY_STAMP_PAPER_SIZE_CLOUD
    }
}
