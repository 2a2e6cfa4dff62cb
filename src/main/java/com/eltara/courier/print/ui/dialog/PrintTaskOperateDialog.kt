/*
 * A bottom-sheet dialog that shows one print task's title, outcome, print time and printer, and
 * offers reprint and delete actions in a grid. Callers configure it through chained setters for
 * the task and the two callbacks, then call show. initView reads the task only when the view is
 * created, so task data set afterwards is not shown. The callbacks are read at click time instead.
 * Tapping an action hands the stored task to the matching callback and then closes the dialog.
 */
package com.eltara.courier.print.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.print.R
import com.eltara.courier.print.data.AbilityData
import com.eltara.courier.print.data.PrintTaskData
import com.eltara.courier.print.databinding.DialogPrintTaskOperateBinding
import com.eltara.courier.print.ui.AbilityAdapter

class PrintTaskOperateDialog : BottomVBDialogFragment<DialogPrintTaskOperateBinding>(){

    private val mAdapter by lazy { AbilityAdapter() }
    private var printTaskData : PrintTaskData? = null
    /**
     * Receives the stored task, which is null if setPrintTaskData was never called.
     */
    private var onReprintListener : ((PrintTaskData?) -> Unit)? = null
    private var onDeleteListener : ((PrintTaskData?) -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPrintTaskOperateBinding {
        return DialogPrintTaskOperateBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        viewBind.dialogTvClose.setOnClickListener {
            dismiss()
        }
        viewBind.printTaskTvTitle.text = printTaskData?.batchTitle.toString()
        // A null or empty batchError counts as success; any non-empty text selects the red failure
        // style and is appended to the status label.
        if(TextUtils.isEmpty(printTaskData?.batchError)){
            viewBind.printTaskTvStatus.text = "打印完成"
            viewBind.printTaskTvStatus.setTextColor(color(R.color.grey_888888))
            viewBind.printTaskIvStatus.setImageResource(R.drawable.ic_success)
        }else{
            viewBind.printTaskTvStatus.text = "打印异常: ${printTaskData?.batchError}"
            viewBind.printTaskTvStatus.setTextColor(color(R.color.red_f53f3f))
            viewBind.printTaskIvStatus.setImageResource(R.drawable.ico_fail_binding)
        }
        viewBind.printTaskTvDate.text = "打印时间：${printTaskData?.printTime}"
        viewBind.printTaskTvPrinter.text = "打印机：　${printTaskData?.printerName}"
        // With four columns, the two actions sit side by side in the first row.
        viewBind.dialogRvOption.layoutManager = GridLayoutManager(requireContext(),4)
        viewBind.dialogRvOption.adapter = mAdapter
        mAdapter.replaceData(arrayListOf(
            AbilityData(
                R.drawable.icon_ability_reprint,
                abilityName = ABILITY_REPRINT
            ),
            AbilityData(
                R.drawable.icon_ability_delete,
                abilityName = ABILITY_DELETE_TASK
            ),
        ))
        // The callback runs before dismiss, so the listener acts while the dialog is still
        // attached.
        mAdapter.setOnAbilityClicked {
            dealAbilityClicked(it)
            dismiss()
        }
    }

    private fun dealAbilityClicked(it: AbilityData) {
        // Actions are matched by their display name; a name matching neither constant does
        // nothing, though the dialog still closes.
        when(it.abilityName){
            ABILITY_REPRINT -> onReprintListener?.invoke(printTaskData)
            ABILITY_DELETE_TASK -> onDeleteListener?.invoke(printTaskData)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing is skipped once the manager can no longer commit transactions
        if (manager.isDestroyed || manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
    }

    /**
     * Returns the dialog itself so calls chain, for example
     * setPrintTaskData(task).setOnDeleteListener { }.show(manager, tag).
     */
    fun setPrintTaskData(task: PrintTaskData) : PrintTaskOperateDialog{
        printTaskData = task
        return this
    }

    fun setOnReprintListener(listener : (PrintTaskData?)-> Unit) : PrintTaskOperateDialog{
        onReprintListener = listener
        return this
    }

    fun setOnDeleteListener(listener : (PrintTaskData?)-> Unit) : PrintTaskOperateDialog{
        onDeleteListener = listener
        return this
    }
    companion object{
        /**
         * These strings are both the on-screen labels and the keys matched in dealAbilityClicked,
         * so renaming one changes both.
         */
        const val ABILITY_REPRINT = "重新打印"
        const val ABILITY_DELETE_TASK = "删除任务"
    }
}
