/*
 * Shows a paged list of the current courier's exception orders, filtered by warnType. The filter
 * comes from saved state or the fragment arguments under "extra_type", and is written back in
 * onSaveInstanceState so a recreated fragment keeps it. Pages of 20 are fetched through
 * WarningService.privateOrder, and startLoad refreshes the listing each time it runs. Item clicks
 * either toast and stop for an order taken by someone else, or open a detail screen chosen by
 * order status. Totals are sent to WarningOrdersActivity with index 0.
 */
package com.eltara.courier.market.warning

import androidx.lifecycle.LiveData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.courier.pojo.login.LoginData
import com.eltara.application.CourierListCache
import com.eltara.bean.ListItemInfo
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.market.warning.model.WarningService
import com.eltara.courier.receive.list.PrivateOrderAdapter
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage
import com.eltara.courier.order_detail.view.UnPayOrderDetailWithTransPage

/**
 * 个人异常单，按 warnType 筛选
 */
class ExceptionOrdersPrivate : PagingFragment<ListItemInfo>() {
    /**
     * The data source lambda reads this field on every fetch, so a new value takes effect at the
     * next page or refresh.
     */
    var warnType = 0

    companion object {
        fun newInstance(type: Int): ExceptionOrdersPrivate {
            return ExceptionOrdersPrivate().apply {
                arguments = Bundle().apply {
                    putInt("extra_type", type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing bundle or key yields 0, the same default used in newInstance callers that pass
        // nothing else.
        warnType = (savedInstanceState ?: arguments)?.getInt("extra_type", 0) ?: 0
    }

    /**
     * The page size of 20 is handed to the base class, and offset and limit pass straight through
     * to the service call together with warnType.
     */
    private val dataSource = object : PagingDataSource<ListItemInfo>(20) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<ListItemInfo>>> {
            return asPagingLiveData {
                WarningService.privateOrder(warnType, offset, limit)
            }
        }
    }
    override fun getListing(): Listing<ListItemInfo> {
        return dataSource.listing
    }

    override fun startLoad() {
        super.startLoad()
        getListing().refresh()
    }

    override fun createStatusView(context: Context): AbsStatusView =
            DefaultStatusView(context).apply {
                setLoadingText("正在加载\n请耐心等待...")
                setEmptyText("暂无数据")
            }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("extra_type", warnType)
    }

    /**
     * Both sides fall back to "", so when the robber is absent from the courier cache and the
     * login has no courierId, "" equals "" and the order counts as mine.
     */
    private fun notMine(item: ListItemInfo): Boolean =
            getCourierId(item.robberId) != (LoginData.getInstance().loginData.courierId
                    ?: "")

    /**
     * Maps a robberId to its courierId through the first cached courier whose id matches; a null
     * cache or no match returns "".
     */
    private fun getCourierId(robberId: String): String {
        return CourierListCache.courierList?.find { it.id == robberId }?.courierId
                ?: ""
    }

    override fun createAdapter(): PrivateOrderAdapter {
        return PrivateOrderAdapter(activity, -1, mutableListOf(), object : PrivateOrderAdapter.CallBack {
            override fun pressMoneyStart() {
            }

            override fun pressMoneySuc() {
            }

            override fun pressMoneyFail(reason: String?) {
            }

            override fun itemClick(info: ListItemInfo) {
                // Only taken orders held by another courier are blocked, and managers may open
                // them anyway.
                if (info.isRob && notMine(info) && !LoginData.isManager()) {
                    "该单已被他人接单".toast()
                    return
                }
                // A null intent, for an order neither waiting pickup nor picked up, makes the
                // click do nothing.
                newDetailIntent(info)?.also {
                    it.putExtra("expid", info.expid)
                    startActivityForResult(it, 1)
                }
            }

            override fun transStatusClick(info: ListItemInfo) {

            }

        })
    }

    private fun newDetailIntent(item: ListItemInfo): Intent? {
        // isWaitGet is checked first, so it decides the screen even when isGet is also true; among
        // picked-up orders, isPayed selects the paid detail page.
        return if (item.isWaitGet) {
            Intent(context, UnPayOrderDetailPage::class.java)
        } else if (item.isGet) {
            if (item.isPayed) {
                Intent(context, DetailPayedActivityNew::class.java)
            } else {
                Intent(context, UnPayOrderDetailWithTransPage::class.java)
            }
        } else {
            null
        }
    }

    override fun onTotalChanged(total: Int) {
        super.onTotalChanged(total)
        (activity as? WarningOrdersActivity)?.showNoticeNumber(0, total)
    }

    override fun isEnableCacheView(): Boolean = true

    override fun isEnableLazyLoad(): Boolean = true

    override fun isLoadEveryTime(): Boolean = true
}
