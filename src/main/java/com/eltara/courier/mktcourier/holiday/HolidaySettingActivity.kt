/*
 * Shows the courier's holiday dates grouped by month and lets them add or change those dates
 * through HolidaySubmitActivity. The mode and prior edit count arrive as intent extras. When
 * either is unknown, refreshData asks HolidayService for them before redrawing the status row and
 * loading the list into HolidayAdapter. HolidayAdapter groups dates by year and month and feeds a
 * nested DateAdapter per month. After a successful submit, onActivityResult forces a reload
 * without a progress dialog, and all loads run in uiScope, which is cancelled in onDestroy.
 */
package com.eltara.courier.mktcourier.holiday

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.HolidaySettingActivityBinding
import com.eltara.courier.mktcourier.holiday.model.Holiday
import com.eltara.courier.mktcourier.holiday.model.HolidayService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 节假日设置
 */
class HolidaySettingActivity : BaseViewBindingActivity<HolidaySettingActivityBinding>() {

    companion object {
        /**
         * 未知模式
         */
        const val MODE_UNKNOWN = -1

        /**
         * 添加节假日
         */
        const val MODE_ADD = 0

        /**
         * 修改节假日
         */
        const val MODE_UPDATE = 1

        /**
         * In update mode, editing stays open only while hadEditCount is below this value: a count
         * of 1 allows an edit, while a count of 2 blocks it and shows the limit toast.
         */
        private const val MAX_EDIT_COUNT = 2

        /**
         * Passes the unknown mode and a count of -1, so refreshData must query the service for
         * both before the setting row becomes clickable.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, HolidaySettingActivity::class.java)
                .putExtra("extra_mode", MODE_UNKNOWN)
                .putExtra("extra_count", -1)
        }

        /**
         * Under Kotlin overload rules, a call with only a context resolves to the overload above,
         * because that one needs no default arguments.
         */
        fun newIntent(context: Context, mode: Int = MODE_UNKNOWN, hadEditCount: Int = -1): Intent {
            return Intent(context, HolidaySettingActivity::class.java).apply {
                putExtra("extra_mode", mode)
                putExtra("extra_count", hadEditCount)
            }
        }
    }

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later refreshes can still
     * launch; the Main dispatcher is needed because results are written straight into views.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val holidayAdapter by lazy { HolidayAdapter() }

    private var settingMode: Int = MODE_UNKNOWN

    /**
     * -1 means the count is unknown; refreshData replaces it with the service's value when the
     * status is fetched.
     */
    private var hadEditCount = -1

    override fun createViewBinding(): HolidaySettingActivityBinding {
        return HolidaySettingActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before initView because updateSettingStatus draws from settingMode.
        settingMode = intent.getIntExtra("extra_mode", MODE_UNKNOWN)
        hadEditCount = intent.getIntExtra("extra_count", -1)
        initView()
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending load from touching views after the screen is gone.
        uiScope.cancel()
    }

    /**
     * Add mode is always editable, and an unknown mode never is; update mode needs a known count
     * below the limit.
     */
    private fun canEdit(): Boolean {
        return when (settingMode) {
            MODE_ADD -> true
            MODE_UPDATE -> hadEditCount != -1 && hadEditCount < MAX_EDIT_COUNT
            else -> false
        }
    }

    private fun initView() {
        viewBind.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBind.recycler.adapter = holidayAdapter
        viewBind.recycler.isNestedScrollingEnabled = false
        // The first draw uses the intent values only; refreshData redraws the row once the service
        // answers.
        updateSettingStatus()
    }

    /**
     * Each branch replaces the click listener, so the unknown mode clears it and taps do nothing
     * until a mode is resolved.
     */
    private fun updateSettingStatus() {
        when (settingMode) {
            MODE_UNKNOWN -> {
                viewBind.tvStatus.gone()
                viewBind.layoutSetting.setOnClickListener(null)
            }
            MODE_ADD -> {
                viewBind.tvStatus.visible()
                viewBind.tvStatus.text = "未设置  >"
                viewBind.tvStatus.setTextColor(color(R.color.font_color_blue))
                viewBind.layoutSetting.setOnClickListener {
                    // onActivityResult checks only the result code, not this request code.
                    startActivityForResult(
                        HolidaySubmitActivity.newIntent(this, MODE_ADD),
                        100
                    )
                }
            }
            MODE_UPDATE -> {
                viewBind.tvStatus.visible()
                // The label reflects canEdit at draw time, and the click handler checks it again
                // when tapped.
                viewBind.tvStatus.text = if (canEdit()) "已设置(可修改)  >" else "已设置  >"
                viewBind.tvStatus.setTextColor(color(R.color.font_color_gray))
                viewBind.layoutSetting.setOnClickListener {
                    if (canEdit()) {
                        // The submit screen receives the currently loaded dates so it starts from
                        // them.
                        startActivityForResult(
                            HolidaySubmitActivity.newIntent(
                                this,
                                MODE_UPDATE,
                                holidayAdapter.getHolidays()
                            ),
                            100
                        )
                    } else {
                        // When the count is still -1, the tap does nothing and shows no message.
                        if (hadEditCount >= MAX_EDIT_COUNT) {
                            toast("当日最多可设置${MAX_EDIT_COUNT}次")
                        }
                    }
                }
            }
        }
    }

