/*
 * A DialogFragment that shows a two-column grid of string options, lets the user toggle any number
 * of them and passes the chosen strings to a callback when OK is tapped. The chained setters only
 * store values, and onViewCreated reads them once, so they must be called before the view is
 * built. The inner adapter keeps the selection in an insertion-ordered set, and getSelected hands
 * out a copy of it.
 */
package com.eltara.courier.base.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.R
import com.eltara.courier.base.databinding.DialogChoiceMultiBottomBinding
import com.eltara.courier.base.ext.dip2px

class MultiSelectDialog : DialogFragment() {
    private val items = arrayListOf<String>()

    private var title:String? = null
    /**
     * When a tapped item equals this text, the selection is cleared first.
     */
    private var allText:String? = null

    private lateinit var viewBind: DialogChoiceMultiBottomBinding

    //参数1: 选择完后的集合
    private var onSelectListener:((List<String>) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBind = DialogChoiceMultiBottomBinding.inflate(inflater, container, false)

        return viewBind.root
    }

    fun title(t:String):MultiSelectDialog {
        title = t
        return this
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the dialog.
     */
    fun items(ls: List<String>):MultiSelectDialog{
        items.clear()
        items.addAll(ls)
        return this
    }


    fun setAllText(str:String):MultiSelectDialog{
        allText = str
        return this
    }

    //参数1: 选择完后的集合
    fun setOnSelectListener(ls: ((List<String>) -> Unit)):MultiSelectDialog{
        onSelectListener = ls
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.recyclerView.layoutManager = GridLayoutManager(context, 2)
        viewBind.tvCancel.setOnClickListener { _ ->
            dismiss()
        }
        val adapter = AdapterImpl()
        viewBind.recyclerView.adapter = adapter
        viewBind.tvTitle.text = title?:""
        if (items.isNotEmpty()){
            adapter.replaceData(items)
        }
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so measuredHeight is the full
        // content height. The grid is capped at 300dp only when the content would be taller.
        viewBind.recyclerView.measure(0,0)
        val maxHeight = dip2px(300f)
        if (viewBind.recyclerView.measuredHeight > maxHeight){
            val lp = viewBind.recyclerView.layoutParams
            lp.height = maxHeight
            viewBind.recyclerView.layoutParams = lp

        }
        viewBind.btnOk.setOnClickListener {
            onSelectListener?.invoke(adapter.getSelected())
            dismiss()
        }


    }


    inner class AdapterImpl :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_choice_multi_bottom_item) {

        /**
         * Tap order is kept, so getSelected returns items in the order they were picked. Equal
         * strings in items share one selection state.
         */
        private val selectedItem = linkedSetOf<String>()


        override fun convert(holder: BaseViewHolder, item: String) {
            val tv = holder.itemView as TextView

            tv.isSelected = selectedItem.contains(item)

            tv.setOnClickListener {
                // Tapping the allText item clears the set, so the contains check below fails and
                // it always ends up as the only selection. Tapping other items never removes it.
                if (item == allText) {
                    selectedItem.clear()
                }
                if (selectedItem.contains(item)) {
                    selectedItem.remove(item)
                } else {
                    selectedItem.add(item)
                }
                // A full refresh is needed because clearing can change rows other than the tapped
                // one.
                notifyDataSetChanged()
            }

        }

        /**
         * 返回选中的集合
         */
        fun getSelected(): List<String> {
            // A copy is returned, so later taps do not change a list already passed to the
            // listener.
            return selectedItem.toList()
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
