/*
 * Shows a station-delivery price table for a start address and returns the rows to the caller as
 * JSON. newIntent packs the address, the current price list and a modify flag into extras.
 * onCreate copies them into StationPriceViewModel before any view setup, so initView can read
 * them. The view model's load status and priceInfo LiveData switch the status view and the submit
 * button, and priceInfo also fills the adapter. Submitting only sets RESULT_OK with the adapter's
 * rows and closes; the view model is not called.
 */
package com.eltara.courier.pdo.apply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.formatToYMDHMS
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityEditStationPriceBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pdo.apply.model.vo.StationPriceInfo
import com.eltara.courier.pdo.apply.viewmodel.StationPriceViewModel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil

class EditStationPriceActivity : BaseAppCompatActivity() {
    private lateinit var viewModel: StationPriceViewModel
    private lateinit var mViewBind: ActivityEditStationPriceBinding
    /**
     * Created once on first use; each priceInfo update replaces its rows instead of making a new
     * adapter.
     */
    private val adapter by lazy { StationPriceAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(StationPriceViewModel::class.java)
        mViewBind = ActivityEditStationPriceBinding.inflate(layoutInflater)
        setContentView(mViewBind.root)
        // Must run before initView, which reads currentStartAddress and isModifyMode. The extra
        // keys must match newIntent, and a missing "keyword" becomes an empty string.
        viewModel.apply {
            setIsModifyMode(intent?.getBooleanExtra("extra_type", false))
            currentStartAddress = intent?.getStringExtra("keyword") ?: ""
            currentPrice = intent?.getStringExtra("extra_data").fromJson(object : TypeToken<ArrayList<StationPriceInfo>>() {})
        }
        initView()
        initListener()
        registerObservers()
        // Called after the observers are registered, so the first load status and price events
        // reach them.
        viewModel.getInitPriceInfo()
    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)
        // RUNNING and FAILED always hide the submit button. Any other status decides between the
        // empty and content views from the current priceInfo, so a null or empty list still hides
        // the button.
        viewModel.eventLoadStatus.observe(this, EventObserver {
            when (it) {
                Status.RUNNING -> {
                    mViewBind.stationStatusView.showLoading()
                    mViewBind.btSubmit.gone()
                }
                Status.FAILED -> {
                    mViewBind.stationStatusView.showError()
                    mViewBind.btSubmit.gone()
                }
                else -> {
                    if (viewModel.priceInfo.value.isNullOrEmpty()) {
                        mViewBind.stationStatusView.showEmpty()
                        mViewBind.btSubmit.gone()
                    } else {
                        mViewBind.stationStatusView.showContent()
                        mViewBind.btSubmit.visible()
                    }
                }
            }
        })

        // Makes the same empty-or-content decision each time the list changes. The adapter
        // receives the list even when it is empty, which clears rows shown earlier.
        viewModel.priceInfo.observe(this, NoNullObserver {
            if (it.isNullOrEmpty()) {
                mViewBind.stationStatusView.showEmpty()
                mViewBind.btSubmit.gone()
            } else {
                mViewBind.stationStatusView.showContent()
                mViewBind.btSubmit.visible()
            }
            adapter.replaceData(it)
        })

        // The dialog says the official price table was updated and the price was set to the
        // platform's suggested price. setDialogCancelable(false, false) is set on it.
        viewModel.eventShowPriceTip.observe(this, EventObserver {
            showTip2(
                "官方价格表已更新",
                "您的价格已自动调整为平台建议价，如需变更，请重新设置",
                "去设置"
            )?.setTextSize(contentSize = 16f)?.setGravity(contentGravity = Gravity.START)?.setTextColor(color(R.color.black_001A32), color(R.color.blue_405466))?.setDialogCancelable(false, false)
        })
    }

    private fun initView() {
        mViewBind.topBar.setTitle("到站寄价格表")
        // Logs an analytics event with the user id and time, then goes back without setResult, so
        // the caller gets Android's default RESULT_CANCELED.
        mViewBind.topBar.addLeftBackImageButton().setOnClickListener {
            JAnalyticsUtil.countEvent("daozhanji_price_apply_return_click", "daozhanji", "点击左上角返回", mapOf("id" to "daozhanji_price_apply_return_click", "openid" to LoginData.getInstance().loginData.userId.toString(), "time" to System.currentTimeMillis().formatToYMDHMS()))
            onBackPressedDispatcher.onBackPressed()
        }

        // The start address is shown in blue with every "省" removed, so "广东省" becomes "广东".
        mViewBind.tvPriceTitle.text = SpannableStringBuilder()
                .append("到站寄价格表（始发地:")
                .append(SpannableUtil.color(color(R.color.blue_0082FA), viewModel.currentStartAddress.replace("省", "")))
                .append(")")

        mViewBind.tvPriceTip.text = SpannableStringBuilder()
                .append("平台每单固定抽取")
                .append(SpannableUtil.color(color(R.color.blue_0082FA), "0.5"))
                .append("元，请在平台限定区间内设置价格")

        mViewBind.rvPrice.layoutManager = LinearLayoutManager(this)

        mViewBind.rvPrice.adapter = adapter

        mViewBind.btSubmit.setChangeAlphaWhenPress(true)

        // The label depends on the mode: "申请修改" in modify mode, otherwise "提交".
        mViewBind.btSubmit.text = if (viewModel.isModifyMode) "申请修改" else "提交"
    }

    private fun initListener() {
        mViewBind.stationStatusView.setOnRetryClickListener {
            viewModel.getInitPriceInfo()
        }
        mViewBind.btSubmit.setOnClickListener {
            JAnalyticsUtil.countEvent("daozhanji_price_apply_click", "daozhanji", "点击提交", mapOf("id" to "daozhanji_price_apply_click", "openid" to LoginData.getInstance().loginData.userId.toString(), "time" to System.currentTimeMillis().formatToYMDHMS()))
            toast(if (viewModel.isModifyMode) "修改成功" else "提交成功")
            // Puts the adapter's current rows, serialized to JSON, under "extra_result_data".
            // setResult comes before the back press so the result is set when the activity
            // finishes.
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_result_data", adapter.data.toJson()))
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        /**
         * The price list is sent as a JSON string, and onCreate reads it back with a TypeToken of
         * ArrayList<StationPriceInfo>. isModify defaults to false, which gives submit mode.
         */
        fun newIntent(
            context: Context,
            startAddress: String?,
            price: ArrayList<StationPriceInfo>?,
            isModify: Boolean = false
        ): Intent {
            return Intent(context, EditStationPriceActivity::class.java)
                .putExtra("keyword", startAddress)
                .putExtra("extra_data", price.toJson())
                .putExtra("extra_type", isModify)
        }
    }
}
