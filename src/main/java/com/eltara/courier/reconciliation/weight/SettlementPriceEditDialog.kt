/*
 * Edits or creates one regional settlement price entry in a bottom-sheet dialog. The entry holds
 * destination provinces plus either a list of weight-interval prices or a
 * first-weight/continued-weight pair. Callers configure the dialog through chained setters before
 * showing it; onViewCreated then builds the adapter for the chosen settlement type, seeds rows
 * from the supplied entry or from defaults, and wires the listeners. Destination choice goes out
 * to AddDestinationActivity and comes back through onActivityResult into selectedProvince. Save
 * validates the input, writes the fields into the supplied entry (or a new one) and passes it to
 * the save listener with the original position.
 */
package com.eltara.courier.reconciliation.weight

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogEditSettlementPriceBinding
import com.eltara.courier.reconciliation.model.vo.SettlementRegionalPriceInfo
import com.eltara.courier.reconciliation.model.vo.WeightIntervalPriceInfo
import com.eltara.courier.reconciliation.view.AddDestinationActivity
import com.eltara.util.KeyBoardUtil

/**
 * description:结算品牌 添加 or 编辑 结算价格 dialog
 */
class SettlementPriceEditDialog : BottomVBDialogFragment<DialogEditSettlementPriceBinding>() {

    companion object {

        /**
         * Default for currentSettlementType; selects the interval-list mode, which decides the
         * adapter rows, whether the footer text shows and which validator applies.
         */
        const val SETTLEMENT_TYPE_ONE_PRICE = 1//首重价格统一
        const val SETTLEMENT_TYPE_FIRST_AND_CONTINUED = 2//首重 + 续重

        /**
         * onActivityResult ignores results carrying any other request code.
         */
        private const val SKIP_TO_SELECT_DESTINATION = 10001//跳转选择目的地的请求码
    }


    //选择的省份
    private var selectedProvince: ArrayList<String>? = null

    //当前是考核那个结算方式
    private var currentSettlementType = SETTLEMENT_TYPE_ONE_PRICE

    //回显的结算数据
    private var regionalPriceInfo: SettlementRegionalPriceInfo? = null

    //当前编辑的数据在原数据中的位置
    private var currentEditPosition = -1

    //不允许选择的省份
    private var unableProvince: ArrayList<String>? = null

    //此结算点的名称，用来显示
    private var regionalPriceName = ""

    /**
     * Receives the entry after dealSaveDate writes it, with the position given to
     * setRegionalPriceInfo (-1 when nothing was supplied).
     */
    private var mOnSaveClickedListener: ((SettlementRegionalPriceInfo?, Int) -> Unit)? = null
    fun setOnSaveClickedListener(listener: (SettlementRegionalPriceInfo?, Int) -> Unit): SettlementPriceEditDialog {
        mOnSaveClickedListener = listener
        return this
    }

