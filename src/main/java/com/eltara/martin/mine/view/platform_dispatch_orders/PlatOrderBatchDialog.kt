/*
 * Shows a bottom dialog that lists users with orders waiting to be accepted, with an accept button
 * on each row and one button that accepts all of them. The caller passes the list through
 * userList() and can register a listener with setOnChanged() before showing the dialog. Each
 * accept runs on a main-thread coroutine scope that shows progress, calls PDOService, and records
 * the accepted expId in receivedExpId. The adapter reads that set to grey out finished rows. When
 * the dialog closes, the listener fires only if something was accepted.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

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
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.WaitRecOrderUser
import com.eltara.util.UmengEventCountHelper

import kotlinx.android.synthetic.main.pdo_order_batch_receive_dialog.view.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlatOrderBatchDialog : BottomDialogFragment() {

    /**
     * Inner class, so rows can read receivedExpId and call batchReceive.
     */
    private val adapter by lazy { BatchReceiveAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pdo_order_batch_receive_dialog, container, false)
    }

    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later taps still run.
     * The Main dispatcher lets the coroutine update views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still running once the fragment is destroyed.
        uiScope.cancel()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().`btn_back`.setOnClickListener {
            dismiss()
        }

        requireView().`recycler`.layoutManager = LinearLayoutManager(context)
        requireView().`recycler`.adapter = adapter
        // The rows are bound from the list that userList() stored before the view was created.
        adapter.replaceData(userList)
        requireView().`btn_batch`.setOnClickListener {
            startAllReceive()
        }

    }

    private var onChanged: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // For example, closing the dialog without any successful accept does not notify the
        // caller.
        if (receivedExpId.isNotEmpty()) {
            onChanged?.invoke()
        }
    }

    private fun startAllReceive() {
        UmengEventCountHelper.countEvent("youxuan_all-bulk-orders")
        // On failure the handler reports the error and hides the progress. It leaves receivedExpId
        // unchanged and keeps the dialog open.
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            progress.hide()
        }) {
            progress.show("一键接单,请稍候...")
            PDOService.allReceive()
            progress.hide()
            toastCenter("接单成功")
            // Marks every listed user as accepted. For example, with three users all three rows
            // turn grey, and because the set is non-empty, the dismiss below triggers onChanged.
            receivedExpId.addAll(userList.map { it.expId })
            adapter.notifyDataSetChanged()
            dismiss()
        }

    }


    private var userList = ArrayList<WaitRecOrderUser>()
    private val receivedExpId = HashSet<Long>()
    /**
     * Clears the ids from any earlier use so a reused dialog starts with no accepted rows. It
     * returns this so calls can be chained.
     */
    fun userList(userList: List<WaitRecOrderUser>): PlatOrderBatchDialog {
        receivedExpId.clear()
        this.userList.clear()
        this.userList.addAll(userList)
        return this
    }

    /**
     * Lazy, so the activity is read on the first show rather than at construction.
     */
    internal val progress: ProgressHelper by lazy { ProgressHelper(activity) }
    private fun batchReceive(expId: Long) {
        UmengEventCountHelper.countEvent("youxuan_bulk-consumer-orders")
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            progress.hide()
        }) {
            progress.show("正在接单,请稍候...")
            PDOService.batchReceiveOrder(expId)
            progress.hide()
            toastCenter("接单成功")
            // Reached only after the service call returns without throwing, so a row greys out
            // only on success.
            receivedExpId.add(expId)
            adapter.notifyDataSetChanged()
        }

    }

    fun setOnChanged(listener: () -> Unit): PlatOrderBatchDialog {
        onChanged = listener
        return this
    }

    inner class BatchReceiveAdapter : BaseQuickAdapter<WaitRecOrderUser, BaseViewHolder>
        (R.layout.pdo_order_batch_receive_item) {
        /**
         * Rows are recycled, so both branches set the text, enabled state and background every
         * time.
         */
        override fun convert(holder: BaseViewHolder, waitRecOrderUser: WaitRecOrderUser) {
            val text = SpannableStringBuilder().apply {
                append(waitRecOrderUser.sendName)
                append(" ( ")
                append( SpannableUtil.color(color(R.color.font_color_orange),"${waitRecOrderUser.orderCount}单") )
                append(" ) ")
            }

            holder.setText(R.id.`user_name`, text)
            val btnReceiveOrder = holder.getView<Button>(R.id.`btn_receive_order`)
            // The disabled button stops further taps on a row that was already accepted.
            if (receivedExpId.contains(waitRecOrderUser.expId)) { //已接单
                btnReceiveOrder.text = "已接单"
                btnReceiveOrder.isEnabled = false
                btnReceiveOrder.setBackgroundResource(R.drawable.bg_solid_white_corner_full_with_border_gray)
            } else { //未接单
                btnReceiveOrder.text = "接单"
                btnReceiveOrder.setBackgroundResource(R.drawable.bg_solid_white_corner_full_with_border_orange)
                btnReceiveOrder.isEnabled = true
                btnReceiveOrder.setOnClickListener {
                    batchReceive(waitRecOrderUser.expId)
                }
            }
        }

    }

}
