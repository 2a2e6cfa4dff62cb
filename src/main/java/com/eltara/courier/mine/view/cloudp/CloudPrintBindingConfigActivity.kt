/*
 * Runs a screen for a cloud printer's name and its per-brand sharing settings. onCreate gets the
 * view model and attaches its loading state. initData then subscribes to the view model's streams
 * before initView builds the list and calls getBrandList, so the first load status and brand list
 * reach the observers. Save sends the header's name text to updatePrinterConfig, and a true result
 * closes the screen. Each switch or quantity edit builds a new brand object and passes it, with
 * its list position, to updateEleShareMode.
 */
package com.eltara.courier.mine.view.cloudp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.databinding.ActivityCloudPrintBindingConfigBinding
import com.eltara.courier.market.customer.CustomerBrandManagerAdapter
import com.eltara.courier.market.customer.model.CustomerBrandData
import com.eltara.courier.mine.view.ele.widget.EleBillSetNumDialog
import com.eltara.courier.base.ext.attachLoading

class CloudPrintBindingConfigActivity :
    BaseViewBindingActivity<ActivityCloudPrintBindingConfigBinding>() {

    private lateinit var viewModel: CloudPrintBindingConfigViewModel

    private val adapter: CustomerBrandManagerAdapter by lazy {
        CustomerBrandManagerAdapter()
    }

    /**
     * Inflated lazily with no parent, so initData and initView both look up the name field in this
     * one header instance.
     */
    private val header by lazy {
        View.inflate(this, R.layout.item_cloud_print_brand_manager_header, null)
    }

    private val footer by lazy {
        View.inflate(this, R.layout.item_cloud_print_brand_manager_footer, null)
    }

    override fun createViewBinding(): ActivityCloudPrintBindingConfigBinding {
        return ActivityCloudPrintBindingConfigBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CloudPrintBindingConfigViewModel::class.java)
        attachLoading(viewModel.globalLoading)

        initData()
        initView()
    }

    private fun initData() {

        // Maps the brand-list load status onto the status view; any other status leaves the view
        // as it is.
        viewModel.eventGetBrandStatus.observe(this, EventObserver {
            when (it) {
                Status.SUCCESS -> {
                    viewBind.statusViewCloudPrinterBrandList.showContent()
                }

                Status.RUNNING -> {
                    viewBind.statusViewCloudPrinterBrandList.showLoading()
                }

                Status.FAILED -> {
                    viewBind.statusViewCloudPrinterBrandList.showError()
                }

                else -> {
                }
            }
        })

        viewModel.customerBrandList.observe(this, NoNullObserver {
            adapter.submitList(it, true)
        })

        viewBind.statusViewCloudPrinterBrandList.setOnRetryClickListener {
            viewModel.getBrandList()
        }

        // After the view model supplies a name, the cursor is moved to the end of the new text.
        viewModel.namingRule.observe(this, EventObserver {

            val editText = header.findViewById<EditText>(R.id.et_cloud_printer_name)
            editText.setText(it)
            editText.setSelection(editText.text.length)

        })

        viewModel.eventUpdatePrinterConfig.observe(this, EventObserver {
            if (it) {
                onBackPressed()
            }
        })
    }

    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        // The save listener reads the field when it is clicked, so it sends whatever text is typed
        // at that moment.
        val editText = header.findViewById<EditText>(R.id.et_cloud_printer_name)
        editText.setSelection(editText.text.length)

        viewBind.btnSave.setOnClickListener {
            viewModel.updatePrinterConfig(editText.text.toString())
        }

        viewBind.topBar.setTitle("云打印绑定配置")

        initAdapter()
        viewModel.getBrandList()
    }

    private fun initAdapter() {
        adapter.addHeaderView(header)
        adapter.addFooterView(footer)
        adapter.setIsCreateCustomer(true)

        viewBind.rvCloudPrinterBrandList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBind.rvCloudPrinterBrandList.adapter = adapter

        adapter.setOnSwitchChangedListener { customerBrandData: CustomerBrandData, isCheck: Boolean, position: Int ->
            val newData = customerBrandData.createNewBrandData(status = if (isCheck.not()) 1 else 0)
            viewModel.updateEleShareMode(newData, position)
        }

        adapter.setOnNumSettingClickedListener { customerBrandData: CustomerBrandData, position: Int ->
            showNumSettingDialog(customerBrandData, position)
        }
    }

    private fun showNumSettingDialog(customerBrandData: CustomerBrandData, position: Int) {
        // The dialog's switch starts on unless the limit is exactly -1, so a null limit also
        // counts as on.
        EleBillSetNumDialog(
            this,
            customerBrandData.limit == null || customerBrandData.limit != -1L
        ).setOnConfirmClickedListener { switchState: Boolean, numLimit: String ->
            val newData = if (switchState) {
                // The entered amount is added on top of the current positive limit
                var addNumLimit: Long = 0L
                // Only a positive existing limit is added to the entry. With limit 5 and input "3"
                // the result is 8. With a null, zero or negative limit, "3" gives 3. With limit 5
                // and input "-10", the sum -5 is clamped to 0.
                if (customerBrandData.limit != null) {
                    if (customerBrandData.limit ?: 0L > 0L) {
                        addNumLimit = customerBrandData.limit ?: 0L
                    }
                }
                customerBrandData.createNewBrandData(limit = (addNumLimit + numLimit.toLong()).let {
                    return@let if (it < 0L) 0L else it
                })
            } else {
                // Turning the switch off stores -1, which makes the dialog open with its switch
                // off next time.
                customerBrandData.createNewBrandData(limit = -1L)
            }
            viewModel.updateEleShareMode(newData, position)

        }.show()
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras, because the screen needs no arguments to
         * start.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CloudPrintBindingConfigActivity::class.java)
        }
    }
}
