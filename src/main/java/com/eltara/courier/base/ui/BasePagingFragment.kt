/*
 * Drives a paged RecyclerView list with swipe-to-refresh, load-more and empty, error and loading
 * placeholders, while subclasses supply the adapter and one Observable per page. initView wires
 * the views and adapter, and startLoad begins with refresh. Both a pull-down refresh and a
 * load-more go through request, which cancels any pending page subscription and routes the result
 * to the refresh or load-more success and fail handlers. currentPage and totalCount change only on
 * success. A Handler delays hiding the refresh spinner, and onDestroy cancels both the
 * subscription and that delayed hide.
 */
package com.eltara.courier.base.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.ext.toast
import rx.Observable
import rx.Subscription

abstract class BasePagingFragment<T : Any, E: BaseQuickAdapter<T, BaseViewHolder>> : EasyFragment() {

    private val handler = Handler()
    private lateinit var recycler: RecyclerView
    private lateinit var mAdapter: E
    private lateinit var swipeLayout: SwipeRefreshLayout
    lateinit var topLayout: FrameLayout
        private set
    lateinit var bottomLayout: FrameLayout
        private set
    private var pageSubscription: Subscription? = null
    private var currentPage: Int = 0
    /**
     * Starts at -1 so the first successful response always reaches the listener, even when the
     * server total is 0.
     */
    private var totalCount = -1

    private var totalCountChangeListener: ((Int) -> Unit)? = null

    fun setTotalCountChangeListener(totalCountChangeListener: (Int) -> Unit) {
        this.totalCountChangeListener = totalCountChangeListener
    }

    override fun getLayoutResId(): Int {
        // If either a top or a bottom resource is set, the layout with both slots is used, and the
        // unset slot stays empty.
        return if (getBottomResId() == -1 && getTopResId() == -1)
            R.layout.fragment_base_refresh
        else
            R.layout.fragment_base_refresh_with_top_and_bottom
    }

    protected open fun getEmptyView(): View {
        return defaultEmptyView()
    }

    protected open fun getErrorView(): View {
        return defaultErrorView()
    }

    protected open fun getLoadingView(): View {
        return defaultLoadingView()
    }

    private fun defaultEmptyView(): View {
        return com.eltara.courier.base.ext.getEmptyView(layoutInflater, recycler) {
            refresh()
        }
    }

    private fun defaultErrorView(): View {
        return com.eltara.courier.base.ext.getErrorView(layoutInflater, recycler) {
            refresh()
        }
    }

    private fun defaultLoadingView(): View {
        return com.eltara.courier.base.ext.getLoadingView(layoutInflater, recycler)
    }

    private lateinit var emptyView: View
    private lateinit var errorView: View
    private lateinit var loadingView: View

    override fun initView(view: View, savedInstanceState: Bundle?) {
        swipeLayout = view.findViewById(R.id.swipeLayout)!!
        recycler = view.findViewById(R.id.recycler)!!
        // bottomLayout and topLayout are assigned only when their resource id is set, so reading
        // them otherwise throws UninitializedPropertyAccessException.
        if (getBottomResId() != -1) {
            bottomLayout = view.findViewById(R.id.layout_bottom)!!
            val bootomView = layoutInflater.inflate(getBottomResId(),bottomLayout,false)
            bottomLayout.addView(bootomView)
        }

        if (getTopResId() != -1) {
            topLayout = view.findViewById(R.id.layout_top)!!
            val topView = layoutInflater.inflate(getTopResId(),topLayout,false)
            topLayout.addView(topView)
        }

        // 设置刷新转动的颜色
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        swipeLayout.setOnRefreshListener { refresh(true) }

        recycler.layoutManager = LinearLayoutManager(context)
        getItemDecoration()?.let {
            recycler.addItemDecoration(it)
        }
        // The placeholders are built before the adapter exists, so overrides of getEmptyView and
        // the others must not touch getAdapter().
        emptyView = getEmptyView()
        errorView = getErrorView()
        loadingView = getLoadingView()
        mAdapter = createAdapter()
        mAdapter.setOnLoadMoreListener({
            loadMore()
        }, recycler)
        // The adapter starts with the normal empty view, and refresh swaps in loadingView while a
        // request is in flight.
        mAdapter.setHeaderAndEmpty(false)
        mAdapter.emptyView = emptyView
        recycler.adapter = mAdapter

    }

    override fun startLoad() {
        refresh()
    }

    /**
     * 刷新，先下拉刷新，再请求页面数据，并取消加载更多
     * @param force 强制刷新，默认为false
     */
    fun refresh(force: Boolean = false) {
        // 如果view都没创建好，或者 已经在刷新中，就不刷新了
        if (view == null || (swipeLayout.isRefreshing && !force)) return

        showRefresh()
        // Load-more is switched off so scrolling to the end cannot start a second page request
        // while page 0 is loading.
        mAdapter.setEnableLoadMore(false)
        mAdapter.emptyView = loadingView
        request(true)
    }

