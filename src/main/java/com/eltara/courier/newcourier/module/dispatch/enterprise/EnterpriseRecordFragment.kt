/*
 * Shows the logged-in user's dispatch records as a paged list, loaded 20 at a time by page number
 * through EnterpriseService. Each page's rows are parsed and passed through mapData, which puts a
 * header row before the first record of each creation time. Tapping a record opens
 * EnterpriseRecordDetailActivity with label/value pairs built from that record. Loading starts
 * with a silent refresh, the refresh gesture is off and load-more is on, so pageNumber begins at 1
 * and goes up with each fetch.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.DispatchPackageData
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.DispatchRecordDetail
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil

class EnterpriseRecordFragment : PagingFragment<DispatchPackageData>() {
    companion object {
        fun newInstance() = EnterpriseRecordFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The next page to request; the offset handed to fetchDataFromNetwork is ignored. It is reset
     * to 1 on refresh and advanced only after fetchDispatchRecord returns, so if that call throws,
     * the same page is requested again.
     */
    var pageNumber = 1

    /**
     * 20 is the page size and arrives as limit.
     */
    private val pagingDataSource = object : PagingDataSource<DispatchPackageData>(20) {
        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<DispatchPackageData>>> {
            val result = asPagingLiveData {
                if (isRefresh) {
                    pageNumber = 1
                }
                // Example: the first load is a refresh, so it asks for page 1 and leaves
                // pageNumber at 2; the next load-more asks for page 2.
                val result = EnterpriseService.fetchDispatchRecord(
                    limit,
                    pageNumber,
                    LoginData.getInstance().loginData.userId
                )
                pageNumber++
                CommonPagingResult(
                    status = result.optStringOrThrow("status", "200"),
                    message = result.optStringOrThrow("message", "success"),
                    data = mapData(result.optJSONObject("data")?.optString("rows").fromJson())
                )
            }
            return result
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        dealTopLayout()
        // This local view shadows the parameter and holds the footer tip shown under the list.
        val view = View.inflate(requireContext(), R.layout.list_bottom_tip, null).apply {
            findViewById<TextView>(R.id.bottom_tv_tip).text = "仅显示最近三个月派件记录"
        }
        adapter.addFooterView(view)
        // The click handler is attached only when the adapter is an EnterpriseRecordAdapter, which
        // createAdapter always returns.
        if (adapter is EnterpriseRecordAdapter) {
            (adapter as EnterpriseRecordAdapter).setOnRecordClicked {
                startActivity(EnterpriseRecordDetailActivity.newIntent(requireContext(), getRecordDetail(it)))
            }
        }
    }

    private fun dealTopLayout() {
        val header = getTopLayout()
        val tv = header.findViewById<TextView>(R.id.item_tip_tv_text)
        tv.textSize = 13f
        tv.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        val sb = SpannableStringBuilder()
        // Two colored spans are joined, and only the second is underlined, marking the clickable
        // part of the header text.
        sb.append(
            SpannableUtil.color(
                color(R.color.black_333333),
                "管理更多派件，请登录"
            )
        )
            .append(
                SpannableUtil.underLine(
                    SpannableUtil.color(
                        color(R.color.blue_317ee7),
                        "快递管家企业版"
                    )
                )
            )
        tv.text = sb

        tv.setOnClickListener {
            WebHelper.openWeb(requireContext(), "https://portal.example/new/h5", true)
        }
    }

    /**
     * Builds the label/value rows for the detail screen. A null shelfCode shows "-", and recPay
     * picks one label only when it is true, so both false and null give the other. The dispatcher
     * name comes from the current login, not from the record.
     */
    private fun getRecordDetail(data: DispatchPackageData): List<DispatchRecordDetail> {
        val list = ArrayList<DispatchRecordDetail>()
        list.add(DispatchRecordDetail("快递品牌：", DBHelper.getShortNameByComcode(requireContext(), data.kuaidiCom)))
        list.add(DispatchRecordDetail("快递单号：", data.kuaidiNum))
        list.add(DispatchRecordDetail("收件电话：", data.mobile))
        list.add(DispatchRecordDetail("包裹编码：", data.shelfCode ?: "-"))
        list.add(DispatchRecordDetail("付款方式：", if (data.recPay == true) "到付" else "寄付"))
        list.add(DispatchRecordDetail("所属企业：", data.companyName))
        list.add(DispatchRecordDetail("派件时间：", data.createTime))
        list.add(DispatchRecordDetail("派件人：", LoginData.getInstance().loginData.name))
        return list
    }

    override fun useLoadMore(): Boolean = true

    override fun useRefresh(): Boolean = false

    override fun getListing(): Listing<DispatchPackageData> = pagingDataSource.listing

    override fun createAdapter(): EnterpriseRecordAdapter {
        return EnterpriseRecordAdapter()
    }

    override fun startLoad() {
        // Starting with a refresh runs the isRefresh branch, so the first request is for page 1.
        refreshSilently()
    }

    /**
     * Groups records by creation time and inserts a title row for each time
     * that the adapter does not show yet.
     */
    fun mapData(result: List<DispatchPackageData>?): List<DispatchPackageData> {
        // groupBy keeps the order in which each time first appears. A null result gives an empty
        // list.
        val data = ArrayList<DispatchPackageData>()
        val packageMap = result?.groupBy {
            it.createTime
        }
        packageMap?.forEach { (dateTime, packageList) ->
            if (packageList.isNotEmpty()) {
                // A header is added only if no row already in the adapter has this time. Example:
                // records A,A,B on a page while the adapter already holds A gives A,A,header B,B.
                if (adapter.data.find { it.createTime == dateTime } == null) {
                    data.add(
                        DispatchPackageData(
                            createTime = dateTime,
                            isHeader = true,
                        )
                    )
                }
                data.addAll(packageList)
            }
        }

        return data
    }

    override fun createStatusView(context: Context): AbsStatusView {
        // Sets the loading text and the empty-list text for the default status view.
        val statusView = DefaultStatusView(context)
        statusView.setLoadingText("正在加载\n请耐心等待...")
        statusView.setEmptyText("近三个月暂无派件记录")
        return statusView
    }

    override fun getTopResId(): Int {
        return R.layout.item_rv_tip_content
    }

    override fun isShowNoMoreView(): Boolean {
        return false
    }
}
