/*
 * Singleton facade over the platform dispatch order API: each action call builds a new request and
 * wraps it with asApiDataLiveData, so every call starts its own request. The three order lists
 * share one private paging source type keyed by a status byte. Each source is created lazily on
 * first use and then lives as long as the process, so its Listing keeps its pages across screens
 * until the matching clear call.
 */
package com.eltara.data.repo

import androidx.lifecycle.LiveData
import com.eltara.courier.base.arch.asApiDataLiveData
import com.eltara.courier.base.arch.getApiData
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.toJson
import com.eltara.data.api.pdo.PlatDispatchOrderService
import com.eltara.data.api.pdo.SIGNINACT
import com.eltara.data.api.pdo.SignInResult
import com.eltara.data.entity.pdo.PlatOrder

/**
 * Platform dispatch orders: the order lists by state (paged) and the actions on one order, each
 * answered through a LiveData of Result that starts loading and ends in success or error.
 */
object PlatOrderRepository {

    private val API = PlatDispatchOrderService.API

    private const val PAGE_SIZE = 20


    /** Order list states of the server: waiting to be taken, taken (to pick up), picked up. */
    private const val STATUS_PENDING: Byte = 0
    private const val STATUS_RECEIVED: Byte = 1
    /**
     * These are the status codes sent to the server; 2 is not used by any list here.
     */
    private const val STATUS_PAYED: Byte = 3

    /**
     * Pages by the offset and limit that PagingDataSource supplies. isRefresh is ignored, so a
     * refresh sends the same request shape with whatever offset the base class gives.
     */
    private class OrderSource(private val status: Byte) : PagingDataSource<PlatOrder>(PAGE_SIZE) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<PlatOrder>>> {
            return API.fetchOrderList(status, limit, offset).asApiDataLiveData()
        }
    }

    private val pendingSource by lazy { OrderSource(STATUS_PENDING) }
    private val receivedSource by lazy { OrderSource(STATUS_RECEIVED) }
    private val payedSource by lazy { OrderSource(STATUS_PAYED) }

    fun ordersOfPending(): Listing<PlatOrder> = pendingSource.listing
    fun ordersOfReceived(): Listing<PlatOrder> = receivedSource.listing
    fun ordersOfPayed(): Listing<PlatOrder> = payedSource.listing

    /**
     * Clearing affects only the shared source for that status, which every holder of that Listing
     * sees.
     */
    fun clearPendingOrders() = pendingSource.clear()
    fun clearReceivedOrders() = receivedSource.clear()
    fun clearPayedOrders() = payedSource.clear()

    fun receiveOrder(expId: Long): LiveData<Result<PlatOrder>> = API.receiveOrder(expId).asApiDataLiveData()

    fun refuseOrder(expId: Long, reason: String): LiveData<Result<PlatOrder>> =
        API.refuseOrder(expId, reason).asApiDataLiveData()

    fun cancelOrder(expId: Long, comment: String, isConnect: Boolean): LiveData<Result<PlatOrder>> =
        API.cancelByCourier(expId, comment, isConnect).asApiDataLiveData()

    /** Checks the pickup code the courier typed for the order. */
    fun fillGotCode(expId: Long, code: String): LiveData<Result<String>> =
        API.verifyGotcode(expId, code).asApiDataLiveData()

    fun fillGotTime(expId: Long, gotTime: String): LiveData<Result<PlatOrder>> =
        API.fillGotTime(expId, gotTime).asApiDataLiveData()

    fun getVirtualNumber(expId: Long): LiveData<Result<String>> = API.getVirtualNumber(expId).asApiDataLiveData()

    /**
     * Always passes false as the second argument of getExpressNumber.
     */
    fun getExpressNumber(expId: Long): LiveData<Result<String>> =
        API.getExpressNumber(expId, false).asApiDataLiveData()

    /** Work status of the dispatch: 1 working, 2 resting. */
    fun updateWorkStatus(dispatchStatus: Int): LiveData<Result<Any>> =
        API.updateWorkStatus(mapOf("dispatchStatus" to dispatchStatus).toJson() ?: "").asApiDataLiveData()

    /**
     * The body is a JSON object such as {"act":"SAVE"}, built from the enum constant's name.
     */
    fun signIn(act: SIGNINACT): LiveData<Result<SignInResult>> =
        API.signIn(mapOf("act" to act.name).toJson() ?: "").asApiDataLiveData()

    /** The most orders a courier may hold at once; blocking, called on a network thread. */
    fun limitCount(): PlatDispatchOrderService.LimitCount? = API.limitCount().getApiData()
}
