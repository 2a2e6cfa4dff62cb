/*
 * A centered tip dialog that shows one block of text and a close icon. Each option is kept in a
 * field so it can be set before the view exists. onViewCreated copies the stored values onto the
 * text view. The styling setters also apply their value at once while the binding is alive.
 * onActivityCreated makes the window full-width and transparent, then applies the cancel flags and
 * the cancel listener. showDialog does nothing when the manager is destroyed or has saved its
 * state.
 */
package com.eltara.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.eltara.courier.base.R
import com.eltara.courier.base.databinding.DialogTipBinding
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.setGone

/**
 * 通用提示弹窗
 */
class TipDialog : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; while it is null, setters only store their
     * values and onViewCreated applies them later.
     */
    private var viewBind: DialogTipBinding? = null

    private var content: CharSequence? = null
    /**
     * Null means the text view wraps its content; otherwise this is a height in pixels.
     */
    private var height: Int? = null
    private var contentMoveMethod: MovementMethod? = null
    private var contentSize: Float = 14f
    /**
     * Extra spacing in pixels (4dp converted by dip2px). It is passed with multiplier 1f, so it is
     * added to the normal line height.
     */
    private var contentLineSpacing: Float = dip2px(4f).toFloat()
    private var contentGravity: Int = Gravity.START
    /**
     * Holds a resolved color int, not a resource id, because setTextColor expects a color value.
     */
    private var contentColor: Int = R.color.grey_888888.color()
    private var dialogCancelable: Boolean = true //点击返回键是否可以关闭（默认true可以关闭）
    private var dialogCanceledOnTouchOutside = true //点击空白处是否可以关闭（默认可以关闭）
    /**
     * Called with this fragment when the close icon is tapped or when the dialog is cancelled by
     * back press or an outside touch.
     */
    private var cancelListener: ((DialogFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.style_dialog_center)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = DialogTipBinding.inflate(inflater, container, false)
        return viewBind?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBind = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind?.dialogTvContent?.setGone(!TextUtils.isEmpty(content))
        // Null content is shown as an empty string.
        viewBind?.dialogTvContent?.text = content ?: ""
        viewBind?.dialogTvContent?.textSize = contentSize
        viewBind?.dialogTvContent?.gravity = contentGravity
        viewBind?.dialogTvContent?.setLineSpacing(contentLineSpacing, 1f)
        viewBind?.dialogTvContent?.setTextColor(contentColor)
        viewBind?.dialogTvContent?.movementMethod = contentMoveMethod
        // A null height falls back to WRAP_CONTENT, matching setDialogHeight.
        viewBind?.dialogTvContent?.layoutParams?.height = height ?: WRAP_CONTENT

        //关闭按钮
        viewBind?.dialogIvClose?.setOnClickListener {
            dismissAllowingStateLoss()
            // The listener runs after the dismiss request; the cancel path at the end of
            // onActivityCreated calls them in the opposite order.
            cancelListener?.invoke(this)
        }
    }

    /**
     * 设置内容区域高度（默认是包裹内容）
     */
    fun setDialogHeight(height: Int? = null): TipDialog {
        this.height = height
        // Applies at once if the view exists; otherwise onViewCreated applies the stored height.
        viewBind?.dialogTvContent?.layoutParams?.height = this.height ?: WRAP_CONTENT
        return this
    }

    /**
     * 设置显示的内容
     */
    fun setDialogData(content: CharSequence? = null): TipDialog {
        // Only stored, so the text appears once onViewCreated reads it.
        this.content = content
        return this
    }

    /**
     * 设置文字大小
     * @param contentSize [Float] 14f
     */
    fun setTextSize(contentSize: Float? = null): TipDialog {
        // Passing null restores 14f, which TextView.textSize treats as sp.
        this.contentSize = contentSize ?: 14f
        viewBind?.dialogTvContent?.textSize = this.contentSize
        return this
    }

    /**
     * 设置文字颜色
     */
    fun setTextColor(@ColorInt contentColor: Int? = null): TipDialog {
        this.contentColor = contentColor ?: R.color.grey_888888.color()
        viewBind?.dialogTvContent?.setTextColor(this.contentColor)
        return this
    }

    /**
     * 设置行间距
     */
    fun setLineSpacing(contentSpacing: Float? = null): TipDialog {
        this.contentLineSpacing = contentSpacing ?: dip2px(4f).toFloat()
        viewBind?.dialogTvContent?.setLineSpacing(contentLineSpacing, 1f)
        return this
    }

    /**
     * 文字布局位置
     */
    fun setGravity(contentGravity: Int? = null): TipDialog {
        this.contentGravity = contentGravity ?: Gravity.START
        viewBind?.dialogTvContent?.gravity = this.contentGravity
        return this
    }

    /**
     * 设置弹窗触摸外部和返回键是否可以关闭（默认是可以关闭的）
     */
    fun setDialogCancelable(
        cancelable: Boolean = true,
        canceledOnTouchOutside: Boolean = true
    ): TipDialog {
        dialogCancelable = cancelable
        dialogCanceledOnTouchOutside = canceledOnTouchOutside
        // The dialog is null until the fragment creates it, so before showing only the fields
        // change and onActivityCreated applies them.
        dialog?.setCancelable(dialogCancelable)
        this.dialog?.setCanceledOnTouchOutside(dialogCanceledOnTouchOutside)
        return this
    }

    /**
     * 关闭回调
     */
    fun setDialogCancelListener(listener: ((DialogFragment) -> Unit)? = null): TipDialog {
        // Back-press and outside-touch cancels reach this listener only if it is set before
        // onActivityCreated registers the cancel handler.
        this.cancelListener = listener
        return this
    }

    /**
     * 内容部分的点击监听
     * [通过给textView设置movementMethod属性]
     */
    fun setContentMoveMethod(movementMethod: MovementMethod): TipDialog {
        this.contentMoveMethod = movementMethod
        viewBind?.dialogTvContent?.movementMethod = movementMethod
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window: Window? = dialog?.window
        // A transparent background and zero decor padding let the layout's own background define
        // the dialog, stretched to full screen width.
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        //是否可以取消(默认是可以关闭的)
        this.dialog?.setCancelable(dialogCancelable)
        //点击空白处是否可以关闭（默认是可以关闭的）
        this.dialog?.setCanceledOnTouchOutside(dialogCanceledOnTouchOutside)
        // The handler is registered only if a listener exists at this moment; it is not re-checked
        // later.
        if (this.cancelListener != null) {
            this.dialog?.setOnCancelListener {
                cancelListener?.invoke(this)
                dismissAllowingStateLoss()
            }
        }
    }

    fun showDialog(manager: FragmentManager, tag: String?): TipDialog {
        // Committing after the state is saved would throw IllegalStateException, so the call is
        // skipped and the same instance is still returned for chaining.
        if (manager.isDestroyed || manager.isStateSaved) {
            return this
        }
        super.show(manager, tag)
        return this
    }

    fun isDialogShowing(): Boolean {
        // True only when the dialog has been created and is currently on screen.
        return this.dialog != null && this.dialog?.isShowing == true
    }
}
