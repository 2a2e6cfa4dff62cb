/*
 * Bottom-sheet dialog that fetches transfer reasons from PDOService, lists them for single
 * selection and hands the chosen reason to a caller-supplied callback on confirm. Loading runs on
 * a main-thread coroutine scope tied to the dialog, with a status view switching between loading,
 * error and content, and retry calling the same loader.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.ViewTransferCauseOptionBinding
import com.eltara.courier.pdo.model.PDOService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class TransferReasonDialog : BottomVBDialogFragment<ViewTransferCauseOptionBinding>(),
    View.OnClickListener {

    private lateinit var mAdapter: TransferReasonAdapter
    /**
     * Set through setOnConfirmClickedListener; stays null until then, so confirm would just
     * dismiss.
     */
    private var mOnConfirmClickedListener: ((String) -> Unit)? = null

    /**
     * SupervisorJob keeps a failed load from cancelling the scope, so a retry can launch again;
     * the Main dispatcher allows direct view updates.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Guards against overlapping loads from onViewCreated, show and retry; it is cleared on
     * success, on failure and in onDestroy.
     */
    private var isLoading = false

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewTransferCauseOptionBinding {
        return ViewTransferCauseOptionBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.contentView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = TransferReasonAdapter(requireContext())
        viewBind.contentView?.adapter = mAdapter
        initListener()
        loadTransferCause()
    }

    private fun setCauseData(causeList: List<String>) {
        mAdapter.replaceData(causeList)
    }

    private fun initListener() {
        viewBind.viewTransferCauseTvCancel.setOnClickListener(this)
        viewBind.viewTransferCauseBtConfirm.setOnClickListener(this)

        viewBind.viewTransferCauseStatusView.setOnRetryClickListener {
            loadTransferCause()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.view_transfer_cause_bt_confirm -> {
                // Confirm is blocked with a toast until the adapter holds a non-empty selection.
                if (TextUtils.isEmpty(mAdapter.currentSelected)) {
                    toast("请选则转单原因")
                } else {
                    // The callback runs before dismiss, while the adapter still holds the
                    // selection.
                    mOnConfirmClickedListener?.invoke(mAdapter.currentSelected)
                    dismiss()
                }
            }
            R.id.view_transfer_cause_tv_cancel -> {
                dismiss()
            }
        }
    }

    private fun loadTransferCause() {
        if (isLoading) return
        isLoading = true
        // The handler receives exceptions from the fetch, shows the error view and resets
        // isLoading so retry works.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            isLoading = false
            viewBind.viewTransferCauseStatusView.apply {
                showError()
                // Error and loading views get a fixed 200dp height so the sheet keeps its size
                // without list rows.
                errorView.layoutParams.height = dip2px(200F)
            }
        }) {
            viewBind.viewTransferCauseStatusView.apply {
                showLoading()
                loadingView.layoutParams.height = dip2px(200F)
            }
            val result = PDOService.getTransferCause()
            setCauseData(result)
            isLoading = false
            viewBind.viewTransferCauseStatusView.showContent()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Reloads only when the status view already exists; the isLoading check stops this from
        // overlapping a load in progress.
        if (viewBind.viewTransferCauseStatusView != null) {
            loadTransferCause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancellation does not reach the exception handler, so isLoading is reset here instead.
        uiScope.coroutineContext.cancelChildren()
        isLoading = false
    }

    /**
     * Replaces any earlier listener and returns the dialog for chained calls.
     */
    fun setOnConfirmClickedListener(listener: ((String) -> Unit)): TransferReasonDialog {
        mOnConfirmClickedListener = listener
        return this
    }
}
