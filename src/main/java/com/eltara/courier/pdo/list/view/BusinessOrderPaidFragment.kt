/*
 * Shows the paid ("PAYED") order list for one customer id and lets the user batch-print selected
 * orders or call the merchant. onCreate wires three view models: an activity-scoped parent that
 * supplies the search keyword and sends call and print-complete events, a list model that backs
 * paging, and a call model that fetches a virtual number. initView then binds the adapter
 * callbacks and a bottom bar. The bottom bar switches between a batch button and a select mode.
 * The selectModel flag disables refresh and load-more while orders are being picked.
 * dealExitSelectModel leaves select mode and is reached either by cancel or by the parent's
 * print-complete event.
 */
package com.eltara.courier.pdo.list.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.util.DeviceUtil
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.mine.view.platform_dispatch_orders.CallViewModel
import com.eltara.courier.pdo.list.viewmodel.BusinessOrderListViewModel
import com.eltara.courier.pdo.list.viewmodel.BusinessOrderViewModel
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

/**
 * 商家版本-订单列表fragment
 */
class BusinessOrderPaidFragment : PagingFragment<BusinessOrderInfo>() {

    private lateinit var businessOrderAdapter: BusinessOrderAdapter

    private lateinit var parentViewModel: BusinessOrderViewModel
    private lateinit var listViewModel: BusinessOrderListViewModel
    private lateinit var callViewModel: CallViewModel
    private lateinit var batchPrint: QMUIRoundLinearLayout
    private lateinit var ivChooseAll: ImageView
    private lateinit var tvChooseAll: TextView
    private lateinit var btPrint: QMUIRoundButton
    private lateinit var btCancel: QMUIRoundButton

    private lateinit var llBatchContent: LinearLayout
    private lateinit var llPrintContent: LinearLayout
    private lateinit var llChooseAll: LinearLayout

    /**
     * True only between dealSelectModel and dealExitSelectModel; while set, useLoadMore and
     * useRefresh return false, so the list cannot change under the user's selection.
     */
    private var selectModel = false
    /**
     * Tracks whether the choose-all row is checked; written both by the row's click handler and by
     * dealSelectedAll, so adapter-driven changes keep the toggle consistent.
     */
    private var selectAll = false

    override fun createAdapter(): DiffAdapter<BusinessOrderInfo> {
        return BusinessOrderAdapter("PAYED")
    }

    override fun useLoadMore(): Boolean {
        //选择订单的时候，无分页加载
        return !selectModel
    }

    override fun useRefresh(): Boolean {
        return !selectModel
    }

    /**
     * Falls back to an empty string when the fragment was created without newInstance arguments.
     */
    private var currentCusId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentCusId = arguments?.getString(EXTRA_ORDER_CUS_ID) ?: ""

        // Scoped to the activity rather than this fragment, so the keyword and the call/print
        // events are shared with whatever else uses that activity's instance.
        parentViewModel = getViewModel(requireActivity(), BusinessOrderViewModel::class.java)
        listViewModel = getViewModel(this, BusinessOrderListViewModel::class.java)
        callViewModel = getViewModel(this, CallViewModel::class.java)
        // The list model is initialised before its request parameters are set, and observers are
        // registered only after both.
        listViewModel.initViewModel()
        listViewModel.setRequestParams("PAYED", currentCusId, parentViewModel.getBusinessKeyword())
        initObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after returning from the detail page started in initAdapter, whatever the result
        // code, since the order may have changed there.
        if (requestCode == REQUEST_TO_OTHER_PAGE_CODE) {
            startLoad()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initAdapter()
        dealBottomLayout()
    }

    private fun initAdapter() {
        // Safe only because createAdapter always returns a BusinessOrderAdapter.
        businessOrderAdapter = adapter as BusinessOrderAdapter
        businessOrderAdapter.setOnDeleteClickedListener("PAYED") {
            // The listener's boolean decides the choose-all look, and the label shows how many
            // orders are currently selected.
            dealSelectedAll(it, businessOrderAdapter.getCurrentSelected("PAYED").size)
        }
        businessOrderAdapter.setOnItemClickedListener("PAYED") {
            startActivityForResult(Intent(context, DetailPayedActivityNew::class.java).putExtra("expid", it.expid.toString()),
                REQUEST_TO_OTHER_PAGE_CODE)
        }
    }

    private fun initObservers() {
        parentViewModel.callToBusinessEvent.observe(this, EventObserver { dealCallEvent() })
        parentViewModel.eventPrintComplete.observe(this, EventObserver { dealExitSelectModel() })
        // Completes the call flow started by dealCallEvent. RUNNING shows a blocking progress
        // dialog, and FAILED or an empty number both give the same no-phone message. A number is
        // dialed only when a SIM card is detected.
        callViewModel.virNumberResult.observe(this, NoNullObserver { result ->
            when (result.status) {
                Status.RUNNING -> progressHelper.show("正在获取商家号码...")
                Status.FAILED -> {
                    progressHelper.hide()
                    toast("该商家暂无电话，请先联系寄件人")
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                    val number = result.data ?: ""
                    if (number.isEmpty()) {
                        toast("该商家暂无电话，请先联系寄件人")
                    } else {
                        if (!DeviceUtil.hasSimCard(context)) {
                            toast("检测不到电话卡")
                        } else {
                            SystemIntent.startCall(this@BusinessOrderPaidFragment, number)
                        }
                    }
                }
                else -> {
                }
            }
        })
    }

