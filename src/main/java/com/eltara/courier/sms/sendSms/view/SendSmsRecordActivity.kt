/*
 * Shows the courier's sent SMS records, filtered by send date and message type, with a count, a
 * status view, resend and detail actions. SendSmsViewModel drives it through four observed events:
 * a filter choice stores the new date and type and reloads, status events switch the status view
 * and lock or unlock the filter button, the record event fills the count and list, and a
 * low-balance event opens a recharge prompt. The filter screen is a fragment placed in the overlay
 * container, and the back key removes it before the activity closes.
 */
package com.eltara.courier.sms.sendSms.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.databinding.ActivitySendSmsRecordBinding
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.courier.sms.sendSms.viewModel.SendSmsViewModel
import com.eltara.widget.dialog.MineYesOrNotDialog

class SendSmsRecordActivity : BaseViewBindingActivity<ActivitySendSmsRecordBinding>() {

    companion object {
        /**
         * The intent carries no extras, so each launch starts with the default date and type
         * filters.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SendSmsRecordActivity::class.java)
        }
    }

    private lateinit var viewModel: SendSmsViewModel

    private lateinit var mAdapter: SendSmsRecordAdapter

    // 当前过滤条件：选的发送日期
    private var currentFilterDate: String? = "今天"

    // 当前过滤条件：选的短信类型
    private var currentFilterType: String? = "全部"

    override fun createViewBinding(): ActivitySendSmsRecordBinding {
        return ActivitySendSmsRecordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be set before registerObservers, which both observes it and issues
        // the first load.
        viewModel = getViewModel(SendSmsViewModel::class.java)
        initView()
        // This runs after initView because the record observer writes into mAdapter, which
        // initView creates.
        registerObservers()
    }

    private fun initView() {
        viewBind.topBar.setTitle("发送记录")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        viewBind.contentView.layoutManager = LinearLayoutManager(this@SendSmsRecordActivity, LinearLayoutManager.VERTICAL, false)
        mAdapter = SendSmsRecordAdapter()
        viewBind.contentView.adapter = mAdapter

        // 点击筛选
        viewBind.sendRecordTvFilter.setOnClickListener {
            showSettingOverlay()
        }

        // 点击重试
        viewBind.sendSmsRecordStatusView.setOnRetryClickListener {
            // Retry repeats the request with the last applied filters, not the defaults.
            viewModel.getSendRecord(currentFilterDate ?: "今天", currentFilterType ?: "全部")
        }

        // 点击重发
        mAdapter.setOnResendClickedListener {
            viewModel.resendSms(it)
        }

        // 点击记录详情
        mAdapter.setOnItemClickedListener {
            // A null content is passed as an empty string so the tip always gets text.
            showTip(this@SendSmsRecordActivity, it.tel, it.content ?: "", "知道了", null, null)
        }
    }

    private fun registerObservers() {
        // 筛选条件回调
        viewModel.filterEvent.observe(this@SendSmsRecordActivity, EventObserver { (dateType, smsType) ->
            currentFilterDate = dateType
            currentFilterType = smsType
            // Until the new records arrive, the highlighted count shows a placeholder instead of
            // the old number.
            viewBind.sendRecordTvTotal.text = Html.fromHtml("${currentFilterDate}发送<font color='#FFA200'>...</font>条")
            viewModel.getSendRecord(currentFilterDate ?: "今天", currentFilterType ?: "全部")
        })

        // 获取发送记录状态回调
        viewModel.getSendRecordStatus.observe(this@SendSmsRecordActivity, EventObserver {
            when (it) {
                Status.RUNNING -> {
                    viewBind.sendSmsRecordStatusView.showLoading()
                    // The filter button stays disabled while a request runs and is re-enabled on
                    // both FAILED and SUCCESS; any other status leaves the screen unchanged.
                    viewBind.sendRecordTvFilter.isEnabled = false
                }

                Status.FAILED -> {
                    viewBind.sendSmsRecordStatusView.showError()
                    viewBind.sendRecordTvFilter.isEnabled = true
                }

                Status.SUCCESS -> {
                    viewBind.sendSmsRecordStatusView.showContent()
                    viewBind.sendRecordTvFilter.isEnabled = true
                }

                else -> {
                }
            }
        })

        // 获取发送记录回调
        viewModel.getSendRecord.observe(this@SendSmsRecordActivity, EventObserver {
            // The pair holds the count first and the record list second; with the date "近一周" and a
            // count of 5, the text reads "近一周发送5条" with the 5 highlighted.
            viewBind.sendRecordTvTotal.text = Html.fromHtml("${currentFilterDate}发送<font color='#FFA200'>${it.first}</font>条")
            // A null or empty list switches the status view to its empty state.
            if (it.second.isNullOrEmpty()) {
                viewBind.sendSmsRecordStatusView.showEmpty()
            } else {
                mAdapter.replaceData(it.second!!)
                viewBind.sendSmsRecordStatusView.showContent()
            }
        })

        // 余额不足提示回调
        viewModel.showTipDialogEvent.observe(this@SendSmsRecordActivity, EventObserver {
            showSmsRechargeDialog()
        })

        // This is the first load of the screen and uses the default filters.
        viewModel.getSendRecord(currentFilterDate ?: "今天", currentFilterType ?: "全部")
    }

    /**
     * 短信余额不足提示
     */
    private fun showSmsRechargeDialog() {
        MineYesOrNotDialog(this@SendSmsRecordActivity).apply {
            setDialogTitle("温馨提示")
            setContent("短信余额不足，请先充值")
            setLeftButtonText("取消")
            setRightButtonText("去充值")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {
                }

                override fun rightButtonClick() {
                    //跳转充值页面
                    skipToRecharge()
                }
            })
        }.show()
    }

    /**
     * 短信不足，跳转到充值页面
     */
    private fun skipToRecharge() {
        startActivity(ActivityMessageContainer.newIntent(this))
    }

    /**
     * 弹出筛选界面 Fragment
     */
    private fun showSettingOverlay() {
        // The current selections are passed with fixed option lists, and a null selection becomes
        // an empty string here rather than a default.
        val fragment = SendSmsFilterFragment.newInstance(
            currentFilterDate ?: "", arrayListOf("今天", "近一周", "近一个月", "本月"),
            currentFilterType ?: "", arrayListOf("全部", "寄件通知", "派件通知", "签收通知")
        )
        // Using replace keeps at most one filter fragment in the overlay container, even after
        // repeated clicks.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_overlay, fragment)
            .commit()
    }

    /**
     * 筛选界面消失
     */
    private fun hideOverlay(): Boolean {
        // This returns true only when a fragment was attached to the overlay and a removal was
        // committed.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_overlay)
        if (fragment != null && fragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commit()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        // 如果已打开的筛选界面，先隐藏筛选界面
        if (hideOverlay()) return
        // The activity closes only when no filter overlay was open.
        super.onBackPressed()
    }

    override fun onResume() {
        // Nothing happens on resume beyond the base class, so records are not reloaded when the
        // user comes back from recharging.
        super.onResume()
    }
}
