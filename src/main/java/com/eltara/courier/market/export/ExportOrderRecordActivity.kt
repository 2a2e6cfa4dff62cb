/*
 * Shows the user's export-order records in a list and lets them download or share each exported
 * file. Records come from ExportOrderViewModel through observed events, and a timer refetches them
 * every 6666 ms while any record still has the status "生成中". A download click goes through a VIP
 * check, a storage-permission request and viewModel.checkDownloadEnable. The result arrives
 * through eventAfterCheck and reaches dealOperation, which either shares a file that already
 * exists or starts a download that downloadFileEvent later completes. currentPosition acts as a
 * one-at-a-time lock shared by these steps, and resetCurrentOperation releases it.
 */
package com.eltara.courier.market.export

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityExportOrderBinding
import com.eltara.courier.market.export.model.vo.ExportOrderRecordData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.helper.VipHelper
import java.io.File
import java.util.Timer
import java.util.TimerTask

class ExportOrderRecordActivity : BaseViewBindingActivity<ActivityExportOrderBinding>() {

    /**
     * Assigned in initData, so initData must run before initListener, which registers a listener
     * on it.
     */
    private lateinit var mAdapter: ExportOrderRecordAdapter
    private lateinit var viewModel: ExportOrderViewModel

    /**
     * The timer and its task are created together in initTimer, scheduled at most once, and
     * cleared in releaseTimer.
     */
    private var refreshTimer: Timer? = null
    private var refreshTimerTask: TimerTask? = null

    /**
     * Set to true the first time the task is scheduled and never reset, because java.util.Timer
     * throws IllegalStateException if the same TimerTask is scheduled twice.
     */
    private var isTimerStart = false

    /**
     * Not cancelable, so the user cannot dismiss it while the view model reports RUNNING; it
     * closes only on SUCCESS or FAILED.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    //当前执行分享导出操作的位置，-1 表示当前没有执行任何操作
    private var currentPosition = -1

    override fun createViewBinding(): ActivityExportOrderBinding {
        return ActivityExportOrderBinding.inflate(layoutInflater)
    }

    /**
     * The view model must exist before initData, because initData immediately requests the record
     * list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ExportOrderViewModel::class.java)
        initData()
        initListener()
        registerObservers()
    }

    /**
     * Cancels polling so the timer task stops calling into the view model after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseTimer()
    }

    private fun initData() {
        viewBind.topBar.setTitle("导出订单")

        viewBind.exportOrderList.layoutManager = LinearLayoutManager(this)
        mAdapter = ExportOrderRecordAdapter(this)
        // The footer tip covers sharing through WeChat, the Excel format, keeping records for 7
        // days, splitting files at 100,000 orders, and returning later for slow exports.
        val tipView = View.inflate(this, R.layout.item_rv_tip_content, null)
        tipView.findViewById<TextView>(R.id.item_tip_tv_text).apply {
            textSize = 12f
            setTextColor(ContextCompat.getColor(this@ExportOrderRecordActivity, R.color.grey_888888))
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setPadding(dip2px(16f), dip2px(8f), dip2px(16f), dip2px(8f))
            text = """1、下载后，点击分享 — 选择微信 — 发送给自己或客户
2、导出的订单为Excel表格
3、仅保存最近7天的导出记录
4、每个表格上限10万条订单，超过10万条则分多个表格导出
5、如导出时间过长，可稍后再回到本页面下载""".trimIndent()
        }
        mAdapter.setFooterView(tipView)
        viewBind.exportOrderList.adapter = mAdapter

        initTimer()

        // The initial load and the retry button pass true, while the timer poll passes false.
        viewModel.getExportOrderRecord(true)
    }

    private fun initTimer() {
        // Only created here; scheduling waits until the first non-empty record list arrives in the
        // observer.
        refreshTimer = Timer()
        refreshTimerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread each period. It refetches only while some record
                // is still generating, so once nothing is generating the timer keeps firing but
                // does nothing.
                if (checkHasExportingOrder()) {
                    viewModel.getExportOrderRecord(false)
                }
            }
        }
    }

    /**
     * Scans the adapter's current rows and returns on the first "生成中" status. An empty list
     * returns false.
     */
    private fun checkHasExportingOrder(): Boolean {
        for (item in mAdapter.data) {
            if (TextUtils.equals(item.status, "生成中")) {
                return true
            }
        }
        return false
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        viewBind.exportOrderStatusView.setOnRetryClickListener {
            viewModel.getExportOrderRecord(true)
        }

        // The VIP gate comes first: if the new VIP scheme is on and the export ability is missing,
        // only the membership dialog appears. Otherwise the click goes ahead only when no other
        // operation holds currentPosition.
        mAdapter.setOnDownloadClickedListener { data, position, file ->
            if (LoginData.hasNewVipEnable() && !VipHelper.INSTANCE.hasAbility("APP_EXPORT_1YEAR")) {
                VipMemberDialog().setFeatureKey("APP_EXPORT_1YEAR").show(supportFragmentManager, null)
            } else {
                if (currentPosition == -1) {
                    checkOperatePermission(data, position, file)
                } else {
                    toast("仅能同时下载一条记录，请稍后再重试")
                }
            }
        }
    }

