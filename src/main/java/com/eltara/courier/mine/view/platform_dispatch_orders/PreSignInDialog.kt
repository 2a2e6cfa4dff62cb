/*
 * Shows a bottom dialog with the next 15 days in a five-column grid, where the courier toggles the
 * days to pre-sign in. On the first view creation it fetches the dates already saved from
 * PDOService and marks them selected. Commit sends the selected days as formatted strings, then
 * dismisses the dialog and calls the success listener. The adapter's selected set is the only
 * selection state, and both the load and the commit go through it.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.toast
import com.eltara.courier.base.ext.FORMAT_yyyy_MM_dd
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PdoPreSignInDialogBinding
import com.eltara.courier.pdo.model.PDOService
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 调度-预签到弹窗
 */
class PreSignInDialog : BottomVBDialogFragment<PdoPreSignInDialogBinding>() {

    private val dateAdapter: DateAdapter by lazy { DateAdapter() }
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later ones; onDestroy
     * cancels everything still running.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Hides the progress indicator before the default error handling, so a failed commit doesn't
     * leave it showing.
     */
    private val errorHandle = CoroutineExceptionHandler { _, throwable ->
        progressHelper.hide()
        defaultHandle(throwable)
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun select(dates: List<String>): PreSignInDialog {
        dateAdapter.selectDates(dates)
        return this
    }

    override
    fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): PdoPreSignInDialogBinding {
        return PdoPreSignInDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.rvDates.layoutManager = GridLayoutManager(context, 5)
        viewBind.rvDates.adapter = dateAdapter

        // The lazy adapter keeps its selection, so if the user has already picked days, the server
        // copy does not overwrite them.
        if (dateAdapter.getSelectedDates().isEmpty()) {
            loadCommittedDates()
        }

        viewBind.tvToday.text = "(今天是${Date().format("MM月dd号")})"
        viewBind.ivClose.setOnClickListener { dismiss() }
        viewBind.btnCommit.setOnClickListener { commitDates(dateAdapter.getSelectedDates()) }
    }

    private fun loadCommittedDates() {
        uiScope.launch(
            CoroutineExceptionHandler { _, throwable -> toast(throwable);viewBind.loadingView.gone() },
        ) {
            viewBind.loadingView.visible()
            // A null response or a null date list becomes an empty list, which clears any
            // selection.
            select(PDOService.getPreSignData()?.getPreSignDates() ?: emptyList())
            viewBind.loadingView.gone()
        }
    }

    private val progressHelper by lazy { ProgressHelper(this) }

    private fun commitDates(dates: List<Date>) {
        uiScope.launch(errorHandle) {
            progressHelper.show("正在提交...")
            // Uses the same formatter as selectDates, so saved strings match the grid on the next
            // load. The list follows the set's insertion order, which is the order the days were
            // tapped, not calendar order.
            PDOService.savePreSignDates(dates.map { FORMAT_yyyy_MM_dd.format(it) })
            progressHelper.hide()
            toast("提交成功")
            dismiss()
            // Runs only after a successful save, once the dialog has been dismissed.
            successListener?.invoke()
        }
    }

    private var successListener: (() -> Unit)? = null
    /**
     * Returns this so the caller can chain it with the dialog's other setup calls.
     */
    fun successListener(listener: () -> Unit): PreSignInDialog {
        this.successListener = listener
        return this
    }

    private class DateAdapter : BaseQuickAdapter<Date, BaseViewHolder>(R.layout.pdo_pre_sign_in_item) {
        private val selectedDates = mutableSetOf<Date>()

        init {
            val today = Date()
            val dates = mutableListOf<Date>()
            // Starts at 1, so today is left out; if today is the 10th, the grid shows the 11th
            // through the 25th.
            for (i in 1..15) {
                val date = Calendar.getInstance().apply {
                    time = today
                    add(Calendar.DAY_OF_YEAR, i)
                }.time
                dates.add(date)
            }
            replaceData(dates)
        }

        override fun convert(helper: BaseViewHolder, item: Date) {
            helper.setText(R.id.tv_date, item.format("MM/dd"))

            // The selected flag is what makes chosen days look different in the item layout.
            helper.getView<TextView>(R.id.tv_date).isSelected = selectedDates.contains(item)
            helper.itemView.setOnClickListener {
                if (selectedDates.contains(item)) {
                    selectedDates.remove(item)
                } else {
                    selectedDates.add(item)
                }
                notifyDataSetChanged()
            }
        }

        fun getSelectedDates(): List<Date> {
            return selectedDates.toList()
        }

        /**
         * Clearing first unselects every day missing from the input. Strings outside the 15 shown
         * days match nothing and are ignored.
         */
        fun selectDates(dates: List<String>) {
            selectedDates.clear()

            val dateSet = dates.toSet()
            for (i in data) {
                if (dateSet.contains(FORMAT_yyyy_MM_dd.format(i))) {
                    selectedDates.add(i)
                }
            }
            notifyDataSetChanged()
        }
    }
}
