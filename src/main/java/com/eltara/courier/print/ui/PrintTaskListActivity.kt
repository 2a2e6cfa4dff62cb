/*
 * Shows the batch print task records in two tabs, each backed by a PrintTaskListFragment built
 * with index 0 or 1. onCreate gets the PrintTaskRecordActVM, logs an analytics event, and then
 * builds the pager and tabs. When a new intent arrives at the running activity, it posts a refresh
 * event through that view model.
 */
package com.eltara.courier.print.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.google.android.material.tabs.TabLayoutMediator
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.print.databinding.ActivityPrintTaskListBinding

/**
 * 批量任务记录
 */
class PrintTaskListActivity : BaseViewBindingActivity<ActivityPrintTaskListBinding>() {
    /**
     * Assigned in onCreate. onNewIntent uses it, so that assignment must come first.
     */
    private lateinit var viewModel: PrintTaskRecordActVM
    /**
     * The tab callback reads these titles by pager position, so their order must match mPageList.
     */
    private val mTabTitles by lazy {
        arrayListOf("打印异常", "打印成功")
    }
    /**
     * Lazy, so each activity instance builds the two fragments once. The page at position 0 gets
     * argument 0 and the page at position 1 gets argument 1.
     */
    private val mPageList by lazy {
        arrayListOf(
            PrintTaskListFragment.newInstance(0),
            PrintTaskListFragment.newInstance(1)
        )
    }

    override fun createViewBinding() = ActivityPrintTaskListBinding.inflate(layoutInflater)

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, PrintTaskListActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, PrintTaskRecordActVM::class.java)
        JAnalyticsUtil.countEvent("TaskRecord_Show")

        initView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls return the new one.
        setIntent(intent)
        // Passes true instead of the default false, so observers can tell this is an explicit
        // refresh.
        viewModel.refreshList(true)
    }

    private fun initView() {
        viewBind.topBar.apply {
            setTitle("批量任务记录")
            addLeftBackImageButton().setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        viewBind.printTaskViewPager.adapter = PrintTaskStatusAdapter(this, mPageList)
        // The adapter must be set before attach, since attach makes the tabs from the adapter's
        // item count and titles each one from mTabTitles.
        TabLayoutMediator(
            viewBind.printTaskTabStatus,
            viewBind.printTaskViewPager
        ) { tab, position ->
            tab.text = mTabTitles[position]
        }.attach()
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

}
