/*
 * Shows a paged list of agreement customers, backed by a MonthCustViewModel that onCreate creates
 * and refreshes at once. The base PagingFragment gets its adapter, listing, divider and status
 * view through the overrides here. initView connects the bottom button to an add screen and two
 * header rows to screens opened for a result. When either screen returns, the list refreshes. The
 * listing's extra map sets each header row's count and visibility.
 */
package com.eltara.courier.market.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.market.customer.model.MonthCustListItem
import com.eltara.courier.market.customer.view.AddOrUpdateMonthCustInfoAct
import com.eltara.courier.mine.view.month.CustPotentialActivity
import com.eltara.courier.mine.view.month.v2.StopCustomersPage
import com.eltara.util.TransparentDividerDecoration
import com.eltara.widget.StandardItem

class MonthCustFragment : PagingFragment<MonthCustListItem>() {

    companion object {
        private const val SKIP_TO_ADD_REQUEST_CODE = 10001
    }

    /**
     * Set in onCreate, so getListing and onActivityResult must not run before onCreate.
     */
    private lateinit var viewModel: MonthCustViewModel

    override fun createAdapter(): IListAdapter<MonthCustListItem> {
        return MonthCustListAdapter()
    }

    override fun getListing(): Listing<MonthCustListItem> {
        return viewModel.getListing()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return TransparentDividerDecoration(10f)
    }

    /**
     * The inflated layout must contain both empty_view and guide_view, which MyStatusView looks up
     * by id.
     */
    override fun createStatusView(context: Context): AbsStatusView? {
        val guideView = LayoutInflater.from(context).inflate(
            R.layout.view_month_what_benefit,
            recyclerView, false
        )
        return MyStatusView(guideView)
    }

    /**
     * Error and loading states show the empty view. Empty and success states show the guide layout
     * instead.
     */
    private class MyStatusView(view: View) : AbsStatusView(view) {
        private val emptyView: EmptyView = view.findViewById(R.id.empty_view)
        private val guideView: View = view.findViewById(R.id.guide_view)
        override fun showError(error: Throwable) {
            visible(emptyView)
            gone(guideView)
            val errorMsg = ErrorUtil.getMessage(error)
            // Builds the reason line from a fixed prefix plus the message ErrorUtil takes from the
            // throwable.
            emptyView.show(
                errorIconResource,
                errorText, "原因:$errorMsg", errorRetryText, errorRetryListener
            )
        }

        override fun showLoading() {
            visible(emptyView)
            gone(guideView)
            emptyView.show(true, loadingText)
        }

        override fun showEmpty() {
            gone(emptyView)
            visible(guideView)
        }

        override fun showSuccess() {
            // Success reuses the empty state, so the guide view stays visible even after items
            // load.
            showEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(MonthCustViewModel::class.java)
        // Starts loading before the view exists, so the first page can arrive before initView
        // runs.
        viewModel.refresh()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The cast assumes the recycler's parent supplies margin layout params; any other type
        // throws ClassCastException.
        val lp = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = 10f.dip2px()
        // btn_action comes from the layout returned by getBottomResId.
        val btnAction = getBottomLayout().findViewById<Button>(R.id.btn_action)
        btnAction.text = "添加协议客户"
        btnAction.setOnClickListener {
            startActivity(
                AddOrUpdateMonthCustInfoAct.newInstance(
                    requireContext(),
                    "add"
                )
            )
        }


        // item_cust_potential and item_cust_closed come from the header layout returned by
        // getTopResId.
        val itemPotential = getTopLayout().findViewById<StandardItem>(R.id.item_cust_potential)
        itemPotential.setOnClickListener {
            // Both header rows use request code 100. onActivityResult does not check the code, so
            // the two are never told apart.
            startActivityForResult(
                CustPotentialActivity.newIntent(requireContext()),
                100
            )
        }

        val itemStop = getTopLayout().findViewById<StandardItem>(R.id.item_cust_closed)
        itemStop.setOnClickListener {
            startActivityForResult(
                Intent(context, StopCustomersPage::class.java),
                100
            )
        }

        // Each header row is hidden while its count is zero or missing
        getListing().extra?.observe(
            this
        ) { map: Map<String, Any?>? ->
            val potentialCount = map?.get("potentialCustCount") ?: 0
            // The counts are taken from the map untyped and shown with toString, so a count of 3
            // shows as "3".
            val stopCount = map?.get("deleteCustCount") ?: 0
            if (potentialCount == 0) {
                itemPotential.visibility = View.GONE
            } else {
                itemPotential.visibility = View.VISIBLE
                itemPotential.setRightText(potentialCount.toString())
            }
            if (stopCount == 0) {
                itemStop.visibility = View.GONE
            } else {
                itemStop.visibility = View.VISIBLE
                itemStop.setRightText(stopCount.toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes for every request code and result code, including a cancelled return.
        viewModel.refresh()
    }

    override fun getBottomResId(): Int {
        return R.layout.bottom_single_button_orange
    }

    override fun getTopResId(): Int {
        return R.layout.cust_month_header
    }

    /**
     * This override and the two below only call super and add no behaviour.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
