/*
 * Shows a centered, non-cancelable dialog where a courier checks one scanned pick-up bill and
 * enters its weight and fees. Callers configure it with the chained setters before it is shown,
 * because initData reads those values once the view is created. Edits to the weight or fee fields
 * restart a one-second timer, and when it fires a coroutine asks ScanService for the total price
 * and freight. Saving checks the inputs and writes them back into the same ScanPickUpBillData. The
 * confirm callback then receives that object and the dialog closes.
 */
package com.eltara.courier.receive.scan.view

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.eltara.constants.Constants
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogScanPickUpInputBinding
import com.eltara.courier.db.room.entity.ScanPickUpBillData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.scan.model.service.ScanService
import com.eltara.util.KeyBoardUtil
import com.eltara.util.StringUtils

import java.lang.ref.WeakReference
import java.text.DecimalFormat

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement

class ScanPickUpInputDialog : BaseVBDialogFragment<DialogScanPickUpInputBinding>(), TextWatcher {
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogScanPickUpInputBinding =
        DialogScanPickUpInputBinding.inflate(inflater, container, false)

    override val gravity: Int get() = Gravity.CENTER

    override val widthRatio: Float get() = 0.92f

    /**
     * SupervisorJob keeps one failed price request from cancelling the scope, and Dispatchers.Main
     * lets the coroutine write to the views directly; onDestroy cancels the whole scope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * A no-argument Handler binds to the looper of the thread that first touches this lazy value,
     * which is the main thread here: either afterTextChanged or onDestroy.
     */
    private val handler by lazy { Handler() }
    /**
     * One instance is reused so that removeCallbacks in afterTextChanged and onDestroy matches the
     * runnable queued by postDelayed.
     */
    private var getPriceTask = GetPriceTask(WeakReference(this));
    /**
     * Holds the in-flight price request so getTotalPrice can cancel it before starting a newer
     * one; only the latest inputs update the total.
     */
    private var priceJob: Job? = null
    private var data: ScanPickUpBillData? = null
    private var isSetCurrentWeight = false;
    private var isSetTotalFee = false;
    private var mOnCancelClickedListener: (() -> Unit)? = null
    private var mOnConfirmClickedListener: ((ScanPickUpBillData?) -> Unit)? = null

    // 默认展示
    private var isShowVisitFee = true;
    private var isShowTransFee = true;
    private var isShowOtherFee = true;
    private var lastSaveWeight = "";
    private var currentWeight = ""
    /**
     * Filled from the bill in initData and replaced by each price response, then copied into the
     * bill on save.
     */
    private var currentValinsPay: String? = ""
    private var currentFreight: String? = ""
    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending price request so it cannot run after the fragment is gone.
        handler.removeCallbacks(getPriceTask)
        uiScope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before initData fills the fields, so those setText calls also
        // schedule the debounced price request whenever the weight is non-empty.
        initListener()
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Reads the fields set by the builder methods. It runs from onViewCreated, so setters called
     * after that have no effect on the view.
     */
    private fun initData() {
        viewBind.dialogKuaidiNumTvContent?.text = data?.number
        inputWeight(data?.weight)
        viewBind.dialogWeightTvLast?.text =
            if (TextUtils.isEmpty(lastSaveWeight)) "0.0kg" else "${lastSaveWeight}kg"
        if (isShowVisitFee) {
            // A fee that is missing or does not parse counts as 0.0, and a zero fee hides its row
            // even when showing is allowed.
            if ((data?.visitFee ?: "").stringToDouble() == 0.0) dealVisitFeeShow(false) else dealVisitFeeShow(
                true
            )
        } else {
            dealVisitFeeShow(false)
        }
        if (isShowTransFee) {
            if ((data?.transFee ?: "").stringToDouble() == 0.0) dealTransFeeShow(false) else dealTransFeeShow(
                true
            )
        } else {
            dealTransFeeShow(false)
        }
        dealOtherFeeShow(isShowOtherFee)
        if (isSetTotalFee) {
            // This preset total can be replaced one second later by the price request that the
            // field updates above schedule, if a weight is present.
            viewBind.dialogTotalEtInput.setText(DecimalFormat("0.0#").format((data?.price ?: "").stringToDouble()))
        }
        if (Constants.COURIER_TYPE == 131) {
            // For this courier type the total can never be edited, whatever enableModFreight
            // returns.
            viewBind.dialogTotalEtInput.isEnabled = false
        }
        if (isSetCurrentWeight) {
            inputWeight(currentWeight)
        }
        currentValinsPay = data?.valinsPay
        currentFreight = data?.freight
        // Without focus the total field cannot be typed into, but it can still be clicked, so the
        // click listener explains why.
        viewBind.dialogTotalEtInput?.isFocusable = enableModFreight()
        viewBind.dialogTotalEtInput?.isFocusableInTouchMode = enableModFreight()
        viewBind.dialogTotalEtInput?.setOnClickListener {
            if (!enableModFreight()) {
                toast("店长已禁止员工手动修改运费")
            }
        }
    }

