/*
 * Shows a paged list of one customer's orders in the "GOT" state and lets the user batch-print
 * them or batch-collect money for them from a bottom bar. onCreate reads the customer id, gets the
 * view models, sets the request parameters and wires observers, and initView then binds the
 * adapter and the bottom bar. Tapping a batch button enters selection mode (selectModel,
 * batchType, selectedSource). For collection, the weight dialog calls listViewModel.getTotalPrice,
 * and getTotalPriceEvent stores the ids and price. The helper then queries the pickup-code
 * setting, and its listener opens the collect dialog with the stored price.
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
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.util.DeviceUtil
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.mine.view.platform_dispatch_orders.CallViewModel
import com.eltara.courier.order_detail.view.UnPayOrderDetailWithTransPage
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper
import com.eltara.courier.pdo.list.model.vo.BusinessOrderTypeAmount
import com.eltara.courier.pdo.list.view.dialog.BatchCollectAllOrderDialog
import com.eltara.courier.pdo.list.viewmodel.BusinessOrderListViewModel
import com.eltara.courier.pdo.list.viewmodel.BusinessOrderViewModel
import com.eltara.courier.pdo.model.vo.BusinessCalcPriceInfo
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo
import com.eltara.courier.pdo.weight.BusinessCollectMoneyDialog
import com.eltara.courier.pdo.weight.PDOBatchSetWeightDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

/**
 * Description : 商家已领取fragment
 */
class BusinessOrderReceivedFragment : PagingFragment<BusinessOrderInfo>() {
    private lateinit var businessOrderAdapter: BusinessOrderAdapter
    internal lateinit var listViewModel: BusinessOrderListViewModel
    private lateinit var callViewModel: CallViewModel
    private lateinit var parentViewModel: BusinessOrderViewModel
    internal var currentCusId: String = ""
    private lateinit var batchReceive: QMUIRoundLinearLayout
    private lateinit var batchPrint: QMUIRoundLinearLayout
    private lateinit var llBatchContent: LinearLayout
    private lateinit var llPrintContent: LinearLayout
    private lateinit var tvBottomTop: TextView
    private lateinit var llChooseAll: LinearLayout
    private lateinit var ivChooseAll: ImageView
    private lateinit var tvChooseAll: TextView
    private lateinit var btCancel: QMUIRoundButton
    private lateinit var btPrint: QMUIRoundButton
    /**
     * True while the list is in selection mode; it blocks pull-to-refresh and makes onDataChanged
     * re-enter the same mode.
     */
    private var selectModel = false
    /**
     * Either BATCH_TYPE_PRINT or BATCH_TYPE_COLLECT_MONEY; it is kept so that onDataChanged can
     * call dealSelectModel again with the same mode.
     */
    private var batchType = 0
    /**
     * Tracks whether the choose-all toggle is on, so the next tap on llChooseAll knows whether to
     * clear or fill the selection.
     */
    private var selectAll = false
    /**
     * Orders offered for selection in the current mode, or null outside selection mode; refreshed
     * from the adapter on each data change.
     */
    private var selectedSource: List<BusinessOrderInfo>? = null
    /**
     * When true, the weight dialog's confirm prices the batch by order type and customer id
     * instead of by explicit ids.
     */
    internal var isChooseAllModel = false
    internal var currentChooseAllType: Int? = null
    /**
     * Price returned by the last getTotalPrice call, held until the pickup-code check answers and
     * the collect dialog reads it.
     */
    private var currentCalcPrice: BusinessCalcPriceInfo? = null
    /**
     * Not cancelable, so the user cannot dismiss the progress dialog while a number lookup or
     * batch request runs.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    /**
     * Lazy because requireActivity only works once the fragment is attached; the first access is
     * in initObservers during onCreate.
     */
    private val businessOrderHelper: PDOBusinessOrderHelper by lazy {
        PDOBusinessOrderHelper().bind(requireActivity())
    }

