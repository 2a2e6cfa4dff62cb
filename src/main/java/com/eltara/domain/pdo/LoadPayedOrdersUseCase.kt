/*
 * Exposes the paged list of payed PlatOrders from PlatOrderRepository.ordersOfPayed. The refresh,
 * retry and loadMore calls and the state getters all delegate to that single Listing. Callers
 * should run execute before expecting values on result.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.LiveDataUseCase
import com.eltara.courier.base.arch.result.Listing
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.data.repo.PlatOrderRepository

class LoadPayedOrdersUseCase : LiveDataUseCase<Unit, List<PlatOrder>>() {
    /**
     * Built once when the instance is constructed, so every delegate below acts on the same
     * Listing.
     */
    private var listing: Listing<PlatOrder> = PlatOrderRepository.ordersOfPayed()
    override fun execute(parameters: Unit) {
        result.addSource(listing.data) {
            // A null page list is turned into an empty list, and postValue forwards every
            // emission, including repeats.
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
     * Clears through the repository and leaves listing itself unchanged.
     */
    fun clear() {
        PlatOrderRepository.clearPayedOrders()
    }
}
