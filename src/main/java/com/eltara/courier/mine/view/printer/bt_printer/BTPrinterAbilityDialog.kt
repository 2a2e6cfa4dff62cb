/*
 * Shows a bottom dialog of four actions for one Bluetooth printer and passes the chosen action to
 * a callback supplied by the caller. The caller chains setters that return the same dialog to give
 * it the target printer and one listener per action. When the view is created, the grid is filled
 * using that printer. A tap is matched by its label, sent to the matching listener with the
 * printer, and then the dialog closes.
 */
package com.eltara.courier.mine.view.printer.bt_printer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.eltara.courier.R
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogBtPrinterOptionBinding
import com.eltara.courier.print.data.BlueToothPrinter

class BTPrinterAbilityDialog : BottomVBDialogFragment<DialogBtPrinterOptionBinding>() {

    private val mAdapter by lazy { BTPrinterAbilityAdapter() }

    /**
     * Read only once, in initView, for the title and model subtitle, so setting it after the view
     * exists does not refresh what is shown.
     */
    private var printer: BlueToothPrinter? = null

    private var editRemarkListener: ((BlueToothPrinter?) -> Unit)? = null

    private var modifyModelListener: ((BlueToothPrinter?) -> Unit)? = null

    private var testPrintListener: ((BlueToothPrinter?) -> Unit)? = null

    private var deleteListener: ((BlueToothPrinter?) -> Unit)? = null


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBtPrinterOptionBinding =
        DialogBtPrinterOptionBinding.inflate(layoutInflater)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }


    private fun initView() {
        viewBind.dialogTvTitle.text = printer?.name

        // Four columns, so the four options below fit in a single row.
        viewBind.dialogRvOption?.layoutManager = GridLayoutManager(requireContext(),4)
        viewBind.dialogRvOption?.adapter = mAdapter

        mAdapter.replaceData(
            arrayListOf(
                BTPrinterAbilityData(R.drawable.icon_ability_edit,"打印机备注","设置别名"),
                BTPrinterAbilityData(R.drawable.icon_ability_modify,"修改连接型号","${printer?.brand}${printer?.model}"),
                BTPrinterAbilityData(R.drawable.icon_ability_print,"测试打印"),
                BTPrinterAbilityData(R.drawable.icon_ability_delete,"删 除"),
            )
        )

        // The listener runs first, and the dialog closes even when no label matches.
        mAdapter.setOnAbilityClicked {
            dealAbilityClicked(it)
            dismiss()
        }

        viewBind.dialogTvClose?.setOnClickListener { dismiss() }
    }

    private fun dealAbilityClicked(it: BTPrinterAbilityData) {
        // Matches the exact label strings passed in initView, so a label changed in only one place
        // does nothing when tapped.
        when (it.abilityName) {
            "打印机备注" -> editRemarkListener?.invoke(printer)

            "修改连接型号" -> modifyModelListener?.invoke(printer)

            "测试打印" -> testPrintListener?.invoke(printer)

            "删 除" -> deleteListener?.invoke(printer)

        }
    }

    fun setTargetPrinter(printer: BlueToothPrinter):BTPrinterAbilityDialog{
        this.printer = printer

        return this
    }

    /**
     * Listeners are read only when an option is tapped, so each can be set any time before then,
     * and an unset one is skipped by the safe call.
     */
    fun setEditRemarkListener(listener: (BlueToothPrinter?) -> Unit):BTPrinterAbilityDialog{
        this.editRemarkListener = listener

        return this
    }

    fun setModifyModelListener(listener: (BlueToothPrinter?) -> Unit):BTPrinterAbilityDialog{
        this.modifyModelListener = listener

        return this
    }

    fun setTestPrintListener(listener: (BlueToothPrinter?) -> Unit):BTPrinterAbilityDialog{
        this.testPrintListener = listener

        return this
    }

    fun setDeleteListener(listener: (BlueToothPrinter?) -> Unit):BTPrinterAbilityDialog{
        this.deleteListener = listener

        return this
    }

}
