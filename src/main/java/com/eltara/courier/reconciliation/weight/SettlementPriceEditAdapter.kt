/*
 * Shows one editable price row per WeightIntervalPriceInfo and writes the user's edits straight
 * back into the adapter's data list. When settlementType is 1, each row is a weight interval
 * stored as "start-end" with its own price, and the last row has no upper end. For any other type,
 * row 0 is the first-weight price and every later row is a continued-weight price with a weight
 * stepper. Interval end fields are kept by position in weightEtList. Their watchers limit input
 * while the user types, and losing focus commits the value into both this row and the next one,
 * then redraws the whole list.
 */
package com.eltara.courier.reconciliation.weight

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.reconciliation.model.vo.WeightIntervalPriceInfo
import com.eltara.util.KeyBoardUtil
import com.eltara.widget.EtDoubleInputWatcher
import java.text.DecimalFormat

class SettlementPriceEditAdapter(private val settlementType: Int) : BaseQuickAdapter<WeightIntervalPriceInfo, BaseViewHolder>(R.layout.item_settlement_price_edit) {
    // 是否手动清除焦点
    private var isManualClearFocus: Boolean = false
    // 重量输入框列表
    private val weightEtList: SparseArray<EditText> by lazy { SparseArray() }

    // 首重续重重量列表
    private val firstAndContinuedEtList: SparseArray<AddAndSubtractEditView> by lazy { SparseArray() }

    override fun convert(holder: BaseViewHolder, item: WeightIntervalPriceInfo) {
        when (settlementType) {
            1 -> {
                adapterOnePrice(holder, item)
            }

            else -> {
                adapterFirstAndContinued(holder, item)
            }
        }
    }

