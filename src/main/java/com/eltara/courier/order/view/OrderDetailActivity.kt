/*
 * Shows one order in a tabbed pager whose pages depend on the entry type passed in the launching
 * Intent. onCreate reads the order id and entry type, and initView builds the top bar, fills the
 * title and fragment lists, then attaches the adapter and tab strip. The lists must be filled
 * before the adapter is built, because the adapter receives those same lists. Back navigation and
 * the "more" button both go through the view model.
 */
package com.eltara.courier.order.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.adapter.SimpleFragmentPagerAdapter
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.databinding.ActivityOrderDetailBinding
import com.eltara.courier.order.viewmodel.OrderManagerViewModel
import com.qmuiteam.qmui.util.QMUIViewHelper

class OrderDetailActivity : BaseViewBindingActivity<ActivityOrderDetailBinding>() {

    private lateinit var viewModel: OrderManagerViewModel

    private var btMoreOperation: Button? = null

    private var mSkipOrderId = ""
    /**
     * Stays -1 when the extra is absent, which matches no tab case, so the pager is left empty.
     */
    private var mSkipOrderFrom = -1
    //面板和fragment，默认无，做一次增加处理
    private val mTabTitle: ArrayList<String> by lazy { arrayListOf() }
    /**
     * Both lists are passed by reference to the pager adapter, and dealOrderDetailTab clears and
     * refills them.
     */
    private val mVpFragment: ArrayList<Fragment> by lazy { arrayListOf() }

    override fun createViewBinding(): ActivityOrderDetailBinding {
        return ActivityOrderDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, OrderManagerViewModel::class.java)
        // orEmpty turns a missing id into an empty string, so the fragments always get a non-null
        // argument.
        mSkipOrderId = intent?.getStringExtra("id").orEmpty()
        mSkipOrderFrom = intent?.getIntExtra("extra_type", -1) ?: -1
        initView()
        initObservers()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        viewBind.topBar.setTitle("订单详情")
        // Routed through onBackPressed so that the top-bar back arrow and the system back key
        // finish the same way.
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.topBar.addRightTextButton("更多", QMUIViewHelper.generateViewId())
            .setOnClickListener {
                viewModel.showMoreOperation()
            }

        dealOrderDetailTab()
        val pagerAdapter =
            SimpleFragmentPagerAdapter(supportFragmentManager, mTabTitle, mVpFragment)

        viewBind.orderDetailViewPager.adapter = pagerAdapter
        viewBind.orderDetailTabLayout.setupWithViewPager(viewBind.orderDetailViewPager)
        // The size check guards against a missing page: the waiting-pickup entry has one page, so
        // index 1 exists only for entry types 2 and 3, where it opens the logistics tab.
        if (intent?.getStringExtra("extra_action") == ACTION_SHOW_TRANS_STATUS && mVpFragment.size > 1) {
            viewBind.orderDetailViewPager.currentItem = 1
        }
    }

    fun initObservers() {

    }

    private fun dealOrderDetailTab() {
        mTabTitle.clear()
        mVpFragment.clear()
        // There is no else branch, so an unknown entry type leaves both lists empty and the tab
        // strip's visibility unchanged.
        when (mSkipOrderFrom) {
            ORDER_DETAIL_FROM_WAIT_GET_TAG -> {//待取件
                mTabTitle.add("订单详情")
                mVpFragment.add(OrderDetailFragment.newInstance(mSkipOrderId))
                viewBind.orderDetailTabLayout.visibility = View.GONE
            }
            ORDER_DETAIL_FROM_GOT_TAG -> {//已取件
                mTabTitle.add("订单详情")
                mTabTitle.add("物流状态")
                mVpFragment.add(OrderDetailFragment.newInstance(mSkipOrderId))
                mVpFragment.add(LogisticsContainerFragment.newInstance(mSkipOrderId))
                viewBind.orderDetailTabLayout.visibility = View.VISIBLE
            }
            ORDER_DETAIL_FROM_PAID_TAG -> {//已付款
                mTabTitle.add("订单详情")
                mTabTitle.add("物流状态")
                // The paid entry swaps in a different detail fragment but keeps the same logistics
                // page.
                mVpFragment.add(PaidOrderDetailFragment.newInstance(mSkipOrderId))
                mVpFragment.add(LogisticsContainerFragment.newInstance(mSkipOrderId))
                viewBind.orderDetailTabLayout.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val ACTION_SHOW_TRANS_STATUS = "ACTION_SHOW_TRANS_STATUS"

        /**
         * 待取件
         */
        const val ORDER_DETAIL_FROM_WAIT_GET_TAG = 1

        /**
         * 已取件
         */
        const val ORDER_DETAIL_FROM_GOT_TAG = 2

        /**
         * 已付款
         */
        const val ORDER_DETAIL_FROM_PAID_TAG = 3

        /**
         * 跳转方式
         */
        fun newIntent(context: Context, expId: String, from: Int): Intent {
            // These extra keys must match the ones read in onCreate.
            return Intent(context, OrderDetailActivity::class.java).putExtra("id", expId)
                .putExtra("extra_type", from)
        }
    }

    override fun onBackPressed() {
        // Does not call super, so the activity only closes if the view model acts on this call.
        viewModel.finishActivity()
    }

}
