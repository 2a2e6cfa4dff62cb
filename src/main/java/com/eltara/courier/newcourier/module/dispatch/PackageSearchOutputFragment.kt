/*
 * Shows a paged list of delivery orders that match a search keyword. `newInstance` stores the
 * keyword in the arguments, and `onCreate` reads it back. Each page fetch then sends the trimmed
 * keyword to `DispatchService.findList`, together with a fixed "OUTPUT" argument. The base class
 * takes the results through `getListing`, and tapping an order opens its detail screen.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.util.TransparentDividerDecoration

class PackageSearchOutputFragment : PagingFragment<DeliveryOrder>() {
    private val outputAdapter: RecordOutputAdapter by lazy { RecordOutputAdapter() }
    private var keyword: String? = null
    /**
     * Built with 20. Each fetch forwards the offset and limit it receives and calls `getKeyword()`
     * at fetch time, so a refresh uses whatever keyword is set at that moment.
     */
    private val pagingDataSource: PagingDataSource<DeliveryOrder> =
        object : PagingDataSource<DeliveryOrder>(20) {
            override fun fetchDataFromNetwork(
                offset: Int,
                limit: Int,
                isRefresh: Boolean
            ): LiveData<Result<List<DeliveryOrder>>> {
                return asPagingLiveData {
                    DispatchService.findList(offset, limit, "OUTPUT", null, null, null, null, null, 1, getKeyword())
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string.
        keyword = arguments?.getString("keyword") ?: ""
    }

    override fun createAdapter(): RecordOutputAdapter {
        return outputAdapter
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return TransparentDividerDecoration(10f)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Hides the bottom layout and adds top padding. Turning off `clipToPadding` lets items
        // scroll through that padded strip instead of being cut off at its edge.
        getBottomLayout().gone()
        recyclerView.setPadding(0, dip2px(10f), 0, 0)
        recyclerView.clipToPadding = false
        val footerView = layoutInflater.inflate(
            R.layout.dispatch_item_record_footer,
            recyclerView,
            false
        )
        adapter.setFooterView(footerView)
        adapter.setOnItemClickListener { _, _, i ->
            val deliveryOrder = adapter.data[i] ?: return@setOnItemClickListener
            startActivity(RecordOutputDetailActivity.newIntent(context, deliveryOrder))
        }
    }

    override fun getListing(): Listing<DeliveryOrder> {
        return pagingDataSource.listing
    }

    override fun createStatusView(context: Context): AbsStatusView? {
        return PackageSearchEmptyView(context)
    }

    /**
     * Gives an empty string while `keyword` is still null, before `onCreate` runs, and strips
     * surrounding whitespace, so " abc " is sent as "abc".
     */
    fun getKeyword(): String {
        return (keyword ?: "").trim()
    }

    override fun startLoad() {
        // After the base class's load step, this forces a refresh so the first page is fetched
        // with the current keyword.
        super.startLoad()
        refreshManually()
    }

    override fun isEnableCacheView(): Boolean = true
    override fun isEnableLazyLoad(): Boolean = true

    override fun isShowNoMoreView(): Boolean {
        return false
    }

    companion object {
        fun newInstance(keyword: String): PackageSearchOutputFragment {
            val fragment = PackageSearchOutputFragment()
            val bundle = Bundle()
            // Stored under "keyword", the same key `onCreate` reads.
            bundle.putString("keyword", keyword)
            fragment.arguments = bundle
            return fragment
        }
    }
}
