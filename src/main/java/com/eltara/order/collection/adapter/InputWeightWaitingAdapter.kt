/*
 * Binds each pending collection order row, where a weight, an optional manual freight and an other
 * fee are entered and a total price is shown. Every edit is cut to at most two decimals, written
 * into the adapter's own data list as a copied item, then reported through the matching change
 * callback. Rows are recycled, so each input carries a tag built from the row's expid and field
 * name, and its listener acts only while that tag still matches. onViewRecycled detaches the
 * listeners; freight and other-fee edits also recompute the total on the spot.
 */
package com.eltara.order.collection.adapter

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.order.collection.model.InputWeightCollectionOrderData
import com.eltara.order.widget.AddAndSubtractEditView

import java.text.DecimalFormat
import kotlin.math.abs

class InputWeightWaitingAdapter :
    BaseQuickAdapter<InputWeightCollectionOrderData, BaseViewHolder>(R.layout.item_input_weight_waiting) {

    /**
     * Receives the weight and other fee read from the views at click time, each normalized and
     * possibly empty; freight is not passed.
     */
    var onConfirmClick: ((expId: Long, weight: String, otherFee: String) -> Unit)? = null
    /**
     * The change callbacks fire only after the local copy is updated, and only when the parsed
     * value differs from the stored one by at least 1e-6.
     */
    var onWeightChange: ((expId: Long, weight: String) -> Unit)? = null
    var onOtherFeeChange: ((expId: Long, otherFee: String) -> Unit)? = null
    var onFreightChange: ((expId: Long, freight: String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: InputWeightCollectionOrderData) {
        val expId = item.expid
        val sender = item.sendName?.takeIf { it.isNotBlank() } ?: "--"
        val receiver = item.recName?.takeIf { it.isNotBlank() } ?: "--"

        helper.setText(R.id.tv_sender, sender)
            .setText(R.id.tv_receiver, receiver)

        val tvTotalPrice = helper.getView<TextView>(R.id.tv_total_price)
        val llFreight = helper.getView<LinearLayout>(R.id.ll_freight)
        val edtFreight = helper.getView<EditText>(R.id.et_freight)
        // The list entry with this expid is preferred over the bound item, because edits replace
        // list entries with copies.
        val currentItem = currentItemById(expId) ?: item
        val logoUrl = DBHelper.getCompanyLogoUrlByNumber(mContext, item.kuaidiCom) ?: ""
        helper.getView<ImageView>(R.id.iv_logo).loadCircle(
            logoUrl,
            R.drawable.ico_m,
            R.drawable.ico_m
        )

        val weightView = helper.getView<AddAndSubtractEditView>(R.id.asv_weight)
        val edtOtherFee = helper.getView<EditText>(R.id.et_other_fee)

        weightView.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        weightView.setChangeNumber(0.5)
        weightView.setInputMin(0.0)
        weightView.setInputMax(1000.0)
        weightView.setInputHint("请录入")
        weightView.setToastTip(
            "重量不能超过{?}kg",
            "重量必须大于{?}kg",
            "{?}"
        )

        val df = DecimalFormat("0.##")
        // A missing weight is shown as 0.5, one step of the stepper; "0.##" drops trailing zeros,
        // so 2.0 shows as "2" and 1.5 as "1.5".
        val weight = currentItem.weight ?: 0.5
        val weightText = df.format(weight)
        val currentWeight = weightView.getCurrentNumber().orEmpty()
        val currentWeightNormalized = normalizeTwoDecimalInput(currentWeight)
        // The view is rewritten only when its normalized text differs, e.g. view "2" with stored
        // 2.0 is left alone, keeping the cursor in place.
        if (currentWeightNormalized != weightText) {
            weightView.setCurrentNumber(weightText)
        }

        val bindTagWeight = buildBindTag(expId, "weight")
        weightView.setTag(R.id.asv_weight, bindTagWeight)
        weightView.setAfterTextChangedListener { str ->
            val boundTag = weightView.getTag(R.id.asv_weight) as? String ?: return@setAfterTextChangedListener
            if (boundTag != bindTagWeight) return@setAfterTextChangedListener

            val normalized = normalizeTwoDecimalInput(str)
            // The truncated text is written back with the cursor at the end, and processing
            // continues with it in the same call.
            if (normalized != str) {
                weightView.setCurrentNumber(normalized)
                weightView.setCurrentSelection(normalized.length)
            }
            val value = normalized.toDoubleOrNull() ?: 0.0
            val latest = currentItemById(expId) ?: return@setAfterTextChangedListener
            // A missing stored weight counts as 0.0 here even though it is displayed as 0.5, so
            // entering 0.5 then still fires onWeightChange.
            val oldValue = latest.weight ?: 0.0
            if (isSameDouble(oldValue, value)) return@setAfterTextChangedListener
            updateLocalItem(expId) { it.copy(weight = value) }
            onWeightChange?.invoke(expId, normalized)
        }

        // A missing priceMode is treated as automatic, so the freight row shows only for "MANUAL".
        val isManualFreight = (currentItem.priceMode ?: "AUTO") == "MANUAL"
        llFreight.visibility = if (isManualFreight) View.VISIBLE else View.GONE
        val freightText = defaultFreightText(currentItem.freight)
        // The freight input is bound even while hidden, so its watcher and tag stay consistent for
        // this row.
        bindFreightInput(edtFreight, tvTotalPrice, item, expId, freightText)

        val defaultOtherFeeText = defaultOtherFeeText(currentItem.otherFee)
        bindOtherFeeInput(edtOtherFee, tvTotalPrice, item, defaultOtherFeeText)
        // The initial total uses the stored values; later totals are recomputed by the freight and
        // other-fee watchers.
        updatePriceText(tvTotalPrice, currentItem, freightText, defaultOtherFeeText)

        helper.getView<TextView>(R.id.btn_confirm).setOnClickListener {
            val currentNumber = weightView.getCurrentNumber().orEmpty()
            val normalizedWeightNumber = normalizeTwoDecimalInput(currentNumber)

            val currentOtherFee = edtOtherFee.text?.toString().orEmpty()
            val normalizedOtherFee = normalizeTwoDecimalInput(currentOtherFee)

            onConfirmClick?.invoke(expId, normalizedWeightNumber, normalizedOtherFee)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val edtOtherFee = holder.getView<EditText>(R.id.et_other_fee)
        // Watchers are removed and tags cleared so a recycled view holds no listener tied to its
        // previous order.
        val oldWatcherHolder = edtOtherFee.getTag(R.id.et_other_fee) as? WatcherHolder
        if (oldWatcherHolder != null) {
            edtOtherFee.removeTextChangedListener(oldWatcherHolder.watcher)
            edtOtherFee.setTag(R.id.et_other_fee, null)
        }

        val edtFreight = holder.getView<EditText>(R.id.et_freight)
        val oldFreightWatcherHolder = edtFreight.getTag(R.id.et_freight) as? WatcherHolder
        if (oldFreightWatcherHolder != null) {
            edtFreight.removeTextChangedListener(oldFreightWatcherHolder.watcher)
            edtFreight.setTag(R.id.et_freight, null)
        }

        val weightView = holder.getView<AddAndSubtractEditView>(R.id.asv_weight)
        // The weight view gets an empty listener and a cleared tag, so any late callback returns
        // at the tag check.
        weightView.setAfterTextChangedListener { }
        weightView.setTag(R.id.asv_weight, null)
    }

    private fun bindFreightInput(
        editText: EditText,
        priceView: TextView,
        item: InputWeightCollectionOrderData,
        expId: Long,
        defaultText: String
    ) {
        val bindTag = buildBindTag(expId, SOURCE_FREIGHT)
        // The previous watcher is removed before writing the default text, so that write does not
        // run it against the new order.
        val oldWatcherHolder = editText.getTag(R.id.et_freight) as? WatcherHolder
        if (oldWatcherHolder != null) {
            editText.removeTextChangedListener(oldWatcherHolder.watcher)
        }
        if (editText.text?.toString() != defaultText) {
            editText.setText(defaultText)
            editText.setSelection(defaultText.length)
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The tag is read at callback time; a holder with another bind tag means this
                // watcher belongs to an older binding.
                val catchedWatcherHolder = editText.getTag(R.id.et_freight) as? WatcherHolder ?: return
                if (catchedWatcherHolder.bindTag != bindTag) return
                val inputText = s?.toString().orEmpty()
                val normalized = normalizeTwoDecimalInput(inputText)
                // After rewriting, this call stops; setText runs this watcher again with the
                // normalized text, and that pass stores the value.
                if (inputText != normalized) {
                    editText.setText(normalized)
                    editText.setSelection(normalized.length)
                    return
                }
                val valueDouble = normalized.toDoubleOrNull() ?: 0.0
                val latest = currentItemById(expId) ?: return
                val oldValue = latest.freight ?: 0.0
                // Same value within 1e-6, e.g. typing "3.50" over a stored 3.5, stores and reports
                // nothing.
                if (isSameDouble(oldValue, valueDouble)) return
                updateLocalItem(expId) { it.copy(freight = valueDouble) }
                onFreightChange?.invoke(expId, normalized)
                val latestItem = currentItemById(expId) ?: item
                // The total uses the typed freight and the stored other fee, since only freight
                // changed here.
                updatePriceText(
                    priceView = priceView,
                    item = latestItem,
                    freightText = normalized,
                    otherFeeText = defaultOtherFeeText(latestItem.otherFee)
                )
            }
        }
        editText.addTextChangedListener(watcher)
        // The holder is tagged after registration; the watcher looks it up only when text changes.
        editText.setTag(R.id.et_freight, WatcherHolder(bindTag, watcher))
    }

    private fun bindOtherFeeInput(
        editText: EditText,
        priceView: TextView,
        item: InputWeightCollectionOrderData,
        defaultText: String
    ) {
        // Unlike bindFreightInput, the expid is taken from the passed item.
        val expId = item.expid
        val bindTag = buildBindTag(expId, SOURCE_OTHER_FEE)
        val oldWatcherHolder = editText.getTag(R.id.et_other_fee) as? WatcherHolder
        if (oldWatcherHolder != null) {
            editText.removeTextChangedListener(oldWatcherHolder.watcher)
        }
        if (editText.text?.toString() != defaultText) {
            editText.setText(defaultText)
            editText.setSelection(defaultText.length)
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val watcher = editText.getTag(R.id.et_other_fee) as? WatcherHolder ?: return
                if (watcher.bindTag != bindTag) return
                val inputText = s?.toString().orEmpty()
                val normalized = normalizeTwoDecimalInput(inputText)
                if (inputText != normalized) {
                    editText.setText(normalized)
                    editText.setSelection(normalized.length)
                    return
                }
                val valueDouble = normalized.toDoubleOrNull() ?: 0.0
                val latest = currentItemById(expId) ?: return
                val oldValue = latest.otherFee ?: 0.0
                if (isSameDouble(oldValue, valueDouble)) return
                updateLocalItem(expId) { it.copy(otherFee = valueDouble) }
                onOtherFeeChange?.invoke(expId, normalized)
                val latestItem = currentItemById(expId) ?: item
                // The total uses the typed other fee and the stored freight.
                updatePriceText(
                    priceView = priceView,
                    item = latestItem,
                    freightText = defaultFreightText(latestItem.freight),
                    otherFeeText = normalized
                )
            }
        }
        editText.addTextChangedListener(watcher)
        editText.setTag(R.id.et_other_fee, WatcherHolder(bindTag, watcher))
    }

    /**
     * Only the first entry with a matching expid is replaced, and no notify call is made, so the
     * row being typed into is not rebound; an unknown expid changes nothing.
     */
    private fun updateLocalItem(expId: Long, updater: (InputWeightCollectionOrderData) -> InputWeightCollectionOrderData) {
        val index = data.indexOfFirst { it.expid == expId }
        if (index >= 0) {
            data[index] = updater(data[index])
        }
    }

    /**
     * Returns the first match, or null when the order is no longer in the list.
     */
    private fun currentItemById(expId: Long): InputWeightCollectionOrderData? {
        return data.firstOrNull { it.expid == expId }
    }

    /**
     * Compares with a 1e-6 tolerance so two-decimal values parsed from text match stored doubles.
     */
    private fun isSameDouble(old: Double, now: Double): Boolean {
        return abs(old - now) < 1e-6
    }

    /**
     * Yields tags such as "42_freight", unique per order and field.
     */
    private fun buildBindTag(expId: Long, source: String): String {
        return "${expId}_$source"
    }

    /**
     * Cuts text to at most two digits after the point without rounding; blank input becomes "".
     */
    private fun normalizeTwoDecimalInput(source: String): String {
        if (source.isBlank()) return ""

        // 兜底处理多点输入：只保留第一个点。
        val dotCount = source.count { it == '.' }
        // Example: "1.2.3" has two points, becomes "1" plus "23", then "1.23" passes through the
        // recursive call unchanged.
        if (dotCount > 1) {
            val integerPart = source.substringBefore(".")
            val decimalPart = source.substringAfter(".").replace(".", "")
            return normalizeTwoDecimalInput("$integerPart.$decimalPart")
        }

        // A lone point becomes "0.", so typing a point first keeps a leading zero.
        if (source == ".") return "0."
        if (!source.contains(".")) return source

        val dotIndex = source.indexOf(".")
        val decimalLength = source.length - dotIndex - 1
        // Example: "1.234" has three decimals, and take(dotIndex + 3) keeps "1.23"; "1." and "1.2"
        // are returned as typed.
        if (decimalLength <= 2) return source

        return source.take(dotIndex + 3)
    }

    /**
     * Zero, negative or missing fees give an empty field instead of "0".
     */
    private fun defaultOtherFeeText(otherFee: Double?): String {
        val value = otherFee ?: 0.0
        if (value <= 0.0) return ""
        return DecimalFormat("0.##").format(value)
    }

    /**
     * Same rule as defaultOtherFeeText, applied to freight.
     */
    private fun defaultFreightText(freight: Double?): String {
        val value = freight ?: 0.0
        if (value <= 0.0) return ""
        return DecimalFormat("0.##").format(value)
    }

    private fun updatePriceText(
        priceView: TextView,
        item: InputWeightCollectionOrderData,
        freightText: String?,
        otherFeeText: String?,
    ) {
        // Unparsable or empty freight text falls back to the stored freight, then 0.0; an empty
        // other fee counts as 0.0. Example: freight text "", stored freight 8.0, other fee "2.5",
        // otherTotalPrice 10.0 gives 20.5 before formatting.
        val freightValue = (freightText.orEmpty().toDoubleOrNull() ?: item.freight ?: 0.0)
        val otherFeeValue = otherFeeText.orEmpty().toDoubleOrNull() ?: 0.0

        priceView.text = (freightValue + otherFeeValue + (item.otherTotalPrice ?: 0.0)).getStringValue("0")
    }

    /**
     * Pairs a watcher with the bind tag it was created for, so it can be found and removed from
     * the view's tag later.
     */
    private data class WatcherHolder(val bindTag: String, val watcher: TextWatcher)

    /**
     * Field names used as bind tag suffixes.
     */
    companion object {
        private const val SOURCE_WEIGHT = "weight"
        private const val SOURCE_OTHER_FEE = "otherFee"
        private const val SOURCE_FREIGHT = "freight"
    }
}
