/*
 * A centered dialog shows a permission tip, an optional tappable store phone number taken from the
 * login data, and close and confirm buttons. onCreate sets the style before the dialog exists, and
 * onCreateView inflates the binding. onViewCreated then fills in the phone row and wires the
 * buttons, and onActivityCreated sizes the window. The caller sets the confirm callback through
 * confirmListenerListener before showing the dialog.
 */
package com.eltara.courier.newcourier.module.dispatch.dialog

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.databinding.DispatchAuthTipDialogBinding
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.ContextUtils
import com.eltara.util.SpannableUtil

/**
 * 权限提示弹窗
 */
class AuthTipDialog : DialogFragment() {

    private lateinit var viewBind: DispatchAuthTipDialogBinding
    /**
     * When this is null, confirm only dismisses the dialog.
     */
    private var confirmListener: ((View, AuthTipDialog) -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = DispatchAuthTipDialogBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it must run here rather than
        // later. Style 0 is DialogFragment.STYLE_NORMAL.
        setStyle(0, R.style.style_dialog_bottom)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            //设置背景色
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing the decor padding lets the width set below apply to the content edge to
            // edge.
            decorView.setPadding(0, 0, 0, 0)
            val point = Point()
            windowManager.defaultDisplay.getSize(point)
            attributes = attributes.apply {
                // The width is the smaller of four fifths of the display width and 400f.dip2px().
                // For example, a 1080 px display gives 864 unless the converted value is smaller.
                width = Math.min(point.x * 4 / 5, 400f.dip2px())
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            // The cancel listener dismisses the fragment as well, so back or an outside touch
            // removes it, not just its dialog.
            dialog?.apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setOnCancelListener {
                    this@AuthTipDialog.dismiss()
                }
            }
        }


    }

    /**
     * Returns this so the call can be chained before show.
     */
    fun confirmListenerListener(listener: ((View, AuthTipDialog) -> Unit)): AuthTipDialog {
        this.confirmListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val phone = LoginData.getInstance().mktInfo.phone

        // A null or empty phone hides the row. Otherwise phone is non-null below, so the later
        // phone!! holds.
        if (!TextUtils.isEmpty(phone)) {
            viewBind.apply {
                tvMarketPhone.visibility = View.VISIBLE
                val builder = SpannableStringBuilder()
                builder.append("店铺电话: ")
                builder.append(
                    SpannableUtil.color(
                        ContextCompat.getColor(
                            ContextUtils.getContext(),
                            R.color.font_color_blue
                        ), phone
                    )
                )
                tvMarketPhone.text = builder

                tvMarketPhone.setOnClickListener {
                    SystemIntent.startCall(this@AuthTipDialog, phone!!)
                }
            }

        } else {
            viewBind.tvMarketPhone.visibility = View.GONE
        }
        viewBind.btnClose.setOnClickListener {
            dismiss()
        }
        viewBind.tvConfirm.setOnClickListener {
            // The callback runs before dismiss, so it receives the dialog while it is still shown.
            confirmListener?.invoke(it, this)
            dismiss()
        }
    }

    /**
     * These remaining overrides only call super and add no behavior.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
}
