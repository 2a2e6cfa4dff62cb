/*
 * Shows an inventory-count screen. It reads a string list from the launching intent and asks the
 * view model for scanned and output counts, then reports progress, errors, an empty state or the
 * counts through a status view. The finish button asks the view model to perform the output; on
 * success the screen shows a toast, returns RESULT_OK and closes. onCreate must assign the view
 * model and read the list before initData and initListener run, because both depend on them.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityInventoryCheckBinding
import com.eltara.courier.newcourier.module.dispatch.viewmodel.InventoryCheckViewModel

/**
 * 说明: 库存盘点界面
 */
class InventoryCheckActivity : BaseViewBindingActivity<ActivityInventoryCheckBinding>() {
    companion object {
        /**
         * The list is stored under "extra_data", the key that onCreate reads back; if either key
         * changes alone, the screen falls back to an empty list.
         */
        fun getInventoryCheckIntent(context: Context, kuaidiNums: ArrayList<String>): Intent {
            return Intent(context, InventoryCheckActivity::class.java)
                .putExtra("extra_data", kuaidiNums)
        }
    }

    /**
     * This is null when the intent carried no list, and each request then sends an empty list
     * instead.
     */
    private var skipKuaidiNums: ArrayList<String>? = null

    private lateinit var viewModel: InventoryCheckViewModel

    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    override fun createViewBinding(): ActivityInventoryCheckBinding {
        return ActivityInventoryCheckBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before initData and initListener, which both use the lateinit viewModel.
        viewModel = getViewModel(InventoryCheckViewModel::class.java)

        skipKuaidiNums = intent.getStringArrayListExtra("extra_data")

        initData()

        initListener()
    }

    private fun initData() {
        viewBind.topBar.setTitle("库存盘点")

        viewBind.inventoryCheckBtFinish.setChangeAlphaWhenPress(true)

        viewModel.getInventoryCheckResult(skipKuaidiNums ?: arrayListOf())
    }


    private fun initListener() {

        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }

        // Retry repeats the initial request with the same list.
        viewBind.inventoryCheckStatusView.setOnRetryClickListener {
            viewModel.getInventoryCheckResult(skipKuaidiNums ?: arrayListOf())
        }

        viewBind.inventoryCheckBtFinish.setOnClickListener { viewModel.requestInventoryOutput() }

        // The blocking dialog shows the event's message while it runs and hides on either SUCCESS
        // or FAILED; other statuses leave it unchanged.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg ?: "")
                }
                Status.SUCCESS, Status.FAILED -> {
                    progressHelper.hide()
                }
                else -> {
                }
            }
        })

        viewModel.getInventoryCheckResultEvent.observe(this, EventObserver {
            val (status, data) = it
            when (status) {
                Status.RUNNING -> {
                    viewBind.inventoryCheckStatusView.showLoading()
                }
                Status.FAILED -> {
                    viewBind.inventoryCheckStatusView.showError()
                }
                Status.SUCCESS -> {
                    // A success with null data shows the empty state. With data, for example scan
                    // 12 and output 10, it shows "12 件" and "10 件".
                    if (data != null) {
                        viewBind.inventoryCheckTvScanNum.text = "${data.scan} 件"
                        viewBind.inventoryCheckTvOutNum.text = "${data.output} 件"

                        viewBind.inventoryCheckStatusView.showContent()
                    } else {
                        viewBind.inventoryCheckStatusView.showEmpty()
                    }
                }
                else -> {
                }
            }
        })

        viewModel.requestInventoryOutputEvent.observe(this, EventObserver {
            val (success, data) = it
            // On failure nothing happens here and the screen stays open; only success returns
            // RESULT_OK to the caller.
            if (success) {
                toast("盘点完成，本次出库${data?.output}件")
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }
}
