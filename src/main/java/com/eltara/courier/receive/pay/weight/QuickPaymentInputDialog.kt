/*
 * A dialog for entering a scanned order's weight, fees and pay way, then confirming payment. It
 * reads the order held in data, fills its fields, and attaches itself as a text watcher to the
 * four inputs. A typed weight schedules a price query 1000 ms later. The response fills the
 * postage and insured fee and recalculates the total, while fee edits only recalculate the total
 * after 266 ms. Confirm validates the inputs, writes them back into the same ScanOrderInfo and
 * passes it, the pay way string and the last price result to the confirm listener.
 */
package com.eltara.courier.receive.pay.weight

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
import com.google.gson.Gson
import com.eltara.constants.Constants
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogScanQuickPaymentInputBinding
import com.eltara.courier.order_detail.model.PriceAddManager
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.pay.model.service.PayService
import com.eltara.courier.receive.pay.model.vo.CurrentPriceInfo
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import com.eltara.util.KeyBoardUtil
import com.eltara.util.StringUtils
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class QuickPaymentInputDialog : BaseVBDialogFragment<DialogScanQuickPaymentInputBinding>(), TextWatcher {

    /**
     * The order is changed in place by updateOrderData, so the confirm listener receives this same
     * object with the new weight and fees.
     */
    private var data: ScanOrderInfo? = null
    private var currentPriceInfo: CurrentPriceInfo? = null

    private var mOnSkipToDetailListener: (() -> Unit)? = null
    private var mOnConfirmClickedListener: ((data: ScanOrderInfo?, payWay: String, currentPrice: CurrentPriceInfo?) -> Unit)? =
        null

    /**
     * SupervisorJob keeps one failed price query from cancelling the scope for later queries;
     * onDestroy cancels the whole scope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The no-argument Handler binds to the looper of the thread that first touches it, so
     * runnables posted here run on that thread.
     */
    private val handler: Handler by lazy { Handler() }
    private var priceJob: Job? = null
    /**
     * Both tasks are created once and reused, so removeCallbacks can cancel a pending post; the
     * weak reference keeps a queued task from holding the dialog.
     */
    private var queryPriceTask = QueryPriceTask(WeakReference(this))
    private var calcTotalPriceTask = CalcTotalPriceTask(WeakReference(this))
    private val priceAddManager by lazy { PriceAddManager() }

    /**
     * Starts at "0" and is replaced on each calcTotalPrice; confirm checks it and copies it into
     * the order's price.
     */
    private var totalPrice = "0"
    private var currentPayWay = PAY_WAY_WEI_XIN

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogScanQuickPaymentInputBinding {
        return DialogScanQuickPaymentInputBinding.inflate(inflater, container, false)
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }

    override val widthRatio: Float get() {
        return 0.92f
    }

    /**
     * Pending runnables are removed and the scope is cancelled, so no delayed task or response
     * touches the view binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(queryPriceTask)
        handler.removeCallbacks(calcTotalPriceTask)

        uiScope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before initData fills the fields, but those fields are not
        // focused yet, so the watcher skips them; initData ends with its own calcTotalPrice.
        initListener()
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog ignores back and outside taps; it closes only through the close or detail
        // buttons.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initData() {
        viewBind.dialogKuaidiNumTvContent.setText(data?.kuaidinum)

        // Uses the same preferences key that saveWeightToLast writes; with nothing stored the
        // shortcut shows "0Kg".
        context?.let {
            val weightInfo = SharedPrefsUtil.getValue(
                it,
                "getQuickLastWeight",
                "0Kg"
            )
            viewBind.dialogWeightTvLast.setText(weightInfo)
        }

        if (StringUtils.noValue(data?.valins)) {
            //没有保价时隐藏保价费
            viewBind.dialogInsuredFeeRlContent.visibility = View.GONE
        }

        // A sentunit of "PERSONAL" offers WeChat and maybe cash; any other value, including null,
        // forces monthly settlement.
        dealIsPersonal(TextUtils.equals("PERSONAL", data?.sentunit))

        if (StringUtils.hasValue(data?.valinspay)) {
            //已经输入保价金额
            viewBind.dialogInsuredFeeEtInput.setText(data?.valinspay)
        }
        if (StringUtils.hasValue(data?.freight)) {
            viewBind.dialogExpressFeeEtInput.setText(data?.freight)
        }
        if (StringUtils.hasValue(data?.otherfee)) {
            viewBind.dialogOtherFeeEtInput.setText(data?.otherfee)
        }
        if (StringUtils.hasValue(data?.weight)) {
            inputWeight(data?.weight)
        }
        calcTotalPrice()
    }

    /**
     * In the personal case WeChat is preselected and cash is shown only when canCash() allows it.
     * Otherwise only the monthly option is shown, selected and labelled with the pay account name.
     */
    private fun dealIsPersonal(isPersonal: Boolean) {
        if (isPersonal) {
            viewBind.dialogPayWayWeiXin.visibility = View.VISIBLE
            if (LoginData.getInstance().mktInfo.canCash()) {
                viewBind.dialogPayWayCash.visibility = View.VISIBLE
            } else {
                viewBind.dialogPayWayCash.visibility = View.GONE
            }
            viewBind.dialogPayWayMonth.visibility = View.GONE

            viewBind.dialogPayWayWeiXin.isSelected = true
            viewBind.dialogPayWayCash.isSelected = false
            viewBind.dialogPayWayMonth.isSelected = false

            currentPayWay = PAY_WAY_WEI_XIN
        } else {
            viewBind.dialogPayWayWeiXin.visibility = View.GONE
            viewBind.dialogPayWayCash.visibility = View.GONE
            viewBind.dialogPayWayMonth.visibility = View.VISIBLE

            viewBind.dialogPayWayMonth.isSelected = true
            viewBind.dialogPayWayWeiXin.isSelected = false
            viewBind.dialogPayWayCash.isSelected = false

            viewBind.dialogPayWayMonth.text = "月结（" + data?.payaccountname + "）"
            currentPayWay = PAY_WAY_MONTH
        }
    }

    private fun initListener() {
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }

        viewBind.dialogWeightEtInput.addTextChangedListener(this)
        viewBind.dialogExpressFeeEtInput.addTextChangedListener(this)
        viewBind.dialogInsuredFeeEtInput.addTextChangedListener(this)
        viewBind.dialogOtherFeeEtInput.addTextChangedListener(this)

        viewBind.dialogWeightTvHalf.setOnClickListener {
            inputWeight("0.5")
        }
        viewBind.dialogWeightTvOne.setOnClickListener {
            inputWeight("1")
        }
        // The last-weight label is stored with a two-character "Kg" suffix, so "2.5Kg" becomes
        // "2.5" before it is normalised.
        viewBind.dialogWeightTvLast.setOnClickListener {
            //去掉kg
            var weight = viewBind.dialogWeightTvLast.text.toString()
            weight = weight.substring(0, weight.length - 2)
            inputWeight(weight)
        }

        // Only WeChat and cash can be toggled; the monthly option has no click listener and stays
        // as dealIsPersonal set it.
        viewBind.dialogPayWayWeiXin.setOnClickListener {
            currentPayWay = PAY_WAY_WEI_XIN

            viewBind.dialogPayWayWeiXin.isSelected = true
            viewBind.dialogPayWayCash.isSelected = false
        }
        viewBind.dialogPayWayCash.setOnClickListener {
            currentPayWay = PAY_WAY_CASH

            viewBind.dialogPayWayWeiXin.isSelected = false
            viewBind.dialogPayWayCash.isSelected = true
        }

        viewBind.dialogInputBtDetail.setOnClickListener {
            // 跳转详细页
            mOnSkipToDetailListener?.invoke()
            dismiss()
        }
        viewBind.dialogInputBtConfirm.setOnClickListener {
            dealInputData()
        }

        // Focusing the weight field when the dialog appears means the first keystrokes go to the
        // weight and drive the price query.
        dialog?.setOnShowListener {
            showKeyboard(viewBind.dialogWeightEtInput)
        }
    }

    /**
     * Zero or unparseable text clears the field. Other values are formatted with "0.0#", so "1"
     * becomes "1.0" and "1.25" stays "1.25", and the cursor moves to the end. If the weight field
     * has focus, the watcher then schedules a query.
     */
    private fun inputWeight(weight: String?) {
        val stringDouble = stringToDouble(weight ?: "")

        val weightDecimal = if (stringDouble == 0.0) {
            ""
        } else {
            val decimalFormat = DecimalFormat("0.0#")
            decimalFormat.format(stringDouble)
        }
        viewBind.dialogWeightEtInput.setText(weightDecimal)

        viewBind.dialogWeightEtInput.setSelection(viewBind.dialogWeightEtInput.text?.length ?: 0)
    }

    /**
     * Checks run in order: weight, then postage, then total, and only the first failure is shown.
     */
    private fun dealInputData() {
        if (StringUtils.noValue(viewBind.dialogWeightEtInput.text.toString().trim())) {
            toast("重量不能为空")
            return
        }
        if (StringUtils.noValue(viewBind.dialogExpressFeeEtInput.text.toString().trim())) {
            toast("邮费不能为空")
            return
        }
        if (StringUtils.noValue(totalPrice)) {
            toast("价格不能为空")
            return
        }

        // A hidden or empty insured fee is sent as "0"; an empty other fee is sent the same way.
        val valinspay = if (viewBind.dialogInsuredFeeRlContent.visibility == View.VISIBLE
            && StringUtils.hasValue(viewBind.dialogInsuredFeeEtInput.text.toString().trim())) {
            viewBind.dialogInsuredFeeEtInput.text.toString().trim()
        } else {
            "0"
        }
        val otherFee = if (StringUtils.hasValue(viewBind.dialogOtherFeeEtInput.text.toString().trim())) {
            viewBind.dialogOtherFeeEtInput.text.toString().trim()
        } else {
            "0"
        }

        // The pay way comes from the buttons' visibility and selection. WeChat maps to "WEIXIN"
        // for the listed sources or "QR_WEIXIN" otherwise, cash maps to "CASH", and monthly to an
        // empty string.
        val payway = if (viewBind.dialogPayWayWeiXin.visibility == View.VISIBLE && viewBind.dialogPayWayWeiXin.isSelected) {
            if (TextUtils.equals("微信小程序寄件", data?.source ?: "")
                || TextUtils.equals("APP寄件", data?.source ?: "")
                || (TextUtils.equals("微信寄件", data?.source ?: "") && Constants.COURIER_TYPE == 131)
            ) {
                "WEIXIN"
            } else {
                "QR_WEIXIN"
            }
        } else if (viewBind.dialogPayWayCash.visibility == View.VISIBLE && viewBind.dialogPayWayCash.isSelected) {
            "CASH"
        } else {
            ""
        }

        // The order is updated before the listener runs, so the listener sees the confirmed
        // values; the dialog itself is not dismissed here.
        updateOrderData(viewBind.dialogWeightEtInput.text.toString().trim(), valinspay, viewBind.dialogExpressFeeEtInput.text.toString().trim(), otherFee)
        mOnConfirmClickedListener?.invoke(data, payway, currentPriceInfo)
    }

    private fun updateOrderData(weight: String?, valinsPay: String?, freight: String?, otherFee: String?) {
        data?.weight = weight
        data?.otherfee = otherFee
        data?.price = totalPrice
        data?.valinspay = valinsPay
        data?.freight = freight
    }

    /**
     * 获取当前重量的价格
     */
    private fun getCurrentWeightPrice() {
        // Cancelling the previous job leaves only the latest weight's response able to fill the
        // fields. Failures go to defaultHandle through the exception handler.
        priceJob?.cancel()
        priceJob = uiScope.launch(CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
        }) {
            // An absent service type is sent as "标准快递", and other absent fields as empty strings.
            val list = PayService.queryNormalOrderPrice(
                data?.comcode ?: "",
                data?.expid ?: "",
                TextUtils.equals("PERSONAL", data?.sentunit ?: ""),
                data?.payaccount ?: "",
                data?.recaddr ?: "",
                viewBind.dialogWeightEtInput.text.toString(),
                if (StringUtils.noValue(data?.servicetype ?: "")) "标准快递" else data?.servicetype ?: "",
                data?.valins ?: ""
            )
            if (list.isNotEmpty()) {
                val currentPriceInfo = list[0]
                // The JSON is built before backInfo and the flag are assigned, so it captures the
                // object as returned.
                currentPriceInfo.backInfo = Gson().toJson(currentPriceInfo)

                // True only when both fees parse to zero. A null fee counts as "0", and
                // unparseable text also counts as zero through stringToDouble.
                currentPriceInfo.noVisitAndTransFee = stringToDouble(currentPriceInfo.visitfee ?: "0") == 0.0
                        && stringToDouble(currentPriceInfo.transfee ?: "0") == 0.0

                this@QuickPaymentInputDialog.currentPriceInfo = currentPriceInfo

                // The postage field is usually unfocused when this runs, so the watcher will not
                // recalculate. The explicit calcTotalPrice below does it instead.
                viewBind.dialogExpressFeeEtInput.setText(currentPriceInfo.price)
                // The returned insured fee fills the field only when it is empty, so a value
                // already entered is kept.
                if (StringUtils.noValue(viewBind.dialogInsuredFeeEtInput.text.toString())) {
                    viewBind.dialogInsuredFeeEtInput.setText(currentPriceInfo.valinspay)
                }

                calcTotalPrice()
            } else {
                toast("实时获取价格失败")
            }
        }
    }

    /**
     * A hidden insured-fee row counts as "0"; the three strings are combined by priceAddManager
     * and the result is shown on the confirm button.
     */
    private fun calcTotalPrice() {
        val expressFee = viewBind.dialogExpressFeeEtInput.text.toString()
        val insuredFee = if (viewBind.dialogInsuredFeeRlContent.visibility == View.GONE) {
            "0"
        } else {
            viewBind.dialogInsuredFeeEtInput.text.toString()
        }
        val otherFee = viewBind.dialogOtherFeeEtInput.text.toString()

        totalPrice = priceAddManager.calcTotal(expressFee, insuredFee, otherFee)
        viewBind.dialogInputBtConfirm.setText("确认收款（" + totalPrice + "元）")
    }

    /**
     * Any parse failure, such as "" or "abc", yields 0.0 rather than an exception.
     */
    private fun stringToDouble(data: String): Double {
        return try {
            data.toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The focus checks react only to edits in a focused field. Text that code sets into an
        // unfocused field, such as the postage from a price response, triggers no query or
        // recalculation.
        if (viewBind.dialogWeightEtInput.isFocused) {
            handler.removeCallbacks(queryPriceTask)

            val weight = viewBind.dialogWeightEtInput.text.toString()
            // An emptied weight cancels the pending query and saves nothing. Because the weight
            // field has focus here, no fee field can, so the return skips nothing else.
            if (StringUtils.noValue(weight)) {
                return
            }
            // Each keystroke saves a value. Typing "1.5" saves "1Kg", "1.Kg" and "1.5Kg" in turn,
            // but only the last query runs, because every edit restarts the 1000 ms delay.
            saveWeightToLast(weight + "Kg")

            handler.postDelayed(queryPriceTask, 1000)
        }

        if (viewBind.dialogExpressFeeEtInput.isFocused || viewBind.dialogInsuredFeeEtInput.isFocused || viewBind.dialogOtherFeeEtInput.isFocused) {
            handler.removeCallbacks(calcTotalPriceTask)
            // A shorter delay of 266 ms groups quick fee keystrokes into one recalculation.
            handler.postDelayed(calcTotalPriceTask, 266)
        }
    }

    private fun saveWeightToLast(weightWithKg: String) {
        SharedPrefsUtil.putValue(
            context,
            "getQuickLastWeight",
            weightWithKg
        )
        viewBind.dialogWeightTvLast.setText(weightWithKg)
    }

    private fun showKeyboard(editText: EditText) {
        //设置可获得焦点
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        //请求获得焦点
        editText.requestFocus()
        KeyBoardUtil.showKeyBoard(editText)
    }

    /**
     * Nested rather than inner, so the runnable reaches the dialog only through the weak reference
     * and does nothing once it is collected.
     */
    class QueryPriceTask constructor(val ref: WeakReference<QuickPaymentInputDialog>) :
        Runnable {
        override fun run() {
            ref.get()?.getCurrentWeightPrice()
        }
    }

    class CalcTotalPriceTask constructor(val ref: WeakReference<QuickPaymentInputDialog>) :
        Runnable {
        override fun run() {
            ref.get()?.calcTotalPrice()
        }
    }

    /**
     * Returns the dialog so the setters can be chained.
     */
    fun setOnSkipToDetailListener(listener: () -> Unit):QuickPaymentInputDialog {
        this.mOnSkipToDetailListener = listener
        return this
    }

    fun setOnConfirmClickedListener(listener: (data: ScanOrderInfo?, payWay: String, currentPriceInfo: CurrentPriceInfo?) -> Unit):QuickPaymentInputDialog {
        this.mOnConfirmClickedListener = listener
        return this
    }

    /**
     * The values stored in currentPayWay, set to 1, 2 or 3 by dealIsPersonal and the pay way click
     * listeners.
     */
    companion object {
        const val PAY_WAY_WEI_XIN = 1
        const val PAY_WAY_CASH = 2
        const val PAY_WAY_MONTH = 3
    }
}
