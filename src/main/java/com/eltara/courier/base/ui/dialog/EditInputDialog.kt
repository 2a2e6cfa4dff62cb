/*
 * Shows a centered text-input dialog with a title, an optional remark and positive and negative
 * buttons, configured by chained setters before it is shown. Each setter only stores a value in a
 * field, and onViewCreated copies those fields into the views once, so setters called after the
 * view exists do not change what is shown. The window is sized in onActivityCreated, after the
 * view is built. A button with no listener just dismisses; with a listener set, the dialog stays
 * open and the listener gets the dialog so it can read the input and dismiss it.
 */
package com.eltara.courier.base.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.eltara.courier.base.R
import com.eltara.courier.base.databinding.DialogEditBinding

/**
 * 一个可传入监听以及额外设置的中间dialog
 */
class EditInputDialog : DialogFragment() {

    private var title: String? = null
    private var dismissListener: (() -> Unit)? = null
    private var remark: String? = null
    private var hint: String? = null
    private var preFill: String? = null
    private var preSetEditText: ((EditText) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var negativeText: String? = null
    private var positiveText: String? = null
    private var positiveListener: ((View, EditInputDialog) -> Unit)? = null
    private var negativeListener: ((View, EditInputDialog) -> Unit)? = null
    private var isFocus = false

    /**
     * 设置字符串都转成大写字母
     */
    private var isUppercaseLimit = false

    private var _binding: DialogEditBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, while _binding is null.
     */
    private val viewBind: DialogEditBinding get() = _binding!!
    /**
     * Applied last in onViewCreated, so it replaces any input type set in the preSetEditText
     * callback.
     */
    private var inputType = InputType.TYPE_CLASS_TEXT

    /* ====================================样式设置区域===================================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.style_dialog_bottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogEditBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment stops holding the destroyed views; later reads go
        // through _binding?. and do nothing.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            window.decorView.setPadding(0, 0, 0, 0)
            // 设置window属性
            val attr = window.attributes
            val wm = window.windowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            // Width is four fifths of the display width, for example 1080 px gives 864 px; the
            // height follows the content.
            attr.width = (point.x * 4 / 5)
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attr
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            // A back press or a touch outside dismisses first and then runs cancelListener, the
            // same order the close button uses.
            dialog?.setOnCancelListener {
                dismiss()
                cancelListener?.invoke()
            }
            dialog?.setOnDismissListener {
                dismissListener?.invoke()
            }
        }
    }

    /**
     * 用户主动取消会回调
     */
    fun cancelListener(listener: () -> Unit) = apply {
        cancelListener = listener
    }

    fun dismissListener(listener: () -> Unit) = apply {
        dismissListener = listener
    }
    fun title(title: String?) = apply {
        this.title = title
    }

    fun hint(hint: String?) = apply {
        this.hint = hint
    }

    fun remark(remark: String?) = apply {
        this.remark = remark
    }

    fun focus() = apply {
        this.isFocus = true
    }

    fun preFill(preFill: String?) = apply {
        this.preFill = preFill
    }

    fun preSetEditText(preSetEditText: (EditText) -> Unit) = apply {
        this.preSetEditText = preSetEditText
    }

    fun negativeText(negativeText: String) = apply {
        this.negativeText = negativeText
    }

    fun positiveText(positiveText: String) = apply {
        this.positiveText = positiveText
    }

    fun positiveListener(listener: (View, EditInputDialog) -> Unit) = apply {
        this.positiveListener = listener
    }

    fun negativeListener(listener: (View, EditInputDialog) -> Unit) = apply {
        this.negativeListener = listener
    }

    /* ====================================样式设置区域===================================== */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button counts as a user cancel, so it calls cancelListener, not
        // negativeListener.
        _binding?.btnClose?.setOnClickListener {
            dismiss()
            cancelListener?.invoke()
        }

        /*
            初始化文本以及显示内容
         */
        _binding?.tvTitle?.text = title ?: ""
        // Falls back to the built-in labels when no button text was set.
        _binding?.tvPositive?.text = positiveText ?: "确定"
        _binding?.tvNegative?.text = negativeText ?: "取消"
        // With a listener set, the dialog is not dismissed here; the listener must call dismiss on
        // the dialog it receives.
        _binding?.tvPositive?.setOnClickListener {
            if (positiveListener == null) {
                dismiss()
            } else {
                positiveListener?.invoke(it, this)
            }
        }

        _binding?.tvNegative?.setOnClickListener {
            if (negativeListener == null) {
                dismiss()
            } else {
                negativeListener?.invoke(it, this)
            }
        }

        // Runs before the hint, text and input type are set, so those later steps override
        // matching changes made in this callback.
        preSetEditText?.invoke(_binding?.edtInput!!)

        _binding?.edtInput?.hint = hint ?: ""

        // The prefill is trimmed, so "  abc " shows as "abc".
        _binding?.edtInput?.setText(
            preFill?.trim() ?: ""
        )
        // Puts the cursor after the last character: for "abc" the selection is at index 3.
        _binding?.edtInput?.setSelection(_binding?.edtInput?.text.toString().trim().length)

        if (isUppercaseLimit) {
            // Set only when the flag is true; otherwise the EditText keeps whatever transformation
            // it already has.
            _binding?.edtInput?.transformationMethod = AllCapTransformationMethod(isUppercaseLimit)
        }

        if (isFocus) {
            // Posted so that focus and the keyboard request run after the EditText is attached to
            // the window.
            _binding?.edtInput?.post {
                showKeyboard(_binding?.edtInput)
            }
        }

        // 备注信息
        if (remark.isNullOrEmpty()) {
            // A null or empty remark hides the row completely, so it takes no space.
            _binding?.tvRemark?.visibility = View.GONE
        } else {
            _binding?.tvRemark?.visibility = View.VISIBLE
            _binding?.tvRemark?.text = remark
        }

        _binding?.edtInput?.inputType = inputType
    }

    private fun showKeyboard(view: View?) {
        // Errors are only printed, for example when requireContext throws because the fragment is
        // detached by the time the posted call runs.
        try {
            view?.requestFocus()
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* ==================================数据获取区域===================================== */
    fun getInputText(): String {
        // Returns the raw text without trimming, unlike the prefill, which is trimmed.
        return _binding?.edtInput?.text.toString()
    }

    /**
     * Returns the stored hint, not the one on the view, and an empty string when none was set.
     */
    fun getInputHint() = hint ?: ""
    /* ==================================数据获取区域===================================== */

    /**
     * 设置大写字母
     */
    fun setEtUppercaseLimit(uppercaseLimit: Boolean = false) = apply {
        // Must be called before the view is created, because the flag is read only in
        // onViewCreated.
        isUppercaseLimit = uppercaseLimit
    }

    /**
     * 设置输入类型
     */
    fun setEtInputType(inputType: Int = InputType.TYPE_CLASS_TEXT) = apply {
        // Takes an InputType constant or combination, such as TYPE_CLASS_NUMBER, and must also be
        // set before the view is created.
        this.inputType = inputType
    }

}
