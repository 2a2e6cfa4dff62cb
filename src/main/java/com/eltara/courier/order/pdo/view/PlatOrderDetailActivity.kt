/*
 * Order detail screen that reads an order id, an origin code and a flag from its launching Intent,
 * then fills a tab pager whose pages depend on the origin. Origin 1 shows a single detail page
 * with the tab bar hidden, while 2 and 3 add a logistics page and show the tabs, with 3 using the
 * paid-order detail page. The shared view model receives the flag and also handles back presses
 * and the "更多" button. Any other origin leaves the pager empty.
 */
package com.eltara.courier.order.pdo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.FlowStateFragment
import com.eltara.courier.adapter.SimpleFragmentPagerAdapter
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.databinding.ActivityOrderDetailBinding
import com.eltara.courier.order.viewmodel.PlatOrderManagerViewModel
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * description :订单详情页面，里面包含订单详情Fragment、物流状态Fragment
 */
class PlatOrderDetailActivity : BaseViewBindingActivity<ActivityOrderDetailBinding>() {

    /**
     * Obtained in onCreate before the top bar listeners that call it are attached.
     */
    private lateinit var viewModel: PlatOrderManagerViewModel

    private var mSkipOrderId = "" //跳转的时候订单id
    /**
     * Holds one of the three companion tags, or -1 when the extra is absent.
     */
    private var mSkipOrderFrom = -1 //订单是从哪里来的（待取件、已收件、已付款）
    private val mTabTitle: ArrayList<String> by lazy { arrayListOf() }
    private val mVpFragment: ArrayList<Fragment> by lazy { arrayListOf() }

    companion object {
        //订单跳转详情的固定常量
        const val ORDER_DETAIL_FROM_WAIT_GET_TAG = 0x01 //待取件
        const val ORDER_DETAIL_FROM_GOT_TAG = 0x02 //已收件
        const val ORDER_DETAIL_FROM_PAID_TAG = 0x03 //已付款

        /**
         * Extra keys here must match those read in onCreate. Example: newIntent(ctx,
         * ORDER_DETAIL_FROM_GOT_TAG, "A1") puts id "A1", extra_type 2 and extra_data false.
         */
        fun newIntent(
            context: Context?,
            from: Int,
            expId: String,
            showToNormal: Boolean = false
        ): Intent {
            return Intent(context, PlatOrderDetailActivity::class.java).putExtra("id", expId)
                .putExtra("extra_type", from).putExtra("extra_data", showToNormal)
        }
    }

    override fun createViewBinding(): ActivityOrderDetailBinding =
        ActivityOrderDetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(PlatOrderManagerViewModel::class.java)
        val extra = intent
        // Missing extras fall back to "" and -1, and -1 makes dealOrderDetailTab add no tabs.
        mSkipOrderId = extra?.getStringExtra("id") ?: ""
        mSkipOrderFrom = extra?.getIntExtra("extra_type", -1) ?: -1
        // Passes the launch flag to the view model, defaulting to false when absent.
        viewModel.needChangeToNormal(extra?.getBooleanExtra("extra_data", false) ?: false)
        initView()
    }

    /**
     * 初始化订单详情页面的View
     */
    private fun initView() {
        viewBind.topBar.setTitle("订单详情")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // generateViewId gives the button a fresh id so it cannot clash with other views.
        viewBind.topBar.addRightTextButton("更多", QMUIViewHelper.generateViewId())
            .setOnClickListener { viewModel.showMoreOperation() }

        //tab显示相关信息
        dealOrderDetailTab()
        //设置开始adapter
        val orderDetailPagerAdapter =
            SimpleFragmentPagerAdapter(supportFragmentManager, mTabTitle, mVpFragment)
        // Titles and fragments are added in matching order, so tab i labels fragment i.
        viewBind.orderDetailViewPager.adapter = orderDetailPagerAdapter
        viewBind.orderDetailTabLayout.setupWithViewPager(viewBind.orderDetailViewPager)
        // Runs after dealOrderDetailTab and overrides the visibility it set, based on the final
        // tab count. Example: origin 2 gives two titles, so the bar shows; origin 1 or an unknown
        // origin hides it.
        if (mTabTitle.size > 1){
            viewBind.orderDetailTabLayout.visibility = View.VISIBLE
        } else{
            viewBind.orderDetailTabLayout.visibility = View.GONE
        }
    }

    /**
     * 添加订单tab
     */
    private fun dealOrderDetailTab() {
        // Clearing first keeps the lists from doubling if this runs again.
        mTabTitle.clear()
        mVpFragment.clear()
        when (mSkipOrderFrom) {
            ORDER_DETAIL_FROM_WAIT_GET_TAG -> {
                //待取件订单，只显示详情
                mTabTitle.add("订单详情")
                mVpFragment.add(PlatOrderDetailFragment.newInstance(mSkipOrderId))
                viewBind.orderDetailTabLayout.visibility = View.GONE
            }
            ORDER_DETAIL_FROM_GOT_TAG -> {
                //已收件订单，订单详情有两个tab
                mTabTitle.add("订单详情")
                mTabTitle.add("物流状态")
                mVpFragment.add(PlatOrderDetailFragment.newInstance(mSkipOrderId))
                mVpFragment.add(FlowStateFragment.newInstance(mSkipOrderId))
                viewBind.orderDetailTabLayout.visibility = View.VISIBLE
            }
            ORDER_DETAIL_FROM_PAID_TAG -> {
                //已打单订单显示订单详情和物流状态
                mTabTitle.add("订单详情")
                mTabTitle.add("物流状态")
                mVpFragment.add(PlatPaidOrderDetailFragment.newInstance(mSkipOrderId))
                mVpFragment.add(FlowStateFragment.newInstance(mSkipOrderId))
                viewBind.orderDetailTabLayout.visibility = View.VISIBLE
            }
            else -> {

            }
        }
    }

    /**
     * Skips super, so closing is left to the view model's finishActivity.
     */
    override fun onBackPressed() {
        viewModel.finishActivity()
    }

    override fun onResume() {
        super.onResume()
    }

}
