/*
 * Streams the received-order pages from PlatOrderRepository.ordersOfReceived into result once
 * execute runs. Refresh, retry, loadMore and the refresh, load-more and has-more state accessors
 * each forward to that one Listing.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.LiveDataUseCase
import com.eltara.courier.base.arch.result.Listing
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.data.repo.PlatOrderRepository

class LoadReceivedOrdersUseCase : LiveDataUseCase<Unit, List<PlatOrder>>() {
    /**
     * Created with the instance, so repeated execute calls all observe this same listing.data.
     */
    private var listing: Listing<PlatOrder> = PlatOrderRepository.ordersOfReceived()

    override fun execute(parameters: Unit) {
        result.addSource(listing.data) {
            // postValue is used without a newness check, and a null list is replaced by
            // emptyList().
            result.postValue(it ?: emptyList())
        }
    }

    fun refresh() = listing.refresh.invoke()

    fun retry() = listing.retry.invoke()

    fun loadMore() = listing.loadMore.invoke()

    fun refreshState() = listing.refreshState

    fun hasMoreData() = listing.hasMoreData

    fun loadMoreState() = listing.loadMoreState

    /**
     * Clears received orders in the repository without rebuilding listing.
     */
    fun clear() {
        PlatOrderRepository.clearReceivedOrders()
    }
}
