/*
 * Shows a station's arrive-and-send settings and its push-order counts, all read from
 * StationDetailViewModel. onCreate builds the binding and then sets up the views, click listeners
 * and LiveData observers in that order. Each onResume sends three view-model requests, and the
 * observers draw their results: the load status switches the status view and the modify button,
 * station info fills the rows, statistics fill two counters, a free-VIP event opens a gift image
 * dialog, and a modify event opens ApplyStationSendActivity.
 */
package com.eltara.courier.pdo.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityStationSendDetailBinding
import com.eltara.courier.pdo.apply.model.vo.StationInfo
import com.eltara.courier.pdo.apply.model.vo.StationOrderStatisticsInfo
import com.eltara.courier.pdo.apply.viewmodel.StationDetailViewModel
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.ImagePreviewDialog

/**
 * 到站寄信息
 */
class StationSendDetailActivity : BaseAppCompatActivity() {

    private lateinit var mViewBind: ActivityStationSendDetailBinding

    private lateinit var viewModel: StationDetailViewModel

    companion object {
        fun newIntent(context: Context) = Intent(context, StationSendDetailActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(StationDetailViewModel::class.java)
        mViewBind = ActivityStationSendDetailBinding.inflate(layoutInflater)
        setContentView(mViewBind.root)
        initView()
        initListener()
        registerObservers()
    }


    /**
     * Shows a fixed gift drawable in a preview dialog with a null fragment tag.
     */
    private fun showGiftDialog() {
        val dialog = ImagePreviewDialog().setImageRes(R.drawable.bg_open_station_gift)
        dialog.show(supportFragmentManager, null)
    }

    override fun onResume() {
        super.onResume()
        // These run on every resume, not only in onCreate, so the data reloads when the user comes
        // back from the modify screen.
        viewModel.getStationInfo()
        viewModel.getStationOpenStatus()
        // 获取寄件7天会员
        viewModel.getFreeSevenDayVIP()
    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)
        viewModel.eventLoadStatus.observe(this, EventObserver {
            // The modify button is visible only for statuses other than RUNNING and FAILED, which
            // means it appears only next to content.
            when (it) {
                Status.RUNNING -> {
                    mViewBind.stationStatusView.showLoading()
                    mViewBind.btModify.gone()
                }
                Status.FAILED -> {
                    mViewBind.stationStatusView.showError()
                    mViewBind.btModify.gone()
                }
                else -> {
                    mViewBind.stationStatusView.showContent()
                    mViewBind.btModify.visible()
                }
            }
        })

        viewModel.eventGetFreeVIPSuccess.observe(this, EventObserver {
            showGiftDialog()
        })
        // The observer gets a StationInfo and passes it straight to dealStationInfoShow.
        viewModel.stationInfo.observe(this, NoNullObserver { detailInfoInfo ->
            dealStationInfoShow(detailInfoInfo)
        })

        viewModel.orderStatistics.observe(this, NoNullObserver { detailInfoInfo ->
            dealOrderStatistics(detailInfoInfo)
        })

        viewModel.eventNavigateModify.observe(this, EventObserver {
            // The view model supplies the argument for the modify screen through this event, after
            // requestModifyStation was called from the button.
            startActivity(ApplyStationSendActivity.newIntent(this, it))
        })

    }

    private fun initView() {
        mViewBind.topBar.setTitle("到站寄信息详情")
        mViewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Only these four rows are kept to one line with an end ellipsis, so the time, price and
        // brand rows can still wrap.
        arrayOf(mViewBind.itemName, mViewBind.itemPhone,mViewBind.itemArea,mViewBind.itemAddress).forEach {
            it.itemTvView.maxLines = 1
            it.itemTvView.ellipsize = TextUtils.TruncateAt.END
        }
        mViewBind.itemName.setItemTitleFakeBold(true)
        mViewBind.itemPhone.setItemTitleFakeBold(true)
        mViewBind.itemArea.setItemTitleFakeBold(true)
        mViewBind.itemAddress.setItemTitleFakeBold(true)
        mViewBind.itemTime.setItemTitleFakeBold(true)
        mViewBind.itemPrice.setItemTitleFakeBold(true)
        mViewBind.itemBrand.setItemTitleFakeBold(true)
        mViewBind.btModify.setChangeAlphaWhenPress(true)
        // Passing null draws both counters with the "000" placeholder until real statistics
        // arrive.
        dealOrderStatistics(null)

    }

    private fun initListener() {
        mViewBind.stationStatusView.setOnRetryClickListener {
            // Retry requests only the station info, not the open status or the free-VIP request.
            viewModel.getStationInfo()
        }
        mViewBind.btModify.setOnClickListener {
            viewModel.requestModifyStation()
        }

    }

    private fun dealStationInfoShow(it: StationInfo) {
        mViewBind.itemName.setItemContent(it.name ?: "")
        mViewBind.itemPhone.setItemContent(it.phone ?: "")
        // The parts are joined with no separator, and the leading empty string makes the whole
        // expression string concatenation.
        mViewBind.itemArea.setItemContent("" + it.province + it.city + it.county + it.getStreetText())
        mViewBind.itemAddress.setItemContent(it.address ?: "")
        // Every hyphen becomes " 至 ", so a value such as "08:00-20:00" is shown as "08:00 至
        // 20:00".
        mViewBind.itemTime.setItemContent((it.serviceTime ?: "").replace("-", " 至 "))
        // Price and brand are read from the view model's current value, not from the parameter,
        // and show only "未设置" or "已设置": a null or empty list gives "未设置".
        if (viewModel.getStationInfoValue()?.arrivePriceList.isNullOrEmpty()) {
            mViewBind.itemPrice.setItemContent("未设置")
        } else {
            mViewBind.itemPrice.setItemContent("已设置")
        }
        if (viewModel.getStationInfoValue()?.arriveExpressCompanyList.isNullOrEmpty()) {
            mViewBind.itemBrand.setItemContent("未设置")
        } else {
            mViewBind.itemBrand.setItemContent("已设置")
        }

    }

    private fun dealOrderStatistics(it: StationOrderStatisticsInfo?) {
        // The label sits on the first line and the count on the second, in bold blue at twice the
        // size; a null statistics object shows "000".
        mViewBind.tvTotal.text = SpannableStringBuilder().append("累计推单总量（件）\n")
            .append(
                SpannableUtil.bold(
                    SpannableUtil.relativeSize(
                        2.0f,
                        SpannableUtil.color(
                            color(R.color.blue_0082FA),
                            it?.pushTotalCount ?: "000"
                        )
                    )
                )
            )
        // Today's count uses the same layout, but in orange.
        mViewBind.tvDay.text = SpannableStringBuilder().append("今日推单（件）\n")
            .append(
                SpannableUtil.bold(
                    SpannableUtil.relativeSize(
                        2.0f,
                        SpannableUtil.color(
                            color(R.color.orange_ff7f02),
                            it?.pushDayCount ?: "000"
                        )
                    )
                )
            )
    }
}
