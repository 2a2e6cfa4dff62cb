/*
 * Shows one paged list of SMS records for a given status and record type, groups each page under
 * date headers, and lets the courier select records for a batch resend or delete.
 * BasePagingFragment drives paging. getPageResultRequestAsync fetches a page through
 * DispatchRepository, filtered by the date held in the activity-scoped SmsRecordViewModel, and
 * mapData turns it into header and item sections. processPageDataAfterLoadMore drops a header that
 * repeats across a page boundary. When the arguments allow batch mode, the bottom bar's checkbox,
 * counter and buttons drive adapter selection, and confirmed actions start Rx requests that
 * onDestroy unsubscribes.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.BasePagingFragment
import com.eltara.courier.base.ui.DividerDecoration
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.newcourier.module.dispatch.config.NotificationTypeInfo
import com.eltara.courier.newcourier.module.dispatch.dialog.ChooseNotificationTypeDialog
import com.eltara.courier.newcourier.module.dispatch.entity.SmsRecord
import com.eltara.courier.newcourier.module.dispatch.entity.SmsRecordSection
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.module.dispatch.viewmodel.SmsRecordViewModel
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 短信记录分页子页
 */
class SmsRecordFragment : BasePagingFragment<SmsRecordSection, SmsRecordAdapter>() {

    /**
     * Status filter sent with every page request, read from "extra_data" in onCreate with "ALL" as
     * the fallback.
     */
    private lateinit var status: String
    // 记录类型
    private var recordType = "COURIERSEND"
    /**
     * Taken from the activity scope, so sibling fragments share filter dates. It must be assigned
     * in initView before any page request, because getPageResultRequestAsync reads it.
     */
    private lateinit var parentViewModel: SmsRecordViewModel
    /**
     * These bottom-bar views are bound only when canBatch() is true, so touching them outside that
     * mode would hit an uninitialized lateinit.
     */
    private lateinit var cb_select: CheckBox
    private lateinit var tv_count: TextView
    private lateinit var btn_resend: TextView
    private lateinit var btn_delete: TextView
    
    // 通知类型选择（仅寄件记录显示）
    private lateinit var notification_ll_type: LinearLayout
    /**
     * Shows the chosen notification type followed by " >".
     */
    private lateinit var notification_tv_type: TextView
    /**
     * Selected notification type label. The literal "按原方式" keeps each record's own type, which
     * changes both the fee estimate and the request type sent on resend.
     */
    private var notificationType = "按原方式"

    /**
     * Kept so onDestroy can cancel in-flight requests. Each batch reassigns it, so only the latest
     * request of each kind is cancelled.
     */
    private var batchSendSmsTask: Subscription? = null
    private var batchDeleteSmsTask: Subscription? = null

    /**
     * Read from "extra_data2". When false there is no bottom layout and showBatch/hideBatch return
     * early.
     */
    private var canBatchOpt = false
    private val progressHelper: ProgressHelper by lazy { ProgressHelper(activity) }
    /**
     * Starts true, so initView shows the batch bar and enables selection the first time the view
     * is built.
     */
    private var isBatching = true

    private fun isBatching(): Boolean {
        return isBatching
    }

    fun showLoading(message: String) {
        progressHelper.show(message)
    }

    fun hideLoading() {
        progressHelper.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = arguments?.getString("extra_data").orDef("ALL")
        canBatchOpt = arguments?.getBoolean("extra_data2", false) ?: false
        // The two-argument newInstance never writes "extra_type", so those fragments use
        // "COURIERSEND".
        recordType = arguments?.getString("extra_type") ?: "COURIERSEND"
    }

    private fun canBatch(): Boolean {
        return canBatchOpt
    }

