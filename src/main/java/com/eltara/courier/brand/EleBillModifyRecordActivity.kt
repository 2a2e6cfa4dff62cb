/*
 * Shows the list of modification records for shared electronic waybills for one brand key, which
 * is passed in the launching intent. onCreate reads the key first, then initData sets up the list
 * and tip views and starts the first load. loadModifyRecord runs on a main-thread coroutine scope
 * and switches the status view between loading, content, empty and error states. The retry button
 * starts the same load again, and onDestroy cancels the scope.
 */
package com.eltara.courier.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.brand.adapter.EleBillModifyRecordAdapter
import com.eltara.courier.brand.service.BrandShareService
import com.eltara.courier.databinding.ActivityEleBillModifyRecordBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EleBillModifyRecordActivity : BaseViewBindingActivity<ActivityEleBillModifyRecordBinding>() {

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so a retry can still launch;
     * cancelling in onDestroy stops pending loads from touching views after the activity is gone.
     */
    private val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var skipBrandKey: String? = null

    private lateinit var mAdapter: EleBillModifyRecordAdapter

    companion object {
        /**
         * newIntent writes and onCreate reads this same key, so the two must stay in sync.
         */
        private const val EXTRA_EXPRESS_BRAND_KEY = "comCode"

        fun newIntent(context: Context, brandKey: String): Intent =
            Intent(context, EleBillModifyRecordActivity::class.java)
                .putExtra(EXTRA_EXPRESS_BRAND_KEY, brandKey)
    }

    override fun createViewBinding(): ActivityEleBillModifyRecordBinding =
        ActivityEleBillModifyRecordBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before initData, because initData triggers the load that reads
        // skipBrandKey.
        skipBrandKey = intent.getStringExtra(EXTRA_EXPRESS_BRAND_KEY)
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "电子面单修改记录"
        viewBind.eleBillModifyRecordRvList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = EleBillModifyRecordAdapter(this)
        viewBind.viewTip.itemTipTvText.text = "共享电子面单来自："
        viewBind.viewTip.itemTipTvText.setTextColor(
            ContextCompat.getColor(this, com.eltara.courier.R.color.grey_3e3e3e)
        )
        viewBind.viewTip.itemTipTvText.layoutParams.height = (dip2px(48f))
        viewBind.eleBillModifyRecordRvList.adapter = mAdapter
        loadModifyRecord()
    }

    private fun loadModifyRecord() {
        // An exception thrown by the service call or by getDataOrThrow lands here; the handler
        // runs defaultHandle and then shows the error state.
        uiScope.launch(
            CoroutineExceptionHandler { _, exception ->
                exception.defaultHandle()
                viewBind.eleBillModifyRecordStatusView.showError()
            }
        ) {
            viewBind.eleBillModifyRecordStatusView.showLoading()
            val result = BrandShareService.getEleBillModifyRecord(
                skipBrandKey ?: ""
            )
            // The tip text is updated before getDataOrThrow runs, so it keeps the returned message
            // even when that call throws.
            viewBind.viewTip.itemTipTvText.text = "共享电子面单来自：${result.message}"
            // Null data is treated the same as an empty list, which leads to showEmpty.
            val list = result.getDataOrThrow() ?: emptyList()
            if (list.isNotEmpty()) {
                mAdapter.replaceData(list)
                viewBind.eleBillModifyRecordStatusView.showContent()
            } else {
                viewBind.eleBillModifyRecordStatusView.showEmpty()
            }
        }
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener { onBackPressed() }
        // Each retry launches a new coroutine through loadModifyRecord, which shows loading again.
        viewBind.eleBillModifyRecordStatusView.setOnRetryClickListener { loadModifyRecord() }
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }
}
