/*
 * Shows the inherited order list in selection mode, where only orders sharing one smsType can be
 * selected together, then opens a template screen that sends to the selected ids. The SMS status
 * filter and the overtime flag come from the fragment arguments and are passed to the view model
 * in onCreate. Each selection method copies the orders with new isSelected and disableSelect flags
 * and submits them through updateOrders, and onSelectChanged keeps the bottom bar in step. The
 * bottom views are bound in initView.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostInnerActivity
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostOuterActivity
import com.eltara.courier.newcourier.module.dispatch.template.FLAG_TEMPLATE_ACTION_SEND

class SmsSendBatchFragment : PackageInputListFragment() {

    companion object {
        private const val ArguStringExtraData = "extra_data"
        private const val ArguStringExtraData2 = "extra_data2"

        /**
         * The two values go into the arguments bundle so that onCreate can read them back, and
         * they survive when the fragment is recreated.
         */
        fun newInstance(smsStatus: String, overtime: Boolean): SmsSendBatchFragment {
            val bundle = Bundle()
            val fragment  = SmsSendBatchFragment()
            bundle.putString(ArguStringExtraData, smsStatus)
            bundle.putBoolean(ArguStringExtraData2, overtime)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var cb_select: CheckBox
    private lateinit var tv_count: TextView
    private lateinit var btn_complete: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments are missing, the status falls back to this default filter and the
        // overtime flag to false.
        val smsStatus = arguments?.getString(ArguStringExtraData) ?: "全部"
        val overtime = arguments?.getBoolean(ArguStringExtraData2) ?: false
        viewModel.setFilterSmsStatus(smsStatus)
        viewModel.setOverTime(overtime)

    }

    /**
     * Returns 0 both for an empty selection and for a selected order whose smsType is 0, so
     * callers cannot tell these cases apart.
     */
    private fun getSelectedSmsType(): Int {
        val order = getSelectedOrders().firstOrNull() ?: return 0
        return order.smsType
    }

    private fun getOrdersBySmsType(smsType: Int): List<DeliveryOrder> {
        return getOrders().filter { it.smsType == smsType }
    }

    override fun onSelectChanged(selected: Int, total: Int) {
        super.onSelectChanged(selected, total)
        tv_count.text = String.format("(%d/%d)", selected, total)

        // The box is checked only when every order of the selected type is selected. For example,
        // with 5 orders of which 3 are type 1, selecting those 3 checks it.
        cb_select.isChecked = if (total == 0 || selected == 0) {
            false
        }  else {
            selected == getOrdersBySmsType(getSelectedSmsType()).size
        }

        // With an empty list the whole bottom bar is hidden.
        getBottomLayout().visibility = if (total == 0) View.GONE else View.VISIBLE
    }

    override fun selectAll() {
        val orders = getOrders().toMutableList()
        if (orders.isEmpty()) {
            return
        }
        // only orders sharing the sms type of the current (or first) selection can be selected together
        val smsType = getSelectedOrders().ifEmpty { orders }[0].smsType
        // Example: nothing is selected and the types are [2,0,2], so smsType is 2. Orders 0 and 2
        // become selected and order 1 is deselected and disabled.
        orders.forEachIndexed { index, order ->
            orders[index] = if (smsType == order.smsType) {
                order.copy(isSelected = true, disableSelect = false)
            } else {
                order.copy(isSelected = false, disableSelect = true)
            }
        }
        updateOrders(orders)
    }

    override fun unSelectAll() {
        val orders = getOrders().toMutableList()
        if (orders.isEmpty()) {
            return
        }
        orders.forEachIndexed { index, order ->
            orders[index] = order.copy(isSelected = false, disableSelect = false)
        }
        updateOrders(orders)
    }

    /**
     * The order is found by equality with a list entry. If no entry matches, nothing is flipped,
     * but orders of other types are still reset below.
     */
    override fun toggleSelect(order: DeliveryOrder) {
        val orders = getOrders().toMutableList()
        val smsType = order.smsType
        orders.indexOf(order).takeIf { it != -1 }?.also {
            orders[it] = order.copy(isSelected = !order.isSelected)
        }

        // This is computed after the flip, so deselecting the last selected order re-enables every
        // other type.
        val isEmpty = orders.none { it.isSelected }

        orders.forEachIndexed { index, item ->
            if (item.smsType != smsType) {
                // While any order is selected, orders of a different type are deselected and
                // disabled. Once the selection is empty, they are deselected and enabled.
                orders[index] = item.copy(isSelected = false, disableSelect = isEmpty.not())
            }
        }
        updateOrders(orders)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        cb_select = getBottomLayout().findViewById(R.id.cb_select)
        tv_count = getBottomLayout().findViewById(R.id.tv_count)
        btn_complete = getBottomLayout().findViewById(R.id.btn_complete)

        recyclerView.setPadding(0, dip2px(8f), 0, 0)
        recyclerView.clipToPadding = false

        // isChecked already holds the state after the click, so checking the box selects all and
        // unchecking it clears the selection.
        cb_select.setOnClickListener {
            if (cb_select.isChecked) {
                selectAll()
            } else {
                unSelectAll()
            }
        }
        btn_complete.setOnClickListener {
            val selectedOrders = getSelectedOrderIds()
            if (selectedOrders.isEmpty()) {
                "请先选择订单".toast()
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putLongArray("ids", selectedOrders.toLongArray())
            // Type 0 goes to the inner template screen and any other type to the outer one. Both
            // use request code 100, which onActivityResult matches.
            if (getSelectedSmsType() == 0) {
                startActivityForResult(TemplatePostInnerActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SEND, bundle), 100)
            } else {
                startActivityForResult(TemplatePostOuterActivity.newIntent(requireContext(), FLAG_TEMPLATE_ACTION_SEND, bundle), 100)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    // After a successful send, the host activity also gets RESULT_OK, and the list
                    // reloads.
                    activity?.setResult(Activity.RESULT_OK)
                    refreshManually()
                }
                else -> {}
            }
        }
    }

    override fun getBottomResId(): Int = R.layout.dispatch_selectable_sendsms_layout

    override fun isSelectMode(): Boolean = true
}
