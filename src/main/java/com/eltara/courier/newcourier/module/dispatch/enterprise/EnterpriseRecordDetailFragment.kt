/*
 * Displays a fixed list of dispatch record details that arrives as a JSON string in the fragment
 * arguments, using the paging list machinery without any network request. The data source wraps
 * the parsed list in a single locally built page, and startLoad triggers the load that reads it.
 * Pull-to-refresh, load-more and the no-more footer are all turned off, so that single page is all
 * the user sees.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData

import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.DispatchRecordDetail

class EnterpriseRecordDetailFragment: PagingFragment<DispatchRecordDetail>() {
    companion object {
        private const val EXTRA_DATA = "extra_data"
        fun newInstance(listJson: String): EnterpriseRecordDetailFragment {
            return EnterpriseRecordDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_DATA, listJson)
                }
            }
        }
    }

    /**
     * Page size 20 is handed to PagingDataSource, but fetchDataFromNetwork ignores offset, limit
     * and isRefresh, so every load returns the whole list however long it is.
     */
    private val pagingDataSource = object : PagingDataSource<DispatchRecordDetail>(20) {
        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<DispatchRecordDetail>>> {
            // The whole list comes from the fragment arguments as a single page
            return asPagingLiveData {
                // The page is built locally with a fixed success status and message, so no request
                // is made.
                CommonPagingResult(
                    total = 1,
                    status = "200",
                    message = "success",
                    data = arguments?.getString(EXTRA_DATA).toString().fromJson(object : TypeToken<List<DispatchRecordDetail>>(){})
                )
            }
        }
    }

    override fun createAdapter(): EnterpriseRecordDetailAdapter {
        return EnterpriseRecordDetailAdapter()
    }

    override fun getListing(): Listing<DispatchRecordDetail> {
        return pagingDataSource.listing
    }

    override fun useRefresh(): Boolean {
        return false
    }

    override fun useLoadMore(): Boolean {
        return false
    }

    /**
     * This silent refresh is the only load path, since useRefresh and useLoadMore both return
     * false.
     */
    override fun startLoad() {
        refreshSilently()
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setLoadingText("正在加载\n请耐心等待...")
            setEmptyText("查无该包裹记录")
        }
    }

    override fun isShowNoMoreView(): Boolean {
        return false
    }
}
