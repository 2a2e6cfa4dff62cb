/*
 * Drives a paged list screen from a Listing's LiveData streams: data, refreshState, loadMoreState,
 * total and hasMoreData. initView finds the views of a fixed layout and fills the optional top,
 * bottom and drawer slots. It then binds the subclass's adapter and a status view to the recycler,
 * wires pull-to-refresh and the adapter's load-more footer, and registers the observers. Two
 * fields are shared across the callbacks: refreshMode is set manual by a pull and reset once a
 * refresh finishes, and isRefresh becomes true when a refresh starts and false when a page load
 * starts. Together they decide how new data is submitted. Every lateinit field is assigned in
 * initView, so the public and protected methods that use them must not run before it.
 */
package com.eltara.courier.base.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltara.courier.base.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.databinding.FragmentPagingExtraBinding
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.Toolbar
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 分页Fragment
 *
 */
abstract class PagingFragmentExtra<T : Any> : EasyVBFragment<FragmentPagingExtraBinding>() {

    companion object {
        /**
         * refreshMode becomes MANUAL only in the pull listener set in initView; every other path
         * leaves or sets it SILENT.
         */
        private const val REFRESH_MODE_MANUAL = 1    //手动刷新
        private const val REFRESH_MODE_SILENT = 0    //分页等引起的静默刷新
    }

    /**下拉刷新模式，默认静默式，由加载分页引起的刷新*/
    private var refreshMode = REFRESH_MODE_SILENT

    /**
     * Starts true so that the first data delivery is treated as a refresh; only the two state
     * observers change it.
     */
    private var isRefresh: Boolean = true

    /**
     * Assigned once in initView from createAdapter(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: IListAdapter<T>
        private set

    lateinit var recyclerView: RecyclerView
        private set

    protected lateinit var statusView: AbsStatusView
        private set
    protected lateinit var bottomLayout: LinearLayout
        private set
    protected lateinit var topLayout: LinearLayout
        private set
    protected lateinit var rollingDrawerLayout: LinearLayout
        private set
    protected lateinit var fixedDrawerLayout: LinearLayout
        private set


    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var titleBar: Toolbar

    abstract val listing: Listing<T>

    /**
     * Each read builds a new listener; retrying calls listing.refresh without touching
     * refreshMode, so the retry counts as a silent refresh.
     */
    protected val errorRetryListener: View.OnClickListener
        get() = View.OnClickListener {
            listing.refresh.invoke()
        }
    protected val emptyRetryListener: View.OnClickListener
        get() = View.OnClickListener {
            listing.refresh.invoke()
        }

    protected val container: RelativeLayout
        get() = myViewBinding.rlContent

    /**
     * Read in initView to enable the pull gesture and in refreshManually to choose between
     * autoRefresh and refreshSilently.
     */
    open fun useRefresh(): Boolean = true

    protected open fun isShowNoMoreView(): Boolean = true

    /**
     * Zero means the slot stays empty; a non-zero id here takes precedence over
     * getTopLayoutView().
     */
    @LayoutRes
    protected open fun getTopResId(): Int = 0

    /**
     * 滚动式抽屉布局
     *
     * 在AppBarLayout内部，顶部导航栏之下，随内容滚动而隐藏/显示
     */
    @LayoutRes
    protected open fun getRollingDrawerResId(): Int {
        return 0
    }

    /**
     * 固定式抽屉布局
     *
     * 在AppBarLayout内部，顶部导航栏之下
     */
    @LayoutRes
    protected open fun getFixedDrawerResId(): Int {
        return 0
    }

    @LayoutRes
    protected open fun getBottomResId(): Int = 0

    /**
     * The default forwards to the listener from setTotalChangedListener, so an override that skips
     * super silences that listener.
     */
    protected open fun onTotalChanged(total: Int) {
        onTotalChangedListener?.invoke(total)
    }

    /**
     * initView calls this twice, once to test for null and once to add the result, so an override
     * should return the same view each time.
     */
    protected open fun getTopLayoutView(): View? = null

    open fun useLoadMore(): Boolean = true

    /**
     * 设置顶部工具栏展开/折叠状态
     * @param expended 是否展开，默认为false: 折叠
     * @param animate 是否需要动画，默认为false：无动画切换
     */
    protected fun setAppBarExpanded(expended: Boolean = false, animate: Boolean = false) {
        myViewBinding.appBarLayout.setExpanded(expended, animate)
    }

    protected fun setEnableRefresh(enabled: Boolean) {
        refreshLayout.setEnableRefresh(enabled)
    }

    protected open fun onRefreshing(isManual: Boolean) {}

    protected open fun onDataChanged(list: List<T>) {

    }

    private var onTotalChangedListener: ((Int) -> Unit)? = null

    fun setTotalChangedListener(listener: (Int) -> Unit) {
        onTotalChangedListener = listener
    }

