/*
 * Wraps the pending-order Listing from PlatOrderRepository.ordersOfPending, feeding its data into
 * result. All paging actions and state getters are forwarded to the same Listing, so execute must
 * run before list values appear.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.LiveDataUseCase
import com.eltara.courier.base.arch.result.Listing
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.data.repo.PlatOrderRepository

class LoadPendingOrdersUseCase : LiveDataUseCase<Unit, List<PlatOrder>>() {

    /**
     * Obtained at construction; one Listing per use case instance backs all the methods below.
     */
    private var listing: Listing<PlatOrder> = PlatOrderRepository.ordersOfPending()

    override fun execute(parameters: Unit) {
        result.addSource(listing.data) {
            // Null from listing.data is posted as emptyList(), so observers of result receive a
            // list rather than null.
            result.postValue(it ?: emptyList())
        }
    }

    fun refresh() = listing.refresh.invoke()

    fun retry() = listing.retry.invoke()

    fun loadMore() = listing.loadMore.invoke()

    fun refreshState() = listing.refreshState

    fun loadMoreState() = listing.loadMoreState

    fun hasMoreData() = listing.hasMoreData

    /**
     * Delegates clearing to PlatOrderRepository; listing is not replaced here.
     */
    fun clear() {
        PlatOrderRepository.clearPendingOrders()
    }
}
