/*
 * Shows the list of paid platform orders with pull-to-refresh and load-more, plus an optional
 * status panel. The data comes from a PlatOrderPayedViewModel scoped to this fragment. The view
 * model is created in onCreate, and initView then wires the RecyclerView, the SmartRefreshLayout
 * gestures and the LiveData observers. Refresh and load-more results close the layout's spinners
 * and set its no-more-data flag from hasMoreData(). A non-null StatusHandle inflates a ViewStub
 * once and fills it in; null hides it again.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ui.CacheViewFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class PlatOrderPayedFragment : CacheViewFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.pdo_plat_order_payed_fragment
    }

    companion object {
        fun newInstance(): PlatOrderPayedFragment {
            return PlatOrderPayedFragment()
        }
    }

    /**
     * Created on first access, which is in initView, and reused for every later list submission.
     */
    private val adapter: PlatOrderPayedAdapter by lazy {
        PlatOrderPayedAdapter()
    }
    /**
     * Assigned in onCreate. ViewModelProviders.of(this) scopes it to this fragment, so it survives
     * configuration changes.
     */
    lateinit var viewModel: PlatOrderPayedViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PlatOrderPayedViewModel::class.java)
    }

    /**
     * Callers may reach this before onCreate has run; the isInitialized check makes such early
     * calls a no-op instead of throwing on the lateinit field.
     */
    fun refresh() {
        if (this::viewModel.isInitialized)
            viewModel.refresh()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@PlatOrderPayedFragment.context)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = this@PlatOrderPayedFragment.adapter
        }
        // The cast throws if the layout's header is not a ClassicsHeader; it only turns off the
        // last-updated time line.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).apply {
            (refreshHeader as ClassicsHeader).setEnableLastTime(false)
        }
        // orEmpty turns a null list into an empty one, so the adapter is cleared rather than left
        // showing stale rows.
        viewModel.orders.observe(this, Observer {
            adapter.submitList(it.orEmpty())
        })

        viewModel.refreshState.observe(this, NetworkState.HandleObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    // With more pages the refresh simply ends. On the last page the refresh ends
                    // at once and finishLoadMore(0, true, true) also marks no more data, which
                    // disables further load-more pulls.
                    if (viewModel.hasMoreData()) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                            .finishRefresh(true)
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                            .finishRefresh(0, true)
                        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore(
                            0,
                            true,
                            true
                        )
                    }
                }
                Status.FAILED -> {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishRefresh(false)
                    it.error?.defaultHandle()
                }
                else -> {
                }
            }
        })

        // A successful page ends the load-more after 300 ms; the third argument sets no-more-data
        // when hasMoreData() is false.
        viewModel.loadMoreState.observe(this, NetworkState.HandleObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishLoadMore(300, true, !viewModel.hasMoreData())
                }
                Status.FAILED -> {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishLoadMore(false)
                    it.error?.defaultHandle()
                }
                else -> {

                }
            }
        })
        // Both gestures delegate to the view model, which decides whether a request is already
        // running.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).apply {
            setOnRefreshListener {
                viewModel.refresh()
            }
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }

        // Every emission redraws or hides the status panel.
        viewModel.statusHandle.observe(this, Observer { status ->
            handleStatusUI(status)
        })
    }

    /**
     * Does nothing until the stub has been inflated, so a null handle before any status was shown
     * is harmless.
     */
    private fun hideStatus() {
        if (statusBack != null && statusBack!!.isVisible()) {
            statusBack?.visibility = View.GONE
        }
    }


    /**
     * Null until the first non-null handle arrives. A ViewStub can be inflated only once, so the
     * inflated view is kept here and reused.
     */
    private var statusBack: View? = null
    private fun handleStatusUI(statusHandle: StatusHandle?) {
        if (statusHandle == null) {
            hideStatus()
        } else {
            if (statusBack == null) {
                statusBack =
                    requireView().findViewById<ViewStub>(R.id.stub_status).inflate()
            }
            val btnAction = statusBack!!.findViewById<Button>(R.id.btn_action)
            val tvReason = statusBack!!.findViewById<TextView>(R.id.tv_reason)
            statusBack?.visibility = View.VISIBLE
            statusBack?.findViewById<ImageView>(R.id.iv_alert_pic)
                ?.setBackgroundResource(statusHandle.alertPicRes)
            tvReason.text = statusHandle.alertTip
            // A handle without action text hides the button, so there is nothing to tap.
            if (statusHandle.actionText.isNullOrEmpty()) {
                btnAction.visibility = View.GONE
            } else {
                btnAction.visibility = View.VISIBLE
                btnAction.text = statusHandle.actionText
                // The listener is replaced on each call, so a tap always runs the action of the
                // most recent handle.
                btnAction.setOnClickListener {
                    statusHandle.action?.invoke()
                }
            }
        }
    }

}
