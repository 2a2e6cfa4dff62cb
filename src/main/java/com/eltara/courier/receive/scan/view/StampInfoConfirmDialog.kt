/*
 * Shows a scanned record so the user can confirm its weight and freight, then hands the trimmed
 * values to a save callback or a save-and-print callback. Callers chain record(), saveClicked()
 * and saveAndPrintClicked() before the dialog's view is created, because onViewCreated reads the
 * lateinit record at once. Editing the weight posts a delayed runnable that asks StampScanService
 * for a freight figure on the main-thread coroutine scope. The result fills the freight field. A
 * ServerCodeError shows the price-table link instead. onDestroy cancels both the scope and any
 * pending runnable.
 */
package com.eltara.courier.receive.scan.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.databinding.ScanStampRecordModifyDialogBinding
import com.eltara.courier.db.room.entity.StampRecord
import com.eltara.courier.mine.view.price.PriceTableListNormal
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.scan.model.service.StampScanService
import com.eltara.util.ValueExceedFilter
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StampInfoConfirmDialog : BaseVBDialogFragment<ScanStampRecordModifyDialogBinding>() {
    override val gravity: Int
        get() = Gravity.CENTER

    override val style: Int
        get() = STYLE_NORMAL

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ScanStampRecordModifyDialogBinding {
        return ScanStampRecordModifyDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val WEIGHT_MAX = 100f // kg
        private const val WEIGHT_MIN = 0.01f // kg
    }

    /**
     * Set only through record(); it must be assigned before onViewCreated or the lateinit access
     * throws.
     */
    private lateinit var record: StampRecord
    /**
     * Both callbacks stay optional: when one is unset, saveWith still dismisses the dialog after
     * validation passes.
     */
    private var onSaveClicked: ((weight: String, freight: String) -> Unit)? = null
    private var onSaveAndPrintClicked: ((weight: String, freight: String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }

        // scanTarget 1: express number, otherwise stamp id
        if (record.scanTarget == 1) {
            viewBind.tvNumberLabel.setContent("快递单号：")
            viewBind.tvNumber.text = record.expressNum.uppercase(Locale.getDefault())
        } else {
            viewBind.tvNumberLabel.setContent("邮码号：")
            viewBind.tvNumber.text = record.stampId.uppercase(Locale.getDefault())
        }

        // Assigning a new array replaces any input filters the field already had, so this range
        // filter is the only one left on the weight field.
        ValueExceedFilter(WEIGHT_MIN, WEIGHT_MAX).also {
            it.setOnExceedListener(object : ValueExceedFilter.OnExceedListener {
                override fun exceedMin(min: Float) {
                    toast("重量不能低于0.01kg")
                }

                override fun exceedMax(max: Float) {
                    toast("重量不能超过100kg")
                }

            })
        }.also {
            viewBind.edtWeight.filters = arrayOf(it)
        }

        viewBind.edtWeight.setText(record.weight ?: "")
        // Puts the cursor after the prefilled text so typing appends to it.
        viewBind.edtWeight.setSelection(viewBind.edtWeight.text.length)
        displayFreight(record.freight ?: "")
        // Both focus flags follow the login permission, so a user without it cannot type in the
        // freight field. The click listener below still fires and explains why with a toast.
        viewBind.edtFreight.isFocusable = enableModFreight()
        viewBind.edtFreight.isFocusableInTouchMode = enableModFreight()

        viewBind.edtFreight.setOnClickListener {
            if (!enableModFreight()) {
                toast("店长已禁止员工手动输入运费")
            }
        }

        viewBind.edtWeight.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)

                // Debounce: each keystroke drops the pending calculation and reschedules it, so
                // the fee is requested only once typing pauses for 1000 ms.
                handler.removeCallbacks(calcRunnable)
                handler.postDelayed(calcRunnable, 1000)
            }
        })

        viewBind.btnSave.setOnClickListener {
            saveWith(onSaveClicked)
        }

        viewBind.btnSavePrint.setOnClickListener {
            saveWith(onSaveAndPrintClicked)
        }

        viewBind.tvPriceTableSetting.setOnClickListener {
            // Request code 120 identifies this launch when the price-table screen returns a
            // result.
            val intent = Intent(context, PriceTableListNormal::class.java)
            intent.putExtra("comcode", record.comCode)
            startActivityForResult(intent, 120)
        }
    }

    /**
     * Shared by both save buttons: the weight is checked before the freight, and the dialog stays
     * open when either check fails.
     */
    private fun saveWith(callback: ((weight: String, freight: String) -> Unit)?) {
        val weight = viewBind.edtWeight.text.toString().trim()
        val freight = viewBind.edtFreight.text.toString().trim()
        // Short-circuit order means the freight is checked only after the weight passes, so at
        // most one toast appears per tap.
        if (!checkWeight(weight) || !checkFreight(freight)) {
            return
        }
        callback?.invoke(weight, freight)
        dismiss()
    }

    private fun checkFreight(freight: String): Boolean {
        if (freight.isEmpty()) {
            toast("请输入运费")
            return false
        }
        // Text that does not parse counts as 0 and passes, and so does 0 itself. Only values below
        // zero are rejected here.
        if ((freight.toFloatOrNull() ?: 0f) < 0f) {
            toast("运费必须大于0")
            return false
        }

        return true
    }

    private fun checkWeight(weight: String): Boolean {
        if (weight.isEmpty()) {
            toast("请输入重量")
            return false
        }
        // Unparseable text becomes 0 and fails the minimum check. For example, "0.005" gives
        // 0.005, which is below 0.01, so it is rejected, while "100" is accepted because only
        // values above 100 fail.
        val weightVal = weight.toFloatOrNull() ?: 0f
        if (weightVal < WEIGHT_MIN) {
            toast("重量不能低于0.01kg")
            return false
        }
        if (weightVal > WEIGHT_MAX) {
            toast("重量不能超过100kg")
            return false
        }
        return true
    }

    private fun enableModFreight(): Boolean {
        return LoginData.getInstance().loginData.enableModFreight()
    }

    private fun displayFreight(data: String) {
        viewBind.edtFreight.setText(data)
        viewBind.edtFreight.setSelection(viewBind.edtFreight.text.length)
        // Any displayed freight, including the empty initial value, hides the price-table link. It
        // reappears only when the fee request fails with a ServerCodeError.
        setHasPriceTable(true)
    }

    /**
     * Passing true hides the link to the price-table settings, and passing false shows it.
     */
    internal fun setHasPriceTable(has: Boolean) {
        if (has) {
            viewBind.tvPriceTableSetting.gone()
        } else {
            viewBind.tvPriceTableSetting.visible()
        }
    }

    private fun showCalculating() {
        viewBind.tvCalcIng.visible()
    }

    internal fun hideCalculating() {
        viewBind.tvCalcIng.gone()
    }

    /**
     * SupervisorJob keeps one failed calculation from cancelling the scope, so later weight edits
     * can still launch new requests.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val handler = Handler()
    /**
     * The runnable holds only a weak reference, so a posted callback does not keep the dialog in
     * memory. If the dialog has already been collected, run() does nothing.
     */
    private var calcRunnable = CalculateRunnable(WeakReference(this))

    private class CalculateRunnable(val weakRef: WeakReference<StampInfoConfirmDialog>) : Runnable {
        override fun run() {
            weakRef.get()?.calcFreight()
        }
    }

    private fun calcFreight() {
        val weight = viewBind.edtWeight.text.toString().trim()
        val weightValue = weight.toFloatOrNull() ?: 0f
        // Skips the request when the weight is empty, not a number, or not positive. The freight
        // field then keeps its previous value.
        if (weightValue <= 0f) {
            return
        }

        val coroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                if (exception is ServerCodeError) {
                    // Only a ServerCodeError reveals the price-table link. Every failure is passed
                    // to defaultHandle and clears the calculating hint.
                    setHasPriceTable(false)
                }
                defaultHandle(exception)
                hideCalculating()
            }
        }

        uiScope.launch(coroutineExceptionHandler) {
            showCalculating()
            val start = System.currentTimeMillis()
            val data = StampScanService.calculateFee(
                record.expId,
                weight,
                record.visitFee,
                record.transFee,
                record.otherFee
            )
            // keep the calculating hint visible for at least 1.5s
            val diff = System.currentTimeMillis() - start
            // For example, if the request takes 400 ms, the code waits a further 1100 ms. A
            // request of 1500 ms or more gets no extra wait.
            if (diff < 1500) {
                delay(1500 - diff)
            }
            hideCalculating()
            displayFreight(data.freight ?: "")
        }
    }

    /**
     * This setter and the two below return this, so the calls can be chained while the dialog is
     * built.
     */
    fun record(record: StampRecord): StampInfoConfirmDialog {
        this.record = record
        return this
    }

    fun saveClicked(onSaveClicked: (weight: String, freight: String) -> Unit): StampInfoConfirmDialog {
        this.onSaveClicked = onSaveClicked
        return this
    }

    fun saveAndPrintClicked(onSaveAndPrintClicked: (weight: String, freight: String) -> Unit): StampInfoConfirmDialog {
        this.onSaveAndPrintClicked = onSaveAndPrintClicked
        return this
    }

    override val widthRatio: Float get() {
        return 0.9f
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        // A null token removes every pending callback and message, including a debounced
        // calculation that has not run yet.
        handler.removeCallbacksAndMessages(null)
    }
}
