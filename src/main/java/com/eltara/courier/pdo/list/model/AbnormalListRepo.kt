/*
 * Repository for warning-related platform orders. Each page is fetched from
 * WarningService.platOrder using the warning type kept in the repo's extras.
 */
package com.eltara.courier.pdo.list.model

import androidx.lifecycle.LiveData
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.market.warning.model.WarningService
import com.eltara.courier.pdo.list.model.vo.IPlatOrderItem

class AbnormalListRepo : PlatOrderListRepo() {
    companion object {
        const val WARN_TYPE = "WARN_TYPE"
    }

    /**
     * It is inner so that the network call can reach getType and thus the repo's extras. The page
     * size is 10.
     */
    private inner class MyPagingSource : PagingDataSource<IPlatOrderItem>(10) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<IPlatOrderItem>>> {
            return asPagingLiveData { WarningService.platOrder(getType(), offset, limit) }
        }
    }

    override fun createPagingSource(): PagingDataSource<IPlatOrderItem> = MyPagingSource()

    // Warning type passed in the extras, -1 when absent
    private fun getType(): Int {
        // A WARN_TYPE of "3" gives 3. A non-numeric string makes toInt throw
        // NumberFormatException.
        return (extra[WARN_TYPE] as String?)?.toInt() ?: -1
    }
}
