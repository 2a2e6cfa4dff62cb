/*
 * Collects one weight shared by a set of orders and an optional extra fee, then asks
 * CollectionService to create a push batch. Callers configure the dialog through chained setters
 * before it is shown, because onViewCreated reads the preset fee and the last saved weight. The
 * save button validates the input, stores the weight, calls the save listener, then starts the
 * batch request. That request runs on a main-thread scope owned by the dialog and cancelled in
 * onDestroy. On success the batch goes to the success listener; on failure a message is shown and
 * the dialog closes.
 */
package com.eltara.order.collection.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogPushSameWeightBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.order.collection.api.CollectionService
import com.eltara.order.collection.model.PushPayBatchData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PushSameWeightDialog: BaseVBDialogFragment<DialogPushSameWeightBinding>() {
    companion object {
        private const val KEY_SP_LAST_PUSH_WEIGHT = "KEY_SP_LAST_PUSH_WEIGHT"
    }

    /**
     * Uses a SupervisorJob, so one failed launch does not cancel the scope for later requests;
     * onDestroy cancels it.
     */
    private val uiScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    internal val progressHelper by lazy {
        ProgressHelper(this)
    }

    /**
     * Sent unchanged to createSendBatchNo; if blank, createPushPay shows a toast and makes no
     * request.
     */
    private var expIds: String = ""
    /**
     * Read only in bindInitialData during onViewCreated, so setInitOtherFee has no effect once the
     * view exists.
     */
    private var initOtherFee: String = ""
    private var onSaveClick: ((weight: String, otherFee: String, dialog: PushSameWeightDialog) -> Unit)? = null
    private var onPushCreateSuccess: ((batchData: PushPayBatchData, dialog: PushSameWeightDialog) -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPushSameWeightBinding {
        return DialogPushSameWeightBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindInitialData()
        viewBind.etWeight.showKeyboard()
    }

    private fun initView() {
        bindDecimalInput(viewBind.etWeight)
        bindDecimalInput(viewBind.etOtherFee)

        viewBind.btnWeightHalf.setOnClickListener {
            inputWeight("0.5")
        }

        viewBind.btnWeightOne.setOnClickListener {
            inputWeight("1.0")
        }

        viewBind.btnWeightLast.setOnClickListener {
            val lastText = viewBind.btnWeightLast.text?.toString().orEmpty()
            // The button text is the saved weight plus the "Kg" suffix, so "1.5Kg" enters "1.5";
            // text that is only "Kg" is ignored.
            if (lastText.endsWith("Kg") && lastText.length > 2) {
                inputWeight(lastText.substring(0, lastText.length - 2))
            }
        }

        viewBind.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBind.btnSave.setOnClickListener {
            val weight = viewBind.etWeight.text?.toString().orEmpty().trim()
            if (weight.isBlank()) {
                toast("重量不能为空")
                return@setOnClickListener
            }
            // Rejects text that does not parse as a number and values of zero or less, such as "0"
            // entered from the default last-weight button.
            val weightValue = weight.toDoubleOrNull()
            if (weightValue == null || weightValue <= 0.0) {
                toast("重量必须大于0")
                return@setOnClickListener
            }

            // The weight is saved before the request, so it is remembered even if batch creation
            // later fails.
            UserPref.putString(KEY_SP_LAST_PUSH_WEIGHT, weight)
            // A blank fee is sent as "0" to both the save listener and the request.
            val otherFee = viewBind.etOtherFee.text?.toString().orEmpty().trim().ifBlank { "0" }
            // The listener runs first and cannot stop the request that follows.
            onSaveClick?.invoke(weight, otherFee, this@PushSameWeightDialog)
            createPushPay(weight, otherFee)
        }
    }

    private fun bindInitialData() {
        viewBind.btnWeightLast.text = "${UserPref.getString(KEY_SP_LAST_PUSH_WEIGHT, "0")}Kg"
        viewBind.etWeight.setText("")
        viewBind.etOtherFee.setText(initOtherFee)
        viewBind.etOtherFee.setSelection(viewBind.etOtherFee.text?.length ?: 0)
    }

    private fun inputWeight(weight: String) {
        viewBind.etWeight.setText(weight)
        viewBind.etWeight.setSelection(weight.length)
    }

    fun createPushPay(weight: String, otherFee: String) {
        if (expIds.isBlank()) {
            toast("无有效订单可推送")
            return
        }

        // Catches any exception from the launched request. It hides the progress, shows a message,
        // and always closes the dialog. On success, closing is left to the success listener.
        val errorHandle = CoroutineExceptionHandler { _, exception ->
            progressHelper.hide()
            if (exception is ServerCodeError) {
                // 660：快递公司未设置价格表，msg 格式为 "公司编码#说明"
                if (exception.code == "660") {
                    // A company name is looked up only when the message splits into exactly two
                    // parts; if there is no context, the name is empty.
                    val msg = exception.msg?.split("#")
                    if (msg != null && msg.size == 2) {
                        val comName = context?.let {
                            DBHelper.getShortNameByComcode(it, msg[0])
                        } ?: ""

                        toastLong("$comName(${msg[1]})未设置价格表，无法计价")
                    } else {
                        toastLong("未设置价格表，无法计价")
                    }
                } else {
                    defaultHandle(exception)
                }
            } else {
                defaultHandle(exception)
            }
            dismissAllowingStateLoss()
        }

        uiScope.launch(errorHandle) {
            progressHelper.show("正在创建推送批次...")
            val batchData = CollectionService.createSendBatchNo(expIds, sameWeight = weight, otherFee = otherFee)
            // Reached only on success; on failure the exception handler hides the progress
            // instead.
            progressHelper.hide()
            // The dialog is not dismissed here; the listener receives it and decides whether to
            // close it.
            onPushCreateSuccess?.invoke(batchData, this@PushSameWeightDialog)
        }
    }

    /**
     * Null is stored as empty. Returning this lets the setters be chained before the dialog is
     * shown.
     */
    fun setExpIds(expIds: String?): PushSameWeightDialog {
        this.expIds = expIds.orEmpty()
        return this
    }

    fun setInitOtherFee(otherFee: String?): PushSameWeightDialog {
        this.initOtherFee = otherFee.orEmpty()
        return this
    }

    fun setOnSaveClickListener(
        listener: ((weight: String, otherFee: String, dialog: PushSameWeightDialog) -> Unit)?
    ): PushSameWeightDialog {
        this.onSaveClick = listener
        return this
    }

    fun setOnPushCreateSuccess(
        listener: ((batchData: PushPayBatchData, dialog: PushSameWeightDialog) -> Unit)?
    ): PushSameWeightDialog {
        this.onPushCreateSuccess = listener
        return this
    }

    private fun bindDecimalInput(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val source = s?.toString().orEmpty()
                val normalized = normalizeTwoDecimalInput(source)
                // setText fires this watcher again, but normalized text passes through unchanged
                // on the second round, so the loop stops there.
                if (source != normalized) {
                    editText.setText(normalized)
                    editText.setSelection(normalized.length)
                }
            }
        })
    }

    /**
     * Keeps at most one dot and two decimal digits. For example, ".." becomes "0.", "3.14159"
     * becomes "3.14", and "12" is returned as is.
     */
    private fun normalizeTwoDecimalInput(source: String): String {
        if (source.isBlank()) return ""

        val dotCount = source.count { it == '.' }
        // Extra dots are removed after the first one, then the result goes through again. For
        // example, "12.3.45" becomes "12.345", which is cut to "12.34".
        if (dotCount > 1) {
            val firstDotIndex = source.indexOf('.')
            val integerPart = source.substring(0, firstDotIndex)
            val decimalPart = source.substring(firstDotIndex + 1).replace(".", "")
            return normalizeTwoDecimalInput("$integerPart.$decimalPart")
        }

        if (source == ".") return "0."
        if (!source.contains(".")) return source

        val dotIndex = source.indexOf('.')
        val decimalLength = source.length - dotIndex - 1
        if (decimalLength <= 2) return source

        // Keeps the integer part, the dot and the first two decimals.
        return source.take(dotIndex + 3)
    }

    private fun View.showKeyboard() {
        // The focus and keyboard request is delayed by 120 ms. The isAdded check skips it if the
        // fragment is already detached when the callback runs.
        this.postDelayed({
            if (!isAdded) return@postDelayed
            requestFocus()
            if (this is EditText) {
                setSelection(text?.length ?: 0)
            }
            val imm = this@PushSameWeightDialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }, 120)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any batch request still running, so its callbacks never reach a destroyed
        // dialog.
        uiScope.cancel()
    }

    override val widthRatio: Float get() = 0.92f

    override val gravity: Int get() = Gravity.CENTER
}
