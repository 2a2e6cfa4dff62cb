/*
 * Bottom sheet that lets the user pick one of three collect-all scopes and reports the choice as
 * an Int type code. Callers configure it with the chainable setters before it is shown, and
 * onViewCreated then fills the labels and wires the listeners. Checking a radio button updates
 * currentBatchAllType and the selected-count text, and the collect button passes that type to the
 * listener.
 */
package com.eltara.courier.pdo.list.view.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogBatchCollectAllOrderBinding
import com.eltara.courier.pdo.list.model.vo.BusinessOrderTypeAmount
import com.eltara.util.SpannableUtil

/**
 * 描述：批量揽收-一键揽收
 */
class BatchCollectAllOrderDialog :
    BottomVBDialogFragment<DialogBatchCollectAllOrderBinding>() {


  /**
   * Receives currentBatchAllType on a collect press; the dialog is not dismissed afterwards, and a
   * null listener makes the press do nothing.
   */
  private var collectAllClickedListener: ((batchAllType: Int) -> Unit)? = null

  private var orderAmount: BusinessOrderTypeAmount? = null

  /**
   * Starts as the all type while the count text shows 0; it changes only when the radio group
   * reports a checked change.
   */
  private var currentBatchAllType: Int = BATCH_ALL_TYPE_ALL

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
      DialogBatchCollectAllOrderBinding.inflate(inflater, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initData()
    initListener()
  }

  /**
   * Call before the view is created, since initData reads orderAmount once; a null amount shows
   * every count as 0.
   */
  fun setOrderAmount(
      amount: BusinessOrderTypeAmount?
  ): BatchCollectAllOrderDialog {
    this.orderAmount = amount
    return this
  }

  /**
   * The default null clears any earlier listener; returns this for chaining.
   */
  fun setCollectAllClickedListener(
      listener: ((batchAllType: Int) -> Unit)? = null
  ): BatchCollectAllOrderDialog {
    this.collectAllClickedListener = listener
    return this
  }

  private fun initData() {
    // The all count is the sum of both counts, e.g. checkPayCount 30 plus uncheckPayCount 80 shows
    // 110.
    viewBind.dialogRbAll.text =
        StringBuilder("全部 (").append((this.orderAmount?.checkPayCount ?: 0) + (this.orderAmount?.uncheckPayCount ?: 0)).append(")").toString()
    viewBind.dialogRbUnPay.text =
        StringBuilder("仅“待确定快递费”订单 (").append(this.orderAmount?.uncheckPayCount ?: 0).append(")")
            .toString()
    viewBind.dialogRbPaying.text =
        StringBuilder("仅“系统入账中”订单 (").append(this.orderAmount?.checkPayCount ?: 0).append(")")
            .toString()
    viewBind.dialogTvBatchAmount.text = SpannableStringBuilder().append("已选")
        .append(SpannableUtil.color(color(R.color.orange_ff7f02), "0")).append("单")
    viewBind.dialogBtCancel.setChangeAlphaWhenPress(true)
    viewBind.dialogBtCollect.setChangeAlphaWhenPress(true)
  }

  private fun initListener() {
    viewBind.dialogRgContent.setOnCheckedChangeListener { _, checkedId ->
      var al = 0
      // An id other than these three leaves al at 0 and keeps the previous type.
      when (checkedId) {
        R.id.dialog_rb_all -> {
          this.currentBatchAllType = BATCH_ALL_TYPE_ALL
          al = (orderAmount?.checkPayCount ?: 0) + (orderAmount?.uncheckPayCount ?: 0)
        }
        R.id.dialog_rb_unPay -> {
          this.currentBatchAllType = BATCH_ALL_TYPE_UN_PAY
          al = orderAmount?.uncheckPayCount ?: 0
        }
        R.id.dialog_rb_paying -> {
          this.currentBatchAllType = BATCH_ALL_TYPE_PAYING
          al = orderAmount?.checkPayCount ?: 0
        }
      }
      // 一次最多选 99 条，超出时提示并按 99 显示
      if (al > 99) {
        // This only warns and keeps the chosen type; with 110 orders it toasts and shows 99.
        toast("一次最多可选99条订单")
      }

      viewBind.dialogTvBatchAmount.text = SpannableStringBuilder().append("已选")
          .append(
              SpannableUtil.color(
                  color(R.color.orange_ff7f02),
                  if (al > 99) "99" else al.toString()
              )
          ).append("单")
    }
    viewBind.dialogBtCancel.setOnClickListener {
      dismiss()
    }
    viewBind.dialogBtCollect.setOnClickListener {
      // Passes the type code, not a count, so the 99 display cap does not limit what the listener
      // receives.
      this.collectAllClickedListener?.invoke(this.currentBatchAllType)
    }
  }

  /**
   * Type codes for the listener: 1 both groups, 2 only uncheckPayCount orders, 3 only
   * checkPayCount orders.
   */
  companion object {

    /**
     * 批量揽收：一键揽收
     * 全部
     */
    const val BATCH_ALL_TYPE_ALL = 1

    /**
     * 批量揽收-一键揽收
     * 仅“待确定快递费”订单
     */
    const val BATCH_ALL_TYPE_UN_PAY = 2

    /**
     * 批量揽收-一键揽收
     * 仅“系统入账中”订单
     */
    const val BATCH_ALL_TYPE_PAYING = 3

  }

}
