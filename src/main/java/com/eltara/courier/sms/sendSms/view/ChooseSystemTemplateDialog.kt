/*
 * Shows a bottom-sheet dialog that loads system SMS templates for one template type into a
 * vertical list and hands the tapped template to a caller-supplied callback before closing.
 * Callers set the current template, template type and confirm listener through chained setters
 * before the view is created. Each load runs on a main-thread scope cancelled in onDestroy. A
 * failed load switches the status view to its error state, and its retry button starts the load
 * again.
 */
package com.eltara.courier.sms.sendSms.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogChooseSystemTemplateBinding
import com.eltara.courier.sms.sendSms.model.service.SendSmsService

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChooseSystemTemplateDialog :
    BottomVBDialogFragment<DialogChooseSystemTemplateBinding>() {
    /**
     * The SupervisorJob keeps one failed load from cancelling the whole scope, so a retry can
     * still launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The lazy block reads currentTemplate once, on first access from initData, so
     * setCurrentTemplate calls after that point never reach the adapter.
     */
    private val mAdapter: ChooseSystemTemplateAdapter by lazy {
        ChooseSystemTemplateAdapter(currentTemplate)
    }
    private var mOnConfirmClickedListener: ((String) -> Unit)? = null
    private var currentTemplate: String = ""
    /**
     * 当前短信模板类型
     */
    private var currentTemplateType: String? = ""

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogChooseSystemTemplateBinding {
        return DialogChooseSystemTemplateBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any pending load from updating the status view or adapter after
        // the dialog is destroyed.
        uiScope.cancel()
    }

    /**
     * 当前选择的短信模板
     */
    fun setCurrentTemplate(currentTemplate: String): ChooseSystemTemplateDialog {
        this.currentTemplate = currentTemplate
        return this
    }

    /**
     * 当前短信模板类型
     */
    fun setCurrentTemplateType(templateType: String?): ChooseSystemTemplateDialog {
        this.currentTemplateType = templateType
        return this
    }

    private fun initData() {
        viewBind.systemTemplateList?.apply {
            layoutManager = LinearLayoutManager(this@ChooseSystemTemplateDialog.context, RecyclerView.VERTICAL, false)
        }
        viewBind.systemTemplateList?.adapter = mAdapter

        loadSystemTemplate()
    }

    private fun initListener() {
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }
        viewBind.systemTemplateStatusView.setOnRetryClickListener {
            loadSystemTemplate()
        }
        mAdapter.setOnItemClickedListener {
            // When no confirm listener is set, the safe call skips it and a tap only closes the
            // dialog.
            mOnConfirmClickedListener?.invoke(it)
            dismiss()
        }
    }

    /**
     * 加载系统短信模板
     */
    private fun loadSystemTemplate() {
        // A fresh handler goes into every launch, so each failure, including one after a retry,
        // ends in the error state.
        uiScope.launch(LoadSystemTemplateExceptionHandler(this)) {
            viewBind.systemTemplateStatusView.showLoading()
            // A null template type is sent as an empty string.
            val list = SendSmsService.getSystemTemplate(currentTemplateType ?: "")
            // The adapter is replaced even with an empty list, so items from an earlier load are
            // cleared before the empty state shows.
            mAdapter.replaceData(list)
            if (list.isNotEmpty()) {
                viewBind.systemTemplateStatusView.showContent()
            } else {
                viewBind.systemTemplateStatusView.showEmpty()
            }
        }
    }

    fun setOnConfirmClickedListener(listener: (String) -> Unit): ChooseSystemTemplateDialog {
        this.mOnConfirmClickedListener = listener
        return this
    }

    private class LoadSystemTemplateExceptionHandler(private val dialog: ChooseSystemTemplateDialog) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception goes to defaultHandle before the status view switches to error, which
            // makes the retry button the way back.
            exception.defaultHandle()
            dialog.viewBind.systemTemplateStatusView.showError()
        }

    }
}
