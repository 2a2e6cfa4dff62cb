/*
 * Shows a reconciliation detail screen for one worker, or for all workers when no name is given.
 * It hosts a detail fragment built from the intent extras and a right-side drawer for filtering by
 * payment-method tags. The view model's showDrawerEvent supplies all tags and the current
 * selection. The activity copies these into its own lists and pushes them into the tag adapter.
 * Tag taps change the selection through dealOtherTagFilter, and confirm sends currentSelectedTags
 * back through confirmFilterEvent. globalLoading events show or hide a non-cancelable progress
 * dialog, and failures go to defaultHandle.
 */
package com.eltara.courier.reconciliation.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityReconciliationDetailBinding
import com.eltara.courier.reconciliation.model.mapper.ReconciliationInfoMapper
import com.eltara.courier.reconciliation.model.vo.ReconciliationFilterTagInfo
import com.eltara.courier.reconciliation.viewmodel.ReconciliationDetailViewModel
import com.eltara.courier.reconciliation.weight.ReconciliationFilterTagAdapter
import java.util.Date
import com.eltara.courier.base.ext.attachLoading

class ReconciliationDetailActivity : BaseViewBindingActivity<ActivityReconciliationDetailBinding>() {
    private lateinit var viewModel: ReconciliationDetailViewModel

    /**
     * The skip fields are read once from the intent in getIntentData and passed unchanged to the
     * fragment. When an extra is missing, the defaults are 0, an empty string, 0L or null.
     */
    private var skipCurrentType = 0
    private var skipWorkerName = ""
    private var skipWorkerId = 0L
    private var skipTimeText = ""
    private var skipStartDate: Date? = null
    private var skipEndDate: Date? = null

    /**
     * Created lazily, so the dialog is only built on the first RUNNING event. It cannot be
     * cancelled by the back key or by touching outside, so it stays until SUCCESS or FAILED hides
     * it.
     */
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    private val filterTagAdapter: ReconciliationFilterTagAdapter by lazy {
        ReconciliationFilterTagAdapter(this, ArrayList())
    }

    /**
     * 当前显示的可供筛选的标签
     */
    private val currentAllTags: ArrayList<ReconciliationFilterTagInfo>  by lazy { arrayListOf() }

    /**
     * 当前已选中的栏目
     */
    private val currentSelectedTags: ArrayList<ReconciliationFilterTagInfo> by lazy { arrayListOf() }