    private fun enableModFreight(): Boolean {
        return LoginData.getInstance().getLoginData().enableModFreight()
    }

    private fun initListener() {
        viewBind.dialogWeightEtInput.addTextChangedListener(this)
        viewBind.dialogWeightTvHalf.setOnClickListener { inputWeight("0.5") }
        viewBind.dialogWeightTvOne.setOnClickListener { inputWeight("1.0") }
        viewBind.dialogWeightTvLast.setOnClickListener {
            val previous = viewBind.dialogWeightTvLast?.text.toString()
            // Strips the two-character "kg" suffix added in initData, so "2.5kg" becomes "2.5" and
            // "0.0kg" becomes "0.0", which inputWeight turns into an empty field.
            val weight: String = previous.substring(0, previous.length - 2);
            inputWeight(weight)
        }
        viewBind.dialogVisitfeeEtInput.addTextChangedListener(this)
        viewBind.dialogTransfeeEtInput.addTextChangedListener(this)
        viewBind.dialogOtherfeeEtInput.addTextChangedListener(this)
        viewBind.dialogInputBtCancel.setOnClickListener {
            mOnCancelClickedListener?.invoke()
            dismiss()
        }
        viewBind.dialogInputBtSave.setOnClickListener {
            dealInputData()
        }
        // Waits until the dialog window is showing before focusing the weight field and opening
        // the keyboard.
        dialog?.setOnShowListener {
            showKeyboard(viewBind.dialogWeightEtInput)
        }
    }

    fun setCurrentWeight(isSet: Boolean, weight: String): ScanPickUpInputDialog {
        isSetCurrentWeight = isSet;
        currentWeight = weight;
        return this
    }

    fun setLastSaveWeight(weight: String): ScanPickUpInputDialog {
        lastSaveWeight = weight;
        return this
    }

    /**
     * Null, unparsable or zero input leaves the field empty. Other values use "0.0#", so 2 shows
     * "2.0" and 1.234 shows "1.23". The caret is then moved to the end.
     */
    private fun inputWeight(weightStr: String?) {
        val weight: Double = weightStr?.stringToDouble() ?: 0.0
        viewBind.dialogWeightEtInput?.setText(if (weight == 0.0) "" else DecimalFormat("0.0#").format(weight))
        viewBind.dialogWeightEtInput?.setSelection(viewBind.dialogWeightEtInput.text?.length ?: 0)
    }

    fun setIsShowVisitFee(isShow: Boolean): ScanPickUpInputDialog {
        this.isShowVisitFee = isShow;
        return this
    }

    private fun dealVisitFeeShow(isShow: Boolean) {
        if (isShow) {
            viewBind.dialogVisitfeeRlContent?.visibility = View.VISIBLE
            // Shows the bill's visit fee with the same "0.0#" format, so a missing fee appears as
            // "0.0", not empty.
            viewBind.dialogVisitfeeEtInput?.setText(DecimalFormat("0.0#").format((data?.visitFee ?: "").stringToDouble()))
        } else {
            viewBind.dialogVisitfeeRlContent?.visibility = View.GONE
            viewBind.dialogVisitfeeEtInput?.setText("")
        }
    }

    fun setIsShowTransFee(isShow: Boolean): ScanPickUpInputDialog {
        this.isShowTransFee = isShow;
        return this
    }

    private fun dealTransFeeShow(isShow: Boolean) {
        if (isShow) {
            viewBind.dialogTransfeeRlContent?.visibility = View.VISIBLE
            viewBind.dialogTransfeeEtInput?.setText(DecimalFormat("0.0#").format((data?.transFee ?: "").stringToDouble()))
        } else {
            viewBind.dialogTransfeeRlContent?.visibility = View.GONE
            viewBind.dialogTransfeeEtInput?.setText("")
        }
    }

    fun setIsShowOtherFee(isShow: Boolean): ScanPickUpInputDialog {
        this.isShowOtherFee = isShow;
        return this
    }

    private fun dealOtherFeeShow(isShow: Boolean) {
        if (isShow) {
            viewBind.dialogOtherfeeRlContent?.visibility = View.VISIBLE
            val otherFee = data?.otherFee?.stringToDouble() ?: 0.0
            // Unlike the visit and transfer fees, a zero other fee is shown as an empty field.
            viewBind.dialogOtherfeeEtInput?.setText(if (otherFee == 0.0) "" else DecimalFormat("0.0#").format(
                otherFee
            ))
        } else {
            viewBind.dialogOtherfeeRlContent?.visibility = View.GONE
            viewBind.dialogOtherfeeEtInput?.setText("")
        }
    }

    fun setIsSetTotalFee(isSet: Boolean): ScanPickUpInputDialog {
        this.isSetTotalFee = isSet;
        return this
    }

