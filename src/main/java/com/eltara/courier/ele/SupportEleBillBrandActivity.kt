/*
 * Shows a list of supported brands loaded through EleAcctTypeViewModel and hands the tapped one
 * back to the calling screen. onCreate gets the view model, wires the views and listeners,
 * registers observers and only then starts the load, so the observers are in place before any
 * status or list arrives. Status events drive the loading and error states of the status view,
 * while the brand list fills the adapter and picks either content or a custom empty state. Tapping
 * a row sets RESULT_OK with two extras and finishes.
 */
package com.eltara.courier.ele

import com.eltara.courier.base.ext.attachLoading
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.databinding.ActivitySupportEleBillBrandBinding
import com.eltara.courier.ele.adapter.SupportEleBillBrandAdapter
import com.eltara.util.SpannableUtil

class SupportEleBillBrandActivity :
    BaseViewBindingActivity<ActivitySupportEleBillBrandBinding>() {

    companion object {
        /**
         * Builds an explicit intent with no extras; the caller only receives the chosen brand if
         * it starts this screen for a result.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SupportEleBillBrandActivity::class.java)
        }
    }

    override fun createViewBinding(): ActivitySupportEleBillBrandBinding {
        return ActivitySupportEleBillBrandBinding.inflate(layoutInflater)
    }

    /**
     * Assigned right after super.onCreate, before any helper that reads it runs.
     */
    private lateinit var viewModel: EleAcctTypeViewModel

    /**
     * Lazy so that initView, initListener and registerObservers all share one adapter instance.
     */
    private val adapter by lazy {
        SupportEleBillBrandAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(EleAcctTypeViewModel::class.java)
        initView()
        initListener()
        registerObservers()
        viewModel.loadSupportEleBillBrands()
    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)
        // Only RUNNING and FAILED change the status view here; the success case is left to the
        // list observer below, which calls showContent or showEmpty.
        viewModel.eventLoadSupportBrandStatus.observe(this, EventObserver {
            when (it) {
                Status.RUNNING -> {
                    viewBind.supportBrandStatusView.showLoading()
                }
                Status.FAILED -> {
                    viewBind.supportBrandStatusView.showError()
                }
                else -> {
                }
            }
        })
        // Each emission replaces the adapter data completely, so a list of 3 brands followed by an
        // empty list leaves no rows and shows the empty state.
        viewModel.supportEleBillBrands.observe(this, NoNullObserver {
            adapter.replaceData(it)
            if (it.isNotEmpty()) {
                viewBind.supportBrandStatusView.showContent()
            } else {
                viewBind.supportBrandStatusView.showEmpty()
                // The empty view's image and text are set again on every empty emission,
                // overriding its defaults.
                viewBind.supportBrandStatusView.emptyView.apply {
                    findViewById<ImageView>(R.id.empty_view_iv_img)
                        .setImageResource(R.drawable.kd100_error)
                    findViewById<TextView>(R.id.empty_view_tv_text)
                        .apply {
                            text = "这里还没有数据，赶紧添加一个吧"
                            setTextColor(color(R.color.grey_888888))
                        }
                }
            }
        })
    }

    private fun initView() {
        viewBind.topBar.setTitle("选择公司")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // Two colored spans form one string, and the whole TextView, not just the second span, is
        // made clickable in initListener.
        viewBind.supportBrandTvTip.text = SpannableStringBuilder()
            .append(
                SpannableUtil.color(
                    color(R.color.blue_405466),
                    "以下为支持电子面单的品牌，更多品牌可前往"
                )
            )
            .append(
                SpannableUtil.color(
                    color(R.color.blue_0082FA),
                    "快递品牌管理>>"
                )
            )
        viewBind.supportBrandRvList.adapter = adapter
        viewBind.supportBrandRvList.layoutManager = LinearLayoutManager(this)
    }

    private fun initListener() {
        viewBind.supportBrandTvTip.setOnClickListener {
            ARouter.getInstance()
                .build("/brand/manager/list")
                .navigation()
        }
        // Retry reruns the same load, so its status flows through the observer again.
        viewBind.supportBrandStatusView.setOnRetryClickListener {
            viewModel.loadSupportEleBillBrands()
        }
        // The view model, not the adapter, turns the clicked position into a brand.
        adapter.setOnItemClickListener { _, _, position ->
            val supportEleBillBrandData = viewModel.currentChoseSupportBrand(position)
            // extra_result_data holds the brand's param map as JSON, or an empty map's JSON when
            // the brand or its param is null; extra_result_data2 holds com, which is null when no
            // brand was found.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    "extra_result_data",
                    (supportEleBillBrandData?.param ?: emptyMap<String, String>()).toJson()
                )
                    .putExtra(
                        "extra_result_data2",
                        supportEleBillBrandData?.com
                    ))
            finish()
        }
    }
}
