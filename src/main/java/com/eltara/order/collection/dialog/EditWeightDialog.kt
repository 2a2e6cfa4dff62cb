/*
 * A dialog for editing a collection order's weight, other fee and freight: it shows a live total
 * and submits the values with CollectionService.addWeight. Callers seed it with setOrderData
 * before it is shown, and onViewCreated then attaches the listeners and fills the fields from that
 * order. Each edit is trimmed by normalizeTwoDecimalInput, replaces currentOrder with a copy and
 * refreshes the total; weight edits outside MANUAL mode also start a delayed price query. Server
 * error code 660 from a price query switches the order to MANUAL and shows the freight row so the
 * user can type the freight. All coroutines run in uiScope, which onDestroy cancels.
 */
package com.eltara.order.collection.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogEditWeightBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.order.collection.api.CollectionService
import com.eltara.order.collection.model.InputWeightCollectionOrderData
import com.eltara.util.KeyBoardUtil
import java.text.DecimalFormat
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditWeightDialog: BaseVBDialogFragment<DialogEditWeightBinding>() {

    /**
     * The working copy of the order that every handler reads and writes. Edits replace it through
     * copy() instead of changing fields in place.
     */
    internal var currentOrder: InputWeightCollectionOrderData? = null
    /**
     * Called only after addWeight returns, with the submitted order and this dialog. The dialog
     * does not dismiss itself, so the caller can decide what to do with it.
     */
    private var onConfirmSuccess: ((InputWeightCollectionOrderData, EditWeightDialog) -> Unit)? = null
    /**
     * SupervisorJob keeps the scope alive when one coroutine fails, and Dispatchers.Main lets the
     * coroutines touch views directly.
     */
    private val uiScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    internal val progressHelper by lazy {
        ProgressHelper(this)
    }
    /**
     * Tracks the pending price query so a newer weight edit can cancel the older one.
     */
    private var queryPriceJob: Job? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogEditWeightBinding {
        return DialogEditWeightBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        initInputView()
        // bindData runs after the listeners are attached, so its setText calls reach them. Most
        // calls return early on equal values, but a null weight is shown as "0.5". That differs
        // from 0.0, so currentOrder becomes 0.5 and a price query may start.
        bindData()
    }

    private fun initInputView() {
        viewBind.viewInputWeight.asvWeight.apply {
            setInputType(InputType.TYPE_CLASS_NUMBER.or(InputType.TYPE_NUMBER_FLAG_DECIMAL))
            setChangeNumber(0.5)
            setInputMin(0.0)
            setInputMax(1000.0)
            setInputHint("0.5")
            // For example, typing "1.234" is rewritten to "1.23". setCurrentNumber fires this
            // listener again with "1.23", which then runs the rest, so the first pass returns to
            // avoid handling the value twice.
            setAfterTextChangedListener {
                val validInput = normalizeTwoDecimalInput(it)
                if (validInput != it) {
                    viewBind.viewInputWeight.asvWeight.setCurrentNumber(validInput)
                    viewBind.viewInputWeight.asvWeight.setCurrentSelection(validInput.length)
                    return@setAfterTextChangedListener
                }
                val curOrder = currentOrder ?: return@setAfterTextChangedListener
                val newWeight = validInput.toDoubleOrNull() ?: 0.0
                // Skipping equal values stops repeated queries when the same weight is set again,
                // such as by bindData or by normalization.
                if (isSameDouble(curOrder.weight ?: 0.0, newWeight)) return@setAfterTextChangedListener
                currentOrder = curOrder.copy(weight = newWeight)
                updatePriceText(currentOrder)
                // In MANUAL mode the freight is typed by hand, so a weight change only refreshes
                // the total and asks the server for nothing.
                if (currentOrder?.priceMode == "MANUAL") return@setAfterTextChangedListener
                currentOrder?.let { requestLatestFreight(it) }
            }
        }

        // Fee edits only update currentOrder and the total, and they never call the server.
        viewBind.viewInputWeight.etOtherFee.bindDecimalInput{
            val order = currentOrder ?: return@bindDecimalInput
            val newOtherFee = it.toDoubleOrNull() ?: 0.0
            if (isSameDouble(order.otherFee ?: 0.0, newOtherFee)) return@bindDecimalInput
            currentOrder = order.copy(otherFee = newOtherFee)
            updatePriceText(currentOrder)
        }
        viewBind.viewInputWeight.etFreight.bindDecimalInput{
            val order = currentOrder ?: return@bindDecimalInput
            val newFreight = it.toDoubleOrNull() ?: 0.0
            if (isSameDouble(order.freight ?: 0.0, newFreight)) return@bindDecimalInput
            currentOrder = order.copy(freight = newFreight)
            updatePriceText(currentOrder)
        }

        viewBind.viewInputWeight.btnConfirm.setOnClickListener {
            val order = currentOrder ?: return@setOnClickListener
            // Confirm reads the visible fields again instead of trusting currentOrder. An empty or
            // unparsable field becomes 0.0.
            val weight = normalizeTwoDecimalInput(viewBind.viewInputWeight.asvWeight.getCurrentNumber() ?: "").toDoubleOrNull() ?: 0.0
            val otherFee = normalizeTwoDecimalInput(viewBind.viewInputWeight.etOtherFee.text?.toString().orEmpty()).toDoubleOrNull() ?: 0.0
            val freight = normalizeTwoDecimalInput(viewBind.viewInputWeight.etFreight.text?.toString().orEmpty()).toDoubleOrNull() ?: 0.0
            confirmAndSubmit(order.copy(weight = weight, otherFee = otherFee, freight = freight))
        }
        // Focuses the other-fee field, opens the keyboard and places the cursor after any existing
        // text.
        viewBind.viewInputWeight.etOtherFee.requestFocus()
        KeyBoardUtil.showKeyBoardDelay(viewBind.viewInputWeight.etOtherFee)
        viewBind.viewInputWeight.etOtherFee.setSelection(viewBind.viewInputWeight.etOtherFee.text?.length ?: 0)
    }

    private fun confirmAndSubmit(source: InputWeightCollectionOrderData) {
        // A null weight counts as 0 here, so it is rejected with the same toast as an explicit
        // zero.
        if ((source.weight ?: 0.0) == 0.0) {
            toast("重量不能为 0")
            return
        }
        if ((source.weight ?: 0.0) < 0.0) {
            toast("重量必须大于0")
            return
        }
        // Hides the progress indicator on any failure. On code 660 it moves to MANUAL and reveals
        // the freight row, so the next confirm takes the manual path; other errors go to
        // defaultHandle.
        val handler = CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            if (throwable is ServerCodeError && throwable.code == "660") {
                toast("您还未设置价格表，无法计算总价，请手动输入运费")
                currentOrder = (currentOrder ?: source).copy(priceMode = "MANUAL")
                viewBind.viewInputWeight.llFreight.isVisible = true
            } else {
                defaultHandle(throwable)
            }
        }
        uiScope.launch(handler) {
            progressHelper.show("正在录入中...")
            // In AUTO mode the price is queried again with the weight being submitted, so the
            // freight sent matches that weight. If the reply has no price, freight becomes null
            // and the check below stops the submission.
            val latestOrder = if (source.priceMode == "AUTO") {
                val data = CollectionService.queryCurrentPrice(source.kuaidiCom.orEmpty(), source.expid, source.recxzq, LoginData.getInstance().mktInfo.id.toString(), source.weight?.toString(), source.serviceType)
                source.copy(freight = data?.price).also {
                    currentOrder = it
                    updatePriceText(it)
                }
            } else source

            // A missing, zero or negative freight blocks the submission, whichever mode it came
            // from.
            if ((latestOrder.freight ?: 0.0) <= 0.0) {
                toast("请输入运费")
                progressHelper.hide()
                return@launch
            }
            // If addWeight throws, the handler above runs and the success toast and callback are
            // skipped.
            CollectionService.addWeight(expid = latestOrder.expid, weight = latestOrder.weight ?: 0.0, otherFee = latestOrder.otherFee ?: 0.0, freight = latestOrder.freight ?: 0.0)
            progressHelper.hide()
            toast("修改成功")
            onConfirmSuccess?.invoke(latestOrder, this@EditWeightDialog)
        }
    }

    private fun bindData() {
        // Without setOrderData before the view is created, no field is filled.
        val order = currentOrder ?: return
        val sendName = order.sendName.orEmpty().ifBlank { "--" }
        val recName = order.recName.orEmpty().ifBlank { "--" }
        viewBind.viewInputWeight.tvSender.text = sendName
        viewBind.viewInputWeight.tvReceiver.text = recName
        val companyLogoUrl = DBHelper.getCompanyLogoUrlByNumber(requireContext(), order.kuaidiCom).orEmpty()
        viewBind.viewInputWeight.ivLogo.loadCircle(companyLogoUrl, R.drawable.ico_m, R.drawable.ico_m)
        // "0.##" drops trailing zeros: 2.0 shows as "2" and 1.25 as "1.25". A null weight shows as
        // "0.5".
        val weightText = DecimalFormat("0.##").format(order.weight ?: 0.5)
        // The field is overwritten only when its normalized text differs, which avoids needless
        // listener calls.
        if (normalizeTwoDecimalInput(viewBind.viewInputWeight.asvWeight.getCurrentNumber() ?: "") != weightText) {
            viewBind.viewInputWeight.asvWeight.setCurrentNumber(weightText)
        }
        // Fees of zero or less show as an empty field.
        val otherFeeText = defaultFeeText(order.otherFee)
        if ((viewBind.viewInputWeight.etOtherFee.text?.toString().orEmpty()) != otherFeeText) {
            viewBind.viewInputWeight.etOtherFee.setText(otherFeeText)
            viewBind.viewInputWeight.etOtherFee.setSelection(otherFeeText.length)
        }
        val freightText = defaultFeeText(order.freight)
        if ((viewBind.viewInputWeight.etFreight.text?.toString().orEmpty()) != freightText) {
            viewBind.viewInputWeight.etFreight.setText(freightText)
            viewBind.viewInputWeight.etFreight.setSelection(freightText.length)
        }
        // The freight row is visible only in MANUAL mode.
        viewBind.viewInputWeight.llFreight.isVisible = order.priceMode == "MANUAL"
        updatePriceText(order)

    }

    /**
     * Shared by both fee fields. Invalid text is replaced, and the resulting afterTextChanged
     * call, now with valid text, is the one that reaches onChanged.
     */
    private fun EditText.bindDecimalInput(onChanged: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                val validText = normalizeTwoDecimalInput(text)
                if (text != validText) {
                    this@bindDecimalInput.setText(validText)
                    this@bindDecimalInput.setSelection(validText.length)
                    return
                }
                onChanged(validText)
            }
        })
    }

    // Keeps a single decimal point and at most two digits after it.
    private fun normalizeTwoDecimalInput(source: String): String {
        if (source.isBlank()) return ""
        // Extra points are merged into the decimal part: "1.2.3" becomes "1.23", and the recursive
        // call then applies the two-digit limit.
        val dotCount = source.count { it == '.' }
        if (dotCount > 1) {
            val intPart = source.substringBefore(".")
            val decPart = source.substringAfter(".").replace(".", "")
            return normalizeTwoDecimalInput("$intPart.$decPart")
        }
        if (source == ".") return "0."
        if (!source.contains(".")) return source
        val dotIndex = source.indexOf(".")
        // For "12.345", dotIndex is 2 and decimalPart is 3, so take(5) returns "12.34".
        val decimalPart = source.length - dotIndex - 1
        if (decimalPart <= 2) return source
        return source.take(dotIndex + 3)
    }

    /**
     * Debounces weight edits: any earlier query is cancelled and each new one waits 300 ms, so
     * only the last edit in a burst reaches the server.
     */
    private fun requestLatestFreight(order: InputWeightCollectionOrderData) {
        val expecttl = order.expid
        queryPriceJob?.cancel()
        // Same 660 handling as on confirm, without a progress indicator to hide.
        val handler = CoroutineExceptionHandler { _, throwable ->
            if (throwable is ServerCodeError && throwable.code == "660") {
                currentOrder?.let {
                    currentOrder = it.copy(priceMode = "MANUAL")
                    viewBind.viewInputWeight.llFreight.isVisible = true
                }
            } else {
                defaultHandle(throwable)
            }
        }
        queryPriceJob = uiScope.launch(handler) {
            delay(300L)
            // A null reply leaves the order and the fields untouched.
            val data = CollectionService.queryCurrentPrice(order.kuaidiCom.orEmpty(), expecttl, order.recxzq, LoginData.getInstance().mktInfo.id.toString(), order.weight?.toString(), order.serviceType) ?: return@launch
            val latestFreight = data.price ?: 0.0
            // currentOrder is read again after the network call because the user may have edited
            // fields meanwhile. Only freight and priceMode are overwritten.
            val lastOrder = currentOrder ?: return@launch
            if (isSameDouble(lastOrder.freight ?: 0.0, latestFreight)
                && lastOrder.priceMode == "AUTO") return@launch
            // A successful query forces AUTO mode and hides the manual freight row.
            currentOrder = lastOrder.copy(freight = latestFreight,
                priceMode = "AUTO")
            viewBind.viewInputWeight.llFreight.isVisible = false
            val freightText = defaultFeeText(currentOrder?.freight)
            // The setText here fires the freight watcher, which sees the already updated value and
            // returns early.
            if ((viewBind.viewInputWeight.etFreight.text?.toString().orEmpty()) != freightText) {
                viewBind.viewInputWeight.etFreight.setText(freightText)
                viewBind.viewInputWeight.etFreight.setSelection(freightText.length)
            }
            updatePriceText(currentOrder)
        }
    }

    internal fun updatePriceText(order: InputWeightCollectionOrderData?) {
        order ?: return
        // Null parts count as zero; for example, freight 12, other fee 3.5 and a null
        // otherTotalPrice give 15.5.
        val total = (order.freight ?: 0.0) + (order.otherFee ?: 0.0) + (order.otherTotalPrice ?: 0.0)
        viewBind.viewInputWeight.tvTotalPrice.text = total.getStringValue("0")
    }

    internal fun defaultFeeText(value: Double?): String {
        val num = value ?: 0.0
        // For example, 8.0 becomes "8", and 0.0 or a negative value becomes an empty string.
        return if (num <= 0.0) "" else DecimalFormat("0.##").format(num)
    }

    /**
     * Values closer than 1e-6 count as equal, which absorbs rounding from text parsing.
     */
    internal fun isSameDouble(old: Double, now: Double): Boolean = abs(old - now) < 0.000001

    override val gravity: Int get() {
        return Gravity.CENTER
    }

    override val widthRatio: Float get() {
        return 0.92f
    }

    /**
     * Sets only the order. Fields are filled once in onViewCreated, so a later call does not
     * refresh them.
     */
    fun setOrderData(order: InputWeightCollectionOrderData): EditWeightDialog {
        currentOrder = order
        return this
    }

    fun setOnConfirmSuccessListener(listener: ((InputWeightCollectionOrderData, EditWeightDialog) -> Unit)?): EditWeightDialog {
        onConfirmSuccess = listener
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any pending price query or submission, so neither can touch
        // the views after the dialog is destroyed.
        uiScope.cancel()
    }
}