    /**
     * The checks run in the order bill number, weight, then total, and each failure shows a toast
     * and returns with the dialog still open. Empty visit and transfer fees become "0". A total
     * such as "0.00", or text that does not parse, counts as zero and is rejected.
     */
    private fun dealInputData() {
        val num = viewBind.dialogKuaidiNumTvContent.text?.toString()?.trim()
        if (TextUtils.isEmpty(num)) {
            toast("单号为空，请重新扫描录入")
            return
        }
        val weight = viewBind.dialogWeightEtInput.text.toString().trim()
        if (TextUtils.isEmpty(weight)) {
            toast("重量不能为空，请输入重量")
            return
        }
        var visited =
            viewBind.dialogVisitfeeEtInput.text.toString().trim()
        visited = if (TextUtils.isEmpty(visited)) "0" else visited
        var trans = "0"
        val tempTran = viewBind.dialogTransfeeEtInput.text.toString().trim()
        if (!TextUtils.isEmpty(tempTran)) {
            trans = tempTran
        }
        // Read without trimming or defaulting, so an empty other-fee field is stored as an empty
        // string.
        val otherFee = viewBind.dialogOtherfeeEtInput.text.toString()
        val total = viewBind.dialogTotalEtInput.text.toString().trim()
        if (TextUtils.isEmpty(total)) {
            toast("总价不能为空，请输入总价")
            return
        }
        if (total.stringToDouble() == 0.0) {
            toast("总计不能为0，请重新输入")
            return
        }
        updateOrderData(weight, trans, visited, otherFee, total)
        // The listener receives the same bill object that updateOrderData just changed in place,
        // or null if no bill was set.
        mOnConfirmClickedListener?.invoke(data)
        dismiss()
    }

    private fun updateOrderData(
        weight: String,
        trans: String,
        visited: String,
        otherFee: String,
        total: String
    ) {
        // Does nothing when no bill was set. Otherwise the bill is changed in place, including the
        // pricing values from the last price response.
        data?.apply {
            this.weight = weight
            this.transFee = trans
            this.visitFee = visited
            this.otherFee = otherFee
            this.price = total
            this.valinsPay = currentValinsPay
            this.freight = currentFreight
        }
    }

    fun setCurrentOrderData(data: ScanPickUpBillData): ScanPickUpInputDialog {
        this.data = data;
        return this
    }

    private fun getTotalPrice() {
        // Cancelling the previous job keeps an older response from overwriting the total after
        // newer input has been sent.
        priceJob?.cancel()
        priceJob = uiScope.launch(GetTotalPriceExceptionHandler(
            CoroutineExceptionHandler)) {
            val express = data?.expressId ?: ""
            // Empty or blank inputs are sent as "0", so a request with only a weight of 1.0 sends
            // visit, transfer and other fees as "0".
            val weight = checkInputString(viewBind.dialogWeightEtInput.text.toString())
            val visited = checkInputString(viewBind.dialogVisitfeeEtInput.text.toString())
            val trans = checkInputString(viewBind.dialogTransfeeEtInput.text.toString())
            val otherFee = checkInputString(viewBind.dialogOtherfeeEtInput.text.toString())
            val result = ScanService.getTotalPrice(
                express, weight, visited, trans, otherFee)
            currentValinsPay = result.optStringOrThrow("valinspay")
            currentFreight = result.optStringOrThrow("freight")
            // The total field has no text watcher, so writing the returned price here does not
            // start another request.
            viewBind.dialogTotalEtInput?.setText(result.optStringOrThrow("price"))
        }
    }

    private fun checkInputString(str: String): String {
        return if (StringUtils.noValue(str)) "0" else str
    }

    /**
     * Any parse failure gives 0.0, so "" and "abc" both count as zero.
     */
    private fun String.stringToDouble(): Double {
        return try {
            this.toDouble()
        } catch (e: Exception) {
            0.0
        };
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Shared by the weight and three fee fields. Each edit cancels the pending request and, if the
     * weight has a value, posts a new one for one second later. Typing "1", ".", "5" quickly
     * therefore sends one request for "1.5".
     */
    override fun afterTextChanged(s: Editable?) {
        handler.removeCallbacks(getPriceTask)
        if (StringUtils.noValue(viewBind.dialogWeightEtInput.text.toString())){
            return
        }
        handler.postDelayed(getPriceTask, 1000)
    }

    private fun showKeyboard(editText: EditText) {
        //使editText获取焦点
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        //弹出键盘
        KeyBoardUtil.showKeyBoard(editText)
    }

    /**
     * The weak reference keeps a queued runnable from holding the dialog in memory; if the dialog
     * has been collected, the run does nothing.
     */
    class GetPriceTask(val ref: WeakReference<ScanPickUpInputDialog>) : Runnable {
        override fun run() {
            ref.get()?.getTotalPrice()
        }

    }

    fun setOnCancelClickedListener(listener: () -> Unit): ScanPickUpInputDialog {
        mOnCancelClickedListener = listener
        return this
    }

    fun setOnConfirmClickedListener(listener: (ScanPickUpBillData?) -> Unit): ScanPickUpInputDialog {
        mOnConfirmClickedListener = listener
        return this
    }

    /**
     * Registered under CoroutineExceptionHandler's key so a failed price request is passed to
     * defaultHandle instead of crashing; the total keeps its previous value.
     */
    private class GetTotalPriceExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            throwable.defaultHandle()
        }
    }
}