    /**
     * The holder is made non-recyclable after each bind. The listeners added in convert capture
     * currentPosition, and this keeps them on the row they were built for instead of moving to
     * another row's views.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setIsRecyclable(false)
    }

    private fun adapterOnePrice(holder: BaseViewHolder, item: WeightIntervalPriceInfo) {
        val swipe = holder.getView<SwipeLayout>(R.id.settlement_price_edit_swipe)
        swipe.close()
        val llWeightInterval = holder.getView<LinearLayout>(R.id.settlement_ll_weight_interval)
        val tvWeightEnd = holder.getView<TextView>(R.id.settlement_tv_weight_end)
        val etPrice = holder.getView<EditText>(R.id.settlement_et_price)
        // Subtracting headerLayoutCount turns the adapter position into an index into data, which
        // the watchers and delete handler below use.
        val currentPosition = holder.adapterPosition - headerLayoutCount
        etPrice.setText(item.price ?: "")
        etPrice.addTextChangedListener(EtDoubleInputWatcher(etPrice).setDigits(2))
        etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The price is saved only while the field has focus, so text set by code during
            // binding does not overwrite data.
            override fun afterTextChanged(s: Editable?) {
                if (etPrice.isFocused) {
                    data[currentPosition].price = if (TextUtils.isEmpty(etPrice.text.toString().trim())) "" else etPrice.text.toString().trim()
                }
            }
        })

        // The last row is shown as open-ended and cannot be swiped to delete. For example, weight
        // "10-9999" shows "10kg以上". A null weight falls back to a start of 9999.
        if (currentPosition == data.size - 1) {
            tvWeightEnd.text = "${DecimalFormat("0.#").format(getWeightInterval(item.weight ?: "9999-99999")[0].toDoubleOrNull() ?: 9999.0)}kg以上"
            swipe.isSwipeEnabled = false
            llWeightInterval.visibility = View.GONE
            tvWeightEnd.visibility = View.VISIBLE
        } else {
            dealWeightInterval(holder, item)
            swipe.isSwipeEnabled = true
            llWeightInterval.visibility = View.VISIBLE
            tvWeightEnd.visibility = View.GONE
        }

        // The keyboard is hidden and focus cleared before deletion. A pending focus-loss commit
        // then runs against the current data before the row is removed.
        holder.getView<TextView>(R.id.settlement_price_tv_delete).setOnClickListener {
            KeyBoardUtil.hideKeyboard(it, mContext)
            swipe.close()
            clearFocus()
            dealIntervalDelete(currentPosition)
        }

        holder.getView<TextView>(R.id.settlement_price_tv_title).requestFocus()
    }

    /**
     * Merges the removed row's range into the following row by giving it the removed row's start.
     * For example, rows "0-5" and "5-10" become "0-10" after deleting row 0. It always reads
     * data[position + 1], so it relies on the last row's swipe being disabled.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun dealIntervalDelete(position: Int) {
        // 当删除的是第一个重量区间时，时刻保证 第二个重量区间的起始重量 永远为 0
        val weightIntervals = data[position].weight ?: "0-9999"
        val weightInterval = getWeightInterval(weightIntervals)
        val weightIntervals2 = getNextWeightInterval(position)
        data[position + 1].weight = weightInterval[0] + "-" + weightIntervals2[1]
        data.removeAt(position)
        notifyDataSetChanged()
    }

    private fun dealWeightInterval(holder: BaseViewHolder, item: WeightIntervalPriceInfo) {
        val tvWeightStart = holder.getView<TextView>(R.id.settlement_tv_weight_start)
        val etWeightIntervalEnd = holder.getView<EditText>(R.id.settlement_et_weight_interval)
        val currentPosition = holder.adapterPosition - headerLayoutCount
        weightEtList.put(currentPosition, etWeightIntervalEnd)

        // "0.#" drops a trailing zero, so a start of "5.0" shows as "5 ~ " and an end of "7.5"
        // stays "7.5". An empty end such as "5-" shows an empty field.
        tvWeightStart.text = "${DecimalFormat("0.#").format(getWeightInterval(item.weight ?: "0-9999")[0].toDoubleOrNull() ?: 0.0)} ~ "
        weightEtList[currentPosition].setText(
            if (TextUtils.isEmpty(getWeightInterval(item.weight ?: "0-9999")[1]))
                ""
            else
                DecimalFormat("0.#").format(getWeightInterval(item.weight ?: "0-9999")[1].toDoubleOrNull()?:0.0)
        )
        // On focus loss the typed end is compared with the stored end. An empty field is restored.
        // A value below this row's start shows a toast and is reverted; for example, typing 3 in
        // "5-10" shows the toast and the field returns to "10". Any other change is committed
        // through updateWeightInterval.
        weightEtList[currentPosition].setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (isManualClearFocus) {
                    KeyBoardUtil.hideKeyboard(weightEtList[currentPosition], mContext)
                }
                isManualClearFocus = false
                val etWeightValue = weightEtList[currentPosition].text.toString().trim()
                val itemWeightValue = if (TextUtils.isEmpty(getWeightInterval(item.weight ?: "0-9999")[1]))
                    ""
                else
                    DecimalFormat("0.#").format(getWeightInterval(item.weight ?: "0-9999")[1].toDoubleOrNull()?:0.0)
                if (!TextUtils.equals(etWeightValue, itemWeightValue)) {
                    if (TextUtils.isEmpty(etWeightValue)) {
                        weightEtList[currentPosition].setText(itemWeightValue)
                    } else {
                        val inputWeightValue = etWeightValue.toDoubleOrNull()?:0.0
                        val startWeightValue = getWeightInterval(item.weight ?: "0-9999")[0].toDoubleOrNull()?:0.0
                        if (inputWeightValue < startWeightValue) {
                            "输入重量不能小于当前区间最小值".toast()
                            weightEtList[currentPosition].setText(itemWeightValue)
                        } else {
                            updateWeightInterval(etWeightValue.toDoubleOrNull()?:0.0, currentPosition)
                        }
                    }
                }
            }
        }

        weightEtList[currentPosition].addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (weightEtList[currentPosition].isFocused) { // 仅限用户输入时，才进行相应的保护性拦截
                    val etWeightValue = weightEtList[currentPosition].text.toString().trim()

                    if (!TextUtils.isEmpty(etWeightValue)) { // 输入框不为空时，才会触发相应的保护性拦截
                        // Edits made while the field has focus are held to steps of 0.5. "2.37" is
                        // cut to "2.3". Because setText re-enters this watcher while focus stays,
                        // "2.3" is then cut to "2.". A lone "." becomes "0.". The upper cap is
                        // checked for whole values and for values ending in .0 or .5.
                        if (etWeightValue.contains(".") && etWeightValue.length - 1 - etWeightValue.indexOf(".") > 1) {
                            weightEtList[currentPosition].setText(etWeightValue.subSequence(0, etWeightValue.indexOf(".") + 2))
                            weightEtList[currentPosition].setSelection(weightEtList[currentPosition].text.toString().trim().length)
                        } else if (TextUtils.equals(etWeightValue, ".")) {
                            weightEtList[currentPosition].setText("0" + etWeightValue)
                            weightEtList[currentPosition].setSelection(2)
                        } else if (etWeightValue.contains(".") && etWeightValue.length - 1 != etWeightValue.indexOf(".") && (etWeightValue.substring(etWeightValue.indexOf(".") + 1).toIntOrNull() ?: 0).let { it != 0 && it != 5 }) {
                            weightEtList[currentPosition].setText(etWeightValue.subSequence(0, etWeightValue.indexOf(".") + 1))
                            weightEtList[currentPosition].setSelection(weightEtList[currentPosition].text.toString().trim().length)
                        } else {
                            // Here the value has no decimal, ends in ".", ".0" or ".5". The cap is
                            // the next row's end, limited to 9999. For example, if the next row is
                            // "10-20", typing 25 shows a toast and the field is set to "20". If
                            // the next row ends at 99999, the cap is 9999.
                            val inputWeightValue = etWeightValue.toDoubleOrNull()?:0.0
                            val endWeightValue = if ((getNextWeightInterval(currentPosition)[1].toDoubleOrNull() ?: 9999.0) > 9999.0) { // 上限超过9999时按9999处理
                                9999.0
                            } else {
                                getNextWeightInterval(currentPosition)[1].toDoubleOrNull()?:9999.0
                            }
                            if (inputWeightValue > endWeightValue) {
                                "输入重量不能大于${endWeightValue}kg".toast()
                                weightEtList[currentPosition].setText(DecimalFormat("0.#").format(endWeightValue))
                                weightEtList[currentPosition].setSelection(weightEtList[currentPosition].text.toString().trim().length)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets this row's end and the next row's start to the same value, so the intervals stay
     * contiguous. The value is stored with Double formatting, such as "5-12.0" and "12.0-20", and
     * display later trims it through "0.#". Only a change that has a following row triggers a
     * redraw.
     */
    private fun updateWeightInterval(newWeightEnd: Double, position: Int) {
        data[position].weight = "${getWeightInterval(data[position].weight ?: "0-9999")[0]}-${newWeightEnd}"
        if (position + 1 < data.size) {
            data[position + 1].weight = "${newWeightEnd}-${getNextWeightInterval(position)[1]}"
            // This is called from a focus callback, which can fire while RecyclerView is computing
            // layout. Calling notify at that moment throws, so the refresh is posted to run
            // afterwards.
            if (recyclerView.isComputingLayout) {
                recyclerView.post { notifyDataSetChanged() }
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Splits the text on "-" and callers read parts 0 and 1. For example, "5-10" gives ["5","10"]
     * and "5-" gives ["5",""]. Text without a dash gives ["0",""].
     */
    fun getWeightInterval(weightInterval: String): List<String> {
        return if (weightInterval.indexOf("-") != -1) {
            val result = weightInterval.split("-").toMutableList()
            if (result.size == 1) {
                result.add("")
            }
            result
        } else {
            listOf("0", "")
        }
    }

    /**
     * Returns the following row's interval. It returns ["9999","99999"] when there is no next row
     * or its weight is null, and that end is then limited to 9999 by the typing cap.
     */
    private fun getNextWeightInterval(position: Int): List<String> {
        return if (position + 1 < data.size) {
            getWeightInterval(data[position + 1].weight ?: "9999-99999")
        } else {
            listOf("9999", "99999")
        }
    }

    /**
     * Loops over keys 0 until size and looks each one up by key, so only positions registered from
     * 0 upward are visited. The flag is set before clearFocus so the focus listener hides the
     * keyboard.
     */
    fun clearFocus() {
        for (i in 0 until weightEtList.size()) {
            if (weightEtList[i] != null && weightEtList[i].isFocused) {
                isManualClearFocus = true
                weightEtList[i]?.clearFocus()
            }
        }
    }

    private fun adapterFirstAndContinued(holder: BaseViewHolder, item: WeightIntervalPriceInfo) {
        holder.getView<SwipeLayout>(R.id.settlement_price_edit_swipe).isSwipeEnabled = false

        val currentPosition = holder.adapterPosition - headerLayoutCount

        if (currentPosition == 0) {
            holder.setText(R.id.settlement_price_tv_title, "首重价格")
        } else {
            holder.setText(R.id.settlement_price_tv_title, "续重价格")
        }

        val weightEt = holder.getView<AddAndSubtractEditView>(R.id.settlement_weight_addAndSubView)
        firstAndContinuedEtList.put(currentPosition, weightEt)
        weightEt.visibility = View.VISIBLE
        weightEt.setCurrentWeight(item.weight)
        // An emptied stepper is stored as weight "1" rather than an empty string.
        weightEt.setAfterTextChangedListener {
            data[currentPosition].weight = if (TextUtils.isEmpty(it)) "1" else it
        }

        val etPrice = holder.getView<EditText>(R.id.settlement_et_price)
        etPrice.setText(item.price ?: "")
        etPrice.addTextChangedListener(EtDoubleInputWatcher(etPrice).setDigits(2))
        etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (etPrice.isFocused) {
                    data[currentPosition].price = if (TextUtils.isEmpty(etPrice.text.toString().trim())) "" else etPrice.text.toString().trim()
                }
            }
        })
    }

    /**
     * Copies each registered stepper's current weight into the row with the same index, redraws,
     * and returns the adapter's own data list rather than a copy made here.
     */
    fun getFirstAndContinuedWeightResult(): List<WeightIntervalPriceInfo> {
        for (i in 0 until firstAndContinuedEtList.size()) {
            data[i].weight = firstAndContinuedEtList[i].getCurrentWeight()
        }
        notifyDataSetChanged()
        return data
    }
}
