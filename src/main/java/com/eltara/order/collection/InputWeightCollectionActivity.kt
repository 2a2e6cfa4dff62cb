/*
 * Shows a two-tab pager for entering order weights and loads the orders whose ids come in the
 * launching intent through the view model. onCreate builds the views, attaches observers, then
 * reads the ids and requests the list. The view model drives tab titles, tab switching, toasts and
 * loading. After a successful push the screen opens a success page, then either returns to the
 * waiting tab or closes with RESULT_OK.
 */
package com.eltara.order.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityInputWeightCollectionBinding
import com.eltara.order.collection.adapter.InputWeightCollectionPagerAdapter
import com.eltara.order.collection.vm.InputWeightCollectionViewModel

class InputWeightCollectionActivity : BaseViewBindingActivity<ActivityInputWeightCollectionBinding>() {

    private lateinit var viewModel: InputWeightCollectionViewModel
    private lateinit var pagerAdapter: InputWeightCollectionPagerAdapter
    /**
     * Set once in requestData; tab switches reuse it to reload the list.
     */
    private var currentExpIds: String = ""
    /**
     * Minus one means no tab selection has been seen yet.
     */
    private var lastSelectedTabPosition = -1
    override fun createViewBinding() = ActivityInputWeightCollectionBinding.inflate(layoutInflater)

    companion object {
        // The key "ids" must match the one requestData reads, or the screen finishes at once.
        fun newIntent(context: Context, expids: String): Intent {
            return Intent(context, InputWeightCollectionActivity::class.java)
                .putExtra("ids", expids)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(InputWeightCollectionViewModel::class.java)
        initView()
        // Observers are attached before requestData so the first load's status and titles are not
        // missed.
        initObserver()
        requestData()
    }

    private fun initView() {
        viewBind.topBar.setTitle("录入重量")
        viewBind.topBar.addLeftBackImageButton()
            .setOnClickListener { this.onBackPressed() }

        pagerAdapter = InputWeightCollectionPagerAdapter(supportFragmentManager)
        viewBind.vpInputWeight.adapter = pagerAdapter
        viewBind.tabInputWeight.setupWithViewPager(viewBind.vpInputWeight)
        viewBind.vpInputWeight.currentItem = 0

        viewBind.tabInputWeight.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val pos = it.position
                    // The first selection callback only records its position, for example 0,
                    // without reloading; a later switch from 0 to 1 stores 1 and reloads.
                    if (lastSelectedTabPosition == -1) {
                        lastSelectedTabPosition = pos
                        return
                    }
                    // Reselecting the same position, or having no ids yet, triggers no request.
                    if (lastSelectedTabPosition != pos && currentExpIds.isNotBlank()) {
                        lastSelectedTabPosition = pos
                        viewModel.requestList(currentExpIds)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

    }

    private fun initObserver() = with(viewModel) {
        attachLoading(viewModel.globalLoading)
        pageStatus.observe(this@InputWeightCollectionActivity, NoNullObserver { status ->
            if (status == Status.FAILED) toast("加载失败，请重试")
        })
        tabTitleLiveData.observe(this@InputWeightCollectionActivity, NoNullObserver { (titleWaiting, titleDone) ->
            viewBind.tabInputWeight.getTabAt(0)?.setText(titleWaiting)
            viewBind.tabInputWeight.getTabAt(1)?.setText(titleDone)
        })
        switchTabLiveData.observe(this@InputWeightCollectionActivity, NoNullObserver { position ->
            viewBind.vpInputWeight.currentItem = position
        })
        eventToast.observe(this@InputWeightCollectionActivity, EventObserver { message ->
            toast(message)
        })
        eventPushSuccess.observe(this@InputWeightCollectionActivity, EventObserver {
            startActivity(PushSuccessActivity.newIntent(this@InputWeightCollectionActivity))
            // If waiting orders remain, the screen stays open on the waiting tab.
            if (viewModel.waitingOrderSize() != 0) {
                viewModel.switchToWaitingTab()
            } else {
                // Tells the caller the push finished.
                setResult(RESULT_OK)
                // Runs the normal back handling, which closes the screen after the result is set.
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    private fun requestData() {
        currentExpIds = intent?.getStringExtra("ids").orEmpty()
        // A missing or blank extra ends the screen before any request is made.
        if (currentExpIds.isBlank()) {
            toast("缺少订单参数")
            finish()
            return
        }
        viewModel.requestList(currentExpIds)
    }

    override fun onResume() {
        super.onResume()
    }

}
