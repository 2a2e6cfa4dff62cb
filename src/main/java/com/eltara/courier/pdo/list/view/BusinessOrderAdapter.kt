/*
 * Shows a list of business orders in one of three row styles, each drawn by its own provider. The
 * adapter's fixed orderStatus chooses the row type for every item through the multi-type delegate,
 * and convert passes each row to the matching provider. Selection mode, selection data and
 * listeners are routed by a status string given on each call; "WAIT_GOT" and any unmatched status
 * go to the pending provider. Diffing treats rows with equal expid as the same order.
 */
package com.eltara.courier.pdo.list.view

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo
import java.util.TreeSet

/**
 * The -1 layout id is passed to DiffAdapter because each row layout is registered through the
 * delegate instead.
 */
class BusinessOrderAdapter(private val orderStatus: String) : DiffAdapter<BusinessOrderInfo>(-1) {

    /**
     * Each provider receives headerLayoutCount when it is first touched, which is during init when
     * the delegate registers its type, so later header changes do not reach it.
     */
    private val itemProviderOfPending by lazy {
        BusinessOrderPendingProvider(headerLayoutCount)
    }

    private val itemProviderOfReceived by lazy {
        BusinessOrderReceivedProvider(headerLayoutCount)
    }

    private val itemProviderOfPaid by lazy {
        BusinessOrderPaidProvider(headerLayoutCount)
    }

    init {
        // Building the delegate here forces all three lazy providers to be created at
        // construction.
        setMultiTypeDelegate(MyMultiTypeDelegate())
    }

    override fun convert(helper: BaseViewHolder, item: BusinessOrderInfo) {
        when (helper.itemViewType) {
            // The position handed to a provider is relative to the data; with one header, adapter
            // position 3 becomes 2.
            itemProviderOfPending.viewType() -> itemProviderOfPending.convert(
                helper,
                item,
                helper.adapterPosition - headerLayoutCount)
            itemProviderOfReceived.viewType() -> itemProviderOfReceived.convert(
                helper,
                item,
                helper.adapterPosition - headerLayoutCount)
            itemProviderOfPaid.viewType() -> itemProviderOfPaid.convert(
                helper,
                item,
                helper.adapterPosition - headerLayoutCount)
        }
    }

    override fun areItemsTheSame(oldItem: BusinessOrderInfo, newItem: BusinessOrderInfo): Boolean {
        // Rows are matched by expid, so an order whose other fields change is updated in place,
        // not removed and re-added.
        return oldItem.expid == newItem.expid
    }

    override fun areContentsTheSame(oldItem: BusinessOrderInfo, newItem: BusinessOrderInfo): Boolean {
        // Uses equals on BusinessOrderInfo to decide whether a matched row must be redrawn.
        return oldItem == newItem
    }

    private inner class MyMultiTypeDelegate : MultiTypeDelegate<BusinessOrderInfo>() {

        init {
            registerItemType(itemProviderOfPending.viewType(), itemProviderOfPending.layout())
            registerItemType(itemProviderOfReceived.viewType(), itemProviderOfReceived.layout())
            registerItemType(itemProviderOfPaid.viewType(), itemProviderOfPaid.layout())
        }

        /**
         * The item itself is ignored; every row gets the type for the adapter's own orderStatus:
         * "GOT" is received, "PAYED" is paid, and anything else is pending.
         */
        override fun getItemType(t: BusinessOrderInfo): Int {
            return when (orderStatus) {
                "GOT" -> {
                    itemProviderOfReceived.viewType()
                }
                "PAYED" -> {
                    itemProviderOfPaid.viewType()
                }
                else -> {
                    itemProviderOfPending.viewType()
                }
            }
        }
    }

    /**
     * The orderStatus parameter shadows the property and picks the provider only for this call.
     * Only the received provider gets type, and mData is replaced only when flag is true, so
     * turning selection off leaves the provider's previous list in place.
     */
    fun setSelectModel(
        flag: Boolean,
        orderStatus: String,
        selectSource: MutableList<BusinessOrderInfo> = mutableListOf(),
        type: Int = -1
    ) {
        when (orderStatus) {
            "GOT" -> {
                itemProviderOfReceived.setSelectModel(flag, type)
                if (flag) {
                    itemProviderOfReceived.mData=selectSource
                }
            }
            "PAYED" -> {
                itemProviderOfPaid.setSelectModel(flag)
                if (flag) {
                    itemProviderOfPaid.mData=selectSource
                }
            }
            "WAIT_GOT" -> {
                itemProviderOfPending.setSelectModel(flag)
                if (flag) {
                    itemProviderOfPending.mData=selectSource
                }
            }
            else -> {
                itemProviderOfPending.setSelectModel(flag)
                if (flag) {
                    itemProviderOfPending.mData=selectSource
                }
            }
        }
        // Redraws every row so checkboxes appear or disappear at once.
        notifyDataSetChanged()
    }

    /**
     * Hands the chosen provider its selected orders, then refreshes all rows so their checked
     * state is shown.
     */
    fun setSelectData(selected: MutableList<BusinessOrderInfo>, orderStatus: String) {
        when (orderStatus) {
            "GOT" -> {
                itemProviderOfReceived.setSelectData(selected)
            }
            "PAYED" -> {
                itemProviderOfPaid.setSelectData(selected)
            }
            "WAIT_GOT" -> {
                itemProviderOfPending.setSelectData(selected)
            }
            else -> {
                itemProviderOfPending.setSelectData(selected)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the provider's own set, not a copy, so changes made by the caller act on that
     * provider's selection.
     */
    fun getCurrentSelected(orderStatus: String): TreeSet<BusinessOrderInfo> {
        return when (orderStatus) {
            "GOT" -> {
                itemProviderOfReceived.currentSelected
            }
            "PAYED" -> {
                itemProviderOfPaid.currentSelected
            }
            "WAIT_GOT" -> {
                itemProviderOfPending.currentSelected
            }
            else -> {
                itemProviderOfPending.currentSelected
            }
        }
    }

    /**
     * Stores a callback that the chosen provider calls with a checkAll flag; it replaces any
     * earlier one.
     */
    fun setOnDeleteClickedListener(orderStatus: String, listener: ((checkAll: Boolean) -> Unit)) {
        when (orderStatus) {
            "GOT" -> {
                itemProviderOfReceived.selectedAllChangeListener = listener
            }
            "PAYED" -> {
                itemProviderOfPaid.selectedAllChangeListener = listener
            }
            "WAIT_GOT" -> {
                itemProviderOfPending.selectedAllChangeListener = listener
            }
            else -> {
                itemProviderOfPending.selectedAllChangeListener = listener
            }
        }
    }

    /**
     * Stores the row-click callback on the provider chosen by orderStatus, replacing any earlier
     * one.
     */
    fun setOnItemClickedListener(orderStatus: String, listener: ((info: BusinessOrderInfo) -> Unit)) {
        when (orderStatus) {
            "GOT" -> {
                itemProviderOfReceived.itemClickedListener = listener
            }
            "PAYED" -> {
                itemProviderOfPaid.itemClickedListener = listener
            }
            "WAIT_GOT" -> {
                itemProviderOfPending.itemClickedListener = listener
            }
            else -> {
                itemProviderOfPending.itemClickedListener = listener
            }
        }
    }
}
