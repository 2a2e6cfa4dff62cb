/*
 * Shows one date's hourly pickup slots as a three-column grid and records the tapped slot in a
 * GotTimeSelectViewModel scoped to the parent fragment. The date label and the dark-order flag
 * come from the arguments in onCreate. initView then fills the adapter with hours 9 to 21, and
 * each bind asks the shared view model whether the slot is enabled and selected. A tap writes the
 * slot into that model, and its selectGotTime observer, like startLoad, rebinds every row so that
 * selection and enabled state are recomputed.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.EasyFragment
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.GotTimeSelectViewModel
import timber.log.Timber
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TimeZoneFragment : EasyFragment() {

    companion object {
        const val KEY_DATE = "date"
        const val KEY_IS_DARK_ORDER = "isDarkOrder"
    }

    private lateinit var parentViewModel: GotTimeSelectViewModel
    private var isDarkOrder: Boolean = false
    private lateinit var date: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to a non-dark order and the default date label, which is
        // passed as-is to isToday and isSelected.
        isDarkOrder = arguments?.getBoolean(KEY_IS_DARK_ORDER)?:false
        date = arguments?.getString(KEY_DATE)?:"今天"

        // The view model is scoped to the parent fragment, so any other fragment that asks the
        // same parent for it gets this instance and sees the same selection. Without a parent
        // fragment the !! throws.
        with(ViewModelProviders.of(parentFragment!!).get(GotTimeSelectViewModel::class.java)) {
            parentViewModel = this
            // Any change to the selected slot redraws the whole grid, so the previously selected
            // cell is cleared.
            selectGotTime.observe(this@TimeZoneFragment, Observer {
                requireView().findViewById<RecyclerView>(R.id.recycler)?.adapter?.notifyDataSetChanged()
            })
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_time_zone

    override fun initView(view: View, savedInstanceState: Bundle?) {

        val data = ArrayList<Int>()
        val adapter = MyAdapter()
        // 9 until 22 yields hours 9 through 21, which gives thirteen slots and five rows of three.
        for (i in 9 until 22)
            data.add(i)
        adapter.replaceData(data)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = GridLayoutManager(context,3, RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        Timber.d(requireView().findViewById<RecyclerView>(R.id.recycler).measuredHeight.toString())
    }

    override fun startLoad() {
        super.startLoad()
        // Rebinding re-runs convert, so the enabled states follow the current clock each time the
        // page loads.
        requireView().findViewById<RecyclerView>(R.id.recycler)?.adapter?.notifyDataSetChanged()
    }

    override fun isLoadEveryTime(): Boolean {
        return true
    }
    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    inner class MyAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.fragment_time_zone_item) {
        override fun convert(helper: BaseViewHolder, item: Int) {
            // The zero-padded hour builds a label such as 09:00-09:59 for item 9.
            with(String.format("%02d",item)){
                val time = "$this:00-$this:59"
                with(helper.getView<TextView>(com.eltara.scanner.R.id.tv_time)) {
                    this.text = time
                    val calendar = Calendar.getInstance()
                    calendar.setTime(Date())
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    // On today's date a slot is disabled once its hour has started. At 14:xx a
                    // normal order enables only slots 15 to 21.
                    if(parentViewModel.isToday(date)){
                        if(isDarkOrder){
                            // dark orders can only pick slots from 19:00 on that are still ahead
                            val earlyThanHour = (item < 19 || item <= hour)
                            // For example, at 20:xx slots 19 and 20 are disabled and only 21 is
                            // enabled, while at 10:xx slots 19 to 21 are all open.
                            isEnabled = !(earlyThanHour)
                        }else {
                            isEnabled = !(item<=hour)
                        }
                    }else{
                        isEnabled = true
                    }

                    // Selection is matched on the date plus the rendered label text, so the label
                    // format must match what setSelectGotTime stored.
                    isSelected = parentViewModel.isSelected(date,text.toString())
                }
                helper.itemView.setOnClickListener {
                    // Stores the date and the label of the tapped cell, and the resulting
                    // selectGotTime change drives the redraw observed in onCreate.
                    parentViewModel.setSelectGotTime(date,helper.getView<TextView>(com.eltara.scanner.R.id.tv_time).text.toString())
                }
            }
        }

    }
}
