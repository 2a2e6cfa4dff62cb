/*
 * Shows a bottom dialog where the user picks pre-sign-in days from a grid of the next fifteen days
 * and submits them. When the view is created, it fills a five-column grid from DateAdapter. If
 * nothing is selected yet, it loads earlier pre-sign dates from PDOService and marks the matching
 * days. Commit turns the selected Date objects into yyyy-MM-dd strings, saves them, closes the
 * dialog and then calls the success listener. All work runs in uiScope on the main thread, and
 * that scope is cancelled in onDestroy.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.pdo.model.PDOService
import com.qmuiteam.qmui.widget.QMUILoadingView
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PreSignInDialog : BottomDialogFragment() {

    private var successListener: (() -> Unit)? = null

    private val dateAdapter by lazy { DateAdapter() }

    /**
     * SupervisorJob keeps one failed load or commit from cancelling the scope, so later launches
     * still run.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * This handler is used for commits. It hides the progress indicator before handing the error
     * to defaultHandle, so a failed save does not leave the spinner showing.
     */
    private val errorHandle = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            progressHelper.hide()
            defaultHandle(exception)
        }
    }

    internal val progressHelper by lazy { ProgressHelper(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.pdo_pre_sign_in_dialog, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending load or commit from touching views or calling dismiss
        // after the fragment is destroyed.
        uiScope.cancel()
    }

    /**
     * Replaces the whole current selection and returns this so calls can be chained.
     */
    private fun select(dates: List<String>): PreSignInDialog {
        dateAdapter.selectDates(dates)
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvDates).layoutManager = GridLayoutManager(context, 5)
        requireView().findViewById<RecyclerView>(R.id.rvDates).adapter = dateAdapter
        // The adapter is a lazy fragment field, so it outlives a recreated view. Existing
        // selections are kept instead of being reloaded.
        if (dateAdapter.getSelectedDates().isEmpty()) {
            loadCommittedDates()
        }
        val today = Date()
        requireView().findViewById<TextView>(R.id.tvToday).text = "(今天是" + today.format("MM月dd号)")

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btnCommit).setOnClickListener {
            commitDates(dateAdapter.getSelectedDates())
        }
    }

    private fun loadCommittedDates() {
        // A load failure is toasted and the inline loading view is hidden. This path uses its own
        // handler because it never shows the progress dialog.
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                toast(exception)
                requireView().findViewById<QMUILoadingView>(R.id.loadingView).gone()
            }
        }) {
            requireView().findViewById<QMUILoadingView>(R.id.loadingView).visible()
            // A null response or a null date list clears the selection.
            select(PDOService.getPreSignData()?.preSignDates ?: emptyList())
            requireView().findViewById<QMUILoadingView>(R.id.loadingView).gone()
        }
    }

    private fun commitDates(dates: List<Date>) {
        uiScope.launch(errorHandle) {
            progressHelper.show("正在提交...")
            // Uses the same yyyy-MM-dd format that selectDates matches against, so saved dates can
            // be reselected later.
            val saiDates = dates.map { FORMAT_yyyy_MM_dd.format(it) }
            PDOService.savePreSignDates(saiDates)
            progressHelper.hide()
            toast("提交成功")
            // The dialog is dismissed before the listener runs, and the listener runs only after a
            // successful save.
            dismiss()
            successListener?.invoke()
        }
    }

    fun successListener(listener: () -> Unit): PreSignInDialog {
        successListener = listener
        return this
    }

    class DateAdapter : BaseQuickAdapter<Date, BaseViewHolder>(R.layout.pdo_pre_sign_in_item) {

        /**
         * Dates are compared as exact instants, so only Date instances taken from data, as
         * selectDates adds them, match grid items.
         */
        private val selectedDates = mutableSetOf<Date>()

        init {
            // The next 15 days, starting tomorrow
            val today = Date()
            // Each entry is the current time shifted forward by 1 to 15 days, keeping the time of
            // day. If today is 10 March, the grid runs from 11 March to 25 March.
            replaceData((1..15).map {
                Calendar.getInstance().run {
                    time = today
                    add(Calendar.DAY_OF_YEAR, it)
                    time
                }
            })
        }

        override fun convert(helper: BaseViewHolder, item: Date) {
            helper.setText(R.id.tv_date, item.format("MM/dd"))
            val view = helper.getView<TextView>(R.id.tv_date)
            // The selected state drives the highlighted look of the item.
            view.isSelected = selectedDates.contains(item)
            helper.itemView.setOnClickListener {
                if (selectedDates.contains(item)) {
                    selectedDates.remove(item)
                } else {
                    selectedDates.add(item)
                }
                // Redraws every item after a tap toggles a date in or out of the set.
                notifyDataSetChanged()
            }
        }

        /**
         * Returns a copy, so callers cannot change the selection.
         */
        fun getSelectedDates(): List<Date> = selectedDates.toList()

        fun selectDates(dates: List<String>) {
            selectedDates.clear()
            // Matching compares each grid day's yyyy-MM-dd string, so time of day does not matter.
            // Strings for days outside the fifteen-day grid are ignored.
            val saiDates = dates.toSet()
            data.forEach {
                if (saiDates.contains(FORMAT_yyyy_MM_dd.format(it))) {
                    selectedDates.add(it)
                }
            }
            notifyDataSetChanged()
        }
    }
}
