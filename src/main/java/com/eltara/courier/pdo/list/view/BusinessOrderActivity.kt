/*
 * Shows one merchant's orders for a status tag passed in the launch Intent, and adds a management
 * overlay and a batch print menu. onCreate copies the Intent extras into the view model and the
 * fields, builds the top bar, adds the status fragment, and only then registers the observers. The
 * view model's dealBusinessManagerEvent and batchPrintEvent events drive the overlay and the print
 * menu. The overlay sits in its own container: showing it uses replace and hiding it uses remove,
 * and the back key closes it before leaving the page.
 */
package com.eltara.courier.pdo.list.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityBusinessOrderBinding
import com.eltara.courier.order.helper.OrderPrintHelper
import com.eltara.courier.pdo.list.viewmodel.BusinessOrderViewModel
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.OrderPrintMenu
import com.eltara.mine.vip.helper.VipHelper
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * 商家订单页面
 *
 * - TopBar：标题（商家名称）+ 管理商家按钮
 * - fragment_container：按状态显示的订单 Fragment（待揽件/已揽件/已支付）
 * - fragment_overlay：商家管理覆盖 Fragment，手动 replace + remove 控制显示/隐藏
 */
class BusinessOrderActivity : BaseViewBindingActivity<ActivityBusinessOrderBinding>() {

    /**
     * Assigned first in onCreate, because initView, getCurrentStatusFragment and registerObservers
     * all read it.
     */
    private lateinit var viewModel: BusinessOrderViewModel

    override fun createViewBinding(): ActivityBusinessOrderBinding {
        return ActivityBusinessOrderBinding.inflate(layoutInflater)
    }

    // 当前订单状态标识
    private var currentOrderStatusTag: String = ""
        /**
         * Created once in initView, and every batch print reuses it; showPrintMenu replaces its
         * listeners on each call.
         */
        private lateinit var orderPrintController: OrderPrintMenu

    // 当前商家名称
    private var currentBusinessName: String = ""

