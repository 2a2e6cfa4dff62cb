/*
 * Shows the list of drop-off placements for contactless sending, with a tip header and a footer
 * for adding new ones. The launch intent chooses between plain management and select mode. In
 * select mode, picking a placement assigns it to the given order, returns its address as the
 * result, and closes the page. Editing or adding opens PlacementEditActivity, and an OK result
 * from it reloads the list. All service calls run in uiScope on the main dispatcher, and onDestroy
 * cancels that scope.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PlacementData

import kotlinx.android.synthetic.main.page_placment_setting.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 投放位置设置/无接触投放位置设置
 */
class PlacementSettingActivity : BaseAppCompatActivity() {
    /**
     * Read from EXTRA_MODE_SELECT. It sets the title, the adapter's mode, and whether orderId is
     * read at all.
     */
    private var isModeSelected = false

    //进入设置模式的订单id
    private var orderId = ""

    /**
     * The SupervisorJob keeps one failed load or set from cancelling the scope, so later launches
     * such as a retry still run.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal val progressHelper by lazy { ProgressHelper(this) }

    //列表底部的新增投放位置区域
    private lateinit var footerView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_placment_setting)

        // The order matters: the title and adapter depend on the mode flag, and the listeners need
        // mAdapter and footerView, which initData assigns.
        dealSkipData()
        initData()
        initListener()
    }

    private fun dealSkipData() {
        isModeSelected = intent.getBooleanExtra(EXTRA_MODE_SELECT, false)
        if (isModeSelected) {
            // The two-argument newIntent always puts EXTRA_ORDER_ID, so the !! only throws for
            // intents built without it.
            orderId = intent.getStringExtra(EXTRA_ORDER_ID)!!
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops unfinished loads and sets so they no longer touch this page's views.
        uiScope.cancel()
    }

    private fun initData() {
        // 设置标题
        if (isModeSelected) {
            activity_title_text.text = "设置无接触寄件"
        } else {
            activity_title_text.text = "无接触寄件投放位置"
        }

        placement_rv_list.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        mAdapter = PlacementsAdapter(this, isModeSelected)

        //添加head foot
        mAdapter.addHeaderView(View.inflate(this, R.layout.item_rv_tip_content, null))
        footerView = View.inflate(this, R.layout.item_goods_placement_footer, null)
        mAdapter.addFooterView(footerView)

        placement_rv_list.adapter = mAdapter
        loadPlacementData()
    }

    private fun loadPlacementData() {
        // On failure the status view shows its error state, and its retry listener calls this
        // method again.
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            placement_setting_statusView.showError()
        })
        {
            placement_setting_statusView.showLoading()
            // Both branches replace the adapter data, so an empty reply still clears the old rows
            // instead of leaving them shown.
            PlacementService.getPlacementList().let {
                if (it.isNotEmpty()) {
                    mAdapter.replaceData(it)
                } else {
                    mAdapter.replaceData(mutableListOf())
                }
            }
            placement_setting_statusView.showContent()
        }
    }

    private fun initListener() {

        // 标题栏返回按钮
        activity_title_back.setOnClickListener { onBackPressed() }

        placement_setting_statusView.setOnRetryClickListener { loadPlacementData() }

        mAdapter.setOnEditClickedListener { placement, action ->
            startActivityForResult(
                PlacementEditActivity.getPlacementEditIntent(
                    this, false, placement, action
                ), REQUESTCODE_EDIT
            )
        }
        //设置无接触投放位置
        mAdapter.setOnPlacementSelectedListener { placementData, _ ->
            setNoTouchPlacement(placementData)
        }
        //进入无接触投放位置添加界面
        footerView.findViewById<TextView>(R.id.item_placement_tv_add).setOnClickListener {
            // The limit is checked against the rows currently loaded: with 50 loaded the add page
            // is blocked, with 49 it opens.
            if (mAdapter.data.size >= 50) {
                toast("最多可添加50个投放位置")
            } else {
                startActivityForResult(
                    PlacementEditActivity.getPlacementEditIntent(
                        this
                    ), REQUESTCODE_EDIT
                )
            }
        }
    }

    /**
     * 编辑界面返回刷新投放位置列表
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the edit page reloads the list; a cancelled edit leaves the rows
        // as they are.
        if (requestCode == REQUESTCODE_EDIT &&
            resultCode == Activity.RESULT_OK
        ) {
            loadPlacementData()
        }
    }


    //为订单设置所选的无接触投放位置，成功后返回该地址
    private fun setNoTouchPlacement(data: PlacementData) {
        // On failure the progress dialog is hidden and every row is redrawn, while the page stays
        // open.
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            progressHelper.hide()
            mAdapter.notifyDataSetChanged()
        })
        {
            progressHelper.show("正在设置地址...")
            PlacementService.setNoTouchPlacement(orderId, data.addr)
            progressHelper.hide()
            toast("设置成功")
            // The chosen address goes back under RETURN_EXTRA_ADDRESS before onBackPressed closes
            // the page.
            setResult(Activity.RESULT_OK, Intent().putExtra(RETURN_EXTRA_ADDRESS, data.addr))
            onBackPressed()
        }
    }

    companion object {
        private const val REQUESTCODE_EDIT = 1000
        private const val EXTRA_MODE_SELECT = "EXTRA_MODE_SELECT"
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        const val RETURN_EXTRA_ADDRESS = "RETURN_EXTRA_ADDRESS"
        /**
         * Management mode, with an empty order id that dealSkipData never reads.
         */
        fun newIntent(context: Context): Intent = newIntent(context, false, "")
        fun newIntent(context: Context, isModeSelected: Boolean, expId: String): Intent {
            return Intent(context, PlacementSettingActivity::class.java).run {
                putExtra(EXTRA_MODE_SELECT, isModeSelected)
                putExtra(EXTRA_ORDER_ID, expId)
            }
        }
    }

    /**
     * Assigned in initData; any use before onCreate reaches that point throws.
     */
    internal lateinit var mAdapter: PlacementsAdapter


}
