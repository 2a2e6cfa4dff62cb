/*
 * Shows a bottom dialog offering to bind the phone number stored in the login data's mktInfo.
 * initData checks that number: a valid mobile is shown for the user to confirm or modify,
 * otherwise the dialog switches to a manual-entry prompt where modify is the only action left.
 * onClickImpl routes button clicks by view id, hands the trimmed number text to the caller's
 * callbacks and then dismisses. Callers register callbacks through the two setters; an unset
 * callback is skipped and the click only dismisses.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dornemex.mylibrary.data.LoginData
import com.eltara.annotation.Click
import com.eltara.annotation.FVBId
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.BaseBottomContentDialogFragment
import com.eltara.util.PhoneCheckUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class BindPhoneOptionDialogView : BaseBottomContentDialogFragment() {

    /**
     * Receives the trimmed default-number text when the modify button is pressed.
     */
    private var mOnModifyClickedListener:((String)->Unit)? = null
    private var mOnConfirmClickedListener:((String)->Unit)? =null

    @FVBId(R.id.view_bind_phone_iv_close)
    @Click
    private lateinit var closeView: ImageView

    @Click
    @FVBId(R.id.view_bind_phone_bt_modify)
    private lateinit var btModify:QMUIRoundButton

    @Click
    @FVBId(R.id.view_bind_phone_bt_confirm)
    private lateinit var btConfirm:QMUIRoundButton

    override fun getLayoutResource(): Int {
        return R.layout.view_bind_phone_option
    }

    /**
     * Reads its views through requireView, so it relies on the fragment's view already existing
     * when it runs.
     */
    override fun initData() {
        super.initData()
        val mktInfo = LoginData.getInstance().mktInfo
        val mobile = mktInfo.phone
        if (PhoneCheckUtil.isMobilePhoneNumber(mobile)) {
            requireView().findViewById<TextView>(R.id.view_bind_phone_tv_default).text = mobile
            requireView().findViewById<TextView>(R.id.view_bind_phone_tv_default).visible()
            requireView().findViewById<TextView>(R.id.view_bind_phone_tv_tip).visible()
        } else {
            //非法号码
            requireView().findViewById<TextView>(R.id.view_bind_phone_tv_content).text = "拨号绑定失败，\n请尝试手动输入号码绑定"
            // For an invalid number, the number text, the tip and the confirm button are hidden,
            // and modify is relabelled for manual entry.
            requireView().findViewById<QMUIRoundButton>(R.id.view_bind_phone_bt_modify).text = "手动输入号码"
            requireView().findViewById<TextView>(R.id.view_bind_phone_tv_default).gone()
            requireView().findViewById<TextView>(R.id.view_bind_phone_tv_tip).gone()
            requireView().findViewById<QMUIRoundButton>(R.id.view_bind_phone_bt_confirm).gone()
        }
    }

    override fun onClickImpl(v:View?) {
        when (v!!.id) {
            R.id.view_bind_phone_iv_close -> dismiss()
            R.id.view_bind_phone_bt_modify -> {
                // Passes the default text view's current content even when that view is hidden; in
                // the invalid-number case initData never sets that text.
                mOnModifyClickedListener?.invoke(requireView().findViewById<TextView>(R.id.view_bind_phone_tv_default).text.toString().trim())
                dismiss()
            }
            R.id.view_bind_phone_bt_confirm -> {
                // Like modify, confirm invokes its callback before dismissing, so the callback
                // runs while the fragment view still exists.
                mOnConfirmClickedListener?.invoke(requireView().findViewById<TextView>(R.id.view_bind_phone_tv_default).text.toString().trim())
                dismiss()
            }
        }
    }

    fun setOnModifyClickedListener(listener: (String)->Unit){
        mOnModifyClickedListener = listener
    }

    fun setOnConfirmClickedListener(listener: (String)->Unit){
        mOnConfirmClickedListener = listener
    }

    override fun childCreateThing() {
    }
}
