/*
 * Shows a dialog that takes one total freight amount for a comma-separated set of order ids and
 * asks CollectionService to create a push batch from it. The caller sets it up through the chained
 * setters, which return the dialog; onViewCreated then wires the input, fills in the starting
 * price and opens the keyboard. Input is trimmed to two decimal places as it is typed. Save
 * requires a non-empty amount, at least one usable id, and a share per order of at least 0.01
 * before it calls createPushPay. The request runs on a main-thread scope that onDestroy cancels.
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
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogPushTotalMoneyBinding
import com.eltara.courier.pojo.login.LoginData
import com.eltara.order.collection.api.CollectionService
import com.eltara.order.collection.model.PushPayBatchData
import com.eltara.util.TextViewContentChecker
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PushTotalMoneyDialog : BaseVBDialogFragment<DialogPushTotalMoneyBinding>() {

    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope, so a later save can still
     * launch.
     */
    private val uiScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    private val progressHelper by lazy { ProgressHelper(this) }

    /**
     * The listener receives the batch and this dialog, so the listener decides whether to dismiss;
     * success alone never dismisses here.
     */
    private var onPushCreateSuccess: ((PushPayBatchData, PushTotalMoneyDialog) -> Unit)? = null

    private var expIds: String = ""
    /**
     * bindInitData reads this in onViewCreated, so setInitTotalPrice must run before the view is
     * created for the value to appear.
     */
    private var initTotalPrice: String = ""

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPushTotalMoneyBinding {
        return DialogPushTotalMoneyBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindInitData()
        showKeyboard(viewBind.etTotalPrice)
    }

    private fun initView() {
        // When login data forbids editing freight, the field cannot take focus, and a tap only
        // triggers the toast in the click listener.
        viewBind.etTotalPrice.isFocusable = enableModFreight()
        viewBind.etTotalPrice.isFocusableInTouchMode = enableModFreight()
        viewBind.etTotalPrice.setOnClickListener {
            if (!enableModFreight()) {
                toast("店长已禁止员工手动输入运费")
            }
        }
        viewBind.etTotalPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Calling setText fires this callback again; on that second pass raw equals
            // normalized, so it stops. For example, "1.234" becomes "1.23" and the cursor moves to
            // the end.
            override fun afterTextChanged(s: Editable?) {
                val raw = s?.toString().orEmpty()
                val normalized = normalizeTwoDecimalInput(raw)
                if (raw != normalized) {
                    viewBind.etTotalPrice.setText(normalized)
                    viewBind.etTotalPrice.setSelection(normalized.length)
                }
            }
        })

        viewBind.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBind.btnSave.setOnClickListener {
            val checker = TextViewContentChecker.checkIfNoValue(viewBind.etTotalPrice)
            if (!checker.isOk) {
                if (!enableModFreight()) {
                    toast("店长已禁止员工手动输入运费")
                } else {
                    toast("请输入总费用")
                }
                return@setOnClickListener
            }
            val validExpIds = getValidExpIdList()
            if (validExpIds.isEmpty()) {
                toast("无有效订单可推送")
                return@setOnClickListener
            }
            // With "0.05" over 6 ids, 0.05/6 floors to 0.00 and is rejected; with 5 ids the share
            // is 0.01 and is accepted.
            if (!checkMoneyIfOk(checker.content, validExpIds.size.toString())) {
                toast("每单金额不能小于0.01")
                return@setOnClickListener
            }
            createPushPay(checker.content)
        }
    }

    private fun bindInitData() {
        viewBind.etTotalPrice.setText(initTotalPrice)
        viewBind.etTotalPrice.setSelection(viewBind.etTotalPrice.text?.length ?: 0)
    }

    private fun enableModFreight(): Boolean {
        return LoginData.getInstance().loginData.enableModFreight()
    }

    fun createPushPay(totalPrice: String) {
        // The list is checked again because createPushPay is public and can be called without
        // going through Save.
        val validExpIds = getValidExpIdList()
        if (validExpIds.isEmpty()) {
            toast("无有效订单可推送")
            return
        }
        // This handler receives any exception from createSendBatchNo or the listener, hides the
        // progress indicator and dismisses the dialog.
        val handler = CoroutineExceptionHandler { _, exception ->
            progressHelper.hide()
            defaultHandle(exception)
            dismissAllowingStateLoss()
        }
        uiScope.launch(handler) {
            progressHelper.show("正在创建推送批次...")
            val joinedExpIds = validExpIds.joinToString(",")
            // The batch is only requested when a listener is set
            onPushCreateSuccess?.invoke(
                CollectionService.createSendBatchNo(
                    expIds = joinedExpIds,
                    samePrice = totalPrice.ifBlank { initTotalPrice }
                ),
                this@PushTotalMoneyDialog
            )
            progressHelper.hide()
        }
    }

    fun setInitTotalPrice(totalPrice: String?) = apply {
        initTotalPrice = totalPrice.orEmpty()
    }

    fun setExpIds(ids: String?) = apply {
        expIds = ids.orEmpty()
    }

    fun setOnPushCreateSuccess(listener: ((PushPayBatchData, PushTotalMoneyDialog) -> Unit)?) = apply {
        onPushCreateSuccess = listener
    }

    private fun checkMoneyIfOk(totalPrice: String, couponSize: String): Boolean {
        return try {
            val size = couponSize.toIntOrNull() ?: return false
            // A zero count would make the divide throw, so it is rejected here.
            if (size <= 0) return false

            // Malformed text makes BigDecimal throw; the catch turns that into false.
            val total = BigDecimal(totalPrice)
            val singlePrice = total.divide(
                BigDecimal(size),
                2,
                RoundingMode.FLOOR
            )
            singlePrice >= BigDecimal("0.01")
        } catch (_: Exception) {
            false
        }
    }

    // Keeps only the first decimal point and at most two digits after it
    private fun normalizeTwoDecimalInput(source: String): String {
        if (source.isBlank()) return ""
        if (source.count { it == '.' } > 1) {
            // Later dots are removed before the recursive call: "1.2.3" becomes "1.23", which then
            // goes through the two-digit check.
            return normalizeTwoDecimalInput(source.substringBefore(".") + "." + source.substringAfter(".").replace(".", ""))
        }
        if (source == ".") return "0."
        if (!source.contains(".")) return source
        val dotIndex = source.indexOf(".")
        val decimalLength = source.length - dotIndex - 1
        if (decimalLength <= 2) return source
        // The digits are cut off, not rounded: "12.345" has its dot at index 2, take(5) gives
        // "12.34".
        return source.take(dotIndex + 3)
    }

    private fun getValidExpIdList(): List<String> {
        // " a, ,b" yields [a, b]; an empty expIds splits to [""], which the filter leaves empty.
        return expIds.split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }
    }

    private fun showKeyboard(target: View) {
        // After 120 ms the view can take focus; the isAdded check skips the work if the dialog has
        // already gone.
        target.postDelayed({
            if (!isAdded) return@postDelayed
            target.requestFocus()
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        }, 120)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling drops an unfinished request, so the listener is not called after the dialog
        // is destroyed.
        uiScope.cancel()
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }

    /**
     * The base dialog class reads this value together with gravity to size and place the window.
     */
    override val widthRatio: Float get() {
        return 0.92f
    }
}