    override fun getBottomResId(): Int {
        // The bottom layout is supplied only in batch mode, which is why bottomLayout holds the
        // views looked up in initView.
        return if (canBatch()) R.layout.dispatch_sms_record_bottom else super.getBottomResId()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        parentViewModel = getViewModel(requireActivity(), SmsRecordViewModel::class.java)
        // The event carries a pair whose first value is a record type. Events for other types are
        // ignored, so only the matching tab reloads from the first page.
        parentViewModel.recordFilterDateUpdate.observe(this, NoNullObserver { (type, _) ->
            if (type == recordType) {
                refresh(true)
            }
        })

        // 初始化批量操作相关控件
        if (canBatch()) {
            cb_select = bottomLayout.findViewById(R.id.cb_select)
            tv_count = bottomLayout.findViewById(R.id.tv_count)
            btn_resend = bottomLayout.findViewById(R.id.btn_resend)
            btn_delete = bottomLayout.findViewById(R.id.btn_delete)
            notification_ll_type = bottomLayout.findViewById(R.id.notification_ll_type)
            notification_tv_type = bottomLayout.findViewById(R.id.notification_tv_type)
        }

        if (canBatch()) {
            if (isBatching()) {
                showBatch()
            } else {
                hideBatch()
            }
            // The listener gets num and total from the adapter. The checkbox is checked only when
            // num is non-zero and equals total: 3 of 3 checks it, while 0 of 0 leaves it
            // unchecked.
            getAdapter()?.setOnNumberChangeListener { num, total ->
                tv_count.text =
                    String.format("(%d/%d)", total, num)
                cb_select.isChecked = (num != 0 && num == total)
            }

            // An empty selection only shows a toast. Otherwise the fee confirmation dialog must be
            // accepted before any request starts.
            btn_resend.setOnClickListener {
                val selectedIds = getAdapter()?.getSelectedIds() ?: emptyList()
                if (selectedIds.isEmpty()) {
                    toast("请先选择需要重发的短信")
                } else {
                    showConfirmDialog(selectedIds.size) {
                        batchSendSms(selectedIds)
                    }
                }
            }

            // The click has already toggled isChecked, so the new state decides whether to select
            // or clear all.
            cb_select.setOnClickListener {
                if (cb_select.isChecked) {
                    selectAll()
                } else {
                    unSelectAll()
                }
            }

            btn_delete.setOnClickListener {
                val selectedIds = getAdapter()?.getSelectedIds() ?: emptyList()
                if (selectedIds.isEmpty()) {
                    toast("请先选择需要删除的短信记录")
                } else {
                    showDeleteConfirmDialog(selectedIds.size) {
                        batchDeleteSms(selectedIds)
                    }
                }
            }

            // The notification type chooser appears only for COURIERSEND records. Other types hide
            // it, and notificationType stays at its default.
            if (recordType == "COURIERSEND") {
                notification_ll_type.visible()
                notification_ll_type.setOnClickListener {
                    chooseNotificationType()
                }
                // Only the default label is written here. A non-default value leaves the label as
                // it already is.
                if (TextUtils.isEmpty(notificationType) || notificationType == "按原方式") {
                    notification_tv_type.text = "按原方式 >"
                }
            } else {
                notification_ll_type.gone()
            }
        }
    }

    private fun chooseNotificationType() {
        val dialog = ChooseNotificationTypeDialog()
        // The dialog opens with the current type preselected. Confirming updates both the field
        // and the label, which affects the next fee estimate and the next resend.
        dialog.setCurrentSelectedExpress(notificationType)
            .setOnConfirmClickedListener {
                notificationType = it
                notification_tv_type.text = "$notificationType >"
            }
            .show(requireActivity().supportFragmentManager, null)
    }

