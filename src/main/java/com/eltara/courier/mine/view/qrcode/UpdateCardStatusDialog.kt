/*
 * Shows a centred dialog that switches the card status on or off. The caller must set isOpen(...)
 * before the view is created, because onViewCreated reads it once to show either the open or the
 * close button. A tap launches a main-thread coroutine: it shows progress, sends 1 or 0 to
 * PDOService.updateDispatchCardStatus, then hides progress, invokes the success listener and
 * dismisses. That coroutine scope is cancelled in onDestroy, and onActivityCreated sizes the
 * window.
 */
package com.eltara.courier.mine.view.qrcode

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogYxCardPopupBinding
import com.eltara.courier.pdo.model.PDOService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * 开启/关闭派件卡
 */
class UpdateCardStatusDialog : BaseVBDialogFragment<DialogYxCardPopupBinding>() {

    /**
     * Only read in onViewCreated, so later changes do not swap the visible button.
     */
    private var isOpen: Boolean = false
    private var successListener: (() -> Unit)? = null
    /**
     * SupervisorJob keeps one failed update from cancelling the scope, so another tap can still
     * launch a retry.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val progressHelper by lazy {
        ProgressHelper(this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogYxCardPopupBinding {
        return DialogYxCardPopupBinding.inflate(inflater, container, false)
    }

    // 调用该弹窗时，要知道派件卡是否已开启
    fun isOpen(isOpen: Boolean): UpdateCardStatusDialog {
        this.isOpen = isOpen
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 单击关闭图片
        viewBind.ivClose.setOnClickListener {
            this.dismiss()
        }

        // 根据卡的状态，决定显示的按钮
        if (isOpen) {
            // Exactly one action is offered: an open card can only be closed, and a closed card
            // can only be opened.
            viewBind.btnOpen.gone()
            viewBind.btnClose.visible()
        } else {
            viewBind.btnOpen.visible()
            viewBind.btnClose.gone()
        }
        viewBind.btnOpen.setOnClickListener {
            // 1 means open and 0 means close, and the same value is passed straight to the
            // service.
            updateStatus(1)
        }
        viewBind.btnClose.setOnClickListener {
            updateStatus(0)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops an in-flight update, so the listener and dismiss are not run after
        // destruction.
        uiScope.cancel()
    }

    private fun updateStatus(open: Int) {
        // On failure the error goes to defaultHandle and progress is hidden, but the dialog stays
        // open and the listener is not called.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }) {
            progressHelper.show(if (open == 1) "正在开启..." else "正在关闭...")
            // The lines after this call run only if it returns without throwing.
            PDOService.updateDispatchCardStatus(open)
            progressHelper.hide()
            successListener?.invoke()
            this@UpdateCardStatusDialog.dismiss()
        }
    }

    /**
     * Returns this so it can be chained with isOpen(...).
     */
    fun setSuccessListener(listener: () -> Unit): UpdateCardStatusDialog {
        successListener = listener
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a dialog window, the sizing below is skipped.
        val window = dialog?.window ?: return
        window.setGravity(Gravity.CENTER_VERTICAL)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        val windowManager = window.windowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        val width = point.x
        val params = window.attributes
        // Width is 90% of the screen width in integer maths, capped by dip2px(500f). For example,
        // a 1080px screen gives 972px.
        params.width = min(width * 90 / 100, dip2px(500f))
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Back or an outside touch goes through dismiss, the same path as the close icon.
        dialog?.setOnCancelListener {
            this@UpdateCardStatusDialog.dismiss()
        }
    }
}
