/*
 * Shows a paged list from a Listing inside a fragment, with optional title, top, drawer and bottom
 * layouts around a RecyclerView. initView builds the views and the adapter, then observes the
 * Listing's LiveData. Each data emission goes through transform into the adapter. refreshState
 * drives the status view, the pull-to-refresh header and whether load-more is on, while
 * loadMoreState drives the adapter's footer. refreshMode and isRefresh together decide whether new
 * data scrolls back to the top, and everything touching the lateinit views must wait until
 * initView has run.
 */
package com.eltara.courier.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.base.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.databinding.FragmentPagingExtraBinding
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.Toolbar
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@Suppress("unused")
abstract class PagingFragmentMultType<T : Any, P> :
    EasyVBFragment<FragmentPagingExtraBinding>() {

    /**
     * Made once in initView by createAdapter; reading it before then throws.
     */
    lateinit var adapter: IListAdapter<P>
        private set
    protected val container: RelativeLayout
        get() = myViewBinding.rlContent
    /**
     * Set as the adapter's empty view, so its loading, empty and error states only show while the
     * list has no items.
     */
    protected lateinit var statusView: AbsStatusView
        private set

    lateinit var recyclerView: RecyclerView
        private set
    protected lateinit var topLayout: LinearLayout
        private set
    protected lateinit var rollingDrawerLayout: LinearLayout
        private set
    protected lateinit var fixedDrawerLayout: LinearLayout
        private set
    protected lateinit var bottomLayout: LinearLayout
        private set
    private lateinit var titleBar: Toolbar
    private lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Receives the Listing's current data list on every data emission and in refreshAdapterData,
     * and returns the items the adapter displays.
     */
    abstract fun transform(data: List<T>): List<P>

    /**
     * 创建adapter
     * @return IListAdapter<P>
     */
    abstract fun createAdapter(): IListAdapter<P>
    /**
     * Called on every refresh, state check and observer registration, so it should keep returning
     * the same Listing that initView observed.
     */
    abstract fun getListing(): Listing<T>

    /**
     * True after a refreshState RUNNING, false after a loadMoreState RUNNING; updateData uses it
     * to tell a reloaded list from an appended page.
     */
    private var isRefresh = true
    /**
     * Retry only invokes refresh and leaves refreshMode as it is, so the result is handled as a
     * silent refresh without scrolling.
     */
    protected val emptyRetryListener: View.OnClickListener
        get() = View.OnClickListener {
            getListing().refresh.invoke()
        }
    protected val errorRetryListener: View.OnClickListener
        get() = View.OnClickListener {
            getListing().refresh.invoke()
        }

    /**
     * Runs for each total emission; an override that skips super stops the listener from hearing
     * about it.
     */
    protected open fun onTotalChanged(total: Int) {
        onTotalChangedListener?.invoke(total)
    }

    private var onTotalChangedListener: ((total: Int) -> Unit)? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setTotalChangedListener(listener: (total: Int) -> Unit) {
        this.onTotalChangedListener = listener
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    /**
     * A View can have only one parent, so without caching the status view is detached here and a
     * new adapter can adopt it later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!isEnableCacheView()) {
            (statusView.view.parent as? ViewGroup)?.removeView(statusView.view)
        }
    }

    /**
     * The passed inflater and container are not used; the root is inflated unattached.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPagingExtraBinding {
        return FragmentPagingExtraBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The !! throws at once if the layout lacks one of these ids.
        refreshLayout = view.findViewById(R.id.refresh_layout)!!
        recyclerView = view.findViewById(R.id.recycler)!!
        bottomLayout = view.findViewById(R.id.layout_bottom)!!
        titleBar = view.findViewById(R.id.title_bar)!!
        topLayout = view.findViewById(R.id.layout_top)!!
        rollingDrawerLayout = view.findViewById(R.id.layout_drawer_top_scrollable)!!
        fixedDrawerLayout =
            view.findViewById(R.id.layout_drawer_top_fixed)!!


        // 标题本栏
        if (title.isNullOrEmpty()) {
            titleBar.gone()
        } else {
            titleBar.visible()
            titleBar.titleView.text = title
        }
        // 最下面的布局
        if (bottomResId != 0) {
            // The view is inflated with the parent for layout params but without attaching, then
            // added explicitly.
            val v = layoutInflater.inflate(bottomResId, bottomLayout, false)
            bottomLayout.addView(v)
        }
        // A top resource wins; topLayoutView is read twice here, so an override should return the
        // same instance each time.
        if (topResId != 0) {
            val v = layoutInflater.inflate(topResId, topLayout, false)
            topLayout.addView(v)
        } else if (topLayoutView != null) {
            topLayout.addView(topLayoutView)
        }

        // appbarlayout 中第一层可滚动的drawerlayout 在上面
        if (rollingDrawerResId != 0) {
            val v = layoutInflater.inflate(rollingDrawerResId, rollingDrawerLayout, false)
            rollingDrawerLayout.addView(v)
            myViewBinding.appBarLayout.visible()
            setAppBarExpanded()
        }
        // 固定在 appbarlayout 下面第二层drawerlayout在下面
        if (fixedDrawerResId != 0) {
            val v = layoutInflater.inflate(fixedDrawerResId, fixedDrawerLayout, false)
            fixedDrawerLayout.addView(v)
            myViewBinding.appBarLayout.visible()
        }

        recyclerView.layoutManager = layoutManager()
        val itemDecoration = itemDecoration
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration)
        }
        // The empty view and header flag are set before bindToRecyclerView attaches the adapter.
        adapter = createAdapter()
        // Falls back to DefaultStatusView when the subclass returns null.
        statusView = createStatusView(requireContext()) ?: DefaultStatusView(requireContext())
        statusView.emptyRetryListener = emptyRetryListener
        statusView.errorRetryListener = errorRetryListener
        adapter.setEmptyView(statusView.view)
        adapter.setHeaderAndEmpty(false)
        adapter.bindToRecyclerView(recyclerView)
        (refreshLayout.refreshHeader as ClassicsHeader).setEnableLastTime(false)
        refreshLayout.setEnableRefresh(true) //是否启用下拉刷新功能
        // A pull marks the refresh as manual, so the resulting data scrolls to the top; success or
        // failure resets it to silent.
        refreshLayout.setOnRefreshListener {
            refreshMode = REFRESH_MODE_MANUAL
            getListing().refresh.invoke()
        }
        // This overrides the true set above, so useRefresh alone decides.
        refreshLayout.setEnableRefresh(useRefresh())
        // The refresh layout's own load-more is off; paging uses the adapter's footer instead.
        refreshLayout.setEnableLoadMore(false)

        adapter.setLoadMoreView(DefaultLoadMoreView())
        setOnLoadMoreListener { loadMore() }

        // Registered last because the callbacks use adapter, statusView and refreshLayout; the
        // fragment itself is the lifecycle owner.
        registerObservers()
    }

    protected open val topResId: Int
        get() = 0
    protected open val topLayoutView: View?
        get() = null

    protected open val rollingDrawerResId: Int
        get() = 0
    protected open val fixedDrawerResId: Int
        get() = 0

    protected fun setAppBarExpanded(expended: Boolean = false, animate: Boolean = false) {
        myViewBinding.appBarLayout.setExpanded(expended, animate)
    }

    protected open val bottomResId: Int
        get() = 0
    open fun layoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    open fun createStatusView(context: Context): AbsStatusView? {
        return null
    }

    open val title: String?
        get() = null
    open val itemDecoration: RecyclerView.ItemDecoration?
        get() = null


    protected fun setEnableRefresh(enabled: Boolean) {
        refreshLayout.setEnableRefresh(enabled)
    }

    open fun useRefresh(): Boolean {
        return true
    }

    /**
     * With useLoadMore false, no listener is set and the footer never triggers loadMore.
     */
    private fun setOnLoadMoreListener(onLoadMoreListener: () -> Unit) {
        if (useLoadMore()) {
            adapter.setOnLoadMoreListener({ onLoadMoreListener.invoke() }, recyclerView)
        }
    }

    /**
     * Also syncs the footer with hasMoreData right away.
     */
    protected fun setEnableLoadMore(enable: Boolean) {
        if (useLoadMore()) {
            adapter.setEnableLoadMore(enable)
            checkLoadMoreEnd()
        }
    }

    /**
     * Example: after a pull, RUNNING sets isRefresh true with refreshMode manual, so data goes in
     * with false and the list jumps to 0; after a load-more RUNNING, isRefresh is false and data
     * goes in with true and no scroll.
     */
    private fun updateData(data: List<T>) {
        if (isRefresh && isManualRefresh()) {
            adapter.submitList(transform(data), false)
            //手动刷新的话，滑动回顶部
            recyclerView.scrollToPosition(0)
        } else adapter.submitList(transform(data), true)
    }

    /**
     * Re-runs transform on the current data, or on an empty list if none has arrived yet.
     */
    protected fun refreshAdapterData() {
        val data = getListing().data.value ?: emptyList()
        adapter.submitList(transform(data), true)
    }

    /**
     * Reads the latest refreshState rather than the observer argument and does nothing while it is
     * null; a FAILED state without an error still shows an error, using a bare Throwable.
     */
    private fun updateStatusView() {
        val state = getListing().refreshState.value ?: return
        when (state.status) {
            Status.SUCCESS -> {
                if (getListing().data.value.isNullOrEmpty()) {
                    statusView.showEmpty()
                } else {
                    statusView.showSuccess()
                }
            }
            Status.FAILED -> {
                statusView.showError(state.error ?: Throwable())
            }
            Status.RUNNING -> {
                statusView.showLoading()
            }
            else -> {
            }
        }
    }

    private fun registerObservers() {
        getListing().data.observe(this, NoNullObserver { list: List<T>? ->
            val data = list ?: emptyList()
            updateData(data)
            onDataChanged(data)
        })
        // The status view is updated before the refresh callbacks run.
        getListing().refreshState.observe(this,
            NoNullObserver { state: NetworkState? ->
                updateStatusView()
                when (state?.status) {
                    Status.RUNNING -> {
                        // Load-more stays off while a refresh runs, so no page is requested
                        // against a list being reloaded.
                        onRefreshing(isManualRefresh())
                        isRefresh = true
                        setEnableLoadMore(false)
                    }
                    Status.SUCCESS -> {
                        onRefreshSuccess()
                        // Re-enabled after both success and failure, which also updates the footer
                        // through checkLoadMoreEnd.
                        setEnableLoadMore(true)
                    }
                    Status.FAILED -> {
                        onRefreshFail(state.error)
                        setEnableLoadMore(true)
                    }
                    else -> {
                    }
                }
            })

        getListing().loadMoreState.observe(this,
            NoNullObserver { state: NetworkState? ->
                when (state?.status) {
                    Status.RUNNING -> {
                        //加载更多
                        isRefresh = false
                    }
                    Status.SUCCESS -> {
                        onLoadMoreSuccess()
                    }
                    Status.FAILED -> {
                        onLoadMoreFail(state.error)
                    }
                    else -> {
                    }
                }
            })
        getListing().total.observe(this, NoNullObserver {
            onTotalChanged(it)
        })
    }

    open fun useLoadMore(): Boolean {
        return true
    }

    /**
     * A non-null error goes through defaultHandle; the footer is set to fail either way.
     */
    private fun onLoadMoreFail(error: Throwable?) {
        if (error != null) {
            defaultHandle(error)
        }
        adapter.loadMoreFail()
    }

    private fun onLoadMoreSuccess() {
        checkLoadMoreEnd()
    }

    /**
     * A null hasMoreData counts as more data. With isShowNoMoreView true, loadMoreEnd gets false.
     */
    private fun checkLoadMoreEnd() {
        if (useLoadMore()) {
            if (hasMoreData()) adapter.loadMoreComplete()
            else adapter.loadMoreEnd(!isShowNoMoreView)
        }
    }

    protected open val isShowNoMoreView: Boolean
        get() = true

    /**
     * An override that skips super leaves the header spinning and refreshMode still manual.
     */
    protected open fun onRefreshSuccess() {
        refreshLayout.finishRefresh(true)
        resetRefreshMode()
    }

    private fun onRefreshFail(error: Throwable?) {
        refreshLayout.finishRefresh(false)

        if (error != null) {
            defaultHandle(error)
        }
        resetRefreshMode()
    }

    private fun loadMore() {
        // Skips the call while a page is already loading, so the footer can't start duplicate
        // requests.
        if (!getListing().isLoadingMore) {
            getListing().loadMore.invoke()
        }
    }

    private fun hasMoreData(): Boolean {
        return getListing().hasMoreData.value ?: true
    }

    /**
     * Becomes MANUAL only through the pull listener; it is reset after each refresh finishes and
     * whenever refreshSilently runs.
     */
    private var refreshMode =
        REFRESH_MODE_SILENT

    private fun isManualRefresh() =
        refreshMode == REFRESH_MODE_MANUAL

    private fun resetRefreshMode() {
        refreshMode =
            REFRESH_MODE_SILENT
    }

    /**
     * 手动刷新
     */
    fun refreshManually() {
        // Ignored while a refresh is running; with pull-to-refresh on, autoRefresh plays the
        // header and fires the refresh listener, which sets manual mode.
        if (getListing().isRefreshing) {
            return
        }
        if (useRefresh()) {
            recyclerView.scrollToPosition(0)
            refreshLayout.autoRefresh()
        } else {
            refreshSilently()
        }
    }

    /**
     * Refreshes without the header or a scroll; the data is submitted as in any non-manual update.
     */
    fun refreshSilently() {
        if (getListing().isRefreshing) {
            return
        }
        refreshMode = REFRESH_MODE_SILENT
        getListing().refresh.invoke()
    }

    protected open fun onDataChanged(data: List<T>) {}
    protected open fun onRefreshing(isManual: Boolean) {}

    protected fun isEmpty(): Boolean {
        return getListing().data.value.isNullOrEmpty()
    }

    /**
     * The refreshMode values; only equality with MANUAL is ever tested.
     */
    companion object {
        private const val REFRESH_MODE_SILENT = 0
        private const val REFRESH_MODE_MANUAL = 1
    }
}
