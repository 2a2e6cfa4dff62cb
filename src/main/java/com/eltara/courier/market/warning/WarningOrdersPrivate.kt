/*
 * Shows a paged list of warning-category private orders for the warning type given at creation,
 * loading 20 rows at a time from WarningService. The type is read in onCreate, kept across
 * recreation, and used both in each network query and to choose the bottom bar. Tapping a row
 * opens a detail screen chosen from the item's state flags. Plaintext requests raised by the
 * adapter go through OrderPlaintextViewModel, whose events drive one progress dialog that is
 * shared by all orders still loading.
 */
package com.eltara.courier.market.warning

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.LiveData
import com.eltara.bean.ListItemInfo
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.market.warning.model.WarningService
import com.eltara.courier.order.view.OrderDetailActivity
import com.eltara.courier.order.view.WaitGotActivity
import com.eltara.courier.order.viewmodel.OrderPlaintextViewModel
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.list.PrivateOrderAdapter

class WarningOrdersPrivate : PagingFragment<ListItemInfo>() {

    companion object {
        /**
         * Stores the type under "extra_type", the same key that onCreate and onSaveInstanceState
         * use, so the three must stay in step.
         */
        fun newInstance(type: Int): WarningOrdersPrivate {
            val wop = WarningOrdersPrivate()
            val bundle = Bundle()
            bundle.putInt("extra_type", type)
            wop.arguments = bundle
            return wop
        }
    }

    var warnType: Int = 0

    /**
     * warnType is read when each page is fetched, not when this object is built, so queries see
     * the value set in onCreate.
     */
    private val dataSource = object : PagingDataSource<ListItemInfo>(20) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<ListItemInfo>>> =
                asPagingLiveData {
                    WarningService.privateOrder(warnType, offset, limit)
                }

    }

    /**
     * Holds the express ids whose plaintext request is in flight. It is a set, so repeated RUNNING
     * events for one id count once, and the dialog closes only when the last id finishes.
     */
    private val plaintextLoadingExpIds = mutableSetOf<String>()
    private var plaintextProgressHelper: ProgressHelper? = null
    private lateinit var plaintextViewModel: OrderPlaintextViewModel

    override fun getListing(): Listing<ListItemInfo> = dataSource.listing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments. If both are null, or the key is absent, the type is 0.
        warnType = (savedInstanceState ?: arguments)?.getInt("extra_type") ?: 0
    }

    override fun startLoad() {
        super.startLoad()
        // Reloads from the first page every time loading starts.
        getListing().refresh.invoke()
    }

    override fun createStatusView(context: Context): AbsStatusView = DefaultStatusView(context).apply {
        setLoadingText("正在加载\n请耐心等待...")
        setEmptyText("暂无数据")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("extra_type", warnType)
    }

    override fun createAdapter(): PrivateOrderAdapter {
        return PrivateOrderAdapter(
                activity, -1,
                ArrayList(),
                object : PrivateOrderAdapter.CallBack {
                    override fun itemClick(item: ListItemInfo) {
                        // Rows that are neither waiting for pickup nor picked up return here and
                        // open nothing. Picked-up rows go to the paid detail screen when paid,
                        // otherwise to OrderDetailActivity with mode 2.
                        val intent = when {
                            item.isWaitGet -> WaitGotActivity.newIntent(context, item.expid)
                            item.isGet -> when {
                                item.isPayed -> {
                                    Intent(context, DetailPayedActivityNew::class.java)
                                }
                                else -> OrderDetailActivity.newIntent(requireContext(), item.expid, 2)
                            }
                            else -> return
                        }
                        // Added to every chosen intent. The paid-detail intent is built bare and
                        // gets its order id only from this line.
                        intent.putExtra("expid", item.expid)
                        startActivityForResult(intent, 1)
                    }

                    override fun transStatusClick(item: ListItemInfo) {}
                    override fun pressMoneyStart() {}
                    override fun pressMoneyFail(result: String) {}
                    override fun pressMoneySuc() {}
                })
    }

    override fun onTotalChanged(total: Int) {
        super.onTotalChanged(total)
        (activity as? WarningOrdersActivity)?.showNoticeNumber(0, total)
    }

    override fun getBottomResId(): Int =
        when (warnType) {
            // Type 9 needs this layout because initView looks up btn_action inside it.
            9 -> R.layout.bottom_single_button_orange
            else -> super.getBottomResId()
        }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Must be assigned before the listener and observer below use this lateinit field.
        plaintextViewModel = getViewModel(OrderPlaintextViewModel::class.java)
        (adapter as? PrivateOrderAdapter)?.setPlaintextRequestListener { plaintextViewModel.requestOrderPlaintext(it) }
        plaintextViewModel.orderPlaintextEvent.observe(viewLifecycleOwner, EventObserver {
            val (status, expId, resultData) = it
            val pAdapter = (adapter as? PrivateOrderAdapter)
            when (status) {
                Status.RUNNING -> {
                    // The id is recorded even if there is no activity, so a later SUCCESS or
                    // FAILED can still remove it.
                    plaintextLoadingExpIds.add(expId)
                    activity ?: return@EventObserver
                    if (plaintextProgressHelper == null) {
                        // Created once and reused for all later requests.
                        plaintextProgressHelper = activity?.let { ProgressHelper(it) }
                    }
                    // A finishing activity gets no dialog, but the id stays tracked.
                    if (activity!!.isFinishing) {
                        return@EventObserver
                    }
                    plaintextProgressHelper?.show("正在获取明文信息...")
                    return@EventObserver
                }
                Status.SUCCESS -> {
                    // Each outcome first removes its id, then hides the dialog only when no other
                    // request is pending.
                    plaintextLoadingExpIds.remove(expId)
                    if (plaintextLoadingExpIds.isEmpty()) {
                        plaintextProgressHelper?.hide()
                    }
                    pAdapter?.notifyPlaintextLoaded(expId)
                }
                Status.FAILED -> {
                    plaintextLoadingExpIds.remove(expId)
                    if (plaintextLoadingExpIds.isEmpty()) {
                        plaintextProgressHelper?.hide()
                    }
                    pAdapter?.notifyPlaintextFailed(expId)
                    toast("获取明文信息失败")
                }
            }
        })

        // Only type 9 gets an action button. Every other type keeps the default bottom area
        // untouched.
        when (warnType) {
            9 -> {
                val button = getBottomLayout().findViewById<Button>(R.id.btn_action)
                button.text = "一键发起催款"
                button.setOnClickListener {
                    UnPaidNotifyDialog()
                            .show(childFragmentManager, null)
                }
            }
        }
    }

    private fun notMine(item: ListItemInfo): Boolean {
        val courierId = getCourierId(item.robberId)
        val selfId = LoginData.getInstance().loginData.courierId
        // The Elvis binds before !=, so a null self id compares as "". A robber missing from the
        // cache also maps to "", so with no login id the item counts as mine.
        return courierId != selfId ?: ""
    }

    private fun getCourierId(robberId: String): String {
        // Returns "" when the cache is null or no courier has a matching id.
        return CourierListCache.courierList?.find { it.id == robberId }
            ?.courierId ?: ""
    }

    override fun isEnableCacheView(): Boolean = true

    override fun isEnableLazyLoad(): Boolean = true

    override fun isLoadEveryTime(): Boolean = true
}
