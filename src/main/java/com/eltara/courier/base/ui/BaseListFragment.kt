/*
 * A base fragment that shows a list in a RecyclerView inside a SwipeRefreshLayout and loads it
 * through an Rx Observable that each subclass supplies. initView must run before refresh, because
 * it builds the views, the adapter and the three state views. Until the first result arrives, the
 * loading view is set as the adapter's empty view. refresh subscribes to fetchListAsync and sends
 * the outcome to onFetchListSuccess or onFetchListFail. Those swap the empty view and hide the
 * spinner through a shared Handler.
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
import com.eltara.courier.base.ext.getEmptyView
import com.eltara.courier.base.ext.getErrorView
import com.eltara.courier.base.ext.getLoadingView
import com.eltara.courier.base.ext.toast
import rx.Observable
import rx.Subscription

abstract class BaseListFragment<T, E : BaseQuickAdapter<T, BaseViewHolder>> : EasyFragment() {


    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var recycler: RecyclerView
    private lateinit var emptyView: View
    private lateinit var errorView: View
    private lateinit var loadingView: View
    private val handler = Handler()
    private lateinit var mAdapter: E
    private var fetchListSubscription: Subscription? = null
    protected open fun getTopResId() = -1
    protected open fun getBottomResId() = -1
    /**
     * The combined layout is chosen as soon as either the top or the bottom id is set. A value of
     * -1 means no extra view.
     */
    override fun getLayoutResId(): Int {
        return if (getBottomResId() == -1 && getTopResId() == -1) R.layout.fragment_base_refresh
        else R.layout.fragment_base_refresh_with_top_and_bottom
    }


    /**
     * These views call refresh() without force, so a tap on them is ignored while the spinner is
     * still showing.
     */
    private fun defaultEmptyView(): View = getEmptyView(layoutInflater, recycler) { refresh() }
    private fun defaultErrorView(): View = getErrorView(layoutInflater, recycler) { refresh() }
    private fun defaultLoadingView(): View = getLoadingView(layoutInflater, recycler)

    /**
     * 空Data View，  子类可以重写，替换
     */
    protected open fun getEmptyView() = defaultEmptyView()
    protected open fun getErrorView() = defaultErrorView()
    protected open fun getLoadingView() = defaultLoadingView()

    override fun initView(view: View, savedInstanceState: Bundle?) {


        swipeLayout = view.findViewById(R.id.swipeLayout)!!
        swipeLayout.isEnabled = true
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        swipeLayout.setOnRefreshListener { refresh(true) }

        recycler = view.findViewById(R.id.recycler)!!

        if (getBottomResId() != -1) {
            val layout = view.findViewById<FrameLayout>(R.id.layout_bottom)!!
            layout.addView(layoutInflater.inflate(getBottomResId(), layout, false))
        }
        if (getTopResId() != -1) {
            val layout = view.findViewById<FrameLayout>(R.id.layout_top)!!
            layout.addView(layoutInflater.inflate(getTopResId(), layout, false))
        }


        recycler.layoutManager = LinearLayoutManager(context)

        getItemDecoration()?.let {
            recycler.addItemDecoration(it)
        }

        emptyView = getEmptyView()
        errorView = getErrorView()
        loadingView = getLoadingView()
        mAdapter = createAdapter()
        mAdapter.setHeaderAndEmpty(false)
        // The loading view serves as the empty view until the first response replaces it with the
        // empty or error view.
        mAdapter.setEmptyView(loadingView)
        recycler.adapter = mAdapter

    }

    override fun startLoad() {
        refresh()
    }

    fun refresh(force: Boolean = false) {
        // Before the view exists, the lateinit fields are unset and reading them would throw.
        if (view == null) {
            //防止没有实例化，提前调用
            return
        }
        // Pull-to-refresh passes force = true because the swipe has already turned the spinner on.
        // Calls without force are dropped while the spinner shows, and that includes the 500 ms
        // hide delay.
        if (swipeLayout.isRefreshing && !force) {
            return
        }
        showRefresh()
        // Cancelling the earlier request keeps a late, stale response from overwriting the newer
        // list.
        fetchListSubscription?.unsubscribe()
        fetchListSubscription = fetchListAsync().subscribe(object : ApiDataResultSubscriber<List<T>>() {

            override fun onSuccess(t: List<T>?) {
                this@BaseListFragment.onFetchListSuccess(t ?: emptyList())
            }

            override fun onError(msg: String) {
                this@BaseListFragment.onFetchListFail(msg)
            }
        })

    }

    fun getRecyclerView(): RecyclerView = recycler
    fun getAdapter() = mAdapter

    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * Clearing the subscription and the pending hide keeps callbacks from touching views after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        fetchListSubscription?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
    }


    open fun onFetchListSuccess(result: List<T>?) {
        // The empty view is switched before replaceData, so an empty result shows the empty view
        // instead of the loading one.
        mAdapter.emptyView = emptyView
        hideRefresh()
        mAdapter.replaceData(result ?: emptyList())
    }

    private fun onFetchListFail(error: String) {
        toast(error)
        mAdapter.emptyView = errorView
        hideRefresh()
    }

    /**
     * A single shared instance lets removeCallbacks cancel a pending hide.
     */
    private val hideRefreshRunnable = Runnable { swipeLayout.isRefreshing = false }
    private fun showRefresh() {
        // A hide still pending from an earlier request is cancelled so it cannot stop the new
        // spinner.
        handler.removeCallbacks(hideRefreshRunnable)
        swipeLayout.isRefreshing = true

    }

    private fun hideRefresh() {
        handler.removeCallbacks(hideRefreshRunnable)
        // For example, a response arriving 100 ms after the pull keeps the spinner until about 600
        // ms. A refresh in between cancels the hide.
        handler.postDelayed(hideRefreshRunnable, 500)

    }

    /**
     * This is called again on every refresh, and its result is subscribed to each time.
     */
    abstract fun fetchListAsync(): Observable<ApiDataResult<List<T>>>
    abstract fun createAdapter(): E

}