    private fun showConfirmDialog(num: Int, okAction: () -> Unit) {
        // 计算总费用：根据每条选中短信的实际条数（itemLength）累加，再乘以类型系数
        // - “按原方式”：若该条原选择是“短信+云呼”（notifyType==3），系数=2，否则=1
        // - 其他类型：直接用全局选择的类型系数（短信+云呼=2，其余=1）
        val selectedItemLengthMap: Map<Long, Int> = getAdapter()?.selectedItemLength ?: emptyMap()
        // Maps record id to its notify value. An id missing from the map counts as 1, so its
        // factor is 1.
        val selectedItemNotifyMap: Map<Long, Int> = getAdapter()?.selectedItemNotify ?: emptyMap()
        // Worked example: record A has length 2 and notify 3, record B has length 1 and notify 1.
        // Under the default option the total is 2*2 + 1*1 = 5. With "短信+云呼" chosen globally it is
        // 2*2 + 1*2 = 6. An id missing from the length map adds 0, and a null adapter gives 0.
        val totalCount: Int = getAdapter()?.getSelectedIds()?.fold(0) { acc, id ->
            val singleLen = selectedItemLengthMap[id] ?: 0
            val notifySignificance = if (notificationType == "按原方式") {
                val notify = selectedItemNotifyMap[id] ?: 1
                if (notify == 3) 2 else 1
            } else {
                if (notificationType == "短信+云呼") 2 else 1
            }
            acc + singleLen * notifySignificance
        } ?: 0
        // Called through context?, so a detached fragment shows nothing and no request is sent.
        context?.showAlert(
            "温馨提示",
            SpannableStringBuilder()
                .append("共发送")
                .append(SpannableUtil.color(color(R.color.orange_ff7f02), num.toString()))
                .append("条通知给客户\n")
                .append(SpannableUtil.color(color(R.color.grey_c3c3c3), "(成功后预计扣"))
                .append(SpannableUtil.color(color(R.color.orange_ff7f02), totalCount.toString()))
                .append(SpannableUtil.color(color(R.color.grey_c3c3c3), "条费用)")),
            negativeText = getString(R.string.op_cancel),
            positiveText = "确定发送",
            onPositive = { okAction() }
        )
    }

    private fun showDeleteConfirmDialog(num: Int, okAction: () -> Unit) {
        // Only the right button runs okAction. The left button's callback does nothing here.
        val dialog = MineYesOrNotDialog(context)
        dialog.setDialogTitle("删除提示")
        dialog.setContent("确定将${num}条短信记录删除吗？")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("确定")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
            }

