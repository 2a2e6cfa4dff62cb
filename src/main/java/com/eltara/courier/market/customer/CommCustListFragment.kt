/*
 * Pages customers through CommCustListViewModel into CommCustListAdapter, with a header above the
 * list that shows the total. The list stays hidden until a refresh starts. Searching, and
 * returning from a customer's detail screen, both reload the data. Subclasses can configure the
 * view model and opt into loading on creation.
 */
package com.eltara.courier.market.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.market.customer.model.CommCustListItem
import com.eltara.courier.newcourier.module.dispatch.template.Searchable
import com.eltara.util.SpannableUtil

open class CommCustListFragment : PagingFragment<CommCustListItem>(), Searchable {

    /**
     * Assigned in onCreate before initViewModel runs, so subclasses can read it in any later
     * callback.
     */
    protected lateinit var viewModel: CommCustListViewModel

    /**
     * Kept across view recreation, so initView reuses the same header instead of inflating a new
     * one.
     */
    private var headView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CommCustListViewModel::class.java)
        initViewModel(viewModel)
        // The default is false, so no refresh is requested here unless a subclass overrides
        // autoRefresh.
        if (autoRefresh()) {
            viewModel.refresh()
        }
    }

    protected open fun autoRefresh(): Boolean {
        return false
    }

    /**
     * Runs before the optional auto-refresh, so filters set here, such as the tag or black flag,
     * already apply to the first request.
     */
    protected open fun initViewModel(viewModel: CommCustListViewModel) {

    }

    override fun createAdapter(): IListAdapter<CommCustListItem> {
        return CommCustListAdapter()
    }

    override fun getListing(): Listing<CommCustListItem> {
        return viewModel.listing
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setEmptyText("未查询到内容")
            // The retry text is blanked so the empty state shows only the message.
            emptyRetryText = ""
        }
    }

    private fun createHeadView(): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cust_comm_list_header, recyclerView, false)
        // Tapping the advice text opens an external web page through WebHelper.
        view.findViewById<TextView>(R.id.tv_header_advice).setOnClickListener {
            WebHelper.openWeb(context, "https://www.wjx.cn/jq/104445345.aspx")
        }
        return view
    }

    protected fun showHeader(header: CharSequence) {
        // Does nothing before the header has been created.
        headView?.findViewById<TextView>(R.id.tv_header_title)?.text = header
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val head = headView ?: createHeadView().also { headView = it }
        (head.parent as? ViewGroup)?.removeView(head)
        adapter.addHeaderView(head)
        // Made visible again in onRefreshing, so the list only appears once loading starts.
        recyclerView.inVisible()

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // The request code is not checked in onActivityResult. Any return from the detail
            // screen triggers a silent refresh.
            startActivityForResult(
                CommCustDetailActivity.newIntent(requireContext(), item.mobile, item.id),
                1000
            )
        }
    }

    override fun onTotalChanged(total: Int) {
        super.onTotalChanged(total)
        // A zero total hides the header. A total of 12 instead shows "共12位" with 12 in orange.
        if (total == 0) {
            headView?.inVisible()
        } else {
            headView?.visible()
            showHeader(
                SpannableStringBuilder().append("共")
                    .append(SpannableUtil.color(color(R.color.font_color_orange), total.toString())).append("位")
            )
        }
    }

    override fun onRefreshing(isManual: Boolean) {
        super.onRefreshing(isManual)
        recyclerView.visible()
    }

    override fun search(keyword: String?) {
        // A null keyword is searched as an empty string, which still triggers a refresh.
        viewModel.search(keyword ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        refreshSilently()
    }

    companion object {
        fun newInstance(): CommCustListFragment {
            val args = Bundle()
            val fragment = CommCustListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
