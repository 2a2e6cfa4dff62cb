/*
 * Confirmation dialog for transferring orders, built on MineDialog's layout. It wires the close
 * and cancel controls to dismiss and the confirm button to a callback set by the caller, which
 * receives whether the "transfer all" checkbox is ticked. The checkbox label shows the order
 * count, and the checkbox is shown and enabled only when that count is above one. Each show()
 * clears the tick.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.eltara.courier.R
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.visible
import com.eltara.widget.dialog.MineDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 转单确认弹框
 */
class TransferOrderConfirmDialog : MineDialog {
    //订单数量
    private var orderNum: Int?

    private lateinit var dialog_iv_close: ImageView
    private lateinit var dialog_bt_cancel: QMUIRoundButton
    private lateinit var dialog_bt_confirm: QMUIRoundButton
    private lateinit var dialog_cb_all: CheckBox

    constructor(context: Context) : super(context) {
        orderNum = 0
    }

    /**
     * The delegated constructor first sets orderNum to 0, and then this body overwrites it with
     * num, which may be null.
     */
    constructor(context: Context, num: Int?) : this(context) {
        orderNum = num
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_order_transfer_confirm
    }

    override fun initDialog(rootView: View) {
        dialog_iv_close = rootView.findViewById(R.id.dialog_iv_close)
        dialog_bt_cancel = rootView.findViewById(R.id.dialog_bt_cancel)
        dialog_bt_confirm = rootView.findViewById(R.id.dialog_bt_confirm)
        dialog_cb_all = rootView.findViewById(R.id.dialog_cb_all)
        dialog_iv_close.setOnClickListener { dismiss() }
        dialog_bt_cancel.setOnClickListener { dismiss() }
        // The dialog does not dismiss itself here, so closing after confirm is left to the
        // callback; with no listener set, the tap does nothing.
        dialog_bt_confirm.setOnClickListener { mOnConfirmClickedListener?.invoke(dialog_cb_all.isChecked) }
        dialog_cb_all.text = "该用户还有" + orderNum + "个订单，全部转单给好友"
        // A null count is treated as 0, so null, 0 or 1 hides and disables the checkbox, while 3,
        // for example, shows and enables it.
        if ((orderNum ?: 0) > 1) {
            visible(dialog_cb_all)
            dialog_cb_all.isEnabled = true
        } else {
            inVisible(dialog_cb_all)
            dialog_cb_all.isEnabled = false
        }
    }

    /**
     * 设置弹框展示的可转单数
     */
    fun setTransferEnableNum(num: Int?) {
        // Because dialog_cb_all is lateinit and assigned in initDialog, this method must only be
        // called after initDialog has run.
        orderNum = num
        dialog_cb_all.text = "该用户还有" + orderNum + "个订单，全部转单给好友"
        if ((orderNum ?: 0) > 1) {
            visible(dialog_cb_all)
            dialog_cb_all.isEnabled = true
        } else {
            inVisible(dialog_cb_all)
            dialog_cb_all.isEnabled = false
        }
    }

    override fun show() {
        super.show()
        // The tick is cleared after super.show(), so a choice from an earlier showing never
        // carries into the next confirm.
        dialog_cb_all.isChecked = false
    }

    private var mOnConfirmClickedListener: ((Boolean) -> Unit)? = null
    fun setOnConfirmClickedListener(listener: (Boolean) -> Unit) {
        mOnConfirmClickedListener = listener
    }
}
