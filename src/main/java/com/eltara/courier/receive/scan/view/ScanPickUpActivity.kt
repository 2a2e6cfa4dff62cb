/*
 * Runs a batch-collection screen: orders are read by camera, PDA scanner, the scan tool or manual
 * entry, checked, given weight and fees in a dialog, stored through ScanPickUpViewModel and paid
 * together. Every scan source goes through handleScanResult, which pauses the camera, rejects
 * numbers already listed and asks the view model for order info. View model events then drive
 * dealCurrentScanOrder, the input dialog, list refreshes and the batch-pay dialog. MyHandler paces
 * the camera: delayed START_CAMERA_SCAN messages resume scanning, and each start queues a
 * STOP_CAMERA_SCAN for 30 seconds later. The adapter's list is the in-memory copy of stored
 * records that duplicate checks, counts and batch pay read.
 */
package com.eltara.courier.receive.scan.view

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsavel.widget.decoder.ZBarDecoder
import com.google.zxing.dialog.InputNumberDailog
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.Constants
import com.eltara.courier.QRcodeActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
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
import com.eltara.courier.db.room.entity.ScanPickUpBillData
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardHelper
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity
import com.eltara.courier.newcourier.special.SpecialTool
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.pay.BatchPayHelper
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import com.eltara.courier.receive.scan.viewmodel.ScanPickUpViewModel
import com.eltara.util.BlueToothChecker
import com.eltara.util.CPUUtil
import com.eltara.util.StringUtils
import com.lanletix.PDAScanManager
import com.vellarex.baidu.speech.SpeechHelper

