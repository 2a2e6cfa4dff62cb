/*
 * Shows a mixed list of business and personal platform orders, with each row type handled by its
 * own provider. getDefItemViewType sorts an item into a provider's view type, and
 * onCreateDefViewHolder inflates that provider's layout. convert then hands binding to the same
 * provider. The diff callbacks match rows by orderType and then by expid or cusId. The providers
 * are created lazily, once per adapter, and the personal ones share the adapter's viewModel.
 */
package com.eltara.courier.pdo.list

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.pdo.list.model.vo.BusinessOrderItem
import com.eltara.courier.pdo.list.model.vo.IPlatOrderItem
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.list.viewmodel.PlatOrderListViewModel

class PlatOrderAdapter(
    val viewModel: PlatOrderListViewModel
) : DiffAdapter<IPlatOrderItem>(0) {

    private val itemProviderOfPending by lazy { PersonalPendingProvider(viewModel) }
    private val itemProviderOfReceived by lazy { PersonalReceivedProvider(viewModel) }
    private val itemProviderOfPayed by lazy { PersonalPayedProvider(viewModel) }
    private val itemProviderOfBusinessCard by lazy { BusinessCardProvider() }

    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            IPlatOrderItem.isBusiness(item) -> itemProviderOfBusinessCard.viewType()
            // The checks run in order, so status decides before payed. Status 5 with payed 1 goes
            // to pending, status 12 with payed 1 goes to paid, and status 12 with payed 0 goes to
            // received.
            IPlatOrderItem.isPersonal(item) && (item as PlatOrderItem).status < 12 -> itemProviderOfPending.viewType()
            IPlatOrderItem.isPersonal(item) && (item as PlatOrderItem).payed == 1
            -> itemProviderOfPayed.viewType()
            else -> itemProviderOfReceived.viewType()
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The when matches providers in this order, and a view type no provider claims throws
        // IllegalArgumentException.
        val layoutId = when (viewType) {
            itemProviderOfBusinessCard.viewType() -> itemProviderOfBusinessCard.layout()
            itemProviderOfPending.viewType() -> itemProviderOfPending.layout()
            itemProviderOfReceived.viewType() -> itemProviderOfReceived.layout()
            itemProviderOfPayed.viewType() -> itemProviderOfPayed.layout()
            else -> throw IllegalArgumentException()
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return BaseViewHolder(mLayoutInflater.inflate(layoutId, parent, false))
    }

    override fun areItemsTheSame(oldItem: IPlatOrderItem, newItem: IPlatOrderItem): Boolean {
        // Items with different orderType values are never treated as the same row, and neither is
        // any orderType other than 0 or 1.
        if (oldItem.orderType == newItem.orderType) {
            // orderType: 0 = personal order, 1 = business order
            return when (newItem.orderType) {
                0 -> (oldItem as PlatOrderItem).expid == (newItem as PlatOrderItem).expid
                1 -> (oldItem as BusinessOrderItem).cusId ==
                        (newItem as BusinessOrderItem).cusId
                else -> false
            }
        }
        return false
    }

    override fun areContentsTheSame(oldItem: IPlatOrderItem, newItem: IPlatOrderItem): Boolean {
        // Content equality depends on the items' own equals, so a row is rebound only when that
        // reports a change.
        return oldItem == newItem
    }

    override fun convert(helper: BaseViewHolder, item: IPlatOrderItem) {
        val viewType = helper.itemViewType
        // A view type that matches no provider leaves the row unbound.
        when(viewType) {
            itemProviderOfBusinessCard.viewType() -> itemProviderOfBusinessCard
                .convert(helper, item as BusinessOrderItem, helper.adapterPosition - headerLayoutCount)
            itemProviderOfPending.viewType() -> itemProviderOfPending
                .convert(helper, item as PlatOrderItem, helper.adapterPosition - headerLayoutCount)
            itemProviderOfReceived.viewType() -> itemProviderOfReceived
                .convert(helper, item as PlatOrderItem, helper.adapterPosition - headerLayoutCount)
            itemProviderOfPayed.viewType() -> itemProviderOfPayed
                .convert(helper, item as PlatOrderItem, helper.adapterPosition - headerLayoutCount)
        }
    }


    fun setRefreshCallback(callback: (Boolean) -> Unit) {
        // This forces the pending provider to be created, and only that provider receives the
        // callback.
        itemProviderOfPending.refreshCallback = callback
    }
}
