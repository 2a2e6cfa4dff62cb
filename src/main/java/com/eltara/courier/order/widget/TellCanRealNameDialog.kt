/*
 * Builds its content in code rather than from a layout. onCreateView creates a
 * TellCanRealNameView, labels it with the company's short name and makes its close callback
 * dismiss the dialog. setComCode must be called before the dialog is shown, because the code is
 * read only when the view is created. It returns the dialog so the call can be chained.
 */
package com.eltara.courier.order.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.order_detail.view.TellCanRealNameView

/**
 * 提示：该快递公司的寄件实名信息已对接，录单时可直接带出实名。
 * Shows [TellCanRealNameView] full screen; its close / "知道了" buttons dismiss the dialog.
 */
class TellCanRealNameDialog : DialogFragment() {

    private var comCode: String = ""

    fun setComCode(comCode: String): TellCanRealNameDialog {
        this.comCode = comCode
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TellCanRealNameView(requireContext())
        // A code with no short name in the database falls back to the raw code, which is then
        // shown as it is.
        view.setCom(DBHelper.getShortNameByComcode(requireContext(), comCode) ?: comCode)
        view.closedListener = TellCanRealNameView.OnViewClosedListener { dismissAllowingStateLoss() }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // This runs in onStart, once the dialog's window exists. Clearing the background and
            // stretching the window to full screen leaves the view to draw its own backdrop.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
