/*
 * Shows a paged list of a merchant's orders that are waiting for pickup, and lets the courier
 * receive them in bulk, print them or call the merchant. BusinessOrderListViewModel loads the list
 * and runs batch receive. The activity-scoped BusinessOrderViewModel supplies the keyword and
 * business id and sends call and print-complete events. CallViewModel fetches the number to dial.
 * onCreate sets up the view models and observers first, and initView then wires the adapter and
 * bottom bar. Receive-and-print switches the bottom bar into select mode until cancel or print
 * completion, and a successful receive refreshes the list and may show a call tip once per day per
 * customer id.
 */
package com.eltara.courier.pdo.list.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.util.DeviceUtil
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.mine.view.platform_dispatch_orders.CallViewModel
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage
import com.eltara.courier.pdo.list.viewmodel.BusinessOrderListViewModel
import com.eltara.courier.pdo.list.viewmodel.BusinessOrderViewModel
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo
import com.eltara.courier.pdo.weight.BusinessContactTipDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 商家接口快件，待揽收页签
 */
class BusinessOrderPendingFragment : PagingFragment<BusinessOrderInfo>() {

    companion object {
        /**
         * Request code for the order detail page; any return with this code reloads the list,
         * whatever the resultCode or data.
         */
        private const val REQUEST_TO_OTHER_PAGE_CODE = 10001
        private const val EXTRA_ORDER_CUS_ID = "EXTRA_ORDER_CUS_ID"
        /**
         * Suffix added to currentCusId to build a per-customer preference key that holds the
         * midnight millis of the last day the call tip was shown.
         */
        private const val SP_CALL_AFTER_RECEIVED_DATE = "_SP_CALL_AFTER_RECEIVED_DATE"
        /**
         * Puts the customer id into the arguments; onCreate reads it back and falls back to an
         * empty string when it is absent.
         */
        fun newInstance(cusId: String): BusinessOrderPendingFragment {
            val fragment = BusinessOrderPendingFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_ORDER_CUS_ID, cusId)
                }
            }
            return fragment
        }
    }

    /**
     * The dialog is built on first use and cannot be dismissed by the user, so it stays up until a
     * RUNNING state is followed by SUCCESS or FAILED.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    /**
     * Holds the base class adapter, cast in initAdapter, so it must not be touched before initView
     * has run.
     */
    private lateinit var businessOrderAdapter: BusinessOrderAdapter

    /**
     * The same "WAIT_GOT" key is passed to every adapter and list view model call in this
     * fragment.
     */
    override fun createAdapter(): DiffAdapter<BusinessOrderInfo> = BusinessOrderAdapter("WAIT_GOT")

    private lateinit var parentViewModel: BusinessOrderViewModel
    private lateinit var listViewModel: BusinessOrderListViewModel
    private lateinit var callViewModel: CallViewModel

    private lateinit var batchReceive: QMUIRoundLinearLayout
    private lateinit var batchPrint: QMUIRoundLinearLayout
    private lateinit var llBatchContent: LinearLayout
    private lateinit var llPrintContent: LinearLayout
    private lateinit var llChooseAll: LinearLayout
    private lateinit var ivChooseAll: ImageView
    private lateinit var tvChooseAll: TextView
    private lateinit var btCancel: QMUIRoundButton
    private lateinit var btPrint: QMUIRoundButton

    private var currentCusId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentCusId = arguments?.getString(EXTRA_ORDER_CUS_ID) ?: ""
        // Scoped to the activity so it is shared with the host, while the list and call view
        // models belong to this fragment.
        parentViewModel = getViewModel(requireActivity(), BusinessOrderViewModel::class.java)
        listViewModel = getViewModel(this, BusinessOrderListViewModel::class.java)
        callViewModel = getViewModel(this, CallViewModel::class.java)
        listViewModel.initViewModel()
        // The parent's keyword is read once here, when the fragment is created.
        listViewModel.setRequestParams("WAIT_GOT", currentCusId, parentViewModel.getBusinessKeyword())
        initObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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
        businessOrderAdapter = adapter as BusinessOrderAdapter
        // The callback's Boolean is passed on to update the choose-all row, together with the
        // adapter's current selection count.
        businessOrderAdapter.setOnDeleteClickedListener("WAIT_GOT") {
            dealSelectedAll(it, businessOrderAdapter.getCurrentSelected("WAIT_GOT").size)
        }
        businessOrderAdapter.setOnItemClickedListener("WAIT_GOT") {
            // expid is passed as a string extra, and the request code makes the list reload when
            // the user returns.
            startActivityForResult(Intent(context, UnPayOrderDetailPage::class.java).putExtra("expid", it.expid.toString()), REQUEST_TO_OTHER_PAGE_CODE)
        }
    }

    private fun initObservers() {
        parentViewModel.callToBusinessEvent.observe(this, EventObserver {
            dealCallEvent()
        })

        parentViewModel.eventPrintComplete.observe(this, EventObserver {
            dealExitSelectModel()
        })
        // FAILED and an empty or null SUCCESS show the same toast, and a number is dialled only
        // when a SIM card is detected.
        callViewModel.virNumberResult.observe(this, NoNullObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show("正在获取商家号码...")
                }
                Status.FAILED -> {
                    progressHelper.hide()
                    toast("该商家暂无电话，请先联系寄件人")
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                    val result = it.data ?: ""
                    if (result.isEmpty()) {
                        toast("该商家暂无电话，请先联系寄件人")
                        return@NoNullObserver
                    }
                    if (!DeviceUtil.hasSimCard(context)) {
                        toast("检测不到电话卡")
                        return@NoNullObserver
                    }
                    SystemIntent.startCall(this, result)
                }
                else -> {
                }
            }
        })

        listViewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
                else -> {
                }
            }
        })

    }

    private fun dealCallEvent() {
        // The first loaded order's expid is used to look up the merchant number; with no orders
        // there is nothing to look up, so the no-phone toast is shown instead.
        if (businessOrderAdapter.data.size == 0) {
            toast("该商家暂无电话，请先联系寄件人")
        } else {
            callViewModel.init(businessOrderAdapter.data[0].expid)
            callViewModel.fetchVirtualNumber()
        }
    }

    override fun getListing(): Listing<BusinessOrderInfo> = listViewModel.getListing()

    override fun startLoad() {
        refreshSilently()
    }

    /**
     * Every control comes from the layout named by getBottomResId, so this must run after
     * super.initView has set up the bottom layout.
     */
    private fun dealBottomLayout() {
        batchReceive = getBottomLayout().findViewById(R.id.bottom_ll_left_button)
        getBottomLayout().findViewById<TextView>(R.id.bottom_tv_left_button).text = "批量接单"
        batchPrint = getBottomLayout().findViewById(R.id.bottom_ll_right_button)
        getBottomLayout().findViewById<TextView>(R.id.bottom_tv_right_button).text = "接单并打印"
        llBatchContent = getBottomLayout().findViewById(R.id.bottom_ll_batch_content)
        llPrintContent = getBottomLayout().findViewById(R.id.bottom_ll_print_content)
        llChooseAll = getBottomLayout().findViewById(R.id.bottom_ll_all)
        ivChooseAll = getBottomLayout().findViewById(R.id.bottom_iv_all)
        tvChooseAll = getBottomLayout().findViewById(R.id.bottom_tv_all)
        btCancel = getBottomLayout().findViewById(R.id.bottom_bt_cancel)
        btCancel.text = "取消"
        btPrint = getBottomLayout().findViewById(R.id.bottom_bt_print)
        btPrint.text = "打印"

        // Receive-and-print sends every loaded order, not the selection, with the print flag set
        // to true.
        batchPrint.setOnClickListener {
            if (businessOrderAdapter.data.size == 0) {
                toast("暂无可打印订单")
            } else {
                listViewModel.batchReceive(parentViewModel.getBusinessId(), businessOrderAdapter.data, true)
            }
        }

        // Toggles selection: selecting copies all loaded orders into the selection and shows their
        // count (for example 20 loaded orders gives a count of 20), while deselecting passes an
        // empty list and a count of 0.
        llChooseAll.setOnClickListener {
            if (selectAll) {
                selectAll = false
                businessOrderAdapter.setSelectData(arrayListOf<BusinessOrderInfo>(), "WAIT_GOT")
                dealSelectedAll(false, 0)
            } else {
                selectAll = true
                businessOrderAdapter.setSelectData(businessOrderAdapter.data, "WAIT_GOT")
                dealSelectedAll(true, businessOrderAdapter.data.size)
            }
        }
        btCancel.setOnClickListener {
            dealExitSelectModel()
        }
        // Only the selected orders go to the parent view model, which later sends
        // eventPrintComplete to leave select mode.
        btPrint.setOnClickListener {
            if (businessOrderAdapter.getCurrentSelected("WAIT_GOT").size == 0) {
                toast("请选择订单")
            } else {
                parentViewModel.dealBatchPrint(businessOrderAdapter.getCurrentSelected("WAIT_GOT"))
            }
        }
        batchReceive.setOnClickListener {
            if (businessOrderAdapter.data.isEmpty()) {
                toast("暂无待接订单")
            } else {
                listViewModel.batchReceive(parentViewModel.getBusinessId(), businessOrderAdapter.data, false)
            }
        }
        // Observed with viewLifecycleOwner because it changes views. A true second value enters
        // select mode with all orders and a zeroed count, and locks refresh and paging; a true
        // first value refreshes the list and runs the daily call check. Both can be true together.
        listViewModel.eventBatchReceiveSuccess.observe(viewLifecycleOwner, EventObserver {
            if (it.second) {
                llBatchContent.visibility = View.GONE
                llPrintContent.visibility = View.VISIBLE
                dealSelectedAll(false, 0)
                selectModel = true
                businessOrderAdapter.setSelectModel(selectModel, "WAIT_GOT", businessOrderAdapter.data)
                setEnableRefresh(false)
                setEnableLoadMore(false)
            }
            if (it.first) {
                refreshSilently()
                checkContactMerchant()
            }
        })
    }

    private fun checkContactMerchant() {
        // Formatting and then parsing drops the time of day in the default time zone, so 09:00 and
        // 15:30 on the same day both give that day's midnight millis.
        val todayString = SimpleDateFormat("MM/dd/yyyy").format(Date())
        val todayTime = SimpleDateFormat("MM/dd/yyyy").parse(todayString).time
        val yesterdayCallDateMillion = UserPref.getLong(currentCusId + SP_CALL_AFTER_RECEIVED_DATE, 0)
        // The stored value defaults to 0, so the first check shows the dialog. Later checks on the
        // same day compare equal and skip it, and the next day's midnight is larger, so it shows
        // again.
        if (yesterdayCallDateMillion < todayTime) {
            showCallDialog()
            UserPref.putLong(currentCusId + SP_CALL_AFTER_RECEIVED_DATE, todayTime)
        }
    }

    private fun showCallDialog() {

        // The call button goes through dealCallEvent, so the empty-list, empty-number and SIM
        // checks still apply.
        BusinessContactTipDialog()
            .setOnCallClickedListener {
                dealCallEvent()
            }
            .show(childFragmentManager, null)
    }

    /**
     * selectAll tracks the choose-all row and is overwritten by each dealSelectedAll call;
     * selectModel records whether the print bar is showing.
     */
    private var selectAll = false
    private var selectModel = false

    /**
     * Both branches set the same label with the count; only the icon and text colour differ.
     */
    private fun dealSelectedAll(isSelectedAll: Boolean, selectedSize: Int) {
        selectAll = isSelectedAll
        if (isSelectedAll) {
            ivChooseAll.setImageResource(R.drawable.ic_check_blue_circle)
            tvChooseAll.text = "全选($selectedSize)"
            tvChooseAll.setTextColor(Color.parseColor("#317EE7"))
        } else {
            ivChooseAll.setImageResource(R.drawable.ic_check_white_circle)
            tvChooseAll.text = "全选($selectedSize)"
            tvChooseAll.setTextColor(Color.parseColor("#888888"))
        }
    }

    /**
     * Brings back the batch buttons and turns refresh and load more on again; the adapter call
     * here passes no data list.
     */
    private fun dealExitSelectModel() {
        llBatchContent.visibility = View.VISIBLE
        llPrintContent.visibility = View.GONE
        selectModel = false
        businessOrderAdapter.setSelectModel(selectModel, "WAIT_GOT")
        setEnableRefresh(true)
        setEnableLoadMore(true)
    }

    override fun getBottomResId(): Int = R.layout.item_business_order_bottom

    /**
     * Paging and pull-to-refresh are both on by default, and select mode turns them off only while
     * it lasts.
     */
    override fun useLoadMore(): Boolean = true

    override fun useRefresh(): Boolean = true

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
