/*
 * Keeps a persisted choice between two send-code paper sizes and turns it into Paper objects and
 * width/height strings. The stored value is a size label in AppPref. getSelectedPaper and
 * getSelectedWidthHeight both read it through resolveOption, so they always describe the same
 * option. bindSelectEntry makes the given TextView open a bottom sheet; picking a row saves the
 * label and then reports the new Paper to the caller.
 */
package com.eltara.courier.print.ui.sendcode

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eltara.courier.base.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomSelectDialog
import com.eltara.courier.print.data.Paper

/**
 * 寄件码打印纸型选择：选中的纸型以 sizeLabel 保存；蓝牙仅展示一联纸型。
 */
object SendCodePaperSizeHelper {

    private data class SendCodePaperOption(
        val sizeLabel: String,
        val optionText: String,
        val width: String,
        val height: String
    )

    /**
     * The list order is the dialog row order. Index 0 is both the fallback choice and the only
     * paper shown for Bluetooth.
     */
    private val OPTIONS: List<SendCodePaperOption> = listOf(
        SendCodePaperOption("76*130", "一联打印纸(76*130)", DEFAULT_WIDTH, DEFAULT_HEIGHT),
        SendCodePaperOption("100*180", "二联打印纸(100*180)", "100", "180")
    )

    private const val DEFAULT_INDEX = 0

    private const val KEY_SEND_CODE_PAPER_SIZE_CLOUD =
        "send_code_print_paper_size_cloud"

    const val DEFAULT_WIDTH = "76"
    const val DEFAULT_HEIGHT = "130"

    fun getSelectedPaper(): Paper {
        val option = resolveOption()
        return Paper(option.optionText, null)
    }

    fun getBluetoothDisplayPaper(): Paper {
        val option = OPTIONS[DEFAULT_INDEX]
        return Paper(option.optionText, null)
    }

    fun getSelectedWidthHeight(): Pair<String, String> {
        val option = resolveOption()
        return option.width to option.height
    }

    /**
     * If no label is stored, or the stored label matches no option (for example "80*120"), this
     * returns OPTIONS[0]. Callers then get 76 by 130.
     */
    private fun resolveOption(): SendCodePaperOption {
        return findSelectedOption() ?: OPTIONS[DEFAULT_INDEX]
    }

    fun bindSelectEntry(
        fragment: Fragment,
        tvBuyPaper: TextView,
        onPaperSelected: (Paper) -> Unit
    ) {
        tvBuyPaper.text = "点击修改"
        tvBuyPaper.setTextColor(color(R.color.orange_ff7f02))
        tvBuyPaper.visible()
        tvBuyPaper.setOnClickListener {
            showSelectSheet(fragment, onPaperSelected)
        }
    }

    private fun showSelectSheet(
        fragment: Fragment,
        onPaperSelected: (Paper) -> Unit
    ) {
        val items = OPTIONS.map { it.optionText }
        // The sheet opens on the row of the current choice. coerceAtLeast keeps the index at 0 or
        // above.
        val defaultPos = OPTIONS.indexOf(resolveOption()).coerceAtLeast(0)
        BottomSelectDialog<String>()
            .defaultStyle()
            .title("请选择打印尺寸")
            .items(items)
            .defaultPos(defaultPos)
            .selectChangeListener { _, position ->
                if (position in OPTIONS.indices) {
                    val option = OPTIONS[position]
                    // The label is saved before the callback runs. A caller that reads
                    // getSelectedWidthHeight inside onPaperSelected therefore already gets the new
                    // size.
                    AppPref.putString(KEY_SEND_CODE_PAPER_SIZE_CLOUD, option.sizeLabel)
                    onPaperSelected(Paper(option.optionText, null))
                }
            }
            .show(fragment.childFragmentManager, null)
    }

    private fun findSelectedOption(): SendCodePaperOption? {
        val raw = AppPref.getString(KEY_SEND_CODE_PAPER_SIZE_CLOUD, "")
        if (raw.isEmpty()) return null
        // A label that matches no option gives null, and resolveOption then uses the default.
        return OPTIONS.find { it.sizeLabel == raw }
    }
}
