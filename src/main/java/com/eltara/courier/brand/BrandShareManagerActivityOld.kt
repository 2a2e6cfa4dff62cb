/*
 * Shows a paged list of brand-share entries from the listing held by BrandShareViewModel, in a
 * RecyclerView framed by a status view that shows loading, empty, content or error. onCreate
 * creates the view model, builds the adapter, wires listeners and observers, and then starts the
 * first refresh. Observers of the refresh and load-more states set isRefresh, which decides how
 * each new data list is handed to the adapter, and hasMoreData decides whether paging continues or
 * ends. Retry clicks and scrolling to the end feed back into refreshData and loadMore, which skip
 * work already in progress.
 */
package com.eltara.courier.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.brand.adapter.BrandShareManageAdapter
import com.eltara.courier.brand.bean.BrandShareManageData
import com.eltara.courier.databinding.ActivityBrandShareManagerBinding

@Deprecated("暂无引用")
class BrandShareManagerActivityOld :
    BaseViewBindingActivity<ActivityBrandShareManagerBinding>() {

    companion object {
        fun getShareManagerIntent(context: Context): Intent {
            return Intent(context, BrandShareManagerActivityOld::class.java)
        }

        /**
         * Same target as the plain overload, but also carries the brand string under
         * EXTRA_SHARE_BRAND.
         */
        fun getShareManagerIntent(context: Context, brand: String): Intent {
            val intent = Intent(context, BrandShareManagerActivityOld::class.java)
            intent.putExtra(EXTRA_SHARE_BRAND, brand)
            return intent
        }

        private const val EXTRA_SHARE_BRAND = "EXTRA_SHARE_BRAND"
    }

    private lateinit var viewModel: BrandShareViewModel

    /**
     * Starts true so the first data list is handled as a refresh; refresh RUNNING sets it back to
     * true and load-more RUNNING sets it to false.
     */
    private var isRefresh = true

    private lateinit var mAdapter: BrandShareManageAdapter

    private var currentShareTarget: String = ""

    private var currentShareContent: String = ""

    private var currentShareBrand: String = ""

    override fun createViewBinding(): ActivityBrandShareManagerBinding {
        return ActivityBrandShareManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(BrandShareViewModel::class.java)
        // Called before anything below touches viewModel.listing.
        viewModel.initViewModel()

        // Order matters: initData assigns the lateinit mAdapter, which initListener and the
        // observers use, so swapping these throws UninitializedPropertyAccessException.
        initData()
        initListener()
        refreshData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    private fun initData() {
        getViewBind().viewTitle.activityTitleText.text = "共享品牌管理"
        getViewBind().brandShareManagerRvList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = BrandShareManageAdapter()
        mAdapter.emptyView = getViewBind().brandShareManagerStatusView.emptyView
        mAdapter.setHeaderAndEmpty(false)
        mAdapter.bindToRecyclerView(getViewBind().brandShareManagerRvList)
    }

    private fun initListener() {
        getViewBind().viewTitle.activityTitleBack.setOnClickListener { onBackPressed() }

        getViewBind().brandShareManagerStatusView.setOnRetryClickListener {
            refreshData()
        }

        mAdapter.setOnLoadMoreListener({
            loadMore()
        }, getViewBind().brandShareManagerRvList)
        registerObservers()
    }

    private fun registerObservers() {
        // A null list is turned into an empty one, so updateData always gets a list.
        viewModel.listing.data.observe(this, NoNullObserver { data -> updateData(data ?: emptyList()) })
        viewModel.listing.refreshState.observe(this, NoNullObserver { state ->
            updateStatusView()
            when (state?.status) {
                Status.RUNNING -> {
                    isRefresh = true
                    // Load-more stays off while a refresh runs so a page request can't run at the
                    // same time.
                    mAdapter.setEnableLoadMore(false)
                }
                Status.SUCCESS -> {
                    mAdapter.setEnableLoadMore(true)
                    handleLoadMoreFinish()
                }
                Status.FAILED -> {
                    // Re-enabled on failure as well, so paging is not left switched off.
                    mAdapter.setEnableLoadMore(true)
                    state?.error?.defaultHandle()
                }
                else -> {
                }
            }
        })
        viewModel.listing.loadMoreState.observe(this, NoNullObserver { state ->
            when (state?.status) {
                Status.RUNNING -> {
                    // Marks that the next data list comes from a page load, not a refresh.
                    isRefresh = false
                }
                Status.SUCCESS -> {
                    handleLoadMoreFinish()
                }
                Status.FAILED -> {
                    state?.error?.defaultHandle()
                    // Lets the adapter leave the failed page state so the load can be tried again.
                    mAdapter.loadMoreFail()
                }
                else -> {
                }
            }
        })
    }

    private fun handleLoadMoreFinish() {
        // With an unknown value this counts as more data, so paging stays open.
        val hasMoreData = hasMoreData()
        if (hasMoreData) {
            mAdapter.loadMoreComplete()
        } else {
            // Passing false keeps the end-of-list footer visible instead of hiding it.
            mAdapter.loadMoreEnd(false)
        }
    }

    private fun updateData(data: List<BrandShareManageData>) {
        if (isRefresh) {
            // On refresh the second argument is false and the list is scrolled back to the top; on
            // load-more it is true and the position is kept.
            mAdapter.submitList(data, false)
            getViewBind().brandShareManagerRvList.scrollToPosition(0)
        } else {
            mAdapter.submitList(data, true)
        }
    }

    private fun updateStatusView() {
        // Nothing is changed until a refresh state has been posted.
        val value = viewModel.listing.refreshState.value ?: return

        when (value.status) {
            Status.RUNNING -> {
                getViewBind().brandShareManagerStatusView.showLoading()
            }
            Status.SUCCESS -> {
                // Success alone doesn't pick the view: an empty or null list shows the empty view,
                // any entries show the content.
                val data = viewModel.listing.data.value ?: emptyList()
                if (data.isEmpty()) {
                    getViewBind().brandShareManagerStatusView.showEmpty()
                } else {
                    getViewBind().brandShareManagerStatusView.showContent()
                }
            }
            Status.FAILED -> {
                getViewBind().brandShareManagerStatusView.showError()
            }
            else -> {

            }
        }
    }

    private fun refreshData() {
        // Guards against starting a second refresh, for example from repeated retry clicks while
        // one is running.
        if (viewModel.listing.isRefreshing) {
            return
        }
        viewModel.listing.refresh()
    }

    private fun loadMore() {
        // The adapter can call this more than once while a page is loading; only one request is
        // started at a time.
        if (!viewModel.listing.isLoadingMore) {
            viewModel.listing.loadMore()
        }
    }

    // Treat an unknown state as "more data available"
    private fun hasMoreData(): Boolean {
        return viewModel.listing.hasMoreData.value ?: true
    }
}