    /**
     * Receives only the edit position; the delete button calls it only when that position is not
     * -1.
     */
    private var mOnDeleteClickedListener: ((Int) -> Unit)? = null
    fun setOnDeleteClickedListener(listener: (Int) -> Unit): SettlementPriceEditDialog {
        mOnDeleteClickedListener = listener
        return this
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogEditSettlementPriceBinding {
        return DialogEditSettlementPriceBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initListener, because the listeners use mAdapter, which
        // initData assigns.
        initData()
        initListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With both flags off, back press and outside touches do not dismiss; only the close,
        // delete and save buttons do.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Reading this before initData has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: SettlementPriceEditAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent leaves the current selection and label unchanged.
        data ?: return
        if (requestCode == SKIP_TO_SELECT_DESTINATION && resultCode == Activity.RESULT_OK) {
            //从设置目的地返回
            data.getStringArrayListExtra("extra_result_data")
                .run { dealSelectedProvinceResult(this) }
        }
    }

    private fun dealSelectedProvinceResult(selected: ArrayList<String>?) {
        selectedProvince = selected
        // The new list replaces the selection wholesale; a null or empty result clears the label,
        // and save then refuses with the add-destination toast.
        if (selected.isNullOrEmpty()) {
            viewBind.settlementPriceTvDestination.setText("")
        } else {
            // e.g. three returned provinces show "已添加3个地区>".
            viewBind.settlementPriceTvDestination.text = "已添加${selected.size}个地区>"
        }
    }

    /**
     * @param type 目前结算方式
     */
    fun setSettlementType(type: Int): SettlementPriceEditDialog {
        // Read once in initData to build the adapter and footer, so it must be set before the
        // dialog is shown.
        currentSettlementType = type
        return this
    }

    /**
     * 控制dialog名称栏显示的文本
     */
    fun setRegionalPriceName(name: String): SettlementPriceEditDialog {
        regionalPriceName = name
        return this
    }

    /**
     * @param data 要被编辑的数据 为null时表示新增数据
     * @param position 编辑的数据在原数据中的位置
     */
    fun setRegionalPriceInfo(
        data: SettlementRegionalPriceInfo?,
        position: Int
    ): SettlementPriceEditDialog {
        // A non-null entry is echoed into the views by adapterData, and save later mutates this
        // same object rather than a new one.
        regionalPriceInfo = data
        currentEditPosition = position
        return this
    }

    /**
     * @param unable 已经使用过的省份，不能选择
     */
    fun setUnableProvince(unable: ArrayList<String>): SettlementPriceEditDialog {
        unableProvince = unable
        return this
    }

    private fun initData() {
        mAdapter = SettlementPriceEditAdapter(currentSettlementType)
        adapterFooter()
        mAdapter.setHeaderFooterEmpty(true, true)
        viewBind.areaAndPriceList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter.bindToRecyclerView(viewBind.areaAndPriceList)
        viewBind.areaAndPriceBtDelete.setChangeAlphaWhenPress(true)
        viewBind.areaAndPriceBtSave.setChangeAlphaWhenPress(true)
        //处理数据
        if (regionalPriceInfo != null) {
            //编辑数据回显
            adapterData()
        } else {
            //从无到有
            viewBind.settlementPriceTvName.setText(regionalPriceName)
            // New interval-mode entries start with an open "0-" row and a "9999-99999" row, both
            // with empty prices.
            if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
                mAdapter.replaceData(
                    arrayListOf(
                        WeightIntervalPriceInfo("0-", ""),
                        WeightIntervalPriceInfo("9999-99999", ""),
                    )
                )
            } else {
                // This mode always has exactly two rows: index 0 is the first weight and index 1
                // the continued weight, both seeded with "1".
                mAdapter.replaceData(
                    arrayListOf(
                        WeightIntervalPriceInfo("1", ""),
                        WeightIntervalPriceInfo("1", ""),
                    )
                )
            }
        }
    }

