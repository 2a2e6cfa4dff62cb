/*
 * Shows a paged list of DeliveryOrder entries and sends every change to them through
 * PackageInputListViewModel, which owns the listing and the selection. The viewModel is set in
 * onCreate, so getListing and startLoad rely on that having run first. Tapping a row opens the
 * detail screen, or toggles the row's selection when a subclass turns on select mode. initView
 * wires each row's print, resend-SMS and call buttons. Results from the detail and SMS screens
 * come back through onActivityResult and are pushed into the view model, and every data change
 * reports the selected and total counts to onSelectChanged.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.adapter.PackageRecordInputAdapter
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostInnerActivity
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostOuterActivity
import com.eltara.courier.newcourier.special.SpecialTool
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.params.PickupCodeParams
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.PickupCodePrintMenu
import com.eltara.util.TransparentDividerDecoration
import com.eltara.courier.newcourier.module.dispatch.template.FLAG_TEMPLATE_ACTION_SEND

/**
 * 录入单列表 Fragment
 */
open class PackageInputListFragment : PagingFragment<DeliveryOrder>() {

    companion object {
        /**
         * Request codes passed to startActivityForResult and matched again in onActivityResult:
         * the SMS template screens use one and the detail screen the other.
         */
        const val REQUEST_CODE_SEND_SMS = 100
        const val REQUEST_CODE_DETAIL = 200
    }

    /**
     * Protected so subclasses share the same selection and order state.
     */
    protected lateinit var viewModel: PackageInputListViewModel

    /**
     * One menu per fragment; showPrintMenu replaces its listener on each use, so it always prints
     * the most recently tapped code.
     */
    private lateinit var printMenu: PickupCodePrintMenu

    override fun getListing(): Listing<DeliveryOrder> = viewModel.listing

    override fun startLoad() {
        super.startLoad()
        // 静默加载数据
        refreshSilently()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        printMenu = PickupCodePrintMenu(requireActivity())
        viewModel = getViewModel(this, PackageInputListViewModel::class.java)
        // The global loading state is attached only when the host activity implements
        // ISupportLoading.
        if (activity is ISupportLoading) {
            (activity as ISupportLoading).attachLoading(viewModel.globalLoading)
        }
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    /**
     * 选择模式，子类可重写此方法
     */
    open fun isSelectMode(): Boolean {
        return false
    }

    /**
     * Lazy, so isSelectMode is read once on first use, when any subclass override already applies.
     */
    private val inputAdapter by lazy {
        PackageRecordInputAdapter(isSelectMode())
    }

    override fun createAdapter(): PackageRecordInputAdapter = inputAdapter

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return TransparentDividerDecoration(10f)
    }

    /**
     * Counts selection over the whole delivered list. For example, 5 orders with 2 marked
     * isSelected gives onSelectChanged(2, 5), and an empty list gives (0, 0).
     */
    override fun onDataChanged(data: List<DeliveryOrder>) {
        super.onDataChanged(data)
        val total = data.size
        var selected = 0
        data.forEach {
            if (it.isSelected) {
                selected++
            }
        }
        onSelectChanged(selected, total)
    }

    /**
     * 当选择数量发生改变
     */
    protected open fun onSelectChanged(selected: Int, total: Int) {
        // NOTES 不管有没有变化每次更新后都会触发这个方法
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // A 10dp top padding with clipToPadding off leaves a gap above the first card that rows
        // can still scroll into.
        recyclerView.setPadding(0, dip2px(10f), 0, 0)
        recyclerView.clipToPadding = false
        // 重新打印取件码
        inputAdapter.printPackageCodeClicked = {
            rePrintPkgCode(it.pickupCode ?: "", it.kuaidiNum ?: "")
        }

        // 重发通知
        inputAdapter.sendSmsClicked = {
            reSendSms(it)
        }
        inputAdapter.callClicked = {
            SystemIntent.startCall(this, it)
        }

        // If getItem returns null for the position, the tap is ignored.
        inputAdapter.setOnItemClickListener { _, _, position ->
            inputAdapter.getItem(position)?.let { onItemClick(it) }
        }
    }

    /**
     * 列表点击，跳转详情页
     */
    private fun onItemClick(clickedItem: DeliveryOrder) {
        // In select mode a tap only flips the selection and never opens the detail screen.
        if (isSelectMode()) {
            toggleSelect(clickedItem)
        } else {
            val intent = RecordInputDetailActivity.newIntent(requireActivity(), clickedItem)
            // The result comes back under REQUEST_CODE_DETAIL and either removes or replaces this
            // order.
            startActivityForResult(intent, REQUEST_CODE_DETAIL)
        }
    }

