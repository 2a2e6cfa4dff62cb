/*
 * A dialog for entering the weight and bagging fee of one scanned bill, fetching a computed total
 * price and handing the updated bill back to the caller. Callers chain the setters to supply the
 * bill, options and callbacks before the dialog is shown; onViewCreated then attaches the text
 * watchers and fills the fields from the bill. Each edit of the weight or bagging fee clears the
 * total, records the weight in shared preferences and, through the handler and GetPriceTask,
 * schedules a price request one second later, whose coroutine writes the price only if neither
 * input has changed meanwhile. Save checks the fields, copies them into the bill and calls the
 * confirm callback. onDestroy drops any pending request and cancels the coroutine scope.
 */
package com.eltara.courier.pdo.weight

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
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogScanPickUpInputBinding
import com.eltara.courier.db.room.entity.PDOScanBillData
import com.eltara.courier.pdo.model.PDOService
import com.eltara.util.KeyBoardUtil
import com.eltara.util.StringUtils
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PDOScanInputDialog : BaseVBDialogFragment<DialogScanPickUpInputBinding>(), TextWatcher {

    private var mOnConfirmClickedListener: ((PDOScanBillData?) -> Unit)? = null
    private var mOnCancelClickedListener: (() -> Unit)? = null

    /**
     * The bill edited in place; if setCurrentOrderData was never called it stays null, the fields
     * start empty and updateOrderData changes nothing.
     */
    private var data: PDOScanBillData? = null
    /**
     * When set through setCurrentWeight, currentWeight replaces the bill's own weight once
     * initData has filled the other fields.
     */
    private var isSetCurrentWeight = false
    private var isSetTotalFee = false
    private var lastSaveWeight = ""
    private var currentWeight = ""

    /**
     * Copied from the bill in initData and written back unchanged on save.
     */
    private var currentFreight: String? = ""

    /**
     * The SupervisorJob keeps one failed price request from cancelling the scope, so later
     * requests can still launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)//异步用，需要销毁
    private val handler: Handler by lazy { Handler() }//计算总计用，需要销毁
    /**
     * A single reused Runnable instance, so removeCallbacks can cancel the one request still
     * pending.
     */
    private var getPriceTask = GetPriceTask(WeakReference(this))

    // Holds the dialog weakly so a pending price request does not leak it
    class GetPriceTask(val ref: WeakReference<PDOScanInputDialog>) : Runnable {
        override fun run() {
            ref.get()?.apply {
                getTotalPrice()
            }
        }
    }

    companion object {
        private const val WEIGHT_LAST_SETTING = "WEIGHT_LAST_SETTING"
    }


    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(getPriceTask)
        uiScope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * The watchers are attached before this runs, so each setText here goes through
     * afterTextChanged and may schedule a price request.
     */
    private fun initData() {
        viewBind.dialogKuaidiNumTvContent.text = data?.number
        inputWeight(data?.weight)
        // The inputWeight call above has already stored the bill's weight, or "0Kg", under this
        // key, so the label shows that value.
        val weight = SharedPrefsUtil.getValue(context, WEIGHT_LAST_SETTING, "0Kg")
        viewBind.dialogWeightTvLast.text = weight
        dealPackageFeeShow()
        dealVisitFeeShow()
        dealTransFeeShow()
        dealOtherFeeShow()
        // Shows the bill's stored price with one or two decimals, for example "12" becomes "12.0"
        // and "3.456" becomes "3.46". A price request scheduled earlier can still replace it.
        if (isSetTotalFee) {
            viewBind.dialogTotalEtInput.setText(DecimalFormat("0.0#").format(stringToDouble(data?.price ?: "")))
        }
        viewBind.dialogTotalEtInput.apply {
            hint = "总价"
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
        }
        // This runs after the total is filled, so the text change clears the total again and
        // schedules a new price request for this weight.
        if (isSetCurrentWeight) {
            inputWeight(currentWeight)
        }
        currentFreight = data?.freight
    }

    private fun initListener() {
        viewBind.dialogWeightEtInput.addTextChangedListener(this)
        viewBind.dialogPackageFeeEtInput.addTextChangedListener(this)
        viewBind.dialogWeightTvHalf.setOnClickListener {
            inputWeight("0.5")
        }
        viewBind.dialogWeightTvOne.setOnClickListener {
            inputWeight("1.0")
        }
        viewBind.dialogWeightTvLast.setOnClickListener {
            // Strip the trailing "Kg" unit
            val rawWeight = viewBind.dialogWeightTvLast.text.toString()
            // The label always ends in the two-character unit because it is written only by
            // saveWeightToLast or defaults to "0Kg". "0Kg" becomes "0", which inputWeight turns
            // into an empty field.
            val lastWeight = rawWeight.substring(0, rawWeight.length - 2)
            inputWeight(lastWeight)
        }
        viewBind.dialogInputBtCancel.setOnClickListener {
            mOnCancelClickedListener?.invoke()
            dismiss()
        }
        viewBind.dialogInputBtSave.setOnClickListener {
            dealInputData()
        }
        // The keyboard opens only after the window is shown, with the weight field focused.
        dialog?.setOnShowListener {
            showKeyboard(viewBind.dialogWeightEtInput)
        }
    }

    fun setCurrentWeight(isSet: Boolean, weight: String): PDOScanInputDialog {
        isSetCurrentWeight = isSet
        this.currentWeight = weight
        return this
    }

    fun setLastSaveWeight(weight: String): PDOScanInputDialog {
        this.lastSaveWeight = weight
        return this
    }

    private fun saveWeightToLast(weightWithKg: String) {
        SharedPrefsUtil.putValue(context, WEIGHT_LAST_SETTING, weightWithKg)
        viewBind.dialogWeightTvLast.text = weightWithKg
    }

    /**
     * A zero or unparsable value empties the field, and otherwise it is formatted, for example "1"
     * becomes "1.0". The cursor then moves to the end so typing appends, and setText triggers
     * afterTextChanged.
     */
    private fun inputWeight(weight: String?) {
        val rawValue = stringToDouble(weight ?: "")
        viewBind.dialogWeightEtInput.setText(if (rawValue == 0.0) "" else DecimalFormat("0.0#").format(rawValue))
        viewBind.dialogWeightEtInput.setSelection(viewBind.dialogWeightEtInput.text.length)
    }

    /**
     * The bagging fee is the only fee row shown here. The visit, transport and other fee rows are
     * hidden and cleared.
     */
    private fun dealPackageFeeShow() {
        viewBind.dialogPackageFeeRlContent.visibility = View.VISIBLE
        viewBind.dialogPackageFeeEtInput.setText(data?.baggingFee ?: "")
    }

    private fun dealVisitFeeShow() {
        viewBind.dialogVisitfeeRlContent.visibility = View.GONE
        viewBind.dialogVisitfeeEtInput.setText("")
    }

    private fun dealTransFeeShow() {
        viewBind.dialogTransfeeRlContent.visibility = View.GONE
        viewBind.dialogTransfeeEtInput.setText("")
    }

    private fun dealOtherFeeShow() {
        viewBind.dialogOtherfeeRlContent.visibility = View.GONE
        viewBind.dialogOtherfeeEtInput.setText("")
    }

    fun setIsSetTotalFee(isSet: Boolean): PDOScanInputDialog {
        isSetTotalFee = isSet
        return this
    }

    /**
     * The checks run in order, and the first one that fails shows a toast and returns with the
     * dialog still open. The total stays empty while a price request is pending, so saving during
     * that one-second wait is rejected.
     */
    private fun dealInputData() {
        val kuaididanhao = viewBind.dialogKuaidiNumTvContent.text.toString().trim()
        if (TextUtils.isEmpty(kuaididanhao)) {
            toast("单号为空，请重新扫描录入")
            return
        }
        val weight = viewBind.dialogWeightEtInput.text.toString().trim()
        if (TextUtils.isEmpty(weight) || 0.0 == stringToDouble(weight)) {
            toast("重量不能为空，请输入重量")
            return
        }
        val totalPrice = viewBind.dialogTotalEtInput.text.toString().trim()
        if (TextUtils.isEmpty(totalPrice)) {
            toast("总价不能为空，请重新输入重量")
            return
        }
        if (0.0 == stringToDouble(totalPrice)) {
            toast("总计不能为0，请重新输入重量")
            return
        }
        updateOrderData(weight, totalPrice)
        mOnConfirmClickedListener?.invoke(data)
        dismiss()
    }

    private fun updateOrderData(weight: String, total: String) {
        data?.apply {
            this.weight = weight
            this.price = total
            this.freight = currentFreight
            this.updateBaggingFee(viewBind.dialogPackageFeeEtInput.text.toString())
        }
    }

    fun setCurrentOrderData(data: PDOScanBillData): PDOScanInputDialog {
        this.data = data
        return this
    }

    /**
     * The weight and fee are read before the suspending call. If either field changed while
     * waiting, the result is dropped because a newer request owns the total. Errors go to
     * defaultHandle and not to the scope.
     */
    private fun getTotalPrice() {
        uiScope.launch(CoroutineExceptionHandler { _, exception -> defaultHandle(exception) }) {
            // The product list holds only the bill's expid, or an empty string when there is no
            // bill.
            val proIds = arrayListOf(data?.expid ?: "")
            val weight = viewBind.dialogWeightEtInput.text.toString()
            val baggingFee = viewBind.dialogPackageFeeEtInput.text.toString()
            val info = PDOService.calcPrice(proIds, weight, null, baggingFee)
            if (weight != viewBind.dialogWeightEtInput.text.toString() || baggingFee != viewBind.dialogPackageFeeEtInput.text.toString()) return@launch
            viewBind.dialogTotalEtInput.setText(info?.price.toString())
        }
    }

    /**
     * Any parse failure gives 0.0, so callers treat unparsable text the same as zero.
     */
    private fun stringToDouble(data: String): Double {
        return try {
            data.toDouble()
        } catch (e: Exception) {
            (0.0)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Both watched fields end up here, and the total is emptied first so a stale value cannot be
     * saved. A weight of "2.5" is stored as "2.5Kg" and priced 1000 ms later, so fast typing sends
     * only one request.
     */
    override fun afterTextChanged(s: Editable?) {
        handler.removeCallbacks(getPriceTask)
        viewBind.dialogTotalEtInput.setText("")
        val weight = viewBind.dialogWeightEtInput.text.toString()
        // An empty, unparsable or zero weight stores "0Kg" and schedules no price request, so the
        // total stays empty.
        if (!StringUtils.noValue(weight)) {
            if ((weight.toDoubleOrNull() ?: 0.0) != 0.0) {
                saveWeightToLast(weight + "Kg")
                handler.postDelayed(getPriceTask, 1000)
            } else saveWeightToLast("0Kg")
        } else saveWeightToLast("0Kg")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    private fun showKeyboard(et: EditText) {
        et.apply {
            // The field is made focusable again before requestFocus, so the keyboard has a target.
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.requestFocus()
        }
        KeyBoardUtil.showKeyBoard(et)
    }

    fun setOnCancelClickedListener(listener: () -> Unit): PDOScanInputDialog {
        this.mOnCancelClickedListener = listener
        return this
    }

    fun setOnConfirmClickedListener(listener: (data: PDOScanBillData?) -> Unit): PDOScanInputDialog {
        this.mOnConfirmClickedListener = listener
        return this
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogScanPickUpInputBinding {
        return DialogScanPickUpInputBinding.inflate(inflater, container, false)
    }

    override val widthRatio: Float get() {
        return 0.92f
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }

}