    private fun refreshData(
        showLoading: Boolean = true,
        force: Boolean = false
    ) {
        // A failure skips the rest of the block, including the list load, and the handler hides
        // the dialog only if this call showed it.
        uiScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                if (showLoading) {
                    hideProgress()
                }
                defaultHandle(throwable)
            }
        ) {
            if (showLoading) {
                showProgress("正在加载中...")
            }
            // The service is queried when the reload is forced, the mode is unknown, or the mode
            // is update but the count is missing. Launching with MODE_ADD, or with MODE_UPDATE and
            // a count of 1, skips the query.
            if (force || settingMode == MODE_UNKNOWN || (settingMode == MODE_UPDATE && hadEditCount == -1)) {
                HolidayService.isSetHoliday().apply {
                    // A status of 1 switches to update mode with the service's count; any other
                    // status switches to add mode and leaves hadEditCount unchanged.
                    if (this.status == 1) {
                        settingMode = MODE_UPDATE
                        hadEditCount = this.setHolidayCount
                    } else {
                        settingMode = MODE_ADD
                    }
                }
            }
            // Redrawing before the list request keeps the row current even if the list fails to
            // load.
            updateSettingStatus()
            val result = HolidayService.holidayList()
            holidayAdapter.setHolidays(result)
            if (showLoading) {
                hideProgress()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // The reload is quiet and forced, because a submit can change both the mode and the edit
        // count.
        refreshData(false, true)
    }

    private data class HolidaysInMonth(val month: String, val dates: List<String>)

    private class HolidayAdapter :
        BaseQuickAdapter<HolidaysInMonth, BaseViewHolder>(R.layout.holiday_list_item) {

        /**
         * The last loaded list is kept so getHolidays can return the raw date strings; before the
         * first load, it returns an empty list.
         */
        private var holidayList: List<Holiday>? = null

        /**
         * One pool is shared by every month's nested date list, so their item views can be reused
         * across rows.
         */
        private val viewPool = RecyclerView.RecycledViewPool()

        override fun convert(holder: BaseViewHolder, item: HolidaysInMonth) {
            holder.setText(R.id.tv_month, item.month)
            holder.getView<RecyclerView>(R.id.recycler_dates)?.apply {
                setRecycledViewPool(viewPool)
                // The layout manager and adapter are created only once per recycled row; a rebind
                // only replaces the dates.
                if (layoutManager == null) {
                    layoutManager = FlexboxLayoutManager(holder.itemView.context)
                }
                if (adapter == null) {
                    adapter = DateAdapter()
                }
                (adapter as DateAdapter).replaceData(item.dates)
            }
        }

        fun getHolidays(): ArrayList<String> {
            return ArrayList(holidayList?.map { it.holidayTime } ?: emptyList())
        }

        fun setHolidays(holidayList: List<Holiday>) {
            this.holidayList = holidayList
            // Each holidayTime is split on "-", and its first two parts form the "年…月" key. Each
            // date must contain at least one "-", or indexing throws. groupBy keeps the order in
            // which months first appear.
            val data = holidayList.groupBy { holiday ->
                with(holiday.holidayTime.trim().split("-")) {
                    this[0] + "年" + this[1] + "月"
                }
            }.map {
                // The month label carries the day count, so three dates in a month add "(休假3天)".
                HolidaysInMonth("${it.key}(休假${it.value.size}天)", it.value.map { item -> item.holidayTime })
            }
            replaceData(data)
        }
    }

    private class DateAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.holiday_list_item_date) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val position = helper.adapterPosition
            // The last date gets trailing spaces instead of the ", " separator.
            if (position == data.lastIndex) {
                helper.setText(R.id.tv_date, "$item  ")
            } else {
                helper.setText(R.id.tv_date, "$item, ")
            }

        }
    }
}
