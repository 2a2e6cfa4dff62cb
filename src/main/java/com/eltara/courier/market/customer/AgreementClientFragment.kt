/*
 * Shows a paged list of monthly customers, with its data and an extra map of counts coming from
 * MonthCustViewModel's listing. onCreate must assign the view model and start the first load
 * before initView reads listing, because the listing getter goes through the lateinit field. Two
 * header layouts are supplied: a rolling one with add, share-record and cloud-send actions, and a
 * fixed one with potential and closed customer entries. Returning from any launched activity
 * reloads the list, and the extra counts decide whether each fixed entry is visible.
 */
package com.eltara.courier.market.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragmentExtra
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.market.customer.model.MonthCustListItem
import com.eltara.courier.market.customer.view.AddOrUpdateMonthCustInfoAct
import com.eltara.courier.market.customer.view.CustomerSharedRecordActivity
import com.eltara.courier.mine.view.cloudp.CloudSendActivity
import com.eltara.courier.mine.view.month.CustPotentialActivity
import com.eltara.courier.mine.view.month.v2.MonthCustomersDecoration
import com.eltara.courier.mine.view.month.v2.StopCustomersPage
import com.eltara.widget.StandardItem

class AgreementClientFragment : PagingFragmentExtra<MonthCustListItem>() {
    companion object {
        /**
         * Request code for the add-customer screen; onActivityResult never checks it, so it only
         * labels the launch.
         */
        private const val SKIP_TO_ADD_REQUEST_CODE = 10001
    }

    private lateinit var viewModel: MonthCustViewModel
    /**
     * Returns false to the base class; this fragment reloads through viewModel.refresh in onCreate
     * and onActivityResult instead.
     */
    override fun useRefresh(): Boolean = false

    override fun createAdapter(): IListAdapter<MonthCustListItem> {
        return MonthCustListAdapter()
    }

    /**
     * Read through the lateinit viewModel, so touching this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override val listing: Listing<MonthCustListItem>
        get() = viewModel.getListing()

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return MonthCustomersDecoration()
    }

    override fun createStatusView(context: Context): AbsStatusView {
        // The layout is inflated against the recycler view for its layout params, but not attached
        // to it.
        return MyStatusView(
            LayoutInflater.from(context).inflate(
                R.layout.view_month_what_benefit,
                recyclerView as ViewGroup, false
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        viewModel.refresh()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        setAppBarExpanded(true, false)
        rollingDrawerLayout.findViewById<TextView>(R.id.operation_add_customer)
            .setOnClickListener {
                val ctx = requireContext()
                // Opens the customer editor in "add" mode; when it returns, onActivityResult
                // refreshes the list.
                startActivityForResult(
                    AddOrUpdateMonthCustInfoAct.newInstance(ctx, "add"),
                    SKIP_TO_ADD_REQUEST_CODE
                )
            }
        rollingDrawerLayout.findViewById<TextView>(R.id.operation_share_record)
            .setOnClickListener {
                startActivity(Intent(context, CustomerSharedRecordActivity::class.java))
            }
        rollingDrawerLayout.findViewById<TextView>(R.id.operation_cloud_send)
            .setOnClickListener {
                val ctx = requireContext()
                startActivity(CloudSendActivity.newIntent(ctx))
            }

        val item =
            fixedDrawerLayout.findViewById<StandardItem>(
                R.id.item_cust_potential
            )
        // Both fixed entries launch with request code 100; the result handler treats every code
        // alike, so the shared value causes no clash.
        item.setOnClickListener {
            //潜在客户
            startActivityForResult(
                CustPotentialActivity.newIntent(requireContext()), 100
            )
        }
        val item1 =
            fixedDrawerLayout.findViewById<StandardItem>(
                R.id.item_cust_closed
            )
        item1.setOnClickListener {
            startActivityForResult(
                Intent(context, StopCustomersPage::class.java), 100
            )
        }

        // The map may be null or lack a key, and either way the count falls back to 0 and the
        // entry is hidden. For example, {"potentialCustCount": 3} shows the potential entry with
        // right text "3" and hides the closed entry.
        listing.extra?.observe(this, Observer { map ->
            val potentialCustCount = map?.get("potentialCustCount") ?: 0
            val deleteCustCount = map?.get("deleteCustCount") ?: 0

            //潜在客户和被关闭客户数量不为0时才显示
            if (potentialCustCount == 0) {
                item.visibility = View.GONE
            } else {
                item.visibility = View.VISIBLE
                item.rightText = potentialCustCount.toString()
            }

            if (deleteCustCount == 0) {
                item1.visibility = View.GONE
            } else {
                item1.visibility = View.VISIBLE
                item1.rightText = deleteCustCount.toString()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every request and result code, so the list and counts are reloaded even after a
        // cancelled screen.
        viewModel.refresh()
    }

    override fun getFixedDrawerResId(): Int {
        return R.layout.cust_month_header
    }

    override fun getRollingDrawerResId(): Int {
        return R.layout.cust_month_header_operation
    }

    /**
     * Error and loading reuse the EmptyView and hide the guide view, while empty and success hide
     * the EmptyView and show the guide view instead.
     */
    private class MyStatusView(view: View) : AbsStatusView(view) {
        private val emptyView: EmptyView = view.findViewById(R.id.empty_view)
        private val guideView: View = view.findViewById(R.id.guide_view)

        override fun showError(error: Throwable) {
            emptyView.visible()
            guideView.gone()
            // ErrorUtil turns the throwable into text, which becomes the detail line after the
            // "原因:" prefix.
            val errorMsg = ErrorUtil.getMessage(error)
            emptyView.show(
                iconRes = errorIconResource,
                titleText = errorText,
                detailText = "原因:$errorMsg",
                buttonText = errorRetryText,
                clickListener = errorRetryListener,
            )
        }

        override fun showLoading() {
            emptyView.visible()
            guideView.gone()
            emptyView.show(
                loading = true,
                titleText = loadingText,
            )
        }

        override fun showEmpty() {
            emptyView.gone()
            guideView.visible()
        }

        override fun showSuccess() {
            // Delegates to showEmpty, so a successful load shows the same guide view as an empty
            // one.
            showEmpty()
        }
    }
}
