/*
 * Shows a bottom sheet that loads transfer reasons from PDOService into a list, lets the user pick
 * one, and hands the pick to a caller-supplied callback on confirm. onViewCreated sets up the
 * RecyclerView, adapter and click listeners, then calls loadTransferCause. loadTransferCause
 * launches a coroutine on uiScope that switches the MultipleStatusView between loading, content
 * and error states. The isLoading flag is shared by load, retry, show and onDestroy so that at
 * most one load runs at a time. If no listener has been set, confirm still closes the dialog and
 * the selection is dropped.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.eltara.courier.base.widget.MultipleStatusView
import com.eltara.courier.pdo.model.PDOService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class TransferReasonDialog : BottomDialogFragment(), View.OnClickListener {

    /**
     * Stops loadTransferCause from starting overlapping requests; it is set on entry and cleared
     * on success, on failure or in onDestroy.
     */
    private var isLoading: Boolean = false
    /**
     * Assigned in onViewCreated, so setCauseData and onClick rely on the view having been created
     * first.
     */
    private lateinit var mAdapter: TransferReasonAdapter

    /**
     * Receives the selected reason string when confirm succeeds; it stays null until
     * setOnConfirmClickedListener is called.
     */
    private var mOnConfirmClickedListener: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_transfer_cause_option, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.content_view)?.apply {
            layoutManager = LinearLayoutManager(this@TransferReasonDialog.context, RecyclerView.VERTICAL, false)
        }
        // A new adapter is built each time the view is created, so any earlier selection is not
        // carried over.
        mAdapter = TransferReasonAdapter(context!!)
        requireView().findViewById<RecyclerView>(R.id.content_view)?.adapter = mAdapter

        initListener()
        // The first load starts as soon as the views exist, because the load's status calls need
        // requireView.
        loadTransferCause()
    }

    private fun setCauseData(causeList: List<String>) {
        mAdapter.replaceData(causeList)
    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.view_transfer_cause_tv_cancel).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.view_transfer_cause_bt_confirm).setOnClickListener(this)
        requireView().findViewById<MultipleStatusView>(R.id.view_transfer_cause_status_view)
            .setOnRetryClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    loadTransferCause()
                }
            })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.view_transfer_cause_bt_confirm -> {
                // Confirm only closes the dialog when the adapter reports a non-empty selection;
                // otherwise a toast asks for one and the dialog stays open.
                if (TextUtils.isEmpty(mAdapter.getCurrentSelected())) {
                    toast("请选则转单原因")
                } else {
                    mOnConfirmClickedListener?.invoke(mAdapter.getCurrentSelected())
                    dismiss()
                }
            }
            R.id.view_transfer_cause_tv_cancel -> {
                dismiss()
            }
        }
    }

    /**
     * SupervisorJob keeps the scope alive after a failed load, so a retry can launch again.
     * Dispatchers.Main lets the block touch views directly. Its running jobs are cancelled in onDestroy.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun loadTransferCause() {
        // Retry taps or repeated show calls during a request return here instead of launching a
        // second request.
        if (isLoading) return
        isLoading = true


        // The handler runs when the block fails with a non-cancellation error. It clears isLoading
        // so a retry can run, then shows the error view at a height of 200 dp.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            isLoading = false
            requireView().findViewById<MultipleStatusView>(R.id.view_transfer_cause_status_view)
                .showError()
            requireView().findViewById<MultipleStatusView>(R.id.view_transfer_cause_status_view)
                .errorView
                .layoutParams.height = dip2px(200f)
        }) {
            requireView().findViewById<MultipleStatusView>(R.id.view_transfer_cause_status_view)
                .showLoading()
            requireView().findViewById<MultipleStatusView>(R.id.view_transfer_cause_status_view)
                .loadingView
                .layoutParams.height = dip2px(200f)
            // Suspends until the reasons arrive. An exception here skips the remaining lines and
            // goes to the handler, so content is shown only after the data is set.
            val list = PDOService.getTransferCause()
            setCauseData(list)
            isLoading = false
            requireView().findViewById<MultipleStatusView>(R.id.view_transfer_cause_status_view)
                .showContent()
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Reloads only when this instance already has a view, meaning it is being shown again; on
        // a first show onViewCreated performs the load.
        if (view?.findViewById<MultipleStatusView>(R.id.view_transfer_cause_status_view)!=null)
        loadTransferCause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the children stops a load that is still running. Cancellation does not reach
        // the exception handler, so isLoading has to be reset here.
        uiScope.coroutineContext.cancelChildren()
        isLoading = false
    }

    /**
     * 选择转单原因监听
     */
    fun setOnConfirmClickedListener(listener: (String) -> Unit): TransferReasonDialog {
        // Returns this so the call can be chained after construction.
        mOnConfirmClickedListener = listener
        return this
    }
}
