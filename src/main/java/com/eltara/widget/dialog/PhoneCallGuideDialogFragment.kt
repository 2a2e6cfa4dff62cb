/*
 * A dialog fragment, built on a view-binding base class, shows a title, a confirm button and a
 * close icon. Callers configure it through chained setters that store values in private fields,
 * then call showDialog. onViewCreated copies the stored title and button text into the views, so
 * text must be set before the views are created. Confirm dismisses the dialog and then passes this
 * fragment to the stored listener, while close only dismisses. Width, cancelability and gravity
 * reach the base class through overrides that read the same fields.
 */
package com.eltara.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogPhoneCallGuideFragmentBinding

/**
 * 电话联系引导弹窗
 */

class PhoneCallGuideDialogFragment : BaseVBDialogFragment<DialogPhoneCallGuideFragmentBinding>() {

    private var title: CharSequence = "您是否已成功联系客户？"
    private var getOrderText: CharSequence = "确认接单，已约定取件"
    private var getOrderListener: ((DialogFragment) -> Unit)? = null
    /**
     * This default is not clamped; only setWidthScale applies the 0.5 to 1.0 range.
     */
    private var dialogWidthRatio: Float = 0.90909094f
    private var dialogCancelable: Boolean = true
    private var dialogCanceledOnTouchOutside: Boolean = true

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPhoneCallGuideFragmentBinding {
        return DialogPhoneCallGuideFragmentBinding.inflate(inflater, container, false)
    }

    override val widthRatio: Float
        get() = dialogWidthRatio

    override fun cancelable(): Boolean {
        return dialogCancelable
    }

    override fun enableCancelOutside(): Boolean {
        return dialogCanceledOnTouchOutside
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.tvTitle.text = title
        viewBind.tvGetOrder.text = getOrderText

        viewBind.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBind.tvGetOrder.setOnClickListener {
            dismissAllowingStateLoss()
            getOrderListener?.invoke(this)
        }
    }

    /**
     * 配置弹窗数据（可多次调用，仅传入需要更新的字段）
     */
    fun setDialogData(
        title: CharSequence? = null,
        getOrderText: CharSequence? = null,
        getOrderListener: ((DialogFragment) -> Unit)? = null,
    ): PhoneCallGuideDialogFragment {
        title?.let { this.title = it }
        getOrderText?.let { this.getOrderText = it }
        // Unlike title and text, the listener is overwritten even when null, so a call that omits
        // it clears any earlier listener.
        this.getOrderListener = getOrderListener
        return this
    }

    /**
     * 设置弹窗宽度比例（取值范围 0.5 - 1.0）
     * @param scale 宽度比例，超出范围时取边界值
     */
    fun setWidthScale(scale: Float): PhoneCallGuideDialogFragment {
        // For example, 1.3 becomes 1.0 and 0.2 becomes 0.5.
        dialogWidthRatio = scale.coerceIn(0.5f, 1.0f)
        return this
    }

    /**
     * 设置弹窗的取消行为。
     */
    fun setDialogCancelable(cancelable: Boolean = true, canceledOnTouchOutside: Boolean = true): PhoneCallGuideDialogFragment {
        this.dialogCancelable = cancelable
        this.dialogCanceledOnTouchOutside = canceledOnTouchOutside
        // Before the dialog exists this is null and nothing is applied here; the stored fields are
        // still returned by cancelable() and enableCancelOutside().
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }

    /**
     * 仅在 FragmentManager 未销毁且未保存状态时显示
     */
    fun showDialog(manager: FragmentManager, tag: String?): PhoneCallGuideDialogFragment {
        // show commits a fragment transaction, which throws after state is saved; in that case, or
        // after destruction, the call returns without showing.
        if (manager.isDestroyed || manager.isStateSaved) {
            return this
        }
        show(manager, tag)
        return this
    }

    fun isDialogShowing(): Boolean {
        // A dialog that has not been created yet counts as not showing.
        return dialog != null && dialog?.isShowing == true
    }

    override val gravity: Int get() {
        // 保持居中显示
        return Gravity.CENTER
    }
}
