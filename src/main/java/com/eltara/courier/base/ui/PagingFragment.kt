/*
 * Shows a paged list from a Listing inside a pull-to-refresh layout with an adapter-driven
 * load-more footer. initView builds the title bar, optional top and bottom views, recycler,
 * adapter and status view, then registers observers on the Listing's data, refreshState,
 * loadMoreState and total. Refresh and load-more states drive the refresh header, the footer and
 * the empty/loading/error status view. The shared flags isRefresh and refreshMode decide whether
 * new data replaces the list and scrolls to the top. getListing is called again on every refresh
 * and state check, so it has to keep returning the instance the observers were registered on.
 */
package com.eltara.courier.base.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltara.courier.base.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.Toolbar
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class PagingFragment<T> : EasyFragment() {
    companion object {
        /**
         * MANUAL marks a refresh started from the header; any other refresh is SILENT.
         */
        private const val REFRESH_MODE_MANUAL = 1
        private const val REFRESH_MODE_SILENT = 0
    }

    /**
     * Set true when a refresh starts and false when a load-more starts. Together with refreshMode
     * it chooses how updateData submits the list.
     */
    private var isRefresh = true
    /**
     * Becomes MANUAL in the header's refresh listener and goes back to SILENT when a refresh
     * succeeds or fails, or when refreshSilently runs.
     */
    private var refreshMode = REFRESH_MODE_SILENT
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var titleBar: Toolbar
    protected lateinit var topLayout: LinearLayout
        /**
         * Kotlin would also generate getTopLayout() for this property, which clashes with the
         * explicit function below, so the JvmName renames it. The same holds for bottomLayout.
         */
        @JvmName("topLayoutValue") get
        private set
    protected lateinit var bottomLayout: LinearLayout
        @JvmName("bottomLayoutValue") get
        private set
    lateinit var recyclerView: RecyclerView
        private set

    private var onTotalChangedListener: ((Int) -> Unit)? = null

    lateinit var adapter: IListAdapter<T>
        private set
    private lateinit var statusView: AbsStatusView

    protected fun getStatusView(): AbsStatusView {
        return statusView
    }

    protected fun getBottomLayout(): LinearLayout {
        return bottomLayout
    }

    protected fun getTopLayout(): LinearLayout {
        return topLayout
    }

    /**
     * Each access builds a new listener. It refreshes without touching refreshMode, so a retry
     * counts as silent.
     */
    protected val errorRetryListener: View.OnClickListener
        get() = View.OnClickListener { getListing().refresh.invoke() }

    protected val emptyRetryListener: View.OnClickListener
        get() = View.OnClickListener { getListing().refresh.invoke() }

    open fun getTitle(): String? = null

    abstract fun getListing(): Listing<T>

    open fun createStatusView(context: Context): AbsStatusView? = null

    protected open fun getTopResId(): Int = 0

    protected open fun getBottomResId(): Int = 0

    abstract fun createAdapter(): IListAdapter<T>

    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun useLoadMore() = true

    open fun useRefresh() = true

    protected open fun isShowNoMoreView() = true

    override fun isEnableCacheView() = true

    final override fun getLayoutResId(): Int {
        return R.layout.fragment_paging
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!isEnableCacheView()) {
            (statusView.view.parent as ViewGroup?)?.removeView(statusView.view)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        refreshLayout = view.findViewById(R.id.refresh_layout)!!
        recyclerView = view.findViewById(R.id.recycler)!!
        bottomLayout = view.findViewById(R.id.layout_bottom)!!
        titleBar = view.findViewById(R.id.title_bar)!!
        topLayout = view.findViewById(R.id.layout_top)!!

        // TextUtils.isEmpty treats null like "", so the default getTitle hides the bar.
        if (TextUtils.isEmpty(getTitle())) {
            titleBar.gone()
        } else {
            titleBar.visible()
            titleBar.titleView.text = getTitle()
        }
        // A value of 0 means no extra view. The view is inflated against the parent without
        // attaching, then added, so the LinearLayout's params apply.
        if (getBottomResId() != 0) {
            val bottomView = layoutInflater.inflate(getBottomResId(), bottomLayout, false)
            bottomLayout.addView(bottomView)
        }
        if (getTopResId() != 0) {
            val topView = layoutInflater.inflate(getTopResId(), topLayout, false)
            topLayout.addView(topView)
        }
        recyclerView.layoutManager = layoutManager()
        getItemDecoration()?.let { recyclerView.addItemDecoration(it) }

        adapter = createAdapter()

        // The status view becomes the adapter's empty view, so it only shows while the adapter has
        // no items.
        statusView = createStatusView(requireContext()) ?: DefaultStatusView(requireContext())

        statusView.emptyRetryListener = emptyRetryListener
        statusView.errorRetryListener = errorRetryListener
        adapter.setEmptyView(statusView.view)
        adapter.setHeaderAndEmpty(false)
        adapter.bindToRecyclerView(recyclerView)

        (refreshLayout.refreshHeader as ClassicsHeader).setEnableLastTime(false)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener {
            // Marking the refresh as manual before it starts makes the next data update reset the
            // list and scroll to the top.
            refreshMode = REFRESH_MODE_MANUAL
            getListing().refresh.invoke()
        }
        // The header follows useRefresh(). SmartRefreshLayout's own load-more stays off because
        // paging goes through the adapter footer.
        refreshLayout.setEnableRefresh(useRefresh())
        refreshLayout.setEnableLoadMore(false)
        adapter.setLoadMoreView(DefaultLoadMoreView())
        setOnLoadMoreListener {
            loadMore()
        }

        registerObservers()
    }

    protected fun setEnableRefresh(enabled: Boolean) {
        refreshLayout.setEnableRefresh(enabled)
    }

    open fun layoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * When useLoadMore() is false no listener is registered, so the adapter never asks for more
     * pages.
     */
    private fun setOnLoadMoreListener(listener: () -> Unit) {
        if (useLoadMore()) {
            adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                listener.invoke()
            }, recyclerView)
        }
    }

    /**
     * After the toggle, checkLoadMoreEnd matches the footer to hasMoreData. Re-enabling after a
     * last page therefore shows the end state, not a loading footer.
     */
    protected fun setEnableLoadMore(enable: Boolean) {
        if (useLoadMore()) {
            adapter.setEnableLoadMore(enable)
            checkLoadMoreEnd()
        }
    }

    /**
     * Example: after a pull, refresh RUNNING sets isRefresh true with mode MANUAL, so
     * submitList(data, false) runs and the list jumps to 0. After a load-more RUNNING, isRefresh
     * is false and submitList(data, true) runs.
     */
    private fun updateData(data: List<T>) {
        if (isRefresh && isManualRefresh()) {
            adapter.submitList(data, false)
            recyclerView.scrollToPosition(0)
        } else {
            adapter.submitList(data, true)
        }
    }

    /**
     * Only refreshState is shown here. SUCCESS with null or empty data shows the empty view, and
     * FAILED without an error passes a plain Throwable.
     */
    private fun updateStatusView() {
        val status = getListing().refreshState.value ?: return
        when (status.status) {
            Status.SUCCESS -> {
                if ((getListing().data.value ?: listOf()).isEmpty()) {
                    statusView.showEmpty()
                } else {
                    statusView.showSuccess()
                }
            }
            Status.RUNNING -> statusView.showLoading()
            Status.FAILED -> statusView.showError(status.error ?: Throwable())
            else -> {
            }
        }
    }

    private fun registerObservers() {
        // With view caching on, observers follow the fragment's lifecycle; otherwise they follow
        // the view's lifecycle and stop when the view is destroyed.
        val owner: LifecycleOwner = if (isEnableCacheView()) this else viewLifecycleOwner
        getListing().data.observe(owner, NoNullObserver {
            // A null list is treated as empty, for both the adapter and onDataChanged.
            val list = it ?: listOf()
            updateData(list)
            onDataChanged(list)
        })
        getListing().refreshState.observe(owner, NoNullObserver {
            updateStatusView()
            when (it?.status) {
                Status.RUNNING -> {
                    // onRefreshing gets the mode before isRefresh is set. Load-more is then
                    // switched off so it cannot run during a refresh.
                    onRefreshing(isManualRefresh())
                    isRefresh = true
                    setEnableLoadMore(false)
                }
                Status.SUCCESS -> {
                    onRefreshSuccess()
                    // Switching load-more back on also runs checkLoadMoreEnd, which picks complete
                    // or end for the footer.
                    setEnableLoadMore(true)
                }
                Status.FAILED -> {
                    onRefreshFail(it.error)
                    setEnableLoadMore(true)
                }
                else -> {
                }
            }
        })
        getListing().loadMoreState.observe(owner, NoNullObserver {
            when (it?.status) {
                Status.RUNNING -> {
                    // Clears the refresh flag so the next data emission takes the non-manual
                    // submit path.
                    isRefresh = false
                }
                Status.SUCCESS -> onLoadMoreSuccess()
                Status.FAILED -> onLoadMoreFail(it.error)
                else -> {
                }
            }
        })
        getListing().total.observe(owner, NoNullObserver {
            onTotalChanged(it!!)
        })
    }

    protected open fun onTotalChanged(total: Int) {
        onTotalChangedListener?.invoke(total)
    }

    fun setTotalChangedListener(listener: (Int) -> Unit) {
        onTotalChangedListener = listener
    }

    /**
     * The error is handled first, then the footer switches to its failed state.
     */
    private fun onLoadMoreFail(error: Throwable?) {
        error?.let {
            defaultHandle(it)
        }
        adapter.loadMoreFail()
    }

    private fun onLoadMoreSuccess() {
        checkLoadMoreEnd()
    }

    /**
     * A missing hasMoreData value counts as true. loadMoreEnd receives !isShowNoMoreView(), so a
     * subclass returning false hides the end footer.
     */
    private fun checkLoadMoreEnd() {
        if (useLoadMore()) {
            if (hasMoreData()) {
                adapter.loadMoreComplete()
            } else {
                adapter.loadMoreEnd(!isShowNoMoreView())
            }
        }
    }

    protected open fun onDataChanged(data: List<T>) {

    }

    protected open fun onRefreshing(isManual: Boolean) {}

    /**
     * An override that does not call super leaves the header spinning and refreshMode stuck at
     * MANUAL.
     */
    protected open fun onRefreshSuccess() {
        refreshLayout.finishRefresh(true)
        resetRefreshMode()
    }

    private fun onRefreshFail(error: Throwable?) {
        refreshLayout.finishRefresh(false)
        error?.let {
            defaultHandle(it)
        }
        resetRefreshMode()
    }

    /**
     * Skips the request while a load-more is in progress, so repeated footer triggers do not start
     * duplicate page loads.
     */
    private fun loadMore() {
        if (!getListing().isLoadingMore) {
            getListing().loadMore.invoke()
        }
    }

    private fun hasMoreData(): Boolean {
        return getListing().hasMoreData.value ?: true
    }

    private fun isManualRefresh(): Boolean = refreshMode == REFRESH_MODE_MANUAL

    private fun resetRefreshMode() {
        refreshMode = REFRESH_MODE_SILENT
    }

    /**
     * Does nothing while a refresh runs. autoRefresh animates the header and fires its refresh
     * listener, which marks the refresh manual. Without the header it falls back to a silent
     * refresh.
     */
    fun refreshManually() {
        if (getListing().isRefreshing) return
        if (useRefresh()) {
            recyclerView.scrollToPosition(0)
            refreshLayout.autoRefresh()
        } else {
            refreshSilently()
        }
    }

    fun refreshSilently() {
        if (getListing().isRefreshing) return
        // Silent mode means the resulting data takes the non-manual path of updateData.
        refreshMode = REFRESH_MODE_SILENT
        getListing().refresh.invoke()
    }

    protected fun isEmpty(): Boolean {
        // True when the data value is null or an empty list.
        return getListing().data.value.isNullOrEmpty()
    }
}
