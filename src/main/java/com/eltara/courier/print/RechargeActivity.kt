/*
 * Shows a two-column grid of recharge packages loaded by RechargeViewModel, lets the user pick
 * one, and sends a payment request for it. onCreate obtains the view model and binding first, then
 * wires the views, listeners and observers, and finally asks for the package list. The load status
 * drives the status view, the package list fills the adapter, and the view model's selection is
 * echoed back into the adapter. A pay tap goes to the view model, whose recharge event supplies
 * the fields for the request built by WxUtils and sent through WxApiRegister.
 */
package com.eltara.courier.print

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.base.ext.attachLoading
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityCnRechargeBinding
import com.eltara.courier.event.EventPayResult
import com.eltara.courier.print.model.vo.RechargeMenuInfo
import com.eltara.courier.print.viewmodel.RechargeViewModel
import com.eltara.courier.wxapi.WxApiRegister
import com.eltara.courier.wxapi.WxUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeActivity : BaseAppCompatActivity() {

    /**
     * Assigned in onCreate before any other method reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RechargeViewModel
    private lateinit var mViewBind: ActivityCnRechargeBinding
    /**
     * Created lazily on first use in initView, so one instance backs the grid, the click listener
     * and every observer.
     */
    private val packageAdapter: RechargeMenuAdapter by lazy { RechargeMenuAdapter() }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, RechargeActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(RechargeViewModel::class.java)
        mViewBind = ActivityCnRechargeBinding.inflate(layoutInflater)
        setContentView(mViewBind.root)
        initView()
        initListeners()
        registerObservers()
        // Observers are attached before the fetch starts, so the first status change and package
        // list already have a receiver.
        viewModel.fetchPackages()
    }

    private fun initView() {
        mViewBind.topBar.setTitle("菜鸟云打印机券充值")
        mViewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // A span count of 2 lays the packages out two per row.
        val manager = GridLayoutManager(this, 2)
        mViewBind.rvCnPackages.layoutManager = manager
        mViewBind.rvCnPackages.adapter = packageAdapter
    }

    private fun initListeners() {
        mViewBind.cnPackageStatusView.setOnRetryClickListener {
            viewModel.fetchPackages()
        }
        // A tap only informs the view model; the highlight changes when selectedPackage emits
        // back.
        packageAdapter.setOnMenuClickedlistener {
            selectPackage(it)
        }
        mViewBind.btPay.setOnClickListener {
            viewModel.requestRecharge()
        }
        mViewBind.tvViewRecord.setOnClickListener {
            startActivity(RecordActivity.newIntent(this, 0))
        }
    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)

        viewModel.eventLoadStatus.observe(this, EventObserver { status ->
            when (status) {
                Status.RUNNING -> {
                    mViewBind.cnPackageStatusView.showLoading()
                }

                Status.FAILED -> {
                    mViewBind.cnPackageStatusView.showError()
                }

                else -> {
                    if (packageAdapter.data.isEmpty()) {
                        mViewBind.cnPackageStatusView.showEmpty()
                    } else {
                        mViewBind.cnPackageStatusView.showContent()
                    }
                }
            }
        })

        viewModel.packageList.observe(this, NoNullObserver {
            packageAdapter.replaceData(it)
        })

        viewModel.selectedPackage.observe(this, NoNullObserver {
            // Packages are matched by cnPackageCode, and the whole grid is redrawn so the previous
            // highlight clears too.
            packageAdapter.setSelected(it?.cnPackageCode)
            packageAdapter.notifyDataSetChanged()
        })

        viewModel.eventRequestRecharge.observe(this, EventObserver {
            // Each payload field is read null-safely, so a null payload passes null for every
            // argument.
            WxApiRegister.getInstance().sendReq(
                WxUtils.getRechargeReq(
                    it?.partnerId,
                    it?.sign,
                    it?.packageValue, it?.prepayid, it?.nonceStr, it?.timeStamp
                )
            )
        })
    }

    private fun selectPackage(pkg: RechargeMenuInfo) {
        viewModel.selectPackage(pkg)
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(payResult: EventPayResult) {
        toast("月券充值成功")
        onBackPressedDispatcher.onBackPressed()
    }


}
