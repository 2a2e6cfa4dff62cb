/*
 * Hosts the cloud-send printer list screen. It also links to the binding-config and add-printer
 * screens. onCreate gets the view model, then builds the top bar, the list fragment and the add
 * button. After that it subscribes to the printer count. That count controls whether the total
 * text and the add button are shown. Navigation is done only by starting new activities.
 */
package com.eltara.courier.mine.view.cloudp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.databinding.ActivityCloudSendBinding
import com.qmuiteam.qmui.util.QMUIViewHelper

class CloudSendActivity : BaseViewBindingActivity<ActivityCloudSendBinding>() {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, CloudSendActivity::class.java)
        }
    }

    private lateinit var viewModel: CloudSendPrinterListViewModel

    override fun createViewBinding(): ActivityCloudSendBinding {
        return ActivityCloudSendBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModel is lateinit, so it must be assigned before initObserver reads it.
        viewModel = getViewModel(CloudSendPrinterListViewModel::class.java)
        initView()
        initObserver()
    }

    private fun initObserver() {
        viewModel.totalPrintNum.observe(this,EventObserver{
            // A null count is ignored. Zero hides both the total and the add button. A count of 3
            // shows both with the text "共3台云打印机". A negative count leaves the views as they were.
            if (it == null) return@EventObserver
            if (it == 0) {
                viewBind.tvTotalPrinter.visibility = View.GONE
                viewBind.btnAddPrinter.visibility = View.GONE
            } else if (it > 0) {
                viewBind.tvTotalPrinter.visibility = View.VISIBLE
                viewBind.btnAddPrinter.visibility = View.VISIBLE
                viewBind.tvTotalPrinter.text = "共${it}台云打印机"
            }
        })
    }

    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.topBar.setTitle("专属云寄件")
        // The right button gets a freshly generated view id.
        viewBind.topBar.addRightTextButton("绑定配置", QMUIViewHelper.generateViewId())
            .setOnClickListener { startActivity(CloudPrintBindingConfigActivity.newIntent(this)) }
        // Every onCreate replaces whatever fragment fl_container holds with a new list fragment.
        showFragment(CloudSendPrinterListFragment.newInstance())
        viewBind.btnAddPrinter.setOnClickListener { startActivity(AddCloudPrinterActivity.newIntent(this)) }
    }

    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, fragment)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
    }


}
