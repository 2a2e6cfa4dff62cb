/*
 * Shows a paged list of DeliveryOrder records, with three filter headers in a top layout: date,
 * output name and output type. A click on a header only notifies RecordOutputViewModel, which
 * answers with an event carrying the option list. The fragment then opens an option picker set to
 * the current filter value, writes the chosen value back into the view model and calls
 * refreshManually. The view model is created in onCreate, and the header views are looked up in
 * initView before initFilterLayout uses them. While a picker is open its arrow is turned 180
 * degrees and its label is marked selected; on dismiss the label stays selected only while the
 * view model reports that the filter is not its "all" value.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.OutputName
import com.eltara.util.TransparentDividerDecoration

class RecordOutputFragment : PagingFragment<DeliveryOrder>() {

    companion object {

        /**
         * The Bundle is empty, and no arguments are read back anywhere in this fragment.
         */
        fun newInstance(): RecordOutputFragment {
            val args = Bundle()
            val fragment = RecordOutputFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreate, so it exists before initView wires the listeners and observers that
     * use it.
     */
    private lateinit var viewModel: RecordOutputViewModel

    /**
     * Label, clickable container and arrow of the first (date) header, found through
     * getTopLayout() in initView; the second and third groups follow the same pattern.
     */
    private lateinit var tv_filter_first_title: TextView
    private lateinit var layout_filter_first: LinearLayout
    private lateinit var iv_filter_first_arrow: ImageView

    private lateinit var tv_filter_second_title: TextView
    private lateinit var layout_filter_second: LinearLayout
    private lateinit var iv_filter_second_arrow: ImageView

    private lateinit var tv_filter_third_title: TextView
    private lateinit var layout_filter_third: LinearLayout
    private lateinit var iv_filter_third_arrow: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(RecordOutputViewModel::class.java)
    }

    override fun startLoad() {
        super.startLoad()
        // The first load uses refreshSilently, whereas every filter change below calls
        // refreshManually.
        refreshSilently()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return TransparentDividerDecoration(10f)
    }

    override fun createAdapter(): RecordOutputAdapter {
        return RecordOutputAdapter()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        tv_filter_first_title = getTopLayout().findViewById<TextView>(R.id.tv_filter_first_title)
        layout_filter_first = getTopLayout().findViewById<LinearLayout>(R.id.layout_filter_first)
        iv_filter_first_arrow = getTopLayout().findViewById<ImageView>(R.id.iv_filter_first_arrow)

        tv_filter_second_title = getTopLayout().findViewById<TextView>(R.id.tv_filter_second_title)
        layout_filter_second = getTopLayout().findViewById<LinearLayout>(R.id.layout_filter_second)
        iv_filter_second_arrow = getTopLayout().findViewById<ImageView>(R.id.iv_filter_second_arrow)

        tv_filter_third_title = getTopLayout().findViewById<TextView>(R.id.tv_filter_third_title)
        layout_filter_third = getTopLayout().findViewById<LinearLayout>(R.id.layout_filter_third)
        iv_filter_third_arrow = getTopLayout().findViewById<ImageView>(R.id.iv_filter_third_arrow)

        // A 10dp top padding with clipToPadding off leaves a gap above the first item while still
        // letting rows scroll through the padded area.
        recyclerView.setPadding(0, dip2px(10f), 0, 0)
        recyclerView.clipToPadding = false

        initFilterLayout()

        // Opens the detail screen for the tapped order; a null entry at that position is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] ?: return@setOnItemClickListener
            startActivity(RecordOutputDetailActivity.newIntent(context, item))
        }

        // Bound to viewLifecycleOwner, so these observers stop delivering once the fragment's view
        // is destroyed.
        viewModel.eventFilterDate.observe(viewLifecycleOwner, EventObserver {
            showDateFilterPopup(it)
        })
        viewModel.eventFilterOutputName.observe(viewLifecycleOwner, EventObserver {
            showOutputNameFilterPopup(it)
        })
        viewModel.eventFilterOutputType.observe(viewLifecycleOwner, EventObserver {
            showOutputTypeFilterPopup(it)
        })
    }

    private fun initFilterLayout() {
        // Header titles are fixed text; each click only tells the view model, which emits the
        // options that open the matching picker.
        tv_filter_first_title.text = "日期"
        layout_filter_first.setOnClickListener {
            viewModel.onDateFilterClick()
        }

        tv_filter_second_title.text = "出库人"
        layout_filter_second.setOnClickListener {
            viewModel.onOutputNameFilterClick()
        }

        tv_filter_third_title.text = "出库类型"
        layout_filter_third.setOnClickListener {
            viewModel.onOutputTypeFilterClick()
        }
    }

    /**
     * With a date filter set, the scan stops at the first equal entry; with none set, the last
     * date is preselected, so a list of 3 dates starts at index 2.
     */
    private fun showDateFilterPopup(dates: List<String>) {
        // 找出当前选中日期在当前日期列表中的position
        var currentIndex = -1
        if (viewModel.filterDate.isNotEmpty()) {
            var index = 0
            var continueIndex = true
            while (continueIndex && index < dates.size) {
                if (dates[index] == viewModel.filterDate) {
                    currentIndex = index
                    continueIndex = false
                }
                index ++
            }
        } else {
            // 默认选择列表的最后一项
            currentIndex = dates.size - 1
        }
        var firstMenuPickerView: OptionsPickerView<*>? = null
        // The callback receives the picked index and stores dates[it] before reloading; with no
        // context attached, no picker and no dismiss listener are created.
        firstMenuPickerView = context?.showOptionPicker(dates, {
            viewModel.filterDate = dates[it]
            refreshManually()
        }, currentIndex)
        firstMenuPickerView?.setOnDismissListener {
            iv_filter_first_arrow.animate().rotation(0f).start()
            selectDateLabel(!viewModel.isAllDate())
        }

        // Marks the label selected and flips the arrow while the picker is shown; the dismiss
        // listener turns the arrow back.
        selectDateLabel(true)
        iv_filter_first_arrow.animate().rotation(180f).start()
    }

    /**
     * Setting isSelected on both views switches their state-based styling together.
     */
    private fun selectDateLabel(selected: Boolean) {
        tv_filter_first_title.isSelected = selected
        iv_filter_first_arrow.isSelected = selected
    }

    private fun selectOutputNameLabel(selected: Boolean) {
        tv_filter_second_title.isSelected = selected
        iv_filter_second_arrow.isSelected = selected
    }

    private fun selectOutputTypeLabel(selected: Boolean) {
        tv_filter_third_title.isSelected = selected
        iv_filter_third_arrow.isSelected = selected
    }

    /**
     * Same first-match scan as for dates, but with no empty check; if nothing matches, Math.max
     * turns -1 into 0, so for options [a, b] and an unknown filter the picker starts on a.
     */
    private fun showOutputTypeFilterPopup(options: List<String>) {
        // 找出当前选中出库类型在列表中的position
        var currentIndex = -1
        var index = 0
        var continueIndex = true
        while (continueIndex && index < options.size) {
            if (options[index] == viewModel.filterOutputType) {
                currentIndex = index
                continueIndex = false
            }
            index ++
        }

        var firstMenuPickerView: OptionsPickerView<*>? = null
        firstMenuPickerView = context?.showOptionPicker(options, {
            viewModel.filterOutputType = options[it]
            refreshManually()
        }, Math.max(0, currentIndex))
        firstMenuPickerView?.setOnDismissListener {
            iv_filter_third_arrow.animate().rotation(0f).start()
            selectOutputTypeLabel(!viewModel.isAllOutputType())
        }

        selectOutputTypeLabel(true)
        iv_filter_third_arrow.animate().rotation(180f).start()
    }

    private fun showOutputNameFilterPopup(outputNames: List<OutputName>) {
        // 找出当前选中出库人在列表中的position
        var currentIndex = -1
        var index = 0
        var continueIndex = true
        while (continueIndex && index < outputNames.size) {
            // The match relies on OutputName equality against the stored filterOutputName.
            if (outputNames[index] == viewModel.filterOutputName) {
                currentIndex = index
                continueIndex = false
            }
            index ++
        }

        var firstMenuPickerView: OptionsPickerView<*>? = null
        // Each entry shows the name alone (or an empty string for a null name) when mobile is null
        // or empty, otherwise "name (mobile)". map keeps order and size, so a picked index points
        // to the same OutputName.
        firstMenuPickerView = context?.showOptionPicker(outputNames.map {
            if (it.mobile.isNullOrEmpty()) {
                it.name ?: ""
            } else {
                "${it.name} (${it.mobile})"
            }
        }, {
            viewModel.filterOutputName = outputNames[it]
            refreshManually()
        }, Math.max(0, currentIndex))
        firstMenuPickerView?.setOnDismissListener {
            iv_filter_second_arrow.animate().rotation(0f).start()
            selectOutputNameLabel(!viewModel.isAllOutputName())
        }

        selectOutputNameLabel(true)
        iv_filter_second_arrow.animate().rotation(180f).start()
    }

    /**
     * The base class pages its data from this view model listing, which the filter values feed.
     */
    override fun getListing(): Listing<DeliveryOrder> {
        return viewModel.listing
    }

    /**
     * This layout fills the top area and must contain all nine ids looked up in initView.
     */
    override fun getTopResId(): Int {
        return R.layout.dispatch_record_filter_output
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    /**
     * These lifecycle overrides only forward to the base class.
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
