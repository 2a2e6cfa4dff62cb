/*
 * A dialog that collects a weight and a package fee for a list of batch ids and hands them to a
 * caller-supplied callback on save. The caller sets the ids and the listener through chained
 * setters before showing it. When the view is created, listeners are wired and the last saved
 * weight is loaded from shared preferences into a shortcut label. While the weight field has
 * focus, typing saves the text plus "Kg" back to preferences and the label. Save rejects a blank
 * or zero weight with a toast; otherwise it invokes the callback and dismisses.
 */
package com.eltara.courier.pdo.weight

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogBatchSetWeightBinding
import com.eltara.util.KeyBoardUtil
import com.eltara.util.StringUtils
import java.text.DecimalFormat

class PDOBatchSetWeightDialog
    : BaseVBDialogFragment<DialogBatchSetWeightBinding>(), TextWatcher {
    override val widthRatio: Float get() {
        return 0.92f
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBatchSetWeightBinding {
        return DialogBatchSetWeightBinding.inflate(inflater, container, false)
    }

    // Filled by setCurrentBatchId and passed unchanged to the confirm listener; it stays empty if
    // the setter is never called.
    private val currentBatchId by lazy {
        ArrayList<String>()
    }

    private var mOnConfirmClickedListener: ((weight: String, packageFee: String, batchIds: ArrayList<String>) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 不可取消
        this.dialog?.setCancelable(false)
        //点击外部不可消失
        this.dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initData() {
        context?.let {
            // "0Kg" is the default before anything is saved, and saveWeightToLast always appends
            // "Kg", so the label text ends in "Kg".
            val className = SharedPrefsUtil.getValue(context, WEIGHT_LAST_SETTING, "0Kg")
            viewBind.dialogWeightTvLast.text = className
        }

    }

    private fun initListener() {
        viewBind.dialogWeightEtInput.addTextChangedListener(this)
        viewBind.dialogWeightTvHalf.setOnClickListener {
            inputWeight("0.5")
        }
        viewBind.dialogWeightTvOne.setOnClickListener {
            inputWeight("1.0")
        }
        viewBind.dialogWeightTvLast.setOnClickListener {
            val lastW = viewBind.dialogWeightTvLast.text.toString()
            // 上次设置的 末尾是 Kg，去掉Kg，获得Double值
            val weightStr = lastW.substring(0, lastW.length - 2)
            inputWeight(weightStr)
        }
        viewBind.dialogInputBtCancel.setOnClickListener {
            dismiss()
        }

        viewBind.dialogInputBtSave.setOnClickListener {
            dealInputData()
        }
        dialog?.setOnShowListener {
            //自动弹出输入框
            viewBind.dialogWeightEtInput.let { editText ->
                showKeyboard(editText)
            }

        }

    }

    private fun inputWeight(weightStr: String?) {
        var weight = stringToDouble(weightStr ?: "")

        // A zero or unparsable value clears the field; otherwise it shows one to two decimals, so
        // "1.0" stays "1.0" and 0.5 shows as "0.5".
        viewBind.dialogWeightEtInput.setText(
            if (weight != 0.0) DecimalFormat("0.0#").format(weight) else ""
        )
        // Moves the cursor to the end of the newly set text.
        viewBind.dialogWeightEtInput.setSelection(viewBind.dialogWeightEtInput.text.length)
    }

    private fun dealInputData() {

        val weighStr = viewBind.dialogWeightEtInput.text.toString().trim()

        if (TextUtils.isEmpty(weighStr)) {
            toast("重量不能为空，请输入重量")
            return
        }

        // Text that does not parse, such as ".", comes back as 0.0 and gets the zero-weight toast.
        val w = stringToDouble(weighStr)

        when {
            0.0 == w -> {
                toast("重量不能为0，请重新输入")
                return
            }
            else -> {
                // The package fee is not validated and may be passed as an empty string.
                mOnConfirmClickedListener?.invoke(weighStr, viewBind.dialogPackageFeeEtInput.text.toString().trim(),
                    currentBatchId
                )
            }
        }

        // Reached only after the callback has run; both rejection branches return before this and
        // leave the dialog open.
        dismiss()
    }


    // Any parse failure yields 0.0, so callers cannot tell invalid input from a real zero.
    private fun stringToDouble(data: String): Double {
        var weight = 0.0
        try {
            weight = data.toDouble()

        } catch (e: Exception) {
        }
        return weight
    }


    /**
     * 设置需要修改的 batchId值
     */
    fun setCurrentBatchId(ids: ArrayList<String>):PDOBatchSetWeightDialog {
        currentBatchId.clear()
        currentBatchId.addAll(ids)
    return this
    }

    override fun afterTextChanged(s: Editable?) {
        // This runs only while the field has focus. Text is stored as typed, so "3" becomes "3Kg"
        // and an empty field becomes "0Kg".
        if (viewBind.dialogWeightEtInput.isFocused) {
            //只有事主动输入的时候才更新，代码写入不记入，防止重复调用多次
            val weightStr = viewBind.dialogWeightEtInput.text.toString()
            if (StringUtils.noValue(weightStr)) {
                saveWeightToLast("0Kg")
            } else {
                saveWeightToLast("${weightStr}Kg")
            }
        }

    }

    /**
     * 保存上次的手动配置
     */
    private fun saveWeightToLast(kW: String) {

        SharedPrefsUtil.putValue(context, WEIGHT_LAST_SETTING, kW)
        viewBind.dialogWeightTvLast.text = kW
    }

    // Called from the show listener, so the field takes focus and the keyboard opens as soon as
    // the dialog appears.
    private fun showKeyboard(editText: EditText) {
        //设置可获得焦点
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        //请求获得焦点
        editText.requestFocus()
        KeyBoardUtil.showKeyBoard(editText)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    // Returns the dialog so this call can be chained with setCurrentBatchId.
    fun setOnConfirmClickedListener(listener: (weight: String, packageFee: String, batchIds: ArrayList<String>) -> Unit):PDOBatchSetWeightDialog {
        this.mOnConfirmClickedListener = listener
        return this
    }


    companion object {
        private const val WEIGHT_LAST_SETTING = "WEIGHT_LAST_SETTING"
    }
}
