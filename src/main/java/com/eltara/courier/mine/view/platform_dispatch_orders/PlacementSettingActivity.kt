/*
 * Shows the stored contactless-drop placement locations and lets the user add, edit or (in select
 * mode) pick one for an order. PlacementService loads the list into a PlacementsAdapter that has a
 * tip header and an add footer. The launching intent sets the mode: in select mode, tapping an
 * entry sends the order id and the address to the service and returns the address to the caller.
 * Adding and editing open PlacementEditActivity for a result, and a RESULT_OK reply reloads the
 * list. Service calls run in uiScope on the main dispatcher, and onCreate must read the extras
 * before building the views and adapter, which the listeners then use.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PagePlacmentSettingBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PlacementData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlacementSettingActivity : BaseViewBindingActivity<PagePlacmentSettingBinding>() {

    companion object {
        /**
         * Result extra key that holds the chosen address string, set only together with RESULT_OK
         * after a successful selection.
         */
        const val RETURN_EXTRA_ADDRESS = "RETURN_EXTRA_ADDRESS"
        private const val EXTRA_MODE_SELECT = "EXTRA_MODE_SELECT"
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        private const val REQUESTCODE_EDIT = 1000

        /**
         * Opens the screen in manage mode with an empty order id; that id is never read, because
         * dealSkipData only reads it in select mode.
         */
        fun newIntent(context: Context): Intent {
            return newIntent(
                context = context,
                isModeSelected = false,
                expId = ""
            )
        }

        fun newIntent(context: Context, isModeSelected: Boolean, expId: String): Intent {
            val intent = Intent(context, PlacementSettingActivity::class.java)
            intent.putExtra(EXTRA_MODE_SELECT, isModeSelected)
            intent.putExtra(EXTRA_ORDER_ID, expId)
            return intent
        }
    }

    lateinit var mAdapter: PlacementsAdapter
    private var isModeSelected: Boolean = false
    private var orderId: String = ""
    /**
     * Uses a SupervisorJob so that one failed load or set call does not cancel the scope, and
     * later launches still run.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progressHelper: ProgressHelper by lazy { ProgressHelper(this) }

    private lateinit var footerView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dealSkipData()
        initData()
        initListener()
    }

    /**
     * Must run before initData, because the title text and the adapter's mode both depend on
     * isModeSelected.
     */
    private fun dealSkipData() {
        isModeSelected = intent.getBooleanExtra(EXTRA_MODE_SELECT, false)
        if (isModeSelected) {
            // A missing extra becomes an empty string, so orderId is never null.
            orderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any service call still running, so it cannot touch views after the
        // activity is destroyed.
        uiScope.cancel()
    }

    private fun initData() {
        if (isModeSelected) {
            viewBind.viewTitle.activityTitleText.text = "设置无接触寄件"
        } else {
            viewBind.viewTitle.activityTitleText.text = "无接触寄件投放位置"
        }


        viewBind.placementRvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = PlacementsAdapter(this, isModeSelected)
        mAdapter.addHeaderView(View.inflate(this, R.layout.item_rv_tip_content, null))
        footerView = View.inflate(this, R.layout.item_goods_placement_footer, null)
        mAdapter.addFooterView(footerView)
        viewBind.placementRvList.adapter = mAdapter
        loadPlacementData()
    }

    private fun loadPlacementData() {
        // On failure, the status view shows its error state, whose retry listener calls this
        // method again.
        val handler = CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            viewBind.placementSettingStatusView.showError()
        }
        uiScope.launch(handler) {
            viewBind.placementSettingStatusView.showLoading()
            val data = PlacementService.getPlacementList()
            // Both branches replace the adapter data, so an empty result clears any rows left from
            // an earlier load.
            if (data.isNotEmpty()) {
                mAdapter.replaceData(data)
            } else {
                mAdapter.replaceData(mutableListOf())
            }
            viewBind.placementSettingStatusView.showContent()
        }
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.placementSettingStatusView.setOnRetryClickListener {
            loadPlacementData()
        }

        // The edit request passes false, the item and its position, and it shares REQUESTCODE_EDIT
        // with adding, so either one reloads the list on RESULT_OK.
        mAdapter.setOnEditClickedListener { data, pos ->
            startActivityForResult(
                PlacementEditActivity.getPlacementEditIntent(
                    this@PlacementSettingActivity,
                    false,
                    data,
                    pos
                ), REQUESTCODE_EDIT
            )
        }
        mAdapter.setOnPlacementSelectedListener { data, _ ->
            setNoTouchPlacement(data)
        }

        footerView.findViewById<TextView>(R.id.item_placement_tv_add).setOnClickListener {
            val dataList = mAdapter.data
            when {
                // Limits the count to 50 adapter items: with 50 items the add tap only shows a
                // toast, while with 49 it still opens the editor.
                dataList.size >= 50 -> {
                    toast("最多可添加50个投放位置")
                    return@setOnClickListener
                }
                else -> {
                    startActivityForResult(
                        PlacementEditActivity.getPlacementEditIntent(
                            this@PlacementSettingActivity
                        ), REQUESTCODE_EDIT
                    )
                }
            }
        }
    }

    /**
     * Success order: hide the progress, show a toast, set the result with the address, then go
     * back; on failure, the progress is hidden and all rows are redrawn.
     */
    private fun setNoTouchPlacement(data: PlacementData) {
        val handler = CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            progressHelper.hide()
            mAdapter.notifyDataSetChanged()
        }
        uiScope.launch(handler) {
            progressHelper.show("正在设置地址...")
            PlacementService.setNoTouchPlacement(orderId, data.addr)
            progressHelper.hide()
            toast("设置成功")
            setResult(RESULT_OK, Intent().putExtra(RETURN_EXTRA_ADDRESS, data.addr))
            onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Other request codes, and results other than RESULT_OK, are ignored.
            requestCode == REQUESTCODE_EDIT && resultCode == RESULT_OK -> loadPlacementData()
        }
    }

    override fun createViewBinding(): PagePlacmentSettingBinding {
        return PagePlacmentSettingBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
    }
}
