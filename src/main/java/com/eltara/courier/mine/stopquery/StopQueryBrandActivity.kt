/*
 * Screen that lists brands from StopQueryViewModel and returns the one the user taps to its caller
 * as the activity result. onCreate gets the view model, sets up the views and registers the
 * observers before it starts the first load. The status LiveData switches the status view to
 * loading or error. The list LiveData fills the adapter and picks the empty or content state.
 * Retry reloads through the same view-model call.
 */
package com.eltara.courier.mine.stopquery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.databinding.ActivityStopQueryBrandBinding
import com.eltara.courier.mine.stopquery.adapter.StopQueryBrandAdapter
import com.eltara.courier.mine.stopquery.model.StopQueryBrandData
import com.eltara.courier.mine.stopquery.vm.StopQueryViewModel
import androidx.recyclerview.widget.DividerItemDecoration

class StopQueryBrandActivity : BaseViewBindingActivity<ActivityStopQueryBrandBinding>() {

    companion object {
        const val EXTRA_SELECTED_COM_CODE = "extra_selected_com_code"
        const val EXTRA_BRAND = "extra_brand"

        /**
         * The selected code is put in the extra even when it is null, so the later getStringExtra
         * gives null and no brand is preselected.
         */
        fun newIntent(context: Context, selectedComCode: String? = null): Intent {
            return Intent(context, StopQueryBrandActivity::class.java)
                .putExtra(EXTRA_SELECTED_COM_CODE, selectedComCode)
        }
    }

    private lateinit var viewModel: StopQueryViewModel

    /**
     * Built on first use, which is in initView.
     */
    private val adapter: StopQueryBrandAdapter by lazy {
        StopQueryBrandAdapter()
    }

    override fun createViewBinding(): ActivityStopQueryBrandBinding {
        return ActivityStopQueryBrandBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(StopQueryViewModel::class.java)
        initView()
        initObserver()
        viewModel.loadSupportBrands()
    }


    private fun initView() {
        viewBind.topBar.setTitle("选择快递品牌")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Gives the adapter the caller's current choice, or null when newIntent got none.
        adapter.setSelectedComCode(intent.getStringExtra(EXTRA_SELECTED_COM_CODE))
        viewBind.rvBrand.layoutManager = LinearLayoutManager(this)
        viewBind.rvBrand.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        viewBind.rvBrand.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_BRAND, item))
            finish()
        }

        viewBind.statusView.setOnRetryClickListener {
            viewModel.loadSupportBrands()
        }

    }

    private fun initObserver() {
        // Any other status leaves the status view alone; the list observer picks content or empty.
        viewModel.brandPageStatus.observe(this, NoNullObserver<Status> { data ->
            when (data) {
                Status.RUNNING -> {
                    viewBind.statusView.showLoading()
                }
                Status.FAILED -> {
                    viewBind.statusView.showError()
                }
                else -> {
                }
            }
        })

        viewModel.brandListLiveData.observe(this, NoNullObserver<List<StopQueryBrandData>> { data ->
            adapter.replaceData(data)
            // An empty list shows the empty state, which also replaces a loading state set by
            // RUNNING.
            if (data.isEmpty()) {
                viewBind.statusView.showEmpty()
            } else {
                viewBind.statusView.showContent()
            }
        })
    }
}
