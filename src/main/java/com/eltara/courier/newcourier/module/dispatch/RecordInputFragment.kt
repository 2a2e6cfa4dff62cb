/*
 * Shows the dispatch record list inherited from PackageInputListFragment, with a four-tab filter
 * bar above it and two batch-action buttons below it. A tab click only tells the view model. The
 * view model answers with an event that carries the option list, and the matching show…Popup
 * method then opens a picker with the current value preselected. When the user picks an option,
 * the choice is stored back in the view model and refreshManually runs. While a picker is open,
 * its arrow is turned 180 degrees and its label is highlighted. On dismiss the arrow turns back,
 * and the highlight stays only if that filter is not set to all. The batch buttons start
 * activities for a result, and an OK result from either one reloads the list.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService

class RecordInputFragment : PackageInputListFragment() {

    /**
     * The two request codes are distinct so that onActivityResult can tell its own requests apart
     * from others; both codes lead to the same refresh.
     */
    companion object {
        private const val REQUEST_CODE_BATCH_OUTPUT = 100
        private const val REQUEST_CODE_SEND_SMS = 200

        /**
         * The arguments bundle is left empty, and nothing in this class reads from it.
         */
        fun newInstance(): RecordInputFragment {
            val args = Bundle()
            val fragment = RecordInputFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTopResId(): Int {
        return R.layout.dispatch_record_filter_input
    }

    override fun getBottomResId(): Int {
        return R.layout.dispatch_record_input_bottom_layout
    }

    /**
     * These view fields are lateinit and are assigned only in initView, so any listener or popup
     * that touches them before then throws UninitializedPropertyAccessException.
     */
    private lateinit var tv_filter_zero_title: TextView
    private lateinit var layout_filter_zero: LinearLayout
    private lateinit var iv_filter_zero_arrow: ImageView

    private lateinit var tv_filter_first_title: TextView
    private lateinit var layout_filter_first: LinearLayout
    private lateinit var iv_filter_first_arrow: ImageView

    private lateinit var tv_filter_second_title: TextView
    private lateinit var layout_filter_second: LinearLayout
    private lateinit var iv_filter_second_arrow: ImageView

    private lateinit var tv_filter_third_title: TextView
    private lateinit var layout_filter_third: LinearLayout
    private lateinit var iv_filter_third_arrow: ImageView

    private lateinit var btn_batch_output: TextView
    private lateinit var btn_batch_send: TextView

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Each lookup comes after the super.initView call and uses the top or bottom layout that
        // matches where its view lives.
        tv_filter_zero_title = getTopLayout().findViewById(R.id.tv_filter_zero_title)
        layout_filter_zero = getTopLayout().findViewById(R.id.layout_filter_zero)
        iv_filter_zero_arrow = getTopLayout().findViewById(R.id.iv_filter_zero_arrow)
        tv_filter_first_title = getTopLayout().findViewById(R.id.tv_filter_first_title)
        layout_filter_first = getTopLayout().findViewById(R.id.layout_filter_first)
        iv_filter_first_arrow = getTopLayout().findViewById(R.id.iv_filter_first_arrow)
        tv_filter_second_title = getTopLayout().findViewById(R.id.tv_filter_second_title)
        layout_filter_second = getTopLayout().findViewById(R.id.layout_filter_second)
        iv_filter_second_arrow = getTopLayout().findViewById(R.id.iv_filter_second_arrow)
        tv_filter_third_title = getTopLayout().findViewById(R.id.tv_filter_third_title)
        layout_filter_third = getTopLayout().findViewById(R.id.layout_filter_third)
        iv_filter_third_arrow = getTopLayout().findViewById(R.id.iv_filter_third_arrow)
        btn_batch_output = getBottomLayout().findViewById(R.id.btn_batch_output)
        btn_batch_send = getBottomLayout().findViewById(R.id.btn_batch_send)

        // Listeners are wired only after every field above has been assigned, because the click
        // and popup code reads those fields.
        initFilterLayout()
        processBottomLayout()

        // The observers are bound to viewLifecycleOwner, so the popups stop opening once the view
        // is destroyed. Each handler receives the option list carried by its event.
        viewModel.eventFilterDate.observe(viewLifecycleOwner, EventObserver(::showDateFilterPopup))
        viewModel.eventFilterCompany.observe(viewLifecycleOwner, EventObserver(::showCompanyFilterPopup))
        viewModel.eventFilterSmsStatus.observe(viewLifecycleOwner, EventObserver(::showSmsFilterPopup))
        viewModel.eventFilterRetentionDay
            .observe(viewLifecycleOwner, EventObserver(::showRetentionDaysFilterPopup))
    }

    /**
     * The titles are fixed strings. A click does not open anything itself; the picker appears when
     * the matching event observed in initView fires.
     */
    private fun initFilterLayout() {
        tv_filter_zero_title.text = "日期"
        layout_filter_zero.setOnClickListener {
            viewModel.onDateFilterClick()
        }

        tv_filter_first_title.text = "品牌"
        layout_filter_first.setOnClickListener {
            viewModel.onExpressCompanyFilterClick()
        }

        tv_filter_second_title.text = "通知"
        layout_filter_second.setOnClickListener {
            viewModel.onSmsFilterClick()
        }

        tv_filter_third_title.text = "滞留时长"
        layout_filter_third.setOnClickListener {
            viewModel.onRetentionDayFilterClick()
        }
    }

    private fun processBottomLayout() {
        btn_batch_output.setOnClickListener {
            val intent = PackageOutputBatchActivity.newIntent(requireContext())
            startActivityForResult(intent, REQUEST_CODE_BATCH_OUTPUT)
        }
        btn_batch_send.setOnClickListener {
            val intent = SmsSendBatchActivity.newIntent(context)
            startActivityForResult(intent, REQUEST_CODE_SEND_SMS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return early, so the list reloads only when one of the two
        // batch screens reports RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_BATCH_OUTPUT || requestCode == REQUEST_CODE_SEND_SMS) {
            refreshManually()
        }
    }

    private fun showDateFilterPopup(dates: List<String>) {
        // With no stored date, the last entry is preselected: for seven dates, lastIndex is 6.
        // With a stored date, indexOf gives its position, or -1 when the date is not in the list.
        // That value is passed on without coercion.
        val selectedIndex = if (viewModel.getFilterDate().isNotEmpty()) {
            dates.indexOf(viewModel.getFilterDate())
        } else {
            dates.lastIndex
        }
        // The picker is reached through context?., so a detached fragment gets a null popup and no
        // dismiss listener. The label and arrow below are still switched in that case.
        val popup = context?.showOptionPicker(dates, { index ->
            viewModel.setFilterDate(dates[index])
            refreshManually()
        }, selectedIndex)
        // On dismiss, the label keeps its highlight only while a specific filter is active. For
        // example, if isAllDate is true, selectDateLabel(false) clears it.
        popup?.setOnDismissListener {
            iv_filter_zero_arrow.animate().rotation(0F).start()
            selectDateLabel(!viewModel.isAllDate)
        }
        selectDateLabel(true)
        iv_filter_zero_arrow.animate().rotation(180F).start()
    }

    private fun showCompanyFilterPopup(companies: List<DispatchService.ExpressCompany>) {
        val optionItems = companies.map { it.shortName }
        val selectedCompanyShortName = viewModel.getFilterCompany()
        // Companies are matched by shortName against the stored company, which may be null. With
        // no match, indexOfFirst returns -1, and coerceAtLeast turns that into 0, so the first
        // company is preselected.
        val selectedIndex = companies.indexOfFirst { company -> selectedCompanyShortName?.shortName == company.shortName }
            .coerceAtLeast(0)
        val popup = context?.showOptionPicker(optionItems, { index ->
            viewModel.setFilterCompany(companies[index])
            refreshManually()
        }, selectedIndex)
        popup?.setOnDismissListener {
            iv_filter_first_arrow.animate().rotation(0F).start()
            selectCompanyLabel(!viewModel.isAllCompany)
        }
        selectCompanyLabel(true)
        iv_filter_first_arrow.animate().rotation(180F).start()
    }

    private fun showSmsFilterPopup(smsOptions: List<String>) {
        // The stored status is compared by string equality. A status that is absent from
        // smsOptions falls back to index 0.
        val selectedIndex = smsOptions.indexOfFirst { it == viewModel.getFilterSmsStatus() }.coerceAtLeast(0)
        val popup = context?.showOptionPicker(smsOptions, { index ->
            viewModel.setFilterSmsStatus(smsOptions[index])
            refreshManually()
        }, selectedIndex)
        popup?.setOnDismissListener {
            iv_filter_second_arrow.animate().rotation(0F).start()
            selectSmsLabel(!viewModel.isAllSmsStatus)
        }
        selectSmsLabel(true)
        iv_filter_second_arrow.animate().rotation(180F).start()
    }

    private fun showRetentionDaysFilterPopup(retentionDays: List<String>) {
        // This works like the SMS picker: the stored retentionDays string is looked up in the
        // list, and a miss preselects the first entry.
        val selectedIndex = retentionDays.indexOfFirst { it == viewModel.retentionDays }.coerceAtLeast(0)
        val popup = context?.showOptionPicker(retentionDays, { index ->
            viewModel.setRetentionDays(retentionDays[index])
            refreshManually()
        }, selectedIndex)
        popup?.setOnDismissListener {
            iv_filter_third_arrow.animate().rotation(0F).start()
            selectRetentionDaysLabel(!viewModel.isAllRetentionDays)
        }
        selectRetentionDaysLabel(true)
        iv_filter_third_arrow.animate().rotation(180F).start()
    }

    /**
     * The title and the arrow are set together so that any selected-state styling on both stays in
     * step; the four select…Label methods differ only in which pair they set.
     */
    private fun selectDateLabel(select: Boolean) {
        tv_filter_zero_title.isSelected = select
        iv_filter_zero_arrow.isSelected = select
    }

    private fun selectCompanyLabel(select: Boolean) {
        tv_filter_first_title.isSelected = select
        iv_filter_first_arrow.isSelected = select
    }

    private fun selectSmsLabel(select: Boolean) {
        tv_filter_second_title.isSelected = select
        iv_filter_second_arrow.isSelected = select
    }

    private fun selectRetentionDaysLabel(select: Boolean) {
        tv_filter_third_title.isSelected = select
        iv_filter_third_arrow.isSelected = select
    }

    /**
     * This override and the two after it only call super and add no behavior of their own.
     */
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