            override fun rightButtonClick() {
                okAction()
            }
        })
        dialog.show()
    }

    internal fun batchSendSms(selectedIds: List<Long>) {
        //一键重发根据通知类型选择
        val notifyType =
            if (notificationType == "按原方式")
                // The default option sends request type 6 directly. Every other label is mapped
                // through NotificationTypeInfo.getCurrentRequestType.
                6
        else
            NotificationTypeInfo.getCurrentRequestType(notificationType)

        // The request runs on the IO scheduler and callbacks arrive on the main thread, so toasts,
        // the progress dialog and adapter changes happen on the UI thread.
        batchSendSmsTask = DispatchRepository.resendSmsTaskList(selectedIds, notifyType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiDataResultSubscriber<Any?>() {
                override fun onStart() {
                    super.onStart()
                    // 弹出进度弹窗
                    showLoading("正在发送...")
                }

                override fun onSuccess(t: Any?) {
                    hideLoading()
                    toast("短信已发送")
                    // Selection is cleared before refresh(true), so the counter and checkbox reset
                    // and the list reloads from the first page.
                    unSelectAll()
                    refresh(true)
                }

                // On failure the progress dialog closes and a toast shows the error, but the
                // selection is kept.
                override fun onError(msg: String) {
                    hideLoading()
                    toast(msg)
                }
            })
    }

    internal fun batchDeleteSms(selectedIds: List<Long>) {
        // Same flow as batchSendSms, against the delete endpoint.
        batchDeleteSmsTask = DispatchRepository.removeSmsHistory(selectedIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiDataResultSubscriber<Any?>() {
                override fun onStart() {
                    super.onStart()
                    // 弹出进度弹窗
                    showLoading("正在删除...")
                }

                override fun onSuccess(t: Any?) {
                    hideLoading()
                    toast("删除成功")
                    unSelectAll()
                    refresh(true)
                }

                override fun onError(msg: String) {
                    hideLoading()
                    toast(msg)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests so their callbacks no longer reach this fragment's views or
        // progress dialog.
        batchSendSmsTask?.unsubscribe()
        batchDeleteSmsTask?.unsubscribe()
    }

    private fun selectAll() {
        getAdapter()?.selectAll()
    }

    private fun unSelectAll() {
        getAdapter()?.unSelectAll()
    }

    fun showBatch() {
        if (!canBatch()) {
            return
        }
        // The bar's visibility, the adapter's selection mode and isBatching are changed together
        // so they stay in step.
        bottomLayout.visibility = View.VISIBLE
        getAdapter()?.enableSelect(true)
        isBatching = true
    }

    fun hideBatch() {
        if (!canBatch()) {
            return
        }
        bottomLayout.visibility = View.GONE
        getAdapter()?.enableSelect(false)
        isBatching = false
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return DividerDecoration(
            color(R.color.divider),
            Math.max(1f.dip2px(), 1)
        ).apply { setDrawLastItem(false) }
    }

    override fun createAdapter(): SmsRecordAdapter {
        return SmsRecordAdapter()
    }

    private fun mapData(data: List<SmsRecord>?): List<SmsRecordSection> {
        val smsRecordSections = arrayListOf<SmsRecordSection>()
        // LinkedHashMap keeps dates in the order they first appear, and records with the same date
        // are gathered under that first position. Example: dates [d1, d2, d1] become [header d1,
        // r1, r3, header d2, r2].
        val dataMap = data?.groupByTo(LinkedHashMap()) { sms -> sms.date }
        dataMap.orEmpty().forEach { (date, list) ->
            if (list.isNotEmpty()) {
                smsRecordSections.add(SmsRecordSection(true, date))
                list.forEach {
                    smsRecordSections.add(SmsRecordSection(it))
                }
            }
        }
        return smsRecordSections
    }

    override fun hasNoMoreData(dataPerPage: List<SmsRecordSection>): Boolean {
        // Only non-header rows are counted. A page of 20 records plus 3 headers is a full page,
        // while 19 records means no more data.
        return dataPerPage.count { !it.isHeader } < getPageSize()
    }

    override fun getPageResultRequestAsync(
        page: Int,
        pageSize: Int
    ): Observable<ApiDataResult<List<SmsRecordSection>>> {
        // A null filter date produces empty start and end strings.
        val filterDate = parentViewModel.getCurrentFilterDate(recordType)

        return DispatchRepository.fetchSmsTaskListByStatus(
            status,
            page * pageSize,
            pageSize,
            recordType,
            filterDate?.format("yyyy-MM-dd").orEmpty(), // 开始时间
            filterDate?.plus(DateUtils.DAY_IN_MILLIS)?.format("yyyy-MM-dd").orEmpty() // 结束时间
        ).map {
            // The envelope fields are copied unchanged; only data is replaced by the grouped
            // sections.
            ApiDataResult(
                it.total,
                it.count,
                it.result,
                it.status,
                it.message,
                mapData(it.data)
            )
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    override fun processPageDataAfterLoadMore(pageData: List<SmsRecordSection>) {
        // An empty page skips super, so nothing is appended.
        when {
            pageData.isNotEmpty() -> {
                // 新一页的首个分组头与已有数据最后一条同日期时，去掉重复的分组头
                val lastRecord = getAdapter()?.data?.last()?.t
                // When the last loaded record has the same date as the new page's first header,
                // that header is skipped so the records continue under the existing group.
                if (lastRecord != null && lastRecord.date == pageData[0].header) {
                    super.processPageDataAfterLoadMore(pageData.subList(1, pageData.size))
                } else {
                    super.processPageDataAfterLoadMore(pageData)
                }
            }
            else -> {}
        }
    }

    /**
     * Also the threshold hasNoMoreData compares record counts against.
     */
    override fun getPageSize(): Int = 20

    override fun isEnableCacheView() = true
    override fun isEnableLazyLoad() = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * Omits "extra_type", so onCreate falls back to COURIERSEND.
         */
        fun newInstance(
            status: String,
            batchOpt: Boolean
        ): SmsRecordFragment {
            val f = SmsRecordFragment()
            val b = Bundle()
            b.putString("extra_data", status)
            b.putBoolean("extra_data2", batchOpt)
            f.arguments = b
            return f
        }

        /**
         * Writes the record type explicitly. A call with only two arguments resolves to the
         * overload above, because Kotlin prefers the candidate that needs no default values.
         */
        fun newInstance(
            status: String,
            batchOpt: Boolean,
            recordType: String = "COURIERSEND"
        ): SmsRecordFragment {
            val f = SmsRecordFragment()
            val b = Bundle()
            b.putString("extra_data", status)
            b.putBoolean("extra_data2", batchOpt)
            b.putString("extra_type", recordType)
            f.arguments = b
            return f
        }
    }
}