    /**
     * Express ids of the last priced batch, replaced on every getTotalPriceEvent and left empty
     * when the price came back null.
     */
    internal val currentBatchExpIds by lazy {
        ArrayList<String>()
    }

    /**
     * The "GOT" tag given here is passed again to every adapter call below.
     */
    override fun createAdapter(): DiffAdapter<BusinessOrderInfo> =
        BusinessOrderAdapter("GOT")

    /**
     * Returns false during selection so a pull cannot reload the list under the user's selection.
     */
    override fun useRefresh(): Boolean {
        return !selectModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            currentCusId = getString(EXTRA_ORDER_CUS_ID) ?: ""
        }
        parentViewModel = requireActivity().getViewModel()
        listViewModel = getViewModel()
        callViewModel = getViewModel()
        // The request parameters must be set before the paging fragment asks getListing for data;
        // the keyword comes from the activity's view model.
        listViewModel.initViewModel()
        listViewModel.setRequestParams("GOT", currentCusId, parentViewModel.getBusinessKeyword())
        initObservers()
    }

    /**
     * Any return from the detail page started below reloads the list silently, whatever the result
     * code.
     */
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
        // The cast holds because createAdapter builds a BusinessOrderAdapter.
        businessOrderAdapter = adapter as BusinessOrderAdapter
        businessOrderAdapter.setOnDeleteClickedListener("GOT") {
            // The callback's flag and the adapter's current selection count update the choose-all
            // indicator after an item is deselected.
            dealSelectedAll(it, businessOrderAdapter.getCurrentSelected("GOT").size)
        }
        businessOrderAdapter.setOnItemClickedListener("GOT") {
            startActivityForResult(
                Intent(
                    context,
                    UnPayOrderDetailWithTransPage::class.java
                ).putExtra("expid", "${it.expid}"),
                REQUEST_TO_OTHER_PAGE_CODE
            )
        }
    }

    private fun initObservers() {
        // The call uses the first loaded order's express id to fetch the merchant's virtual
        // number.
        parentViewModel.callToBusinessEvent.observe(this, EventObserver {
            dealCallEvent()
        })
        parentViewModel.eventPrintComplete.observe(this, EventObserver {
            //打印完成,则退出选中模式
            dealExitSelectModel()
        })
        // A failed lookup and an empty number show the same toast; a number is dialled only when a
        // SIM card is detected.
        callViewModel.virNumberResult.observe(this, NoNullObserver<Result<String>> {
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
                    val number = it.data ?: ""
                    when {
                        number.isEmpty() -> {
                            toast("该商家暂无电话，请先联系寄件人")
                        }
                        !DeviceUtil.hasSimCard(context) -> {
                            toast("检测不到电话卡")
                        }
                        else -> {
                            SystemIntent.startCall(this, number)
                        }
                    }
                }
            }
        })
        listViewModel.globalLoading.observe(this, EventObserver { event ->
            when (event.status) {
                Status.RUNNING -> {
                    // A null message shows the progress dialog with empty text.
                    progressHelper.show(event.msg ?: "")
                }
                Status.SUCCESS,
                Status.FAILED -> {
                    progressHelper.hide()
                }
            }
        })
        // The pair's first part holds the express ids and the second the price; a null price
        // clears the stored batch and stops the flow before the pickup-code query.
        listViewModel.getTotalPriceEvent.observe(this, EventObserver {
            currentBatchExpIds.clear()
            currentCalcPrice = null
            if (it.second != null) {
                currentBatchExpIds.addAll(it.first)
                currentCalcPrice = it.second
                businessOrderHelper.queryHasCheckCode(currentCusId)
            }
        })
        // Only an explicit true opens the collect dialog; false or null does nothing.
        businessOrderHelper.setCheckedPickUpCodeListener { _, isSetPickUpCode ->
            if (isSetPickUpCode == true) {
                showBatchCollectDialog(currentCalcPrice, PickUpCodeAction(this))
            }
        }

        listViewModel.batchInitiatePaidEvent.observe(this, EventObserver {
            // Only a true result exits selection mode and reloads; false is ignored here.
            if (it) {
                toast("已发起收款")
                dealExitSelectModel()
                refreshSilently()
            }
        })
        listViewModel.showBatchCollectAllEvent.observe(this, EventObserver {
            if (it != null) {
                showAllOrderSelectedDialog(it)
            } else {
                toast("当前无法批量选择全部订单")
            }
        })
    }

    /**
     * Choosing a type switches to choose-all pricing and opens the weight dialog with no ids,
     * because the batch is then defined by type and customer id.
     */
    private fun showAllOrderSelectedDialog(orderTypeAmount: BusinessOrderTypeAmount) {
        BatchCollectAllOrderDialog()
            .setOrderAmount(orderTypeAmount)
            .setCollectAllClickedListener {
                currentChooseAllType = it
                isChooseAllModel = true
                showSetWeightDialog()
            }.show(childFragmentManager, null)
    }

    private fun showBatchCollectDialog(
        result: BusinessCalcPriceInfo?,
        action: (() -> Unit)? = null
    ) {
        // A null price result opens the dialog with a count of 0 and a price of 0.0.
        BusinessCollectMoneyDialog()
            .setOrderAmount(result?.count ?: 0)
            .setTotalPrice(result?.price ?: 0.0)
            .setOnConfirmClickedListener(BatchCollectConfirmListener(action))
            .show(childFragmentManager, null)
    }

    private fun dealCallEvent() {
        // With no loaded orders there is no express id to look up, so no request is sent.
        if (businessOrderAdapter.data.size != 0) {
            callViewModel.init(businessOrderAdapter.data[0].expid)
            callViewModel.fetchVirtualNumber()
        } else {
            toast("该商家暂无电话，请先联系寄件人")
        }
    }

    override fun getListing(): Listing<BusinessOrderInfo> {
        return listViewModel.getListing()
    }

    override fun startLoad() {
        refreshSilently()
    }

    /**
     * After new data arrives in selection mode, the source is rebuilt and the mode re-entered, so
     * the adapter's selectable list matches the loaded data and the indicator resets to unchecked
     * with the current count.
     */
    override fun onDataChanged(data: List<BusinessOrderInfo>) {
        super.onDataChanged(data)
        if (selectModel) {
            selectedSource = getSelectSource(batchType)
            dealSelectModel(batchType)
        }
    }

    /**
     * batchReceive is the left button, labelled for batch printing, and batchPrint is the right
     * one, labelled for batch collection; the click handlers follow the labels, not the field
     * names.
     */
    private fun dealBottomLayout() {
        batchReceive = getBottomLayout().findViewById(R.id.bottom_ll_left_button)
        getBottomLayout().findViewById<TextView>(R.id.bottom_tv_left_button).text = "批量打印"
        getBottomLayout().findViewById<ImageView>(R.id.bottom_iv_left_button)
            .setImageResource(R.drawable.icon_orange_printer)
        batchPrint = getBottomLayout().findViewById(R.id.bottom_ll_right_button)
        getBottomLayout().findViewById<TextView>(R.id.bottom_tv_right_button).text = "批量收款"
        getBottomLayout().findViewById<ImageView>(R.id.bottom_iv_right_button)
            .setImageResource(R.drawable.icon_white_pay)
        llBatchContent = getBottomLayout().findViewById(R.id.bottom_ll_batch_content)
        llPrintContent = getBottomLayout().findViewById(R.id.bottom_ll_print_content)
        tvBottomTop = getBottomLayout().findViewById(R.id.bottom_tv_top)
        llChooseAll = getBottomLayout().findViewById(R.id.bottom_ll_all)
        ivChooseAll = getBottomLayout().findViewById(R.id.bottom_iv_all)
        tvChooseAll = getBottomLayout().findViewById(R.id.bottom_tv_all)
        btCancel = getBottomLayout().findViewById(R.id.bottom_bt_cancel)
        btCancel.text = "取消"
        btPrint = getBottomLayout().findViewById(R.id.bottom_bt_print)
        batchReceive.setOnClickListener {
            selectedSource = getSelectSource(BATCH_TYPE_PRINT)
            // getSelectSource never returns null, so selection mode starts only when at least one
            // order is loaded.
            if (selectedSource?.isEmpty() != true) {
                dealSelectModel(BATCH_TYPE_PRINT)
            } else {
                toast("暂无可打印订单")
            }
        }
        batchPrint.setOnClickListener {
            selectedSource = getSelectSource(BATCH_TYPE_COLLECT_MONEY)
            if (selectedSource?.isEmpty() == true) {
                toast("暂无可收款订单")
            } else {
                // The sheet offers equal or differing parcel weights; the shown code does not name
                // the listener that handles the choice.
                ActionSheet().actionItems(listOf("所有包裹重量相同", "所有包裹重量不同"))
                    .actionClickListener(ActionSheetClickListener(this))
                    .show(childFragmentManager, null)
            }
        }
        llChooseAll.setOnClickListener {
            if (selectAll) {
                selectAll = false
                businessOrderAdapter.setSelectData(arrayListOf(), "GOT")
                dealSelectedAll(false, 0)
            } else {
                // Selection is capped at 99 orders. With 150 loaded, the first 99 of
                // selectedSource are selected and the label reads "已选(99)". dealSelectedAll then
                // sets selectAll to true, so the next tap clears the selection.
                if (businessOrderAdapter.data.size > 99) {
                    selectAll = false
                    val subList =
                        selectedSource?.toMutableList()?.subList(0, 99) ?: arrayListOf()
                    businessOrderAdapter.setSelectData(subList, "GOT")
                    dealSelectedAll(true, 99)
                    toast("一次最多可选99条订单")
                } else {
                    selectAll = true
                    businessOrderAdapter.setSelectData(
                        selectedSource?.toMutableList() ?: arrayListOf(),
                        "GOT"
                    )
                    dealSelectedAll(true, selectedSource?.size ?: 0)
                }
            }
        }
        // The counts by order type arrive later through showBatchCollectAllEvent, which opens the
        // choose-all dialog or shows a toast if they are null.
        tvBottomTop.setOnClickListener {
            listViewModel.getDifferentTypeAmount(currentCusId)
        }
        btCancel.setOnClickListener {
            dealExitSelectModel()
        }
    }

    /**
     * Restores the bottom bar and turns refresh and load-more on; dealSelectModel turns off only
     * refresh.
     */
    private fun dealExitSelectModel() {
        selectedSource = null
        llBatchContent.visibility = View.VISIBLE
        llPrintContent.visibility = View.GONE
        tvBottomTop.gone()
        selectModel = false
        businessOrderAdapter.setSelectModel(selectModel, "GOT")
        setEnableRefresh(true)
        setEnableLoadMore(true)
    }

    /**
     * Both branches show the same count label; only selectAll, the icon and the text colour
     * differ.
     */
    private fun dealSelectedAll(isSelectedAll: Boolean, selectedSize: Int) {
        if (isSelectedAll) {
            selectAll = true
            ivChooseAll.setImageResource(R.drawable.ic_check_blue_circle)
            tvChooseAll.text = "已选(${selectedSize})"
            tvChooseAll.setTextColor(Color.parseColor("#317EE7"))
        } else {
            selectAll = false
            ivChooseAll.setImageResource(R.drawable.ic_check_white_circle)
            tvChooseAll.text = "已选(${selectedSize})"
            tvChooseAll.setTextColor(Color.parseColor("#888888"))
        }
    }

    /**
     * Entering a mode records the type, swaps the bottom bar to its selection content, resets the
     * choose-all indicator and disables refresh before the adapter is given the selectable list.
     */
    internal fun dealSelectModel(type: Int) {
        batchType = type
        llBatchContent.visibility = View.GONE
        llPrintContent.visibility = View.VISIBLE
        dealSelectedAll(false, businessOrderAdapter.getCurrentSelected("GOT").size)
        selectModel = true
        setEnableRefresh(false)
        if (batchType == BATCH_TYPE_PRINT) {
            businessOrderAdapter.setSelectModel(
                selectModel,
                "GOT",
                selectedSource?.toMutableList() ?: mutableListOf(),
                BATCH_TYPE_PRINT
            )
            btPrint.text = "打印"
            btPrint.setOnClickListener {
                val selectData = businessOrderAdapter.getCurrentSelected("GOT")
                if (selectData.size != 0) {
                    // Printing is delegated to the activity's view model, whose eventPrintComplete
                    // later exits selection mode.
                    parentViewModel.dealBatchPrint(selectData)
                } else {
                    toast("请选择订单")
                }
            }
        } else if (batchType == BATCH_TYPE_COLLECT_MONEY) {
            // The choose-all-by-type link appears only when the listing's total is above 20; a
            // null total counts as 0, so 21 shows it and 20 hides it.
            if (getListing().total.value ?: 0 > 20) {
                tvBottomTop.visible()
            } else {
                tvBottomTop.gone()
            }
            businessOrderAdapter.setSelectModel(
                selectModel,
                "GOT",
                selectedSource?.toMutableList() ?: mutableListOf(),
                BATCH_TYPE_COLLECT_MONEY
            )
            btPrint.text = "收款"
            btPrint.setOnClickListener {
                // Reset so that the weight dialog's confirm prices the adapter's current
                // selection, even after an earlier choose-all.
                isChooseAllModel = false
                val selectData = businessOrderAdapter.getCurrentSelected("GOT")
                if (selectData.size != 0) {
                    showSetWeightDialog(listViewModel.getExpIds(selectData))
                } else {
                    toast("请选择订单")
                }
            }
        }
    }

    /**
     * The default empty list serves the choose-all path, where ids are not used.
     */
    private fun showSetWeightDialog(ids: ArrayList<String> = arrayListOf()) {
        PDOBatchSetWeightDialog().setCurrentBatchId(ids)
            .setOnConfirmClickedListener { weight, weightUs, expIds ->
                if (isChooseAllModel) {
                    // The choose-all path sends an empty id list with the chosen type and customer
                    // id; otherwise the ids handed back by the dialog are priced.
                    listViewModel.getTotalPrice(
                        arrayListOf(),
                        weight,
                        weightUs,
                        currentChooseAllType,
                        currentCusId
                    )
                } else {
                    listViewModel.getTotalPrice(expIds, weight, weightUs)
                }
            }
            .show(childFragmentManager, null)
    }

    /**
     * Both modes currently get the same source: the adapter's loaded list.
     */
    private fun getSelectSource(type: Int): List<BusinessOrderInfo> {
        return if (type == BATCH_TYPE_COLLECT_MONEY) {
            businessOrderAdapter.data
        } else {
            businessOrderAdapter.data
        }
    }

    override fun getBottomResId(): Int = R.layout.item_business_received_order_bottom

    /**
     * Load-more stays on during selection; only refresh is turned off.
     */
    override fun useLoadMore(): Boolean {
        return true
    }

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
        /**
         * Request code for the detail page; a return with it triggers startLoad.
         */
        internal const val REQUEST_TO_OTHER_PAGE_CODE = 10002
        private const val EXTRA_ORDER_CUS_ID = "EXTRA_ORDER_CUS_ID"
        /**
         * Values for batchType; print is 0 and collect is 1.
         */
        private const val BATCH_TYPE_PRINT = 0
        private const val BATCH_TYPE_COLLECT_MONEY = 1
        /**
         * The customer id goes into the arguments, which the framework keeps across recreation,
         * and onCreate reads it back.
         */
        fun newInstance(cusId: String) =
            BusinessOrderReceivedFragment().apply {
                arguments = Bundle().also {
                    it.putString(EXTRA_ORDER_CUS_ID, cusId)
                }
            }
    }
}
