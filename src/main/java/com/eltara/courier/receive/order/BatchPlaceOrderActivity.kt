/*
 * Hosts the batch order screen. On creation it copies optional sender and receiver address extras
 * into a shared view model, adds the order fragment once under a fixed tag, and binds a print
 * helper. While the screen is resumed the view model checks the clipboard, and the check is
 * cancelled on pause. A recognition event opens a dialog whose pick is passed to the tagged
 * fragment.
 */
package com.eltara.courier.receive.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.getSerializableExtraSafe
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.print.BatchPrintTaskHelper
import com.eltara.courier.receive.clipboard.ClipboardOrderDialog
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo

/**
 * 批量下单页 @see BatchPlaceOrderViewModel
 */
class BatchPlaceOrderActivity : BaseAppCompatActivity() {

    companion object {

        fun getBatchPlaceOrderIntent(context: Context): Intent {
            return Intent(context, BatchPlaceOrderActivity::class.java)
        }

    }

    private lateinit var viewModel: BatchPlaceOrderViewModel

    private lateinit var printTaskHelper: BatchPrintTaskHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_place_order)
        viewModel = getViewModel(BatchPlaceOrderViewModel::class.java)
        printTaskHelper = BatchPrintTaskHelper().bind(this)
        printTaskHelper.observePrintTaskStatus()
        initData()
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkClipboard()
    }

    override fun onPause() {
        super.onPause()
        viewModel.cancelClipboardCheck()
    }

    /**
     * 初始化观察者
     */
    private fun initObservers() {
        // 剪贴板识别事件
        viewModel.clipboardRecognizeEvent.observe(this, EventObserver { (info, source) ->
            showClipboardOrderDialog(info, source)
        })
    }

    private fun showClipboardOrderDialog(
        info: RecognizeResultInfo,
        source: Int
    ) {
        // The pick goes to the fragment found by the same tag used in initData. If it is missing
        // or of another type, the callback returns without filling anything.
        ClipboardOrderDialog.show(this, info, source) { index, addressBook ->
            val fragment = supportFragmentManager.findFragmentByTag("BatchPlaceOrderFragment")
            (fragment as? BatchPlaceOrderFragment ?: return@show).fillFromClipboard(index, addressBook)
        }
    }

    private fun initData() {
        val sender = intent?.getSerializableExtraSafe("SEND_ADDRESS", AddressBook::class.java)
        val receiver = intent?.getSerializableExtraSafe("REC_ADDRESS", AddressBook::class.java)
        viewModel.sender = sender
        viewModel.receiver = receiver
        // The fragment is only added when the container is empty, so a recreated activity keeps
        // its restored fragment instead of stacking a second one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // The first fragment is itself added to the back stack, so the root screen already has
            // one entry.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, BatchPlaceOrderFragment.newInstance(), "BatchPlaceOrderFragment")
                .addToBackStack("BatchPlaceOrderFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        // At one entry or fewer, popping would leave an empty container, so the view model closes
        // the screen instead.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            viewModel.finishActivity()
        } else {
            super.onBackPressed()
        }
    }

}
