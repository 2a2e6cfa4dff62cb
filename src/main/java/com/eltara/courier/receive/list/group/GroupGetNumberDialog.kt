/*
 * Shows a confirmation dialog for taking numbers on a group of orders. It reads the group from its
 * arguments and splits the orders by `isRob` into two counted rows, hiding any empty row.
 * Confirming dismisses the dialog, then hands the ids of every order in the group to `onConfirm`.
 */
package com.eltara.courier.receive.list.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.eltara.courier.R
import com.eltara.courier.receive.list.group.model.GroupOrderData
import com.eltara.courier.receive.list.group.model.GroupOrderListData
import com.eltara.courier.receive.list.group.util.getExpidStr
import com.eltara.courier.receive.list.group.util.isRob

/**
 * 团订单取号确认弹窗：分别展示待接单与已接单的数量，确认后回传全部单号。
 */
class GroupGetNumberDialog : DialogFragment() {

    /**
     * Receives the ids of all orders, from both rows, in the group's order; when null, confirm
     * only dismisses.
     */
    var onConfirm: ((List<String>) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_group_get_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this argument the method returns early, so neither button gets a click listener.
        val group = arguments?.getSerializable(ARG_GROUP) as? GroupOrderData ?: return

        // A null list counts as empty: both rows and the divider hide, and confirm passes an empty
        // list.
        val orders = group.orders.orEmpty()
        val allExpIds: List<String> = orders.map { it.getExpidStr() }
        // Together these split the orders; with three orders and one `isRob` match, the titles
        // read 2 pending and 1 taken.
        val pending = orders.filterNot(GroupOrderListData::isRob)
        val got = orders.filter(GroupOrderListData::isRob)

        val rowPending = view.findViewById<View>(R.id.row_pending)
        val rowGot = view.findViewById<View>(R.id.row_got)
        val divider = view.findViewById<View>(R.id.divider_rows)

        rowPending.isVisible = pending.isNotEmpty()
        rowGot.isVisible = got.isNotEmpty()
        // The divider shows only when both rows are visible.
        divider.isVisible = pending.isNotEmpty() && got.isNotEmpty()

        view.findViewById<TextView>(R.id.tv_pending_title).text = "待接单(${pending.size}单)："
        view.findViewById<TextView>(R.id.tv_got_title).text = "已接单(${got.size}单)："

        view.findViewById<View>(com.eltara.courier.receive.R.id.dialog_bt_left).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(com.eltara.courier.receive.R.id.dialog_bt_right).setOnClickListener {
            // The dismiss is requested before the callback runs.
            dismissAllowingStateLoss()
            onConfirm?.invoke(allExpIds)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is 85% of the screen, for example 918 px on a 1080 px display.
            setLayout((resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    companion object {
        private const val ARG_GROUP = "arg_group"
        /**
         * The group goes into the arguments as a Serializable, which `onViewCreated` reads back.
         */
        fun newInstance(group: GroupOrderData): GroupGetNumberDialog {
            return GroupGetNumberDialog().apply {
                arguments = Bundle().apply { putSerializable(ARG_GROUP, group) }
            }
        }
    }
}
