/*
 * Runs the stock-taking scan screen. Codes from the camera view, the handheld scanner on 32-bit
 * devices, or SpecialTool are all passed to handleScanResult. A new code is looked up through the
 * view model, and a found record is put at the top of the list. Camera scanning stops on every
 * valid code. It restarts through delayed START_CAMERA_SCAN messages on MyHandler, and a
 * STOP_CAMERA_SCAN message turns the camera off after 30 seconds idle. Saved records are loaded
 * from the local cache at start. Going back can save or discard them, and "完成" opens
 * InventoryCheckActivity, whose OK result clears the cache.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsavel.widget.decoder.ZBarDecoder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.databinding.ActivityScanInventoryBinding
import com.eltara.courier.newcourier.module.dispatch.entity.InventoryCheckScanData
import com.eltara.courier.newcourier.module.dispatch.viewmodel.InventoryCheckViewModel
import com.eltara.courier.newcourier.module.dispatch.viewmodel.ScanInventoryAdapter
import com.eltara.courier.newcourier.special.SpecialTool
import com.eltara.util.CPUUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.lanletix.PDAScanManager
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * Keeps the scanned records in mAdapter's data, which is the only list of records; the finish
 * button, duplicate check, delete and save all read it.
 */
class ScanInventoryActivity : BaseViewBindingActivity<ActivityScanInventoryBinding>() {

    companion object {
        /**
         * These are Message.what codes for MyHandler; stopCameraScan removes both kinds at once.
         */
        private const val STOP_CAMERA_SCAN = 10
        private const val START_CAMERA_SCAN = 20 //重新开始扫描

        /**
         * Loading, saving and clearing all use this cache key, so records saved on exit come back
         * on the next open.
         */
        private const val SCAN_INVENTORY_CACHE_DIR = "scan_inventory_cache"

        //盘点页面跳转
        private const val SKIP_TO_INVENTORY_CHECK = 10001

        fun getScanInventoryIntent(context: Context): Intent {
            return Intent(context, ScanInventoryActivity::class.java)
        }
    }

