/*
 * Shows a bottom dialog listing four fixed notification options in a vertical list and reports the
 * one the user picks. A caller sets the preselected type and the confirm callback through the
 * chainable setters before the view is created. onViewCreated then builds the adapter with that
 * preselection, fills it and wires the close and confirm buttons. On confirm, the adapter's
 * current selection (or an empty string when it has none) goes to the callback, and the dialog
 * dismisses.
 */
package com.eltara.courier.newcourier.module.dispatch.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogChooseNotificationTypeBinding
import com.eltara.courier.newcourier.module.dispatch.adapter.NotificationTypeAdapter
import com.eltara.courier.newcourier.module.dispatch.config.NotificationTypeInfo

class ChooseNotificationTypeDialog : BottomVBDialogFragment<DialogChooseNotificationTypeBinding>()
{

    /**
     * Optional; when it is unset, confirm only dismisses the dialog.
     */
    private var mOnConfirmClickedListener: ((String) -> Unit)? = null
    private lateinit var mAdapter: NotificationTypeAdapter

    /**
     * Read only once, in initData, so setting it after the view exists does not change the shown
     * selection.
     */
    private var currentSelected: String? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogChooseNotificationTypeBinding {
        return DialogChooseNotificationTypeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()

    }

    /**
     * Returns this so it can chain with setOnConfirmClickedListener.
     */
    fun setCurrentSelectedExpress(type: String?): ChooseNotificationTypeDialog {
        currentSelected = type
        return this
    }


    /**
     * Must run before initListener, whose confirm handler reads the lateinit mAdapter.
     */
    private fun initData() {
        mAdapter = NotificationTypeAdapter(
            currentSelected = currentSelected
        )
        viewBind.notificationTypeList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewBind.notificationTypeList.adapter = mAdapter
        // The entries carry ids -1, 1, 2 and 3, in that order, with -1 first.
        mAdapter.replaceData(
            listOf(
                NotificationTypeInfo(-1, "按原方式"),
                NotificationTypeInfo(1, "短信"),
                NotificationTypeInfo(2, "云呼"),
                NotificationTypeInfo(3, "短信+云呼"),
            )
        )

        viewBind.notificationTypeBtConfirm.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }

        viewBind.notificationTypeBtConfirm.setOnClickListener {
            // A null selection becomes "" so the listener always receives a non-null String.
            mOnConfirmClickedListener?.invoke(mAdapter.getCurrentSelectedType().orEmpty())
            dismiss()
        }
    }


    fun setOnConfirmClickedListener(listener: (String) -> Unit): ChooseNotificationTypeDialog {
        this@ChooseNotificationTypeDialog.mOnConfirmClickedListener = listener
        return this
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