class ScanPickUpActivity :
    BaseViewBindingActivity<ActivityScanPickUpBinding>() {
    companion object {
        /**
         * What values for MyHandler messages; the two operation values tell the input dialog's
         * confirm callback whether to insert or update.
         */
        private const val STOP_CAMERA_SCAN = 10;
        private const val START_CAMERA_SCAN = 20;
        private const val OPERATION_MODIFY = 0;
        private const val OPERATION_CREATE = 1;

        /**
         * Request code used when opening QRcodeActivity; onActivityResult does not compare against
         * it.
         */
        private const val SKIP_TO_QRCODE_REQUEST_CODE = 10001

        /**
         * Opens the screen with a bare intent; no extras are read by this activity.
         */
        fun showScanPickUpAct(context: Context) {
            context.startActivity(Intent(context, ScanPickUpActivity::class.java))
        }
    }


    /**
     * Created on the first manual-entry tap and reused afterwards, so its dismiss and ensure
     * listeners are attached only once.
     */
    private var inputNumberDialog: InputNumberDailog? = null;
    /**
     * Not cancelable, so the user cannot dismiss the loading indicator while a view model request
     * is running.
     */
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false)
            .canceledOnTouchOutside(false)
    }
    /**
     * Only created on 32-bit CPUs per CPUUtil, otherwise null, which is why every use goes through
     * a safe call.
     */
    private var pdaScanManager: PDAScanManager? = null
    /**
     * Replaced by a new instance on every successful startCameraScan.
     */
    private var zBarDecoder: ZBarDecoder? = null
    /**
     * Assigned in initData, which must run before initListener because the listeners are set on
     * this adapter.
     */
    private lateinit var mAdapter: ScanPickUpBillAdapter
    private lateinit var viewModel: ScanPickUpViewModel;
    /**
     * Flipped by setFlashLight and forced back to false by stopCameraScan, keeping it in step with
     * the title icon.
     */
    private var isFlashOn: Boolean = false
    private var operationType = OPERATION_CREATE //扫描的单号添加 还是选择的已录入的单号更新。
    /**
     * Holds the activity through WeakHandler; onDestroy clears its queue.
     */
    private val myHandler = MyHandler(this)

    override fun createViewBinding(): ActivityScanPickUpBinding {
        return ActivityScanPickUpBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the view model must exist before attachLoading and initObserver, and initData
     * creates mAdapter before initListener uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the speech helper to this lifecycle so weight announcements follow the activity's
        // state.
        speechHelper.bind(lifecycle)
        viewModel = getViewModel(ScanPickUpViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        if (pdaScanManager == null && CPUUtil.isCPU32()) {
            pdaScanManager = PDAScanManager(this)
        }
        initData()
        initListener()
        initObserver()

    }

    /**
     * Runs on every return, for example from the steelyard settings screen, so the scale label is
     * refreshed, the connection restored (refreshing the label again through the callback), and
     * camera and PDA scanning resumed.
     */
    override fun onResume() {
        super.onResume()
        initBlueToothSteelyard();
        btSteelyardHelper.restoreBlueToothSteelyard { initBlueToothSteelyard() }
        startCameraScan()
        pdaScanManager?.open()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-null result with resultCode 666 triggers a reload of batch-pay data for the
        // current list, with isBatchPay set to false.
        if (data == null || resultCode != 666) return
        viewModel.getBatchPayData(mAdapter.data, isBatchPay = false)
    }

    override fun onPause() {
        super.onPause()
        // Stopping here also clears all pending handler messages, so no delayed restart fires
        // while the screen is in the background.
        stopCameraScan()
        pdaScanManager?.close()
    }

    override fun onDestroy() {
        // Cleared before super so no queued start or stop reaches a destroyed activity;
        // closeScanTool pairs with initScanTool in initData.
        myHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        SpecialTool.closeScanTool()
    }

    /**初始化蓝牙秤状态相关*/
    internal fun initBlueToothSteelyard() {
        // Bluetooth off wins over any connection state and shows the connect prompt.
        if (BlueToothChecker.isBlueDisable()) {
            viewBind.scanEnterTvSteelyard.text = "连接蓝牙秤"
            return
        }
        //没连接蓝牙秤的情况下或者蓝牙没打开，显示连接蓝牙秤
        if (BlueToothSteelyardManager.getInstance().isConnected()) {
            // Registers a callback that resets the label if the scale disconnects later; the name
            // shown comes from shared preferences with a fallback text.
            BlueToothSteelyardManager.getInstance().setDisconnectCallBack { viewBind.scanEnterTvSteelyard.text = "连接蓝牙秤" }
            viewBind.scanEnterTvSteelyard.text =
                SharedPrefsUtil.getValue(this, "STEELYARD_CONNECTED_NAME", "未知电子秤")
        } else viewBind.scanEnterTvSteelyard.text = "连接蓝牙秤"
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "批量收款"
        viewBind.viewTitle.activityTitleImageRight.setImageResource(R.drawable.flash_close)
        viewBind.viewTitle.activityTitleImageRight.visibility = View.VISIBLE;

        // Empty state with a steelyard hint is shown until getRecordFromDB delivers records.
        viewBind.scanRecordStatusView.showEmpty()
        viewBind.scanRecordStatusView.emptyView.findViewById<ImageView>(com.eltara.courier.receive.R.id.empty_view_iv_img)
            .setImageResource(R.drawable.ico_steelyard_tip)
        viewBind.scanRecordStatusView.emptyView.findViewById<TextView>(com.eltara.courier.receive.R.id.empty_view_tv_text).text =
            "使用蓝牙电子秤可自动获取订单重量"


        viewBind.contentView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = ScanPickUpBillAdapter()
        viewBind.contentView.adapter = mAdapter

        // The scan tool's results use the same path as camera and PDA results.
        SpecialTool.initScanTool(fun(scanStr: String) {
            handleScanResult(scanStr)
        })

    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener { onBackPressed() }
        // The PDA result arrives as Any? and is turned into a string with toString before
        // handling.
        pdaScanManager?.setResultListener(fun(_: Int, scanStr: Any?) {     //PDA 需要判空。
            handleScanResult(scanStr.toString())
        })
        viewBind.layoutCamera.layoutTipCamera.setOnClickListener {
            // The camera tip area toggles scanning based on the view's current isScanning state.
            if (!viewBind.layoutCamera.cameraScanView.isScanning) startCameraScan() else stopCameraScan()
        }
        viewBind.layoutCamera.cameraScanView.setResultListener(fun(scanStr: Any?) {
            handleScanResult(scanStr.toString())
        })
        viewBind.viewTitle.activityTitleImageRight.setOnClickListener {
            setFlashLight()
        }
        viewBind.scanEnterTvInputNumber.setOnClickListener {
            showInputNumberDialog()

        }
        viewBind.scanEnterLlSteelyard.setOnClickListener {
            if (BlueToothChecker.isBlueDisable()) {
                toastLongCenter("请先开启蓝牙")
                startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))
            } else startActivity(SteelyardSettingActivity.getSteelyardSettingIntent(this))
        }
        // Tapping a stored record edits it: MODIFY mode, no scale reading, all fee fields shown
        // and the total fee settable.
        mAdapter.setOnScanRecordClickListener { orderBean, _ ->
            operationType = OPERATION_MODIFY
            showInputDialog(
                orderBean,
                isSetWeight = false,
                isShowVisitFee = true,
                isSetTotalFee = true,
                isShowOtherFee = true,
                isShowTransFee = true
            )
        }
        // Long press asks to delete only that record, by express id and adapter position.
        mAdapter.setOnScanRecordLongClickListener { data, position ->
            showDeleteConfirmDialog(false, data.expressId, position)
        }
        viewBind.scanEnterTvAllClear.setOnClickListener {
            // Clearing is skipped when the list is already empty.
            if (mAdapter.data.size == 0) return@setOnClickListener
            showDeleteConfirmDialog(true)
        }

        viewBind.scanBtBatchPay.setOnClickListener {
            if (mAdapter.data.size == 0) {
                toast("暂无可以批量收款的订单")
                return@setOnClickListener
            }
            // The camera is stopped before the request so scanning does not continue behind the
            // batch-pay dialog, which opens from getBatchPayDataEvent.
            stopCameraScan()
            viewModel.getBatchPayData(mAdapter.data, isBatchPay = true)
        }

        // The camera restarts on every callback; only a refresh reloads the records (replacing the
        // list), and only a non-null intent opens QRcodeActivity for a result.
        batchPayHelper.setRequestBatchPayListener(fun(isRefresh: Boolean, isWithOrder: Boolean, intent: Intent?) {
            startCameraScan();
            if (!isRefresh) return
            if (isWithOrder) viewModel.getRecordFromDB(true)
            if (intent == null) return
            intent.setClass(this, QRcodeActivity::class.java)
            startActivityForResult(intent, SKIP_TO_QRCODE_REQUEST_CODE)
        })
        batchPayHelper.setOperateDataListener(fun(exp, operation) {
            // Only operation 3 deletes the given express ids; other values are ignored.
            if (operation == 3) viewModel.deleteDataByExpIds(exp)
        })

    }

    private fun initObserver() {
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                // Loading events map to the progress dialog; failures also go to defaultHandle for
                // error display.
                Status.RUNNING -> progressHelper.show(it.msg.orEmpty())
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> {
                    progressHelper.hide()
                    defaultHandle(it.error)
                }
                else -> {}
            }
        })
        viewModel.startCameraEvent.observe(this, EventObserver {
            startCameraScanDelay()
        })
        // The pair is (lookup done, order): an order proceeds to the checks, a done lookup with no
        // order shows a not-found toast, and anything else just resumes scanning after 1.5 s.
        viewModel.currentScanOrderEvent.observe(this, EventObserver {
            if (it.first && it.second != null) {
                dealCurrentScanOrder(it.second!!)
            } else if (it.first && it.second == null) {
                toast("订单不存在")
                startCameraScanDelay()
            } else {
                startCameraScanDelay()
            }
        })

        // When the first flag is true, the dialog reads the scale and shows visit, transport and
        // other fees with the total not settable; otherwise, courier type 131 gets no dialog and
        // scanning resumes after 1 s, and other types get a weight-only dialog.
        viewModel.checkFeeEvent.observe(this, EventObserver {
            if (it.first) {
                operationType = OPERATION_CREATE
                showInputDialog(it.second, true, true, true, true, false)
            } else {
                if (Constants.COURIER_TYPE == 131) {
                    startCameraScanDelay(1000)
                } else {
                    operationType = OPERATION_CREATE
                    showInputDialog(it.second, true, isShowVisitFee = false, isShowTransFee = false, isShowOtherFee = false, isSetTotalFee = false)
                }
            }
        })

        viewModel.getRecordFromDBEvent.observe(this, EventObserver {
            // A refresh or an empty list replaces the rows; otherwise rows are appended, e.g. 3
            // listed plus 2 returned gives 5.
            if (it.first || mAdapter.data.size == 0) mAdapter.replaceData(it.second.orEmpty())
            else {
                mAdapter.addData(it.second.orEmpty());
                mAdapter.notifyDataSetChanged()
            }
            updateScanRecordNum()
        })


        viewModel.getBatchPayDataEvent.observe(this, EventObserver {
            // Events whose second flag is false are ignored; the dialog only opens with success
            // and a non-null payload.
            if (!it.second) return@EventObserver
            if (!it.first || it.third == null) {
                toast("批量支付订单获取失败")
                return@EventObserver
            }
            batchPayHelper.showBatchPayDialog(it.third!!)
        })

        // Initial load without refresh; the list is empty at this point, so the observer replaces
        // it.
        viewModel.getRecordFromDB(false)
    }

    private fun dealCurrentScanOrder(orderInfo: ScanOrderInfo) {
        // For non-managers, an order already taken by another courier is rejected: gotcourier must
        // be "0" or this courier's rob id from getRobId.
        if (!LoginData.isManager() && orderInfo.gotcourier != "0" && orderInfo.gotcourier != getRobId()) {
            startCameraScanDelay(1000);
            toast("该订单已被他人接取")
            return
        }
        val isPeisong = "PERSONAL" == orderInfo.sentunit
        // Orders whose sentunit is not PERSONAL go straight to pickup and skip the payment checks
        // below.
        if (!isPeisong) {
            viewModel.requestPickUp(orderInfo.kuaidinum.orEmpty())
            return
        }
        //是否已经支付
        if ("PAYED" == orderInfo.paystatus) {
            startCameraScanDelay(1000)
            toast("该单已支付")
            return
        }
        //是否是到付
        if ("CONSIGNEE" == orderInfo.payment) {
            startCameraScanDelay(1000)
            toast("到付件暂不支持批量收款")
            return
        }
        //是否为拼单件
        val pinExp = orderInfo.smsStatusMap?.get("PINEXP") ?: -1
        if (pinExp == 1) {
            startCameraScanDelay(1000)
            toast("拼单件暂不支持批量收款")
            return
        }
        //没有问题，获取默认的上门费用等
        viewModel.checkCurrentScanOrderFee(orderInfo)
    }


    /**
     * 手动输入单号。
     * */
    private fun showInputNumberDialog() {
        if (inputNumberDialog == null) {
            inputNumberDialog = InputNumberDailog(this).also {
                it.setOnDismissListener(DialogInterface.OnDismissListener { startCameraScanDelay(1000) })
                it.setOnEnsureClickListener {
                    // Manual numbers are checked for duplicates untrimmed; the camera resumes when
                    // the dialog is dismissed, 1 s later.
                    if (!alreadyExist(it)) viewModel.getScanOrderInfo(it)
                }
            }
        }
        inputNumberDialog?.show()
        // Scanning is stopped while the number dialog is open.
        stopCameraScan()
    }

    private fun showInputDialog(
        order: ScanPickUpBillData,
        isSetWeight: Boolean,
        isShowVisitFee: Boolean,
        isShowTransFee: Boolean,
        isShowOtherFee: Boolean,
        isSetTotalFee: Boolean,
    ) {
        // The scale is read only when weight is wanted and a scale is connected; otherwise
        // steelyardCurrentWeight keeps whatever was read last.
        if (isSetWeight && !BlueToothChecker.isBlueDisable() && BlueToothSteelyardManager.getInstance().isConnected())
            getSteelyardCurrentWeight()  //每次获取当前秤上的重量。

        // A null current weight is passed as "0" and a null last saved weight as an empty string.
        ScanPickUpInputDialog().setCurrentOrderData(order)
            .setCurrentWeight(isSetWeight, steelyardCurrentWeight ?: "0").setLastSaveWeight(lastSaveWeight ?: "")
            .setIsShowVisitFee(isShowVisitFee).setIsShowTransFee(isShowTransFee).setIsShowOtherFee(isShowOtherFee)
            .setIsSetTotalFee(isSetTotalFee).setOnCancelClickedListener {
                startCameraScanDelay(1000)
            }.setOnConfirmClickedListener {
                // A non-null result is inserted or updated according to operationType set before
                // opening, and its weight is remembered for the next dialog; either button resumes
                // scanning after 1 s.
                if (it != null) {
                    if (operationType == OPERATION_CREATE) viewModel.insertData(it)
                    else if (operationType == OPERATION_MODIFY) viewModel.updateDataByExpId(it)
                    lastSaveWeight = it.weight
                } else {
                    toast("录入数据失败，请重新扫描")
                }
                startCameraScanDelay(1000)
            }.show(supportFragmentManager, null)
    }

    /**
     * 获取当先蓝牙电子秤的重量。
     * */
    private var steelyardCurrentWeight: String? = ""
    /**
     * Weight of the last confirmed record, offered as a reference in the next input dialog.
     */
    private var lastSaveWeight: String? = ""
    private fun getSteelyardCurrentWeight() {
        // A weight with a value is spoken in kilograms and shown as a toast; an empty reading only
        // shows a warning toast.
        steelyardCurrentWeight = BlueToothSteelyardManager.getInstance().getLastWeight()
        if (StringUtils.noValue(steelyardCurrentWeight)) {
            toast("未读取到蓝牙秤重量")
        } else {
            speechHelper.speak("$steelyardCurrentWeight 千克")
            toast("$steelyardCurrentWeight Kg")
        }
    }

    /**
     * 展示删除提示。
     * */
    private fun showDeleteConfirmDialog(isDeleteAll: Boolean, expressId: String = "", position: Int = 0) {
        // Confirming delete-all clears storage and replaces the list directly; a single delete
        // removes by express id and position; the count refreshes in both cases.
        AlertDialog.Builder(this).setMessage(if (isDeleteAll) "是否要清空已录入数据" else "是否要删除该单")
            .setPositiveButton("确定") { _, _ ->
                if (isDeleteAll) {
                    viewModel.deleteAllData()
                    mAdapter.replaceData(arrayListOf())      //这里全部删除之后直接更新list
                } else {
                    viewModel.deleteDataByExpId(expressId)
                    deleteListWithPosition(position)
                }
                updateScanRecordNum()
            }.setNegativeButton("取消") { _, _ -> }.show()
    }

    private fun deleteListWithPosition(position: Int) {
        val data = mAdapter.data
        // Removes by adapter position and shows the empty state once the last row is gone.
        data.removeAt(position)
        mAdapter.notifyDataSetChanged()
        if (mAdapter.data.size <= 0) viewBind.scanRecordStatusView.showEmpty()
    }


    private fun updateScanRecordNum() {
        if (mAdapter.data.isEmpty()) {
            viewBind.scanRecordStatusView.showEmpty()
        } else viewBind.scanRecordStatusView.showContent()
        // Writes the count in orange HTML, e.g. 4 records show 已录入4单 with the 4 colored.
        viewBind.scanEnterTvOrderNum.text =
            Html.fromHtml("已录入<font color=#ff8522>" + mAdapter.data.size + "</font>单")
    }

    private fun getRobId(): String {
        // Finds the cached courier entry whose courierId matches the logged-in courier and returns
        // its id; a null cache or no match gives an empty string.
        val list = CourierListCache.courierList ?: return ""
        for (info in list) {
            if (LoginData.getInstance().loginData.courierId.toString() == info.courierId) return info.id
        }
        return ""
    }

    //已存在的单子跳过处理
    private fun alreadyExist(number: String): Boolean {
        // Compares by exact number; scanned values were already trimmed by handleScanResult.
        val isExist = mAdapter.data.any { orderBean: ScanPickUpBillData -> orderBean.number == number }
        if (isExist) toast("该单号已存在")
        return isExist
    }


    private fun handleScanResult(scanResult: String) {
        scanResult.trim().let {
            // Blank input is dropped without stopping the camera; a duplicate resumes scanning
            // after 1 s.
            if (TextUtils.isEmpty(it)) return
            stopCameraScan()
            if (alreadyExist(it)) startCameraScanDelay(1000)
            else viewModel.getScanOrderInfo(it)
        }
    }

    private fun startCameraScan() {
        // Drops any pending delayed start and gives up if the fragment manager is already
        // destroyed.
        myHandler.removeMessages(START_CAMERA_SCAN)
        if (supportFragmentManager.isDestroyed) return
        // Scanning starts only inside the camera permission callback, with a fresh decoder, the
        // flash icon shown and the 30 s auto-stop armed.
        PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA)) {
            zBarDecoder = ZBarDecoder()
            viewBind.layoutCamera.cameraScanView.setCustomDecoder(zBarDecoder)
            viewBind.layoutCamera.cameraScanView.startScan()
            viewBind.viewTitle.activityTitleImageRight.visibility = View.VISIBLE
            viewBind.layoutCamera.tvScanTip.visibility = View.GONE
            resetTime()
        }
    }

    private fun stopCameraScan() {
        // Removes every pending message, both the auto-stop and any delayed start, before
        // resetting flash and showing the tap-to-scan tip.
        myHandler.removeCallbacksAndMessages(null)
        viewBind.layoutCamera.cameraScanView.stopScan()
        isFlashOn = false
        viewBind.viewTitle.activityTitleImageRight.setImageResource(R.drawable.flash_close)
        viewBind.viewTitle.activityTitleImageRight.visibility = View.GONE
        viewBind.layoutCamera.tvScanTip.text = "点击开启扫描"
        viewBind.layoutCamera.tvScanTip.visibility = View.VISIBLE
    }

    private fun setFlashLight() {
        // State is flipped before setTorch; if the torch throws, the exception is printed and
        // isFlashOn stays flipped.
        try {
            isFlashOn = !isFlashOn
            viewBind.layoutCamera.cameraScanView.setTorch(isFlashOn)
            viewBind.viewTitle.activityTitleImageRight.setImageResource(
                if (isFlashOn) R.drawable.flash_open else R.drawable.flash_close
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetTime() {
        myHandler.removeMessages(STOP_CAMERA_SCAN)
        val msg = myHandler.obtainMessage(STOP_CAMERA_SCAN)
        // Any previous auto-stop is replaced, so scanning stops 30000 ms after the latest start.
        myHandler.sendMessageDelayed(msg, 30000)
    }

    private fun startCameraScanDelay(delay: Long = 1500L) {
        // Replaces any pending start, so rapid calls collapse into one restart after the last
        // delay (1500 ms by default).
        myHandler.removeMessages(START_CAMERA_SCAN)
        myHandler.sendEmptyMessageDelayed(START_CAMERA_SCAN, delay)
    }


    private class MyHandler(activity: ScanPickUpActivity) :
        WeakHandler<ScanPickUpActivity>(activity) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // get() yields null once the activity is gone, and the message is then ignored.
                START_CAMERA_SCAN -> get()?.startCameraScan()
                STOP_CAMERA_SCAN -> get()?.stopCameraScan()
                else -> {}
            }
        }
    }


    /**
     * Lazy helpers bound to this activity; speechHelper is created eagerly because onCreate binds
     * it first.
     */
    private val btSteelyardHelper by lazy { BlueToothSteelyardHelper().bind(this) }
    private val batchPayHelper by lazy { BatchPayHelper().bind(this) }
    private val speechHelper = SpeechHelper()


}
