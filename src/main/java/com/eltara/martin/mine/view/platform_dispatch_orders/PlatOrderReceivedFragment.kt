/*
 * Shows a paged, pull-to-refresh list of received platform dispatch orders backed by
 * PlatOrderReceivedViewModel, which is created in onCreate before initView runs. initView binds
 * the view model's orders, refresh state, load-more state and status LiveData to the adapter, the
 * SmartRefreshLayout and a status overlay that is inflated on first use. Pull and load-more
 * gestures call straight into the view model. Tapping an order opens its detail page, and
 * returning from that page for this request code triggers a refresh.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.startActivityForResult
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.martin.order_detail.view.UnPayOrderDetailWithTransPage
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.pdo_plat_order_received_fragment.*

class PlatOrderReceivedFragment : CacheViewFragment() {

    companion object {
        /**
         * Links the detail launch in the item click listener to the check in onActivityResult;
         * both must use the same value or the list will not refresh after returning.
         */
        const val REQUEST_CODE_DETAIL = 100
        fun newInstance() = PlatOrderReceivedFragment()
    }

    private lateinit var viewModel: PlatOrderReceivedViewModel
    private val adapter by lazy { PlatOrderReceivedAdapter() }
    // Stays null until the first non-null StatusHandle arrives; it then holds the view inflated
    // from the stub, which is reused because a ViewStub can be inflated only once.
    private var statusBack: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PlatOrderReceivedViewModel::class.java)
    }

    fun refresh() {
        // may be called before onCreate has set up the view model
        if (this::viewModel.isInitialized) {
            viewModel.refresh()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.pdo_plat_order_received_fragment
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        (smartRefreshLayout.refreshHeader as ClassicsHeader).setEnableLastTime(false)

        viewModel.orders.observe(this, Observer {
            // A null list is turned into an empty one, so the adapter clears rather than keeping
            // stale rows.
            adapter.submitList(it ?: emptyList())
        })

        adapter.setOnItemClickListener {
            val intent = Intent(context, UnPayOrderDetailWithTransPage::class.java)
                .putExtra("expid", "${it.expid}")
            intent.startActivityForResult(this, REQUEST_CODE_DETAIL)
        }

        viewModel.refreshState.observe(this, NetworkState.HandleObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    if (viewModel.hasMoreData()) {
                        smartRefreshLayout.finishRefresh(true)
                    } else {
                        smartRefreshLayout.finishRefresh(0, true)
                        smartRefreshLayout.finishLoadMore(0, true, true)
                    }
                }
                Status.FAILED -> {
                    smartRefreshLayout.finishRefresh(false)
                    it.error?.let(::defaultHandle)
                }
            }
        })

        viewModel.loadMoreState.observe(this, NetworkState.HandleObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    // The third argument is the inverse of hasMoreData, so a successful load of
                    // the last page marks the footer as having no more data after a 300 ms delay.
                    smartRefreshLayout.finishLoadMore(300, true, !viewModel.hasMoreData())
                }
                Status.FAILED -> {
                    smartRefreshLayout.finishLoadMore(false)
                    // Only a present error is passed to the default handler; a failure with no
                    // error just stops the footer.
                    it.error?.let(::defaultHandle)
                }
            }
        })

        smartRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        smartRefreshLayout.setOnLoadMoreListener { viewModel.loadMore() }

        viewModel.statusHandle.observe(this, Observer<StatusHandle> {
            handleStatusUI(it)
        })
    }

    private fun hideStatus() {
        statusBack?.let {
            if (it.isVisible()) {
                it.visibility = View.GONE
            }
        }
    }

    private fun handleStatusUI(statusHandle: StatusHandle?) {
        if (statusHandle == null) {
            hideStatus()
        } else {
            if (statusBack == null) {
                // Inflated once; later calls reuse statusBack and only rebind its image, text and
                // button.
                statusBack = stub_status.inflate()
            }
            statusBack?.run {
                val btnAction = findViewById<Button>(R.id.btn_action)
                val tvReason = findViewById<TextView>(R.id.tv_reason)
                visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_alert_pic)?.setBackgroundResource(statusHandle.alertPicRes)

                tvReason.text = statusHandle.alertTip

                // A null or empty action text hides the button; otherwise the click listener is
                // replaced each time so it runs the current handle's action.
                if (statusHandle.actionText.isNullOrEmpty()) {
                    btnAction.visibility = View.GONE
                } else {
                    btnAction.visibility = View.VISIBLE
                    btnAction.text = statusHandle.actionText
                    btnAction.setOnClickListener {
                        statusHandle.action?.invoke()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any return from the detail page reloads the list through
        // the guarded refresh().
        if (requestCode == REQUEST_CODE_DETAIL) {
            refresh()
        }
    }

}
