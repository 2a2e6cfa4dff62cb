/*
 * Shows employees as filter tags whose selection is a list of user ids, bound to each row's
 * TextView through isSelected. Taps edit that list in place and then rebind all rows. In multiple
 * mode a tap toggles an id, and otherwise it replaces the selection with one id.
 * updateCurrentSelectedId seeds the list, and getCurrentSelectedString reads it back as
 * comma-joined text.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.market.export.model.vo.EmployeeFilterData

class EmployeeFilterTagAdapter(private val multipleModel: Boolean = true) :
    BaseQuickAdapter<EmployeeFilterData, BaseViewHolder>(R.layout.item_textview_option) {

    private var currentSelectedId: ArrayList<String> = ArrayList()

    override fun convert(holder: BaseViewHolder, item: EmployeeFilterData) {
        (holder.itemView as TextView).apply {
            this.text = item.name

            isSelected = currentSelectedId.contains(item.userId)

            setOnClickListener {

                val force = this.text == "全部"

                // A tap on the fixed label, or on an item whose id is "-1" or empty, starts from a
                // cleared selection. Any other tap first drops those two marker ids, so they never
                // sit beside real ids.
                if (force || item.userId == "-1" || TextUtils.isEmpty(item.userId)) {
                    currentSelectedId.clear()
                } else {
                    //清除全部
                    if (currentSelectedId.contains("-1")) {
                        currentSelectedId.remove("-1")
                    }
                    if (currentSelectedId.contains("")) {
                        currentSelectedId.remove("")
                    }
                }

                if (multipleModel) {
                    if (currentSelectedId.contains(item.userId)) {
                        currentSelectedId.remove(item.userId)
                    } else {
                        currentSelectedId.add(item.userId ?: "")
                    }

                    // Keeps the list non-empty. With u1 selected, tapping u1 again leaves [""],
                    // and tapping u2 after that gives [u2].
                    if (currentSelectedId.isEmpty()) {
                        currentSelectedId.add("")
                    }
                } else {
                    currentSelectedId.clear()
                    currentSelectedId.add(item.userId ?: "")
                }

                notifyDataSetChanged()
            }

        }
    }


    fun updateCurrentSelectedId(selectedList: ArrayList<String>?) {
        currentSelectedId.clear()
        currentSelectedId.addAll(selectedList ?: emptyList())
    }

    fun getCurrentSelectedString(): String {
        var result: String = ""

        currentSelectedId.forEachIndexed { index, s ->
            result += "$s${if (index != currentSelectedId.size - 1) "," else ""}"
        }

        return result
    }


}