    /**
     * 重新触发发送短信
     */
    private fun reSendSms(it: DeliveryOrder) {
        // An smsType of 0 opens the inner template screen and any other value opens the outer one.
        // Both screens receive this single order's id as the ids array.
        val useThirdSms = it.smsType == 0
        val params = Bundle().apply {
            putLongArray("ids", longArrayOf(it.id))
        }
        if (useThirdSms) {
            startActivityForResult(TemplatePostInnerActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SEND, params), REQUEST_CODE_SEND_SMS)
        } else {
            startActivityForResult(TemplatePostOuterActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SEND, params), REQUEST_CODE_SEND_SMS)
        }
    }

    /**
     * 重新打印取件码
     */
    private fun rePrintPkgCode(pickupCode: String, kdNum: String) {
        // With the special tool present, it prints the code and its QR link directly and shows
        // progress until the callback runs on the UI thread. Otherwise the user picks a printer
        // from the menu. Null codes arrive here as empty strings.
        if (SpecialTool.hasSpecialTool()) {
            showProgress("正在打印...")
            SpecialTool.print(activity, pickupCode, DispatchConfig.getQRCodeUrlWithPickupCode(pickupCode)) {
                requireActivity().runOnUiThread {
                    hideProgress()
                }
            }
        } else
            printPkgCode(pickupCode, kdNum)
    }

    /**
     * 打印取件订单码
     */
    private fun printPkgCode(pickupCode: String, kuaidinum: String) {
        showPrintMenu(pickupCode, kuaidinum)
    }

    /**
     * 展示打印菜单
     */
    private fun showPrintMenu(pickupcode: String, kuaidinum: String) {
        // Both printer types print the same PickupCodeParams built from the codes captured in this
        // call.
        printMenu.setOnClickListener(object : OnClickListener {
            override fun blueToothPrintClick(printer: BlueToothPrinter) {
                printMenu.startBlueToothPrint(PickupCodeParams(pickupcode, kuaidinum))
            }

            override fun cloudPrintClick(printer: CloudPrinter) {
                printMenu.startCloudPrint(PickupCodeParams(pickupcode, kuaidinum))
            }
        })
        printMenu.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped before any request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE_SEND_SMS && data != null) {
            // A missing id array becomes an empty one, so notifySendSmsSuccess still runs.
            val ids = data.getLongArrayExtra("extra_result_data") ?: longArrayOf()
            viewModel.notifySendSmsSuccess(ids)
        }

        if (requestCode == REQUEST_CODE_DETAIL && data != null) {
            // Without a type extra, -1 is used, which falls into the update branch.
            val type = data.getIntExtra("extra_result_type", -1)
            // 0 表示订单已删除
            if (type == 0) {
                val id = data.getLongExtra("extra_result_data", -1L)
                viewModel.removeOrder(id)
            } else {
                // Any other type carries the edited order; if the extra is null, the list stays
                // unchanged.
                val orderFromDetail = data.getSerializableExtra("extra_result_data") as DeliveryOrder?
                orderFromDetail?.let {
                    viewModel.updateOrder(it)
                }
            }
        }
    }


    //region 处理选择状态

    /**
     * 全选
     */
    @CallSuper
    protected open fun selectAll() {
        // Overrides must call super, because the view model holds the selection that onDataChanged
        // counts.
        viewModel.selectAll()
    }

    /**
     * 清除全选
     */
    @CallSuper
    protected open fun unSelectAll() {
        viewModel.unSelectAll()
    }

    /**
     * 切换订单的选中状态
     */
    @MainThread
    protected open fun toggleSelect(clickedItem: DeliveryOrder) {
        // The view model flips the selection by id, and the fragment itself changes nothing.
        viewModel.toggleSelect(clickedItem.id)
    }

    /**
     * 获取已选择的数据
     */
    protected fun getSelectedOrderIds(): List<Long> {
        return viewModel.getSelectedOrderIds()
    }

    /**
     * 获取已选择的数据
     */
    protected fun getSelectedOrders(): List<DeliveryOrder> {
        return viewModel.getSelectedOrders()
    }

    /**
     * 只获取当前Fragment所持有数据
     */
    protected fun getOrders(): List<DeliveryOrder> {
        // Returns an empty list until the listing has delivered data.
        return getListing().data.value ?: emptyList()
    }
    //endregion


    //region 更新本地的各种状态

    /**
     * 批量更新本地订单状态
     */
    protected fun updateOrders(orders: List<DeliveryOrder>) {
        viewModel.updateOrders(orders)
    }
    //endregion
}