    fun getRecyclerView() = recycler

    private fun loadMore() {
        request(false)
    }

    fun getAdapter():E = mAdapter


    private val hideRefreshRunnable = Runnable {
        swipeLayout.isRefreshing = false
    }

    private fun request(isRefresh: Boolean) {
        // Cancelling the previous request means only the latest request reports back; a refresh
        // started during a load-more drops that load-more's result.
        pageSubscription?.also {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        // Page numbers run from 0: after a refresh currentPage is 0 and load-more asks for 1; that
        // success sets it to 1, so the next load-more asks for 2.
        pageSubscription = getPageResultRequestAsync(if (isRefresh) 0 else currentPage + 1, getPageSize())
                .subscribe(object : ApiDataResultSubscriber<List<T>>() {
                    override fun onSuccess(t: List<T>?) {
                        val result = apiResult
                        // The total comes from the response wrapper, and 0 is used when the result
                        // isn't an ApiDataResult.
                        val total = (result as? ApiDataResult<*>)?.total ?: 0
                        if (totalCount != total) {
                            totalCount = total
                            totalCountChangeListener?.invoke(totalCount)
                        }

                        if (isRefresh) {
                            onRefreshSuccess(t ?: listOf())
                            // currentPage changes only after the data is handed to the adapter,
                            // and never on failure, so a failed load-more retries the same page.
                            currentPage = 0
                        } else {
                            onLoadMoreSuccess(t ?: listOf())
                            currentPage++
                        }
                    }

                    override fun onError(msg: String) {
                        if (isRefresh) {
                            onRefreshFail(msg)
                        } else {
                            onLoadMoreFail(msg)
                        }
                    }

                })
    }

    override fun onDestroy() {
        super.onDestroy()
        pageSubscription?.also {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        handler.removeCallbacksAndMessages(null)
    }

    private fun onRefreshFail(error: String) {
        toast(error)
        // On a failed refresh the old items stay in place and currentPage is not reset; errorView
        // shows only when the list is empty.
        mAdapter.emptyView = errorView
        hideRefresh()
        mAdapter.setEnableLoadMore(true)
    }

    private fun showRefresh() {
        // A delayed hide left over from an earlier request is removed so it cannot stop the
        // spinner of this new refresh.
        handler.removeCallbacks(hideRefreshRunnable)
        swipeLayout.isRefreshing = true
    }

    private fun hideRefresh() {
        handler.removeCallbacks(hideRefreshRunnable)
        // The spinner stays visible for 500 ms after a result before it hides.
        handler.postDelayed(hideRefreshRunnable, 500)
    }

    /**
     * 判断是否请求到最后一页了
     * @param dataPerPage 当前页的数据
     */
    protected open fun hasNoMoreData(dataPerPage: List<T>): Boolean = dataPerPage.size < getPageSize()

    /**
     * 刷新成功后需要更新adapter的数据，默认的是直接替换
     * @param pageData 当前页码下的数据
     */
    protected open fun processPageDataAfterRefresh(pageData: List<T>) {
        mAdapter.replaceData(pageData)
    }

    /**
     * 加载更多成功后需要更新adapter的数据，默认的是添加
     * @param pageData 当前页码下的数据
     */
    protected open fun processPageDataAfterLoadMore(pageData: List<T>) {
        mAdapter.addData(pageData)
    }

    /**
     * @return true 没有更多数据时显示到底了，false 不显示到底了
     */
    protected open fun isShowNoMoreView(): Boolean = true

    open fun onRefreshSuccess(result: List<T>) {
        mAdapter.emptyView = emptyView
        hideRefresh()
        mAdapter.setEnableLoadMore(true)
        processPageDataAfterRefresh(result)
        if (hasNoMoreData(result)) {
            // loadMoreEnd takes the inverse of isShowNoMoreView, so the default true keeps the
            // end-of-list footer visible.
            mAdapter.loadMoreEnd(!isShowNoMoreView())
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    open fun onLoadMoreSuccess(result: List<T>) {
        processPageDataAfterLoadMore(result)
        if (hasNoMoreData(result)) {
            mAdapter.loadMoreEnd(!isShowNoMoreView())
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    private fun onLoadMoreFail(error: String) {
        mAdapter.loadMoreFail()
    }

    abstract fun createAdapter(): E

    /**
     * 根据页码拉取页面数据
     * @param page 相比onRefresh/onLoadMore，0代表的是刷新
     * @param pageSize 每页多少条数据
     */
    abstract fun getPageResultRequestAsync(page: Int, pageSize: Int): Observable<ApiDataResult<List<T>>>

    open fun getPageSize(): Int = 20

    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null


    protected open fun getTopResId(): Int = -1
    protected open fun getBottomResId(): Int = -1

}
