/*
 * A bottom-sheet print menu set up through chainable setters that only store fields; onViewCreated
 * reads those fields once, applying the title and row flags in initView and wiring click callbacks
 * in initListener. Setters therefore take effect only if called before the view is created, for
 * example before the dialog is shown. The start button reports three switch states to the caller.
 */
package com.eltara.courier.print.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.print.databinding.DialogPrintMenuBinding

class PrintMenuDialog : BottomVBDialogFragment<DialogPrintMenuBinding>() {

    private var printTitle: String = "打印菜单"
    private var onPrinterChoseListener: ((View) -> Unit)? = null
    /**
     * Each show flag is passed unchanged to setGone for its row in initView; all default to false.
     */
    private var showReverse = false
    private var showFreight = false
    private var showBTMode = false
    private var showTemplate = false
    private var showPaper = false
    private var onPaperBuyListener: ((View) -> Unit)? = null
    private var onPrintClickedListener: ((reverse: Boolean, freightVisible: Boolean, modeBT: Boolean) -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPrintMenuBinding {
        return DialogPrintMenuBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initView() {
        viewBind.dialogTvTitle.text = printTitle

        // The flags are read only here, so changing them after the view is created does not update
        // the rows.
        viewBind.printRlReverse.setGone(showReverse)
        viewBind.printRlFreight.setGone(showFreight)
        viewBind.printRlModeBT.setGone(showBTMode)
        viewBind.printRlTemplate.setGone(showTemplate)
        viewBind.printRlPaper.setGone(showPaper)

        viewBind.printerBtStart.setChangeAlphaWhenPress(true)
    }

    /**
     * 绑定关闭、选择打印机、购买纸张和开始打印的点击事件
     */
    private fun initListener() {
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }
        // Listeners are captured when the view is created; setting them later has no effect on
        // these views.
        viewBind.printLlPrinter.setOnClickListener(onPrinterChoseListener)
        viewBind.printPaperTvBuy.setOnClickListener(onPaperBuyListener)
        viewBind.printerBtStart.setOnClickListener {
            // The arguments keep the order reverse, freight, BT mode, matching the listener's
            // parameter order; nothing is sent if no listener was set.
            onPrintClickedListener?.invoke(
                viewBind.printSvReverse.isOpened,
                viewBind.printSvFreight.isOpened,
                viewBind.printSvModeBT.isOpened
            )
        }
    }

    fun setMenuTitle(title: String): PrintMenuDialog {
        printTitle = title
        return this
    }

    /**
     * Overwrites all five flags, so a later call that leaves paperType at its default resets the
     * paper flag that setBuyPaperListener set.
     */
    fun setMenuShow(
        printReverse: Boolean = false, printFreight: Boolean = false,
        btMode: Boolean = false, printTemp: Boolean = false, paperType: Boolean = false
    ): PrintMenuDialog {
        showReverse = printReverse
        showFreight = printFreight
        showBTMode = btMode
        showTemplate = printTemp
        showPaper = paperType
        return this
    }

    fun setPrinterChoseListener(listener: ((View) -> Unit)? = null): PrintMenuDialog {
        onPrinterChoseListener = listener
        return this
    }

    fun setBuyPaperListener(listener: ((View) -> Unit)? = null): PrintMenuDialog {
        // Marks the paper row for display whenever a buy listener is set, even a null one.
        showPaper = true
        onPaperBuyListener = listener
        return this
    }

    fun setStartPrintListener(listener: ((Boolean, Boolean, Boolean) -> Unit)? = null): PrintMenuDialog {
        onPrintClickedListener = listener
        return this
    }


}
