/*
 * Shows a bottom-anchored dialog where the user picks a reject reason (two fixed options or free
 * text) and hands the result to caller-supplied callbacks. Callers chain the setters before the
 * dialog is created, because onCreateDialog reads isTakePic and the listeners only when it runs or
 * when a button is clicked. On submit, getContent turns the radio choice into a message and the
 * photo checkbox supplies the flag. The checkbox writes its state to DispatchConfig on every
 * toggle and is restored from there each time the dialog is built.
 */
package com.eltara.courier.newcourier.module.dispatch.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.eltara.courier.R
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.showKeyboard
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig

class PackageRejectDialog : DialogFragment() {
    private lateinit var ivClose: ImageView
    private lateinit var edtContent: EditText
    private lateinit var edtLayout: View
    private lateinit var rgReason: RadioGroup
    private lateinit var rbOvertime: RadioButton
    private lateinit var rbReject: RadioButton
    private lateinit var rbOther: RadioButton
    private lateinit var btnSubmit: Button
    private lateinit var cbTakePhoto: CheckBox

    /* 为true时显示拍照勾选框 */
    private var isTakePic = true

    /**
     * Both callbacks are optional and are invoked with this fragment; a null listener just means
     * the dialog closes without notifying anyone.
     */
    private var cancelListener: ((dialog: DialogFragment) -> Unit)? = null
    private var confirmListener: ((dialog: DialogFragment, msg: String, isTakePhoto: Boolean) -> Unit)? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_reject, null)
        val dialog = Dialog(requireActivity(), R.style.style_dialog_bottom)
        dialog.setContentView(view)
        // The window is pinned to the bottom, its decor padding is cleared and it is sized to full
        // width and content height, so the sheet spans edge to edge.
        dialog.show()
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Back press or outside touch is handled in onCancel(); the close icon notifies first.

        ivClose = view.findViewById(R.id.iv_close)
        edtContent = view.findViewById(R.id.edt_content)
        edtLayout = view.findViewById(R.id.layout_edit)
        rgReason = view.findViewById(R.id.rg_reason)
        rbOvertime = view.findViewById(R.id.rb_overtime)
        rbReject = view.findViewById(R.id.rb_reject)
        rbOther = view.findViewById(R.id.rb_other)
        btnSubmit = view.findViewById(R.id.btn_submit)

        ivClose.setOnClickListener {
            cancelListener?.invoke(this)
            dismiss()
        }

        // This is set before the group listener is attached, so enableEdit does not run here and
        // the edit area keeps the visibility the layout gives it.
        rbOther.isChecked = true

        rgReason.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_overtime -> disableEdit()
                R.id.rb_reject -> disableEdit()
                R.id.rb_other -> enableEdit()
            }
        }

        // cbTakePhoto is assigned further down in this method, and clicks can only arrive after it
        // returns, so the lateinit is set by then.
        btnSubmit.setOnClickListener {
            val content = getContent()
            // When the checkbox is hidden, the flag is always false, even though its checked state
            // still mirrors DispatchConfig.
            val isTakePhoto = if (cbTakePhoto.visibility == View.VISIBLE) {
                cbTakePhoto.isChecked
            } else {
                false
            }
            confirmListener?.invoke(this, content, isTakePhoto)
            dismiss()
        }

        cbTakePhoto = view.findViewById(R.id.cb_take_photo)
        // Visibility is decided once from isTakePic, so calling isTakePic after the dialog is
        // created has no effect on the view.
        cbTakePhoto.visibility = if (isTakePic) View.VISIBLE else View.GONE
        cbTakePhoto.isChecked = DispatchConfig.isCaptureOutput()
        // Each toggle is saved at once, so the choice persists even if the user later cancels
        // instead of submitting.
        cbTakePhoto.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                DispatchConfig.setIsCaptureOutput(true)
            } else {
                DispatchConfig.setIsCaptureOutput(false)
            }
        }

        return dialog
    }

    /**
     * Focus is cleared before hiding the keyboard, and INVISIBLE keeps the edit area's space so
     * the sheet does not change height.
     */
    private fun disableEdit() {
        edtContent.clearFocus()
        activity?.hideKeyboard()
        edtLayout.visibility = View.INVISIBLE
    }

    /**
     * Makes the text box visible and focused with the cursor at the end, then opens the keyboard
     * on it.
     */
    private fun enableEdit() {
        edtLayout.visibility = View.VISIBLE
        edtContent.requestFocus()
        edtContent.setSelection(edtContent.text.length) // 将光标移动到文本最后
        activity?.showKeyboard(edtContent)
    }

    /**
     * The fixed options return their own labels; for the other option, trimmed input is used, and
     * blank input such as "  " falls back to the other option's label, so the message is never
     * empty.
     */
    private fun getContent(): String {
        return when {
            rbOvertime.isChecked -> {
                rbOvertime.text.toString()
            }
            rbReject.isChecked -> {
                rbReject.text.toString()
            }
            else -> {
                val content = edtContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    rbOther.text.toString()
                } else {
                    content
                }
            }
        }
    }

    // Back press or outside touch dismisses first, then notifies.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
        cancelListener?.invoke(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Each setter returns this for chaining, and passing null clears the callback.
     */
    fun setCancelClickListener(cancelClick: ((dialog: DialogFragment) -> Unit)?): PackageRejectDialog {
        this.cancelListener = cancelClick
        return this
    }

    fun setConfirmClickListener(confirmClick: ((dialog: DialogFragment, msg: String, isTakePhoto: Boolean) -> Unit)?): PackageRejectDialog {
        this.confirmListener = confirmClick
        return this
    }

    fun isTakePic(isTakePic: Boolean): PackageRejectDialog {
        this.isTakePic = isTakePic
        return this
    }
}
