/*
 * Shows a bottom dialog that offers the logged-in account's phone number for binding, or a
 * manual-entry path when that number is not a valid mobile. initData reads the number from
 * LoginData and chooses between two layouts: the number with a tip and a confirm button, or a
 * failure message with only the relabelled modify button. onClickImpl passes the trimmed text of
 * the number view to the callback registered through the matching setter and then dismisses; an
 * unset callback is skipped, but the dialog still closes.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eltara.annotation.Click
import com.eltara.annotation.FVBId
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.BaseBottomContentDialogFragment
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.regex.RegexUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/*
 * ------------ 功能描述 ----------
 * 拨号绑定选项弹层
 * --------------------------------
 */
class BindPhoneOptionDialogView : BaseBottomContentDialogFragment() {

    @Click
    @FVBId(R.id.view_bind_phone_bt_confirm)
    private var btConfirm: QMUIRoundButton? = null

    @Click
    @FVBId(R.id.view_bind_phone_bt_modify)
    private var btModify: QMUIRoundButton? = null

    @Click
    @FVBId(R.id.view_bind_phone_iv_close)
    private var closeView: ImageView? = null

    @FVBId(R.id.view_bind_phone_tv_default)
    private var view_bind_phone_tv_default: TextView? = null

    @FVBId(R.id.view_bind_phone_tv_content)
    private var view_bind_phone_tv_content: TextView? = null

    @FVBId(R.id.view_bind_phone_tv_tip)
    private var view_bind_phone_tv_tip: TextView? = null

    /**
     * Both callbacks stay null until their setter runs, so a click before registration only
     * dismisses.
     */
    private var mOnModifyClickedListener: ((phoneNumber: String) -> Unit)? = null
    private var mOnConfirmClickedListener: ((phoneNumber: String) -> Unit)? = null

    override fun childCreateThing() {

    }

    override fun initData() {
        super.initData()
        val phone = LoginData.getInstance().mktInfo.phone
        // A number that RegexUtils rejects takes the else branch, leaving only the failure text,
        // the relabelled modify button and the close icon.
        if (RegexUtils.isMobilePhoneNumber(phone)) {
            view_bind_phone_tv_default?.text = phone
            view_bind_phone_tv_default?.visible()
            view_bind_phone_tv_tip?.visible()
        } else {
            view_bind_phone_tv_content?.text = "拨号绑定失败，\n请尝试手动输入号码绑定"
            btModify?.text = "手动输入号码"
            view_bind_phone_tv_default?.gone()
            view_bind_phone_tv_tip?.gone()
            btConfirm?.gone()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.view_bind_phone_option
    }

    override fun onClickImpl(v: View?) {
        // Ids that match no branch are ignored.
        when (v!!.id) {
            R.id.view_bind_phone_bt_confirm -> {
                // 确认
                mOnConfirmClickedListener?.invoke(view_bind_phone_tv_default?.text.toString().trim())
                // Dismissing after the callback lets the listener run while the dialog is still
                // shown, as the setter docs state.
                dismiss()
            }
            // In the failure layout the number view never received the phone, so this branch
            // passes whatever text that view already holds.
            R.id.view_bind_phone_bt_modify -> {
                // 手动输入
                mOnModifyClickedListener?.invoke(
                    view_bind_phone_tv_default?.text.toString().trim()
                )
                dismiss()
            }
            R.id.view_bind_phone_iv_close -> {
                dismiss()
            }
        }
    }

    /**
     * 点击了修改手机号码按钮，该方法会在dismiss方法前执行
     */
    fun setOnModifyClickedListener(listener: (phoneNumber: String) -> Unit) {
        mOnModifyClickedListener = listener
    }

    /**
     * 点击了确认按钮，该方法会在dismiss方法前执行
     */
    fun setOnConfirmClickedListener(listener: (phoneNumber: String) -> Unit) {
        mOnConfirmClickedListener = listener
    }
}
