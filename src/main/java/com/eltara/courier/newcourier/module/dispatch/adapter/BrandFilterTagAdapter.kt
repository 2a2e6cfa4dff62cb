/*
 * Shows express companies as single-choice tags. Each row's TextView is selected when its code is
 * in currentSelectedId, a tap replaces that selection and rebinds every row, and
 * getCurrentSelectedString returns the choice as text.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService

class BrandFilterTagAdapter :
    BaseQuickAdapter<DispatchService.ExpressCompany, BaseViewHolder>(R.layout.item_textview_option) {

    private var currentSelectedId: ArrayList<String> = ArrayList()

    override fun convert(holder: BaseViewHolder, item: DispatchService.ExpressCompany) {
        (holder.itemView as TextView).apply {
            this.text = item.shortName

            isSelected = currentSelectedId.contains(item.code)

            // Tapping the already-selected company changes nothing, so taps can never empty the
            // selection.
            setOnClickListener {
                if (!currentSelectedId.contains(item.code)) {
                    currentSelectedId.clear()
                    currentSelectedId.add(item.code ?: "")
                }

                notifyDataSetChanged()
            }

        }
    }


    /**
     * Replaces the selection without rebinding rows, so refresh the adapter afterwards for the
     * marks to show.
     */
    fun updateCurrentSelectedId(selectedList: ArrayList<String>?) {
        currentSelectedId.clear()
        currentSelectedId.addAll(selectedList ?: emptyList())
    }

    /**
     * Joined with commas and no trailing comma: codes a and b give "a,b".
     */
    fun getCurrentSelectedString(): String {
        var result: String = ""

        currentSelectedId.forEachIndexed { index, s ->
            result += "$s${if (index != currentSelectedId.size - 1) "," else ""}"
        }

        return result
    }


}
