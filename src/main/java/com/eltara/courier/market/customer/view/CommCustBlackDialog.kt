/*
 * Lets the user pick which blacklist codes (1 for the sent checkbox, 2 for the dispatch checkbox)
 * apply to one mobile number, then saves them. newInstance stores the number and any existing
 * codes in the fragment arguments. onCreate and onViewCreated read those arguments back. The
 * positive button runs setBlackList on uiScope, and onDestroy cancels that scope.
 */
package com.eltara.courier.market.customer.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.CustCommBlackDialogBinding
import com.eltara.courier.market.customer.model.CustomerService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CommCustBlackDialog : BaseVBDialogFragment<CustCommBlackDialogBinding>() {
    companion object {
        /**
         * A null blackList is stored as an empty list, which onViewCreated treats the same as no
         * existing codes.
         */
        fun newInstance(mobile: String, blackList: List<Int>?): CommCustBlackDialog {
            return Bundle().apply {
                putString("extra_mobile", mobile)
                putIntegerArrayList(
                    "extra_data",
                    ArrayList(blackList ?: emptyList())
                ) // 底层要这样转成ArrayList才能当做Bundle参数保存
            }.let { CommCustBlackDialog().apply { arguments = it } }
        }
    }

    /**
     * SupervisorJob keeps a failed request from cancelling the scope, so the user can press
     * confirm again after an error.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val progress: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    private lateinit var mobile: String
    private var confirmListener: ((Int) -> Unit)? = null
    private var successListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no argument the number falls back to an empty string, and that empty string is
        // still what setBlacklist receives.
        mobile = arguments?.getString("extra_mobile") ?: ""
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener { dismiss() }
        viewBind.btnNegative.setOnClickListener { dismiss() }
        viewBind.itemSent.setOnClickListener { viewBind.cbSent.toggle() }
        viewBind.itemDispatch.setOnClickListener { viewBind.cbDispatch.toggle() }
        viewBind.btnNegative.setOnClickListener { dismiss() }
        viewBind.btnPositive.setOnClickListener { setBlackList() }


        // An empty or missing list checks both boxes. Otherwise only the listed codes are checked:
        // [2] checks dispatch alone, and codes other than 1 and 2 are ignored.
        val data: List<Int> = arguments?.getIntegerArrayList("extra_data") ?: emptyList()
        if (data.isEmpty()) {
            //默认勾选 1 已寄件、2 已派件
            viewBind.cbSent.isChecked = true
            viewBind.cbDispatch.isChecked = true
        } else {
            if (data.contains(1)) {
                viewBind.cbSent.isChecked = true
            }
            if (data.contains(2)) {
                viewBind.cbDispatch.isChecked = true
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CustCommBlackDialogBinding = CustCommBlackDialogBinding.inflate(inflater, container, false)


    /**
     * 设置黑名单成功监听
     * @param listener
     * @return CommCustBlackDialog
     */
    fun setOnSuccessListener(listener: () -> Unit): CommCustBlackDialog {
        successListener = listener
        return this
    }

    fun onConfirm(success: (Int) -> Unit): CommCustBlackDialog {
        confirmListener = success
        return this
    }

    private fun setBlackList() {
        // On failure the handler hides the progress and hands the error to defaultHandle. No toast
        // is shown, the success listener is not called and the dialog stays open.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progress.hide()
            defaultHandle(throwable)
        }) {
            progress.show("设置中...")
            // Codes are added in the order 1 then 2, and with both boxes unchecked an empty list
            // is sent.
            val black = arrayListOf<Int>()
            if (viewBind.cbSent.isChecked) {
                black.add(1)
            }
            if (viewBind.cbDispatch.isChecked) {
                black.add(2)
            }
            CustomerService.setBlacklist(mobile, black)
            progress.hide()
            toast("设置成功")
            successListener?.invoke()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a request still in flight, so its success steps never run after the fragment is
        // destroyed.
        uiScope.cancel()
    }

}
