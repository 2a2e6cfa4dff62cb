/*
 * Screen for recording a customer's waybills one by one and then starting a batch money collection
 * for them. Numbers can come from the camera view, the PDA scanner and SpecialTool's scan tool, or
 * be typed in. Each one goes through handleScanResult, which skips numbers already in the list and
 * asks the view model for the order. The view model replies through events observed in
 * initObserver, which open the entry dialog, reload the list or show the collect-money dialog. The
 * camera is stopped while a dialog or request is open and is started again through a weak handler,
 * often after a delay. The same handler stops the camera 30 seconds after it last started.
 */
package com.eltara.courier.pdo.scan

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsavel.widget.decoder.ZBarDecoder
import com.google.zxing.dialog.InputNumberDailog
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLongCenter
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.databinding.ActivityScanPickUpBinding
import com.eltara.courier.db.room.entity.PDOScanBillData
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardHelper
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity
import com.eltara.courier.newcourier.special.SpecialTool
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper
import com.eltara.courier.pdo.weight.BusinessCollectMoneyDialog
import com.eltara.courier.pdo.weight.PDOScanInputDialog
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import com.eltara.util.BlueToothChecker
import com.eltara.util.CPUUtil
import com.eltara.util.StringUtils
import com.lanletix.PDAScanManager
import com.vellarex.baidu.speech.SpeechHelper

/**
 * 描述：扫描录入运单界面
 */
class PDOScanBillActivity : BaseViewBindingActivity<ActivityScanPickUpBinding>() {

    companion object {
        /**
         * 长时间不操作，关闭相机
         */
        private const val STOP_CAMERA_SCAN = 10

        /**
         * 延时重新开启相机扫描
         */
        private const val START_CAMERA_SCAN = 20

        /**
         * 修改
         */
        private const val OPERATION_MODIFY = 0

        /**
         * 新增
         */
        private const val OPERATION_CREATE = 1

        /**
         * 客户id
         */
        private const val EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID"

        /**
         * Builds the launch intent; onCreate reads the customer id back and uses an empty string
         * when the extra or intent is missing.
         */
        fun getPDOScanActIntent(context: Context, customerId: String): Intent {
            return Intent(context, PDOScanBillActivity::class.java).apply {
                putExtra(EXTRA_CUSTOMER_ID, customerId)
            }
        }
    }

    /**
     * Created on first use and then reused, so its dismiss and ensure listeners are attached only
     * once.
     */
    private var inputNumberDialog: InputNumberDailog? = null
    private lateinit var mAdapter: PDOScanBillAdapter
    /**
     * A new decoder is created each time the camera permission callback in startCameraScan runs.
     */
    private var zBarDecoder: ZBarDecoder? = null

    /**
     * 当前客户ID
     */
    private var currentCustomerId = ""

    /**
     * The progress dialog cannot be cancelled by the user; it is shown and hidden only by the
     * globalLoading observer.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    /**
     * 闪光灯是否打开
     */
    private var isFlashOn: Boolean = false

    /**
     * 操作类型
     */
    private var operationType = OPERATION_CREATE

    /**
     * 内部计时
     *
     */
    private class MyHandler(obj: PDOScanBillActivity) : WeakHandler<PDOScanBillActivity>(obj) {
        /**
         * Turns the two delayed message codes into stop and start calls; when get() yields null
         * the message has no effect.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                STOP_CAMERA_SCAN -> {
                    get()?.stopCameraScan()
                }
                START_CAMERA_SCAN -> {
                    get()?.startCameraScan()
                }
            }
        }
    }

    /**
     * Only created on 32-bit CPUs in onCreate, so every use goes through a null-safe call.
     */
    private var pdaScanManager: PDAScanManager? = null
    private val myHandler = MyHandler(this)

    /***********************************
     * viewModel
     ***********************************/
    private lateinit var viewModel: PDOScanViewModel

    /***********************************
     * 蓝牙电子秤
     ***********************************/
    private var steelyardCurrentWeight: String? = ""

    /**
     * Weight from the last confirmed entry, handed to the next entry dialog.
     */
    private var lastSaveWeight: String? = ""

    private val speechHelper = SpeechHelper()

    /**
     * 校验取件码助手
     */
    private val businessOrderHelper by lazy {
        PDOBusinessOrderHelper().bind(this)
    }

