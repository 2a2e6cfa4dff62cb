/*
 * Shows a paged list of month customers from JDCustomerViewModel under a fixed header whose two
 * entries open the potential-customer and closed-customer screens. Tapping an item's activate
 * button sends its id to the view model, and the view model's finish event then refreshes the
 * list. Any result from a screen opened from the header also refreshes it. View-model loading
 * events show or hide a progress indicator, and the listing's extra map supplies the header
 * counts. A private status view switches between an empty or error view and a guide view.
 */
package com.eltara.courier.market.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragmentExtra
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.market.customer.model.MonthCustListItem
import com.eltara.courier.mine.view.month.CustPotentialActivity
import com.eltara.courier.mine.view.month.v2.MonthCustomersDecoration
import com.eltara.courier.mine.view.month.v2.StopCustomersPage
import com.eltara.widget.StandardItem

class JDCustomerFragment : PagingFragmentExtra<MonthCustListItem>() {

    private lateinit var viewModel: JDCustomerViewModel

    override fun createAdapter(): IListAdapter<MonthCustListItem> {
        return JDCustomerAdapter().apply {
            // Only the item id is passed. The list changes when eventActiveFinish fires, not here.
            setOnActivateClicked {
                viewModel.activeCustomer(it.id)
            }
        }
    }

    /**
     * The getter asks the view model on every access, so it must not be read before onCreate
     * assigns viewModel, or the lateinit access throws.
     */
    override val listing: Listing<MonthCustListItem>
        get() = viewModel.getListing()

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return MonthCustomersDecoration()
    }

    override fun createStatusView(context: Context): AbsStatusView {
        val view = LayoutInflater.from(context).inflate(R.layout.view_month_what_benefit, recyclerView as ViewGroup, false)
        return MyStatusView(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned in onCreate, which runs before the fragment's view is created, so initView and
        // adapter callbacks can already use viewModel.
        viewModel = getViewModel(JDCustomerViewModel::class.java)
        viewModel.globalLoading.observe(this, EventObserver<NetworkState> {
            // RUNNING shows progress with the event's message, or an empty string when msg is
            // null. Every other status hides the progress.
            if (it.status == Status.RUNNING) {
                showProgress(it.msg.orEmpty())
            } else {
                hideProgress()
            }
        })
        viewModel.eventActiveFinish.observe(this, EventObserver<Unit> {
            viewModel.refresh()
        })
        // The first load starts once per fragment creation, not each time the view is recreated.
        refreshSilently()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        setAppBarExpanded(true, false)

        val itemPotential = fixedDrawerLayout.findViewById<StandardItem>(R.id.item_cust_potential)
        itemPotential.setOnClickListener {
            // Both header entries use request code 100. onActivityResult does not check the code,
            // so returning from either screen reloads the list.
            startActivityForResult(CustPotentialActivity.newIntent(requireContext()), 100)
        }
        val itemClosed = fixedDrawerLayout.findViewById<StandardItem>(R.id.item_cust_closed)
        itemClosed.setOnClickListener {
            startActivityForResult(
                Intent(context, StopCustomersPage::class.java)
                    .putExtra("extra_type", true), 100
            )
        }

        // Show the potential / closed customer counts, hiding an entry when its count is zero
        listing.extra?.observe(this) {
            // A missing map or key counts as 0. For example, a null extra hides both entries.
            val potentialCount = it?.get("potentialCustCount") ?: 0
            val closedCount = it?.get("deleteCustCount") ?: 0
            if (potentialCount == 0) {
                itemPotential.visibility = View.GONE
            } else {
                itemPotential.visibility = View.VISIBLE
                itemPotential.setRightText(potentialCount.toString())
            }
            if (closedCount == 0) {
                itemClosed.visibility = View.GONE
            } else {
                itemClosed.visibility = View.VISIBLE
                itemClosed.setRightText(closedCount.toString())
            }
        }
    }

    /**
     * Pull-to-refresh is off. Reloads come only from activation events and returning activities.
     */
    override fun useRefresh(): Boolean = false

    override fun getFixedDrawerResId(): Int = R.layout.cust_month_header

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes whatever requestCode and resultCode are, so even a cancelled return reloads
        // the list.
        viewModel.refresh()
    }

    /**
     * Status view built on the view_month_what_benefit layout. The error and loading states use
     * the empty view and hide the guide view.
     */
    private class MyStatusView(view: View) : AbsStatusView(view) {
        private val emptyView: EmptyView = view.findViewById(R.id.empty_view)
        private val guideView: View = view.findViewById(R.id.guide_view)

        override fun showError(error: Throwable) {
            emptyView.visible()
            guideView.gone()
            // The error line puts a prefix before the text that ErrorUtil gets from the throwable.
            // The retry button uses the base class's retry listener.
            emptyView.show(
                errorIconResource,
                errorText,
                "原因:" + ErrorUtil.getMessage(error),
                errorRetryText,
                errorRetryListener
            )
        }

        override fun showLoading() {
            emptyView.visible()
            guideView.gone()
            emptyView.show(true, loadingText)
        }

        /**
         * Success and empty look the same here: the empty view is hidden and the guide view is
         * shown.
         */
        override fun showSuccess() {
            showEmpty()
        }

        override fun showEmpty() {
            emptyView.gone()
            guideView.visible()
        }
    }

    companion object {
        private const val SKIP_TO_ADD_REQUEST_CODE = 10001
    }
}
