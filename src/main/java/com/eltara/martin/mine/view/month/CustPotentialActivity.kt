/*
 * Shows the courier's potential customers and lets them be invited by SMS, one at a time or in a
 * batch, or through a WeChat mini-program share. onCreate obtains CustPotentialViewModel, sets up
 * the list with its adapter, empty view and header, and then observes four view-model streams:
 * global loading drives a progress dialog, list loading drives the empty view, the customer list
 * fills the adapter and the batch button, and the WeChat event starts a share. Invite clicks in
 * the rows and the batch button call back into the view model, and the results return through
 * these same observers.
 */
package com.eltara.martin.mine.view.month

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dornemex.mylibrary.util.UmengUtil
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.EmptyView
import com.eltara.data.entity.cust.PotentialCust
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.cust_potential_activity.*

/**
 * Description:潜在客户
 */
class CustPotentialActivity : BaseAppCompatActivity() {

    companion object {

        /**
         * Builds the launch intent; it carries no extras, because the screen loads its own data
         * through the view model.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CustPotentialActivity::class.java)
        }
    }

    // Assigned in onCreate before the adapter is attached, and the row click handlers read it, so
    // any row binding must happen after that assignment.
    private lateinit var viewModel: CustPotentialViewModel

    private val custAdapter by lazy {
        PotentialCustAdapter()
    }

    private val progressHelper by lazy { ProgressHelper(this) }

    // Declared inner so that row clicks can reach the activity's viewModel and toast.
    inner class PotentialCustAdapter : BaseQuickAdapter<PotentialCust, BaseViewHolder>(R.layout.cust_potential_item) {
        override fun convert(holder: BaseViewHolder, item: PotentialCust) {
            holder.setText(R.id.tvName, item.name ?: "")
            holder.setText(R.id.tvPhone, item.mobile ?: "")
            holder.setText(R.id.tvExpCount, "寄件量：近1个月达到${item.expCount}票")
            val tvInviteSms = holder.getView<QMUIRoundButton>(R.id.btnSmsInvite)
            val tvInviteWeChat = holder.getView<QMUIRoundButton>(R.id.btnWechatInvite)

            // Rows are recycled, so the SMS button is explicitly made visible again in the else
            // branch after a row without a mobile hid it. The WeChat button is bound whether or
            // not a mobile exists.
            if (item.mobile.isNullOrEmpty()) {
                tvInviteSms.gone()
            } else {
                tvInviteSms.visible()
                // Throws ClassCastException if the button's background is not a
                // QMUIRoundButtonDrawable.
                val background = tvInviteSms.background as QMUIRoundButtonDrawable

                // Invited rows are drawn gray and all others orange; the one color list is used
                // for both the 1dp stroke and the text.
                val color = if (item.hasInvited) {
                    ContextCompat.getColorStateList(tvInviteSms.context, R.color.font_color_gray)
                } else {
                    ContextCompat.getColorStateList(tvInviteSms.context,
                        R.color.font_color_orange)
                }
                background.setStrokeData(1f.dip2px(), color)

                tvInviteSms.setTextColor(color)

                tvInviteSms.setOnClickListener {
                    if (item.hasInvited) {
                        toast("您已发送过短信邀请")
                    } else {
                        // A single customer goes through the batch endpoint as a one-element list.
                        viewModel.batchSmsInvite(arrayListOf(item.id))
                    }
                }
            }

            tvInviteWeChat.setOnClickListener {
                viewModel.wechatInvite(item.id)
            }
        }

        fun getUnInvitedPotentialCustomers(): List<PotentialCust> {
            // Matches exactly the rows that show an active SMS button. For example, with one
            // invited customer, one without a mobile and one with neither condition, only the
            // third is returned.
            return data.filter { !it.hasInvited && !it.mobile.isNullOrEmpty() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.cust_potential_activity)

        this.viewModel =
            ViewModelProviders.of(this).get(CustPotentialViewModel::class.java)

        toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler.isNestedScrollingEnabled = false
        recycler.adapter = custAdapter

        val emptyView = EmptyView(this)
        custAdapter.emptyView = emptyView

        addHeadView()

        // A RUNNING status shows the progress dialog with its message; every other status hides
        // it.
        viewModel.globalLoading.observe(this, EventObserver { networkState ->
            when (networkState.status) {
                Status.RUNNING -> progressHelper.show(networkState.msg)
                else -> progressHelper.hide()
            }
        })

        // The adapter shows this empty view only while its list is empty. FAILED and SUCCESS both
        // offer a button that reloads the list through refreshPotentialCustList.
        viewModel.custListLoading.observe(this, com.eltara.courier.base.arch.result.EventObserver {

            when (it.status) {
                Status.RUNNING -> {
                    emptyView.show(true)
                }
                Status.FAILED -> {
                    emptyView.show(false, "加载失败", null, "点击重试") {
                        viewModel.refreshPotentialCustList()
                    }
                }
                Status.SUCCESS -> {
                    emptyView.show(false, "您还没有潜在客户~~", null, "点击刷新") {
                        viewModel.refreshPotentialCustList()
                    }
                }
            }
        })

        viewModel.potentialCustomers.observe(this, object : Observer<List<PotentialCust>> {
            override fun onChanged(data: List<PotentialCust>?) {

                // A null list becomes an empty one, so replaceData clears the old rows rather than
                // keeping them.
                custAdapter.replaceData(data ?: emptyList())

                // Must run after replaceData, because it reads the adapter's current data.
                val unInvitedList = custAdapter.getUnInvitedPotentialCustomers()

                if (unInvitedList.isEmpty()) {
                    btnBatchInvite.gone()
                } else {
                    btnBatchInvite.visible()
                    // The listener captures this emission's list and is set again on each
                    // emission, so a batch click invites the customers shown most recently.
                    btnBatchInvite.setOnClickListener {
                        viewModel.batchSmsInvite(unInvitedList.map { it.id })
                    }
                }
            }

        })

        viewModel.wechatInviteEvent.observe(this, EventObserver { url ->
            shareToWechat(url)
        })
    }

    private fun shareToWechat(url: String) {
        // Any exception from the Umeng calls is caught and reported with a toast instead of
        // crashing the screen.
        try {

            //没安装微信
            if (!UmengUtil.isWeixinAvilible(this)) {
                toast("没有安装微信,无法分享")
                return
            }

            val minSummary = "可以批量下单啦"
            val minTitle = "邀请您成为周期协议客户"

            // The invite url is passed in both url argument positions.
            val monthCreateUMMin = UmengUtil.getMonthCreateUMMin(
                this,
                minTitle,
                minSummary,
                url,
                url
            )

            UmengUtil.shareUMMin(this,
                monthCreateUMMin,
                object : UMShareListener {

                    override fun onStart(share_media: SHARE_MEDIA) {
                    }

                    override fun onResult(share_media: SHARE_MEDIA) {
                        toast("分享成功")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        toast("分享取消")
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        toast("分享失败")
                    }

                })

        } catch (e: Exception) {
            e.printStackTrace()
            toast("分享出错")
        }
    }

    private fun addHeadView() {
        // Built and added once from onCreate, so it sits above all rows, with a 10dp top margin.
        val tvHead = TextView(this)
        tvHead.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
                .also {
                    it.topMargin = 10f.dip2px()
                }

        tvHead.text = "邀请以下客户成为您的协议客户："
        // The color() extension resolves the resource ID to a color value before it is passed to
        // setTextColor.
        tvHead.setTextColor(R.color.font_color_gray.color())

        custAdapter.addHeaderView(tvHead)
    }
}