    /**
     * Created on first use and can't be dismissed by the user; only the globalLoading observer
     * shows and hides it.
     */
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false)
            .canceledOnTouchOutside(false)
    }

    //手持枪
    private var pdaScanManager: PDAScanManager? = null

    //相机扫描
    private var zBarDecoder: ZBarDecoder? = null

    //当前闪光灯状态
    private var isFlashOn = false

    private var mAdapter: ScanInventoryAdapter? = null

    private var viewModel: InventoryCheckViewModel? = null

    private var btFinish: Button? = null

    //是否弹提示对话框,默认false，如果弹了对话框需要关掉扫码
    private var isTipDialogShowing = false

    /**
     * Delayed start and stop messages pass through here, so removing its messages cancels any
     * scheduled camera change.
     */
    private val myHandler = MyHandler(this)

    override fun createViewBinding(): ActivityScanInventoryBinding {
        return ActivityScanInventoryBinding.inflate(layoutInflater)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, InventoryCheckViewModel::class.java)
        // Shows the shared loading state for the view model's global loading events.
        attachLoading(viewModel!!.globalLoading)

        if (pdaScanManager == null && CPUUtil.isCPU32()) {
            //32位机使用手持枪扫描
            pdaScanManager = PDAScanManager(this)
        }

        // Order matters: initData creates mAdapter and btFinish, which initListener and
        // initObserver use with !!.
        initData()

        initListener()

        initObserver()

    }

    override fun onResume() {
        super.onResume()
        // While the tip dialog is open the camera stays off; its dismiss listener restarts
        // scanning.
        if (!isTipDialogShowing) {
            startCameraScan()
        }
        // Opened here and closed in onPause, so the handheld scanner is active only while the
        // screen is in front.
        pdaScanManager?.open()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel, keeps the list and the cache as they are.
        if (requestCode == SKIP_TO_INVENTORY_CHECK && resultCode == Activity.RESULT_OK) {
            //盘点成功，就清空临时缓存
            viewModel!!.clearScanRecordCache(SCAN_INVENTORY_CACHE_DIR)
            mAdapter!!.replaceData(ArrayList())
            updateScanRecordNum()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        stopCameraScan()
        pdaScanManager?.close()
    }

    override fun onDestroy() {
        // Pending messages are removed first so a delayed start can't reach the camera after the
        // screen is gone.
        myHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        // Pairs with initScanTool in initData.
        SpecialTool.closeScanTool()
    }

    private fun initData() {

        viewBind.topBar.setTitle("库存盘点")
        btFinish = viewBind.topBar.addRightTextButton("完成", QMUIViewHelper.generateViewId())

        viewBind.layoutCamera.tvScanBottomTip.text = "扫描库存内剩余包裹，出库其他包裹"
        viewBind.layoutCamera.tvScanBottomTip.setTextColor(Color.WHITE)
        viewBind.layoutCamera.tvScanBottomTip.textSize = 14f
        viewBind.layoutCamera.tvScanBottomTip.visibility = View.VISIBLE


        // Shows the empty state until the cached records arrive.
        viewBind.scanRecordStatusView.showEmpty()
        val emptyTv = viewBind.scanRecordStatusView.emptyView.findViewById<TextView>(R.id.empty_view_tv_text)
        emptyTv.text = "录入完成后\n未扫描的包裹将变为出库状态"

        viewBind.contentView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = ScanInventoryAdapter()
        viewBind.contentView.adapter = mAdapter

        // SpecialTool scans use the same path as the camera and the handheld scanner.
        SpecialTool.initScanTool {
            handleScanResult(it)
        }

        // Runs in onCreate, before onResume, so isTipDialogShowing is already true when onResume
        // checks it.
        showInventoryCheckTipDialog()
    }


    private fun showInventoryCheckTipDialog() {
        // Shown when the preference is missing or true.
        if (UserPref.getBoolean("SP_NEXT_TIME_NEED_SHOW", true)) {
            isTipDialogShowing = true
            stopCameraScan() //需关闭扫码
            InventoryCheckTipDialog()
                .setOnDismissListener {
                    isTipDialogShowing = false
                    //关闭对话框后，需要继续开启扫码
                    startCameraScanDelay(66)
                }
                .show(
                    this.supportFragmentManager, null
                )
        }
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        btFinish!!.setOnClickListener {
            // At least one record is needed before the check can start.
            if (mAdapter!!.data.size == 0) {
                toast("请先扫描库存剩余包裹")
            } else {
                // The view model works out the count from the current list and passes it to the
                // check screen.
                val scanNum = viewModel!!.getCurrentScanNum(mAdapter!!.data)

                startActivityForResult(
                    InventoryCheckActivity.getInventoryCheckIntent(this, scanNum),
                    SKIP_TO_INVENTORY_CHECK
                )
            }
        }


        pdaScanManager?.setResultListener { _, arrayList ->
            val editContent = arrayList.toString()
            handleScanResult(editContent)
        }

        // Tapping the tip area turns the camera on or off, depending on whether it is scanning
        // now.
        viewBind.layoutCamera.layoutTipCamera.setOnClickListener {
            if (!viewBind.layoutCamera.cameraScanView.isScanning) {
                startCameraScan()
            } else {
                stopCameraScan()
            }
        }
        viewBind.layoutCamera.cameraScanView.setResultListener { result ->
            val code = result.toString()
            handleScanResult(code)
        }

        viewBind.layoutCamera.btnFlash.setOnClickListener {
            setFlashLight()
        }

        // Scanning stops so no code arrives while the confirm dialog is open; the dialog's dismiss
        // listener starts it again.
        mAdapter!!.setOnScanRecordDeleteListener { item, position ->
            // 删除一个记录
            stopCameraScan()
            showDeleteConfirmDialog(item)
        }
    }

    private fun initObserver() {
        viewModel!!.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg ?: "")
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                    it.error.defaultHandle()
                }
                else -> {
                }
            }
        })

        // The event is a pair of (success, record). A record is added only when both are present.
        // The camera restarts after 666 ms in every case, because handleScanResult stopped it.
        viewModel!!.currentScanOrderEvent.observe(this, EventObserver {
            val success = it.first
            val data = it.second
            if (success && data != null) {
                mAdapter!!.addData(0, data)
                //RecyclerView滚动到顶部
                viewBind.contentView.scrollToPosition(0)
                updateScanRecordNum()
            }
            //开启下次扫描
            startCameraScanDelay(666)
        })

        // If scans came in before the cache finished loading, the cached records are added after
        // them; otherwise they replace the empty list. updateScanRecordNum runs after every status
        // and sets the empty or content view.
        viewModel!!.getRecordFromLocalEvent.observe(this, EventObserver {
            when (it.first) {
                Status.RUNNING -> {
                    viewBind.scanRecordStatusView.showLoading()
                }
                Status.SUCCESS -> {
                    val dataList = it.second
                    if (mAdapter!!.data.size != 0) {
                        mAdapter!!.addData(dataList)
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        mAdapter!!.replaceData(dataList)
                    }
                }
                Status.FAILED -> {
                    viewBind.scanRecordStatusView.showContent()
                }
                else -> {
                }
            }
            updateScanRecordNum()
        })

        // The save button doesn't close the screen itself; it closes only when this event arrives.
        viewModel!!.saveScanRecordCacheEvent.observe(this, EventObserver {
            //保存成功，关闭页面
            finish()
        })

        // Called last, after the observers are registered, so its events are received.
        viewModel!!.getRecordFromLocal(SCAN_INVENTORY_CACHE_DIR)
    }


    /**
     * The dismiss listener runs after either button or a cancel, so the camera always restarts 166
     * ms later.
     */
    private fun showDeleteConfirmDialog(data: InventoryCheckScanData) {
        AlertDialog.Builder(this)
            .setMessage("是否要删除该单")
            .setPositiveButton("确定"
            ) { dialog, _ ->
                deleteListWithPosition(data)
                updateScanRecordNum()
            }
            .setNegativeButton("取消"
            ) { _, _ -> }
            .setOnDismissListener {
                //开启下次扫描
                startCameraScanDelay(166)
            }
            .show()
    }

    /**
     * Removes the record from the adapter's list by equality, then redraws the whole list.
     */
    private fun deleteListWithPosition(nItem: InventoryCheckScanData) {
        val currentData = mAdapter!!.data
        currentData.remove(nItem)
        mAdapter!!.notifyDataSetChanged()
        if (mAdapter!!.data.size <= 0) viewBind.scanRecordStatusView.showEmpty()
    }

    /**
     * Sets the empty or content view and the count in the button, for example "完成(3)" for three
     * records.
     */
    private fun updateScanRecordNum() {
        if (mAdapter!!.data.size == 0) {
            viewBind.scanRecordStatusView.showEmpty()
        } else {
            viewBind.scanRecordStatusView.showContent()
        }

        btFinish!!.text = "完成(${mAdapter!!.data.size})"
    }

    /**
     * Compares each record's kuaidiNum with the code and shows a toast on the first match;
     * TextUtils.equals also handles null.
     */
    private fun alreadyExist(number: String): Boolean {
        mAdapter!!.data.forEach {
            if (TextUtils.equals(it.kuaidiNum, number)) {
                toast("重复订单")
                return true
            }
        }
        return false
    }

    /**
     * With records in the list, back asks whether to save instead of leaving at once.
     */
    override fun onBackPressed() {
        if (mAdapter!!.data.size != 0) {
            //有数据，弹窗是否需要保存
            showSaveConfirmDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showSaveConfirmDialog() {
        val dialog = MineYesOrNotDialog(this)
        dialog.setDialogTitleSize(6)
        dialog.setContent("是否保存已扫描数据\n(下次打开可以继续扫描)")
        dialog.setContentSize(18)
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        dialog.setLeftButtonText("不保存")
        dialog.setRightButtonText("保存")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            // Discard clears the cache and then closes, so nothing comes back on the next open.
            override fun leftButtonClick() {
                viewModel!!.clearScanRecordCache(SCAN_INVENTORY_CACHE_DIR)
                dialog.dismiss()
                finish()
            }

            // The dialog stays open; closing waits for saveScanRecordCacheEvent.
            override fun rightButtonClick() {
                val dataList = mAdapter!!.data
                viewModel!!.saveScanRecordLocalCache(SCAN_INVENTORY_CACHE_DIR, scanRecord = dataList)
            }
        })
        dialog.show()
    }

    /**
     * Blank input, after trimming, is ignored and the camera keeps running. A duplicate restarts
     * scanning after 1 s without a lookup. A new code is looked up, and the currentScanOrderEvent
     * observer restarts the camera.
     */
    private fun handleScanResult(scanResult: String) {
        val content = scanResult.trim()
        if (!TextUtils.isEmpty(content)) {
            //有效数据，关闭扫码
            stopCameraScan()
            if (alreadyExist(content)) {
                //重复件，延时开启扫描
                startCameraScanDelay(1000)
            } else {
                viewModel!!.getScanOrderInfo(content)
            }
        }
    }


    @SuppressLint("CheckResult")
    private fun startCameraScan() {

        //移除未重新开启扫描的消息
        myHandler.removeMessages(START_CAMERA_SCAN)

        // The camera setup runs only inside the permission callback. resetTime then arms the
        // 30-second idle stop.
        PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA)) {
            zBarDecoder = ZBarDecoder()
            viewBind.layoutCamera.cameraScanView.setCustomDecoder(zBarDecoder)
            viewBind.layoutCamera.cameraScanView.startScan()
            viewBind.layoutCamera.btnFlash.visibility = View.VISIBLE
            viewBind.layoutCamera.tvScanTip.visibility = View.GONE
            resetTime()
        }

    }

    private fun stopCameraScan() {
        //禁用掉所有的Handler
        myHandler.removeCallbacksAndMessages(null)
        viewBind.layoutCamera.cameraScanView.stopScan()
        //修改闪光灯状态
        isFlashOn = false
        viewBind.layoutCamera.btnFlash.setImageResource(R.drawable.flash_close)
        viewBind.layoutCamera.btnFlash.visibility = View.GONE

        viewBind.layoutCamera.tvScanTip.text = "点击开启扫描"
        viewBind.layoutCamera.tvScanTip.visibility = View.VISIBLE
    }

    /**
     * Flips the flag, sets the torch, then sets the icon to match; an exception is only printed.
     */
    private fun setFlashLight() {
        try {
            isFlashOn = !isFlashOn
            viewBind.layoutCamera.cameraScanView.setTorch(isFlashOn)
            viewBind.layoutCamera.btnFlash.setImageResource(if (isFlashOn) R.drawable.flash_open else R.drawable.flash_close)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 当用户在半分钟无操作时，默认关闭摄像头
     */
    private fun resetTime() {
        // Each camera start resets the timer, and removing the old message first leaves only one
        // pending stop; 30 * 1000 = 30000 ms.
        myHandler.removeMessages(STOP_CAMERA_SCAN)
        val message = myHandler.obtainMessage(STOP_CAMERA_SCAN)
        myHandler.sendMessageDelayed(message, (30 * 1000).toLong())
    }


    /**
     * 过一段时间重新打开扫码
     */
    private fun startCameraScanDelay(time: Long = 1500) {
        // Only the latest request counts, because any earlier pending start is replaced. The
        // callers here all pass their own delay: 66, 166, 666 or 1000 ms.
        myHandler.removeMessages(START_CAMERA_SCAN)
        myHandler.sendEmptyMessageDelayed(START_CAMERA_SCAN, time)
    }

    /**
     * Sends the two message codes to the activity it holds by weak reference; ?. skips the message
     * when get() returns null.
     */
    private class MyHandler internal constructor(reference: ScanInventoryActivity) :
        WeakHandler<ScanInventoryActivity>(reference) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                STOP_CAMERA_SCAN -> get()?.stopCameraScan()
                START_CAMERA_SCAN -> get()?.startCameraScan()
            }
        }
    }


}