    override fun createViewBinding(): ActivityScanPickUpBinding {
        return ActivityScanPickUpBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the view model must exist before initObserver, the scanner before
     * initListener sets its result listener, and the customer id before initObserver loads the
     * saved records.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        speechHelper.bind(lifecycle)
        viewModel = getViewModel(PDOScanViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        if (pdaScanManager == null) {
            if (CPUUtil.isCPU32()) {
                pdaScanManager = PDAScanManager(this)
            }
        }
        currentCustomerId = intent?.getStringExtra(EXTRA_CUSTOMER_ID).orEmpty()
        initData()
        initListener()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // Updates the scale label now and again from the restore callback, so it reflects the
        // connection after returning from the scale settings screen.
        initBlueToothSteelyard()
        btSteelyardHelper.restoreBlueToothSteelyard {
            initBlueToothSteelyard()
        }
        // Camera scanning and the PDA scanner are opened here and closed in onPause.
        startCameraScan()
        pdaScanManager?.open()
    }

    override fun onPause() {
        super.onPause()
        stopCameraScan()
        pdaScanManager?.close()
    }

    override fun onDestroy() {
        // Drops pending delayed start/stop messages so none runs against a destroyed activity.
        myHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        SpecialTool.closeScanTool()
    }

    /**
     * When Bluetooth is off or no scale is connected the label offers to connect. Otherwise it
     * shows the saved scale name and registers a callback that resets the label on disconnect.
     */
    internal fun initBlueToothSteelyard() {
        if (BlueToothChecker.isBlueDisable()) {
            viewBind.scanEnterTvSteelyard.setText("连接蓝牙秤")
            return
        }
        if (BlueToothSteelyardManager.getInstance().isConnected) {
            BlueToothSteelyardManager.getInstance().setDisconnectCallBack {
                viewBind.scanEnterTvSteelyard.setText("连接蓝牙秤")
            }
            viewBind.scanEnterTvSteelyard.text =
                SharedPrefsUtil.getValue(this, "STEELYARD_CONNECTED_NAME", "未知电子秤")
        } else {
            viewBind.scanEnterTvSteelyard.setText("连接蓝牙秤")
        }
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "批量收款"
        viewBind.viewTitle.activityTitleImageRight.setImageResource(R.drawable.flash_close)
        viewBind.viewTitle.activityTitleImageRight.setVisibility(View.VISIBLE)

        viewBind.scanRecordStatusView.showEmpty()
        viewBind.scanRecordStatusView.emptyView
            .findViewById<ImageView>(R.id.empty_view_iv_img).setImageResource(R.drawable.ico_steelyard_tip)
        viewBind.scanRecordStatusView.emptyView
            .findViewById<TextView>(R.id.empty_view_tv_text).text = "使用蓝牙电子秤可自动获取订单重量"

        viewBind.contentView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = PDOScanBillAdapter()
        viewBind.contentView.adapter = mAdapter

        // Results from the scan tool take the same path as camera and PDA results; the tool is
        // closed in onDestroy.
        SpecialTool.initScanTool { scanResult -> handleScanResult(scanResult) }
    }

    private fun initListener() {

        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }

        if (pdaScanManager != null) {
            pdaScanManager?.setResultListener { _, content ->
                handleScanResult(content.toString())
            }
        }

        //点击照相机图标打开或关闭
        viewBind.layoutCamera.layoutTipCamera.setOnClickListener {
            // Toggles based on the view's own scanning state, not on a field of this activity.
            if (!viewBind.layoutCamera.cameraScanView.isScanning) {
                startCameraScan()
            } else {
                stopCameraScan()
            }
        }

        //相机扫描结果
        viewBind.layoutCamera.cameraScanView.setResultListener { result ->
            handleScanResult(result.toString())
        }

        viewBind.viewTitle.activityTitleImageRight.setOnClickListener {
            setFlashLight()
        }

        viewBind.scanEnterTvInputNumber.setOnClickListener {
            showInputNumberDialog()
        }

        //连接蓝牙秤
        viewBind.scanEnterLlSteelyard.setOnClickListener {
            if (BlueToothChecker.isBlueDisable()) {
                toastLongCenter("请先开启蓝牙")
                startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))
            } else {
                startActivity(SteelyardSettingActivity.getSteelyardSettingIntent(this))
            }
        }

        //录入列表点击事件
        mAdapter.setOnScanRecordClickListener { data, _ ->
            operationType = OPERATION_MODIFY
            // Scanning stays off while an entry is edited; the entry dialog's cancel or confirm
            // restarts it after 1 second.
            stopCameraScan()
            showInputDialog(data, false, true)
        }

        //录入列表长按事件
        mAdapter.setOnScanRecordLongClickListener { data, position ->
            val expid = data.expid
            // The expid identifies the record to delete and the position identifies the row to
            // remove from the adapter.
            showDeleteConfirmDialog(false, expid, position)
        }

