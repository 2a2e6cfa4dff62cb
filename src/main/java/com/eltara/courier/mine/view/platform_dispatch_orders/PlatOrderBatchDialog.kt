/*
 * A bottom-sheet dialog lists senders who have waiting orders and lets the courier accept one
 * sender's orders or all of them at once. The caller fills it through userList and setOnChanged
 * before showing it. Each accept runs a PDOService call in uiScope while a progress overlay is
 * shown. On success the sender's expId goes into receivedExpId, which the adapter reads to disable
 * that row's button. On dismiss the callback runs only when something was accepted.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PdoOrderBatchReceiveDialogBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.WaitRecOrderUser
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlatOrderBatchDialog : BottomVBDialogFragment<PdoOrderBatchReceiveDialogBinding>() {

    private inner class BatchReceiveAdapter :
        BaseQuickAdapter<WaitRecOrderUser, BaseViewHolder>(R.layout.pdo_order_batch_receive_item) {
        /**
         * Builds a label such as "A ( 3单 )" with the count in orange. Both branches set text,
         * background and enabled state because holders are recycled, and a reused row would
         * otherwise keep the previous row's look.
         */
        override fun convert(holder: BaseViewHolder, waitRecOrderUser: WaitRecOrderUser) {
            val builder = SpannableStringBuilder()
            builder.append(waitRecOrderUser.sendName)
            builder.append(" ( ")
            builder.append(
                SpannableUtil.color(
                    color(R.color.font_color_orange),
                    "${waitRecOrderUser.orderCount}单"
                )
            )
            builder.append(" ) ")
            holder.setText(R.id.tv_name, builder)
            holder.getView<Button>(R.id.btn_receive_order).apply {
                if (receivedExpId.contains(waitRecOrderUser.expId)) {
                    text = "已接单"
                    isEnabled = false
                    setBackgroundResource(R.drawable.bg_solid_white_corner_full_with_border_gray)
                } else {
                    text = "接单"
                    setBackgroundResource(R.drawable.bg_solid_white_corner_full_with_border_orange)
                    isEnabled = true
                    setOnClickListener {
                        batchReceive(waitRecOrderUser.expId)
                    }
                }
            }
        }
    }

    private val adapter by lazy { BatchReceiveAdapter() }
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later taps still run.
     * The Main dispatcher lets each coroutine update views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progress by lazy {
        ProgressHelper(activity)
    }
    private var userList = arrayListOf<WaitRecOrderUser>()
    /**
     * Holds the expIds accepted during this showing, and a set ignores repeats.
     */
    private val receivedExpId = hashSetOf<Long>()
    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PdoOrderBatchReceiveDialogBinding {
        return PdoOrderBatchReceiveDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.btnBack.setOnClickListener {
            this.dismiss()
        }
        viewBind.recycler.layoutManager = LinearLayoutManager(context)
        viewBind.recycler.adapter = adapter
        // The list set through userList() is loaded into the adapter once, when the view is
        // created.
        adapter.replaceData(userList)
        viewBind.btnBatch.setOnClickListener {
            startAllReceive()
        }
    }

    private var onChanged: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notify the caller only if at least one order was accepted
        if (receivedExpId.isNotEmpty()) {
            onChanged?.invoke()
        }
    }

    private fun startAllReceive() {
        JAnalyticsUtil.countEvent("youxuan_all-bulk-orders")
        val exceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, e -> e.defaultHandle();progress.hide() }
        uiScope.launch(exceptionHandler) {
            progress.show("一键接单,请稍候...")
            PDOService.allReceive()
            progress.hide()
            toastCenter("接单成功")
            // allReceive takes no sender, so every listed expId is marked. With an empty list the
            // set stays empty, and dismissing will not call onChanged.
            receivedExpId.addAll(userList.map { it.expId })
            adapter.notifyDataSetChanged()
            // Dismissing here leads to onDismiss, which sees the filled set and notifies the
            // caller.
            this@PlatOrderBatchDialog.dismiss()
        }
    }

    fun userList(userList: List<WaitRecOrderUser>): PlatOrderBatchDialog {
        // Clearing the accepted set lets a reused instance start fresh. Returning this allows
        // chaining with setOnChanged.
        receivedExpId.clear()
        this.userList.clear()
        this.userList.addAll(userList)
        return this
    }

    fun setOnChanged(listener: () -> Unit): PlatOrderBatchDialog {
        this.onChanged = listener
        return this
    }

    private fun batchReceive(expId: Long) {
        JAnalyticsUtil.countEvent("youxuan_bulk-consumer-orders")
        val exceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, e -> e.defaultHandle();progress.hide() }
        uiScope.launch(exceptionHandler) {
            progress.show("正在接单,请稍候...")
            PDOService.batchReceiveOrder(expId)
            progress.hide()
            toastCenter("接单成功")
            // Recorded only after the call returns without throwing, so failed accepts never
            // count. The dialog stays open, unlike after startAllReceive.
            receivedExpId.add(expId)
            adapter.notifyDataSetChanged()
        }
    }
}