    override fun createViewBinding(): ActivityReconciliationDetailBinding {
        return ActivityReconciliationDetailBinding.inflate(layoutInflater)
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * The order matters. The view model must exist before attachLoading and the observers use it.
     * getIntentData must run before initData, because initData reads the skip fields.
     * initDrawerLayout attaches the adapter before any showDrawerEvent can fill it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ReconciliationDetailViewModel::class.java)
        viewModel.initViewModel()
        attachLoading(viewModel.globalLoading)
        getIntentData()
        initDrawerLayout()
        initData()
        initListener()
        registerObservers()
    }

    private fun getIntentData() {
        skipCurrentType = intent?.getIntExtra(EXTRA_RECONCILIATION_TYPE, 0) ?: 0
        skipWorkerName = intent?.getStringExtra(EXTRA_CURRENT_WORKER_NAME) ?: ""
        skipWorkerId = intent?.getLongExtra(EXTRA_CURRENT_WORKER_ID, 0L) ?: 0L
        skipTimeText = intent?.getStringExtra(EXTRA_TIME_FILTER_TEXT) ?: ""
        // An absent extra gives null through the nullable cast, so the fragment receives a null
        // date.
        skipStartDate = intent?.getSerializableExtra(EXTRA_START_DATE) as Date?
        skipEndDate = intent?.getSerializableExtra(EXTRA_END_DATE) as Date?
    }

    private fun initData() {
        // An empty worker name gives the generic title, otherwise the title is built from the
        // name.
        viewBind.viewTitle.activityTitleText.text =
            if (TextUtils.isEmpty(skipWorkerName)) "账单详情" else "${skipWorkerName}的账单"
        val fragment = supportFragmentManager.findFragmentById(R.id.reconciliation_detail_content)
        // The fragment is only added when the container is empty. After the activity is recreated,
        // the restored fragment is kept instead of a second one being stacked on top.
        if (fragment == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.reconciliation_detail_content,
                    ReconciliationDetailFragment.newInstance(
                        skipCurrentType,
                        skipWorkerId,
                        skipTimeText,
                        skipStartDate,
                        skipEndDate
                    )
                ).commit()
        }
    }

    private fun initDrawerLayout() {
        // Locked closed, the user cannot swipe the drawer open. It only opens through openDrawer
        // when showDrawerEvent fires, and lock modes do not block these programmatic calls.
        viewBind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        viewBind.viewTagFilter.reconciliationLlTagFilter.setPadding(
            0,
            dip2px(40f),
            0,
            0
        )
        viewBind.viewTagFilter.reconciliationTagFilterTitle.text = "按付款方式"
        viewBind.viewTagFilter.reconciliationTagLayout.adapter = filterTagAdapter
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.reconciliationTvFilterReset.setOnClickListener {
            dealFilterReset()
        }
        viewBind.reconciliationTvFilterConfirm.setOnClickListener {
            dealFilterConfirm()
        }
    }

    private fun registerObservers() {
        viewModel.globalLoading.observe(this, EventObserver {
            // Any other status is ignored and leaves the dialog as it is.
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> {
                    progressHelper.hide()
                    defaultHandle(it.error)
                }
                else -> {}
            }
        })
        //弹出筛选栏
        viewModel.showDrawerEvent.observe(this, EventObserver {
            // The event carries a pair of all tags and selected tags. Both are copied into this
            // activity's own lists, so later edits to currentSelectedTags do not alter the lists
            // held by the event.
            val (allTagMode, seletedTags) = it
            currentAllTags.clear()
            currentAllTags.addAll(allTagMode)
            currentSelectedTags.clear()
            currentSelectedTags.addAll(seletedTags)
            dealDrawerInfo(currentAllTags, currentSelectedTags)
            viewBind.drawerLayout.openDrawer(Gravity.RIGHT)
        })
    }

    private fun dealDrawerInfo(
        allMode: List<ReconciliationFilterTagInfo>,
        selectedMode: List<ReconciliationFilterTagInfo>
    ) {
        // With no tags, the tag layout is hidden, but the drawer still opens below.
        if (allMode.isNotEmpty()) {
            //显示筛选栏
            filterTagAdapter.setSource(allMode)
            filterTagAdapter.setSelectSourceWithShow(selectedMode)
            // The listener is set again on every opening. It gets the tapped tag and the adapter's
            // selection list, which dealOtherTagFilter edits in place.
            filterTagAdapter.setOnSubscribeListener { item, selectData ->
                dealOtherTagFilter(item, selectData)
            }
            filterTagAdapter.notifyDataSetChanged()
            viewBind.viewTagFilter.reconciliationTagLayout.visibility = View.VISIBLE
        } else {
            //不显示筛选栏
            viewBind.viewTagFilter.reconciliationTagLayout.visibility = View.GONE
        }
    }

    /**
     * Reset selects only the view model's all-payment tag, mapped through arrayToFilterTagInfo.
     * Nothing reaches the view model until confirm is tapped.
     */
    private fun dealFilterReset() {
        currentSelectedTags.clear()
        currentSelectedTags.addAll(
            ReconciliationInfoMapper.arrayToFilterTagInfo(arrayListOf(viewModel.getAllPayWayTag()))
        )
        filterTagAdapter.setSelectSourceWithShow(currentSelectedTags)
        filterTagAdapter.notifyDataSetChanged()
    }

    /**
     * Sends the current selection, edited by taps or reset, to the view model, then closes the
     * drawer.
     */
    private fun dealFilterConfirm() {
        viewModel.confirmFilterEvent(currentSelectedTags)
        viewBind.drawerLayout.closeDrawer(Gravity.RIGHT)
    }

    /**
     * Keeps "全部" exclusive of the other tags. Tapping "全部" turns any selection into just [全部].
     * Tapping X while the selection is [全部, X] removes 全部, leaving [X], and the tags are redrawn.
     * Tapping another tag when 全部 is not selected skips the redraw and leaves the display to the
     * adapter. If a tap leaves the selection empty, it falls back to [全部].
     */
    private fun dealOtherTagFilter(
        item: ReconciliationFilterTagInfo,
        selectData: MutableList<ReconciliationFilterTagInfo>
    ) {
        //选中了全部
        var isNeedNotify = true
        if (TextUtils.equals("全部", item.tagName)) {
            selectData.clear()
            selectData.add(ReconciliationFilterTagInfo("全部", ""))
        } else {
            if (selectData.isNotEmpty()) {
                val data1 = selectData.find { TextUtils.equals(it.tagName, "全部") }
                if (data1 != null) {
                    selectData.remove(data1)
                } else {
                    isNeedNotify = false
                }
            } else {
                selectData.clear()
                selectData.add(ReconciliationFilterTagInfo("全部", ""))
            }
        }
        if (isNeedNotify) {
            filterTagAdapter.setSelectSourceWithShow(selectData)
            filterTagAdapter.notifyDataSetChanged()
        }
        // In every branch the activity's selection is replaced by selectData, so confirm sends
        // what the adapter last reported.
        currentSelectedTags.clear()
        currentSelectedTags.addAll(selectData)
    }

    companion object {
        private const val EXTRA_RECONCILIATION_TYPE = "EXTRA_RECONCILIATION_TYPE"
        private const val EXTRA_CURRENT_WORKER_NAME = "EXTRA_CURRENT_WORKER_NAME"
        private const val EXTRA_CURRENT_WORKER_ID = "EXTRA_CURRENT_WORKER_ID"
        private const val EXTRA_TIME_FILTER_TEXT = "EXTRA_TIME_FILTER_TEXT"
        private const val EXTRA_START_DATE = "EXTRA_START_DATE"
        private const val EXTRA_END_DATE = "EXTRA_END_DATE"

        /**
         * @param type 账单类型
         * @param workerName 揽件员名/配送员名 可为空(全员)
         * @param timeFilterText 时间筛选文本
         * @param startDate 开始时间 可为null
         * @param endDate 结束时间 可为null
         */
        fun showReconciliationDetailAct(
            context: Context,
            type: Int,
            workerName: String,
            workerId: Long,
            timeFilterText: String,
            startDate: Date?,
            endDate: Date?
        ) {
            // Both dates go in as Serializable extras. A null date is read back as null in
            // getIntentData, and an empty workerName gives the generic title.
            context.startActivity(
                Intent(context, ReconciliationDetailActivity::class.java)
                    .putExtra(EXTRA_RECONCILIATION_TYPE, type)
                    .putExtra(EXTRA_CURRENT_WORKER_NAME, workerName)
                    .putExtra(EXTRA_CURRENT_WORKER_ID, workerId)
                    .putExtra(EXTRA_TIME_FILTER_TEXT, timeFilterText)
                    .putExtra(EXTRA_START_DATE, startDate)
                    .putExtra(EXTRA_END_DATE, endDate)
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
