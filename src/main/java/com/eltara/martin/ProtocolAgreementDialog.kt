/*
 * Shows a dialog that cannot be cancelled and offers three choices: sign the agreement, view it on
 * the web, or leave. newInstance stores the Agreement in the arguments, and onCreate reads it back
 * to fill the content and the link. Signing runs on a main-thread coroutine scope, which is
 * cancelled in onDestroy. The dialog dismisses itself only after the sign call succeeds.
 */
package com.eltara.martin

import android.os.Bundle
import androidx.core.view.GravityCompat
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.TripleAlertDialog
import com.eltara.courier.mktcourier.worker.model.Agreement
import com.eltara.courier.mktcourier.worker.model.WorkerService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 协议弹窗：同意并签署、查看协议或不同意并退出
 */
class ProtocolAgreementDialog : TripleAlertDialog() {

    /**
     * This is null when the arguments lack a valid Agreement.
     */
    private var agreement: Agreement? = null

    companion object {
        fun newInstance(agreement: Agreement) : ProtocolAgreementDialog {
            val arg = Bundle()
            val fragment = ProtocolAgreementDialog()
            arg.putSerializable("extra_data", agreement)
            fragment.arguments = arg
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments written by newInstance, which the fragment keeps across
        // recreation. Without an Agreement the content is empty and the link opens an empty URL.
        agreement = arguments?.getSerializable("extra_data") as? Agreement
        // Because autoDismiss is false, tapping a button does not close the dialog by itself. Only
        // agreeProtocol's dismiss() or finishing the activity does.
        title("温馨提示")
            .content(agreement?.prefix ?: "")
            .contentGravity(GravityCompat.START)
            .autoDismiss(false)
            .first("同意并签署") {
                agreeProtocol()
            }
            .second("查看协议") {
                WebHelper.openWeb(context, agreement?.url ?: "")
            }
            .third("不同意并退出") {
                // Declining finishes the whole host activity, not just this dialog.
                activity?.finish()
            }
    }

    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun agreeProtocol() {
        // On failure the progress indicator is hidden and the dialog stays open, so the user can
        // try signing again.
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            hideProgress()
            defaultHandle(throwable)
        }) {
            showProgress("请稍等...")
            WorkerService.agreeProtocol()
            hideProgress()
            toast("签署成功")
            // The dialog is dismissed only after WorkerService.agreeProtocol() returns without
            // throwing.
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    /**
     * This and enableCancelOutside both return false, which leaves the three buttons as the
     * intended ways out.
     */
    override fun cancelable(): Boolean = false

    override fun enableCancelOutside(): Boolean = false

}