    /**
     * 下载导出记录前，进行文件读写权限校验
     */
    private fun checkOperatePermission(data: ExportOrderRecordData, position: Int, file: File?) {
        // If permission is denied, the empty callback does nothing, and currentPosition, which has
        // not been set yet, stays -1.
        PermissionTools.request(
            this, PermissionTools.permissionStorage, {
                //申请权限成功的逻辑
                viewModel.checkDownloadEnable(data, position, file)
            }, {}
        )
    }

    /**
     * 权限校验完毕，已下载的文件进行分享，未下载的文件进行下载
     */
    private fun dealOperation(data: ExportOrderRecordData, position: Int, file: File?) {
        // Checked again because the permission request and the view model check run
        // asynchronously. Two clicks can both pass the listener's guard before either one reaches
        // this point, and this check rejects the later one.
        if (currentPosition == -1) {
            currentPosition = position
            mAdapter.setCurrentDownloadExport(data)
            // A file that already exists is shared at once, and the lock is released in the same
            // call.
            if (file != null) {
                //已下载完成，调用系统弹窗
                val fileUri = FileSystem.getUriForFile(file)
                // If no Uri can be built, no dialog is shown, but the lock is still released
                // below.
                if (fileUri != null) {
                    showSystemShareDialog(fileUri)
                }
                resetCurrentOperation()
            } else {
                //文件未下载，先下载
                val downloadUrl = data.downloadUrl
                // A null or empty link ends the operation here with a toast instead of starting a
                // download.
                if (TextUtils.isEmpty(downloadUrl)) {
                    toast("下载链接失效，请重新导出")
                    resetCurrentOperation()
                } else {
                    if (currentPosition != -1) {
                        // Marks the row as "下载中" (downloading) until downloadFileEvent reports
                        // back.
                        mAdapter.data[currentPosition].status = "下载中"
                        mAdapter.notifyItemChanged(currentPosition)
                    }
                    viewModel.downloadFile(downloadUrl ?: "https://cc.express-app.example", data.getFileNameFromUrl())
                }
            }
        } else {
            toast("仅能同时下载一条记录，请稍后再重试")
        }
    }

