/*
 * Lists per-brand electronic bill share entries and renders every row with one of two item
 * providers, chosen once from the constructor's target rather than per item. The inner delegate
 * registers both providers' view types and layouts. convert then routes each holder to the
 * provider whose view type it carries. The public setters wire click callbacks into whichever
 * providers handle them. Diffing treats rows with the same kuaidiCom as one item.
 */
package com.eltara.courier.brand.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.brand.bean.EleBillShareManageData

class EleBillShareManageAdapter(private val target: Int) :
    DiffAdapter<EleBillShareManageData>(-1) {

    /**
     * Created on first use, which happens during init when the delegate registers its types, so
     * headerLayoutCount is read at that moment and kept by the provider.
     */
    private val itemProviderOfEmployee by lazy {
        EleBillToEmployeeProvider(headerLayoutCount)
    }
    private val itemProviderOfFriend by lazy {
        EleBillToFriendProvider(headerLayoutCount)
    }

    init {
        setMultiTypeDelegate(MyMultiTypeDelegate())
    }

    private inner class MyMultiTypeDelegate : MultiTypeDelegate<EleBillShareManageData>() {
        init {
            // 根据getItemType方法的返回值来确定需要绑定哪个ItemProvider
            registerItemType(itemProviderOfEmployee.viewType(), itemProviderOfEmployee.layout())
            registerItemType(itemProviderOfFriend.viewType(), itemProviderOfFriend.layout())
        }

        override fun getItemType(t: EleBillShareManageData): Int {
            // The row type depends only on target: 1 selects the employee provider, while 2 and
            // any other value fall through to the friend provider.
            return when(target) {
                // To Employee
                1 ->
                    itemProviderOfEmployee.viewType()
                // To Friend
                2 ->
                    return itemProviderOfFriend.viewType()
                else -> itemProviderOfFriend.viewType()
            }

        }
    }

    override fun convert(helper: BaseViewHolder, item: EleBillShareManageData) {
        val viewType = helper.itemViewType
        if (viewType == itemProviderOfEmployee.viewType()) {
            // Positions passed on exclude header rows; with one header, adapter position 3 becomes
            // data index 2.
            itemProviderOfEmployee.convert(helper, item, helper.adapterPosition - headerLayoutCount)
        } else if (viewType == itemProviderOfFriend.viewType()) {
            itemProviderOfFriend.convert(helper, item, helper.adapterPosition - headerLayoutCount)
        }
    }

    override fun areItemsTheSame(oldItem: EleBillShareManageData, newItem: EleBillShareManageData): Boolean =
        TextUtils.equals(oldItem.kuaidiCom, newItem.kuaidiCom)

    override fun areContentsTheSame(oldItem: EleBillShareManageData, newItem: EleBillShareManageData): Boolean {
        return oldItem == newItem
    }

    fun setOnSwitchChangedListener(listener: (data: EleBillShareManageData, status: Boolean, position: Int) -> Unit) {
        itemProviderOfEmployee.onSwitchChangedListener = listener
    }


    fun setOnDeleteClickedListener(listener: (data: EleBillShareManageData, position: Int) -> Unit) {
        itemProviderOfFriend.onDeleteClickedListener = listener
    }

    fun setOnStatementClickedListener(listener: (data: EleBillShareManageData, position: Int) -> Unit) {
        itemProviderOfEmployee.onStatementClickedListener = listener
        itemProviderOfFriend.onStatementClickedListener = listener
    }
    fun setOnNumSettingClickedListener(listener: (data: EleBillShareManageData, position: Int) -> Unit) {
        itemProviderOfEmployee.onNumSettingClickedListener = listener
        itemProviderOfFriend.onNumSettingClickedListener = listener
    }


    /**
     * Only entries with status 0 count as sharing on; this reads the adapter's current data, not
     * the employee provider's own list.
     */
    fun getShareSwitchOnBrand(): ArrayList<String> {
        val isShareBrandList = ArrayList<String>()
        data.forEach {
            if (it.status == 0) {
                isShareBrandList.add(it.kuaidiCom)
            }
        }
        return isShareBrandList
    }
}
