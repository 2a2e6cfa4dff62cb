/*
 * Collects recipient phone numbers into a newest-first list and returns them to the calling
 * screen. Numbers come from camera frames that MobileDecoder reads off the scan view, or from a
 * manual input dialog. Both paths pass through addMobilePhone, which drops duplicates, while row
 * edits go to PhoneItemAdapter.replaceItem. A Handler-posted runnable stops the camera 60 seconds
 * after a scan starts or after the latest decoded result. Pausing the activity or opening the
 * dialog also stops it. On finishing, the list is reversed so the caller receives numbers in entry
 * order under "extra_result_data".
 */
package com.eltara.courier.newcourier.module.dispatch

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.DispatchScanPhoneActivityBinding
import com.eltara.courier.decoder.MobileDecoder
import com.dornemex.mylibrary.util.regex.RegexUtils
import com.vellarex.baidu.speech.speaking

/**
 * 批量输入收件人手机号
 */
class ScanPhoneActivity : BaseViewBindingActivity<DispatchScanPhoneActivityBinding>() {

    /**
     * The idle timeout is 60 × 1000 = 60,000 ms, and it is re-armed on every decoded result.
     */
    companion object {
        //开始扫描，到自动停止的时间
        private const val STOP_SCAN_AFTER_MILLISECOND = 60 * 1000L
    }

    override fun createViewBinding(): DispatchScanPhoneActivityBinding {
        return DispatchScanPhoneActivityBinding.inflate(layoutInflater)
    }


    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so the stop runnable can touch views safely.
     */
    private val handler = Handler()
    private val phoneAdapter by lazy { PhoneItemAdapter() }
    private lateinit var mobileDecoder: MobileDecoder
    /**
     * The same Runnable instance must be used for both posting and removeCallbacks, otherwise
     * cancelling would not find the pending stop.
     */
    private val stopScanRunnable = Runnable { stopCameraScan() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The decoder must exist before initView, which hands it to scanView and registers its
        // listener; the lateinit field would throw otherwise.
        mobileDecoder = MobileDecoder(this)

        initView()
        // Scanning starts only if the camera permission callback runs, so on a first launch the
        // camera may stay off until permission is granted.
        startCameraScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the decoder's resources once the activity is gone; the decoder is not used after
        // this point.
        mobileDecoder.release()
    }

    //已录入的手机号
    private val phoneItems: MutableList<String>
        get() = phoneAdapter.data


    private fun initView() {
        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }
        //完成
        viewBind.toolbar.rightView.setOnClickListener {
            bringBackPhonesAndFinish()
        }
        viewBind.tvInputByHand.setOnClickListener {
            showPhoneInputDialog(null, -1)
        }

        viewBind.scanView.setFrameDecoder(mobileDecoder)
        // The timer is reset before the number is added, so even a duplicate hit keeps the camera
        // alive for another 60 seconds.
        mobileDecoder.setOnResultListener { _, result ->
            resetStopTime()
            addMobilePhone(result.toString())
        }

        viewBind.recyclerPhones.layoutManager = LinearLayoutManager(this@ScanPhoneActivity, LinearLayoutManager.VERTICAL, false)
        viewBind.recyclerPhones.adapter = phoneAdapter

        viewBind.btnFlash.setOnClickListener {
            viewBind.scanView.toggleLight()
        }

