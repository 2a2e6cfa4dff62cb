/*
 * Shows destination groups whose province names appear as selectable tags. A group whose pName is
 * exactly "同城" uses its own layout with no select-all checkbox. The caller fills three maps keyed
 * by group pName: selected, selectable and unselectable tags. Binding reads these maps, and tag
 * clicks or checkbox clicks write new selections back into the selected map.
 * getSelectedDestination then merges every stored selection into one list. The setters do not
 * rebind rows that are already shown.
 */
package com.eltara.courier.reconciliation.view

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.eltara.courier.R
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.reconciliation.model.vo.DestinationListInfo
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout
import com.eltara.widget.flewboxlayout.OnFlexBoxSubscribeListener
import com.eltara.widget.flewboxlayout.example.CommonStringTagAdapter

class AddDestinationAdapter :
    DiffAdapter<DestinationListInfo>(-1) {
    companion object {
        private const val SAME_CITY_ITEM_TYPE = 1
        private const val NORMAL_ITEM_TYPE = 2
    }

    /**
     * Selected tags per group, keyed by pName, or by a position string when pName is null.
     */
    private val currentSelectedTags: HashMap<String, ArrayList<String>> by lazy {
        HashMap()
    }

    //当前可添加的标签
    private val currentAbleTags: HashMap<String, ArrayList<String>> by lazy {
        HashMap()
    }

    //当前不可添加的标签
    private val currentUnableTags: HashMap<String, ArrayList<String>> by lazy {
        HashMap()
    }

    init {
        // The delegate picks the layout for each item type, so it must be in place before any row
        // is bound.
        multiTypeDelegate = MyMultiTypeDelegate()
    }

    override fun areItemsTheSame(
        oldItem: DestinationListInfo,
        newItem: DestinationListInfo
    ): Boolean {
        // Rows are matched by pName alone, and two items with null pName count as the same row.
        return TextUtils.equals(oldItem.pName, newItem.pName)
    }

    override fun areContentsTheSame(
        oldItem: DestinationListInfo,
        newItem: DestinationListInfo
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * Replaces the entries but keeps this map, and the stored lists are the caller's own list
     * objects.
     */
    fun setCurrentSelectedTags(selected: HashMap<String, ArrayList<String>>) {
        currentSelectedTags.clear()
        currentSelectedTags.putAll(selected)
    }

    fun setCurrentAbleTags(able: HashMap<String, ArrayList<String>>) {
        currentAbleTags.clear()
        currentAbleTags.putAll(able)
    }

    fun setCurrentUnableTags(unable: HashMap<String, ArrayList<String>>) {
        currentUnableTags.clear()
        currentUnableTags.putAll(unable)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: DestinationListInfo
    ) {
        when (helper.itemViewType) {
            SAME_CITY_ITEM_TYPE -> {
                adapterSameCityItem(helper, item)
            }
            NORMAL_ITEM_TYPE -> {
                adapterNormalItem(helper, item)
            }
        }
    }

    private fun adapterSameCityItem(
        helper: BaseViewHolder,
        item: DestinationListInfo
    ) {
        val tagLayout = helper.getView<FlexBoxTagLayout>(R.id.same_city_tag_layout)
        val adapter =
            CommonStringTagAdapter(mContext, item.province ?: ArrayList(), currentSelectedTags[item.pName])
        adapter.setUnableTags(currentUnableTags[item.pName] ?: ArrayList())
        tagLayout.adapter = adapter

        adapter.setOnSubscribeListener(object : OnFlexBoxSubscribeListener<String> {
            override fun onSubscribe(tag: String, subscribe: MutableList<String>) {
                // With a null pName the key is the row position minus the header count, so row 3
                // under one header is stored as "2".
                currentSelectedTags[item.pName ?: "${helper.adapterPosition - headerLayoutCount}"] =
                    ArrayList(subscribe)
            }

        })
    }

    private fun adapterNormalItem(
        helper: BaseViewHolder,
        item: DestinationListInfo
    ) {
        helper.setText(R.id.destination_tv_normal_title, item.pName)

        val tagLayout = helper.getView<FlexBoxTagLayout>(R.id.normal_tag_layout)
        val cbAll = helper.getView<CheckBox>(R.id.normal_cb_all)
        val adapter =
            CommonStringTagAdapter(mContext, item.province ?: ArrayList(), currentSelectedTags[item.pName])
        adapter.setUnableTags(currentUnableTags[item.pName] ?: ArrayList())
        tagLayout.adapter = adapter

        //单个标签点击
        adapter.setOnSubscribeListener(object : OnFlexBoxSubscribeListener<String> {
            override fun onSubscribe(tag: String, subscribe: MutableList<String>) {
                // The checkbox is checked once the selection is at least as large as the
                // selectable list. For example, 3 selected of 3 selectable checks it. With no
                // selectable entry the target is 0, so even an empty selection checks it.
                currentSelectedTags[item.pName ?: "${helper.adapterPosition - headerLayoutCount}"] =
                    ArrayList(subscribe)
                //和本组可选择的标签个数对比，一致则全选
                cbAll.isChecked = (subscribe.size >= (currentAbleTags[item.pName] ?: emptyList()).size)
            }

        })

        //全选按钮点击
        cbAll.setOnClickListener {
            if (cbAll.isChecked) {
                //选中
                adapter.setSelectSourceWithShow(currentAbleTags[item.pName] ?: emptyList())
                // Stores the selectable list object itself, so this group's selection shares that
                // list until the next tag click replaces it with a copy.
                currentSelectedTags[item.pName
                    ?: "${helper.adapterPosition - headerLayoutCount}"] =
                    currentAbleTags[item.pName] ?: ArrayList()
            } else {
                //取消选中
                adapter.setSelectSourceWithShow(null)
                currentSelectedTags[item.pName
                    ?: "${helper.adapterPosition - headerLayoutCount}"] = ArrayList()
            }

        }

        // Hidden when the group has no selectable entry or that entry is empty. Afterwards,
        // Int.MIN_VALUE stands in for a missing selection, so the box starts unchecked even when
        // the selectable count is 0. For example, 2 selected of 2 selectable starts it checked.
        cbAll.visibility = if (currentAbleTags.containsKey(item.pName)
            && currentAbleTags[item.pName]?.isNotEmpty() == true
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        //设置一下全选按钮当前的状态
        cbAll.isChecked =
            (currentSelectedTags[item.pName]?.count() ?: Int.MIN_VALUE) >= (currentAbleTags[item.pName]?.count()
                ?: 0)
    }

    /**
     * Concatenates the lists of every group in HashMap iteration order, which is unspecified. A
     * name that appears in two groups is kept twice.
     */
    fun getSelectedDestination(): ArrayList<String> {
        val selected = ArrayList<String>()
        currentSelectedTags.entries.forEach {
            selected.addAll(it.value)
        }
        return selected
    }

    private inner class MyMultiTypeDelegate : MultiTypeDelegate<DestinationListInfo>() {
        init {
            registerItemType(SAME_CITY_ITEM_TYPE, R.layout.item_destination_same_city)
            registerItemType(NORMAL_ITEM_TYPE, R.layout.item_destination_normal)
        }

        override fun getItemType(info: DestinationListInfo): Int {
            // Only an exact "同城" match gets the same-city layout; null and every other name get
            // the normal layout.
            return if (TextUtils.equals(info.pName, "同城")) {
                SAME_CITY_ITEM_TYPE
            } else {
                NORMAL_ITEM_TYPE
            }
        }

    }
}
