/*
 * Bottom-sheet dialog that shows one status image and one message, with a button and an icon that
 * both close it. Callers chain setStatusImage and setStatusContent before the view is created,
 * because initData copies the fields into the views only once, in onViewCreated. Setter calls made
 * later change the fields but not the views already shown.
 */
package com.eltara.martin.order_detail.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CollectionStatusDialog : BottomDialogFragment() {
    /**
     * Resource id 0 and empty text stay in place when the setters are never called.
     */
    private var statusRes: Int = 0
    private var statusContent: CharSequence = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.style_dialog_bottom2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_collection_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Called from onViewCreated, so requireView returns the layout inflated in onCreateView.
     */
    private fun initData() {
        requireView().findViewById<ImageView>(R.id.status_iv_tip).setImageResource(statusRes)
        requireView().findViewById<TextView>(R.id.status_tv_tip).text = statusContent
        requireView().findViewById<QMUIRoundButton>(R.id.status_bt_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.status_iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns this, so calls can be chained before the dialog is shown.
     */
    fun setStatusImage(res: Int): CollectionStatusDialog {
        this.statusRes = res
        return this
    }

    fun setStatusContent(content: CharSequence): CollectionStatusDialog {
        this.statusContent = content
        return this
    }
}