    private fun dealCallEvent() {
        // Uses the first loaded order's expid to ask for the merchant's number, so an empty list
        // cannot start a call.
        if (businessOrderAdapter.data.size != 0) {
            callViewModel.init(businessOrderAdapter.data[0].expid)
            callViewModel.fetchVirtualNumber()
        } else {
            toast("该商家暂无电话，请先联系寄件人")
        }
    }

    /**
     * Lazy so it is built on first use. It cannot be dismissed by back or outside touch, which
     * leaves it to the observer to hide.
     */
    private val progressHelper by lazy { ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false) }
    override fun getListing() = listViewModel.getListing()

    override fun startLoad() {
        refreshSilently()
    }

    /**
     * Must run after the bottom layout from getBottomResId is available, which is why initView
     * calls it. The left button is hidden and the right one is relabelled as the batch-print
     * entry.
     */
    private fun dealBottomLayout() {
        getBottomLayout().findViewById<QMUIRoundLinearLayout>(R.id.bottom_ll_left_button).visibility = View.GONE
        batchPrint = getBottomLayout().findViewById(R.id.bottom_ll_right_button)
        getBottomLayout().findViewById<TextView>(R.id.bottom_tv_right_button).text = "批量打印"
        llBatchContent = getBottomLayout().findViewById(R.id.bottom_ll_batch_content)
        llPrintContent = getBottomLayout().findViewById(R.id.bottom_ll_print_content)
        llChooseAll = getBottomLayout().findViewById(R.id.bottom_ll_all)
        ivChooseAll = getBottomLayout().findViewById(R.id.bottom_iv_all)
        tvChooseAll = getBottomLayout().findViewById(R.id.bottom_tv_all)
        btCancel = getBottomLayout().findViewById(R.id.bottom_bt_cancel)
        btCancel.text = "取消"
        btPrint = getBottomLayout().findViewById(R.id.bottom_bt_print)

        batchPrint.setOnClickListener {
            // Entering select mode with nothing loaded would give nothing to print, so only a
            // toast is shown.
            if (businessOrderAdapter.data.size != 0) {
                dealSelectModel()
            } else {
                toast("暂无可打印订单")
            }
        }

        llChooseAll.setOnClickListener {
            // Toggles the whole selection. For example, with 12 loaded orders, selecting shows
            // "全选(12)", and tapping again clears the selection to an empty list and shows "全选(0)".
            if (selectAll) {
                selectAll = false
                businessOrderAdapter.setSelectData(arrayListOf(), "PAYED")
                dealSelectedAll(false, 0)
            } else {
                selectAll = true
                val data = businessOrderAdapter.data
                businessOrderAdapter.setSelectData(data, "PAYED")
                dealSelectedAll(true, businessOrderAdapter.data.size)
            }
        }
        btCancel.setOnClickListener {
            dealExitSelectModel()
        }

    }

    /**
     * Both branches write the same label; only the icon, text colour and selectAll flag differ.
     */
    private fun dealSelectedAll(isSelectedAll: Boolean, selectedSize: Int) {
        if (isSelectedAll) {
            selectAll = true
            ivChooseAll.setImageResource(R.drawable.ic_check_blue_circle)
            tvChooseAll.text = "全选($selectedSize)"
            tvChooseAll.setTextColor(Color.parseColor("#317EE7"))
        } else {
            selectAll = false
            ivChooseAll.setImageResource(R.drawable.ic_check_white_circle)
            tvChooseAll.text = "全选($selectedSize)"
            tvChooseAll.setTextColor(Color.parseColor("#888888"))

        }
    }

    /**
     * Clears any earlier choose-all state, hands the current data to the adapter in select mode,
     * and blocks refresh and load-more until exit.
     */
    private fun dealSelectModel() {
        llBatchContent.visibility = View.GONE
        llPrintContent.visibility = View.VISIBLE
        dealSelectedAll(false, 0)
        selectModel = true
        businessOrderAdapter.setSelectModel(selectModel, "PAYED", businessOrderAdapter.data)
        setEnableRefresh(false)
        businessOrderAdapter.setEnableLoadMore(false)

        btPrint.text = "打印"
        // The print listener is reassigned each time select mode is entered. An empty selection is
        // rejected before the parent view model is asked to print.
        btPrint.setOnClickListener {
            val orders = businessOrderAdapter.getCurrentSelected("PAYED")
            if (orders.size != 0) {
                parentViewModel.dealBatchPrint(orders)
            } else {
                toast("请选择订单")
            }
        }

    }

    /**
     * Restores the batch button and re-enables refresh. Load-more is re-enabled here through the
     * fragment, while dealSelectModel disabled it through the adapter.
     */
    private fun dealExitSelectModel() {
        llBatchContent.visibility = View.VISIBLE
        llPrintContent.visibility = View.GONE
        selectModel = false
        businessOrderAdapter.setSelectModel(selectModel, "PAYED")
        setEnableRefresh(true)
        setEnableLoadMore(true)

    }

    /**
     * Supplies the layout whose views dealBottomLayout looks up by id.
     */
    override fun getBottomResId() = com.eltara.courier.R.layout.item_business_order_bottom

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {

        private const val EXTRA_ORDER_CUS_ID = "EXTRA_ORDER_CUS_ID"

        /**
         * The customer id travels in the arguments bundle so onCreate can read it back under
         * EXTRA_ORDER_CUS_ID.
         */
        fun newInstance(cusId: String): BusinessOrderPaidFragment {
            val args: Bundle = Bundle()
            args.putString(EXTRA_ORDER_CUS_ID, cusId)
            val fragment = BusinessOrderPaidFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Used when opening the detail page and matched in onActivityResult to trigger the reload.
         */
        private const val REQUEST_TO_OTHER_PAGE_CODE = 10003
    }
}
