/*
 * Shows a paged list of customers fetched with the status "ACTIVE" and lets the UI activate one
 * customer by id. A private DataSource supplies the pages through PagingDataSource, and this view
 * model hands its listing to the UI and forwards refresh calls to it. activeCustomer runs on
 * uiScope and reports success through an event and a toast.
 */
package com.eltara.courier.market.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.courier.market.customer.model.MonthCustListItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class JDCustomerViewModel : BaseViewModel() {

    private class DataSource : PagingDataSource<MonthCustListItem>(20) {
        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<MonthCustListItem>>> {
            // Each page request passes the fixed status "ACTIVE" with the offset and limit chosen
            // by the paging base class.
            return asPagingLiveData {
                CustomerService.jdCustomerList("ACTIVE", offset, limit)
            }

        }
    }

    private var dataSource = DataSource()

    /**
     * Set only after activeJdCustomer returns without throwing.
     */
    val eventActiveFinish = MutableLiveData<Event<Unit>>()

    fun getListing(): Listing<MonthCustListItem> {
        return dataSource.listing
    }

    fun refresh() {
        dataSource.listing.refresh()
    }


    fun activeCustomer(customerId: Long) {
        // If activeJdCustomer throws, control jumps to this handler, so the event and the success
        // toast are skipped.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.defaultHandle()
            showError(exception)
        }) {
            showLoading("正在激活金蝶客户...")
            CustomerService.activeJdCustomer(customerId)
            eventActiveFinish.value = Event(Unit)
            toast("激活成功")
            hideLoading()
        }
    }
}
