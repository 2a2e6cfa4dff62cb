/*
 * Shows a list of potential customers and lets the user invite each one by SMS, or share a WeChat
 * mini-program link to them. The activity connects the view model's live data to the screen. The
 * customer list fills the adapter and decides whether the batch-invite button shows. A global
 * loading event drives a progress dialog, and the list-loading state drives the adapter's empty
 * view through EmptyStateObserver. A WeChat invite event carries the URL that shareToWechat hands
 * to ShareManager. Row buttons call back into the view model, so viewModel must be assigned before
 * any row is bound.
 */
package com.eltara.courier.mine.view.month

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.databinding.CustPotentialActivityBinding
import com.eltara.courier.jiguang.JShareUtil
import com.eltara.data.entity.cust.PotentialCust
import com.eltara.share.base.IShareCallback
import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform
import com.eltara.util.MapperShareData
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class CustPotentialActivity : BaseViewBindingActivity<CustPotentialActivityBinding>() {
    /**
     * Not private because EmptyStateObserver reads it to request a reload; reading it before
     * onCreate assigns it throws.
     */
    lateinit var viewModel: CustPotentialViewModel
    private val custAdapter by lazy { PotentialCustAdapter() }
    private val progressHelper by lazy { ProgressHelper(this) }

    override fun createViewBinding(): CustPotentialActivityBinding {
        return CustPotentialActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned first, before any observer or row click can reach the view model.
        viewModel = getViewModel(CustPotentialViewModel::class.java)

        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        viewBind.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBind.recycler.isNestedScrollingEnabled = false
        viewBind.recycler.adapter = custAdapter
        val emptyView = EmptyView(this)
        // Kept in a local so EmptyStateObserver can switch the same view between loading, failure
        // and empty states.
        custAdapter.setEmptyView(emptyView)
        // The header row sits above every customer row.
        addHeadView()

        // Every status other than RUNNING, including failure, hides the progress dialog.
        viewModel.globalLoading.observe(this, EventObserver {
            when(it.status) {
                Status.RUNNING -> progressHelper.show(it.msg)
                else -> progressHelper.hide()
            }
        })

        viewModel.custListLoading.observe(this, EventObserver(EmptyStateObserver(emptyView, this)))

        viewModel.potentialCustomers.observe(this, object : Observer<List<PotentialCust>?> {
            override fun onChanged(value: List<PotentialCust>?) {
                // A null list is treated as empty, so the adapter falls back to its empty view.
                custAdapter.replaceData(value ?: emptyList())

                // Filtered from the data just replaced in the adapter: for example, three
                // customers where one is invited and one has no mobile leave one id for the batch
                // call.
                val unInvitedPotentialCustomers = custAdapter.getUnInvitedPotentialCustomers()
                if (unInvitedPotentialCustomers.isEmpty()) {
                    gone(viewBind.btnBatchInvite)
                } else {
                    visible(viewBind.btnBatchInvite)
                    // The listener captures this snapshot and is replaced on every list update, so
                    // a click sends the ids from the latest update.
                    viewBind.btnBatchInvite.setOnClickListener {
                        viewModel.batchSmsInvite(unInvitedPotentialCustomers.map { it.id })
                    }
                }
            }
        })

        viewModel.wechatInviteEvent.observe(this, EventObserver {
            shareToWechat(it)
        })
    }

    /**
     * Returns early with a toast when WeChat is missing; any exception while building or starting
     * the share is caught, logged and reported with a toast instead of crashing, and the share
     * outcome arrives through the callback toasts.
     */
    private fun shareToWechat(url: String) {
        try {
            //判断是否安装了微信
            if (!JShareUtil.isWeixinAvilible(this)) {
                toast("没有安装微信,无法分享")
                return
            }
            //获取分享配置
            val jgMin = JShareUtil.getMonthCreateUMMin(this, "邀请您成为周期协议客户", "可以批量下单啦", url, url)

            ShareManager.instance
                .shareMiniProgram(this, MapperShareData.mapperJGMin(jgMin!!), object :
                    IShareCallback {
                    override fun onStart(platform: SharePlatform) {}

                    override fun onSuccess(platform: SharePlatform) {
                        toast("分享成功")
                    }

                    override fun onError(platform: SharePlatform, err: Throwable) {
                        toast("分享失败")
                    }

                    override fun onCancel(platform: SharePlatform) {
                        toast("分享取消")
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            toast("分享出错")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds a full-width gray text header with a 10dp top margin, converted to pixels by dip2px.
     */
    private fun addHeadView() {
        val textView = TextView(this)
        textView.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dip2px(10f)
            }
        textView.text = "邀请以下客户成为您的协议客户："
        textView.setTextColor(color(R.color.font_color_gray))
        custAdapter.addHeaderView(textView)
    }

    /**
     * Inner class so that row click handlers can reach the activity's viewModel and toast.
     */
    inner class PotentialCustAdapter : BaseQuickAdapter<PotentialCust, BaseViewHolder>(R.layout.cust_potential_item) {
        override fun convert(holder: BaseViewHolder, item: PotentialCust) {
            // A missing name or mobile shows as empty text.
            holder.setText(R.id.tvName, item.name ?: "")
            holder.setText(R.id.tvPhone, item.mobile ?: "")
            holder.setText(R.id.tvExpCount, "寄件量：近1个月达到" + item.expCount + "票")

            val btnSmsInvite = holder.getView<QMUIRoundButton>(R.id.btnSmsInvite)
            val btnWechatInvite = holder.getView<QMUIRoundButton>(R.id.btnWechatInvite)
            // SMS needs a number, so rows without one hide the SMS button while the WeChat button
            // stays on every row; both branches set visibility because row views are recycled.
            if (item.mobile.isNullOrEmpty()) {
                gone(btnSmsInvite)
            } else {
                visible(btnSmsInvite)
                // Assumes the button background is a QMUIRoundButtonDrawable; any other background
                // makes this cast throw.
                val decoration = btnSmsInvite.background as QMUIRoundButtonDrawable
                // Invited rows get a gray stroke and text, others orange, with stroke and text
                // drawn from the same color list.
                val colorStateList: ColorStateList? = if (item.hasInvited) {
                    ContextCompat.getColorStateList(btnSmsInvite.context, R.color.font_color_gray)
                } else {
                    ContextCompat.getColorStateList(btnSmsInvite.context, R.color.font_color_orange)
                }
                decoration.setStrokeData(dip2px(1F), colorStateList)
                btnSmsInvite.setTextColor(colorStateList)
                btnSmsInvite.setOnClickListener {
                    // The invited flag is read at click time, so an invited row shows a toast
                    // instead of sending again.
                    if (item.hasInvited) {
                        toast("您已发送过短信邀请")
                    } else {
                        // A single invite reuses the batch call with a one-element list.
                        viewModel.batchSmsInvite(arrayListOf(item.id))
                    }
                }
            }

            btnWechatInvite.setOnClickListener {
                viewModel.wechatInvite(item.id)
            }
        }

        /**
         * 获得所有未邀请但是又有电话号码的潜在客户
         */
        fun getUnInvitedPotentialCustomers() = data.filter { !it.hasInvited && !it.mobile.isNullOrEmpty() }
    }

    companion object {
        /**
         * The intent carries no extras; the activity needs no input.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CustPotentialActivity::class.java)
        }
    }
}
