/*
 * Shows a paged list of friend requests with pull-to-refresh and load-more, and lets the user
 * accept a pending request. FriendRequestPresenter does the fetching and accepting and reports
 * back through the FriendRequestView callbacks this activity implements. onCreate builds the list,
 * shows a loading view and calls refresh. Refresh results replace the adapter's data, and
 * load-more results are appended to it. A successful accept changes only the matching row's local
 * status to 2 and redraws the list, without a reload.
 */
package com.eltara.courier.newcourier.module.friends

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.getEmptyView
import com.eltara.courier.base.ext.getErrorView
import com.eltara.courier.base.ext.getLoadingView
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.RecyclerIndentDivider
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.databinding.FriendRequestActivityBinding
import com.eltara.courier.newcourier.module.friends.entity.RequestMessage

class FriendRequestActivity : BaseViewBindingActivity<FriendRequestActivityBinding>(), FriendRequestPresenter.FriendRequestView {
    private val presenter by lazy { FriendRequestPresenter() }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, FriendRequestActivity::class.java)
        }
    }

    override fun createViewBinding(): FriendRequestActivityBinding {
        return FriendRequestActivityBinding.inflate(layoutInflater)
    }

    /**
     * Both views are created on first use, and both retry through refresh, so the empty state and
     * the error state lead back to the same first-page request.
     */
    private val emptyView by lazy {
        getEmptyView(layoutInflater, viewBind.recyclerRequest.parent as ViewGroup){refresh()}
    }
    private val errorView by lazy {
        getErrorView(layoutInflater, viewBind.recyclerRequest.parent as ViewGroup){refresh()}
    }
    /**
     * Assigned in onCreate before the first refresh, which is the earliest point where refresh and
     * the callbacks read it.
     */
    private lateinit var mAdapter: RequestAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }
        viewBind.swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        viewBind.swipeLayout.setOnRefreshListener { refresh() }
        viewBind.recyclerRequest.layoutManager = LinearLayoutManager(this)

        val color = RecyclerIndentDivider.Builder()
            .context(context())
            .dividerHeight(0.5f)
            .dividerIndent(56f)
            .color(R.color.divider)
            .showFirstDivider()
            .build()

        viewBind.recyclerRequest.addItemDecoration(color)

        mAdapter = RequestAdapter()
        mAdapter.setOnLoadMoreListener({
            loadMore()
        }, viewBind.recyclerRequest)

        // The loading view stays as the empty view until the first refresh callback swaps in the
        // error view or the empty view.
        mAdapter.emptyView = getLoadingView(layoutInflater, viewBind.recyclerRequest.parent as ViewGroup)
        mAdapter.setHeaderAndEmpty(false)
        viewBind.recyclerRequest.adapter = mAdapter
        val header = layoutInflater.inflate(R.layout.friend_item_request_header, viewBind.recyclerRequest, false)
        mAdapter.addHeaderView(header)
        refresh()
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    private fun refresh() {
        viewBind.swipeLayout.isRefreshing = true
        // Load-more is switched off so that a page load cannot overlap a reload. Both refresh
        // callbacks switch it back on.
        mAdapter.setEnableLoadMore(false)
        // Refresh passes true and loadMore passes false.
        presenter.getRequestMessages(true)
    }

    private fun loadMore() {
        presenter.getRequestMessages(false)
    }

    override fun onRefreshFail(error: String) {
        super.onRefreshFail(error)
        // Swapping in the error view means an empty list after a failure shows the retry view, not
        // the plain empty view.
        mAdapter.emptyView = errorView
        viewBind.swipeLayout.isRefreshing = false
        mAdapter.setEnableLoadMore(true)
    }

    override fun onRefreshSuccess(result: List<RequestMessage>) {

        mAdapter.emptyView = emptyView
        viewBind.swipeLayout.isRefreshing = false
        mAdapter.setEnableLoadMore(true)
        mAdapter.replaceData(result ?: emptyList())
        // fewer than 50 items means there is no further page
        (result?.size ?: 0).let {
            // For example, 50 items keeps load-more open for another page, while 49, or 0, marks
            // the end.
            if (it < 50) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        }
    }

    override fun onLoadMoreSuccess(result: List<RequestMessage>) {


        // Appends to the rows already shown and applies the same 50-item page rule, so a load
        // returning 20 items ends paging.
        mAdapter.addData(result ?: emptyList())
        (result?.size ?: 0).let {
            if (it < 50) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        }

    }

    override fun onLoadMoreFail(error: String) {
        // Only the load-more footer is marked as failed. The rows already loaded stay in place.
        mAdapter.loadMoreFail()
    }

    override fun context(): Context {
        return this
    }

    override fun onApplyRequestSuccess(msgId: Long) {
        toast("已成功添加好友")
        // No reload follows. The row is updated locally by id.
        mAdapter.accept(msgId)
    }

    inner class RequestAdapter : BaseQuickAdapter<RequestMessage, BaseViewHolder>(R.layout.friend_item_request) {
        override fun convert(helper: BaseViewHolder, item: RequestMessage) {
            helper.setText(R.id.tv_title, item.message.title)
            helper.setText(R.id.tv_desc, item.message.desc)
            val icon = helper.getView<ImageView>(R.id.ic_avatar)
            Glide.with(mContext)
                .load(item.message.img)
                .transform(GlideCircleTransform())
                .error(R.drawable.ico_photo)
                .into(icon)

            val tv = helper.getView<TextView>(R.id.tv_status)
            val status = item.message?.status ?: -1
            // The item id must not be null, because !! throws on null here.
            processStatus(tv, status, item.id!!)
        }

        private fun processStatus(tv: TextView, status: Int, id: Long) {
            // Only status 1 leaves the view enabled. Statuses 2 and 3 and any unknown value,
            // including the -1 fallback, disable it.
            when (status) {
                1 -> {
                    tv.isEnabled = true
                    tv.text = "接受"
                }
                2 -> {
                    tv.isEnabled = false
                    tv.text = "已添加"
                }
                3 -> {
                    tv.isEnabled = false
                    tv.text = "已过期"
                }
                else -> {
                    tv.isEnabled = false
                    tv.text = ""
                }
            }

            // The listener is set on every row, but a disabled TextView does not fire clicks, so
            // only rows with status 1 call acceptRequest.
            tv.setOnClickListener {
                presenter.acceptRequest(id)
            }
        }

        /**
         * Finds the first row whose id matches msgId. If there is none, nothing changes except the
         * redraw.
         */
        fun accept(msgId: Long) {
            val messageContent =
                data.firstOrNull() {
                    it.id == msgId
                }
                    ?.message
            messageContent?.status = 2
            // The full redraw runs convert again, so processStatus shows the matching row as added
            // and disables its button.
            notifyDataSetChanged()
        }

    }

}
