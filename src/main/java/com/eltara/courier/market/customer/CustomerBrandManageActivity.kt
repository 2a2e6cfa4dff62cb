/*
 * Shows a customer's brand list and lets the user set, for each brand, whether electronic waybills
 * are shared and how many, plus a shared mode for all brands. It works in two modes. In add mode,
 * changes go only to the view model and are handed back to the caller when the user taps the done
 * button. In any other mode, each change is submitted through the view model with the customer id
 * from the intent. onCreate reads the mode, registers observers, passes the preselected data and
 * then loads the list; the observers then drive the status view, the header text and the adapter.
 */
package com.eltara.courier.market.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.databinding.ActivityCustomerBrandManagerBinding
import com.eltara.courier.market.customer.model.CustomerBrandData
import com.eltara.courier.mine.view.ele.widget.EleBillSetNumDialog
import com.qmuiteam.qmui.util.QMUIViewHelper

class CustomerBrandManageActivity :
    BaseViewBindingActivity<ActivityCustomerBrandManagerBinding>() {

    private lateinit var viewModel: EditCustInfoViewModel

    /**
     * Replaced in onCreate by the "extra_data" extra. Every branch below only checks for add mode,
     * so any other string behaves as update mode.
     */
    private var currentOperation = ADD_CUSTOMER_BRAND

    private val adapter by lazy { CustomerBrandManagerAdapter() }
    private val header by lazy {
        View.inflate(this, R.layout.item_customer_brand_manager_header, null)
    }

    /**
     * Assigned in initAdapter during onCreate, before the share-mode observer writes to it.
     */
    private lateinit var tvShareMode: TextView

    /**
     * The order matches the mode codes: index 0 means sharing (mode 0) and index 1 means not
     * sharing (mode 1).
     */
    private val modeList by lazy { arrayListOf<String>("同时共享电子面单", "不共享电子面单") }

    override fun createViewBinding(): ActivityCustomerBrandManagerBinding {
        return ActivityCustomerBrandManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(EditCustInfoViewModel::class.java)
        attachLoading(viewModel.globalLoading)

        // Without the extra, the screen falls back to add mode.
        currentOperation = intent?.getStringExtra("extra_data") ?: ADD_CUSTOMER_BRAND
        initObservers()
        viewModel.setDefaultSelectedData(intent?.getStringExtra("extra_data2"))
        initView()
    }

    private fun initObservers() {
        viewModel.eventGetBrandStatus.observe(this, EventObserver { status ->
            when (status) {
                Status.SUCCESS -> {
                    // In add mode, the caller's share mode (extra_data3, default 0) is applied
                    // only after the list has loaded, so it reaches the loaded rows.
                    if (currentOperation == ADD_CUSTOMER_BRAND) {
                        viewModel.updateEleShareMode(intent?.getIntExtra("extra_data3", 0) ?: 0)
                    }
                    viewBind.customerBrandListStatusView.showContent()
                }
                Status.FAILED -> {
                    viewBind.customerBrandListStatusView.showError()
                }
                Status.RUNNING -> viewBind.customerBrandListStatusView.showLoading()
                else -> {
                }
            }
        })

        // Mode 0 counts as sharing. Any other value, not only 1, shows the not-shared text and
        // turns off sharing in the adapter.
        viewModel.eventEleShareModeChange.observe(this, EventObserver { mode ->
            if (mode == 0) {
                tvShareMode.text = "同时共享电子面单"
                adapter.setIsShareEle(true)
            } else {
                tvShareMode.text = "不共享电子面单"
                adapter.setIsShareEle(false)
            }
            // The rows are redrawn only when data is present, because the new share flag changes
            // how existing rows look.
            if (adapter.data.isNotEmpty()) {
                adapter.notifyDataSetChanged()
            }
        })

        viewModel.customerBrandList.observe(this, NoNullObserver { list ->
            adapter.submitList(list, true)
        })
    }

    private fun initView() {
        if (currentOperation == ADD_CUSTOMER_BRAND) {
            // Only add mode gets the done button. It returns the shared brands as JSON and the
            // current share mode under the result keys.
            viewBind.topBar.addRightTextButton("完成", QMUIViewHelper.generateViewId())
                .setOnClickListener {
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra("extra_result_data", viewModel.getShareBrandList().toJson())
                            .putExtra("extra_result_data2", viewModel.eleShareMode)
                    )
                    onBackPressed()
                }
        }

        viewBind.topBar.setTitle("共享管理")

        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }

        initAdapter()

        viewBind.customerBrandListStatusView.setOnRetryClickListener {
            // With no id extra, "-1" is sent as the customer id.
            viewModel.getCustomerBrandList(intent?.getStringExtra("id") ?: "-1")
        }

        viewModel.getCustomerBrandList(intent?.getStringExtra("id") ?: "-1")
    }

    private fun initAdapter() {
        viewBind.customerBrandRvList.layoutManager = LinearLayoutManager(this)
        // The header is attached before the adapter is set. Its child views are found later
        // through the same header instance.
        adapter.addHeaderView(header)
        viewBind.customerBrandRvList.adapter = adapter

        tvShareMode = header.findViewById(R.id.brand_tv_share_mode)

        adapter.setIsCreateCustomer(currentOperation == ADD_CUSTOMER_BRAND)

        header.findViewById<LinearLayout>(R.id.brand_ll_share_mode).setOnClickListener {
            showChooseShareMode()
        }

        adapter.setOnNumSettingClickedListener { item, position ->
            showNumSettingDialog(item, position)
        }

        adapter.setOnSwitchChangedListener { item, isOpen, position ->
            val mode = if (isOpen) 0 else 1
            val data = item.createNewBrandData(mode)
            if (currentOperation == ADD_CUSTOMER_BRAND) {
                viewModel.updateEleShareMode(data, position)
            } else {
                viewModel.submitCustomerBrand(
                    intent?.getStringExtra("id"),
                    data,
                    position
                )
            }
        }
    }

    private fun showNumSettingDialog(
        data: CustomerBrandData,
        position: Int
    ) {
        // The dialog opens in limited state whenever limit is not -1, and that includes a null
        // limit.
        EleBillSetNumDialog(this, data.limit != -1L)
            .setOnConfirmClickedListener { isLimit, num ->
                if (currentOperation == ADD_CUSTOMER_BRAND) {
                    // The entered count is added to the existing positive limit; -1 means unlimited
                    var sum = if ((data.limit ?: 0L) > 0) data.limit ?: 0L else 0L
                    // With limit 5 and an entry of 3, sum is 8. With limit null, 0 or -1, an entry
                    // of 3 gives 3. Choosing unlimited gives -1.
                    sum = if (!isLimit) -1 else sum + num.toLong()
                    viewModel.updateEleShareMode(
                        data.createNewBrandData(
                            limit = if (isLimit) {
                                // Any negative sum in limited mode is clamped to 0.
                                if (sum >= 0) sum else 0
                            } else -1
                        ),
                        position
                    )
                } else {
                    // In update mode the unchanged item and the raw entered number are sent. The
                    // limited flag is encoded as 0 for limited and 1 for unlimited.
                    viewModel.submitCustomerEleShareCount(
                        intent?.getStringExtra("id"),
                        data,
                        position,
                        if (isLimit) 0 else 1,
                        num
                    )
                }
            }
            .show()
    }

    private fun showChooseShareMode() {
        showOptionPicker(
            "选择共享模式", modeList,
            {
                if (currentOperation == ADD_CUSTOMER_BRAND) {
                    viewModel.updateEleShareMode(viewModel.getEleShareModeByText(modeList[it]))
                } else {
                    // This branch runs only outside add mode, so the intent's id is what gets
                    // submitted.
                    viewModel.submitEleShareMode(
                        if (currentOperation == ADD_CUSTOMER_BRAND) "-1" else intent?.getStringExtra(
                            "id"
                        ),
                        viewModel.getEleShareModeByText(modeList[it])
                    )
                }
            })
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val ADD_CUSTOMER_BRAND = "ADD_CUSTOMER_BRAND"
        const val UPDATE_CUSTOMER_BRAND = "UPDATE_CUSTOMER_BRAND"

        /**
         * Each parameter maps to the extra read in onCreate and the observers: type to extra_data,
         * selectedData to extra_data2, shareMode to extra_data3, customerId to id.
         */
        fun newIntent(
            context: Context,
            type: String = ADD_CUSTOMER_BRAND,
            shareMode: Int = 0,
            selectedData: String? = null,
            customerId: String? = null
        ): Intent {
            return Intent(context, CustomerBrandManageActivity::class.java)
                .putExtra("extra_data", type)
                .putExtra("extra_data2", selectedData)
                .putExtra("extra_data3", shareMode)
                .putExtra("id", customerId)
        }
    }
}