    /**
     * Does nothing when useLoadMore() is false; afterwards checkLoadMoreEnd sets the footer to
     * complete or ended from hasMoreData.
     */
    protected fun setEnableLoadMore(enable: Boolean) {
        if (useLoadMore()) {
            adapter.setEnableLoadMore(enable)
            checkLoadMoreEnd()
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater and no parent; the inflater and container
     * arguments are not used.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPagingExtraBinding {
        return FragmentPagingExtraBinding.inflate(layoutInflater)
    }

    /**
     * Returning true skips the status-view detach in onDestroyView.
     */
    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        refreshLayout = view.findViewById(R.id.refresh_layout)!!
        recyclerView = view.findViewById(R.id.recycler)!!
        bottomLayout = view.findViewById(R.id.layout_bottom)!!
        titleBar = view.findViewById(R.id.title_bar)!!
        topLayout = view.findViewById(R.id.layout_top)!!
        rollingDrawerLayout = view.findViewById(R.id.layout_drawer_top_scrollable)!!
        fixedDrawerLayout = view.findViewById(R.id.layout_drawer_top_fixed)!!
        // A null or empty title hides the toolbar entirely.
        if (TextUtils.isEmpty(getTitle())) {
            titleBar.gone()
        } else {
            titleBar.visible()
            titleBar.titleView.text = getTitle()
        }
        if (getBottomResId() != 0) {
            val bottom = layoutInflater.inflate(getBottomResId(), bottomLayout, false)
            bottomLayout.addView(bottom)
        }
        if (getTopResId() != 0) {
            val top = layoutInflater.inflate(getTopResId(), topLayout, false)
            topLayout.addView(top)
        } else if (getTopLayoutView() != null) {
            topLayout.addView(getTopLayoutView()!!)
        }
        // A rolling drawer shows the app bar and collapses it without animation through the
        // default arguments (false, false); a fixed drawer only makes the app bar visible.
        if (getRollingDrawerResId() != 0) {
            val tempView = layoutInflater.inflate(getRollingDrawerResId(), rollingDrawerLayout, false)
            rollingDrawerLayout.addView(tempView)
            myViewBinding.appBarLayout.visible()
            setAppBarExpanded()
        }
        if (getFixedDrawerResId() != 0) {
            val tempView = layoutInflater.inflate(getFixedDrawerResId(), fixedDrawerLayout, false)
            fixedDrawerLayout.addView(tempView)
            myViewBinding.appBarLayout.visible()
        }
        recyclerView.layoutManager = layoutManager()
        getItemDecoration()?.let {
            recyclerView.addItemDecoration(it)
        }
        // The adapter must exist before the status view is created, because the status view
        // becomes its empty view.
        adapter = createAdapter()
        statusView = createStatusView(requireContext()) ?: DefaultStatusView(requireContext())
        statusView.emptyRetryListener = emptyRetryListener
        statusView.errorRetryListener = errorRetryListener
        adapter.emptyView = statusView.view
        adapter.setHeaderAndEmpty(false)
        adapter.bindToRecyclerView(recyclerView)
        (refreshLayout.refreshHeader as ClassicsHeader).setEnableLastTime(false)
        // The refresh listener is attached with refresh enabled, and useRefresh() then sets the
        // final state.
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener {
            refreshMode = REFRESH_MODE_MANUAL
            listing.refresh.invoke()
        }
        refreshLayout.setEnableRefresh(useRefresh())
        // The refresh layout's own load-more stays off; paging runs through the adapter footer
        // installed below.
        refreshLayout.setEnableLoadMore(false)
        adapter.setLoadMoreView(DefaultLoadMoreView())
        // The listener is installed only when useLoadMore() is true, and loadMore() drops calls
        // while a page is already loading.
        setOnLoadMoreListener {
            loadMore()
        }
        registerObservers()
    }

    private fun setOnLoadMoreListener(listener: () -> Unit) {
        if (useLoadMore()) {
            adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                listener.invoke()
            }, recyclerView)
        }
    }

    /**
     * After a pull, isRefresh is true and the mode is MANUAL, so the list is replaced and scrolled
     * to the top. After a silent refresh or a page load, submitList(list, true) is used. This
     * depends on the data arriving before the SUCCESS state, because onRefreshSuccess resets the
     * mode.
     */
    private fun updateData(list: List<T>) {
        if (isRefresh && isManualRefresh()) {
            // 手动刷新时整体替换列表（不走 DiffUtil），并回到顶部
            adapter.submitList(list, false)
            recyclerView.scrollToPosition(0)
        } else {
            adapter.submitList(list, true)
        }
    }

    /**
     * Only the refresh state drives the status view: a missing state returns early, and on success
     * an empty or null list shows the empty view.
     */
    private fun updateStatusView() {
        val networkState = listing.refreshState.value ?: return
        when (networkState.status) {
            Status.RUNNING ->
                statusView.showLoading()
            Status.SUCCESS -> {
                if ((listing.data.value ?: emptyList()).isEmpty()) {
                    statusView.showEmpty()
                } else {
                    statusView.showSuccess()
                }
            }
            Status.FAILED ->
                statusView.showError(networkState.error ?: Throwable())
            else -> {
            }
        }
    }

    private fun registerObservers() {
        listing.data.observe(this, NoNullObserver { list ->
            (list ?: emptyList()).also {
                updateData(it)
                onDataChanged(it)
            }
        })
        // The status view is updated before the callbacks. While a refresh runs, load-more is
        // disabled so the footer cannot fetch a page mid-refresh; success and failure both enable
        // it again.
        listing.refreshState.observe(this, NoNullObserver { networkState ->
            updateStatusView()
            when (networkState?.status) {
                Status.RUNNING -> {
                    onRefreshing(isManualRefresh())
                    isRefresh = true
                    setEnableLoadMore(false)
                }
                Status.SUCCESS -> {
                    onRefreshSuccess()
                    setEnableLoadMore(true)
                }
                Status.FAILED -> {
                    onRefreshFail(networkState?.error)
                    setEnableLoadMore(true)
                }
                else -> {
                }
            }
        })
        listing.loadMoreState.observe(this, NoNullObserver { networkState ->
            when (networkState?.status) {
                Status.RUNNING -> {
                    // Marks the next data delivery as a page, so updateData submits it with true
                    // rather than replacing the list.
                    isRefresh = false
                }
                Status.SUCCESS -> {
                    onLoadMoreSuccess()
                }
                Status.FAILED -> {
                    onLoadMoreFail(networkState?.error)
                }
                else -> {
                }
            }
        })
        listing.total.observe(this, NoNullObserver {
            onTotalChanged(it!!)
        })
    }

    /**
     * The error goes to defaultHandle first, then the footer switches to its failed state.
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
     * When hasMoreData is null it is taken as true, giving loadMoreComplete(). When it is false,
     * the default isShowNoMoreView() of true passes false to loadMoreEnd, which keeps the no-more
     * footer visible.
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

    /**
     * An override that skips super leaves the header refreshing and refreshMode still MANUAL.
     */
    protected open fun onRefreshSuccess() {
        refreshLayout.finishRefresh(true)
        resetRefreshMode()
    }

    /**
     * Finishes the header as failed and resets the mode; the adapter footer is re-enabled by the
     * observer, not here.
     */
    private fun onRefreshFail(error: Throwable?) {
        refreshLayout.finishRefresh(false)
        error?.let {
            defaultHandle(it)
        }
        resetRefreshMode()
    }

    private fun loadMore() {
        if (!listing.isLoadingMore) {
            listing.loadMore.invoke()
        }
    }

    /**
     * 是否有更多数据
     */
    private fun hasMoreData(): Boolean {
        // A null value counts as more data, so the footer keeps asking for pages until the Listing
        // reports false.
        return listing.hasMoreData.value ?: true
    }

    private fun isManualRefresh() = refreshMode == REFRESH_MODE_MANUAL

    private fun resetRefreshMode() {
        refreshMode = REFRESH_MODE_SILENT
    }

    /**
     * 主动手动刷新，一般是点击事件里调用
     * 优先使用下拉刷新，其次是纯请求刷新
     */
    fun refreshManually() {
        // Ignored while a refresh is running, so repeated taps start only one request.
        if (listing.isRefreshing) {
            return
        }
        if (useRefresh()) {
            // Scrolls to the top first so the header animation of autoRefresh is visible; without
            // pull support it falls back to a silent refresh.
            recyclerView.scrollToPosition(0)
            refreshLayout.autoRefresh()
        } else {
            refreshSilently()
        }
    }

    /**
     * 被动刷新，在重新进入的时候等无需手动，静悄悄刷新时调用
     */
    fun refreshSilently() {
        if (listing.isRefreshing) {
            return
        }
        // Forces the mode back to SILENT even if an earlier pull had set it to MANUAL.
        refreshMode = REFRESH_MODE_SILENT
        listing.refresh.invoke()
    }

    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * Called once in initView; the default is a vertical, non-reversed linear list.
     */
    open fun layoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    abstract fun createAdapter(): IListAdapter<T>

    open fun getTitle(): String? {
        return null
    }

    open fun createStatusView(context: Context): AbsStatusView? = null

    /**
     * True when the data has not been delivered yet or the list has no items.
     */
    protected fun isEmpty() = listing.data.value.isNullOrEmpty()

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs only when view caching is disabled, detaching the status view from its current
        // parent; with the default of true the view stays attached.
        if (!isEnableCacheView()) {
            (statusView.view.parent as? ViewGroup)?.removeView(statusView.view)
        }
    }
}