    /**
     * 订单打印辅助：用于获取和同意蓝牙打印协议。
     */
    internal val orderPrintHelper: OrderPrintHelper by lazy {
        // Lazy, so the helper is only created and bound to this activity on the first batch print
        // request.
        OrderPrintHelper().bind(this)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(BusinessOrderViewModel::class.java)

        // 从 Intent 中初始化查询商家 ID
        if (intent.hasExtra(EXTRA_ACCOUNT_ID)) {
            // Only applied when the extra is present; otherwise the view model keeps whatever
            // business id it already holds.
            viewModel.setBusinessId(intent.getStringExtra(EXTRA_ACCOUNT_ID))
        }
        if (intent.hasExtra("keyword")) {
            viewModel.setBusinessKeyword(intent.getStringExtra("keyword").orEmpty())
        }
        // A missing extra becomes "", which getCurrentStatusFragment treats as the pending status.
        currentOrderStatusTag = intent.getStringExtra("extra_type").orEmpty()
        currentBusinessName = intent.getStringExtra("extra_name").orEmpty()
        initView()
        // After a configuration change, the fragment manager restores the existing fragment, so
        // this check stops a second one being added on top.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {

            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, getCurrentStatusFragment())
                .commit()
        }
        registerObservers()
    }

    /**
     * 初始化视图和点击事件
     */
    private fun initView() {
        viewBind.topBar.setTitle(currentBusinessName)
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // The button never touches fragments itself. It sends true or false through the view
        // model, and the observer in registerObservers turns that into showSettingOverlay or
        // hideOverlay.
        viewBind.topBar.addRightTextButton("管理商家", QMUIViewHelper.generateViewId())
            .setOnClickListener {
                // 根据当前 overlay 状态切换：如果已显示则关闭，否则显示
                val isOverlayShown = supportFragmentManager
                    .findFragmentById(R.id.fragment_overlay) is BusinessManagerFragment
                if (isOverlayShown) {
                    viewModel.dealBusinessManagerEvent(false)
                } else {
                    viewModel.dealBusinessManagerEvent(true)
                }
            }

        // Must run before any batchPrintEvent arrives, since showPrintMenu uses this instance
        // without a check.
        orderPrintController = OrderPrintMenu(this)

    }

    /**
     * 根据当前状态标识获取对应的初始 Fragment
     *
     * 未知状态默认返回待揽件页面
     */
    private fun getCurrentStatusFragment(): Fragment {
        // The strings match the companion constants. For example, "PAYED" opens the paid fragment,
        // while "" or any unknown tag falls back to pending.
        return when (currentOrderStatusTag) {
            "WAIT_GOT" -> BusinessOrderPendingFragment.newInstance(viewModel.getBusinessId())
            "GOT" -> BusinessOrderReceivedFragment.newInstance(viewModel.getBusinessId())
            "PAYED" -> BusinessOrderPaidFragment.newInstance(viewModel.getBusinessId())
            else -> BusinessOrderPendingFragment.newInstance(viewModel.getBusinessId())
        }
    }

    /**
     * 注册 ViewModel 事件观察者
     */
    private fun registerObservers() {
        // 批量打印事件
        viewModel.batchPrintEvent.observe(this, EventObserver { expIds ->
            showPrintMenu(expIds)
        })


        // 处理商家管理页面显示/隐藏事件
        viewModel.dealBusinessManagerEvent.observe(this, EventObserver { isShow ->
            if (isShow) {
                showSettingOverlay()
            } else {
                hideOverlay()
            }
        })
    }

    /**
     * 批量打印入口：
     * - 通过 OrderPrintHelper 获取蓝牙打印协议后显示批量打印菜单。
     * - 设置云打印/蓝牙打印点击回调，打印完成后通知 ViewModel。
     */
    private fun showPrintMenu(expIds: java.util.ArrayList<Long>) {
        // The menu is set up and shown inside this callback whether or not a protocol is returned.
        // The id list is converted to strings once here and shared by both print paths.
        orderPrintHelper.getBtPrintProtocol(true) { protocol ->
            // 将订单 ID 转换为字符串列表
            val validCiphers = expIds.map { it.toString() }

            // Both the Bluetooth and cloud paths print the same ids in batch mode and report
            // completion to the view model when done.
            orderPrintController.setOnClickListener(object : OnClickListener {
                override fun blueToothPrintClick(printer: BlueToothPrinter) {
                    orderPrintController.blueToothPrint(
                        validCiphers,
                        true,
                        object : SimplePrintListener() {
                            override fun onComplete() {
                                super.onComplete()
                                viewModel.notifyPrintComplete()
                            }
                        })
                }

                override fun cloudPrintClick(printer: CloudPrinter) {
                    orderPrintController.cloudPrint(
                        validCiphers,
                        true,
                        object : SimplePrintListener() {
                            override fun onComplete() {
                                super.onComplete()
                                viewModel.notifyPrintComplete()
                            }
                        })
                }
            })
            // When the user agrees, the agreement is recorded and the protocol data is cleared
            // from the menu so printing can start; otherwise a toast asks them to tick the box and
            // the menu stays open.
            orderPrintController.setOnProtocolClickListener {
                if (it) {
                    orderPrintHelper.agreeBtPrintProtocol(false)
                    orderPrintController.setPrintProtocolData(null)
                } else {
                    toast("请勾选同意后，开始打印")
                }
            }
            // A VIP-related server error is passed to VipHelper to display, and the menu is
            // closed.
            orderPrintController.setOnVipProblemListener { error: ServerCodeError ->
                VipHelper.dealServerVipErrorShow(this, error.msg)
                orderPrintController.dismiss()
            }
            if (protocol != null) {
                orderPrintController.setPrintProtocolData(protocol)
            }
            // Batch mode is set just before showing, so the menu opens in batch form every time.
            orderPrintController.setBatchMode(true)
            orderPrintController.show(false)
        }
    }


    /**
     * 显示商家管理覆盖 Fragment
     *
     * 手动将 BusinessManagerFragment 放到 fragment_overlay 中，
     * 覆盖层使用手动 replace + remove 控制显示/隐藏
     */
    private fun showSettingOverlay() {
        // A new instance is built for each show event, and replace drops any manager fragment
        // already in the overlay, so repeated events leave only one.
        val managerFragment = BusinessManagerFragment.newInstance(viewModel.getBusinessId())
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_overlay, managerFragment)
            .commit()
    }

    /**
     * 隐藏覆盖 Fragment
     *
     * 清空 fragment_overlay 中的内容，恢复到初始状态
     *
     * @return true 表示执行了隐藏操作（overlay 之前有内容），false 表示无需处理
     */
    private fun hideOverlay(): Boolean {
        val overlayFragment = supportFragmentManager.findFragmentById(R.id.fragment_overlay)
        // The return value tells onBackPressed whether the back press was used up; an empty
        // overlay returns false.
        if (overlayFragment != null && overlayFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .remove(overlayFragment)
                .commit()
            return true
        }
        return false
    }

    /**
     * 处理返回键：
     * 如果当前有覆盖 Fragment 显示，则先关闭覆盖层；
     * 否则执行 Activity 默认返回行为
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Back closes the overlay directly rather than through the view model event, and only an
        // empty overlay lets the activity finish.
        if (hideOverlay()) {
            return  // 已处理 overlay 的关闭，不继续执行默认返回
        }
        super.onBackPressed()
    }

    /**
     * Makes the status bar transparent for this page.
     */
    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    companion object {
        // 定义不同状态页面的标识符
        private const val EXTRA_PENDING_ORDER_STATUS_TAG: String = "WAIT_GOT"    // 待揽件
        private const val EXTRA_RECEIVED_ORDER_STATUS_TAG: String = "GOT"        // 已揽件
        private const val EXTRA_PAID_ORDER_STATUS_TAG: String = "PAYED"          // 已支付

        /** Intent 中商家 ID 的键名 */
        private const val EXTRA_ACCOUNT_ID = "id"


        /**
         * 跳转到待揽件页面
         * @param context 上下文
         * @param cusId 商家 ID
         */
        fun newPendingOrderIntent(
            context: Context?,
            cusId: String,
            cusName: String,
            keyword: String = ""
        ): Intent {
            // The three factories differ only in the status tag. The keyword defaults to "" when
            // not given.
            return newIntent(context, EXTRA_PENDING_ORDER_STATUS_TAG, cusId, cusName, keyword)
        }

        fun newReceivedOrderIntent(
            context: Context?,
            cusId: String,
            cusName: String,
            keyword: String = ""
        ): Intent {
            return newIntent(context, EXTRA_RECEIVED_ORDER_STATUS_TAG, cusId, cusName, keyword)
        }

        fun newPaidOrderIntent(
            context: Context?,
            cusId: String,
            cusName: String,
            keyword: String = ""
    ): Intent {
            return newIntent(context, EXTRA_PAID_ORDER_STATUS_TAG, cusId, cusName, keyword)
        }

        /**
         * 创建 Intent
         */
        private fun newIntent(
            context: Context?,
            orderStatusTag: String,
            accountId: String,
            accountName: String,
            keyword: String = ""
        ): Intent {
            // The keys must match those read in onCreate. Because the keyword is always put,
            // intents built here always pass the hasExtra("keyword") check, even when the value is
            // "".
            return Intent(context, BusinessOrderActivity::class.java)
                .putExtra("extra_type", orderStatusTag)
                .putExtra(EXTRA_ACCOUNT_ID, accountId)
                .putExtra("extra_name", accountName)
                .putExtra("keyword", keyword)
        }
    }
}