        viewBind.scanEnterTvAllClear.setOnClickListener {
            if (mAdapter.data.size == 0) return@setOnClickListener
            showDeleteConfirmDialog(true)
        }

        viewBind.scanBtBatchPay.setOnClickListener {
            if (mAdapter.data.size == 0) {
                toast("暂无可以批量收款的订单")
                return@setOnClickListener
            }
            stopCameraScan()
            // The check result arrives at the listener below. True requests the batch data;
            // anything else, including null, restarts the camera.
            businessOrderHelper.queryHasCheckCode(currentCustomerId)
        }

        businessOrderHelper.setCheckedPickUpCodeListener { _, isHasCode ->
            if (isHasCode == true) {
                viewModel.getBatchPayData(currentCustomerId, mAdapter.data, true)
            } else {
                startCameraScan()
            }
        }

        // Closing the pick-up code dialog without a result must also restart the camera, because
        // it was stopped before the check.
        businessOrderHelper.setDialogCancelListener {
            startCameraScan()
        }
    }

    private fun initObserver() {
        // Drives the non-cancelable progress dialog; every status except RUNNING hides it.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
                else -> {}
            }
        })
        viewModel.startCameraEvent.observe(this, EventObserver {
            startCameraScanDelay()
        })
        viewModel.currentScanOrderEvent.observe(this, EventObserver {
            // A successful lookup with an order opens it. A successful lookup with no order toasts
            // and rescans after 1.5 s. A failed lookup only rescans after 1.5 s.
            val (updateSuccess, resultInfo) = it
            if (updateSuccess && resultInfo != null) {
                //查询远程获取到运单
                dealCurrentScanOrder(resultInfo)
            } else if (updateSuccess && resultInfo == null) {
                toast("订单不存在")
                startCameraScanDelay()
            } else if (!updateSuccess) {
                //接口返回异常
                startCameraScanDelay()
            }
        })
        // The list is replaced when canRefresh is set or it is still empty, and appended to
        // otherwise. The first load below passes false, so it fills an empty list by replacement.
        viewModel.getRecordFromDBEvent.observe(this, EventObserver {
            val (canRefresh, list) = it
            if (canRefresh || mAdapter.data.size == 0) {
                mAdapter.replaceData(list)
            } else {
                mAdapter.addData(list)
                mAdapter.notifyDataSetChanged()
            }
            updateScanRecordNum()
        })
        viewModel.getBatchPayDataEvent.observe(this, EventObserver {
            // When needCollect is false the event is ignored and the camera stays stopped.
            val (isSuccess, needCollect, list) = it
            if (needCollect) {
                if (!isSuccess || list == null) {
                    toast("批量收款订单获取失败")
                    startCameraScan()
                    return@EventObserver
                }
                if (list.size == 0) {
                    toast("当前无收款订单")
                    startCameraScan()
                } else {
                    showBatchCollectDialog(list)
                }
            }
        })
        // The camera restarts whether or not the request succeeded.
        viewModel.batchInitiatePaidEvent.observe(this, EventObserver {
            if (it) {
                toast("已发起收款")
            }
            startCameraScan()
        })
        // Loads this customer's saved records; the result is handled by the getRecordFromDBEvent
        // observer above.
        viewModel.getRecordFromDB(false, currentCustomerId)
    }

    private fun showBatchCollectDialog(result: ArrayList<PDOScanBillData>) {
        // Prices that do not parse count as zero; for example "12.5", "abc" and "3" total 15.5.
        var totalPrice = 0.0
        result.forEach {
            totalPrice += it.price.toDoubleOrNull() ?: 0.0
        }
        BusinessCollectMoneyDialog()
            .setOrderAmount(result.size)
            .setTotalPrice(totalPrice)
            .setOnConfirmClickedListener {
                // On confirm the camera restart is left to batchInitiatePaidEvent; cancel restarts
                // it directly.
                viewModel.batchInitiatePaid(result)
                it.dismiss()
            }
            .setOnCancelClickedListener {
                startCameraScan()
            }
            .show(supportFragmentManager, null)
    }

    /**
     * 查询到当前单号的信息，根据情况展示
     */
    private fun dealCurrentScanOrder(data: ScanOrderInfo) {
        // A paid order is only reported and scanning resumes after 1 second. Otherwise the entry
        // dialog opens in create mode and reads the scale.
        if (data.isPayed()) {
            startCameraScanDelay(1000)
            toast("该单已支付")
        } else {
            operationType = OPERATION_CREATE
            showInputDialog(viewModel.changeDataBean(data), true, false)
        }
    }

    /***********************************
     * 点击事件处理
     ***********************************/
    private fun showInputNumberDialog() {
        if (inputNumberDialog == null) {
            inputNumberDialog = InputNumberDailog(this)
            inputNumberDialog?.setOnDismissListener {
                startCameraScanDelay(1000)
            }
            inputNumberDialog?.setOnEnsureClickListener {
                // A duplicate shows a toast and sends no lookup; the dialog's dismiss listener
                // restarts the camera after 1 second.
                if (!alreadyExist(it)) {
                    viewModel.getScanOrderInfo(it, currentCustomerId)
                }
            }
        }
        inputNumberDialog?.show()
        stopCameraScan()
    }

    /**
     * 显示录入运单dialog
     * isSetWeight：是否需要设置重量，从扫描获取到单号进入时需要
     * isSetTotalFee：是否设置总金额，从已录入列表中进入时需要
     */
    private fun showInputDialog(
        data: PDOScanBillData,
        isSetWeight: Boolean,
        isSetTotalFee: Boolean
    ) {
        // The scale is read only for a new scan with Bluetooth on and a scale connected. Otherwise
        // steelyardCurrentWeight keeps the value from the last read, and "0" is used when it is
        // null.
        if (isSetWeight
            && !BlueToothChecker.isBlueDisable()
            && BlueToothSteelyardManager.getInstance().isConnected
        ) {
            //如果蓝牙秤连接着，直接获取秤的重量
            getSteelyardCurrentWeight()
        }
        PDOScanInputDialog()
            .setCurrentOrderData(data)
            .setCurrentWeight(isSetWeight, steelyardCurrentWeight ?: "0")
            .setLastSaveWeight(lastSaveWeight ?: "")
            .setIsSetTotalFee(isSetTotalFee)
            .setOnCancelClickedListener {
                startCameraScanDelay(1000)
            }
            .setOnConfirmClickedListener {
                //保存数据后重新开启扫码
                if (it != null) {
                    // operationType selects insert or update. The list click sets it to modify and
                    // dealCurrentScanOrder sets it to create.
                    if (operationType == OPERATION_CREATE) {
                        viewModel.insertData(it, currentCustomerId)
                    } else if (operationType == OPERATION_MODIFY) {
                        viewModel.updateDataByExpId(it, currentCustomerId)
                    }
                    // Stored only for a non-null result, so a failed entry keeps the previous
                    // weight.
                    lastSaveWeight = it.weight
                } else {
                    toast("录入数据失败，请重新扫描")
                }
                // Scanning resumes 1 second after confirm whatever the outcome.
                startCameraScanDelay(1000)
            }
            .show(supportFragmentManager, null)
    }

    private fun getSteelyardCurrentWeight() {
        // The manager's last reported weight is used; an empty value only shows a toast, while a
        // real value is also spoken in kilograms.
        steelyardCurrentWeight = BlueToothSteelyardManager.getInstance().lastWeight
        if (StringUtils.noValue(steelyardCurrentWeight)) {
            toast("未读取到蓝牙秤重量")
        } else {
            speechHelper.speak("$steelyardCurrentWeight 千克")
            toast("$steelyardCurrentWeight Kg")
        }
    }

    /**
     * 显示是否删除列表单号的dialog
     *
     * @param isDeleteAll 是否删除全部
     * @param expressId 快递单号
     * @param position 列表中当前单子位置
     */
    private fun showDeleteConfirmDialog(
        isDeleteAll: Boolean,
        expressId: String = "",
        position: Int = 0
    ) {
        // Clearing all calls the view model and empties the adapter. A single delete uses expid
        // for storage and position for the row, and both cases then refresh the counter.
        val builder = AlertDialog.Builder(this)
            .setMessage(if (isDeleteAll) "是否要清空已录入数据" else "是否要删除该单")
            .setPositiveButton("确定") { _, _ ->
                if (isDeleteAll) {
                    viewModel.deleteAllData(currentCustomerId)
                    mAdapter.replaceData(arrayListOf())
                } else {
                    viewModel.deleteDataByExpId(expressId, currentCustomerId)
                    deleteListWithPosition(position)
                }
                updateScanRecordNum()
            }
            .setNegativeButton("取消") { _, _ -> }
        builder.show()
    }

    private fun deleteListWithPosition(position: Int) {
        // The position comes from the long-click that opened this dialog; the empty view appears
        // once the last row is removed.
        mAdapter.data.removeAt(position)
        mAdapter.notifyDataSetChanged()
        if (mAdapter.data.size <= 0) {
            viewBind.scanRecordStatusView.showEmpty()
        }
    }

    /**
     * 更新已录入单号
     */
    private fun updateScanRecordNum() {
        if (mAdapter.data.size == 0) {
            viewBind.scanRecordStatusView.showEmpty()
        } else {
            viewBind.scanRecordStatusView.showContent()
        }
        // The count is highlighted through an HTML font tag, so it always reflects the adapter's
        // current size.
        viewBind.scanEnterTvOrderNum.text =
            Html.fromHtml("已录入<font color=#ff8522>${mAdapter.data.size}</font>单")
    }

    /**
     * Linear search by number over the current rows; it shows the duplicate toast itself, so
     * callers only react to the result.
     */
    private fun alreadyExist(number: String): Boolean {
        for (data in mAdapter.data) {
            if (data.number == number) {
                toast("该单号已存在")
                return true
            }
        }
        return false
    }


    //处理相机扫描结果
    private fun handleScanResult(scanResult: String) {
        // Trims every character up to and including space at both ends; a result that is empty
        // after trimming is ignored and the camera state is left unchanged.
        val trimResult = scanResult.trim { it <= ' ' }
        if (TextUtils.isEmpty(trimResult)) {
            return
        }
        // The camera stops before the check. A duplicate rescans after 1 second; otherwise the
        // lookup result restarts scanning via currentScanOrderEvent.
        stopCameraScan()
        if (alreadyExist(trimResult)) {
            startCameraScanDelay(1000)
        } else {
            viewModel.getScanOrderInfo(trimResult, currentCustomerId)
        }
    }

    /**
     * 开启相机扫描
     */
    private fun startCameraScan() {
        // Cancels any queued delayed start so it cannot fire again after this one. The scan itself
        // runs only inside the permission callback, once camera access is granted.
        myHandler.removeMessages(START_CAMERA_SCAN)
        val permissions = arrayOf(Manifest.permission.CAMERA)
        PermissionTools.request(this, permissions) {
            zBarDecoder = ZBarDecoder()
            viewBind.layoutCamera.cameraScanView.setCustomDecoder(zBarDecoder)
            viewBind.layoutCamera.cameraScanView.startScan()
            viewBind.viewTitle.activityTitleImageRight.setVisibility(View.VISIBLE)
            viewBind.layoutCamera.tvScanTip.setVisibility(View.GONE)
            // Each start re-arms the 30-second auto-stop.
            resetTime()
        }
    }

    /**
     * 关闭相机扫描
     */
    private fun stopCameraScan() {
        // Clearing all messages cancels both a queued restart and the pending auto-stop.
        myHandler.removeCallbacksAndMessages(null)
        viewBind.layoutCamera.cameraScanView.stopScan()
        // The torch goes off with the scan, so the flag and icon are reset and the flash button is
        // hidden.
        isFlashOn = false
        viewBind.viewTitle.activityTitleImageRight.setImageResource(R.drawable.flash_close)
        viewBind.viewTitle.activityTitleImageRight.setVisibility(View.GONE)
        viewBind.layoutCamera.tvScanTip.text = "点击开启扫描"
        viewBind.layoutCamera.tvScanTip.setVisibility(View.VISIBLE)
    }

    /**
     * 打开/关闭闪光灯
     */
    private fun setFlashLight() {
        // Any exception from the scan view is printed and not shown to the user.
        try {
            isFlashOn = !isFlashOn
            viewBind.layoutCamera.cameraScanView.setTorch(isFlashOn)
            viewBind.viewTitle.activityTitleImageRight.setImageResource(if (isFlashOn) R.drawable.flash_open else R.drawable.flash_close)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置计时
     */
    private fun resetTime() {
        // Replaces any earlier timer so only the latest start counts; 30 * 1000 gives 30000 ms.
        myHandler.removeMessages(STOP_CAMERA_SCAN)
        val message = myHandler.obtainMessage(STOP_CAMERA_SCAN)
        myHandler.sendMessageDelayed(message, 30 * 1000.toLong())
    }

    /**
     * 重新开始扫描
     */
    private fun startCameraScanDelay(delay: Long = 1500) {
        // Defaults to 1500 ms; sending again replaces a pending restart instead of queuing a
        // second one.
        myHandler.removeMessages(START_CAMERA_SCAN)
        myHandler.sendEmptyMessageDelayed(START_CAMERA_SCAN, delay)
    }

    /**
     * Created on first use in onResume, where it restores the scale connection.
     */
    private val btSteelyardHelper by lazy {
        BlueToothSteelyardHelper().bind(this)
    }
}