        viewBind.scanView.setOnLightStateListener { isOn ->
            viewBind.btnFlash.setImageResource(if (isOn) R.drawable.flash_open else R.drawable.flash_close)
        }
        viewBind.layoutScanTip.setOnClickListener {
            // The tip area acts as a start/stop toggle; it is the way to resume scanning after a
            // timeout, a pause or a manual entry.
            if (viewBind.scanView.isScanning) stopCameraScan() else startCameraScan()
        }

    }

    private fun bringBackPhonesAndFinish() {
        val intent = Intent()
        // The adapter inserts at index 0, so reversing restores entry order: scanning A then B
        // stores [B, A] and returns [A, B].
        val collect = phoneItems.reversed().toTypedArray()
        intent.putExtra("extra_result_data", collect)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // onResume does not restart the camera, so after returning to this screen the user must
        // tap the tip to scan again.
        stopCameraScan()
    }

    private fun startCameraScan() {
        PermissionTools.request(
            this, arrayOf(Manifest.permission.CAMERA)
        ) {
            viewBind.scanView.startScan()
            viewBind.tvScanTip.text = "请将手机号放入靠近红线"
            viewBind.btnFlash.visibility = View.VISIBLE
            resetStopTime()//启动停止时间计时
        }
    }

    private fun stopCameraScan() {
        viewBind.scanView.stopScan()
        viewBind.tvScanTip.text = "点击开启扫描"
        viewBind.btnFlash.gone()
        // Cancels any pending timeout so it cannot fire later and stop a scan the user restarted.
        handler.removeCallbacks(stopScanRunnable)
    }

    //添加手机号，并做重复检测
    //检测到有重复的语音提示，不再添加
    internal fun addMobilePhone(mobile: String) {
        // Matching is an exact comparison on the raw stored strings; the dashed format exists only
        // in the row views.
        val repeated = phoneAdapter.isRepeated(mobile)
        if (repeated) {
            "重复录入".speaking()
            return
        }
        phoneAdapter.addItem(mobile)
        if (phoneItems.isNotEmpty()) {
            // New items are inserted at position 0, so scrolling there keeps the newest,
            // highlighted number in view.
            viewBind.recyclerPhones.smoothScrollToPosition(0)
        }
    }

    /**
     * 手机号录入对话框，
     * @param phone 手机号，若不为null则为修改号码
     * @param pos 若为-1，则为新增号码,否则为修改号码
     */
    private fun showPhoneInputDialog(phone: String?, pos: Int) {
        //录入前先停止扫描
        stopCameraScan()
        EditInputDialog()
            .title("输入手机号")
            .preFill(phone ?: "")
            .hint("请输入手机号码")
            .preSetEditText { editText ->
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                // Combined with the numeric keyboard, this caps input at 11 digits; the regex
                // check below still rejects wrong patterns.
                editText.filters = arrayOf(InputFilter.LengthFilter(11))
            }
            .focus()//获取焦点
            .positiveListener { view, editDialog ->
                val inputText = editDialog.getInputText()
                if (TextUtils.isEmpty(inputText)) {
                    toast(editDialog.getInputHint())
                } else if (!RegexUtils.isMobilePhone(inputText)) {
                    toast("请输入正确的手机号码")
                } else {
                    editDialog.dismiss()
                    // A pos of -1 means a new entry and goes through the duplicate check; an edit
                    // goes straight to replaceItem without that check.
                    if (pos == -1) {
                        addMobilePhone(inputText)
                    } else {
                        phoneAdapter.replaceItem(pos, inputText)
                    }
                }
            }
            .show(supportFragmentManager, null)
    }

    /**
     * 重置停止时间
     * @param delay 时间 毫秒
     */
    private fun resetStopTime(delay: Long = STOP_SCAN_AFTER_MILLISECOND) {
        // Removing before posting leaves at most one pending stop, so the deadline always counts
        // from the latest call.
        handler.removeCallbacks(stopScanRunnable)
        handler.postDelayed(stopScanRunnable, delay)
    }

    private inner class PhoneItemAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.dispatch_sms_phone_item) {
        /**
         * Holds the index of the row drawn bold and large, or -1 when no row is highlighted.
         */
        private var highLightPos: Int = -1
        override fun convert(holder: BaseViewHolder, phone: String) {
            //item 的序号
            val adapterPos = holder.adapterPosition
            // Rows are numbered in entry order: with 3 items, the top row (adapterPos 0) shows 3
            // and the bottom row shows 1.
            val displayPos = data.size - adapterPos
            val itemPhoneQueueNumber = R.id.item_phone_queue_number
            holder.setText(itemPhoneQueueNumber, displayPos.toString())
            //当前项的手机号
            val mTvItemPhoneNumber =
                holder.getView<TextView>(R.id.item_phone_number)//手机号码
            mTvItemPhoneNumber.text = convertPhoneNumStyle(phone)
            //删除当前项
            val deleteView = holder.getView<View>(R.id.item_phone_delete)//删除按钮
            deleteView.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it reflects
                // any shifts since the row was bound.
                removeItem(holder.adapterPosition)
            }
            //隐藏重复投递
            holder.setVisible(R.id.tv_repeat, false)
            //新输入的手机号高亮
            if (adapterPos == highLightPos) {
                mTvItemPhoneNumber.paint.isFakeBoldText = true
                mTvItemPhoneNumber.textSize = 22f
            } else {
                mTvItemPhoneNumber.textSize = 18f
                mTvItemPhoneNumber.paint.isFakeBoldText = false
            }

            mTvItemPhoneNumber.setOnClickListener {
                // The position is captured at bind time; this stays correct only because every
                // list change calls notifyDataSetChanged and rebinds all rows.
                showPhoneInputDialog(phone, adapterPos)
            }
        }

        fun replaceItem(pos: Int, mobile: String) {
            // Out-of-range positions are ignored silently and leave the highlight unchanged.
            if (pos in 0 until data.size) {
                highLightPos = pos
                data[pos] = mobile
                // A full refresh is needed because the highlight moves from its old row to this
                // one.
                notifyDataSetChanged()
            }
        }

        private fun removeItem(pos: Int) {
            // Guards against NO_POSITION (-1) when the row is already detached, and against stale
            // indexes.
            if (pos < 0 || pos > data.lastIndex) {
                return
            }
            if (highLightPos == pos) {
                highLightPos = -1//删除高亮项目
            }
            data.removeAt(pos)
            // A full refresh renumbers every row, since the numbering depends on data.size.
            notifyDataSetChanged()
        }

        fun addItem(phone: String) {
            // Any earlier highlight is replaced: the new item at the top becomes the only
            // highlighted row.
            highLightPos = 0
            data.add(0, phone)
            notifyDataSetChanged()
        }

        private fun convertPhoneNumStyle(phone: String): String {
            // For example, "13812345678" becomes "138-12345678" and then "138-1234-5678"; a short
            // input such as "1234" becomes only "123-4".
            val buffer = StringBuffer(phone)
            if (buffer.length > 3)
                buffer.insert(3, "-")
            if (buffer.length > 8)
                buffer.insert(8, "-")
            return buffer.toString()
        }

        fun isRepeated(mobile: String): Boolean {
            return data.contains(mobile)
        }
    }


    override fun onBackPressed() {
        // Asks for confirmation only when numbers exist; an empty list simply goes back.
        if (phoneItems.isNotEmpty()) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("是否保存已录入的手机号？")
            // Choosing save returns the list with RESULT_OK; choosing not to save finishes without
            // setting a result, so the caller gets the default RESULT_CANCELED.
            builder.setPositiveButton("保存") { dialogInterface, i -> bringBackPhonesAndFinish() }
            builder.setNegativeButton("不保存") { dialogInterface, i ->
                finish()
            }
            builder.show()
        } else {
            super.onBackPressed()
        }
    }


    override fun onResume() {
        super.onResume()
    }
}
