/*
 * Holds the filters for the shared record list and turns them into paged network requests. The
 * paging source reads startDate, endDate and name each time it fetches a page. Callers set the
 * range with updateFilterDate and then call search, which stores the name and refreshes the
 * listing. initDateSet fills dateMap with month keys for picking a month.
 */
package com.eltara.courier.market.customer.viewmodel

import androidx.lifecycle.LiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.courier.market.customer.model.bean.CustomerSharedRecordData
import java.text.SimpleDateFormat
import java.util.Calendar

class CustomerSharedRecordViewModel : BaseViewModel() {
    private var name : String ?= null
    var startDate=""
    var endDate=""


    var dateMap :MutableMap<String,String> = mutableMapOf()

    /**
     * Pages hold 20 items, and the offset and limit are sent to the service as strings.
     */
    private val dataSource = object : PagingDataSource<CustomerSharedRecordData>(20) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean):
                LiveData<Result<List<CustomerSharedRecordData>>> {
            return asPagingLiveData {
                // The filters are read when a page is fetched, so a changed range applies only to
                // the next load. A null name is sent as empty text.
                CustomerService.getShareElecOperation(startDate,endDate,name.orEmpty(),offset.toString(),limit.toString())
            }
        }
    }

    fun getListing(): Listing<CustomerSharedRecordData> = dataSource.listing

    private fun refresh() {
        dataSource.listing.refresh()
    }

    fun search(name: String) {
        this.name = name
        refresh()
    }
    // Maps "yyyy-MM" to "yyyy-MM-dd" for the current month and the two months before
    fun initDateSet(){
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val simpleDate = SimpleDateFormat("yyyy-MM")
        var num = 0
        // num takes the values 0, -1 and -2, giving three entries. Each value keeps today's day of
        // month, and Calendar clamps it, so the 31st becomes the last day of a shorter month. A
        // key that is already in the map is overwritten.
        while (true){
            val cal1: Calendar = Calendar.getInstance()
            cal1.add(Calendar.MONTH,num)
            dateMap[simpleDate.format(cal1.getTime())] = simpleDateFormat.format(cal1.getTime())
            if (num <= -2){
                break
            }
            num--
        }
    }
    fun updateFilterDate(dateStr:String?){
        val mSdf = SimpleDateFormat("yyyy-MM-dd")
        var calendar = Calendar.getInstance()
        calendar.time = mSdf.parse(dateStr)
        calendar.add(Calendar.MONTH,0)
        calendar.set(Calendar.DAY_OF_MONTH,1)
        // A day in March gives the 1st here and the 31st below.
        val firstDate: String = mSdf.format(calendar.time)

        // Day 0 of the next month is the last day of this month
        calendar.add(Calendar.MONTH,1)
        calendar.set(Calendar.DAY_OF_MONTH,0)
        val lastDate: String = mSdf.format(calendar.time)
        // This only stores the range, and nothing reloads until search or a refresh runs.
        this.startDate = firstDate
        this.endDate = lastDate
    }
}
