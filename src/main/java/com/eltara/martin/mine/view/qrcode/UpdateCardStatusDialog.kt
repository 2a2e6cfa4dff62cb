/*
 * A dialog fragment that switches a card status on or off through PDOService, showing only the
 * button for the opposite of the current state given by isOpen(). Callers chain isOpen and
 * setSuccessListener before showing it. Tapping the visible button launches a main-thread
 * coroutine that shows progress, sends 1 or 0, hides progress, notifies the listener and
 * dismisses. Failures go to defaultHandle, and the dialog stays open.
 */
package com.eltara.martin.mine.view.qrcode

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.pdo.model.PDOService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.math.min

class UpdateCardStatusDialog : DialogFragment() {

    /**
     * Read only in onViewCreated, so it must be set before the view is created; changing it later
     * does not swap the buttons.
     */
    private var isOpen = false

    private var successListener: (() -> Unit)? = null
    /**
     * SupervisorJob keeps one failed update from cancelling the scope, so later taps can still
     * launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progressHelper: ProgressHelper by lazy { ProgressHelper(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_yx_card_popup, container, false)
    }

    fun isOpen(isOpen: Boolean): UpdateCardStatusDialog {
        this.isOpen = isOpen
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // True shows only the close button, which sends 0; false shows only the open button, which
        // sends 1.
        if (isOpen) {
            requireView().findViewById<Button>(R.id.btnOpen).gone()
            requireView().findViewById<Button>(R.id.btnClose).visible()
        } else {
            requireView().findViewById<Button>(R.id.btnOpen).visible()
            requireView().findViewById<Button>(R.id.btnClose).gone()
        }
        requireView().findViewById<Button>(R.id.btnOpen).setOnClickListener {
            updateStatus(1)
        }
        requireView().findViewById<Button>(R.id.btnClose).setOnClickListener {
            updateStatus(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops an in-flight update, so its listener call and dismiss never run
        // after destruction.
        uiScope.cancel()
    }

    private fun updateStatus(status: Int) {
        // On failure the rest of the block is skipped, so only the progress is hidden and the
        // dialog remains for a retry.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }
        uiScope.launch(errorHandler) {
            if (status == 1) {
                progressHelper.show("正在开启...")
            } else {
                progressHelper.show("正在关闭...")
            }
            // Suspends until the service call returns; the listener runs only if it returns
            // without throwing.
            PDOService.updateDispatchCardStatus(status)
            progressHelper.hide()
            successListener?.invoke()
            dismiss()
        }
    }

    fun setSuccessListener(listener: () -> Unit): UpdateCardStatusDialog {
        successListener = listener
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setGravity(Gravity.CENTER_VERTICAL)
            setBackgroundDrawable(ColorDrawable(0))
            decorView.setPadding(0, 0, 0, 0)
            val wm = windowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            attributes.run {
                // For a 1080 px wide display this gives 972 px, unless dip2px(500f) is smaller.
                width = min(point.x * 90 / 100, dip2px(500f))
                height = WindowManager.LayoutParams.WRAP_CONTENT
                setAttributes(this)
            }
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setOnCancelListener {
                dismiss()
            }
        }
    }

}