    private fun registerObservers() {
        // Only the loading and error states are handled here; the record observer switches between
        // content and empty.
        viewModel.globalLoading.observe(
            this,
            EventObserver {
                when (it.status) {
                    Status.RUNNING -> viewBind.exportOrderStatusView.showLoading()
                    Status.FAILED -> viewBind.exportOrderStatusView.showError()
                    else -> {
                    }
                }
            }
        )

        viewModel.getExportOrderRecordEvent.observe(
            this,
            EventObserver {
                // A non-empty list replaces the rows and starts polling once, 66 ms from now and
                // then every 6666 ms. An empty list shows the empty view, leaves the old rows in
                // the adapter, and does not start the timer.
                if (it.isNotEmpty()) {
                    mAdapter.replaceData(it)
                    if (!isTimerStart) {
                        if (refreshTimer != null) {
                            isTimerStart = true
                            refreshTimer?.schedule(refreshTimerTask, 66L, 6666L)
                        }
                    }
                    viewBind.exportOrderStatusView.showContent()
                } else {
                    viewBind.exportOrderStatusView.showEmpty()
                }
            }
        )

        viewModel.downloadFileEvent.observe(
            this,
            EventObserver {
                // A null file skips sharing, but the row is still set to "已生成" (generated) and the
                // lock is released.
                val file = it.second
                // 下载成功或者是直接下载过文件，弹出系统分享弹窗
                if (file != null) {
                    val fileUri = FileSystem.getUriForFile(file)
                    if (fileUri != null) {
                        showSystemShareDialog(fileUri)
                    }
                }
                // 更新状态
                if (currentPosition != -1) {
                    mAdapter.setCurrentDownloadExport(null)
                    mAdapter.data[currentPosition].status = "已生成"
                    mAdapter.notifyItemChanged(currentPosition)
                }
                resetCurrentOperation()
            }
        )

        viewModel.eventShowProgress.observe(
            this, EventObserver {
                // The pair holds the status and an optional message. The message is shown while
                // running and is toasted on failure only when it is not null.
                val status = it.first
                when (status) {
                    Status.SUCCESS -> {
                        progressHelper.hide()
                    }
                    Status.RUNNING -> {
                        val msg = it.second
                        progressHelper.show(msg)
                    }
                    Status.FAILED -> {
                        progressHelper.hide()
                        val msg = it.second
                        if (msg != null) {
                            toast(msg)
                        }
                    }
                    else -> {
                    }
                }
            }
        )
        // Carries the clicked record, position and file back from checkDownloadEnable so that
        // dealOperation can continue the operation.
        viewModel.eventAfterCheck.observe(
            this,
            EventObserver {
                val data = it.first
                val position = it.second
                val file = it.third
                dealOperation(data, position, file)
            }
        )

        // Opens the verification web page with the tra value, the phone number and the source as
        // query parameters; no download continues from this branch.
        viewModel.eventSkipVerify.observe(
            this, EventObserver {
                WebHelper.openWeb(this, "https://m.express-app.example/h5activities/risk_control/index.html#/?tra=${MobileInfos.getTra(this)}&phoneNumber=${LoginData.getInstance().loginData.phone}&source=exportorder")
            }
        )
    }

    /**
     * Every path that ends an operation calls this, clearing both the lock and the adapter's
     * highlighted record.
     */
    private fun resetCurrentOperation() {
        currentPosition = -1
        mAdapter.setCurrentDownloadExport(null)
    }

    private fun showSystemShareDialog(fileUri: Uri) {
        // ACTION_SEND carries the file as EXTRA_STREAM, with its MIME type resolved by FileSystem;
        // the chooser lets the user pick the target app.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = FileSystem.getFileMimeType(fileUri)
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        val chooser = Intent.createChooser(shareIntent, "导出成功，请选择要分享到的平台")
        startActivity(chooser)
    }

    private fun releaseTimer() {
        // Cancels the task and then the timer; purge drops the cancelled tasks from the timer's
        // queue.
        refreshTimerTask?.cancel()
        refreshTimerTask = null
        refreshTimer?.cancel()
        refreshTimer?.purge()
        refreshTimer = null
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, since this activity reads none.
         */
        fun newIntent(context: Context) = Intent(context, ExportOrderRecordActivity::class.java)
    }
}
