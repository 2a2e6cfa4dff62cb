/*
 * Shows the list of customer tags, each with its customer count and a preview of member names, and
 * opens a tag's own screen when a row is tapped. The activity only hosts CustTagsFragment and sets
 * up the top bar. The fragment gets its rows from a PagingDataSource that fetches every tag
 * through CustomerService.getTagList(), and CustTagsAdapter binds each CustTag to a row.
 */
package com.eltara.courier.market.customer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.databinding.CustCommTagListActivityBinding
import com.eltara.courier.market.customer.model.CustTag
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.util.TransparentDividerDecoration

class CommCustTagListActivity : BaseViewBindingActivity<CustCommTagListActivityBinding>() {
    override fun createViewBinding(): CustCommTagListActivityBinding {
        return CustCommTagListActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only when none is attached yet. After recreation the fragment manager
        // restores the old one, and replacing it would throw away its loaded list.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fragment_container, CustTagsFragment())
                commit()
            }
        }
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.topBar.setTitle("客户标签")
    }

    class CustTagsAdapter :
        DiffAdapter<CustTag>(R.layout.cust_comm_tag_list_item) {
        /**
         * Rows are matched by the tag string, so an entry that keeps its tag but changes its count
         * or previews is updated in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: CustTag, newItem: CustTag): Boolean {
            return oldItem.tag == newItem.tag
        }

        override fun areContentsTheSame(oldItem: CustTag, newItem: CustTag): Boolean {
            return oldItem == newItem
        }

        override fun convert(holder: BaseViewHolder, item: CustTag) {
            // The title joins the tag with the value of count() in full-width parentheses. When
            // previews is null, orEmpty() turns it into an empty list and the detail line is
            // blank.
            holder.setText(R.id.tv_tag_name, "${item.tag}（${item.count()}）")
            // Each preview shows the user name, or the mobile number when no name is set
            holder.setText(
                R.id.tv_tag_detail,
                item.previews.orEmpty()
                    .joinToString("、") { it.username ?: it.mobile.orEmpty() })
        }
    }

    class CustTagsFragment : PagingFragment<CustTag>() {
        // All tags are loaded in a single page
        private val dataSource = object : PagingDataSource<CustTag>(Int.MAX_VALUE) {
            // This override never uses offset, limit or isRefresh. Every fetch, first load or
            // refresh, returns the whole result of getTagList().
            override fun fetchDataFromNetwork(
                offset: Int, limit: Int, isRefresh: Boolean
            ): LiveData<Result<List<CustTag>>> {
                return asPagingLiveData {
                    CustomerService.getTagList()
                }
            }
        }

        override fun createAdapter(): IListAdapter<CustTag> {
            return CustTagsAdapter()
        }

        override fun getListing(): Listing<CustTag> {
            return dataSource.listing
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The refresh runs in onCreate rather than initView, so loading starts once per
            // fragment instance and not again each time its view is rebuilt.
            getListing().refresh()
        }

        override fun getItemDecoration(): RecyclerView.ItemDecoration {
            return TransparentDividerDecoration(1f)
        }

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
            val headerView = TextView(context)
            headerView.textSize = 14f
            headerView.setTextColor(color(R.color.font_color_orange))
            headerView.text = "注: 只能在客户详情页内为客户打标签。"
            headerView.setPadding(dip2px(14f), dip2px(6f), dip2px(14f), dip2px(6f))
            adapter.addHeaderView(headerView)

            // When getItem finds no item at the clicked position it returns null and nothing
            // opens. Otherwise the row's tag is passed to CommCustTagActivity.
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position) ?: return@setOnItemClickListener
                startActivity(CommCustTagActivity.newIntent(context, item.tag))
            }
        }
    }
}
