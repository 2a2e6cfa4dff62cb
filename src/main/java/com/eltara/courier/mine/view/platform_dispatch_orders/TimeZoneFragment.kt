/*
 * A fragment shows a three-column grid of hourly slots for one date taken from its arguments, and
 * keeps selection in a GotTimeSelectViewModel requested from the parent fragment. Tapping an
 * enabled slot sends the date and slot text to that view model. Any change to selectGotTime
 * redraws the grid, and each cell asks isSelected again when it is bound. onCreate must run before
 * binding, because the adapter reads date, isDarkOrder and parentViewModel.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentTimeZoneBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.GotTimeSelectViewModel
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * 时间段选择器
 */
class TimeZoneFragment : EasyVBFragment<FragmentTimeZoneBinding>() {

    /**
     * 是否是标记单
     */
    private var isDarkOrder = false
    private lateinit var date: String

    companion object {

        const val KEY_IS_DARK_ORDER = "isDarkOrder"
        const val KEY_DATE = "date"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTimeZoneBinding.inflate(inflater, container, false)

    private lateinit var parentViewModel: GotTimeSelectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDarkOrder = arguments?.getBoolean(KEY_IS_DARK_ORDER) ?: false
        // When no date argument is given, "今天" is used, and that string is what isToday and
        // isSelected receive.
        date = arguments?.getString(KEY_DATE) ?: "今天"
        // The !! throws if this fragment is not hosted inside a parent fragment.
        parentViewModel = parentFragment!!.getViewModel(
            GotTimeSelectViewModel::class.java
        )

        parentViewModel.selectGotTime.observe(this) {
            myViewBinding.recycler.adapter?.notifyDataSetChanged()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val mDatas = ArrayList<Int>()
        val myAdapter = MyAdapter()
        // until excludes 22, so the grid gets 13 hours, 9 through 21.
        for (i in 9 until 22) {
            mDatas.add(i)
        }

        myAdapter.replaceData(mDatas)

        myViewBinding.recycler.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        myViewBinding.recycler.adapter = myAdapter

        Timber.d(myViewBinding.recycler.measuredHeight.toString())
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun isLoadEveryTime(): Boolean {
        return true
    }

    /**
     * Lazy loading runs on every show, so rebinding here updates which slots are enabled for the
     * current clock.
     */
    override fun startLoad() {
        super.startLoad()
        myViewBinding.recycler.adapter?.notifyDataSetChanged()
    }

    inner class MyAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.fragment_time_zone_item) {

        override fun convert(helper: BaseViewHolder, hour: Int) {
            val tvTime = helper.getView<TextView>(R.id.tv_time)
            // Hour 9 becomes the label "09:00-09:59", and this exact string is what gets selected
            // and compared.
            val time = String.format("%02d", hour)
            val timeNext = "-${time}:59"
            val szTime = "$time:00$timeNext"

            tvTime.text = szTime

            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // For today, a slot is enabled only if its hour is after the current hour. At 10
            // o'clock a normal order allows 11 to 21, and a marked order allows only 19 to 21.
            val currHour = calendar[Calendar.HOUR_OF_DAY]

            //是否是当天，如果是当天并且当前时间大于等于要选的时间，则置灰
            tvTime.isEnabled = if (parentViewModel.isToday(date)) {
                //标记单的今天只能选择19点及之后的时段
                if (isDarkOrder) hour >= 19 && currHour < hour
                else currHour < hour
            } else {
                true
            }

            tvTime.isSelected = parentViewModel.isSelected(date, szTime)
            helper.itemView.setOnClickListener {
                // Taps on greyed slots are ignored, so a past hour can never be stored.
                if (!tvTime.isEnabled) return@setOnClickListener
                this@TimeZoneFragment.parentViewModel.setSelectGotTime(date, szTime)
            }
        }
    }
}
