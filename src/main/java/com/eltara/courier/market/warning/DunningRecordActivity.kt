/*
 * Shows a paged list of dunning SMS records inside a single-fragment titled activity. The inner
 * fragment pages records from WarningService.querySmsRecord through a PagingDataSource with a page
 * size of 20 and renders them with a diff adapter. A header shows today's send count, taken from
 * the listing's extra data. Failed rows get a retry button that calls sendDunningMsg, which runs
 * on a main-thread scope owned by the fragment and cancelled in onDestroy. A server error with
 * code "503" opens an alert that leads to the recharge screen.
 */
package com.eltara.courier.market.warning

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.SingleFragmentWithTitleActivity
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.market.warning.model.DunningRecord
import com.eltara.courier.market.warning.model.WarningService
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.util.SpannableUtil
import com.eltara.util.TransparentDividerDecoration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 催款记录
 */
class DunningRecordActivity : SingleFragmentWithTitleActivity() {

    /**
     * Pairs the fragment with its class simple name, which the base activity receives as the
     * second value.
     */
    override fun createFragment(): Pair<Fragment, String> {
        return Pair(
            DunningRecordFragment.newInstance(),
            DunningRecordFragment::class.java.simpleName
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = "催款记录"
        leftView.ripple()
    }

    class DunningRecordFragment : PagingFragment<DunningRecord>() {

        /**
         * SupervisorJob keeps one failed send from cancelling the whole scope, so later retries
         * can still launch, and Dispatchers.Main lets the progress and toast calls run directly
         * inside the coroutine.
         */
        private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /**
         * The offset and limit the data source passes in are forwarded unchanged to
         * querySmsRecord, and isRefresh is ignored.
         */
        private val dataSource = object : PagingDataSource<DunningRecord>(20) {
            override fun fetchDataFromNetwork(
                offset: Int,
                limit: Int,
                isRefresh: Boolean
            ): LiveData<Result<List<DunningRecord>>> {
                return asPagingLiveData { WarningService.querySmsRecord(offset, limit) }
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Refresh runs in onCreate rather than initView, so the first page is requested once
            // per fragment instance, not again each time the view is recreated.
            getListing().refresh.invoke()
        }

        override fun getItemDecoration(): RecyclerView.ItemDecoration =
            TransparentDividerDecoration(1f)

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
            val header = TextView(context).apply {
                // The header has no right padding; the left, top and bottom values are converted
                // from dp to pixels.
                setPadding(dip2px(14f), dip2px(8f), 0, dip2px(8f))
                setTextColor(color(R.color.font_color_gray))
                textSize = 14f
            }
            adapter.addHeaderView(header)
            // If extra is null or lacks "todayCount", toString() on the null value puts the text
            // "null" in the header; with a count of 5 the header reads 今天发送5条, with the 5 in
            // orange.
            getListing().extra?.observe(viewLifecycleOwner) { extra ->
                val todayCount = extra?.get("todayCount").toString()
                header.text = SpannableStringBuilder().apply {
                    append("今天发送")
                    append(SpannableUtil.color(color(R.color.font_color_orange), todayCount))
                    append("条")
                }
            }
            // A null item from getItem ends the click without action; otherwise the mobile and
            // content appear in a tip with a close button, and null content is shown as an empty
            // string.
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position) ?: return@setOnItemClickListener
                context?.showTip(item.mobile, item.content ?: "", "关闭")
            }
        }

        override fun createAdapter(): IListAdapter<DunningRecord> {
            return SmsSendAdapter()
        }

        /**
         * Always returns the listing of the same dataSource, so the refresh in onCreate and the
         * extra observer in initView work on one shared listing.
         */
        override fun getListing(): Listing<DunningRecord> {
            return dataSource.listing
        }

        override fun onDestroy() {
            super.onDestroy()
            // Cancelling the scope stops a send still in flight, so its hideProgress and toast
            // calls do not run after the fragment is destroyed.
            uiScope.cancel()
        }

        private fun sendDunningMsg(id: String) {
            // The handler receives any exception from the launched block and hides the progress
            // first, because the block's own hideProgress call is skipped when the send throws.
            val handler = CoroutineExceptionHandler { context, throwable ->
                hideProgress()
                if (throwable is ServerCodeError && "503" == throwable.code) {
                    // When detail is not an ApiDataResult, data is null and the alert shows "null"
                    // as the remaining count.
                    val data = (throwable.detail as? ApiDataResult<*>)?.data
                    showSmsNotEnough(data.toString())
                } else
                    defaultHandle(throwable)
            }
            uiScope.launch(handler) {
                showProgress("发送中...")
                WarningService.sendDunningMsg(id)
                hideProgress()
                toast("短信发送已提交")
            }
        }

        private fun showSmsNotEnough(remaining: String) {
            // The alert has no title, and its positive button opens ActivityMessageContainer from
            // the hosting activity.
            context?.showAlert(
                title = null,
                content = "短信余额不足,仅剩${remaining}条",
                positiveText = "立即充值",
                onPositive = {
                    startActivity(ActivityMessageContainer.newIntent(requireActivity()))
                }
            )
        }

        private inner class SmsSendAdapter : DiffAdapter<DunningRecord>(
            R.layout.pre_warning_sms_send_record
        ) {

            override fun areItemsTheSame(
                oldItem: DunningRecord,
                newItem: DunningRecord
            ): Boolean {
                // Rows count as the same item when their ids match, and content changes are found
                // by equals on the whole record.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: DunningRecord,
                newItem: DunningRecord
            ): Boolean {
                return oldItem == newItem
            }

            override fun convert(holder: BaseViewHolder, item: DunningRecord) {
                holder.setText(R.id.tv_phone, item.mobile ?: "")
                holder.setText(R.id.tv_content, item.content ?: "")
                // A time is shown like "03-07 14:05", and a null time leaves the field empty.
                holder.setText(R.id.tv_time, item.time?.format("MM-dd HH:mm") ?: "")
                // Only status 2 shows the retry button and uses the red status color; statuses 0
                // and 1 hide the button and use gray.
                when (item.status) {
                    0 -> {//未发送
                        holder.setGone(R.id.tv_retry, false)
                        holder.setText(R.id.tv_status, "未发送")
                        holder.setTextColor(R.id.tv_status, color(R.color.font_color_gray))
                    }
                    1 -> {//发送成功
                        holder.setGone(R.id.tv_retry, false)
                        holder.setText(R.id.tv_status, "发送成功")
                        holder.setTextColor(R.id.tv_status, color(R.color.font_color_gray))
                    }
                    2 -> {//发送失败
                        holder.setGone(R.id.tv_retry, true)
                        holder.setText(R.id.tv_status, "发送失败")
                        holder.setTextColor(R.id.tv_status, color(R.color.font_color_red))
                        // The listener is set again on each bind, so it captures the id of the
                        // item currently bound to this row.
                        holder.getView<View>(R.id.tv_retry).setOnClickListener {
                            sendDunningMsg(item.id)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        companion object {

            /**
             * Arguments are set to an empty bundle; the fragment reads nothing from them.
             */
            fun newInstance(): DunningRecordFragment {
                val bundle = Bundle()
                val fragment = DunningRecordFragment()
                fragment.arguments = bundle
                return fragment
            }
        }
    }


    companion object {

        /**
         * Builds the explicit intent that starts this activity from the given context.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, DunningRecordActivity::class.java)
    }
}
