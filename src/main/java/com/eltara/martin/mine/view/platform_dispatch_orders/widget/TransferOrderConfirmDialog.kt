/*
 * Confirm dialog for transferring an order to a friend, with an optional checkbox to move all of
 * the customer's orders. The order count, given at construction or later through
 * setTransferEnableNum, sets the checkbox label and whether it is shown and enabled. show resets
 * the checkbox so each showing starts unchecked, and the confirm button reports its state to the
 * registered callback.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.eltara.courier.R
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.visible
import com.eltara.widget.dialog.MineDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class TransferOrderConfirmDialog : MineDialog {

    /**
     * Count of the customer's orders; only a value above one offers the transfer-all option.
     */
    private var orderNum:Int? = 0

    constructor(context: Context, count: Int?):this(context){
        this.orderNum = count
    }

    constructor(context: Context):super(context)

    override fun getLayoutId(): Int {
        return R.layout.dialog_order_transfer_confirm
    }

    private var mOnConfirmClickedListener:((Boolean)->Unit)? = null

    override fun initDialog(rootView: View?) {

        findViewById<ImageView>(R.id.dialog_iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<QMUIRoundButton>(R.id.dialog_bt_cancel).setOnClickListener {
            dismiss()
        }

        // Confirm reports the checkbox state but does not dismiss the dialog itself.
        findViewById<QMUIRoundButton>(R.id.dialog_bt_confirm).setOnClickListener {
            mOnConfirmClickedListener?.invoke(findViewById<CheckBox>(R.id.dialog_cb_all).isChecked)
        }

        findViewById<CheckBox>(R.id.dialog_cb_all).text = "该用户还有${orderNum}个订单，全部转单给好友"

        // For example 3 shows and enables the checkbox; 1, 0 or null hide and disable it, so after
        // a fresh show confirm reports false.
        if ((orderNum ?: 0) > 1) {
            findViewById<CheckBox>(R.id.dialog_cb_all).visible()
            findViewById<CheckBox>(R.id.dialog_cb_all).isEnabled = true
        } else {
            findViewById<CheckBox>(R.id.dialog_cb_all).inVisible()
            findViewById<CheckBox>(R.id.dialog_cb_all).isEnabled = false
        }
    }

    /**
     * Repeats the label and visibility logic of initDialog so a new count takes effect on an
     * existing dialog.
     */
    fun setTransferEnableNum(count: Int?){
        this.orderNum = count
        findViewById<CheckBox>(R.id.dialog_cb_all).text = "该用户还有${orderNum}个订单，全部转单给好友"

        if ((orderNum ?: 0) > 1) {
            findViewById<CheckBox>(R.id.dialog_cb_all).visible()
            findViewById<CheckBox>(R.id.dialog_cb_all).isEnabled = true
        } else {
            findViewById<CheckBox>(R.id.dialog_cb_all).inVisible()
            findViewById<CheckBox>(R.id.dialog_cb_all).isEnabled = false
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show, so each showing starts unchecked whatever was chosen last time.
        findViewById<CheckBox>(R.id.dialog_cb_all).isChecked = false
    }

    fun setOnConfirmClickedListener(listener:(Boolean)->Unit){
        this.mOnConfirmClickedListener = listener
    }
}