    //适配数据
    private fun adapterData() {
        // The name shown here comes from the stored pName, but save overwrites pName with
        // regionalPriceName.
        viewBind.settlementPriceTvName.setText(regionalPriceInfo?.pName)
        //适配 目的地
        selectedProvince=regionalPriceInfo?.recArea
        // selectedProvince now refers to the entry's own recArea list.
        selectedProvince.run {
            if (isNullOrEmpty()){
                viewBind.settlementPriceTvDestination.setText("")
            }else{
                viewBind.settlementPriceTvDestination.text="已添加${size}个地区>"
            }
        }
        // A null miniPkgPrice shows a single "0-99999" row. In the other mode, null doubles become
        // "0.0", values keep Double formatting (1.0 shows as "1.0"), and the continued price is
        // the first overPrices element's price, possibly null.
        if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
            //首重 价格统一 适配数据
            mAdapter.replaceData(regionalPriceInfo?.miniPkgPrice
                ?: arrayListOf(WeightIntervalPriceInfo("0-99999", "")))
        } else {
            //获取首重 + 续重 数据
            //首重
            mAdapter.replaceData(
                arrayListOf(
                    WeightIntervalPriceInfo(
                        (regionalPriceInfo?.firstWeight ?: 0.0).toString(),
                        (regionalPriceInfo?.firstPrice ?: 0.0).toString(),
                    ),
                    //后续重量重，后续重量价格不多于1个元素。//金额、重量 默认 0-0的取值区间。
                    WeightIntervalPriceInfo(
                        (regionalPriceInfo?.overWeight ?: 0.0).toString(),
                        regionalPriceInfo?.overPrices?.firstOrNull()?.price
                    )
                )
            )

        }

    }


    private fun adapterFooter() {
        val footerView = View.inflate(context, R.layout.item_add_something_footer, null)
        val footerTextView: TextView = footerView.findViewById(R.id.item_footer_tv_add)
        // In first-and-continued mode only the text view is hidden; the footer card itself is
        // still added.
        if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
            //首重价格统一 可以添加多重区间 显示文本
            footerTextView.text = "添加价格区间"
            footerTextView.visibility = View.VISIBLE
            // The height and margin below are converted from dp to px.
            footerTextView.height = 52f.dip2px()
        } else {
            footerTextView.visibility = View.GONE
        }
        val footerCardView: CardView = footerView.findViewById(R.id.item_footer_cv_add)
        val layoutParams = LinearLayout.LayoutParams(footerCardView.layoutParams)
        layoutParams.setMargins(0, 0, 0, 78f.dip2px())
        footerCardView.layoutParams = layoutParams
        footerCardView.cardElevation = 0f
        // Keyboard is hidden and focus cleared before addNewInterval checks the rows.
        footerCardView.setOnClickListener { _ ->
            KeyBoardUtil.hideKeyboard(footerCardView, context)
            mAdapter.clearFocus()
            addNewInterval()
        }
        mAdapter.addFooterView(footerView)
    }

    /**
     * Replaces the last row with an open row starting at that row's first interval value and
     * appends a "9999-99999" row that takes over the removed row's price. For example, if the last
     * row is "10-9999" priced "8" and getWeightInterval yields "10" at index 0, the list ends with
     * "10-" (no price) and "9999-99999" priced "8".
     */
    private fun addNewInterval() {
        // Called without checkWithPrice, so only both interval bounds of every row must be filled;
        // prices may still be empty.
        if (checkAllOnePriceHasInput()) {
            val currentDataList = mAdapter.data
            val currentLastPriceInfo = currentDataList[currentDataList.size - 1]
            val firstIntervalValue =
                mAdapter.getWeightInterval(currentLastPriceInfo.weight ?: "0-9999")[0]
            // A fresh copy is built and handed to replaceData instead of editing mAdapter.data in
            // place.
            val newDataList = ArrayList(currentDataList)
            val firstRemove = newDataList.removeAt(currentDataList.size - 1)
            val arrayListOf = arrayListOf(
                WeightIntervalPriceInfo("$firstIntervalValue-"),
                WeightIntervalPriceInfo("9999-99999", firstRemove.price)
            )
            newDataList.addAll(arrayListOf)
            mAdapter.replaceData(newDataList)
        } else {
            toast("请先补充未填写的区间价格")
        }
    }

    private fun initListener() {
        // Tapping the title or name rows just takes focus away from any row input.
        viewBind.dialogRlTitle.setOnClickListener { mAdapter.clearFocus() }
        viewBind.dialogIvClose.setOnClickListener { dismiss() }
        viewBind.settlementPriceLlName.setOnClickListener { mAdapter.clearFocus() }
        viewBind.settlementPriceLlDestination.setOnClickListener {
            mAdapter.clearFocus()
            // The current selection and the unusable provinces are passed so the picker can show
            // both.
            startActivityForResult(
                AddDestinationActivity.newInstance(
                    requireContext(), selectedProvince, unableProvince
                ),
                SKIP_TO_SELECT_DESTINATION
            )
        }
        viewBind.areaAndPriceBtDelete.setOnClickListener {
            mAdapter.clearFocus()
            // For a new entry (-1) the delete button only closes the dialog.
            if (currentEditPosition!=-1){
            //编辑原有数据，此时才有删除
            mOnDeleteClickedListener?.invoke(currentEditPosition) }
            dismiss()
        }

        viewBind.areaAndPriceBtSave.setOnClickListener {
            mAdapter.clearFocus()
            dealSaveDate()
        }
    }

    /**
     * Checks run in order: destination, then interval bounds plus prices, then first-and-continued
     * values. The first failure shows a toast and keeps the dialog open.
     */
    private fun dealSaveDate() {
        if (selectedProvince.isNullOrEmpty()) {
            toast("请添加目的地")
            return
        }
        if (!checkAllOnePriceHasInput(true)) {
            toast("请先补充未填写的区间价格")
            return
        }
        if (!checkFirstAndContinuedHasInput()) {
            toast("请正确填写区间价格")
            return
        }
        // Only a new entry is created here; an edited entry is updated in place, so the caller's
        // object changes too.
        if (regionalPriceInfo == null) {
            regionalPriceInfo = SettlementRegionalPriceInfo()
        }
        regionalPriceInfo?.pName = regionalPriceName
        regionalPriceInfo?.recArea = selectedProvince
        if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
            // A copy of the adapter list is stored, so later adapter changes do not alter the
            // saved list.
            regionalPriceInfo?.miniPkgPrice = ArrayList(mAdapter.data)
        } else {
            //首重 + 续重
            val firstAndContinuedWeightResult = mAdapter.getFirstAndContinuedWeightResult()
            // Unparseable text falls back to 0.0, though checkFirstAndContinuedHasInput has
            // already rejected empty, zero and unparseable values.
            regionalPriceInfo?.firstWeight = firstAndContinuedWeightResult[0].weight?.toDoubleOrNull() ?: 0.0
            regionalPriceInfo?.firstPrice = firstAndContinuedWeightResult[0].price?.toDoubleOrNull() ?: 0.0
            regionalPriceInfo?.overWeight = firstAndContinuedWeightResult[1].weight?.toDoubleOrNull() ?: 0.0
            //后续重量重，后续重量价格不多于1个元素。区间  0 - 0
            regionalPriceInfo?.overPrices =
                arrayListOf(WeightIntervalPriceInfo("0-0", firstAndContinuedWeightResult[1].price))
        }
        //注意回调时，回调处理好的数据
        mOnSaveClickedListener?.invoke(regionalPriceInfo, currentEditPosition)
        // Dismisses only after the listener has run.
        dismiss()
    }

    /**
     * checkWithPrice 是否还需要判断价格栏 保存时 要判断 添加时不需要判断
     * @return true表示所有区间都存在可用数据 false不是
     */
    private fun checkAllOnePriceHasInput(checkWithPrice: Boolean = false): Boolean {
        // Returns true at once in first-and-continued mode, so checkFirstAndContinuedHasInput is
        // the only check for that mode.
        if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
            mAdapter.data.forEach {
                val weightInterval = mAdapter.getWeightInterval(it.weight ?: "")
                // Because && binds tighter than ||, an empty price only fails the row when
                // checkWithPrice is true.
                if (TextUtils.isEmpty(weightInterval[0])
                    || TextUtils.isEmpty(weightInterval[1])
                    || checkWithPrice && TextUtils.isEmpty(it.price)
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * @return true表示所有区间都存在可用数据 false不是
     */
    private fun checkFirstAndContinuedHasInput(): Boolean {
        // Returns true at once in interval mode; otherwise checks both rows returned by
        // getFirstAndContinuedWeightResult.
        if (currentSettlementType == SETTLEMENT_TYPE_FIRST_AND_CONTINUED) {
            mAdapter.getFirstAndContinuedWeightResult().forEach {
                if (TextUtils.isEmpty(it.weight) || TextUtils.isEmpty(it.price)) {
                    return false
                }
                // Text that does not parse counts as 0.0 and is rejected like a literal zero; e.g.
                // weight "abc" or price "0" fails.
                if ((it.weight?.toDoubleOrNull() ?: 0.0) == 0.0 || (it.price?.toDoubleOrNull() ?: 0.0) == 0.0) {
                    return false
                }
            }
        }
        return true
    }
}
